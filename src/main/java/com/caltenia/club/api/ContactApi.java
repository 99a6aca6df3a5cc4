/*
 * Requests a club's contact list filtered by structure, position, sex and school year. It posts
 * the filters through the caller's AbHttpUtils and hands the reply to the handler.
 */
package com.caltenia.club.api;

import com.caltenia.club.config.ApiUrls;
import com.caltenia.club.lib.http.AbHttpUtils;
import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.http.RequestParams;
import com.caltenia.club.lib.util.LogUtil;

public class ContactApi {
	
	/**
	 * 获取社团联系人列表，sex 为 -1 时不限性别
	 */
	public static void getContactList(AbHttpUtils httpUtils, String shetuan_id, String structure_name, 
			String position_name, int sex, String school_year, AsyncHttpResponseHandler handler){
		RequestParams params = new RequestParams();
		params.put("shetuan_id", shetuan_id);
		params.put("structure_name", structure_name);
		params.put("position_name", position_name);
		params.put("school_year", school_year);
		// sex is the only int filter. -1 becomes an empty string, so the field is present but
		// blank; any other value becomes its decimal text, e.g. 1 becomes "1". The log line prints
		// the raw int, so it shows -1 rather than the blank.
		if(-1 == sex)
			params.put("sex", "");
		else
			params.put("sex", sex+"");
		LogUtil.debugD("getContactList="+ApiUrls.clubUserListUrl+"?shetuan_id="+shetuan_id
				+"&structure_name="+structure_name+"&position_name="+position_name+"&sex="+sex
				+"&school_year="+school_year);
		httpUtils.post(ApiUrls.clubUserListUrl, params, handler);
	}
}
