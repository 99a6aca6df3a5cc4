/*
 * Turns an object kind and an action kind into numeric form codes and posts them, with the user
 * and object ids, to a record endpoint or a cancel endpoint. The two enums are the only inputs
 * chosen from fixed sets. Both methods map them through identical switches, so a given pair yields
 * the same codes on add and on cancel. Nothing is stored, and the outcome reaches the caller only
 * through the supplied response handler.
 */
package com.caltenia.club.api;

import com.caltenia.club.lib.http.AbHttpUtils;
import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.http.RequestParams;
import com.caltenia.club.lib.util.LogUtil;

public class ActionAPi {
	
	 
	
	
	/**
	 * 社团、活动的点赞、收藏接口
	 */
	public enum MyObjType {
		shetuan , waimai , huodong , shetuanDongtai , pinglun;
	}
	public enum MyActionType {
		shoucang , dianzan , cai;
	}
	public static void addAction(AbHttpUtils util, String strUserId , String strObjId , MyObjType objType
									, MyActionType MyActionType , AsyncHttpResponseHandler response){
		
		RequestParams params = new RequestParams();
		params.put("user_id", strUserId);
		params.put("obj_id", strObjId);
		// Codes come from explicit cases, not ordinals, so reordering the constants keeps them;
		// for example huodong gives type 3. A null objType throws NullPointerException before any
		// request is made.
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
		case shetuanDongtai:
			params.put("type", "4");
			break;
		case pinglun:
			params.put("type", "5");
			break;
		}
		// Here MyActionType is the parameter, not the enum type; dianzan gives action_type 2.
		switch (MyActionType) {
		case shoucang:
			params.put("action_type", "1");
			break;
		case dianzan:
			params.put("action_type", "2");
			break;
		case cai:
			params.put("action_type", "3");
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
	public static void cancelAction(AbHttpUtils util, String strUserId , String strObjId , MyObjType objType
			, MyActionType MyActionType , AsyncHttpResponseHandler response){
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
		case shetuanDongtai:
			params.put("type", "4");
			break;
		case pinglun:
			params.put("type", "5");
			break;
		}
		// These codes must stay in step with addAction so that a cancel names the same action it
		// undoes.
		switch (MyActionType) {
		case shoucang:
			params.put("action_type", "1");
			break;
		case dianzan:
			params.put("action_type", "2");
			break;
		case cai:
			params.put("action_type", "3");
			break;
		}
		LogUtil.debugD("取消操作接口（收藏，点赞）my_qx_action=http://203.0.113.19/shetuantest/index.php/interface4/my_qx_action");
		LogUtil.debugD("user_id" +strUserId);
		LogUtil.debugD("obj_id="+strObjId);
		util.post("http://203.0.113.19/shetuantest/index.php/interface4/my_qx_action",params, response);
	}
}
