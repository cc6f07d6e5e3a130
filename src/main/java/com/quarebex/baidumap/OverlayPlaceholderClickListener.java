/*
 * Keeps an ItemizedOverlayActivity reference and ignores every click, because its onClick body is
 * empty.
 */
package com.quarebex.baidumap;

import android.view.View;

class OverlayPlaceholderClickListener implements View.OnClickListener {
	final ItemizedOverlayActivity activity;
	OverlayPlaceholderClickListener(ItemizedOverlayActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
	}
}
