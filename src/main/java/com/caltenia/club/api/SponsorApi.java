/*
 * Holds two sponsor requests. Each packs its arguments into RequestParams and posts them to an
 * ApiUrls address through the caller's AbHttpUtils, leaving the reply to the handler.
 */
package com.caltenia.club.api;

import com.caltenia.club.config.ApiUrls;
import com.caltenia.club.lib.http.AbHttpUtils;
import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.http.RequestParams;
import com.caltenia.club.lib.util.LogUtil;

/**
 * 
 * @ClassName: SponsorApi<br/>    
 * @Description: 赞助商接口<br/>    
 */
public class SponsorApi {
	
	/**
	 * 获取赞助商详情接口
	 */
	public static void getSponsorInfo(AbHttpUtils httpUtils, int user_id, String sponsor_id, int is_baoming, AsyncHttpResponseHandler handler){
		RequestParams params = new RequestParams();
		// Both int arguments are turned into decimal text with +"" before being put, e.g. 0
		// becomes "0". The string argument goes in unchanged.
		params.put("sponsor_id", user_id+"");
		params.put("shetuan_id", sponsor_id);
		params.put("user_id", is_baoming+"");
		LogUtil.debugD("getSponsorInfo="+ApiUrls.sponsorApplyUrl+"?sponsor_id="+user_id+"&shetuan_id="+sponsor_id+"&user_id="+is_baoming);
		httpUtils.post(ApiUrls.sponsorApplyUrl, params, handler);
	}	
	
	/**
	 * 获取赞助商列表接口
	 */
	public static void getSponsorList(AbHttpUtils httpUtils, int user_id, String sponsor_id, AsyncHttpResponseHandler handler){
		RequestParams params = new RequestParams();
		// The int parameter becomes the page field as decimal text, so the page requested is
		// whatever number the caller passes.
		params.put("page", user_id+"");
		params.put("shetuan_id", sponsor_id);
		LogUtil.debugD("getSponsorList="+ApiUrls.sponsorListUrl+"?page="+user_id+"&shetuan_id="+sponsor_id);
		httpUtils.post(ApiUrls.sponsorListUrl, params, handler);
	}	
}
