/*
 * Receives the server reply to deleting a comment on the comment screen. onStart and onFinish show
 * and hide the activity's progress dialog around the request, and a failure shows the network
 * error toast. A success reply is parsed as JSON, and its status decides whether the review count
 * is lowered and the list refreshed.
 */
package com.caltenia.club.activitys;

import com.caltenia.club.config.MessageStrings;
import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 删除评论的回调
 */
class DeleteReviewHandler extends AsyncHttpResponseHandler
{ 

	private int type;
	final PinglunActivity activity;
    public DeleteReviewHandler(PinglunActivity activity,int type)
    {
        this.activity = activity;
        this.type=type;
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
        activity.removeProgressDialog();
    }

    public void onStart()
    {
        LogUtil.debugD("onStart");
        activity.showProgressDialog();
    }

    public void onSuccess(int i, String s)
    {
        LogUtil.debugD("onSuccess = " + s);
        if (s != null)
        {
        	// Leading byte order marks are stripped one at a time, because JSONObject would not
        	// accept text that starts with them.
        	if (s != null && s.startsWith("\uFEFF")) {
        		while (s.startsWith("\uFEFF")) {        			
        			s = s.substring(1);
        		}
        	}
            try
            {
                JSONObject jsonobject = new JSONObject(s);
                int status = jsonobject.getInt("status");
                switch (status) {
				case 1:
					// On status 1 the count drops by one. From 3 the label shows "2"; reaching 0
					// or less shows the plain comment label instead of a number.
					int n=activity.bean.getReview_num()-1;
					activity.bean.setReview_num(n);
					if(n>0)
					{
						activity.reviewText2.setText(""+n);	
					}
					else
					{
						activity.reviewText2.setText("评论");
					}
					activity.refresh();
					activity.showToast("删除成功");
            		break;
				case 0:
					activity.showToast("删除失败");
					break;
				case -1:
					activity.showToast("删除失败");
					break;
				default:
					break;
            	}
            	// Result -1 (Activity.RESULT_OK) is set for every parsed status, including
            	// failures and unknown values, but not when parsing throws.
            	activity.setResult(-1);
			} catch (JSONException e) {
				e.printStackTrace();
			}
        }
    }
}
