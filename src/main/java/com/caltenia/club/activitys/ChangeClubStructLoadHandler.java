/*
 * Loads the reference data for ChangeClubJGActivity as a chain of three requests, where each
 * handler creates the next. Stage 0 reads positions and departments, stage 1 reads club properties
 * (type "2") and stage 2 reads club types (type "1"). Each stage stores its list on the activity
 * and calls the matching populate method. A parse error is printed and the chain still moves on,
 * but a network failure or a null body stops it.
 */
package com.caltenia.club.activitys;

import com.caltenia.club.api.ClubApi;
import com.caltenia.club.config.MessageStrings;
import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.util.JsonUtils;
import com.caltenia.club.lib.util.LogUtil;
import com.caltenia.club.model.ShetuanPBean;
import com.caltenia.club.model.StrPosItemBean;
import com.caltenia.club.model.StructPosiBean;

class ChangeClubStructLoadHandler extends AsyncHttpResponseHandler {

	final ChangeClubJGActivity activity;
	/**
	 * Selects which reply this handler expects. Values other than 0, 1 or 2 make onSuccess do
	 * nothing.
	 */
	private int loadStage = -1;

	public ChangeClubStructLoadHandler(ChangeClubJGActivity activity, int loadStage) {
		super();
		this.activity = activity;
		this.loadStage = loadStage;
	}

	@Override
	public void onFailure(Throwable error, String content) {
		super.onFailure(error, content);
		LogUtil.debugD("onFailure ==>" + error.getMessage());
		activity.showToast(MessageStrings.networkError);

	}

	@Override
	public void onFinish() {
		LogUtil.debugD("onFinish");
		activity.removeProgressDialog();

	}

	@Override
	public void onStart() {

		LogUtil.debugD("onStart");
		activity.showProgressDialog();

	}

	@Override
	public void onSuccess(int statusCode, String content) {
		LogUtil.debugD("获取社团组织架构信息onSuccess = " + content);
		if (content != null) {
			if (content != null && content.startsWith("\uFEFF")) {
				while (content.startsWith("\uFEFF")) {
					content = content.substring(1);
				}

			}
			switch (loadStage) {
			case 0:
				try {
					StructPosiBean structPosi = JsonUtils
							.getData(content, StructPosiBean.class);
					// The server lists replace the activity's lists. Then every entry of jobs
					// missing from them is appended so the activity's own entries are kept;
					// contains relies on StrPosItemBean's equals.
					activity.jobItems = structPosi.getPosition();
					activity.orgItems = structPosi.getStructure();

					// 添加有，未添加的岗职分类
					LogUtil.debugD(activity.tag, "====================");
					if (activity.jobs != null && activity.jobs.size() > 0) {
						for (int i = 0; i < activity.jobs.size(); i++) {
							StrPosItemBean jobBean = activity.jobs.get(i);
							if (!activity.jobItems.contains(jobBean)) {
								LogUtil.debugD(activity.tag, "Add=" + jobBean.getName());
								activity.jobItems.add(jobBean);
							}
						}
					}
					LogUtil.debugD(activity.tag, "====================");
					// 添加有，未添加的部门分类
					if (activity.departments != null
							&& activity.departments.size() > 0) {
						// Same merge for departments: each entry not already in orgItems is
						// appended.
						for (int i = 0; i < activity.departments.size(); i++) {
							StrPosItemBean depti = activity.departments.get(i);
							if (!activity.orgItems.contains(depti)) {
								LogUtil.debugD(activity.tag, "Add=" + depti.getName());
								activity.orgItems.add(depti);
							}
						}
					}
					LogUtil.debugD(activity.tag, "====================");
					activity.populateOrgAndJob();
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Placed after the try so the next stage starts even if this one failed to parse.
				ClubApi.getShetuanTypes(activity.httpUtils, "2", new ChangeClubStructLoadHandler(activity, 1));
				break;
			case 1:
				try {
					ShetuanPBean Property = JsonUtils.getData(content,ShetuanPBean.class);
					activity.propertyBeans = Property.getList();
					activity.populateProperty();
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				// Stage 2 is the last and starts no further request.
				ClubApi.getShetuanTypes(activity.httpUtils, "1", new ChangeClubStructLoadHandler(activity, 2));
				break;
				
			case 2 :
				try {
					ShetuanPBean Type = JsonUtils.getData(content,ShetuanPBean.class);
					activity.typeBeans = Type.getList();
					activity.populateType();
				} catch (Exception e) {
					e.printStackTrace();
				}

			default:
				break;
			}

		}

	}

}
