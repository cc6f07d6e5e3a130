package com.baidu.location;

/**
 * Delivers one fix to the client's listeners; the repeating one then posts itself again.
 */
class LocationTick implements Runnable {
	final LocationClient client;
	final boolean repeat;

	LocationTick(LocationClient client, boolean repeat) {
		this.client = client;
		this.repeat = repeat;
	}

	@Override
	public void run() {
		client.deliver(repeat);
	}
}
