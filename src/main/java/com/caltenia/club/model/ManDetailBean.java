/*
 * Holds one parsed response: a status code plus three nested records, a person's profile
 * (ManInfo), one shetuan entry (ShetuanInfo) and one active entry (ActiveInfo). Each record is
 * reached through the matching getter on the outer bean. Every class here is a plain mutable
 * holder whose getters and setters read and write one field each, with no validation, copying or
 * derived values. The nested classes are inner (non-static) classes, so any instance made in code
 * needs an enclosing ManDetailBean, as in bean.new ManInfo(), and keeps a reference to it. Unset
 * fields read as null for objects and strings and 0 for numbers, except has_join in ShetuanInfo.
 */
package com.caltenia.club.model;

/**
 * Bean和Json字段的是一一对应的
 * 
 */
public class ManDetailBean {
	/**
	 * Stays null until setInfo is called, so callers must null-check getInfo before reading
	 * profile fields.
	 */
	private ManInfo info;
	private ShetuanInfo shetuan_info;
	/**
	 * Defaults to 0 when never set, so an unset status and an explicit 0 look the same to
	 * getStatus.
	 */
	private int status;
	/**
	 * Despite the name, this holds a single ActiveInfo object, not a collection; a list-shaped
	 * value cannot be stored here without changing the type.
	 */
	private ActiveInfo active_list;

	public ActiveInfo getActive_list() {
		return active_list;
	}

	public ManInfo getInfo() {
		return info;
	}

	public ShetuanInfo getShetuan_info() {
		return shetuan_info;
	}

	public int getStatus() {
		return status;
	}

	public void setActive_list(ActiveInfo active_list) {
		this.active_list = active_list;
	}

	public void setInfo(ManInfo info) {
		this.info = info;
	}

	public void setShetuan_info(ShetuanInfo shetuan_info) {
		this.shetuan_info = shetuan_info;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * Flat record of one active entry; all fields start at null or 0 and change only through the
	 * setters below.
	 */
	public class ActiveInfo {
		private String address;
		private int can_baoming;
		private String content;
		/**
		 * start_time and end_time are longs kept exactly as set; no unit conversion or check that
		 * start comes before end happens here.
		 */
		private long end_time;
		private int froms;
		private int id;
		private String img;
		private String name;
		private String remark;
		private String shetuan_name;
		private long start_time;
		/**
		 * tag is stored by reference: setTag keeps the caller's array and getTag hands back that
		 * same array, so changing its elements changes this bean.
		 */
		private String[] tag;
		private int type;

		public String getAddress() {
			return address;
		}

		public int getCan_baoming() {
			return can_baoming;
		}

		public String getContent() {
			return content;
		}

		public long getEnd_time() {
			return end_time;
		}

		public int getFroms() {
			return froms;
		}

		public int getId() {
			return id;
		}

		public String getImg() {
			return img;
		}

		public String getName() {
			return name;
		}

		public String getRemark() {
			return remark;
		}

		public String getShetuan_name() {
			return shetuan_name;
		}

		public long getStart_time() {
			return start_time;
		}

		public String[] getTag() {
			return tag;
		}

		public int getType() {
			return type;
		}

		public void setAddress(String address) {
			this.address = address;
		}

		public void setCan_baoming(int can_baoming) {
			this.can_baoming = can_baoming;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public void setEnd_time(long end_time) {
			this.end_time = end_time;
		}

		public void setFroms(int froms) {
			this.froms = froms;
		}

		public void setId(int id) {
			this.id = id;
		}

		public void setImg(String img) {
			this.img = img;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setRemark(String remark) {
			this.remark = remark;
		}

		public void setShetuan_name(String shetuan_name) {
			this.shetuan_name = shetuan_name;
		}

		public void setStart_time(long start_time) {
			this.start_time = start_time;
		}

		public void setTag(String[] tag) {
			this.tag = tag;
		}

		public void setType(int type) {
			this.type = type;
		}

	}

	/**
	 * Profile record whose identifiers use mixed types: college_id and user_id are int, but
	 * school_id, region_id and school are String, so comparing them across records needs a
	 * conversion.
	 */
	public class ManInfo {
		private String bg_img;
		private String birth;
		private String city_name;
		private String class_name;
		private int college_id;
		private String college_name;
		private String img;
		/**
		 * integral is a String, so arithmetic on it needs parsing first, and a non-numeric value
		 * would make Integer.parseInt throw.
		 */
		private String integral;// 用户积分
		private String intro;
		private String love_state;// 婚恋状况
		private String phone;
		/**
		 * setPhone does not touch this count; any decrement must be done by the caller through
		 * setPhone_edit_num.
		 */
		private int phone_edit_num;// 剩余修改手机号次数
		private String position_name;
		private String province_name;
		private String qq;
		private String real_name;
		private String region_id;
		private String room;// 宿舍号
		private String school;// 个人用户 学校id
		private String school_id;
		private String school_name;
		private String school_year;// 所属年级
		/**
		 * Any other int is stored unchanged; no check limits it to the two documented values.
		 */
		private int sex;// 性别 0 女 1 男
		private String shot_phone;
		private String structure_name;// 社会组织
		private int user_id;
		private String user_name;
		private String weixin;

		public String getBg_img() {
			return bg_img;
		}

		/**
		 * birth is kept as a String, so no date parsing or validation happens on set or get.
		 */
		public String getBirth() {
			return birth;
		}

		public String getCity_name() {
			return city_name;
		}

		public String getClass_name() {
			return class_name;
		}

		public int getCollege_id() {
			return college_id;
		}

		public String getCollege_name() {
			return college_name;
		}

		public String getImg() {
			return img;
		}

		public String getIntegral() {
			return integral;
		}

		public String getIntro() {
			return intro;
		}

		public String getLove_state() {
			return love_state;
		}

		public String getPhone() {
			return phone;
		}

		public int getPhone_edit_num() {
			return phone_edit_num;
		}

		public String getPosition_name() {
			return position_name;
		}

		public String getProvince_name() {
			return province_name;
		}

		public String getQq() {
			return qq;
		}

		public String getReal_name() {
			return real_name;
		}

		public String getRegion_id() {
			return region_id;
		}

		public String getRoom() {
			return room;
		}

		public String getSchool() {
			return school;
		}

		public String getSchool_id() {
			return school_id;
		}

		public String getSchool_name() {
			return school_name;
		}

		public String getSchool_year() {
			return school_year;
		}

		public int getSex() {
			return sex;
		}

		public String getShot_phone() {
			return shot_phone;
		}

		public String getStructure_name() {
			return structure_name;
		}

		public int getUser_id() {
			return user_id;
		}

		public String getUser_name() {
			return user_name;
		}

		public String getWeixin() {
			return weixin;
		}

		public void setBg_img(String bg_img) {
			this.bg_img = bg_img;
		}

		public void setBirth(String birth) {
			this.birth = birth;
		}

		public void setCity_name(String city_name) {
			this.city_name = city_name;
		}

		public void setClass_name(String class_name) {
			this.class_name = class_name;
		}

		public void setCollege_id(int college_id) {
			this.college_id = college_id;
		}

		public void setCollege_name(String college_name) {
			this.college_name = college_name;
		}

		public void setImg(String img) {
			this.img = img;
		}

		public void setIntegral(String integral) {
			this.integral = integral;
		}

		public void setIntro(String intro) {
			this.intro = intro;
		}

		public void setLove_state(String love_state) {
			this.love_state = love_state;
		}

		public void setPhone(String phone) {
			this.phone = phone;
		}

		public void setPhone_edit_num(int phone_edit_num) {
			this.phone_edit_num = phone_edit_num;
		}

		public void setPosition_name(String position_name) {
			this.position_name = position_name;
		}

		public void setProvince_name(String province_name) {
			this.province_name = province_name;
		}

		public void setQq(String qq) {
			this.qq = qq;
		}

		public void setReal_name(String real_name) {
			this.real_name = real_name;
		}

		public void setRegion_id(String region_id) {
			this.region_id = region_id;
		}

		public void setRoom(String room) {
			this.room = room;
		}

		public void setSchool(String school) {
			this.school = school;
		}

		public void setSchool_id(String school_id) {
			this.school_id = school_id;
		}

		public void setSchool_name(String school_name) {
			this.school_name = school_name;
		}

		public void setSchool_year(String school_year) {
			this.school_year = school_year;
		}

		public void setSex(int sex) {
			this.sex = sex;
		}

		public void setShot_phone(String shot_phone) {
			this.shot_phone = shot_phone;
		}

		public void setStructure_name(String structure_name) {
			this.structure_name = structure_name;
		}

		public void setUser_id(int user_id) {
			this.user_id = user_id;
		}

		public void setUser_name(String user_name) {
			this.user_name = user_name;
		}

		public void setWeixin(String weixin) {
			this.weixin = weixin;
		}
	}

	/**
	 * Shetuan record whose ids and counts (user_num, shetuan_id, create_user_id) are Strings,
	 * unlike the int ids in ManInfo.
	 */
	public class ShetuanInfo {
		private String create_user_id;
		private String logo;
		private String name;
		/**
		 * positionName is the one camelCase field in this class, and its accessors follow that
		 * spelling (getPositionName), unlike the underscore names around it.
		 */
		private String positionName;// 在社团中的位置;
		private String shetuan_id;
		private String shetuan_style_name;// 社团大类型名称;
		private String shetuan_type_name;// 社团小类型名称;
		private String title;
		private String user_num;// 用户的成员人数;
		/**
		 * Only field with an initializer: an instance built with new reports -1 from getHas_join
		 * until setHas_join is called, which sets it apart from an explicit 0.
		 */
		private int has_join = -1;

		public String getCreate_user_id() {
			return create_user_id;
		}

		public int getHas_join() {
			return has_join;
		}

		public String getLogo() {
			return logo;
		}

		public String getName() {
			return name;
		}

		public String getPositionName() {
			return positionName;
		}

		public String getShetuan_id() {
			return shetuan_id;
		}

		public String getShetuan_style_name() {
			return shetuan_style_name;
		}

		public String getShetuan_type_name() {
			return shetuan_type_name;
		}

		public String getTitle() {
			return title;
		}

		public String getUser_num() {
			return user_num;
		}

		public void setCreate_user_id(String create_user_id) {
			this.create_user_id = create_user_id;
		}

		public void setHas_join(int has_join) {
			this.has_join = has_join;
		}

		public void setLogo(String logo) {
			this.logo = logo;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setPositionName(String positionName) {
			this.positionName = positionName;
		}

		public void setShetuan_id(String shetuan_id) {
			this.shetuan_id = shetuan_id;
		}

		public void setShetuan_style_name(String shetuan_style_name) {
			this.shetuan_style_name = shetuan_style_name;
		}

		public void setShetuan_type_name(String shetuan_type_name) {
			this.shetuan_type_name = shetuan_type_name;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public void setUser_num(String user_num) {
			this.user_num = user_num;
		}

	}
}
