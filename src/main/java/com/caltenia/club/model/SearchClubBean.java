/*
 * Holds the search result for one club: a status, an id, a name, a school name, a join flag, an
 * identify status, and two StrPosItemBean lists for structure and position. All fields are set and
 * read through plain getters and setters that keep the references they are given.
 */
package com.caltenia.club.model;

import java.io.Serializable;
import java.util.List;

public class SearchClubBean implements Serializable {

	/**是否能加入**/
	private int has_join;
	/**认证状态**/
	private int identify_status;
	/**社团名称**/
	private String name;
	/**岗位**/
	private List<StrPosItemBean> position;
	/**学校名称**/
	private String school_name;
	/**社团ID**/
	private String shetuan_id;
	private int status;
	/**架构 **/
	private List<StrPosItemBean> structure;

	public int getHas_join() {
		return has_join;
	}

	public int getIdentify_status() {
		return identify_status;
	}

	public String getName() {
		return name;
	}

	public List<StrPosItemBean> getPosition() {
		return position;
	}

	public String getSchool_name() {
		return school_name;
	}

	public String getShetuan_id() {
		return shetuan_id;
	}

	public int getStatus() {
		return status;
	}

	public List<StrPosItemBean> getStructure() {
		return structure;
	}

	public void setHas_join(int has_join) {
		this.has_join = has_join;
	}

	public void setIdentify_status(int identify_status) {
		this.identify_status = identify_status;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPosition(List<StrPosItemBean> pos) {
		this.position = pos;
	}

	public void setSchool_name(String school_name) {
		this.school_name = school_name;
	}

	/**
	 * shetuan_id is a String here, while ShetuanInfoBean.InfoBean stores a field of the same name
	 * as an int, so moving the value between them needs a conversion.
	 */
	public void setShetuan_id(String shetuan_id) {
		this.shetuan_id = shetuan_id;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setStructure(List<StrPosItemBean> structure) {
		this.structure = structure;
	}

	/**
	 * has_join and identify_status are left out of the output, and the two lists are printed
	 * through List.toString, so the text for each item depends on StrPosItemBean's own toString.
	 */
	@Override
	public String toString() {
		return "SearchClubBean [status=" + status + ", shetuan_id="
				+ shetuan_id + ", name=" + name + ", school_name="
				+ school_name + ", structure=" + structure + ", position="
				+ position + "]";
	}

}
