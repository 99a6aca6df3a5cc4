/*
 * Builds form parameters for club posts, reviews and replies and posts each to its own server
 * endpoint, passing the caller's response handler straight through. The methods share no state and
 * can be called in any order. Each returns at once, and results arrive only through the handler.
 * deleteItem reads its endpoint addresses from the url config class, while the other methods use
 * fixed addresses; addPost is the one method that can attach files.
 */
package com.caltenia.club.api;

import com.caltenia.club.config.url;
import com.caltenia.club.lib.http.AbHttpUtils;
import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.http.RequestParams;
import com.caltenia.club.lib.util.LogUtil;

import java.io.File;
import java.net.URLEncoder;

/**
 * 社团动态及社团评论
 *
 */
public class GCHttpApi {
	
	

		public enum DeleteType {
			delelte_post_for_post_id,
			delete_review_for_review_id,
			delete_active_post_for_post_id,
			delete_active_review_for_review_id;
		}

	/**
	 * The same id string is sent under post_id for the two post cases and under review_id for the
	 * two review cases. A null deleteType throws NullPointerException and nothing is sent.
	 */
	public static void deleteItem(AbHttpUtils util , String strCommentId, DeleteType deleteType,AsyncHttpResponseHandler response){
		RequestParams params = new RequestParams();
		switch (deleteType) {
		case delelte_post_for_post_id :
			LogUtil.debugD("删除社团动态接口delete_post=" + url.deletePostUrl);
			LogUtil.debugD("post_id=" + strCommentId);
			params.put("post_id", strCommentId);
			util.post(url.deletePostUrl, params, response);
			break;
		case delete_review_for_review_id:
			LogUtil.debugD("2删除社团评论接口delete_review=" + url.deleteReviewUrl);
			LogUtil.debugD("review_id=" + strCommentId);
			params.put("review_id", strCommentId);
			util.post(url.deleteReviewUrl, params, response);
			break;
		case delete_active_post_for_post_id:
			LogUtil.debugD("删除活动动态接口delete_active_post=" + url.deleteActivePostUrl);
			LogUtil.debugD("post_id=" + strCommentId);
			params.put("post_id", strCommentId);
			util.post(url.deleteActivePostUrl, params, response);
			break;
		case delete_active_review_for_review_id:
			LogUtil.debugD("删除活动评论接口delete_active_review=" + url.deleteActiveReviewUrl);
			LogUtil.debugD("review_id=" + strCommentId);
			params.put("review_id", strCommentId);
			util.post(url.deleteActiveReviewUrl, params, response);
			break;
		}
		
		
	}
	/**
	 * 获取社团动态评论列表接口
	 *
	 */
	public static void getReviewList(AbHttpUtils util, String page, String postId , 
			AsyncHttpResponseHandler response){
		RequestParams params = new RequestParams();
		// String.valueOf on a String resolves to the Object overload, so a null postId or page is
		// sent as the text "null" rather than left out.
		params.put("post_id", String.valueOf(postId));
		params.put("page", String.valueOf(page));
		LogUtil.debugD("社团动态评论列表post_review_list=http://203.0.113.19/shetuantest/index.php/interface4/post_review_list");
		LogUtil.debugD("post_id=" + postId);
		LogUtil.debugD("page=" + page);
		util.post("http://203.0.113.19/shetuantest/index.php/interface4/post_review_list", params, response);
	}
	/**
	 * 
	 *发表评论接口
	 */
	public static void addReview(AbHttpUtils util, String strPostId ,String strShetuanId,
			              String strUserId , String strContent,
			              AsyncHttpResponseHandler response){
		// All four fields are sent as given, with no check for null or empty content.
		RequestParams params = new RequestParams();
		params.put("post_id", strPostId);
		params.put("shetuan_id", strShetuanId);
		params.put("user_id", strUserId);
		params.put("content", strContent);
		LogUtil.debugD("发表评论接口add_review=http://203.0.113.19/shetuantest/index.php/interface4/add_review");
		LogUtil.debugD("post_id=" +strPostId);
		LogUtil.debugD("shetuan_id="+strShetuanId);
		LogUtil.debugD("user_id="+strUserId);
		LogUtil.debugD("content="+strContent);
		util.post("http://203.0.113.19/shetuantest/index.php/interface4/add_review", params, response);
	}
	/**
	 * 发表社团动态
	 *动态中可添加图片，上传图片使用add_post接口
	 */
   public static void addPost(AbHttpUtils util, String strShetuanId,String strUserId, String strContent
   ,String[] url_imgs,AsyncHttpResponseHandler response){
	    LogUtil.debugD("发表社团动态add_post=http://203.0.113.19/shetuantest/index.php/interface4/add_post");
	    LogUtil.debugD("shetuan_id" + strShetuanId);
	    LogUtil.debugD("content=" +strContent);
	    RequestParams params = new RequestParams();
	    params.put("shetuan_id", strShetuanId);
		params.put("user_id", strUserId);
		params.put("content", strContent);
		// Images are optional: with a null or empty array, only shetuan_id, user_id and content
		// are posted.
		if (url_imgs != null && url_imgs.length > 0) {
			try {
				params.put("data1",  URLEncoder.encode("中文可处理","UTF-8"));
				params.put("data2", "200");
				// Each path goes through ClubApi.compressImage, and the returned File is attached
				// under an indexed key, so three paths give img[0], img[1] and img[2].
				for (int i = 0; i < url_imgs.length; i++) {
					File myfile = ClubApi.compressImage(url_imgs[i]);
					params.put("img[" + i + "]", myfile);
					LogUtil.debugD("img[" + i + "] = " + url_imgs[i]);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
	    }
	    util.post("http://203.0.113.19/shetuantest/index.php/interface4/add_post", params, response);
   }
   /**
    * 
    *发表回复接口
    */
   public static void reply(AbHttpUtils util, String strReviewId,String strFromUserId, String strToUserId, 
		   String strContent,
		   AsyncHttpResponseHandler response){
	   LogUtil.debugD("发表回复接口reply=http://203.0.113.19/shetuantest/index.php/interface4/reply");
	   LogUtil.debugD("review_id=" + strReviewId);
	   LogUtil.debugD("from_user_id=" +strFromUserId);
	   LogUtil.debugD("to_user_id=" +strToUserId);
	   LogUtil.debugD("content="+strContent);
	   // All four values are posted as given under the keys below, and none is checked for null or
	   // empty.
	   RequestParams params = new RequestParams();
	   params.put("review_id", strReviewId);
	   params.put("from_user_id", strFromUserId);
	   params.put("to_user_id", strToUserId);
	   params.put("content", strContent);
	   util.post("http://203.0.113.19/shetuantest/index.php/interface4/reply", params, response);
   }
   
	
 
}
