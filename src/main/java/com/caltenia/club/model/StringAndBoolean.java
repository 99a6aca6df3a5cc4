/*
 * Pairs a name with an ifRedPoint flag for one list item, and the flag stays false until
 * setIfRedPoint is called.
 */
package com.caltenia.club.model;

/**
 * 是否为小红点item
 */
public class StringAndBoolean{
	
	private String name;
	private boolean ifRedPoint;
	
	public String getName() {
		return name;
	}
	public boolean isIfRedPoint() {
		return ifRedPoint;
	}
	public void setIfRedPoint(boolean ifRedPoint) {
		this.ifRedPoint = ifRedPoint;
	}
	public void setName(String name) {
		this.name = name;
	}

}
