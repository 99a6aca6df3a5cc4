/*
 * Identity verification screen where the user crops a front and a back photo and submits both,
 * either for a club (when the "club" extra is true) or for the signed-in user. Tapping a container
 * either starts a crop for that side or, if its image is showing, clears it. cropTarget records
 * which side the next crop result belongs to. The right title button sends both paths through
 * TaskApi, and handleSubmitResult finishes with RESULT_OK on success.
 */
package com.caltenia.club.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.caltenia.club.R;
import com.caltenia.club.api.TaskApi;
import com.caltenia.club.lib.base.BaseForCropActivity;
import com.caltenia.club.lib.model.AbDisplayMetrics;
import com.caltenia.club.lib.util.AbViewUtil;
import com.caltenia.club.lib.util.StringUtils;
import com.caltenia.club.model.MyTaskBean;

public class CertificationActivity extends BaseForCropActivity {
	/**
	 * 0 means the front photo and 1 the back; it is set just before each crop dialog so that
	 * OnCropSuccess fills the right slot.
	 */
	private int cropTarget;

	private boolean isClub;
	private String clubId;

	private RelativeLayout frontContainer, backContainer;
	private ImageView frontImage, backImage;
	private View frontPlaceholder, backPlaceholder;
	private String frontPath = "", backPath = "";

	private void setupViews() {
		// Passes fixed crop x and y values of 185 and 100 to the crop base class.
		setIf_fixed(true);
		setIf_fixed_x(185);
		setIf_fixed_y(100);
		Intent intent = getIntent();

		isClub = intent.getBooleanExtra("club", false);

		if (isClub) {
			setTitle("实名认证", "认证", "", true, true, true);
			right_btn.setTextColor(getResources().getColor(
					R.color.gray_9));
			clubId = intent.getStringExtra("shetuan_id");
			findViewById(R.id.ll_notice_container).setVisibility(View.VISIBLE);
		} else {
			setTitle("实名认证", "认证", "我的任务", true, true, true);
			findViewById(R.id.ll_notice_container).setVisibility(View.GONE);
		}
		AbDisplayMetrics dm = getDisplayMetrics();

		int margin = AbViewUtil.dip2px(this, 5);
		// Both containers share one params object, full width and width / 1.85 high (583px on a
		// 1080px screen), with a 5dp margin.
		int h = (int) (dm.displayWidth / 1.85);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, h);
		params.setMargins(margin, margin, margin, margin);

		frontContainer = (RelativeLayout) findViewById(R.id.front_container);

		frontContainer.setLayoutParams(params);
		frontContainer.setOnClickListener(this);
		frontImage = (ImageView) findViewById(R.id.front_img);
		frontPlaceholder = findViewById(R.id.front_placeholder);

		backContainer = (RelativeLayout) findViewById(R.id.back_container);
		backContainer.setLayoutParams(params);
		backContainer.setOnClickListener(this);
		backImage = (ImageView) findViewById(R.id.back_img);
		backPlaceholder = findViewById(R.id.back_placeholder);

	}

	@Override
	public void OnCropFail(String msg) {

	}

	@Override
	public void OnCropSuccess(String savePath) {
		if (cropTarget == 0) {
			frontPath = savePath;
			frontPlaceholder.setVisibility(View.GONE);
			frontImage.setVisibility(View.VISIBLE);
		} else if (cropTarget == 1) {
			backPath = savePath;
			backPlaceholder.setVisibility(View.GONE);
			backImage.setVisibility(View.VISIBLE);
		}
		
		// The right button turns gray_4 only when both sides have a path, and goes back to gray_9
		// as soon as either is missing.
		if (!StringUtils.isEmpty2(frontPath) && !StringUtils.isEmpty2(backPath)) {
			right_btn.setTextColor(getResources().getColor(R.color.gray_4));
		} else {
			right_btn.setTextColor(getResources().getColor(R.color.gray_9));
		}
	}

	public void handleSubmitResult(MyTaskBean mTaskBean) {
		// Status 1 counts as accepted; any other status leaves the screen open with a failure
		// toast.
		if (mTaskBean.status == 1) {
			showToast("已提交，请等待审核！");
			setResult(RESULT_OK);
			finish();
		} else {
			showToast("实名认证提交失败！");
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.front_container) {
			// A side that already shows an image is cleared on tap instead of being cropped again.
			if (frontImage.isShown()) {
				frontPath = "";
				frontPlaceholder.setVisibility(View.VISIBLE);
				frontImage.setVisibility(View.GONE);
			} else {
				cropTarget = 0;
				showChoiceDialog(
						BaseForCropActivity.CropType.need_crop_use_cropimage,
						frontImage);
			}
		} else if (v.getId() == R.id.back_container) {
			if (backImage.isShown()) {
				backPath = "";
				backPlaceholder.setVisibility(View.VISIBLE);
				backImage.setVisibility(View.GONE);
			} else {
				cropTarget = 1;
				showChoiceDialog(
						BaseForCropActivity.CropType.need_crop_use_cropimage,
						backImage);
			}
		} else {
			super.onClick(v);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setGCContentView(R.layout.activity_certification);
		setupViews();
	}

	@Override
	public void ringhtClick() {
		CertificationTaskHandler handler;
		// Nothing is sent unless both photos are set; club mode also needs a club id and user mode
		// a signed-in user, and in any other case the tap does nothing.
		if (isClub) {
			if (clubId != null && !StringUtils.isEmpty2(clubId)) {
				if (!StringUtils.isEmpty2(frontPath)
						&& !StringUtils.isEmpty2(backPath)) {
					handler = new CertificationTaskHandler(this);
					TaskApi.shetuanIdentify(app.getHttpUtils(), clubId, frontPath, backPath,
							handler);
				}
			}
		} else {
			if (user != null
					&& !StringUtils.isEmpty2(user.getUser_id() + "")) {
				if (!StringUtils.isEmpty2(frontPath)
						&& !StringUtils.isEmpty2(backPath)) {
					handler = new CertificationTaskHandler(this);
					TaskApi.userIdentify(app.getHttpUtils(), user.getUser_id() + "",
							frontPath, backPath, handler);
				}
			}
		}
	}
}
