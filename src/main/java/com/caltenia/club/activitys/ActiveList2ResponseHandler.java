/*
 * Handles a page of filtered activity results for ActiveListActivity2. On success, page 1 replaces
 * activeList and later pages append to it. An unparsable or rejected reply on a later page rolls
 * currentPage back and turns load-more off. Failure also decrements currentPage when it is above 1
 * and shows a network-error toast. In every case onFinish hides the progress dialog and both
 * refresh indicators.
 */
package com.caltenia.club.activitys;

import com.caltenia.club.config.MessageStrings;
import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.util.JsonUtils;
import com.caltenia.club.lib.util.LogUtil;
import com.caltenia.club.model.ActiveListBean;

class ActiveList2ResponseHandler extends AsyncHttpResponseHandler {
    final ActiveListActivity2 activity;

    ActiveList2ResponseHandler(ActiveListActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        LogUtil.debugD("onStart");
    }

    @Override
    public void onFinish() {
        LogUtil.debugD("ClubFragment loadingdata onFinish");
        this.activity.removeProgressDialog();
        this.activity.refreshLayout.setRefreshing(false);
        this.activity.refreshLayout.setLoading(false);
    }

    @Override
    public void onFailure(Throwable error, String content) {
        super.onFailure(error, content);
        LogUtil.debugD("onFailure ==>" + error.getMessage());
        // Page 1 is never decremented, so a counter that starts at 1 stays at 1.
        if (this.activity.currentPage > 1) {
            this.activity.currentPage--;
        }
        this.activity.showToast(MessageStrings.networkError);
    }

    @Override
    public void onSuccess(int status, String content) {
        LogUtil.debugD("onSuccess = " + content);
        if (content == null) {
            this.activity.showToast(MessageStrings.dataError);
            return;
        }
        String s = content;
        // strip leading byte order marks
        if (s != null && s.startsWith("\ufeff")) {
            for (s = content; s.startsWith("\ufeff"); s = s.substring(1)) {
            }
        }
        ActiveListBean bean = JsonUtils.getData(s, ActiveListBean.class);
        if (bean == null) {
            // An unparsable reply on a later page counts as the end of data, so load-more is
            // switched off and the page counter is stepped back; on page 1 only the empty-filter
            // toast is shown and the old rows stay.
            if (this.activity.currentPage > 1) {
                this.activity.refreshLayout.setLoadMoreEnable(false);
                this.activity.refreshLayout.setLoading(false);
                this.activity.currentPage--;
                return;
            }
            this.activity.showToast("亲，筛选为空哦！");
        } else if (bean.getStatus() == 1) {
            // pendingList is only a staging list: its items are copied into activeList and it is
            // then cleared.
            this.activity.pendingList = bean.getList();
            if (this.activity.currentPage <= 1) {
                this.activity.activeList.clear();
            }
            this.activity.activeList.addAll(this.activity.pendingList);
            this.activity.pendingList.clear();
            this.activity.adapter.notifyDataSetChanged();
            // The check uses the whole list, not this page: page 1 returning 3 items stops further
            // paging, while 12 items leaves it on.
            if (this.activity.activeList.size() < 5) {
                this.activity.refreshLayout.setLoadMoreEnable(false);
            }
        } else if (this.activity.currentPage > 1) {
            this.activity.refreshLayout.setLoadMoreEnable(false);
            this.activity.refreshLayout.setLoading(false);
            this.activity.currentPage--;
        } else {
            this.activity.activeList.clear();
            this.activity.adapter.notifyDataSetChanged();
            this.activity.showToast("亲，筛选为空哦！");
        }
    }
}
