/*
 * Handles the HTTP reply for one post's detail and a page of its comments, and writes the result
 * into fields of the owning detail activity. onSuccess strips leading byte-order marks, parses a
 * DongtaiDetailBean and branches on its status: 0 means no comments for this page, 1 builds the
 * post header on page one and appends comments, and -1 reports a missing id. The activity's page
 * counter is shared state, and this handler steps it back when a later page comes back empty or
 * the request fails. onFinish stops both refresh indicators and removes the progress dialog.
 */
package com.caltenia.club.activitys;

import android.view.View;

import com.caltenia.club.config.MessageStrings;
import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.util.JsonUtils;
import com.caltenia.club.lib.util.LogUtil;
import com.caltenia.club.model.DongtaiDetailBean;
import com.caltenia.club.model.GanHuoListBean;

class ClubTalkDetailResponseHandler extends AsyncHttpResponseHandler {
	/**
	 * Activity whose list, adapter, refresh layout, views and page counter this handler reads and
	 * changes.
	 */
	final ClubTalkDetail_from_notify_Activity activity;

    ClubTalkDetailResponseHandler(ClubTalkDetail_from_notify_Activity a) {
        activity=a;
	}

	@Override
	public void onStart() {
		LogUtil.debugD("onStart");
	}

	@Override
	public void onFinish() {
		LogUtil.debugD("onFinish");
		activity.refreshLayout.setRefreshing(false);
		activity.refreshLayout.setLoading(false);
		activity.removeProgressDialog();
	}

	@Override
	public void onSuccess(int statusCode, String content) {
		LogUtil.debugD("getDongtail_detail onSuccess = " + content);

		if (null != content) {
			// Loops because a body can start with several U+FEFF marks, so the text handed to the
			// parser starts at the JSON itself.
			if (content != null && content.startsWith("\ufeff")) {  
				while (content.startsWith("\ufeff")) {  
					content = content.substring(1);  
				}  
			}
			
			DongtaiDetailBean bean = JsonUtils.getData(content, DongtaiDetailBean.class);
			
			try {
				// If bean is null, getStatus throws a NullPointerException, which the catch below
				// turns into the data-error toast with load-more switched off.
				switch (bean.getStatus()) {
					case 0:
						if (activity.page > 1) {
							activity.showToast(MessageStrings.noMoreComments);
							// Stepping page back keeps the next load-more request on the page
							// that came back empty.
							activity.page--;
						} else {
							activity.commentList.clear();
							activity.adapter.notifyDataSetChanged();
							activity.showToast(MessageStrings.noDynamicCommentInfo);
						}
						// Both branches of status 0 switch load-more off, so the list stops asking
						// for further pages.
						activity.refreshLayout.setLoadMoreEnable(false);
						break;
					case 1:
						// Only the first page builds the post itself; later pages only append
						// comments.
						if (activity.page == 1) {
							activity.commentList.clear();

							// create post bean
							GanHuoListBean listBean = new GanHuoListBean();
							// GanHuoBean is an inner class, so it needs an enclosing
							// GanHuoListBean instance to be created.
							activity.postBean = listBean.new GanHuoBean();
							try {
								// postId is a string; a non-numeric value throws
								// NumberFormatException, which shows the error toast and closes
								// the activity.
								activity.postBean.setId(Integer.parseInt(activity.postId));
								activity.postBean.setUser_name(bean.getUser_name());
								activity.postBean.setStructure_name(bean.getStructure_name());
								activity.postBean.setUser_img(bean.getUser_img());

								activity.postBean.setHas_cai(bean.getHas_cai());
								activity.postBean.setHas_like(bean.getHas_like());
								activity.postBean.setShetuan_id(bean.getShetuan_id());
								activity.postBean.setTitle(bean.getTitle());
								activity.postBean.setContent(bean.getContent());
								activity.postBean.setReview_num(bean.getReview_num());
								activity.postBean.setLike_num(bean.getLike_num());
								activity.postBean.setCai_num(bean.getCai_num());
								activity.postBean.setAdd_time(bean.getAdd_time());
								activity.postBean.setImg_info(bean.getImg_info());

								// If any setter above throws, showDetail is skipped and the
								// activity closes instead.
								activity.showDetail();
							} catch (Exception e) {
								activity.showToast("数据出错");
								activity.finish();
							}
						}

						// secondaryCommentList is only a staging buffer: its items are copied into
						// commentList and then it is cleared, so it is empty after each page that
						// had comments.
						activity.secondaryCommentList = bean.getList();
						if (activity.secondaryCommentList != null && activity.secondaryCommentList.size() > 0) {
							activity.commentList.addAll(activity.secondaryCommentList);
							activity.adapter.notifyDataSetChanged();
							activity.expandAll();
							activity.secondaryCommentList.clear();
						}

						LogUtil.debugD("newList.size() = " + activity.secondaryCommentList.size());
						LogUtil.debugD("list = " + activity.commentList.size());

						if (activity.commentList == null || activity.commentList.size() == 0) {
							// 没有评论时，添加底部提示视图
							if (activity.listView.getFooterViewsCount() <= 0) {
								// Guarded by the footer count so bottomView is never added twice
								// when several empty pages arrive.
								activity.listView.addFooterView(activity.bottomView);
							}

							activity.headView.setVisibility(View.GONE);
							activity.footView.setVisibility(View.GONE);
						} else {
							// 有评论时，移除底部提示视图
							if (activity.listView.getFooterViewsCount() > 0) {
								activity.listView.removeFooterView(activity.bottomView);
							}
							activity.headView.setVisibility(View.VISIBLE);
							activity.footView.setVisibility(View.VISIBLE);
						}

						// 评论不到5条的时候，不显示加载图标
						if (activity.commentList.size() < 5) {
							// Example: a first page of 3 comments turns load-more off; with 5 or
							// more it keeps its current state.
							activity.refreshLayout.setLoadMoreEnable(false);
						}
						break;
					// Rows already shown on later pages are kept; the list is only emptied when
					// the first page fails.
					case -1:
						activity.showToast(MessageStrings.clubIdEmpty);
						if (activity.page == 1) {
							activity.commentList.clear();
							activity.adapter.notifyDataSetChanged();
						}
						break;
				}
			} catch (Exception ex) {
				ex.printStackTrace();
				activity.showToast(MessageStrings.dataError);
				activity.refreshLayout.setRefreshing(false);
				activity.refreshLayout.setLoading(false);
				activity.refreshLayout.setLoadMoreEnable(false);
			}
		}
	}

	@Override
	public void onFailure(Throwable error, String content) {
		super.onFailure(error, content);
		LogUtil.debugD("onFailure ==>" + error.getMessage());
		activity.showToast(MessageStrings.networkError);
		// Page 1 is left as it is, so the counter never drops below 1 here.
		if (activity.page > 1) {
			activity.page--;
		}
	}
}
