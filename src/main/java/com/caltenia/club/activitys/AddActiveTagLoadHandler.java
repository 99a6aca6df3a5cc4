/*
 * Loads the available activity tags into AddActiveActivity.allTags, then asks the activity to
 * redraw its tag views. When an existing activity is being edited (activeBean set), the tags it
 * already carries are skipped, so allTags holds only the ones still free to pick. It shows no
 * progress dialog at start but removes one at finish.
 */
package com.caltenia.club.activitys;

import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.util.JsonUtils;
import com.caltenia.club.lib.util.LogUtil;
import com.caltenia.club.model.ActiveTagListBean;
import com.caltenia.club.config.MessageStrings;

class AddActiveTagLoadHandler extends AsyncHttpResponseHandler {

	final AddActiveActivity activity;

	AddActiveTagLoadHandler(AddActiveActivity activity) {
		super();
		this.activity = activity;
	}
	@Override
	public void onFailure(Throwable error, String content) {
		super.onFailure(error, content);
		LogUtil.debugD("onFailure ==>" + error.getMessage());
		activity.showToast(MessageStrings.networkError);

	}

	@Override
	public void onFinish() {
		LogUtil.debugD("onFinish");
		activity.removeProgressDialog();

	}

	@Override
	public void onStart() {

		LogUtil.debugD("onStart");

	}

	@Override
	public void onSuccess(int statusCode, String content) {
		LogUtil.debugD("onSuccess = " + content);
		if (content == null) {
			activity.showToast(MessageStrings.responseDataError);
		} else {
			if (content != null && content.startsWith("\uFEFF")) {
				while (content.startsWith("\uFEFF")) {
					content = content.substring(1);
				}

			}
			ActiveTagListBean activeTagListBean = JsonUtils.getData(content,
					ActiveTagListBean.class);
			// A status other than 1, or a missing list, leaves allTags and the views unchanged.
			// Tags are appended without clearing allTags first.
			if (activeTagListBean.status == 1&& activeTagListBean.list!=null) {
				if (activity.activeBean==null) {
					for (int i = 0; i < activeTagListBean.list.size(); i++) {
						activity.allTags.add(new StringBuilder().append(activeTagListBean.list.get(i)).toString());
					}
					
				}else {
					String[] publishTag = activity.activeBean.getTag();
					// Each server tag is compared against every published tag. For example, server
					// tags [a, b, c] with publishTag [b] add a and c.
					for (int i = 0; i < activeTagListBean.list.size(); i++) {
						String tempStr = new StringBuilder().append(activeTagListBean.list.get(i)).toString();
						boolean b = false;
						for (int j = 0; j < publishTag.length; j++) {
							if (publishTag[j].equals(tempStr)) {
								b = true;
							}
						}
						if (!b) {
							activity.allTags.add(tempStr);
						}
					}
					
				}
				activity.refreshTagViews();
			}
		}

	}

}
