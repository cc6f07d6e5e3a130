/*
 * Expandable list adapter over parallel province and city arrays. The constructor fills the shown
 * lists from the field's current text and attaches CityFilterWatcher, which calls filter on each
 * edit; filter rebuilds both lists through select, refreshes the view and expands or collapses the
 * groups. Every getter reads only shownProvinces and shownCities, so group positions index the
 * filtered list, not the provinces array.
 */
package com.quarebex.weather.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.quarebex.busticket.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 省份为组、城市为子项的列表；城市名过滤框（filterField）只留下名字含输入文字的城市
 */
public class FilterableExpandableAdapter extends BaseExpandableListAdapter {
	final Activity activity;
	private final ExpandableListView listView;
	private final String[] provinces;
	/**
	 * cities[i] holds the cities of provinces[i]; select walks cities by the province index, so
	 * cities needs at least as many rows as provinces.
	 */
	private final String[][] cities;

	// 当前显示的省份和各省的城市
	private final List<String> shownProvinces = new ArrayList<String>();
	/**
	 * shownCities.get(k) belongs to shownProvinces.get(k); select always adds to both together,
	 * keeping them the same length.
	 */
	private final List<List<String>> shownCities = new ArrayList<List<String>>();

	public FilterableExpandableAdapter(Activity activity, ExpandableListView listView, String[] provinces, String[][] cities) {
		this.activity = activity;
		this.listView = listView;
		this.provinces = provinces;
		this.cities = cities;
		EditText filterField = (EditText) activity.findViewById(R.id.filterField);
		select(filterField.getText().toString().trim());
		filterField.addTextChangedListener(new CityFilterWatcher(this));
	}

	private void select(String text) {
		shownProvinces.clear();
		shownCities.clear();
		for (int i = 0; i < provinces.length; i++) {
			List<String> matched = new ArrayList<String>();
			for (int j = 0; j < cities[i].length; j++) {
				// Plain case-sensitive substring test; empty text matches every city. Example:
				// text 成 keeps 成都 and drops 绵阳.
				if (cities[i][j].contains(text)) {
					matched.add(cities[i][j]);
				}
			}
			// Provinces left with no match are dropped, so group positions shift whenever the
			// filter changes.
			if (!matched.isEmpty()) {
				shownProvinces.add(provinces[i]);
				shownCities.add(matched);
			}
		}
	}

	/** 按城市名过滤；有过滤文字时展开留下的省份 */
	void filter(String text) {
		select(text);
		// The view is refreshed before the loop, so expandGroup and collapseGroup act on the
		// rebuilt group positions.
		notifyDataSetChanged();
		for (int i = 0; i < shownProvinces.size(); i++) {
			if (text.length() > 0) {
				listView.expandGroup(i);
			} else {
				listView.collapseGroup(i);
			}
		}
	}

	public int getGroupCount() {
		return shownProvinces.size();
	}

	public int getChildrenCount(int groupPosition) {
		return shownCities.get(groupPosition).size();
	}

	public Object getGroup(int groupPosition) {
		return shownProvinces.get(groupPosition);
	}

	public Object getChild(int groupPosition, int childPosition) {
		return shownCities.get(groupPosition).get(childPosition);
	}

	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	/**
	 * Ids are plain positions, which change on every filter, so they are reported as unstable.
	 */
	public boolean hasStableIds() {
		return false;
	}

	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		// Recycled rows are reused as they are and only their text is replaced; a new row is
		// inflated only when none is passed in.
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.group, parent, false);
		}
		((TextView) convertView.findViewById(R.id.groupName)).setText(shownProvinces.get(groupPosition));
		return convertView;
	}

	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.child, parent, false);
		}
		((TextView) convertView.findViewById(R.id.childName)).setText(shownCities.get(groupPosition).get(childPosition));
		return convertView;
	}

	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
