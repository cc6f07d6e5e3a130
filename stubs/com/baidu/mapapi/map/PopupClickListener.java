package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK's PopupClickListener, written from the app's calls.
 */
public interface PopupClickListener {
	void onClickedPopup(int index);
}
