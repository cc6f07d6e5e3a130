/*
 * Opens the phone dialer with the pop_tel value of the shop at index in the overlay's shops list.
 * ACTION_DIAL fills in the number and does not place the call.
 */
package com.quarebex.baidumap;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.util.Map;

class ShopDialClickListener implements View.OnClickListener {
	final ShopOverlay overlay;
	private final int index;
	ShopDialClickListener(ShopOverlay overlay, int index) {
		this.overlay = overlay;
		this.index = index;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(); 
        Uri data = Uri.parse("tel:" + ((Map) overlay.shops.get(index)).get("pop_tel"));  
        intent.setAction(Intent.ACTION_DIAL);
        intent.setData(data);
        overlay.context.startActivity(intent);
	}
}
