package com.caltenia.club.model;

import java.io.Serializable;

/**
 * A department or position of a club (id, name); also used for other choices (sex, grade).
 * Two items are equal when id and name are.
 */
public class StrPosItemBean implements Serializable {
	private int id;
	private String name;
	public StrPosItemBean() {
	}
	public StrPosItemBean(int id, String name) {
		this.id = id;
		this.name = name;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		// instanceof also admits subclasses, which are then compared by id and name alone.
		if (!(o instanceof StrPosItemBean)) {
			return false;
		}
		StrPosItemBean other = (StrPosItemBean) o;
		return id == other.id && (name == null ? other.name == null : name.equals(other.name));
	}
	@Override
	public int hashCode() {
		// Matches equals: both use id and name, and a null name hashes as 0. Example: id 2 and
		// name null give 31 * 2 + 0 = 62.
		return 31 * id + (name == null ? 0 : name.hashCode());
	}
}
