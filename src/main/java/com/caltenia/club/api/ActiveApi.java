/*
 * Wraps the activity-related server calls. Each static method copies its string arguments into a
 * fresh RequestParams under the field names the server expects, writes a debug log line, and posts
 * the params through the caller's AbHttpUtils, so the reply reaches only the given handler. The
 * class keeps no fields and its methods never call each other, so they can be used in any order.
 * Target addresses come either from ApiUrls constants or from literal strings. The two publishing
 * methods, applyActive and editActive, also choose between uploading a compressed picture and
 * naming a default cover.
 */
package com.caltenia.club.api;

import com.caltenia.club.config.ApiUrls;
import com.caltenia.club.lib.http.AbHttpUtils;
import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.http.RequestParams;
import com.caltenia.club.lib.util.LogUtil;
import com.caltenia.club.lib.util.StringUtils;

import java.net.URLEncoder;

/**
 * Every method returns void, so a caller can see success or failure only through the handler it
 * passes in.
 */
public class ActiveApi {

	// 获取是否有红包活动接口【get_hongbao_info】:	
	public static void getHongbaoInfo(AbHttpUtils httpUtils, String user_id, AsyncHttpResponseHandler handler){
		// Only user_id is sent. The logged query string is assembled by hand for reading; the
		// request itself carries the params object, so editing the log text changes nothing that
		// is sent.
		RequestParams params = new RequestParams();
		params.put("user_id", user_id);
		LogUtil.debugD("获取有没红包活动接口get_hongbao_info==>>http://203.0.113.10/shetuantest/index.php/interface4/get_hongbao_info?user_id="+user_id);
		httpUtils.post("http://203.0.113.10/shetuantest/index.php/interface4/get_hongbao_info", params, handler);
	}
	
	// 活动详情【active_info】:
	public static void getActiveInfo(AbHttpUtils httpUtils, String user_id, String activeId, AsyncHttpResponseHandler handler){
		// The activity id and the user id are both sent as given. Nothing here checks either one
		// for null or emptiness, so any such check belongs to the caller.
		RequestParams params = new RequestParams();
		params.put("active_id", activeId);
		params.put("user_id", user_id);
		LogUtil.debugD("活动详情active_info=http://203.0.113.10/shetuantest/index.php/interface4/active_info");
		LogUtil.debugD("active_id="+activeId);
		LogUtil.debugD("user_id="+user_id);
		httpUtils.post("http://203.0.113.10/shetuantest/index.php/interface4/active_info", params, handler);
	}
	
	// 获取默认图【get_default_img】
	public static void getDefaultImg(AbHttpUtils httpUtils, String name, String content, String type, AsyncHttpResponseHandler handler){
		RequestParams params = new RequestParams();
		params.put("active_id", name);
		params.put("user_id", content);
		params.put("remark", type);
		LogUtil.debugD("get_default_img="+ApiUrls.reportActiveUrl+"?remark="+type+"&user_id="+content+"&active_id="+name);
		httpUtils.post(ApiUrls.reportActiveUrl, params, handler);
	}
	
	// 评论回复【active_reply】:
	public static void replyActive(AbHttpUtils httpUtils, String active_id,
			String from_user_id, String to_user_id, String content,
			AsyncHttpResponseHandler handler){
		// All four values are forwarded unchanged. Only the log line splices content raw into a
		// query-like string, so text containing & or = makes that log line hard to read without
		// affecting the request.
		RequestParams params = new RequestParams();
		params.put("review_id", active_id);
		params.put("from_user_id", from_user_id);
		params.put("to_user_id", to_user_id);
		params.put("content", content);
		LogUtil.debugD("发表活动回复接口active_reply="+ApiUrls.activeReplyUrl+"?active_id="+active_id+"&from_user_id="+from_user_id+"&to_user_id="+to_user_id+"&content="+content);
		httpUtils.post(ApiUrls.activeReplyUrl, params, handler);
	}
	
	// 发布通知【add_active_notice】
	public static void addActiveNotice(AbHttpUtils httpUtils, String active_id, String user_id, String content, String need_reply, String to_user_ids, AsyncHttpResponseHandler handler){
		// to_user_ids is sent as one string field, so any joining of several ids must already be
		// done by the caller. need_reply is likewise plain text, not a boolean.
		RequestParams params = new RequestParams();
		params.put("user_id", user_id);
		params.put("active_id", active_id);
		params.put("content", content);
		params.put("need_reply", need_reply);
		params.put("to_user_ids", to_user_ids);
		LogUtil.debugD("发布活动通知接口add_active_notice="+ApiUrls.addActiveNoticeUrl+"?active_id="+active_id+"&user_id="+user_id+"&content="+content+"&need_reply="+need_reply+"&to_user_ids="+to_user_ids);
		httpUtils.post(ApiUrls.addActiveNoticeUrl, params, handler);
	}
	
	// 活动列表【active_list】:
	public static void getActiveList(AbHttpUtils httpUtils, String page, String user_id, String region_id, 
			String school_id, String search_time, String more_type, String per_page, AsyncHttpResponseHandler handler){
		// All seven filters are put even when blank, since no field is dropped here.
		// getActiveListByType posts to the same list address with a different filter set.
		RequestParams params = new RequestParams();
		params.put("page", page);
		params.put("user_id", user_id);
		params.put("region_id", region_id);
		params.put("school_id", school_id);
		params.put("more_type", more_type);
		params.put("search_time", search_time);
		params.put("per_page", per_page);
		LogUtil.debugD("活动列表接口active_list=http://203.0.113.10/shetuantest/index.php/interface4/active_list?user_id="+user_id+"&page="+page+"&region_id="+region_id+
				"&school_id="+school_id+"&more_type="+more_type+"&search_time="+search_time+"&per_page="+per_page);
		httpUtils.post("http://203.0.113.10/shetuantest/index.php/interface4/active_list", params, handler);
	}
	
	// 活动报名接口【baoming】:	
	public static void signUpActive(AbHttpUtils httpUtils, String activeId, String userId, String
			name, String phone, String info, String sex, String add_info, String school_year, 
			AsyncHttpResponseHandler handler){
		// Collects the sign-up form as eight string fields: the activity and user ids plus name,
		// phone, info, sex, add_info and school_year. None is validated here.
		RequestParams params = new RequestParams();
		params.put("active_id", activeId);
		params.put("user_id", userId);
		params.put("name", name);
		params.put("phone", phone);
		params.put("info", info);
		params.put("sex", sex);
		params.put("add_info", add_info);
		params.put("school_year", school_year);
		LogUtil.debugD("活动报名接口baoming="+ApiUrls.signupUrl+"?active_id="+activeId+"&user_id="+userId+"&name="+name+"&phone="+phone+
				"&info="+info+"&sex="+sex+"&add_info="+add_info+"&school_year="+school_year);
		httpUtils.post(ApiUrls.signupUrl, params, handler);
	}
	
	// 活动列表【active_list】:
	public static void getActiveListByType(AbHttpUtils httpUtils, String page, String user_id, String region_id, 
			String school_id, String type, String name, String start_time, String shetuan_id, String week, 
			String per_page, String is_user, AsyncHttpResponseHandler handler){
		// Uses the same list address as getActiveList but sends type, name, start_time,
		// shetuan_id, week and is_user instead of more_type and search_time. The two methods are
		// therefore alternative queries against one endpoint.
		RequestParams params = new RequestParams();
		params.put("page", page);
		params.put("user_id", user_id);
		params.put("region_id", region_id);
		params.put("school_id", school_id);
		params.put("type", type);
		params.put("name", name);
		params.put("start_time", start_time);
		params.put("shetuan_id", shetuan_id);
		params.put("week", week);
		params.put("per_page", per_page);
		params.put("is_user", is_user);
		LogUtil.debugD("活动列表接口active_list=http://203.0.113.10/shetuantest/index.php/interface4/active_list?user_id="+user_id+"&page="+page+"&region_id="+region_id+
				"&school_id="+school_id+"&type="+type+"&per_page="+per_page+"&name="+name+
				"&start_time="+start_time+"&shetuan_id="+shetuan_id+"&week="+week);
		httpUtils.post("http://203.0.113.10/shetuantest/index.php/interface4/active_list", params, handler);
	}
	
	// 发布活动【apply_active】:
	public static void applyActive(AbHttpUtils httpUtils, String user_id, String name, String type, String datefrom, 
			String dateTo, String position, String remark, String content, String img, String shetuanId, String needSign, 
			String tags, String signDeadline, String signCount, String perActiveId, String cover, 
			AsyncHttpResponseHandler handler){
		RequestParams params = new RequestParams();
		params.put("user_id", user_id);
		params.put("name", name);
		params.put("type", type);
		params.put("start_time", datefrom);
		params.put("end_time", dateTo);
		params.put("address", position);
		params.put("content", remark);
		params.put("remark", content);
		// StringUtils.isEmpty2 picks the branch. A non-empty img path is compressed by
		// ClubApi.compressImage and uploaded; otherwise the cover value goes out as default_img,
		// so a normal request carries one of the two, not both.
		if(!StringUtils.isEmpty2(img)){
			// An exception from encoding or compression is caught and printed, and the post below
			// still goes out. In that case img may be missing, and default_img is missing too
			// because the else branch was not taken.
			try {
				// data1 and data2 are fixed values added to every image upload; neither depends on
				// any argument.
				params.put("data1", URLEncoder.encode("中文可处理", "UTF-8"));
				params.put("data2", "200");
				params.put("img", ClubApi.compressImage(img));
				LogUtil.debugD("im = "+img);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else {
			params.put("default_img", cover);
		}
		// These fields are sent in both branches. needSign, signDeadline and signCount are plain
		// strings, so their format is whatever the caller produced.
		params.put("shetuan_id", shetuanId);
		params.put("can_baoming", needSign);
		params.put("tag", tags);
		params.put("baoming_endtime", signDeadline);
		params.put("max_user_num", signCount);
		params.put("baoming_add_info", perActiveId);
		LogUtil.debugD("拒绝报名接口apply_active="+ApiUrls.applyActiveUrl+"?user_id="+user_id);
		httpUtils.post(ApiUrls.applyActiveUrl, params, handler);
	}
	
	// 编辑活动【active_edit】:
	public static void editActive(AbHttpUtils httpUtils, String user_id, String active_id, String name, String type, String datefrom, 
			String dateTo, String position, String remark, String content, String img, String shetuanId, String needSign, 
			String tags, String signDeadline, String signCount, String perActiveId, String cover, 
			AsyncHttpResponseHandler handler){
		// Sends the same form as applyActive and adds active_id. The picture branch follows the
		// same rules, including the case where a failed compression leaves out both img and
		// default_img.
		RequestParams params = new RequestParams();
		params.put("user_id", user_id);
		params.put("name", name);
		params.put("type", type);
		params.put("start_time", datefrom);
		params.put("end_time", dateTo);
		params.put("address", position);
		params.put("content", remark);
		params.put("remark", content);
		if(!StringUtils.isEmpty2(img)){
			try {
				params.put("data1", URLEncoder.encode("中文可处理", "UTF-8"));
				params.put("data2", "200");
				params.put("img", ClubApi.compressImage(img));
				LogUtil.debugD("im = "+img);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else {
			params.put("default_img", cover);
		}
		params.put("shetuan_id", shetuanId);
		// active_id is the only field this form has beyond what applyActive sends.
		params.put("active_id", active_id);
		params.put("can_baoming", needSign);
		params.put("tag", tags);
		params.put("baoming_endtime", signDeadline);
		params.put("max_user_num", signCount);
		params.put("baoming_add_info", perActiveId);
		LogUtil.debugD("活动修改接口active_edit=http://203.0.113.10/shetuantest/index.php/interface4/active_edit?user_id="+user_id);
		httpUtils.post("http://203.0.113.10/shetuantest/index.php/interface4/active_edit", params, handler);
	}
	
	// 活动标签列表【active_tag_list】:
	public static void getActiveTagList(AbHttpUtils httpUtils, String user_id, AsyncHttpResponseHandler handler){
		RequestParams params = new RequestParams();
		params.put("user_id", user_id);
		LogUtil.debugD("活动标签列表active_tag_list=http://203.0.113.10/shetuantest/index.php/interface4/active_tag_list?user_id="+user_id);
		httpUtils.post("http://203.0.113.10/shetuantest/index.php/interface4/active_tag_list", params, handler);
	}
	
	// 获取我收藏的活动【my_active】:
	public static void getMyActive(AbHttpUtils httpUtils, String user_id, String page, AsyncHttpResponseHandler handler){
		// page arrives as a string, so any paging arithmetic happens in the caller; this method
		// just forwards the value.
		RequestParams params = new RequestParams();
		params.put("user_id", user_id);
		params.put("page", page);
		LogUtil.debugD("我收藏的活动列表接口my_active=http://203.0.113.10/shetuantest/index.php/interface4/my_active");
		LogUtil.debugD("user_id=" + user_id);
		LogUtil.debugD("page=" + page);
		httpUtils.post("http://203.0.113.10/shetuantest/index.php/interface4/my_active", params, handler);
	}
	
	// 活动动态评论【active_add_review】:
	public static void addActiveReview(AbHttpUtils httpUtils, String active_id, String user_id, String content, AsyncHttpResponseHandler handler){
		// content is passed through untouched. As with replies, the raw text in the log line does
		// not affect what the request carries.
		RequestParams params = new RequestParams();
		params.put("active_id", active_id);
		params.put("user_id", user_id);
		params.put("content", content);
		LogUtil.debugD("发表活动评论接口active_add_review="+ApiUrls.activeAddReviewUrl+"?active_id="+active_id+"&user_id="+user_id+"&content="+content);
		httpUtils.post(ApiUrls.activeAddReviewUrl, params, handler);
	}
	
	// 活动通知阅读状态确认接口【active_notice_check】:
	public static void checkActiveNotice(AbHttpUtils httpUtils, String notice_id, String user_id, String status, String remark, AsyncHttpResponseHandler handler){
		// status and remark are free strings forwarded as given. The log line prints notice_id,
		// user_id and remark.
		RequestParams params = new RequestParams();
		params.put("notice_id", notice_id);
		params.put("user_id", user_id);;
		params.put("status", status);
		params.put("remark", remark);
		LogUtil.debugD("活动通知阅读状态确认接口active_notice_check="+ApiUrls.activeNoticeCheckUrl+"?notice_id="+notice_id+"&user_id="+user_id+"&remark="+remark);
		httpUtils.post(ApiUrls.activeNoticeCheckUrl, params, handler);
	}
	
	// 获取活动广告列表【active_guangao】:
	public static void getActiveAd(AbHttpUtils httpUtils, String user_id, AsyncHttpResponseHandler handler){
		RequestParams params = new RequestParams();
		params.put("user_id", user_id);
		LogUtil.debugD("活动广告列表接口active_guangao=http://203.0.113.10/shetuantest/index.php/interface4/active_guangao?user_id="+user_id);
		httpUtils.post("http://203.0.113.10/shetuantest/index.php/interface4/active_guangao", params, handler);
	}
	
	// 我报名的活动接口【my_baoming_active】：
	public static void getMyBaomingActive(AbHttpUtils httpUtils, String user_id, String page, 
			AsyncHttpResponseHandler handler){
		// Has the same shape as getMyActive, user_id plus page, but posts to a different literal
		// address.
		RequestParams params = new RequestParams();
		params.put("user_id", user_id);
		params.put("page", page);
		LogUtil.debugD("我报名的活动接口口my_baoming_active=http://203.0.113.10/shetuantest/index.php/interface4/my_baoming_active");
		LogUtil.debugD("user_id=" + user_id);
		LogUtil.debugD("page=" + page);
		httpUtils.post("http://203.0.113.10/shetuantest/index.php/interface4/my_baoming_active", params, handler);
	}
	
	// 活动动态评论列表接口【active_review_list】
	public static void getActiveReviewList(AbHttpUtils httpUtils, String user_id, String active_id, String page, 
			AsyncHttpResponseHandler handler){
		// Pages through reviews of one activity: active_id selects the activity, page the slice,
		// and user_id goes along with them.
		RequestParams params = new RequestParams();
		params.put("user_id", user_id);
		params.put("page", page);
		params.put("active_id", active_id);
		LogUtil.debugD("活动动态评论列表active_review_list="+ApiUrls.activeReviewListUrl+"?user_id="+user_id+"&active_id="+active_id+"&page="+page);
		httpUtils.post(ApiUrls.activeReviewListUrl, params, handler);
	}
	
	// 专题活动列表接口:
	public static void getSpecialActiveList(AbHttpUtils httpUtils, String user_id, AsyncHttpResponseHandler handler){
		// Posts only user_id to ApiUrls.activeTypeListUrl. getActiveTypeList below sends page and
		// an optional type id to a different address.
		RequestParams params = new RequestParams();
		params.put("user_id", user_id);
		LogUtil.debugD("专题活动列表="+ApiUrls.activeTypeListUrl);
		LogUtil.debugD("user_id=" + user_id);
		httpUtils.post(ApiUrls.activeTypeListUrl, params, handler);
	}
	
	// 专题活动列表接口【get_default_img】:
	public static void getActiveTypeList(AbHttpUtils httpUtils, String page, String active_type_id, 
			AsyncHttpResponseHandler handler){
		RequestParams params = new RequestParams();
		params.put("page", page);
		LogUtil.debugD("get_default_img="+ApiUrls.defaultImageUrl+"?page="+page);
		// active_type_id is added only when StringUtils.isEmpty reports content, so an empty id
		// leaves the field out rather than sending it blank. For example, page "1" with type id ""
		// posts just page=1.
		if(!StringUtils.isEmpty(active_type_id)){
			params.put("active_type_id", active_type_id);
			LogUtil.debugD("active_type_id="+active_type_id);
		}
		httpUtils.post(ApiUrls.defaultImageUrl, params, handler); 
	}
	
	// 我的活动通知列表接口【my_active_notice_list】
	public static void getMyActiveNoticeList(AbHttpUtils httpUtils, String active_id, String user_id, String page,
			AsyncHttpResponseHandler handler){
		// Scoped to one activity through active_id. getAllActiveNoticeList at the end sends the
		// same user_id and page but no active_id.
		RequestParams params = new RequestParams();
		params.put("active_id", active_id);
		params.put("user_id", user_id);
		params.put("page", page);
		LogUtil.debugD("我的活动通知列表接口my_active_notice_list="+ApiUrls.myActiveNoticeListUrl+"?active_id="+active_id+"&user_id="+user_id+"&page="+page);
		httpUtils.post(ApiUrls.myActiveNoticeListUrl, params, handler);
	}
	
	// 获取报名信息列表接口【baoming_info】：
	public static void getBaomingInfo(AbHttpUtils httpUtils, String active_id, AsyncHttpResponseHandler handler){
		// Only active_id is sent; no user id goes with this request.
		RequestParams params = new RequestParams();
		params.put("active_id", active_id);
		LogUtil.debugD("获取报名信息列表baoming_info="+ApiUrls.signupInfoUrl+"?active_id="+active_id);
		httpUtils.post(ApiUrls.signupInfoUrl, params, handler);
	}
	
	// 取消活动报名接口【baoming_cancel】：
	public static void cancelBaoming(AbHttpUtils httpUtils, String active_id, String user_id, AsyncHttpResponseHandler handler){
		// Sends just the two ids that a sign-up also carries, without any of the form fields.
		RequestParams params = new RequestParams();
		params.put("active_id", active_id);
		params.put("user_id", user_id);
		LogUtil.debugD("活动取消报名接口baoming_cancel="+ApiUrls.signupCancelUrl+"?active_id="+active_id+"&user_id="+user_id);
		httpUtils.post(ApiUrls.signupCancelUrl, params, handler);
	}
	
	// 删除活动动态接口【delete_active_review】：
	public static void deleteActiveReview(AbHttpUtils httpUtils, String active_id, AsyncHttpResponseHandler handler){
		RequestParams params = new RequestParams();
		params.put("review_id", active_id);
		LogUtil.debugD("删除活动评论接口delete_active_review="+ApiUrls.deleteActiveReviewUrl+"?review_id="+active_id);
		httpUtils.post(ApiUrls.deleteActiveReviewUrl, params, handler);
	}
	
	// 拒绝报名接口【baoming_check】：
	public static void checkBaoming(AbHttpUtils httpUtils, String baoming_id, String remark, AsyncHttpResponseHandler handler){
		// The sign-up is identified by baoming_id alone, and remark carries the accompanying text.
		RequestParams params = new RequestParams();
		params.put("baoming_id", baoming_id);
		params.put("remark", remark);
		LogUtil.debugD("拒绝报名接口baoming_check="+ApiUrls.signupCheckUrl+"?baoming_id="+baoming_id+"&remark="+remark);
		httpUtils.post(ApiUrls.signupCheckUrl, params, handler);
	}
	
	// 获取活动通知详情接口【get_active_notice_info】：
	public static void getActiveNoticeInfo(AbHttpUtils httpUtils, String notice_id, 
			AsyncHttpResponseHandler handler){
		RequestParams params = new RequestParams();
		params.put("notice_id", notice_id);
		// Only notice_id is sent, and the log line shows it appended to the address.
		LogUtil.debugD("获取活动通知详情接口get_active_notice_info="+ApiUrls.activeNoticeInfoUrl+"?notice_id="+notice_id);
		httpUtils.post(ApiUrls.activeNoticeInfoUrl, params, handler);
	}
	
	// 删除活动接口【active_delete】：
	public static void deleteActive(AbHttpUtils httpUtils, String user_id, String active_id, 
			AsyncHttpResponseHandler handler){
		// Sends both the user id and the activity id, although the log line shows only the user
		// id.
		RequestParams params = new RequestParams();
		params.put("user_id", user_id);
		params.put("active_id", active_id);
		LogUtil.debugD("活动删除接口active_delete=http://203.0.113.10/shetuantest/index.php/interface4/active_delete?user_id="+user_id);
		httpUtils.post("http://203.0.113.10/shetuantest/index.php/interface4/active_delete", params, handler);
	}
	
	// 我的所有活动通知列表接口【my_all_active_notice_list】
	public static void getAllActiveNoticeList(AbHttpUtils httpUtils, String user_id, String page,
			AsyncHttpResponseHandler handler){
		// page is forwarded as text with user_id, and the result list is not limited by any
		// activity id.
		RequestParams params = new RequestParams();
		params.put("user_id", user_id);
		params.put("page", page);
		LogUtil.debugD("我的所有活动通知列表my_all_active_notice_list=http://203.0.113.10/shetuantest/index.php/interface4/my_all_active_notice_list?user_id="+user_id+"&page="+page);
		httpUtils.post("http://203.0.113.10/shetuantest/index.php/interface4/my_all_active_notice_list", params, handler); 
	}
	
}
