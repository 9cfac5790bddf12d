package com.calviren.hssx;

import android.os.Handler;

// Made on the UI thread: billing answers come back through it to the game.
public class HandlerHelper extends Handler {
	public void sendResult(final MainActivity activity, final String result) {
		post(new Runnable() {
			public void run() {
				activity.SendMessageToUnity(result);
			}
		});
	}
}
