/*
 * Loads one post's detail and a page of its comments for PinglunActivity, writing the results into
 * the activity's fields. onSuccess strips leading byte-order marks, parses a DongtaiDetailBean and
 * branches on its status. Status -1 and 0 end paging and either roll pageIndex back or clear the
 * comments. Status 1 builds the post header once and appends the comments. After the switch the
 * input bar is kept as a list footer only while there are no comments, and the result is set.
 * onFinish stops the refresh indicators and removes the progress dialog whether the request
 * succeeded or failed.
 */
package com.caltenia.club.activitys;

import com.caltenia.club.config.MessageStrings;
import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.util.JsonUtils;
import com.caltenia.club.lib.util.LogUtil;
import com.caltenia.club.model.DongtaiDetailBean;
import com.caltenia.club.model.DongtaiListBean;

class DongtaiDetailHandler extends AsyncHttpResponseHandler
{ 

	final PinglunActivity activity;
    DongtaiDetailHandler(PinglunActivity activity)
    {
        this.activity = activity;
    }

    public void onFailure(Throwable e, String s)
    {
        super.onFailure(e, s);
        LogUtil.debugD("onFailure ==>" + e.getMessage());
        activity.showToast(MessageStrings.networkError);
        // Stepping back above page 1 makes the next load-more request the failed page again.
        if (activity.pageIndex > 1)
        {
            activity.pageIndex--;
        }
    }

    public void onFinish()
    {
        LogUtil.debugD("onFinish");
        activity.refreshLayout.setRefreshing(false);
        activity.refreshLayout.setLoading(false);
        activity.removeProgressDialog();
    }

    public void onStart()
    {
        LogUtil.debugD("onStart");
    }

    public void onSuccess(int i, String s)
    {
        LogUtil.debugD("getDongtail_detail onSuccess = " + s);
        if (s != null)
        {
        	if (s != null && s.startsWith("\uFEFF")) {
        		while (s.startsWith("\uFEFF")) {        			
        			s = s.substring(1);
        		}
        	}
        	//提取动态详情数据
        	DongtaiDetailBean dd=JsonUtils.getData(s,DongtaiDetailBean.class);
        	
        	try
            {
                // A null dd throws here and is handled by the catch block below. A status other
                // than -1, 0 or 1 matches no case, yet still reaches the footer step and
                // setResult.
                switch (dd.getStatus())
                {
                    // Shows the club-id-empty toast, then either rolls back a later page or clears
                    // the comments on page 1. Load-more is switched off in both cases.
                    case -1:
                        activity.showToast(MessageStrings.clubIdEmpty);
                        if (activity.pageIndex > 1)
                        {
                            activity.pageIndex--;
                        } else
                        {
                            activity.comments.clear();
                            activity.commentAdapter.notifyDataSetChanged();
                        }
                        activity.refreshLayout.setLoadMoreEnable(false);
                        break;

                    case 0:
                        activity.refreshLayout.setLoadMoreEnable(false);
                        // A later page with no comments only rolls back with a no-more toast; page
                        // 1 clears the list and shows the no-comment toast instead.
                        if (activity.pageIndex > 1)
                        {
                            activity.showToast(MessageStrings.noMoreComments);
                            activity.pageIndex--;
                        } else
                        {
                            activity.showToast(MessageStrings.noDynamicCommentInfo);
                            activity.comments.clear();
                            activity.commentAdapter.notifyDataSetChanged();
                        }
                        break;

                    case 1:
                        if(activity.pageIndex==1)
                        {
                        	activity.comments.clear();
                        }

                        // The header bean is filled from the detail only when the activity has
                        // none, so refreshes and later pages reuse it and bindDongtai runs once
                        // per bean. The throwaway DongtaiListBean exists because the inner
                        // DongtaiBean needs an enclosing instance.
                        if(activity.bean==null)
                        {
                        	DongtaiListBean bean=new DongtaiListBean();
                            activity.bean=bean.new DongtaiBean();
                            activity.bean.setUser_img(dd.getUser_img());
                            activity.bean.setUser_name(dd.getUser_name());
                            activity.bean.setSex(dd.getSex());
                            activity.bean.setHas_cai(dd.getHas_cai());
                            activity.bean.setHas_like(dd.getHas_like());
                            activity.bean.setLike_num(dd.getLike_num());
                            activity.bean.setCai_num(dd.getCai_num());
                            activity.bean.setReview_num(dd.getReview_num());
                            activity.bean.setAdd_time(dd.getAdd_time());
                            activity.bean.setContent(dd.getContent());
                            activity.bean.setShetuan_id(dd.getShetuan_id());
                            activity.bean.setImg_list(dd.getImg());
                            activity.bindDongtai();
                        }
                        activity.shetuanId=dd.getShetuan_id();
                        activity.newReviewList=dd.getList();
                        if (activity.newReviewList != null && activity.newReviewList.size() > 0)
                        {
                        	activity.comments.addAll(activity.newReviewList);
                            activity.commentAdapter.notifyDataSetChanged();
                            activity.expandAllGroups();
                            // The batch is cleared after copying, so the log below prints 0 for a
                            // page that had comments.
                            activity.newReviewList.clear();
                        }
                        LogUtil.debugD((new StringBuilder("newList.size() = ")).append(activity.newReviewList.size()).toString());
                        LogUtil.debugD((new StringBuilder("list = ")).append(activity.comments.size()).toString());
                        // The check is on the total, so a first page of 4 comments disables
                        // load-more, while 3 more added to 10 do not.
                        if (activity.comments.size() < 5)
                        {
                            activity.refreshLayout.setLoadMoreEnable(false);
                        }
                        break;
                }
                
            	if (activity.comments == null || activity.comments.size() == 0)
            	{
            		// The count check treats any existing footer as the input bar, so the bar is
            		// added at most once and removed once comments exist.
            		if (activity.commentListView.getFooterViewsCount() <= 0)
            		{
            			activity.commentListView.addFooterView(activity.inputBarView);
            		}
            	}
            	else
            	{
            		if (activity.commentListView.getFooterViewsCount() > 0)
            		{
            			activity.commentListView.removeFooterView(activity.inputBarView);
            		}
            	}
            	
            	// -1 is Activity.RESULT_OK, reported after any response handled without an
            	// exception.
            	activity.setResult(-1);
            }
            catch (Exception e)
            {
                // No pageIndex rollback happens here; only the toast and the two indicators are
                // reset before onFinish runs.
                e.printStackTrace();
                activity.showToast(MessageStrings.dataError);
                activity.refreshLayout.setRefreshing(false);
                activity.refreshLayout.setLoading(false);
            }
        }
    }
}
