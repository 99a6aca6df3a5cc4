/*
 * Handles one page of the club dynamics list for ClubHasjoinActivity, and the page number given at
 * construction decides the handling. Page 1 clears the list, inserts a header entry and fills the
 * post card from stb_list, while later pages only append. On a failure or an empty later page, the
 * activity's page counter is stepped back by one. onStart and onFinish bracket the request with
 * isLoadingEnd, and onFinish also stops both the refresh and load-more indicators.
 */
package com.caltenia.club.activitys;

import android.widget.ImageView.ScaleType;

import com.caltenia.club.R;
import com.caltenia.club.config.MessageStrings;
import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.util.JsonUtils;
import com.caltenia.club.lib.util.LogUtil;
import com.caltenia.club.model.DongtaiListBean;
import com.caltenia.club.model.DongtaiListBean.DongtaiBean;

class DongtaiListResponseHandler extends AsyncHttpResponseHandler {
	final ClubHasjoinActivity activity;
	/**
	 * The page this request fetched; the activity keeps its own counter, which this handler only
	 * decrements.
	 */
	private int page = 1;

	public DongtaiListResponseHandler(ClubHasjoinActivity instance, int page) {
		super();
		activity = instance;
		this.page = page;
	}

	@Override
	public void onFailure(Throwable error, String content) {
		super.onFailure(error, content);
		LogUtil.debugD("onFailure ==>" + error.getMessage());
		// Rolls back the activity's counter: a failed page 3 sets it to 2, and page 1 is left
		// alone.
		if (page > 1) {
			activity.page = page - 1;
		}
	}

	@Override
	public void onFinish() {
		LogUtil.debugD("onFinish");
		activity.refreshLayout.setRefreshing(false);
		activity.refreshLayout.setLoading(false);
		activity.removeProgressDialog();
		activity.isLoadingEnd = false;
	}

	@Override
	public void onStart() {
		LogUtil.debugD("onStart");
		// True while this request is in flight; onFinish resets it.
		activity.isLoadingEnd = true;
	}

	@Override
	public void onSuccess(int statusCode, String content) {
		LogUtil.debugD("社团动态onSuccess = " + content);
		if (content != null) {
			while (content != null && content.startsWith("\uFEFF")) {
				content = content.substring(1);
			}

			try {
				DongtaiListBean dongtaiListBean = JsonUtils.getData(content, DongtaiListBean.class);
				DongtaiBean dongtaiBean = null;
				if (dongtaiListBean != null){
					switch (dongtaiListBean.getStatus()) {
					case 1:
						// 加载数据
						if (page == 1) {
							activity.dongtaiList.clear();
							// An empty bean stands first in the list, ahead of the fetched items.
							dongtaiBean = new DongtaiListBean().new DongtaiBean();
							// 设置动态类型为标题栏类型
							dongtaiBean.setId(1);
							activity.dongtaiList.add(dongtaiBean);
							// 判断是否存在马上交友
							activity.talkBean = dongtaiListBean.getStb_list();
							// When there is no post, the card views keep whatever they showed
							// before.
							if (activity.talkBean != null) {
								// 存在马上交友，初始化马上交友视图内容
								activity.talkTitle.setText(activity.talkBean
										.getPost_title() + "");

								activity.talkCover
										.setScaleType(ScaleType.CENTER_CROP);
								activity.getImageLoader().displayImage(
										activity.talkBean.getImg_info() + "",
										activity.talkCover, activity.logoOptions);
								// A zero count shows the label text instead of 0.
								if (activity.talkBean.getLike_num() > 0)
									activity.likeCount.setText(activity.talkBean
											.getLike_num() + "");
								else
									activity.likeCount.setText("点赞");

								if (activity.talkBean.getHas_like() == 1) {
									activity.likeCount
											.setTextColor(activity.getResources()
													.getColor(R.color.customPurple));
									activity.likeIcon
											.setImageResource(R.drawable.talk_icon_like_ok);
								} else {
									activity.likeCount
											.setTextColor(activity.getResources()
													.getColor(R.color.customGrey));
									activity.likeIcon
											.setImageResource(R.drawable.talk_icon_like);
								}
							}
						}
						// The page's items pass through dongtaiCache, which is cleared after they
						// are appended.
						activity.dongtaiCache = dongtaiListBean.getList();

						if (activity.dongtaiCache != null
								&& activity.dongtaiCache.size() > 0) {
							// 添加动态
							activity.dongtaiList.addAll(activity.dongtaiCache);
							activity.adapter.notifyDataSetChanged();
							// Two or fewer items are taken as the last page, so load-more is
							// switched off and any load state is cleared.
							if (activity.dongtaiCache.size() <= 2) {
								activity.refreshLayout.setLoadMoreEnable(false);
								activity.refreshLayout.setLoading(false);
							}

							activity.dongtaiCache.clear();
						}

						// The header counts toward this size. A first page of the header plus 3
						// items gives 4, which also turns load-more off.
						if (activity.dongtaiList.size() < 5) {
							activity.refreshLayout.setLoadMoreEnable(false);
						}
						LogUtil.debugD("newList.size() = "
								+ activity.dongtaiCache.size());
						LogUtil.debugD("list = " + activity.dongtaiList.size());
						break;
					case 0:
						// Status 0 means no items; on page 1 the post card is still filled from
						// stb_list when it is present.
						if (page == 1) {
							if (dongtaiListBean != null) {
								activity.talkBean = dongtaiListBean.getStb_list();
								if (activity.talkBean != null) {
									// 存在马上交友，初始化马上交友视图内容
									activity.talkTitle.setText(activity.talkBean
											.getPost_title() + "");
									activity.talkCover
											.setScaleType(ScaleType.CENTER_CROP);
									activity.getImageLoader().displayImage(
											activity.talkBean.getImg_info() + "",
											activity.talkCover, activity.logoOptions);
									if (activity.talkBean.getLike_num() > 0)
										activity.likeCount.setText(activity.talkBean
												.getLike_num() + "");
									else
										activity.likeCount.setText("点赞");

									if (activity.talkBean.getHas_like() == 1) {
										activity.likeCount
												.setTextColor(activity
														.getResources()
														.getColor(
																R.color.customPurple));
										activity.likeIcon
												.setImageResource(R.drawable.talk_icon_like_ok);
									} else {
										activity.likeCount
												.setTextColor(activity
														.getResources()
														.getColor(
																R.color.customGrey));
										activity.likeIcon
												.setImageResource(R.drawable.talk_icon_like);

									}
								}

							}
						}
						// An empty later page steps the counter back, so page 4 leaves it at 3. An
						// empty first page shows a toast and redraws the adapter, which still
						// holds the earlier list because only status 1 clears it.
						if (page > 1) {
							activity.page = --page;
							activity.refreshLayout.setLoading(false);
						} else {
							activity.showToast(MessageStrings.noClubDynamicInfo);
							activity.adapter.notifyDataSetChanged();
						}
						// There are no more pages in either branch, so load-more is disabled.
						activity.refreshLayout.setLoadMoreEnable(false);
						break;
					default:
						break;
					}
				}
			} catch (Exception e) {
				// Any exception while parsing or updating views shows a data error toast and stops
				// both indicators.
				e.printStackTrace();
				activity.showToast(MessageStrings.dataError);
				activity.refreshLayout.setRefreshing(false);
				activity.refreshLayout.setLoading(false);
			}
		}
	}
}
