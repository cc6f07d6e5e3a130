/*
 * Adds an onStart hook, empty by default, which HttpHelper invokes before each request.
 */
package com.quarebex.weather.utils;

public abstract class StartableCallback extends Callback {

	/**
	 * 请求开始时的回调
	 */
	public void onStart() {
		
	}
}
