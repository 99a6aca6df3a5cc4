/*
 * Handles the server reply to one action on a single feed entry: like, cancel like, cai, cancel
 * cai, or deletion. While the request runs, the owning activity's progress dialog is shown in
 * onStart and removed in onFinish. On success the reply is parsed as JSON. When its status is 1,
 * the handler updates the bean's flags and counts, changes the row's icons and count labels
 * directly, and writes the bean back into the adapter's list at its position. Deletion instead
 * removes the bean and refreshes the whole adapter. Like and cai exclude each other: setting one
 * clears the other and lowers that count.
 */
package com.caltenia.club.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.caltenia.club.config.MessageStrings;
import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.util.LogUtil;
import com.caltenia.club.model.DongtaiListBean.DongtaiBean;

import org.json.JSONException;
import org.json.JSONObject;

class DongtaiActionHandler extends AsyncHttpResponseHandler {

	/**
	 * Action codes are 1 like, 2 cancel like, 3 cai, 4 cancel cai; any other value is handled as a
	 * delete.
	 */
	private int action = 0;
	private TextView likeCount = null;
	private ImageView likeIcon = null;
	private ImageView caiIcon = null;
	private TextView caiCount = null;
	private DongtaiBean bean = null;
	final DongtaiAdapter parent;
	/**
	 * Index of the bean in parent.dongtaiList; it is assumed to still point at this entry when the
	 * reply arrives.
	 */
	private int position = 0;

	public DongtaiActionHandler(DongtaiAdapter parent, int action,
			ImageView likeIcon, TextView likeCount, DongtaiBean bean,
			ImageView caiIcon, TextView caiCount, int position) {
		this.parent = parent;
		this.action = action;
		this.likeIcon = likeIcon;
		this.likeCount = likeCount;
		this.caiIcon = caiIcon;
		this.caiCount = caiCount;
		this.bean = bean;
		this.position = position;
	}

	@Override
	public void onFailure(Throwable error, String content) {
		super.onFailure(error, content);
		LogUtil.debugD("onFailure ==>" + error.getMessage());
		// Any transport failure gives the same generic network error toast, whatever the action
		// was.
		parent.activity.showToast(MessageStrings.networkError);
	}

	@Override
	public void onFinish() {
		LogUtil.debugD("onFinish");
		parent.activity.removeProgressDialog();
	}

	@Override
	public void onStart() {
		LogUtil.debugD("onStart");
		parent.activity.showProgressDialog();
	}

	@Override
	public void onSuccess(int arg0, String content) {
		LogUtil.debugD("onSuccess = " + content);
		if (content != null) {
			// Leading U+FEFF marks are stripped one at a time in a loop, because JSONObject would
			// not parse text that starts with one.
			if (content != null && content.startsWith("\ufeff")) {
				while (content.startsWith("\ufeff")) {
					content = content.substring(1);
				}
			}
			try {
				JSONObject json = new JSONObject(content);
				// A reply without an integer status throws JSONException, which is caught below
				// and only printed, so the user sees no toast.
				int status = json.getInt("status");
				switch (action) {
				case 1:
					// 喜欢
					if (status == 1) {
						parent.activity.showToast("喜欢成功");
						likeIcon.setImageResource(2130838213);
						likeCount.setTextColor(parent.activity.getResources()
								.getColor(2131296324));

						bean.setHas_like(1);
						bean.setLike_num(bean.getLike_num() + 1);
						likeCount.setText(bean.getLike_num() + "");
						// Liking an entry the user had marked cai clears that mark, so the two
						// states never hold together.
						if (bean.getHas_cai() > 0) {
							// 取消掉踩的状态
							bean.setHas_cai(0);
							// Counts never go below zero, and a count that reaches zero shows the
							// label word instead of a number; for example cai_num 3 becomes 2 and
							// shows "2", while 1 becomes 0 and shows 扔粑粑.
							if (bean.getCai_num() > 1) {
								bean.setCai_num(bean.getCai_num() - 1);
								caiCount.setText(bean.getCai_num() + "");
							} else {
								bean.setCai_num(0);
								caiCount.setText("扔粑粑");
							}
							caiIcon.setImageResource(2130838154);
							caiCount.setTextColor((parent.activity
									.getResources()
									.getColor(2131296280)));
						}
						// Puts bean back at its index in place of the current entry; there is no
						// notifyDataSetChanged because the row's views were already updated above.
						parent.dongtaiList.remove(position);
						parent.dongtaiList.add(position, bean);
					} else {
						parent.activity.showToast("喜欢失败");
					}
					break;
				case 2:
					// 取消喜欢
					if (status == 1) {
						parent.activity.showToast("取消喜欢成功");
						likeIcon.setImageResource(2130838212);
						likeCount.setTextColor(parent.activity.getResources()
								.getColor(2131296280));

						bean.setHas_like(0);
						// Same floor rule as for cai: like_num 1 drops to 0 and the label shows 喜欢
						// rather than "0".
						if (bean.getLike_num() > 1) {
							bean.setLike_num(bean.getLike_num() - 1);
							likeCount.setText(bean.getLike_num() + "");
						} else {
							bean.setLike_num(0);
							likeCount.setText("喜欢");
						}
						parent.dongtaiList.remove(position);
						parent.dongtaiList.add(position, bean);
					} else {
						parent.activity.showToast("取消喜欢失败");
					}
					break;
				case 3:
					// 便便
					if (status == 1) {
						parent.activity.showToast("便便成功");
						caiIcon.setImageResource(2130838155);
						caiCount.setTextColor(parent.activity.getResources()
								.getColor(2131296323));
						bean.setHas_cai(1);
						bean.setCai_num(bean.getCai_num() + 1);
						caiCount.setText(bean.getCai_num() + "");

						// Marking cai clears an existing like, mirroring the like branch above.
						if (bean.getHas_like() > 0) {
							// 取消掉喜欢的状态
							bean.setHas_like(0);
							if (bean.getLike_num() > 1) {
								bean.setLike_num(bean.getLike_num() - 1);
								likeCount.setText(bean.getLike_num() + "");
							} else {
								bean.setLike_num(0);
								likeCount.setText("喜欢");
							}
							likeIcon.setImageResource(2130838212);
							likeCount.setTextColor((parent.activity
									.getResources()
									.getColor(2131296280)));
						}
						parent.dongtaiList.remove(position);
						parent.dongtaiList.add(position, bean);
					} else {
						parent.activity.showToast("便便失败");
					}
					break;
				case 4:
					// 取消便便
					if (status == 1) {
						parent.activity.showToast("取消便便成功");
						caiIcon.setImageResource(2130838154);
						caiCount.setTextColor(parent.activity.getResources()
								.getColor(2131296280));
						bean.setHas_cai(0);

						if (bean.getCai_num() > 1) {
							bean.setCai_num(bean.getCai_num() - 1);
							caiCount.setText(bean.getCai_num() + "");
						} else {
							bean.setCai_num(0);
							caiCount.setText("扔粑粑");
						}
						parent.dongtaiList.remove(position);
						parent.dongtaiList.add(position, bean);
					} else {
						parent.activity.showToast("取消便便失败");
					}
					break;
				default:
					// 删除
					switch (status) {
					case -1:
						parent.activity.showToast("删除失败");
						break;
					case 0:
						parent.activity.showToast("删除失败");
						break;
					case 1:
						// 成功
						parent.dongtaiList.remove(bean);
						parent.activity.showToast("删除成功");
						parent.notifyDataSetChanged();
						break;
					default:
						break;
					}

					break;

				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
