package com.caltenia.club.lib.http;

/**
 * The app's request parameters: loopj android-async-http 1.4.4's, under the app's name.
 */
public class RequestParams extends com.loopj.android.http.RequestParams {
}
