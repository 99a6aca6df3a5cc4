package com.caltenia.club.lib.model;

/**
 * 屏幕的宽高与密度
 */
public class AbDisplayMetrics {
	/** 屏幕宽度(px) */
	public int displayWidth;
	/** 屏幕高度(px) */
	public int displayHeight;
	/** 屏幕密度 */
	public float density;
}
