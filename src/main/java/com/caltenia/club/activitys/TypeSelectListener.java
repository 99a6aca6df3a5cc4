/*
 * Shared click handler for the create-club page whose actionId picks the behaviour. Two cases make
 * a toggle-button group act as a single choice, and two open AddPorSActivity to add an
 * organization or a position. selectedId is only used by the group cases, and any other actionId
 * does nothing.
 */
package com.caltenia.club.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.ToggleButton;

/*
 * 社团属性、类型按钮的切换以及添加组织、职位的事件
 */
class TypeSelectListener implements View.OnClickListener {
        final CreateClubActivity activity;
        private int actionId = 0;
        private int selectedId = 0;

        public TypeSelectListener(CreateClubActivity activity, int actionId, int selectedId) {
            this.activity = activity;
            this.actionId = actionId;
            this.selectedId = selectedId;
        }

        @Override
        public void onClick(View v) {
            switch (actionId) {
                case 335544355: {
                    // 社团属性按钮改变事件
                    for (int i = 0; i < activity.attributeButtons.size(); i++) {
                        ToggleButton toggle = activity.attributeButtons.get(i);
                        int id = toggle.getId();
                        if (selectedId == id) {
                            toggle.setChecked(true);
                        } else {
                            toggle.setChecked(false);
                        }
                    }
                }
                break;
                case 352321571: {
                    // 社团类型按钮改变
                    for (int i = 0; i < activity.typeButtons.size(); i++) {
                        ToggleButton toggle = activity.typeButtons.get(i);
                        int id = toggle.getId();
                        if (selectedId == id) {
                            toggle.setChecked(true);
                        } else {
                            toggle.setChecked(false);
                        }
                    }
                }
                break;
                case 301989923: { // 添加组织事件
                    Intent intent = new Intent();
                    intent.putExtra("type", "组织");
                    // The typeCode extra and the request code are both 1223, so the add screen and
                    // the returned result share one number.
                    intent.putExtra("typeCode", 1223);
                    intent.setClass(activity, AddPorSActivity.class);
                    activity.startActivityForResult(intent,
                            1223);
                }

                break;
                case 318767139: { // 添加职位事件
                    // 跳转到添加职位的类
                    Intent intent = new Intent();
                    intent.putExtra("type", "职位");
                    // Positions use 1323 for both values.
                    intent.putExtra("typeCode", 1323);
                    intent.setClass(activity, AddPorSActivity.class);
                    activity.startActivityForResult(intent,
                            1323);
                }
                break;
                default:
                    break;
            }

        }
    }
