package com.caltenia.club.activitys;

/**
 * Tells WxTokenHandler whether the response came from a refresh or a first token fetch.
 */
enum LoginActivity$TokenType {
    	refresh_token,get_token;
}
