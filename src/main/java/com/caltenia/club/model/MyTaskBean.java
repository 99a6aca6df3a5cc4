package com.caltenia.club.model;

/**
 * 完成任务 json解析对应的Model  
 * 在 用户首页 不全信息  用
 */
public class MyTaskBean {
	/**
	 * Public fields are read directly and have no accessors. Renaming one breaks the match with
	 * its JSON key.
	 */
	public int active_num;// 大于 0
	public int check_shetuan;// 大于 0
	/**
	 * 0 means not submitted, 1 pending, 2 approved, 3 failed. This is separate from the
	 * is_identification flag.
	 */
	public int identification_status;//用户社团认证状态：0：未提交认证，1：待审核,2:已通过认证,3:认证失败
	public int is_feedback;//是否反馈过意见 1 是, 0 否
	public int is_identification;//是否认证    1是，0否
	public int is_invite;//是否有人 邀请过你   大于 0
	public int is_perfect_infomation;// 是否完善      大于 0
	public int is_sign;// 是否签到  大于 0

	/**
	 * Free-form hint text for display. It may be null.
	 */
	public String label;// 不固定，用来做消息提示 的

	public int share_num;// 大于 0
	public int status;
	public String title;
	public int total_shetuan;// 当前用户所属学校的社团数量
	/**
	 * An unset value reads 0, the same as "do not show".
	 */
	public int type;// 是否显示 点之前的页面 0 不显示, 1 显示?
}
