/*
 * Holds a status and a SponsorBean list that stays null until assigned.
 */
package com.caltenia.club.model;

import java.util.ArrayList;

public class SponsorListBean {

	public int status;

	public ArrayList<SponsorBean> list;

	public SponsorListBean() {
		super();
	}

}
