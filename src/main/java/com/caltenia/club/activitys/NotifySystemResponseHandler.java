/*
 * Applies one page of system notifications from the server to NotifyForSystemActivity, whose page
 * counter, list, adapter and refresh layout it updates. Page 1 replaces the list and later pages
 * append to it. An empty later page or a failed later request rolls pageNo back, and pull-up
 * loading is switched off once no more items arrive. After any non-null reply, either the list or
 * the empty view is shown, depending on whether notifications holds items.
 */
package com.caltenia.club.activitys;

import android.view.View;

import com.caltenia.club.config.MessageStrings;
import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.util.JsonUtils;
import com.caltenia.club.lib.util.LogUtil;
import com.caltenia.club.model.NotifySystemBean;

class NotifySystemResponseHandler extends AsyncHttpResponseHandler {

    final NotifyForSystemActivity activity;

    NotifySystemResponseHandler(NotifyForSystemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable error, String content) {
        super.onFailure(error, content);
        LogUtil.debugD("onFailure ==>" + error.getMessage());
        activity.showToast(MessageStrings.networkError);
        // Steps back one page after a failed later-page request, e.g. pageNo 2 becomes 1; page 1
        // stays at 1.
        if (activity.pageNo > 1) {
            activity.pageNo--;
        }
    }

    @Override
    public void onFinish() {
        LogUtil.debugD("ClubFragment loadingdata onFinish");
        activity.refreshLayout.setLoading(false);
        activity.refreshLayout.setRefreshing(false);
        activity.removeProgressDialog();
    }

    @Override
    public void onStart() {
        // Unlike onFinish, this only logs; no progress dialog is shown here, though onFinish still
        // calls removeProgressDialog.
        LogUtil.debugD("onStart");
    }

    @Override
    public void onSuccess(int statusCode, String content) {
        LogUtil.debugD("onSuccess = " + content);
        if (content == null) {
            activity.showToast(MessageStrings.dataError);
        } else {
            if (content != null && content.startsWith("\uFEFF")) {
                while (content.startsWith("\uFEFF")) {
                    content = content.substring(1);
                }
            }
            NotifySystemBean data = JsonUtils.getData(content, NotifySystemBean.class);
            if (data != null && data.getStatus() == 1) {
                // The previous page's list is emptied before it is replaced; its items were
                // already added to notifications, so only the cache list empties.
                if (activity.cachedNotifications != null) {
                    activity.cachedNotifications.clear();
                }
                activity.cachedNotifications = data.getList();
                if (activity.cachedNotifications != null && activity.cachedNotifications.size() > 0) {
                    if (activity.pageNo == 1) {
                        activity.notifications.clear();
                    }
                    activity.notifications.addAll(activity.cachedNotifications);
                    activity.adapter.notifyDataSetChanged();
                    // Fewer than 5 items in total is taken as the last page, e.g. a first page of
                    // 4 disables pull-up loading.
                    if (activity.notifications.size() < 5) {
                        // 设置上拉刷新不可用
                        activity.refreshLayout.setLoadMoreEnable(false);
                    }
                } else {
                    // An empty first page reports no data. An empty later page steps pageNo back,
                    // e.g. from 3 to 2, so the counter again names the last page that returned
                    // items.
                    if (activity.pageNo == 1) {
                        activity.showToast("没有数据");
                    } else {
                        activity.pageNo--;
                    }
                    // 设置上拉刷新不可用
                    activity.refreshLayout.setLoadMoreEnable(false);
                    // 完成上拉刷新
                    activity.refreshLayout.setLoading(false);
                }
            } else {
                // A null parse result or a status other than 1 also ends pull-up loading.
                activity.showToast("没有数据了");
                // 设置上拉刷新不可用
                activity.refreshLayout.setLoadMoreEnable(false);
                // 完成上拉刷新
                activity.refreshLayout.setLoading(false);
            }
            // Runs for every non-null reply, including status failures, so the list stays visible
            // when earlier items remain.
            if (activity.notifications != null && activity.notifications.size() > 0) {
                // 显示列表数据，隐藏数据为空时用的空布局
                activity.listView.setVisibility(View.VISIBLE);
                activity.emptyView.setVisibility(View.GONE);
            } else {
                // 显示数据为空时用的空布局，隐藏列表数据
                activity.emptyView.setVisibility(View.VISIBLE);
                activity.listView.setVisibility(View.GONE);
            }
        }
    }
}
