/*
 * Runs the club-creation screen: it fills contact fields from the logged-in user, draws rows of
 * toggle buttons for attributes, types, organisation units and positions, checks the form on
 * submit, and then asks for confirmation in a dialog. onCreate requires a positive school id, then
 * initViews binds the widgets and initUserData creates the lists and starts a ClubApi request with
 * a StructureLoadHandler bound to this activity. buildToggleButtons is the shared row builder; the
 * init*Buttons methods and onActivityResult store the buttons it returns, and onClick later reads
 * those lists to validate.
 */
package com.caltenia.club.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.caltenia.club.R;
import com.caltenia.club.api.ClubApi;
import com.caltenia.club.lib.base.BaseActivity;
import com.caltenia.club.lib.dialog.CustomDialog;
import com.caltenia.club.lib.http.AbHttpUtils;
import com.caltenia.club.lib.util.AbViewUtil;
import com.caltenia.club.lib.util.StringUtils;
import com.caltenia.club.model.ShetuanInfoBean;
import com.caltenia.club.model.ShetuanPBean;
import com.caltenia.club.model.StrPosItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建社团页面
 */
public class CreateClubActivity extends BaseActivity {

	/**
	 * Builds the confirmation view and dialog on first use and reuses them afterwards; confirm
	 * goes to CreateClubSubmitListener and cancel to DismissDialogListener, both holding this
	 * activity.
	 */
	private void showCreateDialog() {
		if (createView == null) {
			createView = inflater.inflate(R.layout.view_opendialog_base, null);
			createText = (TextView) createView.findViewById(R.id.dialog_text);
			String create_club_string = "社团名称确认后不可修改。\n个人信息只对社团成员显示";
			createText.setText(create_club_string);
		}
		if (createDialog == null) {
			createDialog = new CustomDialog(this, R.style.dialog, createView);
			createDialog.setCancelable(true);
			TextView createButton = (TextView) createView.findViewById(R.id.dialog_yes);
			createButton.setText("创建");
			TextView cancelButton = (TextView) createView.findViewById(R.id.dialog_no);
			createButton.setOnClickListener(new CreateClubSubmitListener(this));
			cancelButton.setOnClickListener(new DismissDialogListener(this));
		}
		createDialog.show();
	}

	/**
	 * Null until showCreateDialog first runs.
	 */
	CustomDialog createDialog;
	private View createView;
	private TextView createText;
	/**
	 * The user id as text, set in initUserData.
	 */
	String userId = "";
	/**
	 * The submit branch of onClick declares locals with these same names, so these fields keep
	 * their initial empty value there.
	 */
	String attributeIds = "";
	String typeIds = "";
	CustomDialog joinDialog;
	private View joinView;

	/**
	 * The yes listener is attached on every call, so it uses the current shetuanId. Later calls
	 * reuse the same dialog.
	 */
	final void showJoinDialog(String shetuanId) {
		// Inflated once, so the prompt text is set only on the first call.
		if (joinView == null) {
			joinView = inflater.inflate(R.layout.view_opendialog_base, null);
			TextView dialog_btn = (TextView) joinView.findViewById(R.id.dialog_text);
			String string = "该社团已经被创建，是否加入该社团？";
			dialog_btn.setText(string);
		}

		if (joinDialog == null) {
			joinDialog = new CustomDialog(this, R.style.dialog, joinView);
			joinDialog.setCancelable(true);
			TextView noGS = (TextView) joinView.findViewById(R.id.dialog_no);
			noGS.setOnClickListener(new CancelDialogListener(this));
		}
		TextView yesGS = (TextView) joinView.findViewById(R.id.dialog_yes);
		yesGS.setOnClickListener(new JoinClubListener(this, shetuanId));
		joinDialog.show();
	}

	CustomDialog clubNumberDialog;
	private View clubNumberView;
	private TextView clubNumberText;
	/**
	 * Created in initUserData; showClubNumberDialog writes the parsed club id into it.
	 */
	ShetuanInfoBean.InfoBean clubInfo;

	/**
	 * A non-numeric shetuan_id such as "12a" fails the parse, shows a toast and returns before any
	 * dialog is made.
	 */
	final void showClubNumberDialog(String shetuan_number, String shetuan_id) {
		try {
			clubInfo.setShetuan_id(Integer.parseInt(shetuan_id));
		} catch (Exception e) {
			showToast("数据出错");
			return;
		}
		// Unlike the other dialogs, a new view and dialog are created on every call and replace
		// the previous references.
		clubNumberView = inflater.inflate(R.layout.activity_join_club_dialog, null);
		clubNumberText = (TextView) clubNumberView.findViewById(R.id.club_number_btn);
		clubNumberText.setText("社团号：（" + shetuan_number + "）");
		clubNumberDialog = new CustomDialog(this, R.style.dialog, clubNumberView);
		// Not cancelable, so back or an outside tap does not close it; the number text is the only
		// shown control, handled by ShowClubInfoListener.
		clubNumberDialog.setCancelable(false);
		clubNumberText.setOnClickListener(new ShowClubInfoListener(this));
		clubNumberDialog.show();

	}

	/**
	 * Must run after initViews, because it writes into the EditText fields that initViews binds.
	 */
	private void initUserData() {
		httpUtils = app.getHttpUtils();
		// Without a user the activity finishes before any list is created or field is filled.
		if (user == null) {
			showToast("未登录状态不可用！");
			finish();
			return;
		}
		userId = user.getUser_id() + "";
		organizationList = new ArrayList<StrPosItemBean>();
		positionList = new ArrayList<StrPosItemBean>();
		attributeList = new ArrayList<ShetuanPBean.ListBean>();
		typeList = new ArrayList<ShetuanPBean.ListBean>();
		// The four lists are created before this request starts, so they already exist when its
		// handler runs.
		ClubApi.getMyShetuanList(httpUtils, new StructureLoadHandler(this, 0));
		realNameEdit.setText(user.getReal_name() + "");
		phoneEdit.setText(user.getPhone() + "");
		// QQ is left blank when the text is empty according to isEmpty2, or when it is "0".
		if (!StringUtils.isEmpty2(user.getQq() + "") && !(user.getQq() + "").equals("0"))
			qqEdit.setText(user.getQq() + "");
		weixinEdit.setText(user.getWeixin() + "");
		ShetuanInfoBean infoBean = new ShetuanInfoBean();
		// InfoBean is an inner class, so it needs an enclosing ShetuanInfoBean instance to be
		// created.
		clubInfo = infoBean.new InfoBean();
	}

	AbHttpUtils httpUtils;

	/**
	 * Clears linearLayout and adds one ToggleButton per item, taken from itemBeans when that is
	 * non-null and from listBeans otherwise. Item j gets id i + j + 1. A flag of 1 or 2 picks
	 * which old button list supplies checked states, and last checks the final item. The toggles
	 * are returned in list order; row containers, spacers and any "+" button go only into the
	 * layout.
	 */
	private ArrayList<ToggleButton> buildToggleButtons(List<StrPosItemBean> itemBeans, List<ShetuanPBean.ListBean> listBeans, LinearLayout linearLayout, int i, int flag, boolean last) {
		linearLayout.removeAllViews();
		ArrayList<Button> buttonList = new ArrayList<Button>();
		ArrayList<ToggleButton> hs = new ArrayList<ToggleButton>();
		int l = 0;
		int lengthOfContent = 0;
		// 当前行已占用的权重，达到 5 时换行
		int rowWeight = 0;
		StrPosItemBean strPosItemBean = null;
		ShetuanPBean.ListBean listBean = null;
		boolean isUserBean = false;
		if (itemBeans != null) {
			l = itemBeans.size();
			isUserBean = true;
		} else {
			l = listBeans.size();
			isUserBean = false;
		}
		// rowWeight builds up across items, and buttonList holds the toggles waiting for the
		// current row.
		for (int j = 0; j < l; j++) {
			if (isUserBean) {
				strPosItemBean = itemBeans.get(j);
				lengthOfContent = strPosItemBean.getName().length();
			} else {
				listBean = listBeans.get(j);
				lengthOfContent = listBean.getName().length();
			}
			LinearLayout.LayoutParams params0 = new LinearLayout.LayoutParams(0, AbViewUtil.dip2px(this, 28f));
			params0.setMargins(8, 4, 8, 4);
			params0.gravity = Gravity.CENTER;
			// Weight follows name length: 1 to 3 chars gives 1, 4 to 7 gives 2, and 8 or more
			// gives 3. For example, names of lengths 2, 5 and 9 add 1, 2 and 3.
			if (lengthOfContent < 4) {
				params0.weight = 1;
				rowWeight += 1;
			} else if (lengthOfContent < 8) {
				params0.weight = 2;
				rowWeight += 2;
			} else {
				params0.weight = 3;
				rowWeight += 3;
			}
			ToggleButton button = (ToggleButton) inflater.inflate(R.layout.acitivity_toggle_button, null);
			if (isUserBean) {
				// The old organizationButtons or positionButtons are still in place while this
				// runs, because the caller assigns the result afterwards. Checks therefore carry
				// over by index: if old buttons 0 and 2 were checked, new buttons 0 and 2 start
				// checked.
				if (flag == 1) {
					if (organizationButtons != null && organizationButtons.size() > j && organizationButtons.get(j).isChecked())
						button.setChecked(true);
				} else if (flag == 2) {
					if (positionButtons != null && positionButtons.size() > j && positionButtons.get(j).isChecked())
						button.setChecked(true);
				}
				// With last set, the final item starts checked; onActivityResult uses this so a
				// newly added name arrives selected.
				if (last && j == l - 1)
					button.setChecked(true);
				button.setTextOff(strPosItemBean.getName());
				button.setTextOn(strPosItemBean.getName());
				button.setText(strPosItemBean.getName());
				button.setTag(strPosItemBean.getId() + "");
			} else {
				button.setTag(listBean.getId() + "");
				button.setTextOff(listBean.getName());
				button.setTextOn(listBean.getName());
				button.setText(listBean.getName());
			}


			// User-editable items route taps to this activity's onClick; attribute and type items
			// get a TypeSelectListener with base i and their own id.
			if (isUserBean)
				button.setOnClickListener(this);
			else
				button.setOnClickListener(new TypeSelectListener(this, i, i + j + 1));
			button.setId(i + (j + 1));
			button.setLayoutParams(params0);
			button.setBackgroundResource(R.drawable.ic_custom_button);
			buttonList.add(button);
			hs.add(button);
			// A row is closed once its weight reaches 5, so it can exceed 5. For example, weights
			// 1, 2, 1 and then 3 reach 7 and put all four toggles in one row.
			if (rowWeight >= 5) {
				LinearLayout.LayoutParams paramsParent = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AbViewUtil.dip2px(this, 32f));
				paramsParent.setMargins(8, 4, 8, 4);
				LinearLayout linearLayouttmp = new LinearLayout(this);
				linearLayouttmp.setOrientation(LinearLayout.HORIZONTAL);
				linearLayouttmp.setLayoutParams(paramsParent);
				for (Button button0 : buttonList) {
					linearLayouttmp.addView(button0);
				}
				linearLayout.addView(linearLayouttmp);
				rowWeight = 0;
				buttonList.clear();
			}
		}
		// Leftover toggles form a last row with wider margins than the full rows; the method
		// returns from here whenever such a row exists.
		if (!buttonList.isEmpty()) {
			LinearLayout.LayoutParams paramsParent = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AbViewUtil.dip2px(this, 32f));
			paramsParent.setMargins(13, 5, 13, 5);
			LinearLayout linearLayouttmp = new LinearLayout(this);
			linearLayouttmp.setOrientation(LinearLayout.HORIZONTAL);
			linearLayouttmp.setLayoutParams(paramsParent);
			for (Button button0 : buttonList) {
				linearLayouttmp.addView(button0);
			}
			// Editable sections end with a "+" button of weight 1, and its id follows the last
			// item's, i + l + 1.
			if (isUserBean) {
				LinearLayout.LayoutParams paramsLeft = new LinearLayout.LayoutParams(0, AbViewUtil.dip2px(this, 28f));
				paramsLeft.setMargins(8, 4, 8, 4);
				Button buttonLeft = (Button) inflater.inflate(R.layout.acitivity_button, null);
				paramsLeft.gravity = Gravity.CENTER;
				paramsLeft.weight = 1;
				buttonLeft.setText("+");
				buttonLeft.getPaint().setFakeBoldText(true);
				buttonLeft.setOnClickListener(this);
				buttonLeft.setId(i + (l + 1));
				buttonLeft.setLayoutParams(paramsLeft);
				buttonLeft.setTextColor(this.getResources().getColor(R.color.white));
				buttonLeft.setBackgroundResource(R.drawable.button_bg);
				linearLayouttmp.addView(buttonLeft);
				// This replaces the onClick listener set just above, so taps on "+" reach
				// TypeSelectListener with index 0.
				buttonLeft.setOnClickListener(new TypeSelectListener(this, i, 0));
				rowWeight += 1;
				// A blank view takes up the unused weight. For example, leftovers weighing 2 plus
				// the "+" make 3, so the spacer gets weight 2 and 10-unit side margins.
				int leftWeight = 5 - rowWeight;
				if (leftWeight > 0) {
					View view = new View(this);
					LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, 10);
					layoutParams.setMargins(leftWeight * 5, 2, leftWeight * 5, 2);
					layoutParams.weight = leftWeight;
					view.setLayoutParams(layoutParams);
					linearLayouttmp.addView(view);
				}
			} else {
				// Attribute and type rows have no "+", so only the leftover toggles count here.
				// Leftovers weighing 4 get a spacer of weight 1.
				int leftWeight = 5 - rowWeight;
				if (leftWeight > 0) {
					View view = new View(this);
					LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, 10);
					layoutParams.setMargins(leftWeight * 5, 2, leftWeight * 5, 2);
					layoutParams.weight = leftWeight;
					view.setLayoutParams(layoutParams);
					linearLayouttmp.addView(view);
				}
			}
			linearLayout.addView(linearLayouttmp);
			buttonList.clear();
			return hs;
		}
		// This is reached only when no row is left open. For editable sections it adds a row
		// holding only "+" and a weight-4 spacer, so an empty list still offers a way to add an
		// entry. An empty attribute or type list adds nothing and returns an empty list.
		if (isUserBean) {
			LinearLayout.LayoutParams paramsParent = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AbViewUtil.dip2px(this, 32f));
			paramsParent.setMargins(13, 5, 13, 5);
			LinearLayout linearLayouttmp = new LinearLayout(this);
			linearLayouttmp.setOrientation(LinearLayout.HORIZONTAL);
			linearLayouttmp.setLayoutParams(paramsParent);
			LinearLayout.LayoutParams params0 = new LinearLayout.LayoutParams(0, AbViewUtil.dip2px(this, 28f));
			params0.setMargins(8, 4, 8, 4);
			params0.weight = 1;
			params0.gravity = Gravity.CENTER;
			Button button = (Button) inflater.inflate(R.layout.acitivity_button, null);
			button.setText("+");
			button.getPaint().setFakeBoldText(true);
			button.setOnClickListener(this);
			button.setId(i + (l + 1));
			button.setLayoutParams(params0);
			button.setTextColor(this.getResources().getColor(R.color.white));
			button.setBackgroundResource(R.drawable.button_bg);
			linearLayouttmp.addView(button);
			button.setOnClickListener(new TypeSelectListener(this, i, 0));

			int leftWeight = 4;
			View view = new View(this);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, 10);
			layoutParams.setMargins(20, 2, 20, 2);
			layoutParams.weight = leftWeight;
			view.setLayoutParams(layoutParams);
			linearLayouttmp.addView(view);

			linearLayout.addView(linearLayouttmp);
		}
		return hs;
	}

	/**
	 * Items and the toggles built from them line up by index: toggle j shows item j and is tagged
	 * with its id.
	 */
	List<StrPosItemBean> organizationList;
	List<StrPosItemBean> positionList;
	List<ShetuanPBean.ListBean> attributeList;
	List<ShetuanPBean.ListBean> typeList;
	List<ToggleButton> organizationButtons;
	List<ToggleButton> positionButtons;
	List<ToggleButton> attributeButtons;
	List<ToggleButton> typeButtons;

	/**
	 * Binds the section containers, the form fields and the submit button, and sends submit taps
	 * to onClick.
	 */
	private void initViews() {
		setTitle("创建社团", "推荐人", "", true, false, false);
		attributeLayout = (LinearLayout) findViewById(R.id.clubAlat);
		typeLayout = (LinearLayout) findViewById(R.id.clubTlat);
		organizationLayout = (LinearLayout) findViewById(R.id.clubOlat);
		positionLayout = (LinearLayout) findViewById(R.id.clubPlat);
		clubNameEdit = (EditText) findViewById(R.id.addClubName);
		realNameEdit = (EditText) findViewById(R.id.addRealName);
		phoneEdit = (EditText) findViewById(R.id.createPhone);
		qqEdit = (EditText) findViewById(R.id.createQq);
		weixinEdit = (EditText) findViewById(R.id.createWeixin);
		referrerEdit = (EditText) findViewById(R.id.addReferrer);
		submitButton = (Button) findViewById(R.id.submitNewBtn);
		submitButton.setOnClickListener(this);

	}

	/**
	 * Redraws both editable sections from the current lists, keeping checks by index without
	 * pre-checking the last item.
	 */
	final void initOrgAndPositionButtons() {
		organizationButtons = buildToggleButtons(organizationList, null, organizationLayout, 301989923, 1, false);
		positionButtons = buildToggleButtons(positionList, null, positionLayout, 318767139, 2, false);
	}

	private LinearLayout attributeLayout;
	private LinearLayout typeLayout;

	/**
	 * Uses the listBeans path, so there is no "+" button and no carried-over checks; typeList is
	 * created in initUserData.
	 */
	final void initTypeButtons() {
		typeButtons = buildToggleButtons(null, typeList, typeLayout, 352321571, 0, false);
	}

	/**
	 * Same as initTypeButtons, for the attribute list and its container.
	 */
	final void initAttributeButtons() {
		attributeButtons = buildToggleButtons(null, attributeList, attributeLayout, 335544355, 0, false);
	}

	private LinearLayout organizationLayout;
	private LinearLayout positionLayout;
	EditText clubNameEdit;
	EditText realNameEdit;
	EditText phoneEdit;
	EditText qqEdit;
	EditText weixinEdit;
	EditText referrerEdit;
	private Button submitButton;
	CustomDialog abandonDialog;
	private View abandonView;

	/**
	 * Built once and reused. Yes goes to FinishDialogListener and no to DismissOnlyListener; the
	 * back key and both title-bar back actions open it.
	 */
	private void showAbandonDialog() {
		if (abandonView == null) {
			abandonView = inflater.inflate(R.layout.view_opendialog_base, null);
			TextView dialog_btn = (TextView) abandonView.findViewById(R.id.dialog_text);
			String string = "确定放弃创建社团吗？";
			dialog_btn.setText(string);
		}

		if (abandonDialog == null) {
			abandonDialog = new CustomDialog(this, R.style.dialog, abandonView);
			abandonDialog.setCancelable(true);
			TextView yesGS = (TextView) abandonView.findViewById(R.id.dialog_yes);
			yesGS.setOnClickListener(new FinishDialogListener(this));
			TextView noGS = (TextView) abandonView.findViewById(R.id.dialog_no);
			noGS.setOnClickListener(new DismissOnlyListener(this));
		}
		abandonDialog.show();
	}

	/**
	 * Receives a name typed in AddPorSActivity. Request codes 1223 and 1323 match the ones onClick
	 * starts it with, and results that are not RESULT_OK are ignored.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case 1223: {
					StrPosItemBean bean = new StrPosItemBean();
					// The empty-string concatenation turns a null extra into text rather than a
					// null reference.
					String s = data.getStringExtra("result") + "";
					if (!StringUtils.isEmpty(s)) {
						bean.setName(s);
						organizationList.add(bean);
						// The new name is appended and the section redrawn with last set, so
						// earlier checks stay and the new entry starts checked. The bean has only
						// a name, so no id is set here.
						organizationButtons = buildToggleButtons(organizationList, null, organizationLayout, 301989923, 1, true);
					}
					break;
				}

				case 1323: {
					StrPosItemBean bean = new StrPosItemBean();
					String s = data.getStringExtra("result") + "";
					if (!StringUtils.isEmpty(s)) {
						bean.setName(s);
						positionList.add(bean);
						positionButtons = buildToggleButtons(positionList, null, positionLayout, 318767139, 2, true);
					}
					break;
				}


			}
		}
	}

	/**
	 * The title-bar back image leads to the abandon confirmation instead of closing directly.
	 */
	@Override
	public void onBackImgClick() {
		showAbandonDialog();
	}

	@Override
	public void onBackTextClick() {
		showAbandonDialog();
	}

	/**
	 * The base class handles the tap first, and then the view id chooses the action.
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			// Opens AddPorSActivity to add an organisation unit; requestCode 1223 is the one
			// onActivityResult matches.
			case 301989922: {

				Intent intent = new Intent();
				intent.putExtra("type", "组织架构");
				intent.putExtra("typeCode", 1223);
				intent.setClass(this, AddPorSActivity.class);
				startActivityForResult(intent, 1223);

				break;
			}
			case 318767138: {

				Intent intent = new Intent();
				intent.putExtra("type", "职位");
				intent.putExtra("typeCode", 1323);
				intent.setClass(this, AddPorSActivity.class);
				startActivityForResult(intent, 1323);

				break;
			}
			// Fields are checked in order: name, attribute, type, organisation, position, real
			// name. The first failure shows a toast and stops, so only one message appears per
			// tap.
			case R.id.submitNewBtn: {
				String userName = "" + clubNameEdit.getText();
				if (StringUtils.isEmpty2(userName)) {
					showToast("社团名称未填写");
					break;
				}
				// The last checked toggle's tag wins. With toggles 0 and 2 checked, attributeIds
				// holds toggle 2's tag.
				String attributeIds = "";
				for (int j = 0; attributeButtons != null && j < attributeButtons.size(); j++) {
					ToggleButton button = attributeButtons.get(j);
					attributeIds = button.isChecked() ? button.getTag() + "" : attributeIds;
				}
				if (StringUtils.isEmpty2(attributeIds)) {
					showToast("社团属性未选择");
					break;
				}
				String typeIds = "";
				for (int j = 0; typeButtons != null && j < typeButtons.size(); j++) {
					ToggleButton button = typeButtons.get(j);
					typeIds = button.isChecked() ? button.getTag() + "" : typeIds;
				}
				if (StringUtils.isEmpty2(typeIds)) {
					showToast("社团类型未选择");
					break;
				}
				// The joined names are only tested for emptiness here; nothing is sent from this
				// branch.
				StringBuffer record = new StringBuffer();
				for (int j = 0; j < organizationButtons.size(); j++) {
					ToggleButton button = organizationButtons.get(j);
					if (button.isChecked()) {
						record.append("" + button.getTextOn());
						record.append(",");
					}
				}
				if (StringUtils.isEmpty2(record.toString())) {
					showToast("社团组织未设置");
					break;
				}
				record = new StringBuffer();
				for (int j = 0; j < positionButtons.size(); j++) {
					ToggleButton button = positionButtons.get(j);
					if (button.isChecked()) {
						record.append("" + button.getTextOn());
						record.append(",");
					}
				}
				if (StringUtils.isEmpty2(record.toString())) {
					showToast("社团职位未设置");
					break;
				}
				String realName = realNameEdit.getText() + "";
				if (StringUtils.isEmpty2(realName)) {
					showToast("您的真实姓名未填写");
					break;
				}
				// Every check passed; the actual creation happens only after confirmation in this
				// dialog.
				showCreateDialog();
				break;
			}
		}
	}

	/**
	 * The school id must parse to a positive int. An unparsable or missing one, or a null user,
	 * lands in the catch block. finish() does not return, so initViews and initUserData still run,
	 * and initUserData does its own check for a null user.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setGCContentView(R.layout.activity_group);
		try {
			int school_id = Integer.parseInt(user.getSchool_id());
			if (StringUtils.isEmpty2(user.getSchool_id()) || school_id <= 0) {
				showToast("请先完善您的个人资料！");
				finish();
			}
		} catch (Exception e) {
			showToast("请先完善您的个人资料！");
			finish();
		}

		initViews();
		initUserData();
	}

	/**
	 * Returning true for back consumes the key, so the activity stays open until the abandon
	 * dialog confirms; other keys go to the base class.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showAbandonDialog();
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}

		return result;
	}
}
