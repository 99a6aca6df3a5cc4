/*
 * Loads the create-club form's options as a chain of three requests, each handled by a new
 * instance of this handler with the next step number. Step 0 reads organizations and positions,
 * then requests category "2" as step 1 for attributes. Step 1 then requests category "1" as step 2
 * for types. Each step fills an activity list and builds its buttons, and every request shows and
 * removes the progress dialog on its own.
 */
package com.caltenia.club.activitys;

import com.caltenia.club.api.ClubApi;
import com.caltenia.club.config.MessageStrings;
import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.util.JsonUtils;
import com.caltenia.club.lib.util.LogUtil;
import com.caltenia.club.model.ShetuanPBean;
import com.caltenia.club.model.StructPosiBean;

/**
 * Loads the data for the create-club page step by step.
 */
class StructureLoadHandler extends AsyncHttpResponseHandler {
        final CreateClubActivity activity;
        /**
         * Selects which reply this instance handles. The constructor always overwrites the -1
         * default, and values other than 0, 1 and 2 are ignored.
         */
        private int loadStep = -1;

        public StructureLoadHandler(CreateClubActivity activity, int loadStep) {
            this.activity = activity;
            this.loadStep = loadStep;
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
            // A null body, like a network failure, ends the chain, because the next request is
            // only sent from a successful step.
            if (content != null) {
                if (content != null && content.startsWith("\ufeff")) {
                    while (content.startsWith("\ufeff")) {
                        content = content.substring(1);
                    }
                }
                switch (loadStep) { // 根据不同的步骤有不同的结果
                    case 0: { // 获取组织架构与职位的结果

                        // A parse or build error is only printed and the chain still moves on,
                        // which can leave that step without its buttons.
                        try {
                            StructPosiBean structPosiBean = JsonUtils.getData(content, StructPosiBean.class);
                            activity.positionList = structPosiBean.getPosition();
                            activity.organizationList = structPosiBean.getStructure();
                            activity.initOrgAndPositionButtons();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // 继续第二步
                        ClubApi.getShetuanTypes(activity.httpUtils, "2",
                                new StructureLoadHandler(activity, 1));
                    }
                    break;
                    case 1: { // 获取社团属性的结果
                        try {
                            ShetuanPBean shetuanPBean = JsonUtils.getData(content, ShetuanPBean.class);
                            activity.attributeList = shetuanPBean.getList();
                            activity.initAttributeButtons();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        //	 继续第三步
                        ClubApi.getShetuanTypes(activity.httpUtils, "1",
                                new StructureLoadHandler(activity, 2));
                    }
                    break;
                    // Last step: nothing further is requested after the types are built.
                    case 2: { // 获取社团类型的结果
                        try {
                            ShetuanPBean shetuanPBean = JsonUtils.getData(content, ShetuanPBean.class);
                            activity.typeList = shetuanPBean.getList();
                            activity.initTypeButtons();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;

                    default:
                        break;
                }
            }
        }

    }
