package com.caltenia.club.config;

/**
 * The texts the app shows in toasts.
 */
public class MessageStrings {

	public static final String networkError = "网络异常，请检查网络连接";
	public static final String dataError = "数据错误";
	public static final String responseDataError = "返回数据出错";
	public static final String fetchFailed = "获取数据失败";
	public static final String notLoggedIn = "请先登录";
	public static final String inputEmpty = "输入内容为空";
	public static final String inputBlank = "内容不能为空";
	public static final String contentEmpty = "评论内容为空";
	public static final String commentEmpty = "评论内容为空";
	public static final String replyEmpty = "回复内容为空";
	public static final String commentSuccess = "评论成功";
	public static final String commentFailed = "评论失败";
	public static final String commentPostFailed = "评论发表失败";
	public static final String commentParamError = "评论参数错误";
	public static final String replyAddSuccess = "评论成功";
	public static final String replyPostSuccess = "回复成功";
	public static final String replyPostFailed = "回复失败";
	public static final String replyParamError = "回复参数错误";
	public static final String noMoreComments = "没有更多评论";
	public static final String noDynamicCommentInfo = "暂无动态评论信息";
	public static final String noClubDynamicInfo = "暂无社团动态信息";
	public static final String clubIdEmpty = "社团ID为空";
	public static final String clubOrMemberIdEmpty = "社团或会员id为空";
	public static final String objectOrMemberIdEmpty = "对象或会员id为空";
	public static final String collectSuccess = "收藏成功";
	public static final String clubCollectSuccess = "收藏社团成功";
	public static final String collectFailed = "收藏失败";
	public static final String uncollectSuccess = "取消收藏成功";
	public static final String uncollectFailed = "取消收藏失败";
	public static final String alreadyCollectedActivity = "已收藏该活动";
	public static final String alreadyCollectedClub = "已收藏该社团";
	public static final String clubLikeSuccess = "点赞成功";
	public static final String likeFailed = "点赞失败";
	public static final String unlikeSuccess = "取消点赞成功";
	public static final String alreadyLiked = "已赞";
	public static final String sendSuccess = "发表成功";
	public static final String sendFailed = "发表失败";
	public static final String imageUploadFailed = "图片上传失败";
	public static final String loginSuccess = "登录成功";
	public static final String passwordEmpty = "密码为空";
	public static final String userNotExist = "用户不存在";
	public static final String wrongCredentials = "用户名或密码错误";
	public static final String passwordHasSpace = "密码不能包含空格";
	public static final String passwordTooShort = "密码要6位或以上";
	public static final String codeSent = "验证码已发送";
	public static final String codeSendFailed = "验证码发送失败";
	public static final String registerFailed = "注册失败";
	public static final String phoneRegisteredOrCodeWrong = "手机号已注册或验证码错误";
	public static final String userExists = "用户已存在";
	public static final String phoneOrPasswordEmpty = "手机号或密码为空";
	public static final String notModifiable = "手机号不能修改";
}
