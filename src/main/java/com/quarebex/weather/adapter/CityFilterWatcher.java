/*
 * Text watcher for the city filter field: only afterTextChanged acts, handing the whole trimmed
 * text to the adapter's filter after every edit.
 */
package com.quarebex.weather.adapter;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 城市名过滤框的输入监听
 */
class CityFilterWatcher implements TextWatcher {
	final FilterableExpandableAdapter adapter;

	CityFilterWatcher(FilterableExpandableAdapter adapter) {
		this.adapter = adapter;
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	public void afterTextChanged(Editable s) {
		// Trimming makes input of spaces only count as empty, which shows every city and collapses
		// all groups.
		adapter.filter(s.toString().trim());
	}
}
