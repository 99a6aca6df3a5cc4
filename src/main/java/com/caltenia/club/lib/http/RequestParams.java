package com.caltenia.club.lib.http;

import com.loopj.android.http.ResponseHandlerInterface;

import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.entity.HttpEntityWrapper;

/**
 * The app's request parameters: loopj android-async-http 1.4.4's, under the app's name.
 * 1.4.4's multipart body counts each file part 2 bytes short (the line break after the file), so the
 * declared length cut off the closing boundary and the server lost the last file; the length is
 * given with those bytes.
 */
public class RequestParams extends com.loopj.android.http.RequestParams {

	@Override
	public HttpEntity getEntity(ResponseHandlerInterface progressHandler) throws IOException {
		HttpEntity entity = super.getEntity(progressHandler);
		// fileParams is loopj's own map of file parts; each one is 2 bytes short.
		final int files = fileParams.size();
		// No files, or an unknown length (-1): the body is returned as is.
		if (files == 0 || entity.getContentLength() < 0) {
			return entity;
		}
		return new HttpEntityWrapper(entity) {
			@Override
			public long getContentLength() {
				// For example, three files declare the wrapped length + 6.
				return wrappedEntity.getContentLength() + 2L * files;
			}
		};
	}
}
