/*
 * One callback with no arguments; implementers decide what happens when showface is invoked.
 */
package com.caltenia.club.lib.view.facechoise;

/**
 * 表情盘打开时的回调（调用方借此收起软键盘）
 */
public interface showFacechoiseListener {
	void showface();
}
