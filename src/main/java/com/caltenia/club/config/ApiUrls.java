package com.caltenia.club.config;

/**
 * The endpoints api/ posts to: api2.ApiUrls's, some under other names, and the rest, all on one
 * base address.
 */
public class ApiUrls extends com.caltenia.club.api2.ApiUrls {

	public static final String BASE = "http://203.0.113.10/shetuantest/index.php/interface4/";

	// api2's endpoints under the names api/ uses
	public static String clubInfoUrl = shetuanInfoUrl;
	public static String myClubListUrl = myShetuanListUrl;
	public static String createClubUrl = createShetuanUrl;
	public static String searchClubUrl = searchShetuanUrl;
	public static String joinClubUrl = joinShetuanUrl;
	public static String defaultImageUrl = defaultImgUrl;
	public static String signupUrl = signUpUrl;

	// 活动
	public static String activeReplyUrl = BASE + "active_reply";
	public static String addActiveNoticeUrl = BASE + "add_active_notice";
	public static String activeNoticeCheckUrl = BASE + "active_notice_check";
	public static String activeReviewListUrl = BASE + "active_review_list";
	public static String myActiveNoticeListUrl = BASE + "my_active_notice_list";
	public static String activeNoticeInfoUrl = BASE + "get_active_notice_info";
	public static String reportActiveUrl = BASE + "report_active";
	// 报名
	public static String signupInfoUrl = BASE + "baoming_info";
	public static String signupCancelUrl = BASE + "baoming_cancel";
	public static String signupCheckUrl = BASE + "baoming_check";

	// 社团
	public static String clubListUrl = BASE + "shetuan_list";
	public static String powerApplyUrl = BASE + "power_apply";
	public static String clubNoticeCheckUrl = BASE + "shetuan_notice_check";
	public static String editClubUrl = BASE + "edit_shetuan";
	public static String mySaveClubUrl = BASE + "my_save_shetuan";
	public static String addClubNoticeUrl = BASE + "add_shetuan_notice";
	public static String clubTypeUrl = BASE + "get_shetuan_type";
	public static String reportClubUrl = BASE + "report_shetuan";
	public static String clubUserDoCheckUrl = BASE + "shetuan_user_docheck";
	public static String myPowerUrl = BASE + "get_my_power";
	public static String schoolListUrl = BASE + "get_school";
	public static String clubTaskUrl = BASE + "shetuan_task";
	public static String clubNoticeInfoUrl = BASE + "get_shetuan_notice_info";
	public static String addSchoolUrl = BASE + "add_school";
	public static String exitClubUrl = BASE + "exit_shetuan";
	public static String myClubNoticeListUrl = BASE + "my_shetuan_notice_list";
	public static String clubUserCheckUrl = BASE + "shetuan_user_check";
	public static String clubOverUrl = BASE + "shetuan_over";
	public static String clubChangeUrl = BASE + "shetuan_change";
	public static String editLogoUrl = BASE + "edit_logo";
	public static String clubUserListUrl = BASE + "shetuan_user_list";

	// 反馈, 赞助
	public static String feedbackV2Url = BASE + "feedback2";
	public static String sponsorApplyUrl = BASE + "sponsor_apply";
	public static String sponsorListUrl = BASE + "sponsor_list";

	// 任务, 认证
	public static String myTaskUrl = BASE + "my_task";
	public static String signUrl = BASE + "sign";
	public static String userIdentifyUrl = BASE + "user_identify";
	public static String clubIdentifyUrl = BASE + "shetuan_identify";

	// 用户
	public static String getInformationUrl = BASE + "get_information";
	public static String editInformationUrl = BASE + "edit_information";
	public static String editPasswordUrl = BASE + "edit_password";
	public static String informationCenterUrl = BASE + "information_center";
}
