/*
 * Loads one page of an activity's comments into the detail screen's shared pinlunList, then tells
 * its adapter to redraw. The screen's pageIndex picks the mode. Page 1 rebuilds the list: an
 * optional hot-comments title row and hot comments come first, then an all-comments title row and
 * the ordinary comments. Later pages only append. Failures and empty later pages step pageIndex
 * back by one, and hasMore is raised in onStart and cleared in onFinish.
 */
package com.caltenia.club.activitys;

import com.caltenia.club.config.AppConfig;
import com.caltenia.club.config.MessageStrings;
import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.util.JsonUtils;
import com.caltenia.club.lib.util.LogUtil;
import com.caltenia.club.model.ActivePinlunListBean;
import com.caltenia.club.model.ActivePinlunListBean.ActivePinlunBean;

import java.util.List;

/**
 * 
 * 描述：获取活动评论列表网络请求处理类
 */
class ActiveDetailCommentHandler extends AsyncHttpResponseHandler {

	final ActiveDetailActivity activity;

	ActiveDetailCommentHandler(ActiveDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(Throwable error, String content) {
		super.onFailure(error, content);
		LogUtil.debugD("onFailure ==>" + error.getMessage());
		// Steps pageIndex back, for example from 3 to 2, the same step that the empty-page and
		// non-1-status branches take.
		activity.pageIndex--;
		activity.showToast(MessageStrings.networkError);
	}

	@Override
	public void onFinish() {
		LogUtil.debugD("onFinish");

		activity.refreshLayout.setRefreshing(false);
		activity.refreshLayout.setLoading(false);
		activity.removeProgressDialog();
		activity.hasMore = false;
	}

	@Override
	public void onStart() {
		LogUtil.debugD("onStart");
		activity.hasMore = true;
	}

	@Override
	public void onSuccess(int statusCode, String response) {
		LogUtil.debugD("getDongtail_detail onSuccess = " + response);
		if (response != null) {
			if(response !=null && response.startsWith("\ufeff")){
				while(response.startsWith("\ufeff"))
					response = response.substring(1);
			}
			// An empty-string reply_info is turned into null before parsing; both the check and
			// the pattern match only the form with no space after the colon.
			if(response.contains("\"reply_info\":\"\"") ){
				response = response.replaceAll("\"reply_info\":\""+ "\"", "\"reply_info\":"+ "null");
			}
			// The same applies to reply_list: an empty string is turned into null so the bean parses.
			if(response.contains("\"reply_list\": \"\"")){
				response = response.replaceAll("\"reply_list\": \""+ "\"", "\"reply_list\":"+ "null");
			}

			// If getData returns null, getStatus throws NullPointerException, which the catch
			// below absorbs, so nothing on screen changes.
			ActivePinlunListBean bean = JsonUtils.getData(response, ActivePinlunListBean.class);
			
			try {
				switch (bean.getStatus()) {
				case 1:
					if(activity.pageIndex>1){
						List<ActivePinlunBean> beanList = bean.getList();
						if(beanList!=null && beanList.size()>0){
							activity.pinlunList.addAll(beanList);
						}else{
							activity.pageIndex--;
							activity.refreshLayout.setLoadMoreEnable(false);
							activity.refreshLayout.setLoading(false);
						}
					}else{
						activity.pinlunList.clear();
						List<ActivePinlunBean> hotBeanList = bean.getList2();
						//如果有热门评论，插入热门评论标题和热门评论
						if(hotBeanList!=null && hotBeanList.size() > 0){
							// Title rows are beans that carry only a caption and a marker active
							// id, so they sit in the same list as real comments.
							ActivePinlunBean rmplBean = bean.new ActivePinlunBean();
							rmplBean.setContent("热门评论");
							rmplBean.setActive_id(-1);//热门评论标题
							activity.pinlunList.add(0, rmplBean);
							activity.pinlunList.addAll(hotBeanList);
						}
						//添加全部评论标题
						ActivePinlunBean qbplBean = bean.new ActivePinlunBean();
						qbplBean.setContent("全部评论");
						qbplBean.setActive_id(-2);//全部评论标题
						// Appending at size() places the all-comments title after any hot
						// comments; with 2 hot items the list reads: hot title, 2 hot items, all
						// title, then comments.
						activity.pinlunList.add(activity.pinlunList.size(), qbplBean);
						
						//添加评论列表
						List<ActivePinlunBean> beanList = bean.getList();
						if(beanList!=null && beanList.size()>0){
							activity.pinlunList.addAll(beanList);
						}
						if(activity.pinlunList==null||activity.pinlunList.size()==0){
							if(activity.listView.getFooterViewsCount()<=0){
								activity.listView.addFooterView(activity.footerView);
							}
						}else{
							// Title rows count toward this limit, so one title plus 3 comments
							// makes 4 rows and turns load-more off.
							if(activity.pinlunList.size()<5){
								activity.refreshLayout.setLoadMoreEnable(false);
								activity.refreshLayout.setLoading(false);
							}
							if(activity.listView.getFooterViewsCount()>0){
								activity.listView.removeFooterView(activity.footerView);
							}
						}						
					}
					activity.adapter.notifyDataSetChanged();
					activity.expandAllGroups();
					break;

				default:
					// Any status other than 1 on page 1 empties the list and attaches the footer
					// view. On later pages it steps pageIndex back and shows a no-more-comments
					// toast. Both cases disable load-more.
					if(activity.pageIndex==1){
						activity.pinlunList.clear();
						activity.adapter.notifyDataSetChanged();
					}
					if(activity.pageIndex>1){
						activity.pageIndex--;
						activity.showToast("没有更多评论");
					}else{
						if(activity.listView.getFooterViewsCount()<=0){
							activity.listView.addFooterView(activity.footerView);
						}
					}
					activity.refreshLayout.setLoadMoreEnable(false);
					activity.refreshLayout.setLoading(false);
					break;
				}
			} catch (Exception e) {
				if (AppConfig.debugMode)
					e.printStackTrace();
			}
		}
	}

}
