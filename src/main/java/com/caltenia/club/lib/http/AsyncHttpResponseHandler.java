package com.caltenia.club.lib.http;

import android.os.Message;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

/**
 * The app's response handler: loopj android-async-http 1.4.4's, under the app's name.
 * 1.4.4 reaches the handler from its main-thread Handler through a weak reference only, and the
 * screens hold no other reference to the handlers they create; so each handler is held here from
 * the start of its request until its finish has been handled, and no answer is lost to a garbage
 * collection in between.
 */
public class AsyncHttpResponseHandler extends com.loopj.android.http.AsyncHttpResponseHandler {

	/**
	 * Identity-based, so a handler is held by reference even if equals is overridden. Synchronized
	 * because start and finish are handled on different threads.
	 */
	private static final Set<AsyncHttpResponseHandler> RUNNING =
			Collections.synchronizedSet(Collections.newSetFromMap(new IdentityHashMap<AsyncHttpResponseHandler, Boolean>()));

	@Override
	protected void sendMessage(Message msg) {
		// Held before the message goes out, so nothing on the main thread can run before the
		// handler is pinned.
		if (msg.what == START_MESSAGE) {
			RUNNING.add(this);
		}
		super.sendMessage(msg);
	}

	@Override
	protected void handleMessage(Message msg) {
		try {
			super.handleMessage(msg);
		} finally {
			// Released in finally, so a callback that throws still lets the handler go.
			if (msg.what == FINISH_MESSAGE) {
				RUNNING.remove(this);
			}
		}
	}
}
