/*
 * Posts a feedback form with optional pictures. The text fields always go out. When pic has
 * entries, each leading file path is compressed through ClubApi.compressImage and attached as
 * img[0], img[1] and so on, and then a single post is made to the feedback address.
 */
package com.caltenia.club.api;

import com.caltenia.club.config.ApiUrls;
import com.caltenia.club.lib.http.AbHttpUtils;
import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.http.RequestParams;
import com.caltenia.club.lib.util.LogUtil;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;

public class FeedbackApi {
	
	// 意见反馈添加【feedback2】：
	public static void sendFeedback(AbHttpUtils httpUtils, String user_id, String email, 
			String type, String content, ArrayList<String> pic, AsyncHttpResponseHandler handler){
		RequestParams params = new RequestParams();
		params.put("user_id", user_id);
		params.put("content", content);
		params.put("email", email);
		params.put("type", type);
		LogUtil.debugD("反馈添加feedback2="+ApiUrls.feedbackV2Url+"?content="+content+"&user_id="+user_id+"&type="+type+"&email="+email);
		if (pic != null && pic.size() > 0) {
			// The loop stops at the first entry made only of digits, so any paths after it are not
			// sent; e.g. ["/a.jpg", "123", "/b.jpg"] sends only img[0]. An exception ends the loop
			// but keeps the images already added, and the post still happens.
			try {
				params.put("data1", URLEncoder.encode("中文可处理", "UTF-8"));
				params.put("data2", "200");
				File file = null;
				// the add-image placeholder (a drawable id, always last) is not uploaded
				for (int i = 0; i < pic.size() && !(pic.get(i) + "").matches("\\d+"); i++) {
					file = ClubApi.compressImage(pic.get(i)+"");
					params.put("img["+i+"]", file);
					LogUtil.debugD("img["+i+"] = "+pic.get(i));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		httpUtils.post(ApiUrls.feedbackV2Url, params, handler);
	}
}
