package com.baidu.mapapi.search;

/**
 * Stand-in for the Baidu map SDK's MKBusLineResult, written from the app's calls: MKSearchListener names it,
 * the app reads nothing from it.
 */
public class MKBusLineResult {
}
