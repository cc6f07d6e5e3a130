package com.quarebex.weather.utils;

/**
 * Base callback. Subclasses must implement onSuccess. The error and finish hooks have defaults.
 */
public abstract class Callback {

	/**
	 * 请求成功后的回调
	 * 
	 * @param result
	 *            要返回的数据
	 */
	public abstract void onSuccess(Object result);

	/**
	 * 请求出错时的回调
	 * 
	 * @param t
	 *            捕获的异常
	 */
	public void onError(Throwable t) {
		// Forwards to onFailure with error code 0.
		onFailure(t, 0);
	}

	/**
	 * 请求出错时的回调
	 * 
	 * @param t
	 *            捕获的异常
	 * @param errorNo
	 *            错误码
	 */
	public void onFailure(Throwable t, int errorNo) {
		// By default failures are only printed.
		t.printStackTrace();
	}

	/**
	 * 请求结束后的回调
	 */
	public void onFinish() {

	}
}
