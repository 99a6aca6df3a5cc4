/*
 * Loads one page of comments for the post detail screen into the activity's shared commentList,
 * using activity.page as the page number. Page 1 replaces the list and later pages append to it. A
 * failure or an empty later page lowers page by one. After each successful response the handler
 * chooses between showing the empty footer and showing the head and foot views. onFinish stops
 * both refresh indicators.
 */
package com.caltenia.club.activitys;

import android.view.View;

import com.caltenia.club.config.MessageStrings;
import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.util.JsonUtils;
import com.caltenia.club.lib.util.LogUtil;
import com.caltenia.club.model.DongtaiDetailBean;

/**
 * Handler for one page of post detail comments; it fills the activity's comment list by page
 * and toggles the footer and info views.
 */
class TalkDetailLoadHandler extends AsyncHttpResponseHandler {
	final ClubTalkDetailActivity activity;

	TalkDetailLoadHandler(ClubTalkDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(Throwable arg0, String arg1) {
		super.onFailure(arg0, arg1);
		LogUtil.debugD("onFailure ==>" + arg0.getMessage());
		activity.showToast(MessageStrings.networkError);
		// On a failed later page the counter drops by one, so 3 becomes 2; page 1 is never
		// lowered.
		if (activity.page > 1) {
			activity.page--;
		}
	}

	@Override
	public void onFinish() {

		LogUtil.debugD("onFinish");

		// Both the pull-to-refresh spinner and the load-more indicator are stopped, whichever one
		// started the request.
		activity.refreshLayout.setRefreshing(false);
		activity.refreshLayout.setLoading(false);
		activity.removeProgressDialog();
	}

	@Override
	public void onStart() {

		LogUtil.debugD("onStart");
	}

	@Override
	public void onSuccess(int arg0, String arg1) {

		LogUtil.debugD("getDongtail_detail onSuccess = " + arg1);

		if (arg1 != null) {

			// 去掉返回json中可能包含的\ufeff
			if (null != arg1 && arg1.startsWith("\ufeff")) {
				while (arg1.startsWith("\ufeff"))
					arg1 = arg1.substring(1);
			}

			DongtaiDetailBean bean = JsonUtils.getData(arg1,
					DongtaiDetailBean.class);
			try {
				switch (bean.getStatus()) {
				case 1:
					// Page 1 replaces the list so that a refresh does not duplicate earlier
					// comments.
					if (activity.page == 1) {
						activity.commentList.clear();
					}
					activity.secondaryCommentList = bean.getList();
					if (activity.secondaryCommentList != null
							&& activity.secondaryCommentList.size() > 0) {
						activity.commentList
								.addAll(activity.secondaryCommentList);
						activity.adapter.notifyDataSetChanged();
						activity.expandAll();
						// The temporary list is emptied after its items are copied into
						// commentList, which keeps them.
						activity.secondaryCommentList.clear();
					}
					LogUtil.debugD("newList.size() = "
							+ activity.secondaryCommentList.size());
					LogUtil.debugD("list = " + activity.commentList.size());
					// This counts the whole list, not just the new page: a first page with 3
					// comments turns off load more, but 6 comments keep it on.
					if (activity.commentList.size() < 5) {
						activity.refreshLayout.setLoadMoreEnable(false);
					}

					break;
				case 0:
					// An empty later page means no more comments, so page is stepped back to
					// let the same page be requested again.
					if (activity.page > 1) {
						activity.showToast(MessageStrings.noMoreComments);
						activity.page--;
					} else {
						activity.showToast(MessageStrings.noDynamicCommentInfo);
						if (activity.page == 1) {
							activity.commentList.clear();
							activity.adapter.notifyDataSetChanged();
						}
					}
					// Every status-0 response disables load more, whether it came on page 1 or a
					// later page.
					activity.refreshLayout.setLoadMoreEnable(false);
					break;
				case -1:
					activity.showToast(MessageStrings.clubIdEmpty);
					// For status -1 only a first-page request clears the list; on a later page the
					// comments already shown stay.
					if (activity.page == 1) {
						activity.commentList.clear();
						activity.adapter.notifyDataSetChanged();
					}
					break;
				default:
					break;
				}

				// With no comments, the bottomView footer is added only when the list has no
				// footer, and the head and foot views are hidden; otherwise the footer is removed
				// and both views are shown.
				if (activity.commentList == null
						|| activity.commentList.size() == 0) {

					if (activity.listView.getFooterViewsCount() <= 0) {
						activity.listView
								.addFooterView(activity.bottomView);
					}

					activity.headView.setVisibility(View.GONE);
					activity.footView.setVisibility(View.GONE);
				} else {
					if (activity.listView.getFooterViewsCount() > 0) {
						activity.listView
								.removeFooterView(activity.bottomView);
					}

					activity.headView.setVisibility(View.VISIBLE);
					activity.footView.setVisibility(View.VISIBLE);
				}

			} catch (Exception e) {
				// A null bean or any other exception in the branches ends up here, which shows
				// dataError and stops both indicators; onFinish stops them as well.
				e.printStackTrace();
				activity.showToast(MessageStrings.dataError);
				activity.refreshLayout.setRefreshing(false);
				activity.refreshLayout.setLoading(false);
			}

		}
	}
}
