package com.umeng.update;

/**
 * Stand-in for Umeng's update SDK UpdateResponse, written from the app's calls: the newer
 * version's name and its change log.
 */
public class UpdateResponse {
	public String version;
	public String updateLog;
}
