/*
 * Applies the server reply to a like or cai request on the comment screen to the shared bean and
 * its views. The type given at construction picks the action, and the reply's status picks success
 * or failure within it. On success, flags, counts, colors and icons are updated, and like and cai
 * are kept exclusive: gaining one clears the other. onStart and onFinish show and hide the
 * progress dialog, and a network failure shows a toast.
 */
package com.caltenia.club.activitys;

import android.widget.ImageView;
import android.widget.TextView;

import com.caltenia.club.R;
import com.caltenia.club.config.MessageStrings;
import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

class PraiseResponseHandler extends AsyncHttpResponseHandler
{ 

	final PinglunActivity activity;

	/**
	 * Type 1 is like, 2 cancel like, 3 cai and 4 cancel cai. Any other value changes nothing, but
	 * the result is still set and the adapter refreshed.
	 */
	private int type;
	/**
	 * Only case 4 uses these views; it restyles them instead of the activity's cailiao and tv_cai.
	 */
	private ImageView image;
	private TextView text;
    public PraiseResponseHandler(PinglunActivity activity,int type,ImageView image,TextView text)
    {
        this.activity = activity;
        this.type=type;
        this.image=image;
        this.text=text;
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
        	// Leading byte order marks are removed so the JSON parser can read the body.
        	if (s != null && s.startsWith("\uFEFF")) {
        		while (s.startsWith("\uFEFF")) {        			
        			s = s.substring(1);
        		}
        	}
            try
            {
                JSONObject jsonobject = new JSONObject(s);
                int status = jsonobject.getInt("status");
                // The branch is chosen by the request type, not by status. Within each case,
                // status 1 means success and any other value shows the matching failure toast.
                switch (type) {
				case 1://喜欢
	            	if(status==1)
	            	{
	            		activity.showToast("喜欢成功");
	            		// Liking removes an existing cai. A cai count of 3 becomes 2 and is shown
	            		// as a number; a count of 1 or less becomes 0 and the button shows its
	            		// text label again.
	            		if(activity.bean.getHas_cai()==1)//有扔臭鸡蛋了
	            		{
	            			activity.bean.setHas_cai(0);
	            			if(activity.bean.getCai_num()>1)//扔的人数大于1
	            			{
		            			activity.bean.setCai_num(activity.bean.getCai_num()-1);
		            			activity.tv_cai.setText(activity.bean.getCai_num()+"");	            				
	            			}
	            			else
	            			{
	            				activity.bean.setCai_num(0);
	            				activity.tv_cai.setText("扔粑粑");
	            			}
	                		activity.tv_cai.setTextColor(activity.getResources().getColor(R.color.color_font_one));
	                		activity.cailiao.setImageResource(R.drawable.thing_follow_detail_badcomment);
	            		}
	            		activity.bean.setHas_like(1);//表示有喜欢
                		activity.tv_like.setTextColor(activity.getResources().getColor(R.color.color_pink));
                		activity.imageView_like.setImageResource(R.drawable.xihuan02);
	            		// A positive like count goes up by one, e.g. 4 becomes 5. A count of zero
	            		// or less is reset to 1 rather than incremented.
	            		if(activity.bean.getLike_num()>0)//喜欢的人数大于0
	            		{
	            			activity.bean.setLike_num(activity.bean.getLike_num()+1);
	            			activity.tv_like.setText(""+activity.bean.getLike_num());	            				
	            		}
	            		else
	            		{
	            			activity.bean.setLike_num(1);
	            			activity.tv_like.setText("1");
	            		}
	            	}
	            	else
	            	{
	            		activity.showToast("喜欢失败");
	            	}
	            	break;
				case 2://取消喜欢
	            	if(status==1)//取消喜欢
	            	{
	            		activity.showToast("取消喜欢成功");
	            		activity.bean.setHas_like(0);//取消喜欢
	            		// Unlike subtracts one with no floor. Any result of 0 or less shows the
	            		// text label instead of a number; e.g. 1 becomes 0 and shows the label.
	            		activity.bean.setLike_num(activity.bean.getLike_num()-1);
                		activity.tv_like.setTextColor(activity.getResources().getColor(R.color.color_font_one));   
                		activity.imageView_like.setImageResource(R.drawable.xihuan_ios01);
                		if(activity.bean.getLike_num()>0)//大于零
                		{
	            			activity.tv_like.setText(activity.bean.getLike_num()+"");	                				
                		}
                		else
                		{
                			activity.tv_like.setText("喜欢");
                		}

	            	}
	            	else
	            	{
	            		activity.showToast("取消喜欢失败");
	            	}
	            	break;
				case 3://扔臭鸡蛋
	            	if(status==1)
	            	{
	            		activity.showToast("便便成功");
	            		// Mirror of the like case: a cai clears an existing like. A like count of
	            		// 2 becomes 1; a count of 1 or less becomes 0 and shows the label.
	            		if(activity.bean.getHas_like()==1)//有喜欢过
	            		{
	            			activity.bean.setHas_like(0);//表示没有喜欢
		            		if(activity.bean.getLike_num()>1)//人数大于1
		            		{
		            			activity.bean.setLike_num(activity.bean.getLike_num()-1);
		            			activity.tv_like.setText(activity.bean.getLike_num()+"");	            				
		            		}
		            		else
		            		{
		            			activity.bean.setLike_num(0);
		            			activity.tv_like.setText("喜欢");
		            		}
	                		activity.tv_like.setTextColor(activity.getResources().getColor(R.color.color_font_one));
	                		activity.imageView_like.setImageResource(R.drawable.xihuan_ios01);
	            		}
	            		activity.bean.setHas_cai(1);//表示有被扔臭鸡蛋
                		activity.tv_cai.setTextColor(activity.getResources().getColor(R.color.color_pink_red));
                		activity.cailiao.setImageResource(R.drawable.thing_follow_detail_badcomment_red);
	            		// Same increment rule as likes: a cai count of 2 becomes 3, and 0 becomes
	            		// 1.
	            		if(activity.bean.getCai_num()>0)//扔的人数大于0
	            		{
	            			activity.bean.setCai_num(activity.bean.getCai_num()+1);
	            			activity.tv_cai.setText(""+activity.bean.getCai_num());	            				
	            		}
	            		else
	            		{
	            			activity.bean.setCai_num(1);
	            			activity.tv_cai.setText("1");
	            		}
	            	}
	            	else
	            	{
	            		activity.showToast("便便失败");
	            	}
	            	break;

				case 4://取消扔臭鸡蛋
	            	if(status==1)
	            	{
	            		activity.showToast("取消便便成功");
	            		image.setImageResource(R.drawable.thing_follow_detail_badcomment);
	            		text.setTextColor(activity.getResources().getColor(R.color.color_font_one));
	            		activity.bean.setHas_cai(0);//取消扔臭鸡蛋
	            		// Subtracts one with no floor, as in cancel like. A count that lands at 0
	            		// or below shows the text label.
	            		activity.bean.setCai_num(activity.bean.getCai_num()-1);
	            		if(activity.bean.getCai_num()>0)
	            		{
	            			activity.tv_cai.setText(activity.bean.getCai_num()+"");	            				
	            		}
	            		else
	            		{
	            			activity.tv_cai.setText("扔粑粑");
	            		}
	            	}
	            	else
	            	{
	            		activity.showToast("取消便便失败");
	            	}
	            	break;			

				default:
					break;
				}

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Both calls run after every non-null reply, even when parsing threw, so the list
            // redraws with whatever the bean now holds.
            activity.setResult(-1);
            activity.commentAdapter.notifyDataSetChanged();
        }
    }
}
