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
                switch (dd.getStatus())
                {
                    case -1:
                        activity.showToast(MessageStrings.clubIdEmpty);
                        if (activity.page > 1)
                        {
                            activity.page--;
                        } else
                        {
                            activity.reviewList.clear();
                            activity.reviewAdapter.notifyDataSetChanged();
                        }
                        activity.refreshLayout.setLoadMoreEnable(false);
                        break;

                    case 0:
                        activity.refreshLayout.setLoadMoreEnable(false);
                        if (activity.page > 1)
                        {
                            activity.showToast(MessageStrings.noMoreComments);
                            activity.page--;
                        } else
                        {
                            activity.showToast(MessageStrings.noDynamicCommentInfo);
                            activity.reviewList.clear();
                            activity.reviewAdapter.notifyDataSetChanged();
                        }
                        break;

                    case 1:
                        if(activity.page==1)
                        {
                        	activity.reviewList.clear();
                        }

                        if(activity.dongtai==null)
                        {
                        	DongtaiListBean bean=new DongtaiListBean();
                            activity.dongtai=bean.new DongtaiBean();
                            activity.dongtai.setUser_img(dd.getUser_img());
                            activity.dongtai.setUser_name(dd.getUser_name());
                            activity.dongtai.setSex(dd.getSex());
                            activity.dongtai.setHas_cai(dd.getHas_cai());
                            activity.dongtai.setHas_like(dd.getHas_like());
                            activity.dongtai.setLike_num(dd.getLike_num());
                            activity.dongtai.setCai_num(dd.getCai_num());
                            activity.dongtai.setReview_num(dd.getReview_num());
                            activity.dongtai.setAdd_time(dd.getAdd_time());
                            activity.dongtai.setContent(dd.getContent());
                            activity.dongtai.setShetuan_id(dd.getShetuan_id());
                            activity.dongtai.setImg_list(dd.getImg());
                            activity.showDongtaiHeader();
                        }
                        activity.shetuanId=dd.getShetuan_id();
                        activity.newReviewList=dd.getList();
                        if (activity.newReviewList != null && activity.newReviewList.size() > 0)
                        {
                        	activity.reviewList.addAll(activity.newReviewList);
                            activity.reviewAdapter.notifyDataSetChanged();
                            activity.onReviewsLoaded();
                            activity.newReviewList.clear();
                        }
                        LogUtil.debugD((new StringBuilder("newList.size() = ")).append(activity.newReviewList.size()).toString());
                        LogUtil.debugD((new StringBuilder("list = ")).append(activity.reviewList.size()).toString());
                        if (activity.reviewList.size() < 5)
                        {
                            activity.refreshLayout.setLoadMoreEnable(false);
                        }
                        break;
                }
                
            	if (activity.reviewList == null || activity.reviewList.size() == 0)
            	{
            		if (activity.listView.getFooterViewsCount() <= 0)
            		{
            			activity.listView.addFooterView(activity.emptyFooterView);
            		}
            	}
            	else
            	{
            		if (activity.listView.getFooterViewsCount() > 0)
            		{
            			activity.listView.removeFooterView(activity.emptyFooterView);
            		}
            	}
            	
            	activity.setResult(-1);
            }
            catch (Exception e)
            {
                e.printStackTrace();
                activity.showToast(MessageStrings.dataError);
                activity.refreshLayout.setRefreshing(false);
                activity.refreshLayout.setLoading(false);
            }
        }
    }
}
