/*
 * Handles location fixes from the Baidu location client and writes each fix into the static
 * ItemizedOverlayActivity.locationData, which every instance shares. It then feeds the compass
 * overlay and shows the address line. When areaId is 0, it counts the shops in the static items
 * list that fall within nine distance bands, and from those counts picks a summary label and a
 * zoom level. The activity flags autoLocate and isLoading decide whether the zoom is applied,
 * whether the progress dialog is dismissed, and whether the camera recenters. Both flags are
 * changed here after use.
 */
package com.quarebex.baidumap;

import android.view.View;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.quarebex.busticket.R;
import com.quarebex.busticket.TextViewS;

import java.util.List;
import java.util.Map;

public class LocationListener implements BDLocationListener{
	final ItemizedOverlayActivity activity;
	public LocationListener(ItemizedOverlayActivity activity) {
		this.activity = activity;
	}
			
	@Override
	public void onReceiveLocation(BDLocation location) {
		// With no fix, the only action is to dismiss the auto-locate progress dialog. The method
		// returns before the end, so autoLocate stays true and the next non-null fix is still
		// treated as an auto-locate.
		if (location == null) {
			if(activity.autoLocate){
				activity.locationProgressDialog.cancel();
			}
			return;
		}
		
		// The views are looked up again on every fix and stored on the activity, so other code
		// that reads infoTextView and contentView gets these instances.
		activity.infoTextView = (TextViewS) activity.findViewById(R.id.textview_address);
		activity.contentView = activity.findViewById(R.id.linearLayout_content);
		
		// Accuracy is the fix radius in meters. All four values overwrite the shared static data
		// before the compass and map refresh use them.
		ItemizedOverlayActivity.locationData.latitude = location.getLatitude();
		ItemizedOverlayActivity.locationData.longitude = location.getLongitude();
		ItemizedOverlayActivity.locationData.accuracy = location.getRadius();
		ItemizedOverlayActivity.locationData.direction = location.getDerect();

		//compass
		activity.compassOverlay.setData(ItemizedOverlayActivity.locationData);
		activity.compassOverlay.enableCompass();

		// A null address and an empty address both hide the address row. Otherwise the radius is
		// cut to an int, so a 35.7 m radius shows as 35.
		if (location.getAddrStr() == null) {
			activity.contentView.setVisibility(View.GONE);
		} else if (location.getAddrStr().equals("")) {
			activity.contentView.setVisibility(View.GONE);
		} else {
			activity.infoTextView.setText(location.getAddrStr() + "（精确到"+ (int) (location.getRadius() )+ "米）");
			activity.contentView.setVisibility(View.VISIBLE);
		}

		// Redraws the map so the new compass data and the address row change show up.
		activity.mapView.refresh();
		
		// The distance summary is only built when areaId is 0. For any other area, the label and
		// zoom are left as they are.
		if(activity.areaId==0){
			// 各距离范围内的网点数：500米、1、2、3、5、10、20、30、50公里
			int a = 0, b = 0, c = 0, d = 0, e = 0, f = 0, g = 0, h = 0, i = 0;

			// Each shop map must have mLat1 and mLon1 as numeric strings. A null or malformed
			// value makes Double.valueOf throw, which ends the callback before the dialog is
			// dismissed.
			for (Map map : (List<Map>) ItemizedOverlayActivity.items) {
				String lat = (String) map.get("mLat1");
				String lon = (String) map.get("mLon1");
				double mLat = Double.valueOf(lat);
				double mLon = Double.valueOf(lon);
				// GeoPoint takes microdegrees as truncated ints, so a latitude of 39.915 becomes
				// 39915000.
				GeoPoint ll = new GeoPoint((int) (mLat * 1E6), (int) (mLon * 1E6));
				GeoPoint ll2 = new GeoPoint((int) (ItemizedOverlayActivity.locationData.latitude * 1E6), (int) (ItemizedOverlayActivity.locationData.longitude * 1E6));
				// The distance is in meters, truncated to an int. Each shop is measured from the
				// current position.
				int distance = (int) DistanceUtil.getDistance(ll2, ll);
				// The bands are cumulative, so a shop 800 m away increments b through i but not a.
				// This means a ≤ b ≤ c ≤ d ≤ e ≤ f ≤ g ≤ h ≤ i always holds.
				if (distance < 500) {
					a++;
				}
				if (distance < 1000) {
					b++;
				}
				if (distance < 2000) {
					c++;
				}
				if (distance < 3000) {
					d++;
				}
				if (distance < 5000) {
					e++;
				}
				if (distance < 10000) {
					f++;
				}
				if (distance < 20000) {
					g++;
				}
				if (distance < 30000) {
					h++;
				}
				if (distance < 50000) {
					i++;
				}
			}
			
			
			// The code walks from the widest band inward and stops at the first band with fewer
			// than 10 shops. The 50 km band is special: fewer than 5 shops gives zoom 9, or 8 when
			// there are none, and 5 to 9 shops gives zoom 10. For example, i=25, h=12 and g=7
			// stops at the 20 km band, shows "20公里内有7家", and uses zoom 11.
			if (i < 5) {
				if (i == 0) {
					activity.addressView.setText("附近售票网点（50公里内暂无）");
					// The zoom is applied only during auto-locate or the first load. When both
					// flags are true, the same level is set twice.
					if(activity.autoLocate)
						activity.mapController.setZoom(8);
					if(activity.isLoading)
						activity.mapController.setZoom(8);
				} else {
					activity.addressView.setText("附近售票网点（50公里内有" + i + "家）");
					if(activity.autoLocate)
						activity.mapController.setZoom(9);
					if(activity.isLoading)
						activity.mapController.setZoom(9);
				}
			} else if (i < 10) {
				activity.addressView.setText("附近售票网点（50公里内有" + i + "家）");
				if(activity.autoLocate)
					activity.mapController.setZoom(10);
				if(activity.isLoading)
					activity.mapController.setZoom(10);
			} else {
				// This branch is reached only when i is at least 10, so the 30 km band is examined
				// next.
				if (h < 10) {
					if (h == 0) {
						activity.addressView.setText("附近售票网点（30公里内暂无）");
						if(activity.autoLocate)
							activity.mapController.setZoom(10);
						if(activity.isLoading)
							activity.mapController.setZoom(10);
					} else {
						activity.addressView.setText("附近售票网点（30公里内有" + h + "家）");
						if(activity.autoLocate)
							activity.mapController.setZoom(11);
						if(activity.isLoading)
							activity.mapController.setZoom(11);
					}
				} else {
					if (g < 10) {
						if (g == 0) {
							activity.addressView.setText("附近售票网点（20公里内暂无）");
							if(activity.autoLocate)
								activity.mapController.setZoom(10);
							if(activity.isLoading)
								activity.mapController.setZoom(10);
						} else {
							activity.addressView.setText("附近售票网点（20公里内有" + g + "家）");
							if(activity.autoLocate)
								activity.mapController.setZoom(11);
							if(activity.isLoading)
								activity.mapController.setZoom(11);
						}
					} else {
						if (f < 10) {
							if (f == 0) {
								activity.addressView.setText("附近售票网点（10公里内暂无）");
								if(activity.autoLocate)
									activity.mapController.setZoom(11);
								if(activity.isLoading)
									activity.mapController.setZoom(11);
							} else {
								activity.addressView.setText("附近售票网点（10公里内有" + f + "家）");
								if(activity.autoLocate)
									activity.mapController.setZoom(12);
								if(activity.isLoading)
									activity.mapController.setZoom(12);
							}
						} else {
							if (e < 10) {
								if (e == 0) {
									activity.addressView.setText("附近售票网点（5公里内暂无）");
									if(activity.autoLocate)
										activity.mapController.setZoom(12);
									if(activity.isLoading)
										activity.mapController.setZoom(12);
								} else {
									activity.addressView.setText("附近售票网点（5公里内有" + e + "家）");
									if(activity.autoLocate)
										activity.mapController.setZoom(13);
									if(activity.isLoading)
										activity.mapController.setZoom(13);
								}
							} else {
								if (d < 10) {
									if (d == 0) {
										activity.addressView.setText("附近售票网点（3公里内暂无）");
										if(activity.autoLocate)
											activity.mapController.setZoom(13);
										if(activity.isLoading)
											activity.mapController.setZoom(13);
									} else {
										activity.addressView.setText("附近售票网点（3公里内有" + d + "家）");
										if(activity.autoLocate)
											activity.mapController.setZoom(14);
										if(activity.isLoading)
											activity.mapController.setZoom(14);
									}
								} else {
									if (c < 10) {
										if (c == 0) {
											activity.addressView.setText("附近售票网点（2公里内暂无）");
											if(activity.autoLocate)
												activity.mapController.setZoom(14);
											if(activity.isLoading)
												activity.mapController.setZoom(14);
										} else {
											activity.addressView.setText("附近售票网点（2公里内有" + c + "家）");
											if(activity.autoLocate)
												activity.mapController.setZoom(15);
											if(activity.isLoading)
												activity.mapController.setZoom(15);
										}
									} else {
										if (b < 10) {
											if (b == 0) {
												activity.addressView.setText("附近售票网点（1公里内暂无）");
												if(activity.autoLocate)
													activity.mapController.setZoom(14);
												if(activity.isLoading)
													activity.mapController.setZoom(14);
											} else {
												activity.addressView.setText("附近售票网点（1公里内有" + b + "家）");
												if(activity.autoLocate)
													activity.mapController.setZoom(15);
												if(activity.isLoading)
													activity.mapController.setZoom(15);
											}
										} else {
											if (a < 10) {
												if (a == 0) {
													activity.addressView.setText("附近售票网点（500米内暂无）");
													if(activity.autoLocate)
														activity.mapController.setZoom(15);
													if(activity.isLoading)
														activity.mapController.setZoom(15);
												} else {
													activity.addressView.setText("附近售票网点（500米内有" + a + "家）");
													if(activity.autoLocate)
														activity.mapController.setZoom(16);
													if(activity.isLoading)
														activity.mapController.setZoom(16);
												}
											} else {
												// This is the innermost case: at least 10 shops lie
												// within 500 m, which gives the closest zoom, 17.
												activity.addressView.setText("附近售票网点（500米内有" + a + "家）");
												if(activity.autoLocate)
													activity.mapController.setZoom(17);
												if(activity.isLoading)
													activity.mapController.setZoom(17);
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// The dialog is dismissed only after the label and zoom have been chosen.
		if(activity.autoLocate)
			activity.locationProgressDialog.cancel();
		
		// The map recenters on the fix only for the first load or an explicit locate. Clearing
		// isLoading here, and autoLocate just below, means later fixes update the data without
		// moving the camera.
		if (activity.isLoading || activity.autoLocate) {
			activity.mapController.animateTo(new GeoPoint((int) (ItemizedOverlayActivity.locationData.latitude * 1e6), (int) (ItemizedOverlayActivity.locationData.longitude * 1e6)));
			
			activity.isLoading = false;
		}
		activity.autoLocate = false;
	}

	/**
	 * POI results are ignored.
	 */
	@Override
	public void onReceivePoi(BDLocation poiLocation) {
	}
}
