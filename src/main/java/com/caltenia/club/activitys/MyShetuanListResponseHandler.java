package com.caltenia.club.activitys;

import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.util.JsonUtils;
import com.caltenia.club.lib.util.LogUtil;
import com.caltenia.club.model.MyShetuanListBean;

class MyShetuanListResponseHandler extends AsyncHttpResponseHandler
{
    final FindClubActivity activity;

    MyShetuanListResponseHandler(FindClubActivity activity)
    {
        super();
        this.activity = activity;
    }
    /**
     * 开始执行前
     */
    @Override
    public void onStart()
    {
        LogUtil.debugD("onStart");
        activity.loading = true;
    }

    /**
     * 失败，调用
     */
    @Override
    public void onFailure(Throwable error, String content)
    {
        LogUtil.debugD("onFailure ==>" + error.getMessage());
        activity.loading = false;
        if (activity.pageIndex > 1)
        {
            activity.pageIndex--;
        }
    }

    /**
     * 成功执行时，调用
     */
    @Override
    public void onSuccess(int httpCode, final String response)
    {
        LogUtil.debugD("onSuccess = " + response);
        if(response == null)
        {
            return;
        }

        String string = response;
        if(string != null && string.startsWith("\uFEFF"))
        {
            while(string.startsWith("\uFEFF"))
            {
                string = string.substring(1);
            }
        }
        MyShetuanListBean myList = JsonUtils.getData(string,
                MyShetuanListBean.class);
        if (myList != null)
        {
            activity.pendingClubList = myList.getList();
            if (activity.pendingClubList != null && activity.pendingClubList.size() > 0)
            {
                if (activity.pageIndex == 1)
                {
                    activity.clubList.clear();
                }
                activity.clubList.addAll(activity.pendingClubList);
                activity.clubAdapter.notifyDataSetChanged();
                activity.pendingClubList.clear();
                // 不足一页数据
                if (activity.clubList.size() < 5)
                {
                    activity.refreshLayout.setLoadMoreEnable(false);
                    activity.refreshLayout.setLoading(false);
                }
            }
            else
            {
                if (activity.pageIndex > 1)
                {
                    activity.showToast("没有更多数据!");
                    activity.pageIndex--;
                }
                else
                {
                    activity.showToast("没有数据!");
                }
                activity.refreshLayout.setLoadMoreEnable(false);
                activity.refreshLayout.setLoading(false);
            }

        }
    }

    /**
     * 执行完毕后，调用(不管成功or失败都会调用)
     */
    @Override
    public void onFinish()
    {
        activity.removeProgressDialog();
        activity.refreshLayout.setRefreshing(false);
        activity.refreshLayout.setLoading(false);
        activity.loading = false;
    }

}
