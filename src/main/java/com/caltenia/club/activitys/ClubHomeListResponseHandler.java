/*
 * Handles the reply for one page of ClubHomeActivity's club list. The reply text has its byte
 * order marks removed and is parsed into a MyShetuanListBean. Each club is flagged against the
 * activity's red-point records, then appended to shetuanList and shown by shetuanAdapter. The page
 * given to the constructor decides whether the list is replaced (page 1) or extended. onStart sets
 * the activity's isLoading flag and onFinish clears it.
 */
package com.caltenia.club.activitys;

import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.util.JsonUtils;
import com.caltenia.club.lib.util.LogUtil;
import com.caltenia.club.model.MyShetuanListBean;
import com.caltenia.club.redpoint.model.RedpointRecord;

class ClubHomeListResponseHandler extends AsyncHttpResponseHandler {
	private int page = 1;

	public ClubHomeListResponseHandler(ClubHomeActivity activity, int page) {
		this.activity = activity;
		this.page = page;
	}

	final ClubHomeActivity activity;

	@Override
	public void onFailure(Throwable error, String content) {
        // On failure, pageNum steps back one page unless it is already 1, and the list is left as
        // it was.
        LogUtil.debugD("onFailure ==>" + error.getMessage());
		activity.isLoading = false;
		if (activity.pageNum > 1) {
			activity.pageNum--;
		}
	}

	@Override
	public void onFinish() {
		activity.removeProgressDialog();
		activity.refreshLayout.setRefreshing(false);
		activity.refreshLayout.setLoading(false);
		activity.isLoading = false;
	}

	@Override
	public void onStart() {
		LogUtil.debugD("onStart");
		activity.isLoading = true;
	}

	@Override
	public void onSuccess(int statusCode, String content) {
		LogUtil.debugD(activity.pageNum+"onSuccess = " + content);
		if (content != null) {
			if (content != null && content.startsWith("\uFEFF")) {
				while (content.startsWith("\uFEFF")) {
		        content=content.substring(1);
					}
				}
			final MyShetuanListBean obj = JsonUtils.getData(content,
					MyShetuanListBean.class);
			if (obj != null) {
				activity.cachedShetuanList = obj.getList();
				if (activity.cachedShetuanList != null && activity.cachedShetuanList.size() > 0) {
					if(page==1){
						activity.shetuanList.clear();
					}
					// 设置是否显示红点
					if(activity.shetuanItems!=null&&activity.shetuanItems.size()>0){
						MyShetuanListBean.ShetuanListBean shetuan ;
						RedpointRecord shetuanItem;
						for (int i = 0; i < activity.cachedShetuanList.size(); i++) {
							shetuan=activity.cachedShetuanList.get(i);
							for (int j = 0; j < activity.shetuanItems.size(); j++) {
								shetuanItem=activity.shetuanItems.get(j);
								LogUtil.debugD("recordTable===>>>"+shetuanItem.toString());
								// A club is flagged when any record's shetuan id equals either its
								// id or its shetuan_id. The break keeps a true flag, which later
								// records would otherwise reset to false. When shetuanItems is
								// empty, the flags are not touched here.
								if(shetuanItem.getShetuanId().equals(shetuan.getId()+"")||shetuanItem.getShetuanId().equals(shetuan.getShetuan_id()+"")){
									shetuan.setIf_showRedPoint(true);
									break;
								}else{//全部都不是要隐藏
									shetuan.setIf_showRedPoint(false);
								}

							}
						}
					}
				activity.shetuanList.addAll(activity.cachedShetuanList);
				activity.shetuanAdapter.notifyDataSetChanged();
				// Clearing the cached page after addAll does not remove the entries already added
				// to shetuanList.
				activity.cachedShetuanList.clear();
				// Fewer than 5 clubs in total turns load-more off; for example, a first page of 3
				// clubs.
				if (activity.shetuanList.size() < 5) {
					activity.refreshLayout.setLoadMoreEnable(false);
					activity.refreshLayout.setLoading(false);
				}
				} else if(page>1){
					// An empty later page, such as page 3, sets pageNum to 2 and stops any further
					// load-more.
					activity.pageNum = page-1;
					activity.refreshLayout.setLoadMoreEnable(false);
					activity.refreshLayout.setLoading(false);
			} else{
				activity.shetuanList.clear();
				activity.shetuanAdapter.notifyDataSetChanged();
				activity.showToast("数据为空!");
			}
			}
			if(page==1){
				activity.refreshList();
			}

		}
	}
}
