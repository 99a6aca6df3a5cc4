package com.caltenia.club.lib.http;

/**
 * The app's response handler: loopj android-async-http 1.4.4's, under the app's name.
 */
public class AsyncHttpResponseHandler extends com.loopj.android.http.AsyncHttpResponseHandler {
}
