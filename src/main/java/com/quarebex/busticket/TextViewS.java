/*
 * TextView whose isFocused always answers true, so focus-dependent TextView behaviour, such as
 * marquee scrolling, acts as if the view had focus.
 */
package com.quarebex.busticket;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewS extends TextView {
	public TextViewS(Context context) {
		super(context);
	}

	public TextViewS(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TextViewS(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 始终视为已获得焦点
	 */
	public boolean isFocused() {
		return true;
	}
}
