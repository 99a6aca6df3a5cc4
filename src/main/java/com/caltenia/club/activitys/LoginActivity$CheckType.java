package com.caltenia.club.activitys;

/**
 * Names the kind of third-party check, either QQ or WeChat.
 */
enum LoginActivity$CheckType {
	qq_check,wx_check;
}
