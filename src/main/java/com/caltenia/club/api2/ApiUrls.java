/*
 * Holds the server endpoints the app calls, as public static strings that share one host and path
 * prefix and differ only in the final action segment. The fields are not final, so any class can
 * reassign them at runtime, and moving the server means editing every entry. Callers read these
 * strings directly; nothing here sends a request.
 */
package com.caltenia.club.api2;

public class ApiUrls {

	//获取社团信息
	public static String shetuanInfoUrl = "http://203.0.113.10/shetuantest/index.php/interface4/shetuan_info";

	//我参加的社团
	public static String myShetuanListUrl = "http://203.0.113.10/shetuantest/index.php/interface4/my_shetuan_list";

	//获取社团会员职务
	public static String structurePositionUrl = "http://203.0.113.10/shetuantest/index.php/interface4/get_structure_position";

	//创建社团
	public static String createShetuanUrl = "http://203.0.113.10/shetuantest/index.php/interface4/create_shetuan";

	//搜索社团
	public static String searchShetuanUrl = "http://203.0.113.10/shetuantest/index.php/interface4/search_shetuan";

	//申请加入社团
	public static String joinShetuanUrl = "http://203.0.113.10/shetuantest/index.php/interface4/join_shetuan";

	//活动类型列表
	public static String activeTypeListUrl = "http://203.0.113.10/shetuantest/index.php/interface4/active_type_list";
	//获取默认图片
	public static String defaultImgUrl = "http://203.0.113.10/shetuantest/index.php/interface4/get_default_img";

	/**
	 * No comment in the source; the action segment is active_add_review, which sits beside the
	 * activity endpoints in the same prefix.
	 */
	public static String activeAddReviewUrl = "http://203.0.113.10/shetuantest/index.php/interface4/active_add_review";
	//报名
	public static String signUpUrl = "http://203.0.113.10/shetuantest/index.php/interface4/baoming";
	//注销
	public static String loginOutUrl = "http://203.0.113.10/shetuantest/index.php/interface4/login_out";
	//申请活动
	public static String applyActiveUrl = "http://203.0.113.10/shetuantest/index.php/interface4/apply_active";

	/**
	 * The four delete endpoints differ only in their action segment: delete_post and
	 * delete_review, and their counterparts prefixed with active.
	 */
	public static String deletePostUrl = "http://203.0.113.10/shetuantest/index.php/interface4/delete_post";

	public static String deleteReviewUrl = "http://203.0.113.10/shetuantest/index.php/interface4/delete_review";
	public static String deleteActivePostUrl = "http://203.0.113.10/shetuantest/index.php/interface4/delete_active_post";
	public static String deleteActiveReviewUrl = "http://203.0.113.10/shetuantest/index.php/interface4/delete_active_review";

	//获取活动信息
	public static String activeInfoUrl = "http://203.0.113.10/shetuantest/index.php/interface4/active_infomation";
}
