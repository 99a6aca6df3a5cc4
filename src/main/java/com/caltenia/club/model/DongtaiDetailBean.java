/*
 * Holds one item's details (title, content, images, author name, image and sex, counters and
 * flags) together with a list of PinglunDetail entries. Each PinglunDetail in turn holds a list of
 * ReplyInfo entries, so the data forms three levels: the bean, its entries, and each entry's
 * replies. Every member is a plain getter or setter over one private field; nothing is computed,
 * checked or copied. PinglunDetail and ReplyInfo are non-static inner classes, so each needs an
 * enclosing DongtaiDetailBean instance.
 */
package com.caltenia.club.model;

import java.util.ArrayList;

public class DongtaiDetailBean {
	/**
	 * add_time is a long here, while ContactBean and FeedBackBean keep add_time as a String.
	 */
	public  long getAdd_time() {
		return add_time;
	}
	public  int getCai_num() {
		return cai_num;
	}
	public  String getContent() {
		return content;
	}
	/**
	 * has_cai and has_like are ints, not booleans, so callers compare them to a number; cai_num
	 * and like_num are separate int fields.
	 */
	public  int getHas_cai() {
		return has_cai;
	}
	public  int getHas_like() {
		return has_like;
	}
	/**
	 * Returns the stored list of image strings itself, or null if none was set.
	 */
	public  ArrayList<String> getImg() {
		return img;
	}
	public  String getImg_info() {
		return img_info;
	}
	public  int getLike_num() {
		return like_num;
	}
	public  ArrayList<PinglunDetail> getList() {
		return list;
	}
	public  int getReview_num() {
		return review_num;
	}
	/**
	 * sex is a String in this class and in PinglunDetail, while GanHuoBean and ContactBean keep it
	 * as an int.
	 */
	public  String getSex() {
		return sex;
	}
	/**
	 * shetuan_id is an int here but a String in ContactBean, so values cannot pass between them
	 * without conversion.
	 */
	public  int getShetuan_id() {
		return shetuan_id;
	}
	public  int getStatus() {
		return status;
	}
	public  String getStructure_name() {
		return structure_name;
	}
	public  String getTitle() {
		return title;
	}
	public  String getUser_img() {
		return user_img;
	}
	public  String getUser_name() {
		return user_name;
	}
	public  void setAdd_time(long add_time) {
		this.add_time = add_time;
	}
	public  void setCai_num(int cai_num) {
		this.cai_num = cai_num;
	}
	public  void setContent(String content) {
		this.content = content;
	}
	public  void setHas_cai(int has_cai) {
		this.has_cai = has_cai;
	}
	public  void setHas_like(int has_like) {
		this.has_like = has_like;
	}
	public  void setImg(ArrayList<String> img) {
		this.img = img;
	}
	public  void setImg_info(String img_info) {
		this.img_info = img_info;
	}
	public  void setLike_num(int like_num) {
		this.like_num = like_num;
	}
	public  void setList(ArrayList<PinglunDetail> list) {
		this.list = list;
	}
	public  void setReview_num(int review_num) {
		this.review_num = review_num;
	}
	public  void setSex(String sex) {
		this.sex = sex;
	}
	public  void setShetuan_id(int shetuan_id) {
		this.shetuan_id = shetuan_id;
	}
	public  void setStatus(int status) {
		this.status = status;
	}
	public  void setStructure_name(String structure_name) {
		this.structure_name = structure_name;
	}
	public  void setTitle(String title) {
		this.title = title;
	}
	public  void setUser_img(String user_img) {
		this.user_img = user_img;
	}
	public  void setUser_name(String user_name) {
		this.user_name = user_name;
	}
	private long add_time;
	private int cai_num;
	private String content;
	private int has_cai;
	private int has_like;
	private ArrayList<String> img;
	private String img_info;
	private int like_num;
	private  ArrayList<PinglunDetail> list;
	private int review_num;
	private String sex;
	private int shetuan_id;
	private int status;
	private String structure_name;
	private String title;
	private String user_img;
	private String user_name;
	
	/**
	 * Each PinglunDetail holds its own ReplyInfo list in reply_info. Nothing links a reply back to
	 * its entry except the values the data carries.
	 */
	public class PinglunDetail{
		
		 
			public  long getAdd_time() {
				return add_time;
			}
			public  String getContent() {
				return content;
			}
			public  int getId() {
				return id;
			}
			/**
			 * is_my is an int flag like has_like, not a boolean.
			 */
			public  int getIs_my() {
				return is_my;
			}
			public  int getPost_id() {
				return post_id;
			}
			/**
			 * Returns the stored reply list itself, so edits made through it change this entry.
			 */
			public  ArrayList<ReplyInfo> getReply_info() {
				return reply_info;
			}
			public  String getSex() {
				return sex;
			}
			public  int getShetuan_id() {
				return shetuan_id;
			}
			public  int getUser_id() {
				return user_id;
			}
			public  String getUser_img() {
				return user_img;
			}
			public  String getUser_name() {
				return user_name;
			}
			public  void setAdd_time(long add_time) {
				this.add_time = add_time;
			}
			public  void setContent(String content) {
				this.content = content;
			}
			public  void setId(int id) {
				this.id = id;
			}
			public  void setIs_my(int is_my) {
				this.is_my = is_my;
			}
			public  void setPost_id(int post_id) {
				this.post_id = post_id;
			}
			public  void setReply_info(ArrayList<ReplyInfo> reply_info) {
				this.reply_info = reply_info;
			}
			public  void setSex(String sex) {
				this.sex = sex;
			}
			public  void setShetuan_id(int shetuan_id) {
				this.shetuan_id = shetuan_id;
			}
			public  void setUser_id(int user_id) {
				this.user_id = user_id;
			}
			public  void setUser_img(String user_img) {
				this.user_img = user_img;
			}
			public  void setUser_name(String user_name) {
				this.user_name = user_name;
			}
			private long add_time;
			private String content;
			private int id;
			private int is_my;
			private int post_id;
			private  ArrayList<ReplyInfo> reply_info;
			private String sex;
			private int shetuan_id;
			private int user_id;
			private String user_img;
			private String user_name;
		
	}
	/**
	 * Each reply keeps both from_user and to_user ids and names, plus review_id and its own id,
	 * all as ints or Strings with no checks.
	 */
	public class ReplyInfo{
		public   long getAdd_time() {
			return add_time;
		}
		public   String getContent() {
			return content;
		}
		public   int getFrom_user_id() {
			return from_user_id;
		}
		public   String getFrom_user_name() {
			return from_user_name;
		}
		public   int getId() {
			return id;
		}
		/**
		 * review_id is an int, the same type as PinglunDetail's id and post_id.
		 */
		public   int getReview_id() {
			return review_id;
		}
		public   int getTo_user_id() {
			return to_user_id;
		}
		public   String getTo_user_name() {
			return to_user_name;
		}
		public   String getUser_img() {
			return user_img;
		}
		public  void setAdd_time(long add_time) {
			this.add_time = add_time;
		}
		public  void setContent(String content) {
			this.content = content;
		}
		public  void setFrom_user_id(int from_user_id) {
			this.from_user_id = from_user_id;
		}
		public  void setFrom_user_name(String from_user_name) {
			this.from_user_name = from_user_name;
		}
		public  void setId(int id) {
			this.id = id;
		}
		public  void setReview_id(int review_id) {
			this.review_id = review_id;
		}
		public  void setTo_user_id(int to_user_id) {
			this.to_user_id = to_user_id;
		}
		public  void setTo_user_name(String to_user_name) {
			this.to_user_name = to_user_name;
		}
		public  void setUser_img(String user_img) {
			this.user_img = user_img;
		}
		private long add_time;
		private String content;
		private int from_user_id;
		private String from_user_name;
		private int id;
		private int review_id;
		private int to_user_id;
		private String to_user_name;
		private String user_img;
		
	}
	
	
	
}
