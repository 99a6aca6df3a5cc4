/*
 * Fills ZhuantiListActivity's list of activities one page at a time. When pageNumber is 1 or less
 * the list is replaced; a higher page is appended. A later page that is empty or unparsable lowers
 * pageNumber, so the next load-more asks for it again. A progress dialog covers the request, and
 * onFinish stops both spinners.
 */
package com.caltenia.club.activitys;

import com.caltenia.club.config.MessageStrings;
import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.util.JsonUtils;
import com.caltenia.club.lib.util.LogUtil;
import com.caltenia.club.model.ActiveListBean;

class ActiveListCallback2 extends AsyncHttpResponseHandler {

    final ZhuantiListActivity activity;

    ActiveListCallback2(ZhuantiListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable error, String content) {
        // A failed load-more steps pageNumber back, so the next one asks for the same page.
        super.onFailure(error, content);
        LogUtil.debugD("onFailure ==>" + error.getMessage());
        // The guard keeps pageNumber at 1 after a first-page failure.
        if (activity.pageNumber > 1) {
            activity.pageNumber--;
        }
        activity.showToast(MessageStrings.networkError);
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
        LogUtil.debugD("onStart");
        activity.showProgressDialog();
    }

    @Override
    public void onSuccess(int statusCode, String content) {
        LogUtil.debugD("onSuccess = " + content);
        if (content != null) {
            if (content != null && content.startsWith("\ufeff")) {
                while (content.startsWith("\ufeff")) {
                    content = content.substring(1);
                }
            }
            ActiveListBean ret = JsonUtils.getData(content, ActiveListBean.class);
            if (ret != null) {
                if (ret.getStatus() == 1) {
                    // pageItems is a scratch list: it receives the page, is copied into
                    // activities, and is then cleared. A status-1 reply therefore needs a non-null
                    // list here.
                    activity.pageItems = ret.getList();
                    if (activity.pageNumber <= 1) {
                        activity.activities.clear();
                    }
                    activity.activities.addAll(activity.pageItems);
                    activity.pageItems.clear();
                    activity.adapter.notifyDataSetChanged();
                } else {
                    // On the first page, a status other than 1 means there are no activities at
                    // all. On later pages it means there are no more, so the step is undone
                    // without a toast.
                    if (activity.pageNumber <= 1) {
                        activity.showToast("亲，没有活动哦！");
                    } else {
                        activity.pageNumber--;
                    }
                }
            } else {
                // A body that fails to parse is handled the same way as a status other than 1.
                if (activity.pageNumber <= 1) {
                    activity.showToast("亲，没有活动哦！");
                } else {
                    activity.pageNumber--;
                }
            }

        } else {
            // Only a null body reports a data error.
            activity.showToast(MessageStrings.dataError);
        }
    }
}
