/*
 * Binds club news items to list rows and lets the user like or unlike each one from its row.
 * getView draws the like icon, colour and count from the item's has_like and like_num, then
 * attaches a LikeClickListener bound to that item and the row's views. A click sends an add or
 * cancel request through ActionAPi with a LikeResponseHandler, whose callbacks show and remove the
 * activity's progress dialog and, when the server answers status 1, update both the row views and
 * the item itself. Because the item is changed in place, the next getView for that position draws
 * the same state the handler set.
 */
package com.caltenia.club.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.caltenia.club.R;
import com.caltenia.club.api.ActionAPi;
import com.caltenia.club.config.MessageStrings;
import com.caltenia.club.lib.base.BaseActivity;
import com.caltenia.club.lib.http.AbHttpUtils;
import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.caltenia.club.lib.util.AbViewHolder;
import com.caltenia.club.lib.util.LogUtil;
import com.caltenia.club.lib.view.custom.XRoundImageView;
import com.caltenia.club.model.GanHuoListBean;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class DynamicAdapter extends BaseAdapter {
    private ArrayList<GanHuoListBean.GanHuoBean> dynamics;
    private LayoutInflater inflater;
    private ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;
    private LinearLayout.LayoutParams itemLayoutParams;
    BaseActivity activity;
    String userId;
    AbHttpUtils httpUtils;
    public DynamicAdapter(BaseActivity activity, AbHttpUtils httpUtils, String userId,ArrayList<GanHuoListBean.GanHuoBean> dynamics, LayoutInflater inflater, ImageLoader imageLoader,DisplayImageOptions displayOptions,LinearLayout.LayoutParams itemLayoutParams) {
        this.activity=activity;
        this.userId=userId;
        this.itemLayoutParams=itemLayoutParams;
        this.dynamics =dynamics;
        this.inflater = inflater;
        this.imageLoader = imageLoader;
        this.displayOptions=displayOptions;
        this.httpUtils=httpUtils;
    }

    /**
     * Short toast on the adapter's activity; the like handlers report each result through it.
     */
    public void showToast(String message){
        Toast.makeText(activity,message,Toast.LENGTH_SHORT).show();
    }

    public GanHuoListBean.GanHuoBean getDynamic(int position){
        return dynamics.get(position);
    }


    @Override
    public int getCount() {
        return dynamics.size();
    }

    @Override
    public Object getItem(int position) {
        return getDynamic(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.xrecycler_dynamic_list_item,parent, false);
        }
        RelativeLayout headLayout = AbViewHolder.get(convertView, R.id.head_layout);
        XRoundImageView logo= AbViewHolder.get(convertView, R.id.logo);
        final TextView title = AbViewHolder.get(convertView, R.id.dynamic_title);
        LinearLayout likeLayout= AbViewHolder.get(convertView, R.id.like_layout);
        ImageView likeImg = AbViewHolder.get(convertView, R.id.like_img);
        final TextView likeNum = AbViewHolder.get(convertView, R.id.like_num);
        logo.setCornerRadiiDP(6, 6, 6, 6);
        // The same layout params object is applied to every row's head area, giving all rows the
        // size the caller chose.
        headLayout.setLayoutParams(itemLayoutParams);


        final GanHuoListBean.GanHuoBean dynamic=dynamics.get(position);
        // Appending an empty string turns a null image address or title into the text "null".
        imageLoader.displayImage(dynamic.getImg_info() + "", logo, displayOptions);
        title.setText(dynamic.getTitle() + "");

        // has_like 1 means the user already liked the item, so the liked icon, the red colour and
        // the count are shown. Any other value draws the unliked icon in grey, and a count of zero
        // is replaced by the word "点赞" so the row never shows 0.
        if(dynamic.getHas_like()== 1){
            likeImg.setImageResource(R.drawable.xdyj_fetch_zan);
            likeNum.setTextColor(activity.getResources().getColor(R.color.reddddd));
            likeNum.setText(dynamic.getLike_num() + "");
        }else{
            likeImg.setImageResource(R.drawable.xdyj_fetch_zan_unsel);
            likeNum.setTextColor(activity.getResources().getColor(R.color.rgb97));
            if (dynamic.getLike_num() > 0) {
                likeNum.setText(dynamic.getLike_num() + "");
            } else {
                likeNum.setText("点赞");
            }

        }
        // A fresh listener replaces the one a recycled row carried, so a click acts on this
        // position's item and views.
        likeLayout.setOnClickListener(new LikeClickListener(dynamic,likeImg, likeNum));
        return convertView;
    }





    /**
     * Captures one item and its row's like views, so a click knows which item to toggle and which
     * views the reply should update.
     */
    private class LikeClickListener implements View.OnClickListener {
        private final ImageView likeImg;
        private final TextView likeNum;
        private final GanHuoListBean.GanHuoBean dynamic;
        private LikeClickListener(GanHuoListBean.GanHuoBean dynamic,ImageView likeImg, TextView likeNum) {
            this.dynamic=dynamic;
            this.likeImg = likeImg;
            this.likeNum = likeNum;
        }

        @Override
        public void onClick(View v) {
            // Chooses the request from the item's current has_like: 0 sends an add-like request
            // with handler action 1, and any other value sends a cancel with action 2.
            if (dynamic.getHas_like() == 0) {
                // 点赞
                ActionAPi.addAction(httpUtils, userId, dynamic.getId()+"", ActionAPi.MyObjType.shetuanDongtai, ActionAPi.MyActionType.dianzan, new LikeResponseHandler(1, likeImg, likeNum, dynamic));
            } else {
                // 取消点赞
                ActionAPi.cancelAction(httpUtils, userId, dynamic.getId()+"", ActionAPi.MyObjType.shetuanDongtai, ActionAPi.MyActionType.dianzan, new LikeResponseHandler(2, likeImg, likeNum, dynamic));
            }
        }
    }

    /**
     * Handles the reply to one like or unlike request; action 1 marks an add-like and 2 a cancel,
     * and the views and item are the ones the click captured.
     */
    private class LikeResponseHandler extends AsyncHttpResponseHandler {
        private int action;
        private ImageView likeImg;
        private TextView likeNum;
        private GanHuoListBean.GanHuoBean dynamic;

        public LikeResponseHandler(int action, ImageView likeImg, TextView likeNum, GanHuoListBean.GanHuoBean dynamic) {
            this.action = action;
            this.likeImg = likeImg;
            this.likeNum = likeNum;
            this.dynamic = dynamic;
        }

        @Override
        public void onFailure(Throwable error, String content) {
            // A failed request changes neither the item nor its views; the user only sees the
            // network error toast.
            super.onFailure(error, content);
            LogUtil.debugD("onFailure ==>" + error.getMessage());
            showToast(MessageStrings.networkError);
        }

        @Override
        public void onFinish() {
            LogUtil.debugD("onFinish");
            // Paired with onStart, so the dialog shown for this request is removed once it ends.
            activity.removeProgressDialog();
        }

        @Override
        public void onStart() {
            LogUtil.debugD("onStart");
            activity.showProgressDialog();
        }

        @Override
        public void onSuccess(int statusCode, String content) {
            LogUtil.debugD("onSuccess = " + content);
            if (content != null) {
                // strip leading byte order marks
                if (content != null && content.startsWith("\ufeff")) {
                    // Strips every leading U+FEFF so the text starts at the JSON itself; two marks
                    // before "{" are both removed.
                    while (content.startsWith("\ufeff")) {
                        content = content.substring(1);
                    }
                }

                try {
                    JSONObject json = new JSONObject(content);
                    // A reply without an integer status throws JSONException, which is caught
                    // below and leaves the item and views unchanged.
                    int status = json.getInt("status");

                    switch (action) {
                        case 1:
                            // Only status 1 counts as success. The item is updated together with
                            // the views so later binds of this row agree: like_num 4 becomes 5 and
                            // the row shows "5".
                            if (status == 1) {
                                showToast("点赞成功");
                                likeImg.setImageResource(R.drawable.xdyj_fetch_zan);
                                likeNum.setTextColor(activity.getResources().getColor(R.color.reddddd));
                                dynamic.setHas_like(1);
                                dynamic.setLike_num(dynamic.getLike_num() + 1);
                                likeNum.setText(dynamic.getLike_num() + "");

                            } else {
                                showToast("点赞失败");
                            }

                            break;
                        case 2:
                            if (status == 1) {
                                showToast("取消点赞成功");
                                likeImg.setImageResource(R.drawable.xdyj_fetch_zan_unsel);
                                likeNum.setTextColor(activity.getResources().getColor(R.color.rgb97));
                                dynamic.setHas_like(0);
                                // The count never goes below zero: 5 becomes 4 and is shown, while
                                // 1 or less becomes 0 and the row shows "点赞" as getView does for
                                // zero.
                                if (dynamic.getLike_num() > 1) {
                                    dynamic.setLike_num(dynamic.getLike_num() - 1);
                                    likeNum.setText(dynamic.getLike_num() + "");
                                }else{
                                    dynamic.setLike_num(0);
                                    likeNum.setText("点赞");
                                }

                            } else {
                                showToast("取消点赞失败");
                            }
                            break;
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
    }
}
