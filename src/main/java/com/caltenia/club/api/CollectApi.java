/*
 * Sends the same user_id, obj_id, type and action_type form to the same record and cancel
 * endpoints as ActionAPi, but its own enums offer only three object kinds and two action kinds.
 * Codes for the shared constants match ActionAPi's; for example waimai with shoucang gives type 2
 * and action_type 1. These enums are distinct types, so values from ActionAPi cannot be passed
 * here.
 */
package com.caltenia.club.api;

import com.caltenia.club.lib.http.AbHttpUtils;
import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.http.RequestParams;
import com.caltenia.club.lib.util.LogUtil;

public class CollectApi {
	
	
	
	/**
	 * 社团、活动的点赞、收藏接口
	 */
	public enum MyObjType {
		shetuan , waimai , huodong;
	}
	public enum MyActionType {
		shoucang , dianzan;
	}
	public static void collect(AbHttpUtils util, String strUserId , String strObjId , MyObjType objType
									, MyActionType MyActionType , AsyncHttpResponseHandler response){
		
		RequestParams params = new RequestParams();
		params.put("user_id", strUserId);
		params.put("obj_id", strObjId);
		// Every constant has a case, so type is always set; a null objType throws
		// NullPointerException.
		switch (objType) {
		case shetuan:
			params.put("type", "1");
			break;
		case waimai:
			params.put("type", "2");
			break;
		case huodong:
			params.put("type", "3");
			break;
		}
		// No constant here yields action_type 3, which only ActionAPi sends.
		switch (MyActionType) {
		case shoucang:
			params.put("action_type", "1");
			break;
		case dianzan:
			params.put("action_type", "2");
			break;
		}
		LogUtil.debugD("操作接口（收藏，点赞）my_action=http://203.0.113.19/shetuantest/index.php/interface4/my_action");
		LogUtil.debugD("user_id" +strUserId);
		LogUtil.debugD("obj_id="+strObjId);
		util.post("http://203.0.113.19/shetuantest/index.php/interface4/my_action",params, response);
	}
	
	/**
	 * 取消收藏、点赞接口
	 */
	public static void cancelCollect(AbHttpUtils util, String strUserId , String strObjId , MyObjType objType
			, MyActionType MyActionType , AsyncHttpResponseHandler response){
		// The parameters are built exactly as in collect and only the endpoint differs, so a
		// cancel carries the codes of the action it removes.
		RequestParams params = new RequestParams();
		params.put("user_id", strUserId);
		params.put("obj_id", strObjId);
		switch (objType) {
		case shetuan:
			params.put("type", "1");
			break;
		case waimai:
			params.put("type", "2");
			break;
		case huodong:
			params.put("type", "3");
			break;
		}
		switch (MyActionType) {
		case shoucang:
			params.put("action_type", "1");
			break;
		case dianzan:
			params.put("action_type", "2");
			break;
		}
		LogUtil.debugD("取消操作接口（收藏，点赞）my_qx_action=http://203.0.113.19/shetuantest/index.php/interface4/my_qx_action");
		LogUtil.debugD("user_id" +strUserId);
		LogUtil.debugD("obj_id="+strObjId);
		util.post("http://203.0.113.19/shetuantest/index.php/interface4/my_qx_action",params, response);
	}
}
