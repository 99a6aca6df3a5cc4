/*
 * Wraps the club server's HTTP endpoints as static helpers. Each request method copies its
 * arguments into a RequestParams form, writes a debug log line that mirrors the request, and posts
 * it through the caller's AbHttpUtils. Because every request method returns void, results reach
 * the caller only through the AsyncHttpResponseHandler it passes in. Endpoints come either from
 * ApiUrls constants or from full URLs written inline. The photo-upload methods first run each
 * local image through compressImage, which re-encodes files of 512000 bytes or more into a new
 * JPEG temp file from createTempImageUri and returns smaller files unchanged.
 */
package com.caltenia.club.api;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.caltenia.club.config.ApiUrls;
import com.caltenia.club.lib.http.AbHttpUtils;
import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.http.RequestParams;
import com.caltenia.club.lib.util.LogUtil;
import com.caltenia.club.lib.util.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ClubApi {

	/**
	 * Four permission kinds a member can request. applyPower turns the chosen constant into a form
	 * field with the same name and the value "1".
	 */
	public enum PowerType {
		add_active_pre, add_notice_pre, edit_pre, check_pre
	}

	/*
	 * 获得图片的Uri
	 */
	public static Uri createTempImageUri() {
		// The timestamp only has one-second resolution. Two calls in the same second still get
		// distinct files, because File.createTempFile inserts its own generated characters between
		// the prefix and the ".jpg" suffix.
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
				.format(new Date());
		File dest = null;
		try {
			// Creates an empty file in the app's private data directory, named
			// "JPEG_<timestamp>...jpg". compressImage later overwrites it with the compressed
			// bitmap.
			dest = File.createTempFile("JPEG_" + timeStamp, ".jpg", new File(
					"/data/data/com.caltenia.club/"));
		} catch (IOException e) {
			e.printStackTrace();
		}
		return Uri.fromFile(dest);

	}
	/*
	 * 压缩图片uri
	 */
	public static File compressImage(String imageuri) {
		File dest = null;
		String imgpath = Uri.parse(imageuri + "").getPath();
		File f = new File(imgpath);
		// File.length() is 0 for a path that does not exist. Such a path falls through to the else
		// branch and is returned unchanged.
		long fsize = f.length();
		// Only files of 512000 bytes or more are re-encoded. Anything smaller is uploaded as-is.
		if (fsize >= 512000) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// A bounds-only decode fills outWidth and outHeight without allocating pixel memory.
			// This lets the size be read before committing to a full decode.
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(imgpath, options);
			int ih = options.outHeight;
			int iw = options.outWidth;
			// The scale is the square root of how many times larger than 512000 the file is,
			// because halving width and height quarters the pixel count. Example: 2048000 bytes
			// gives 2048000/512000 = 4.0, so sr = 2.0.
			double sr = Math.sqrt(fsize / 512000.0F);
			options.outHeight = (int) (ih / sr);
			options.outWidth = (int) (iw / sr);
			// Adding 0.5 before the int cast rounds to the nearest whole factor. For sr = 2.0 this
			// gives (int) 2.5 = 2, so the image decodes at half width and half height. For a
			// 1000000-byte file, sr is about 1.40, which gives (int) 1.90 = 1, so no downsampling
			// happens. Only the JPEG quality below shrinks such a file.
			options.inSampleSize = (int) (sr + 0.5);
			options.inJustDecodeBounds = false;
			// This second decode is the real one: bounds-only mode is now off, and inSampleSize
			// applies.
			Bitmap bm = BitmapFactory.decodeFile(imgpath, options);
			dest = new File(ClubApi.createTempImageUri().getPath());
			FileOutputStream stream;
			try {
				stream = new FileOutputStream(dest);
				// The output is always JPEG at quality 50, whatever the source format was. The
				// stream is closed only when compress returns without throwing.
				bm.compress(Bitmap.CompressFormat.JPEG, 50, stream);
				stream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			LogUtil.debugD("sss ok" + dest.length());
			// Frees the bitmap's pixel memory once it has been written to the file. Nothing after
			// this point reads bm's pixels.
			if (!bm.isRecycled()) {
				bm.recycle();
			} else {
				File dest1 = new File(ClubApi.createTempImageUri().getPath());
				copyFile(dest, dest1);
				dest = dest1;
			}
		} else {
			// Small files are not copied. The caller receives the very File it passed in, so the
			// upload reads the original image.
			dest = f;
		}
		return dest;
	}

	/**
	 * 我的社团列表
	 * 
	 * @param abHttpUtil
	 * @param handler
	 */
	public static void getMyShetuanList(AbHttpUtils abHttpUtil,
			AsyncHttpResponseHandler handler) {
		LogUtil.debugD("我的社团列表=" + ApiUrls.structurePositionUrl);
		// Sends no form fields at all, only the bare POST to ApiUrls.structurePositionUrl.
		abHttpUtil.post(ApiUrls.structurePositionUrl, handler);
	}

	/**
	 * 根据用户获取用户的社团列表
	 * 
	 * @param abHttpUtil
	 * @param handler
	 */
	public static void getUserShetuanList(AbHttpUtils abHttpUtil,
			String user_id, AsyncHttpResponseHandler handler) {
		RequestParams mParams = new RequestParams();
		// user_id is the only field sent. It selects whose club list the server returns.
		mParams.put("user_id", user_id);
		LogUtil.debugD("我的社团列表=" + ApiUrls.myClubListUrl);
		LogUtil.debugD("user_id=" + user_id);
		abHttpUtil.post(ApiUrls.myClubListUrl, mParams, handler);
	}

	// 权限申请
	public static void applyPower(AbHttpUtils abHttpUtil, String user_id,
			String shetuan_id, PowerType type,
			AsyncHttpResponseHandler handler) {
		RequestParams mParams = new RequestParams();
		mParams.put("shetuan_id", shetuan_id);
		mParams.put("user_id", user_id);
		// The switch covers all four PowerType constants. Exactly one permission flag is added per
		// call, so each call requests a single permission.
		switch (type) {
		case add_active_pre:
			mParams.put("add_active_pre", "1");
			break;
		case add_notice_pre:
			mParams.put("add_notice_pre", "1");
			break;
		case edit_pre:
			mParams.put("edit_pre", "1");
			break;
		case check_pre:
			mParams.put("check_pre", "1");
			break;
		}
		// The logged query shows the enum name as "type". The posted form instead carries the
		// matching flag field set to "1".
		LogUtil.debugD("权限申请接口power_apply=" + ApiUrls.powerApplyUrl
				+ "?shetuan_id=" + shetuan_id + "&user_id=" + user_id
				+ "&type=" + type);
		abHttpUtil.post(ApiUrls.powerApplyUrl, mParams, handler);
	}

	/**
	 * 社团主页接口
	 * 
	 * @param abHttpUtil
	 * @param user_id
	 * @param mShetuanId
	 * @param handler
	 */
	public static void getShetuanHome(AbHttpUtils abHttpUtil, String user_id,
			String mShetuanId, AsyncHttpResponseHandler handler) {
		RequestParams mParams = new RequestParams();
		mParams.put("user_id", user_id);
		mParams.put("shetuan_id", mShetuanId);
		LogUtil.debugD("社团主页=" + ApiUrls.clubInfoUrl);
		LogUtil.debugD("user_id=" + user_id);
		LogUtil.debugD("shetuan_id=" + mShetuanId);
		abHttpUtil.post(ApiUrls.clubInfoUrl, mParams, handler);
	}

	/**
	 * 获取干货列表接口
	 * 
	 * @param abHttpUtil
	 * @param shetuanID
	 * @param user_id
	 * @param page
	 * @param handler
	 */
	public static void getStbPostList(AbHttpUtils abHttpUtil, String shetuanID,
			String user_id, String page, AsyncHttpResponseHandler handler) {
		RequestParams mParams = new RequestParams();
		mParams.put("shetuan_id", shetuanID);
		mParams.put("user_id", user_id);
		// page travels as a String, exactly as given. Nothing here checks that it is numeric or
		// positive.
		mParams.put("page", page);
		LogUtil.debugD("干货列表stb_post_list="
				+ "http://203.0.113.10/shetuantest/index.php/interface4/stb_post_list"
				+ "?user_id=" + user_id
				+ "&shetuan_id=" + shetuanID
				+ "&page=" + page);
		// Posts to a full URL written inline instead of an ApiUrls constant. The same URL text
		// appears in the log line above, so both must be changed together.
		abHttpUtil.post("http://203.0.113.10/shetuantest/index.php/interface4/stb_post_list", mParams,
				handler);
	}

	/**
	 * 阅读状态确认接口
	 * 
	 * @param abHttpUtil
	 * @param notice_id
	 * @param user_id
	 * @param status
	 * @param remark
	 * @param handler
	 */
	public static void checkNoticeRead(AbHttpUtils abHttpUtil,
			String notice_id, String user_id, String status, String remark,
			AsyncHttpResponseHandler handler) {
		RequestParams mParams = new RequestParams();
		// All four fields are sent even when null. How RequestParams treats a null value is
		// decided inside that class.
		mParams.put("notice_id", notice_id);
		mParams.put("user_id", user_id);
		mParams.put("status", status);
		mParams.put("remark", remark);
		LogUtil.debugD("社团通知阅读状态确认接口shetuan_notice_check="
				+ ApiUrls.clubNoticeCheckUrl + "?notice_id=" + notice_id
				+ "&status=" + status + "&notice_id=" + notice_id + "&user_id="
				+ user_id + "&remark=" + remark);
		abHttpUtil.post(ApiUrls.clubNoticeCheckUrl, mParams, handler);
	}

	/**
	 * 更改社团部门职位
	 * 
	 * @param abHttpUtil
	 * @param user_id
	 * @param update_user_id
	 * @param shetuan_id
	 * @param structure_name
	 * @param position_name
	 * @param handler
	 */
	public static void changeShetuanPosition(AbHttpUtils abHttpUtil,
			String user_id, String update_user_id, String shetuan_id,
			String structure_name, String position_name,
			AsyncHttpResponseHandler handler) {
		RequestParams mParams = new RequestParams();
		// user_id and update_user_id are separate fields: the first is the acting user, the second
		// is the member whose department and position change.
		mParams.put("user_id", user_id);
		mParams.put("update_user_id", update_user_id);
		mParams.put("shetuan_id", shetuan_id);
		mParams.put("structure_name", structure_name);
		mParams.put("position_name", position_name);
		LogUtil.debugD("76、修改社团部门职位接口change_shetuan_position="
				+ "http://203.0.113.10/shetuantest/index.php/interface4/change_shetuan_position");
		LogUtil.debugD("user_id=" + user_id);
		LogUtil.debugD("update_user_id=" + update_user_id);
		LogUtil.debugD("shetuan_id=" + shetuan_id);
		LogUtil.debugD("structure_name=" + structure_name);
		LogUtil.debugD("position_name=" + position_name);
		abHttpUtil.post("http://203.0.113.10/shetuantest/index.php/interface4/change_shetuan_position", mParams,
				handler);
	}

	/**
	 * Sends the same seven fields as getNewShetuanList, but posts them to ApiUrls.clubListUrl, and
	 * its log line is labelled as club creation.
	 */
	public static void createShetuanBasic(AbHttpUtils abHttpUtil, String page,
			String name, String user_id, String school_id, String region_id,
			String shetuan_type, String shetuan_style,
			AsyncHttpResponseHandler handler) {
		RequestParams mParams = new RequestParams();
		mParams.put("page", page);
		mParams.put("name", name);
		mParams.put("user_id", user_id);
		mParams.put("school_id", school_id);
		mParams.put("region_id", region_id);
		mParams.put("shetuan_type", shetuan_type);
		mParams.put("shetuan_style", shetuan_style);
		LogUtil.debugD("创建社团=" + ApiUrls.clubListUrl + "?page="
				+ page + "&name=" + name + "&user_id=" + user_id
				+ "&school_id=" + school_id + "&region_id=" + region_id
				+ "&shetuan_type=" + shetuan_type + "&shetuan_style="
				+ shetuan_style);
		abHttpUtil.post(ApiUrls.clubListUrl, mParams, handler);
	}

	/**
	 * 创建社团接口
	 * 
	 * @param abHttpUtil
	 * @param user_id
	 * @param structure
	 * @param position
	 * @param real_name
	 * @param qq
	 * @param weixin
	 * @param name
	 * @param type
	 * @param fengge
	 * @param tuijian_user_no
	 * @param handler
	 */
	public static void createShetuan(AbHttpUtils abHttpUtil, String user_id,
			String structure, String position, String real_name, String qq,
			String weixin, String name, String type, String fengge,
			String tuijian_user_no, AsyncHttpResponseHandler handler) {
		RequestParams mParams = new RequestParams();
		mParams.put("user_id", user_id);
		mParams.put("structure", structure);
		mParams.put("position", position);
		mParams.put("real_name", real_name);
		mParams.put("qq", qq);
		mParams.put("weixin", weixin);
		mParams.put("name", name);
		// Java parameter names and form field names differ here: type is sent as shetuan_type,
		// tuijian_user_no as tuijian_no, and fengge as shetuan_style.
		mParams.put("shetuan_type", type);
		mParams.put("tuijian_no", tuijian_user_no);
		mParams.put("shetuan_style", fengge);
		LogUtil.debugD("创建社团=" + ApiUrls.createClubUrl + "?user_id="
				+ user_id + "&structure=" + structure + "&position=" + position
				+ "&real_name=" + real_name + "&qq=" + qq + "&weixin="
				+ weixin + "&tuijian_no=" + tuijian_user_no + "&name=" + name
				+ "&shetuan_type=" + type + "&shetuan_style=" + fengge);
		abHttpUtil.post(ApiUrls.createClubUrl, mParams, handler);
	}

	/**
	 * 社团修改接口
	 * 
	 * @param abHttpUtil
	 * @param user_id
	 * @param shetuan_id
	 * @param shetuan_type
	 * @param shetuan_style
	 * @param structure
	 * @param position
	 * @param title
	 * @param intro
	 * @param name
	 * @param content
	 * @param college_id
	 * @param school_id
	 * @param handler
	 */
	public static void editShetuan(AbHttpUtils abHttpUtil, String user_id,
			String shetuan_id, String shetuan_type, String shetuan_style,
			String structure, String position, String title, String intro,
			String name, String content, String college_id, String school_id,
			AsyncHttpResponseHandler handler) {
		RequestParams mParams = new RequestParams();
		// All twelve fields are always sent, so the caller must supply every value, not only the
		// ones being changed.
		mParams.put("user_id", user_id);
		mParams.put("shetuan_id", shetuan_id);
		mParams.put("structure", structure);
		mParams.put("shetuan_type", shetuan_type);
		mParams.put("shetuan_style", shetuan_style);
		mParams.put("position", position);
		mParams.put("title", title);
		mParams.put("intro", intro);
		mParams.put("name", name);
		mParams.put("content", content);
		mParams.put("college_id", college_id);
		mParams.put("school_id", school_id);
		LogUtil.debugD("社团修改接口edit_shetuan=" + ApiUrls.editClubUrl
				+ "?shetuan_id=" + shetuan_id + "&user_id=" + user_id
				+ "&structure=" + structure + "&position=" + position
				+ "&title=" + title + "&intro=" + intro + "&name=" + name
				+ "&content=" + content + "&college_id=" + college_id
				+ "&school_id=" + school_id);
		abHttpUtil.post(ApiUrls.editClubUrl, mParams, handler);
	}

	/**
	 * 申请加入社团
	 * 
	 * @param abHttpUtil
	 * @param user_id
	 * @param shetuan_id
	 * @param structure
	 * @param position
	 * @param remark
	 * @param real_name
	 * @param qq
	 * @param weixin
	 * @param birth
	 * @param school_year
	 * @param school
	 * @param class_
	 * @param short_phone
	 * @param college_id
	 * @param handler
	 */
	public static void applyJoinShetuan(AbHttpUtils abHttpUtil,
			String user_id, String shetuan_id, String structure,
			String position, String remark, String real_name, String qq,
			String weixin, String birth, String school_year, String school,
			String class_, String short_phone, String college_id,
			AsyncHttpResponseHandler handler) {
		RequestParams mParams = new RequestParams();
		mParams.put("user_id", user_id);
		mParams.put("shetuan_id", shetuan_id);
		mParams.put("structure", structure);
		mParams.put("position", position);
		mParams.put("remark", remark);
		mParams.put("real_name", real_name);
		mParams.put("qq", qq);
		mParams.put("weixin", weixin);
		mParams.put("birth", birth);
		mParams.put("school_year", school_year);
		mParams.put("school", school);
		mParams.put("short_phone", short_phone);
		// The parameter is named class_ because class is a reserved word in Java. The server still
		// receives the field as "class".
		mParams.put("class", class_);
		mParams.put("college_id", college_id);
		// Only the URL, user_id and shetuan_id are logged. The personal fields sent in this
		// request do not appear in the debug log.
		LogUtil.debugD("申请加入社团接口=" + ApiUrls.joinClubUrl);
		LogUtil.debugD("user_id=" + user_id);
		LogUtil.debugD("shetuan_id=" + shetuan_id);
		abHttpUtil.post(ApiUrls.joinClubUrl, mParams, handler);
	}

	/**
	 * 上传相册图片接口
	 * 
	 * @param mAbHttpUtil
	 * @param userId
	 * @param shetuanId
	 * @param xiangId
	 * @param images
	 * @param handler
	 */
	public static void uploadXiangcheImages(AbHttpUtils mAbHttpUtil,
			String userId, String shetuanId, String xiangId,
			ArrayList<String> images, AsyncHttpResponseHandler handler) {
		RequestParams mParams = new RequestParams();
		mParams.put("user_id", userId);
		mParams.put("shetuan_id", shetuanId);
		mParams.put("xiangche_id", xiangId);

		// With a null or empty list, only the three id fields are posted. The data1 and data2
		// fields are also left out.
		if (images != null && images.size() > 0) {
			// 有图片
			try {
				// data1 holds a fixed text, URL-encoded as UTF-8, so put receives percent-encoded
				// ASCII. data2 is the constant "200". Both are sent only with requests that carry
				// images.
				mParams.put("data1", URLEncoder.encode("中文可处理", "UTF-8"));
				mParams.put("data2", "200");
				// The loop stops at the first entry made only of digits, and skips every entry
				// after it. Example: ["/a.jpg", "12", "/b.jpg"] attaches only img[0]. Indexes
				// start at 0 and follow list positions.
				for (int i = 0; i < images.size() && !(images.get(i) + "").matches("\\d+"); i++) {
					// Each image goes through compressImage first. A large photo is uploaded as a
					// new temp JPEG, a small one as the original file.
					File f = compressImage(images.get(i) + "");
					mParams.put("img[" + i + "]", f);
					LogUtil.debugD("img[" + i + "] = " + images.get(i));
				}
			} catch (Exception e) {
				// Any exception stops attaching further images. The fields and files added so far
				// stay in mParams, and the request below is still posted.
				e.printStackTrace();
			}
		}

		LogUtil.debugD("上传相片upload_xiangche_img="
				+ "http://203.0.113.10/shetuantest/index.php/interface4/upload_xiangche_img"
				+ "?user_id=" + userId
				+ "&xiangche_id=" + xiangId + "&shetuan_id=" + shetuanId);
		// Note that this method receives the client as mAbHttpUtil, not abHttpUtil.
		mAbHttpUtil.post("http://203.0.113.10/shetuantest/index.php/interface4/upload_xiangche_img", mParams, handler);
	}

	/**
	 * 拷贝文件（方法内采用了NIO的FileChannel来操作）
	 * 
	 * @param in
	 *            输入文件
	 * @param out
	 *            输出文件
	 */
	public static void copyFile(File in, File out) {
		FileChannel inChannel = null;
		FileChannel outChannel = null;
		try {
			// Opens a channel on each file. Opening the FileOutputStream creates out if it is
			// missing, or truncates it if it exists.
			inChannel = new FileInputStream(in).getChannel();
			outChannel = new FileOutputStream(out).getChannel();
			// Copies from position 0 for inChannel.size() bytes in one transferFrom call. Failures
			// are only printed, so callers get no error signal.
			outChannel.transferFrom(inChannel, 0, inChannel.size());
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// The finally block closes each channel that was opened. It runs even when opening the
			// second stream or the transfer threw.
			try {
				if (inChannel != null) {
					inChannel.close();
				}
				if (outChannel != null) {
					outChannel.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 我的收藏列表
	 * 
	 * @param abHttpUtil
	 * @param user_id
	 * @param handler
	 */
	public static void getMySavedShetuans(AbHttpUtils abHttpUtil,
			String user_id, AsyncHttpResponseHandler handler) {
		RequestParams mParams = new RequestParams();
		mParams.put("user_id", user_id);
		LogUtil.debugD("我收藏的社团接口my_save_shetuan=" + ApiUrls.mySaveClubUrl);
		LogUtil.debugD("user_id=" + user_id);
		abHttpUtil.post(ApiUrls.mySaveClubUrl, mParams, handler);
	}

	/**
	 * 相片点赞
	 * 
	 * @param mAbHttpUtil
	 * @param userId
	 * @param imgId
	 * @param handler
	 */
	public static void likeImage(AbHttpUtils mAbHttpUtil, String userId,
			String imgId, AsyncHttpResponseHandler handler) {
		RequestParams mParams = new RequestParams();
		mParams.put("user_id", userId);
		mParams.put("img_id", imgId);
		LogUtil.debugD("相片点赞接口img_action="
				+ "http://203.0.113.10/shetuantest/index.php/interface4/img_action"
				+ "?user_id=" + userId + "&img_id="
				+ imgId);
		mAbHttpUtil.post("http://203.0.113.10/shetuantest/index.php/interface4/img_action", mParams, handler);
	}

	/**
	 * Declaring shetuan_id and page final only prevents reassignment inside this method. The
	 * request is built the same way as in the other list methods.
	 */
	public static void getShetuanPosts(AbHttpUtils abHttpUtil,
			final String shetuan_id, final String page, String user_id,
			AsyncHttpResponseHandler handler) {
		RequestParams mParams = new RequestParams();
		mParams.put("shetuan_id", shetuan_id);
		mParams.put("page", page);
		mParams.put("user_id", user_id);
		LogUtil.debugD("社团动态列表post_list="
				+ "http://203.0.113.10/shetuantest/index.php/interface4/post_list");
		LogUtil.debugD("shetuan_id=" + shetuan_id);
		LogUtil.debugD("page=" + page);
		LogUtil.debugD("user_id=" + user_id);
		abHttpUtil.post("http://203.0.113.10/shetuantest/index.php/interface4/post_list", mParams, handler);
	}

	/**
	 * is_user is passed through as given. It is sent alongside user_id and shetuan_id to filter
	 * the album list.
	 */
	public static void getXiangcheList(AbHttpUtils abHttpUtils, String user_id,
			String shetuan_id, String page, String is_user,
			AsyncHttpResponseHandler handler) {
		RequestParams mParams = new RequestParams();
		mParams.put("user_id", user_id);
		mParams.put("page", page);
		mParams.put("shetuan_id", shetuan_id);
		mParams.put("is_user", is_user);
		LogUtil.debugD("社团相册列表接口shetuan_xiangche_list="
				+ "http://203.0.113.10/shetuantest/index.php/interface4/shetuan_xiangche_list"
				+ "?user_id=" + user_id
				+ "&page=" + page + "&shetuan_id=" + shetuan_id + "&is_user="
				+ is_user);
		abHttpUtils.post("http://203.0.113.10/shetuantest/index.php/interface4/shetuan_xiangche_list", mParams, handler);
	}

	/**
	 * to_user_ids is a single String, so the caller must pack any list of recipients into one
	 * value before calling.
	 */
	public static void addShetuanNotice(AbHttpUtils abHttpUtil, String user_id,
			String shetuan_id, String content, String need_reply,
			String to_user_ids, AsyncHttpResponseHandler handler) {
		RequestParams mParams = new RequestParams();
		mParams.put("user_id", user_id);
		mParams.put("shetuan_id", shetuan_id);
		mParams.put("content", content);
		mParams.put("need_reply", need_reply);
		mParams.put("to_user_ids", to_user_ids);
		LogUtil.debugD("发布社团通知接口add_shetuan_notice=" + ApiUrls.addClubNoticeUrl
				+ "?shetuan_id=" + shetuan_id + "&user_id=" + user_id
				+ "&content=" + content + "&need_reply=" + need_reply
				+ "&to_user_ids=" + to_user_ids);
		abHttpUtil.post(ApiUrls.addClubNoticeUrl, mParams, handler);
	}

	/**
	 * 获取新社团列表
	 * 
	 * @param abHttpUtil
	 * @param page
	 * @param name
	 * @param user_id
	 * @param school_id
	 * @param region_id
	 * @param shetuan_type
	 * @param shetuan_style
	 * @param handler
	 */
	public static void getNewShetuanList(AbHttpUtils abHttpUtil, String page,
			String name, String user_id, String school_id, String region_id,
			String shetuan_type, String shetuan_style,
			AsyncHttpResponseHandler handler) {
		// The fields match createShetuanBasic, but they go to the inline shetuan_list2 URL, which
		// the log line describes as a list where the user's own clubs come first.
		RequestParams mParams = new RequestParams();
		mParams.put("page", page);
		mParams.put("name", name);
		mParams.put("user_id", user_id);
		mParams.put("school_id", school_id);
		mParams.put("region_id", region_id);
		mParams.put("shetuan_type", shetuan_type);
		mParams.put("shetuan_style", shetuan_style);
		LogUtil.debugD("新社团列表 自己加入的社团排前面shetuan_list2="
				+ "http://203.0.113.10/shetuantest/index.php/interface4/shetuan_list2"
				+ "?page=" + page + "&name="
				+ name + "&user_id=" + user_id + "&school_id=" + school_id
				+ "&region_id=" + region_id + "&shetuan_type=" + shetuan_type
				+ "&shetuan_style=" + shetuan_style);
		abHttpUtil.post("http://203.0.113.10/shetuantest/index.php/interface4/shetuan_list2", mParams, handler);
	}

	/**
	 * 创建相册
	 * 
	 * @param abHttpUtil
	 * @param user_id
	 * @param shetuan_id
	 * @param name
	 * @param images
	 * @param handler
	 */
	public static void createXiangche(AbHttpUtils abHttpUtil, String user_id,
			String shetuan_id, String name, ArrayList<String> images,
			AsyncHttpResponseHandler handler) {
		RequestParams mParams = new RequestParams();
		mParams.put("user_id", user_id);
		mParams.put("shetuan_id", shetuan_id);
		mParams.put("name", name);
		// Same image pattern as uploadXiangcheImages, with name in place of xiangche_id. An empty
		// or null list creates the album with no photos and no data1 or data2 fields.
		if (images != null && images.size() > 0) {
			// 有图片
			try {
				mParams.put("data1", URLEncoder.encode("中文可处理", "UTF-8"));
				mParams.put("data2", "200");
				// As in uploadXiangcheImages, the first digits-only entry ends the loop, and later
				// entries are not attached.
				for (int i = 0; i < images.size() && !(images.get(i) + "").matches("\\d+"); i++) {
					File f = compressImage(images.get(i) + "");
					mParams.put("img[" + i + "]", f);
					LogUtil.debugD("img[" + i + "] = " + images.get(i));
				}
			} catch (Exception e) {
				// A failure while compressing or attaching is printed only. The album request is
				// still posted with whatever files were attached before it.
				e.printStackTrace();
			}
		}

		LogUtil.debugD("创建相册create_xiangche="
				+ "http://203.0.113.10/shetuantest/index.php/interface4/create_xiangche"
				+ "?user_id="
				+ user_id + "&shetuan_id=" + shetuan_id + "&name=" + name);
		abHttpUtil.post("http://203.0.113.10/shetuantest/index.php/interface4/create_xiangche", mParams, handler);
	}

	public static void getShetuanTypes(AbHttpUtils abHttpUtil, String type,
			AsyncHttpResponseHandler handler) {
		RequestParams mParams = new RequestParams();
		// The single type value chooses what the shared ApiUrls.clubTypeUrl endpoint returns, per
		// its log label: club types or organising units.
		mParams.put("type", type);
		LogUtil.debugD("获取社团类型或组织单位接口get_shetuan_type="
				+ ApiUrls.clubTypeUrl + "?type=" + type);
		abHttpUtil.post(ApiUrls.clubTypeUrl, mParams, handler);
	}

	public static void searchShetuanByNo(AbHttpUtils abHttpUtil,
			String user_id, String shetuan_no, AsyncHttpResponseHandler handler) {
		RequestParams mParams = new RequestParams();
		mParams.put("user_id", user_id);
		// Looks a club up by its club number rather than by shetuan_id. user_id is sent alongside
		// it.
		mParams.put("shetuan_no", shetuan_no);
		LogUtil.debugD("加入社团时按社团号搜索社团=" + ApiUrls.searchClubUrl);
		LogUtil.debugD("shetuan_no=" + shetuan_no);
		abHttpUtil.post(ApiUrls.searchClubUrl, mParams, handler);
	}

	public static void reportShetuan(AbHttpUtils abHttpUtil, String shetuan_id,
			String user_id, String remark, AsyncHttpResponseHandler handler) {
		RequestParams mParams = new RequestParams();
		mParams.put("shetuan_id", shetuan_id);
		mParams.put("user_id", user_id);
		// remark carries the report text. It is sent as given, even when null or empty.
		mParams.put("remark", remark);
		LogUtil.debugD("举报社团接口=" + ApiUrls.reportClubUrl
				+ "?shetuan_id=" + shetuan_id + "&user_id=" + user_id
				+ "&remark=" + remark);
		abHttpUtil.post(ApiUrls.reportClubUrl, mParams, handler);
	}

	public static void reviewShetuanMember(AbHttpUtils abHttpUtil,
			String user_id, String user_list_id, String action, String active,
			String remark, String structure_name, String position_name,
			AsyncHttpResponseHandler handler) {
		RequestParams mParams = new RequestParams();
		mParams.put("user_id", user_id);
		mParams.put("user_list_id", user_list_id);
		mParams.put("action", action);
		mParams.put("active", active);
		mParams.put("remark", remark);
		// The two name fields are added only when StringUtils.isEmpty2 reports them non-empty. A
		// review that leaves department and position blank therefore omits these keys entirely.
		if (!StringUtils.isEmpty2(structure_name)) {
			mParams.put("structure_name", structure_name);
		}
		if (!StringUtils.isEmpty2(position_name)) {
			mParams.put("position_name", position_name);
		}

		// Unlike the form above, the log always prints structure_name and position_name, including
		// empty values.
		LogUtil.debugD("社团成员审核shetuan_user_dochec="
				+ ApiUrls.clubUserDoCheckUrl + "?user_id=" + user_id
				+ "&user_list_id=" + user_list_id + "&action=" + action
				+ "&active=" + active + "&remark=" + remark + "&structure_name="
				+ structure_name + "&position_name=" + position_name);
		abHttpUtil.post(ApiUrls.clubUserDoCheckUrl, mParams, handler);
	}

	/**
	 * 获取某个学校下的学院
	 * 
	 * @param abHttpUtil
	 * @param school_id
	 * @param handler
	 */
	public static void getColleges(AbHttpUtils abHttpUtil, String school_id,
			AsyncHttpResponseHandler handler) {
		RequestParams mParams = new RequestParams();
		// school_id is the only field. It selects the school whose colleges the inline get_college
		// URL lists.
		mParams.put("school_id", school_id);
		LogUtil.debugD("获取学院列表接口get_college="
				+ "http://203.0.113.10/shetuantest/index.php/interface4/get_college"
				+ "?school_id=" + school_id);
		abHttpUtil.post("http://203.0.113.10/shetuantest/index.php/interface4/get_college", mParams, handler);
	}

	/**
	 * 获取当前用户的权限
	 * 
	 * @param abHttpUtil
	 * @param shetuan_id
	 * @param user_id
	 * @param handler
	 */
	public static void getMyPower(AbHttpUtils abHttpUtil, String shetuan_id,
			String user_id, AsyncHttpResponseHandler handler) {
		RequestParams mParams = new RequestParams();
		// Sends both ids so the server can report this user's permissions in this one club. The
		// reply arrives only through handler.
		mParams.put("shetuan_id", shetuan_id);
		mParams.put("user_id", user_id);
		LogUtil.debugD("获取自己的权限接口get_my_power=" + ApiUrls.myPowerUrl
				+ "?shetuan_id=" + shetuan_id + "&user_id=" + user_id);
		abHttpUtil.post(ApiUrls.myPowerUrl, mParams, handler);
	}

	/**
	 * 获得学校列表
	 * 
	 * @param abHttpUtil
	 * @param city_id
	 * @param school_id
	 * @param keyword
	 * @param handler
	 */
	public static void getSchools(AbHttpUtils abHttpUtil, String city_id,
			String school_id, String keyword, AsyncHttpResponseHandler handler) {
		RequestParams mParams = new RequestParams();
		mParams.put("city_id", city_id);
		mParams.put("school_id", school_id);
		// The keyword parameter is sent under the field name school_name. city_id and school_id
		// are sent alongside it, even when null.
		mParams.put("school_name", keyword);
		LogUtil.debugD("获取学校接口get_school=" + ApiUrls.schoolListUrl + "?city_id="
				+ city_id + "&school_id=" + school_id + "&school_name="
				+ keyword);
		abHttpUtil.post(ApiUrls.schoolListUrl, mParams, handler);
	}

	/**
	 * shetuan_tasks社团任务
	 * 
	 * @param abHttpUtil
	 * @param shetuan_id
	 * @param handler
	 */
	public static void getShetuanTasks(AbHttpUtils abHttpUtil, String shetuan_id,
			AsyncHttpResponseHandler handler) {
		RequestParams mParams = new RequestParams();
		// Any exception from building or posting is printed and swallowed. If that happens, the
		// caller gets no signal from this method that the request was not made.
		try {
			mParams.put("shetuan_id", shetuan_id);
			LogUtil.debugD("社团任务接口shetuan_task=" + ApiUrls.clubTaskUrl
					+ "?shetuan_id=" + shetuan_id);
			abHttpUtil.post(ApiUrls.clubTaskUrl, mParams, handler);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 单个社团通知详情
	 * 
	 * @param abHttpUtil
	 * @param shetuan_id
	 * @param notice_id
	 * @param handler
	 */
	public static void getShetuanNoticeInfo(AbHttpUtils abHttpUtil,
			String shetuan_id, String notice_id,
			AsyncHttpResponseHandler handler) {
		RequestParams mParams = new RequestParams();
		mParams.put("shetuan_id", shetuan_id);
		// Both ids are required to identify the notice. notice_id alone is not sent on its own.
		mParams.put("notice_id", notice_id);
		LogUtil.debugD("获取社团通知详情接口get_shetuan_notice_info="
				+ ApiUrls.clubNoticeInfoUrl + "?shetuan_id=" + shetuan_id
				+ "&notice_id=" + notice_id);
		abHttpUtil.post(ApiUrls.clubNoticeInfoUrl, mParams, handler);
	}

	/**
	 * 添加学校
	 * 
	 * @param abHttpUtil
	 * @param user_id
	 * @param region_id
	 * @param school_name
	 * @param handler
	 */
	public static void addSchool(AbHttpUtils abHttpUtil, String user_id,
			String region_id, String school_name,
			AsyncHttpResponseHandler handler) {
		RequestParams mParams = new RequestParams();
		// region_id places the new school. user_id records who added it.
		mParams.put("user_id", user_id);
		mParams.put("region_id", region_id);
		mParams.put("school_name", school_name);
		LogUtil.debugD("学校添加add_school=" + ApiUrls.addSchoolUrl
				+ "?user_id=" + user_id + "&region_id=" + region_id
				+ "&school_name=" + school_name);
		abHttpUtil.post(ApiUrls.addSchoolUrl, mParams, handler);
	}

	/**
	 * 退出社团接口
	 * 
	 * @param abHttpUtil
	 * @param user_id
	 * @param shetuan_id
	 * @param handler
	 */
	public static void exitShetuan(AbHttpUtils abHttpUtil, String user_id,
			String shetuan_id, AsyncHttpResponseHandler handler) {
		RequestParams mParams = new RequestParams();
		// Only the two ids are sent. No reason or confirmation field goes with the exit request.
		mParams.put("shetuan_id", shetuan_id);
		mParams.put("user_id", user_id);
		LogUtil.debugD("申请退出社团exit_shetuan=" + ApiUrls.exitClubUrl
				+ "?shetuan_id=" + shetuan_id + "&user_id=" + user_id);
		abHttpUtil.post(ApiUrls.exitClubUrl, mParams, handler);
	}

	/**
	 * 我的社团通知列表
	 * 
	 * @param abHttpUtil
	 * @param user_id
	 * @param shetuan_id
	 * @param page
	 * @param handler
	 */
	public static void getMyShetuanNoticeList(AbHttpUtils abHttpUtil,
			String user_id, String shetuan_id, String page,
			AsyncHttpResponseHandler handler) {
		RequestParams mParams = new RequestParams();
		mParams.put("user_id", user_id);
		mParams.put("shetuan_id", shetuan_id);
		// page is passed as a String for paging through the notice list.
		mParams.put("page", page);
		LogUtil.debugD("我的社团通知列表接口my_shetuan_notice_list="
				+ ApiUrls.myClubNoticeListUrl + "?shetuan_id=" + shetuan_id
				+ "&user_id=" + user_id + "&page=" + page);
		abHttpUtil.post(ApiUrls.myClubNoticeListUrl, mParams, handler);
	}

	/**
	 * 待审核成员
	 * 
	 * @param abHttpUtil
	 * @param user_id
	 * @param shetuan_id
	 * @param handler
	 */
	public static void getMemberCheckList(AbHttpUtils abHttpUtil,
			String user_id, String shetuan_id, AsyncHttpResponseHandler handler) {
		RequestParams mParams = new RequestParams();
		// Returns members waiting for review. reviewShetuanMember then acts on individual entries
		// from this list.
		mParams.put("shetuan_id", shetuan_id);
		mParams.put("user_id", user_id);
		LogUtil.debugD("代审核成员列表shetuan_user_check=" + ApiUrls.clubUserCheckUrl
				+ "?shetuan_id=" + shetuan_id + "&user_id=" + user_id);
		abHttpUtil.post(ApiUrls.clubUserCheckUrl, mParams, handler);

	}

	public static void disbandShetuan(AbHttpUtils abHttpUtil, String user_id,
			String shetuan_id, String action, AsyncHttpResponseHandler handler) {
		RequestParams mParams = new RequestParams();
		mParams.put("shetuan_id", shetuan_id);
		mParams.put("user_id", user_id);
		// action is forwarded verbatim. Its accepted values are decided by the server endpoint,
		// not checked here.
		mParams.put("action", action);
		LogUtil.debugD("社团解散接口shetuan_over=" + ApiUrls.clubOverUrl
				+ "?shetuan_id=" + shetuan_id + "&user_id=" + user_id
				+ "&action=" + action);
		abHttpUtil.post(ApiUrls.clubOverUrl, mParams, handler);

	}

	public static void getRecommendedShetuans(AbHttpUtils abHttpUtil,
			String shetuan_id, String page, AsyncHttpResponseHandler handler) {
		RequestParams mParams = new RequestParams();
		// Paged by page. No user id is sent, so the list depends only on shetuan_id.
		mParams.put("page", page);
		mParams.put("shetuan_id", shetuan_id);
		LogUtil.debugD("社团推荐的社团列表shetuan_tuijian_shetuan="
				+ "http://203.0.113.10/shetuantest/index.php/interface4/shetuan_tuijian_shetuan"
				+ "?shetuan_id=" + shetuan_id
				+ "&page=" + page);
		abHttpUtil.post("http://203.0.113.10/shetuantest/index.php/interface4/shetuan_tuijian_shetuan", mParams, handler);
	}

	public static void transferShetuan(AbHttpUtils abHttpUtil, String user_id,
			String new_user_id, String shetuan_id,
			AsyncHttpResponseHandler handler) {
		RequestParams mParams = new RequestParams();
		// user_id is the current owner and new_user_id the member who receives the club. Both go
		// with shetuan_id in one request.
		mParams.put("user_id", user_id);
		mParams.put("new_user_id", new_user_id);
		mParams.put("shetuan_id", shetuan_id);
		LogUtil.debugD("社团转让接口shetuan_change=" + ApiUrls.clubChangeUrl
				+ "?user_id=" + user_id + "&new_user_id=" + new_user_id
				+ "&shetuan_id=" + shetuan_id);
		abHttpUtil.post(ApiUrls.clubChangeUrl, mParams, handler);

	}

	public static void getMyRecommendedShetuans(AbHttpUtils abHttpUtil,
			String user_id, String page, AsyncHttpResponseHandler handler) {
		RequestParams mParams = new RequestParams();
		// Lists the clubs this user recommended, paged by page, through an inline URL.
		mParams.put("user_id", user_id);
		mParams.put("page", page);
		LogUtil.debugD("我推荐的社团列表my_tuijian_shetuan="
				+ "http://203.0.113.10/shetuantest/index.php/interface4/my_tuijian_shetuan"
				+ "?user_id=" + user_id
				+ "&page=" + page);
		abHttpUtil.post("http://203.0.113.10/shetuantest/index.php/interface4/my_tuijian_shetuan", mParams, handler);

	}

	/**
	 * 获取某个相册下的图片列表
	 * 
	 * @param abHttpUtils
	 * @param user_id
	 * @param xiangche_id
	 * @param page
	 * @param handler
	 */
	public static void getXiangcheImages(AbHttpUtils abHttpUtils,
			String user_id, String xiangche_id, String page,
			AsyncHttpResponseHandler handler) {
		RequestParams mParams = new RequestParams();
		mParams.put("user_id", user_id);
		mParams.put("page", page);
		// page pages through the images of the single album given by xiangche_id.
		mParams.put("xiangche_id", xiangche_id);
		LogUtil.debugD("相册图片列表接口xiangche_img_list="
				+ "http://203.0.113.10/shetuantest/index.php/interface4/xiangche_img_list"
				+ "?user_id=" + user_id
				+ "&xiangche_id=" + xiangche_id + "&page=" + page);
		abHttpUtils.post("http://203.0.113.10/shetuantest/index.php/interface4/xiangche_img_list", mParams, handler);

	}

	/**
	 * 修改社团LOGO接口
	 * 
	 * @param mAbHttpUtils
	 * @param user_id
	 * @param shetuan_id
	 * @param imgPath
	 * @param handler
	 */
	public static void editShetuanLogo(AbHttpUtils mAbHttpUtils, String user_id,
			String shetuan_id, String imgPath, AsyncHttpResponseHandler handler) {
		RequestParams mParams = new RequestParams();
		// With an empty path, per StringUtils.isEmpty2, nothing is posted and handler is never
		// used. The id fields are added only inside this branch.
		if (!StringUtils.isEmpty2(imgPath)) {
			try {
				mParams.put("data1", URLEncoder.encode("中文可处理", "UTF-8"));
				mParams.put("data2", "200");
				// The logo is compressed the same way as album photos. An image under 512000 bytes
				// is uploaded as the original file.
				mParams.put("img", compressImage(imgPath));
				mParams.put("user_id", user_id);
				mParams.put("shetuan_id", shetuan_id);
				LogUtil.debugD("修改社团LOGO接口edit_logo=" + ApiUrls.editLogoUrl
						+ "?user_id=" + user_id + "&shetuan_id=" + shetuan_id
						+ "&img=" + imgPath);
				mAbHttpUtils.post(ApiUrls.editLogoUrl, mParams, handler);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		}
	}

}
