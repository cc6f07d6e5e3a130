package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK's Graphic, written from the app's calls: a geometry and its
 * symbol.
 */
public class Graphic {
	final Geometry geometry;
	final Symbol symbol;

	public Graphic(Geometry geometry, Symbol symbol) {
		this.geometry = geometry;
		this.symbol = symbol;
	}
}
