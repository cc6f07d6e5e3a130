package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK's Symbol, written from the app's calls: a line colour and width.
 */
public class Symbol {
	Color lineColor;
	int lineWidth;

	public void setLineSymbol(Color color, int width) {
		this.lineColor = color;
		this.lineWidth = width;
	}

	public class Color {
		public int red;
		public int green;
		public int blue;
		public int alpha;
	}
}
