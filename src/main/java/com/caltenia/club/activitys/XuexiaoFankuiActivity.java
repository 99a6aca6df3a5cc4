/*
 * Form for adding a school: the user picks a province and a city on a two-wheel picker in a bottom
 * dialog, types the school name, and submits through the title bar's right action. region_id,
 * province_index, city_index and provinceList come from the BaseForCityActivity parent. The picker
 * listeners get this activity so they can read and update that state. ringhtClick checks the
 * region first, then the name, and then posts both with the user id through ClubApi.addSchool.
 */
package com.caltenia.club.activitys;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caltenia.club.R;
import com.caltenia.club.api.ClubApi;
import com.caltenia.club.lib.base.BaseForCityActivity;
import com.caltenia.club.lib.dialog.CustomDialog;
import com.caltenia.club.lib.http.AbHttpUtils;
import com.caltenia.club.lib.util.StringUtils;
import com.caltenia.club.lib.view.wheel.WheelView;
import com.caltenia.club.lib.view.wheel.adapters.CityWheelAdapter;
import com.caltenia.club.lib.view.wheel.adapters.ProvinceWheelAdapter;
import com.caltenia.club.model.ProvinceBean.CityBean;

import java.util.ArrayList;

/**
 * @Description: 学校反馈页面
 */
public class XuexiaoFankuiActivity extends BaseForCityActivity {
	// 学校所在地
	private LinearLayout citySelectLayout;
	TextView cityText;
	// 学校名称
	private EditText schoolNameEdit;

	// 网络请求
	private AbHttpUtils httpUtils;
	// 当前用户id
	private String userId;
	// 地区选择布局
	private View pickerView;

	// 对话框
	CustomDialog cityDialog;

	WheelView provinceWheel;
	WheelView cityWheel;

	int selectedProvince = 0;
	int selectedCity = 0;

	/**
	 * 绑定view
	 */
	private void bindViews() {

		citySelectLayout = (LinearLayout) findViewById(R.id.city_select_layout);
		cityText = (TextView) findViewById(R.id.city_text);

		schoolNameEdit = (EditText) findViewById(R.id.xuexiao_name_edit);

		// 省市选择
		citySelectLayout
				.setOnClickListener(new SubmitClickListener(this));
	}

	/*
	 * 初始化数据
	 */
	private void initData() {
		httpUtils = app.getHttpUtils();
		// Needs a logged-in user, because user is dereferenced here without a check.
		userId = user.getUser_id() + "";

	}

	/**
	 * 设置title
	 * 
	 */
	private void initTitle() {
		setTitle("学校添加", "提交", "", true, true, true);
	}

	final void showCityPicker() {
		// The picker view and its wheels are built on the first open only and reused on later
		// opens.
		if (pickerView == null) {
			pickerView = inflater.inflate(2130903187, null);
			provinceWheel = (WheelView) pickerView
					.findViewById(R.id.province_picker);
			cityWheel = (WheelView) pickerView.findViewById(R.id.city_picker);
			Button confirmBtn = (Button) pickerView
					.findViewById(R.id.confirm_btn);
			Button cancelBtn = (Button) pickerView.findViewById(R.id.cancel_btn);
			// 头部显示
			title = (Button) pickerView.findViewById(R.id.title);
			title.setText("请选择城市");

			// At first the city wheel lists only the cities of the province at province_index.
			ArrayList<CityBean> cityList = provinceList.get(province_index)
					.getCity_list();

			// The wheel positions start from the parent's current indices and are restored from
			// these fields on each open.
			selectedProvince = province_index;
			selectedCity = city_index;

			provinceWheel.setViewAdapter(new ProvinceWheelAdapter(this,
					provinceList));
			cityWheel.setViewAdapter(new CityWheelAdapter(this, cityList));

			// Seven rows are visible on each wheel, and neither wheel wraps around at its ends.
			provinceWheel.setVisibleItems(7);
			cityWheel.setVisibleItems(7);

			provinceWheel.setCyclic(false);
			cityWheel.setCyclic(false);

			// A change listener is attached to the province wheel only; the city wheel has none.
			provinceWheel.addChangingListener(new RegionWheelChangedListener(this));
			confirmBtn.setOnClickListener(new RegionPickerConfirmListener(this));
			cancelBtn.setOnClickListener(new RegionPickerCancelListener(this));
		}

		if (cityDialog == null) {
			cityDialog = new CustomDialog(this, 2131558539,
					pickerView);
			WindowManager.LayoutParams lp = cityDialog.getWindow().getAttributes();
			// The dialog window is anchored to the bottom-left of the screen.
			lp.gravity = Gravity.LEFT | Gravity.BOTTOM;
			cityDialog.onWindowAttributesChanged(lp);
			cityDialog.setCancelable(true);
		}

		if (cityDialog != null) {
			// Each time the dialog opens, the wheels return to selectedProvince and selectedCity
			// before it is shown.
			provinceWheel.setCurrentItem(selectedProvince);
			cityWheel.setCurrentItem(selectedCity);
			cityDialog.show();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setGCContentView(2130903142);
		initTitle();
		initData();
		bindViews();
	}

	@Override
	public void ringhtClick() {

		// 学校名称
		String name = schoolNameEdit.getText() + "";
		// 地区
		if (StringUtils.isEmpty2(region_id)) {
			showToast("学校所在地还没选择哦！");
			return;
		}

		if (StringUtils.isEmpty2(name)) {
			showToast("学校全称为空！");
			return;
		}

		// The handler gets the typed name along with this activity.
		ClubApi.addSchool(httpUtils, userId, region_id, name,
				new SchoolAddResponseHandler(this, name));

	}

}
