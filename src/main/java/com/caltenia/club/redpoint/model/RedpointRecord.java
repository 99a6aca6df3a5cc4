/*
 * ORM entity that the annotation mapper binds to redpoint_record_table, one field per column, with
 * recordId as the @Id key on _id. RedpointRecordDao reads and writes these rows, and its filters
 * name the user_id and type columns and any other column passed as a field name. Most columns are
 * public fields with setters, while noticeContent and needReply are set by direct field access.
 */
package com.caltenia.club.redpoint.model;

import com.caltenia.club.lib.db.orm.annotation.Column;
import com.caltenia.club.lib.db.orm.annotation.Id;
import com.caltenia.club.lib.db.orm.annotation.Table;

@Table(name = "redpoint_record_table")
public class RedpointRecord {

		public int getType() {
			return type;
		}

		@Id
		@Column(name = "_id")
		private int recordId;
		@Column(name = "time")
		public long time;
		@Column(name = "type")
		public int type;
		@Column(name = "h_user")
		public String hUser;
		@Column(name = "user_id")
		public int userId;
		@Column(name = "msg")
		public String msg;
		/**
		 * Column name usable as the field argument of RedpointRecordDao.countByField, for example
		 * with value "0".
		 */
		@Column(name = "nosee")
		public int nosee;
		@Column(name = "shetuan_id")
		public String shetuanId;
		@Column(name = "active_id")
		public String activeId;
		@Column(name = "post_id")
		public String postId;
		@Column(name = "notice_id")
		public String noticeId;
		@Column(name = "notice_content")
		public String noticeContent;
		@Column(name = "need_reply")
		public int needReply;

		public String getShetuanId() {
			return shetuanId;
		}

		public void setType(int type) {
			this.type = type;
		}

		public void setNosee(int nosee) {
			this.nosee = nosee;
		}

		public void setTime(long time) {
			this.time = time;
		}

		public void setHUser(String hUser) {
			this.hUser = hUser;
		}

		public void setMsg(String msg) {
			this.msg = msg;
		}

		public String getActiveId() {
			return activeId;
		}

		public void setUserId(int userId) {
			this.userId = userId;
		}

		public void setShetuanId(String shetuanId) {
			this.shetuanId = shetuanId;
		}

		public void setActiveId(String activeId) {
			this.activeId = activeId;
		}

		public void setPostId(String postId) {
			this.postId = postId;
		}

		public void setNoticeId(String noticeId) {
			this.noticeId = noticeId;
		}

		/**
		 * Lists every mapped column by its table name except nosee, under the prefix
		 * RedpointRecordTable.
		 */
		@Override
		public String toString() {
			return "RedpointRecordTable [_id=" + recordId + ", time=" + time + ", type=" + type + ", h_user=" + hUser
					+ ", user_id=" + userId + ", msg=" + msg + ", shetuan_id=" + shetuanId + ", active_id=" + activeId
					+ ", post_id=" + postId + ", notice_id=" + noticeId + ", notice_content=" + noticeContent
					+ ", need_reply=" + needReply + "]";
		}
		
}
