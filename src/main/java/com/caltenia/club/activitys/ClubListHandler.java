/*
 * Handles the paged club-list response for RecommendClubActivity and writes the results straight
 * into the activity's fields. onStart sets isLoading; onFinish clears the progress dialog, both
 * refresh indicators and isLoading. onSuccess strips leading byte-order marks and parses the body.
 * It then replaces the list on page 1 or appends on later pages, and switches load-more off when
 * results run short or come back empty. Failures and empty later pages step pageIndex back so the
 * next load repeats that page.
 */
package com.caltenia.club.activitys;

import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.util.JsonUtils;
import com.caltenia.club.lib.util.LogUtil;
import com.caltenia.club.model.MyShetuanListBean;

class ClubListHandler extends AsyncHttpResponseHandler
{ 

	final RecommendClubActivity activity;
    ClubListHandler(RecommendClubActivity recommendclubactivity)
    {
        activity = recommendclubactivity;
    }

    public void onFailure(Throwable throwable, String s)
    {
        LogUtil.debugD((new StringBuilder()).append("onFailure ==>").append(throwable.getMessage()).toString());
        activity.isLoading = false;
        // Page 1 is never decremented, so pageIndex stays at least 1.
        if (activity.pageIndex > 1)
        {
            activity.pageIndex--;
        }
    }

    public void onFinish()
    {
        activity.removeProgressDialog();
        activity.refreshLayout.setRefreshing(false);
        activity.refreshLayout.setLoading(false);
        activity.isLoading = false;
    }

    public void onStart()
    {
        LogUtil.debugD("onStart");
        activity.isLoading = true;
    }

    public void onSuccess(int i, String s)
    {
        LogUtil.debugD((new StringBuilder()).append("onSuccess = ").append(s).toString());
        if (s != null)
        {
        	// Removes every leading U+FEFF byte-order mark so the JSON text begins at its first
        	// real character.
        	if (s != null && s.startsWith("\uFEFF")) {
        		while (s.startsWith("\uFEFF")) {        			
        			s = s.substring(1);
        		}
        	}        	
        	MyShetuanListBean data=JsonUtils.getData(s,MyShetuanListBean.class);
        	if(data==null)
        	{
        		// An unparsable body leaves the list, the adapter and pageIndex untouched.
        		return;
        	}
            activity.cachedClubList = data.getList();
            if (activity.cachedClubList != null && activity.cachedClubList.size() > 0)
            {
                if (activity.pageIndex == 1)
                {
                    activity.clubList.clear();
                }
                activity.clubList.addAll(activity.cachedClubList);
                activity.clubAdapter.notifyDataSetChanged();
                activity.cachedClubList.clear();
                // The check is on the merged total, so a first page of 3 items turns load-more
                // off, while a second page of 2 added to 10 does not.
                if (activity.clubList.size() < 5)
                {
                    activity.refreshLayout.setLoadMoreEnable(false);
                }
            } else
            {
                // An empty later page undoes that page's increment; an empty first page clears the
                // shown list and shows the empty-data toast.
                if (activity.pageIndex > 1)
                {
                	activity.pageIndex--;
                } else
                {
                	activity.clubList.clear();
                	activity.clubAdapter.notifyDataSetChanged();
                	activity.showToast("数据为空!");
                }
                activity.refreshLayout.setLoadMoreEnable(false);
            }
        }
    }
}
