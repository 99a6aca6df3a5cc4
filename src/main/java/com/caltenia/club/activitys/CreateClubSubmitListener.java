/*
 * Click handler for the create-club confirmation. It reads the form's text fields and
 * toggle-button groups, stops with a toast at the first missing value, and otherwise sends
 * everything through ClubApi.createShetuan with a CreateClubResponseHandler. Along the way it
 * writes the name, school and creator into the activity's clubInfo. It also records the checked
 * attribute and type values in attributeIds and typeIds, which ShowClubInfoListener reads later.
 */
package com.caltenia.club.activitys;

import android.view.View;
import android.widget.ToggleButton;

import com.caltenia.club.api.ClubApi;
import com.caltenia.club.lib.util.StringUtils;

/**
 * Validates the create-club form and submits it.
 */
class CreateClubSubmitListener implements View.OnClickListener {
        final CreateClubActivity activity;

        CreateClubSubmitListener(CreateClubActivity activity) {
            this.activity = activity;
        }

        private void submitClub() {

            // Appending to an empty string turns each getText() result into a plain String.
            String shetuanName = activity.clubNameEdit.getText() + "";
            String referrer = activity.referrerEdit.getText() + "";
            String headName = activity.realNameEdit.getText() + "";
            String headTel = activity.phoneEdit.getText() + "";
            String headQQ = activity.qqEdit.getText() + "";
            String headWX = activity.weixinEdit.getText() + "";

            if (StringUtils.isEmpty2(shetuanName)) {
                activity.showToast("社团名称为空");
                return;
            } else {
                activity.clubInfo.setName(shetuanName);
            }
            try {
                // The school id comes from the user profile as text; a missing or non-numeric
                // value lands in the catch and shows a toast.
                activity.clubInfo.setSchool_id(Integer.parseInt(activity.user.getSchool_id()));
                activity.clubInfo.setSchool_name(activity.user.getSchool_name());
            } catch (Exception e) {
                activity.showToast("请先完善您的个人资料！");
            }
            if (StringUtils.isEmpty2(headName)) {
                activity.showToast("您的姓名为空");
                return;
            }
            else if (StringUtils.isEmpty2(headTel)) {
                activity.showToast("您的号码未填");
                return;
            }
            else if (StringUtils.isEmpty2(headQQ)) {
                activity.showToast("QQ与都未填");
                return;
            } else {
                String checkedAttr = "";
                // Only one attribute is kept. If several buttons are checked, the last one in list
                // order wins: its tag becomes the request value and its textOn is stored in
                // attributeIds.
                for (int i = 0; i < activity.attributeButtons.size(); i++) {
                    ToggleButton button = activity.attributeButtons.get(i);
                    if (button.isChecked()) {
                        checkedAttr = button.getTag() + "";
                        activity.attributeIds = button.getTextOn() + "";
                    }
                }
                if (StringUtils.isEmpty2(checkedAttr)) {
                    activity.showToast("您的社团属性还没选");
                    return;
                }

                String checkedType = "";
                for (int i = 0; i < activity.typeButtons.size(); i++) {
                    ToggleButton button = activity.typeButtons.get(i);
                    if (button.isChecked()) {
                        checkedType = button.getTag() + "";
                        activity.typeIds = button.getTextOn() + "";
                    }
                }
                if (StringUtils.isEmpty2(checkedType)) {
                    activity.showToast("您的社团类型还没选");
                    return;
                }

                // The textOn of every checked button is joined with commas. For example, checked
                // values 3 and 7 build "3,7,", and the trailing comma is cut below to give "3,7".
                StringBuffer orgIdsBuff = new StringBuffer();
                for (int i = 0; i < activity.organizationButtons.size(); i++) {
                    ToggleButton button = activity.organizationButtons.get(i);
                    if (button.isChecked()) {
                        orgIdsBuff.append(button.getTextOn() + "");
                        orgIdsBuff.append(",");
                    }
                }
                // The empty check must come before trimming, because replacing from length - 1 on
                // an empty buffer would use index -1 and throw.
                if (StringUtils.isEmpty2(orgIdsBuff.toString())) {
                    activity.showToast("您的社团组织架构还没选");
                    return;
                }
                orgIdsBuff.replace(orgIdsBuff.length() - 1, orgIdsBuff.length(), "");

                StringBuffer posIdBuf = new StringBuffer();
                for (int i = 0; i < activity.positionButtons.size(); i++) {
                    ToggleButton button = activity.positionButtons.get(i);
                    if (button.isChecked()) {
                        posIdBuf.append(button.getTextOn() + "");
                        posIdBuf.append(",");
                    }
                }
                if (StringUtils.isEmpty2(posIdBuf.toString())) {
                    activity.showToast("您的社团职位还没选");
                    return;
                }
                posIdBuf.replace(posIdBuf.length() - 1, posIdBuf.length(), "");

                activity.clubInfo.setCreate_user_id(activity.userId);

                // The WeChat field is sent as typed with no check, so it may be empty.
                ClubApi.createShetuan(activity.httpUtils, activity.userId, orgIdsBuff.toString(), posIdBuf.toString(), headName, headQQ, headWX,
                        shetuanName, checkedType, checkedAttr, referrer, new CreateClubResponseHandler(activity, shetuanName));
            }
        }

        @Override
        public void onClick(View v) {
            // The dialog is dismissed whether or not validation passed, so a rejected form also
            // closes it.
            submitClub();
            activity.createDialog.dismiss();
        }
    }
