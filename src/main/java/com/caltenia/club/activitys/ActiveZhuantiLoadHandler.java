/*
 * Loads the list of activity types for AddActiveActivity. On status 1 it caches the list in the
 * app object and appends each type's name and id to the screen's two parallel lists. A null parse
 * shows nothing, and other statuses show a failure toast. The progress dialog covers the request
 * from onStart to onFinish.
 */
package com.caltenia.club.activitys;

import com.caltenia.club.config.MessageStrings;
import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.util.JsonUtils;
import com.caltenia.club.lib.util.LogUtil;
import com.caltenia.club.model.ActiveZhuantiListBean;
import com.caltenia.club.model.ZhuantiBean;

import java.util.ArrayList;

//load activity types
class ActiveZhuantiLoadHandler extends AsyncHttpResponseHandler{
	final AddActiveActivity activity;
	ActiveZhuantiLoadHandler(AddActiveActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onStart() {
		LogUtil.debugD("onStart");
		activity.showProgressDialog();
	}

	@Override
	public void onSuccess(int statusCode, String response) {

		LogUtil.debugD("onSuccess = " + response);
		
		if(response==null){
			activity.showToast(MessageStrings.responseDataError);
			return;
		}
		
		if (null != response && response.startsWith("\uFEFF")) {
			
			while(response.startsWith("\uFEFF")){
				response = response.substring(1);
			}
		}
		
		
		 ActiveZhuantiListBean clubListBean = JsonUtils.getData(response,ActiveZhuantiListBean.class);
		
		// A null parse result falls through without any message.
		if(clubListBean!=null){
			if(clubListBean.getStatus()==1){
				((AddActiveActivity) activity).app.setZhuantiList(clubListBean);
				ArrayList<ZhuantiBean> activeTypes = clubListBean.getList();
				// Each name and its id are added at the same index, so a position picked in the
				// type popup maps to the matching id in AddActiveItemClickListener.
				for(int i=0;i<activeTypes.size();++i){	
					ZhuantiBean typeBean = activeTypes.get(i);
					// The id is turned into a string so it can be compared with activeType, which
					// is filled from the string list typeIds.
					String typeId = typeBean.getId() + "";
					String typeName = typeBean.getName();
					activity.typeNames.add(typeName);
					activity.typeIds.add(typeId);
					// An activity being edited shows its type once the type list has arrived.
					if (typeId.equals(activity.activeType)) {
						activity.typeText.setText(typeName);
					}
				}
				
			}else{
				activity.showToast("活动类型获取失败！");
			}
		}
		
		
	}

	@Override
	public void onFailure(Throwable error, String content) {
		 super.onFailure(error, content);
		LogUtil.debugD("onFailure ==>"+error.getMessage());
		activity.showToast(MessageStrings.networkError);
	}


	@Override
	public void onFinish() {
		LogUtil.debugD("onFinish");
		activity.removeProgressDialog();
	}
}
