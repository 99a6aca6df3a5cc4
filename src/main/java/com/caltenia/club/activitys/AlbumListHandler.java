/*
 * Handles one page of albums for ClubPhotosActivity and merges it into activity.albums through
 * activity.albumBuffer, then refreshes albumAdapter. Page 1 replaces the list and later pages are
 * appended. An empty or failed later page lowers page so that the next load-more asks for it
 * again. onFinish stops both the refresh and load indicators and removes the dialog.
 */
package com.caltenia.club.activitys;

import com.caltenia.club.config.MessageStrings;
import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.util.JsonUtils;
import com.caltenia.club.lib.util.LogUtil;
import com.caltenia.club.model.PhotoAlbumBean;

 class AlbumListHandler extends AsyncHttpResponseHandler {

	final ClubPhotosActivity activity;

	AlbumListHandler(ClubPhotosActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(Throwable arg0) {
		if (activity.page > 1) {
			activity.page--;
		}
	}

	@Override
	public void onFinish() {
		activity.removeProgressDialog();
		activity.refreshLayout.setRefreshing(false);
		activity.refreshLayout.setLoading(false);
	}

	@Override
	public void onStart() {
		// The progress dialog is shown only while albums is still null.
		if (activity.albums == null) {
			activity.showProgressDialog();
		}
	}

	@Override
	public void onSuccess(String arg0) {
		LogUtil.debugD("GetXCCallBack==>>>" + arg0);
		try {
			PhotoAlbumBean bean = JsonUtils.getData(arg0, PhotoAlbumBean.class);
			if (bean != null) {
				switch (bean.getStatus()) {
				// Status 0 means no data; on either page case load-more is then switched off.
				case 0:
					// 没有数据
					if (activity.page > 1) {
						// Past the last page, step back quietly; on page 1 the toast is shown and
						// the adapter notified so that the list redraws.
						activity.page--;
					} else {
						activity.showToast("相册为空！");
						activity.albumAdapter.notifyDataSetChanged();
					}
					activity.refreshLayout.setLoadMoreEnable(false);
					break;
				case 1:
					// 加载成功
					if (activity.page == 1) {
						// Page 1 is a fresh load, so existing albums are cleared first.
						activity.albums.clear();
					}
					activity.albumBuffer = bean.getList();
					if(activity.albumBuffer != null && activity.albumBuffer.size() > 0) {
						activity.albums.addAll(activity.albumBuffer);
						activity.albumAdapter.notifyDataSetChanged();
						activity.albumBuffer.clear();
					}
					LogUtil.debugD("newList.size() = " + activity.albumBuffer.size());
					LogUtil.debugD("list = " + activity.albums.size());
					// Fewer than 5 albums in total, e.g. a first page of 3, turns load-more off.
					if (activity.albums.size() < 5) {
						activity.refreshLayout.setLoadMoreEnable(false);
					}
					break;
				}
			}
		} catch (Exception e) {
			// Any exception while parsing or merging shows the data-error toast and stops both
			// indicators.
			e.printStackTrace();
			activity.showToast(MessageStrings.dataError);
			activity.refreshLayout.setRefreshing(false);
			activity.refreshLayout.setLoading(false);
		}
	}

}
