/*
 * Holds a status and one Info with a sponsor's profile strings, and Info needs an enclosing
 * SponsorInfoBean.
 */
package com.caltenia.club.model;

public class SponsorInfoBean {

	public int status;
	public Info info;

	public SponsorInfoBean() {
		super();
	}

	public class Info {

		public String address;
		public int id;
		public String industry;
		public String logo;
		public String name;
		public String phone;
		public String website;

	}

}
