package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK's Overlay, written from the app's calls: the base type of what
 * MapView.getOverlays() holds.
 */
public class Overlay {
}
