/*
 * Handles one page of photos for ClubPhotosDetailActivity and merges it into activity.photos
 * through activity.allPhotos, then notifies photoAdapter. onFinish clears isRefreshing and stops
 * the list's refresh and load-more indicators. An empty later page lowers page and sets isEnd. A
 * failure on a later page lowers page so that it can be asked for again.
 */
package com.caltenia.club.activitys;

import com.caltenia.club.config.MessageStrings;
import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.util.JsonUtils;
import com.caltenia.club.lib.util.LogUtil;
import com.caltenia.club.model.PhotosBean;
import com.caltenia.club.model.PhotosBean.PhotoBean;

 class PhotoListHandler extends AsyncHttpResponseHandler {

	final ClubPhotosDetailActivity activity;

	PhotoListHandler(ClubPhotosDetailActivity activity) {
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
		activity.isRefreshing = false;
		activity.removeProgressDialog();
		activity.listView.stopRefresh();
		activity.listView.stopLoadMore();
	}

	@Override
	public void onStart() {
		if (activity.photos == null) {
			activity.showProgressDialog();
		}
	}

	@Override
	public void onSuccess(String arg0) {
		LogUtil.debugD("GetXCCallBack==>>>" + arg0);
		try {
			PhotosBean bean = JsonUtils.getData(arg0, PhotosBean.class);
			if (bean != null) {
				switch (bean.getStatus()) {
				case 0:
					// 没有数据
					if (activity.page > 1) {
						// Past the last page: tell the user, step the page back and set isEnd; on
						// page 1 the adapter is notified so that the list redraws.
						activity.showToast("再没有照片了");
						activity.page--;
						activity.isEnd = true;
					} else {
						activity.showToast("没有照片");
						activity.photoAdapter.notifyDataSetChanged();
					}
					break;
				case 1:
					// 加载成功
					if (activity.page == 1) {
						// Page 1 is a fresh load, so existing photos are cleared before the new
						// ones are added.
						activity.photos.clear();
					}
					activity.allPhotos = bean.getList();
					if(activity.allPhotos != null && activity.allPhotos.size() > 0) {
						activity.photos.addAll(activity.allPhotos);
						
						for(int i = 0; i < activity.allPhotos.size();i++) {
							PhotoBean item = activity.allPhotos.get(i);
						}
						activity.photoAdapter.notifyDataSetChanged();
						// allPhotos is emptied after copying, so the size logged next is 0 after a
						// non-empty page.
						activity.allPhotos.clear();
					}
					LogUtil.debugD("newList.size() = " + activity.allPhotos.size());
					LogUtil.debugD("list = " + activity.photos.size());
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception while parsing or merging shows the data-error toast and removes the
			// dialog here as well.
			activity.showToast(MessageStrings.dataError);
			activity.removeProgressDialog();
		}
	}

}
