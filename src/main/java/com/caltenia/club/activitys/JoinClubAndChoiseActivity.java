/*
 * Collects a member's application to join a club (department, position, birthday, enrolment year,
 * college, class and contact details) and submits it through ClubApi.applyJoinShetuan. onCreate
 * runs setupTopBar, then prepareData, which loads the club's department and position lists and
 * builds the label arrays for the pickers, then findViews, which fills the form from the logged-in
 * user and starts loading the college list. Clicks open a department or position list, an
 * enrolment-year list, a college wheel or a birthday picker. Each choice is handled by a listener
 * or handler object built with this activity. The top-bar right button, ringhtClick, checks the
 * form and sends it.
 */
package com.caltenia.club.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.caltenia.club.R;
import com.caltenia.club.adapter.ClubMenuAdapter;
import com.caltenia.club.api.ClubApi;
import com.caltenia.club.lib.base.BaseActivity;
import com.caltenia.club.lib.dialog.CustomDialog;
import com.caltenia.club.lib.http.AbHttpUtils;
import com.caltenia.club.lib.util.AbDateUtil;
import com.caltenia.club.lib.util.AbDialogUtil;
import com.caltenia.club.lib.util.AbViewUtil;
import com.caltenia.club.lib.util.StringUtils;
import com.caltenia.club.lib.view.wheel.WheelView;
import com.caltenia.club.lib.view.wheel.adapters.CollegeWheelAdapter;
import com.caltenia.club.model.CollegeListBean;
import com.caltenia.club.model.SearchClubBean;
import com.caltenia.club.model.StrPosItemBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class JoinClubAndChoiseActivity extends BaseActivity{
	/**
	 * Club record taken from the "data" extra; ringhtClick refuses to submit unless it is set and
	 * has a club id.
	 */
	SearchClubBean clubData;
	/**
	 * Department and position options; until they hold items, their clicks show a loading toast
	 * instead of a list.
	 */
	List<StrPosItemBean> structureList,positionList;
	TextView departmentText,positionText,schoolYearText,collegeText;
	private EditText descEdit,classEdit;
	private AbHttpUtils httpUtils;
	/**
	 * Only read when the intent has no "data" extra, as the id sent to searchShetuanByNo.
	 */
	private String clubId="";
	private LinearLayout yearLayout;

	View yearPickerView;
	/**
	 * Enrolment year, from the user profile or the year list; an empty value blocks submission.
	 */
	String schoolYear="";
	/**
	 * Five consecutive years ending with the current year, oldest first.
	 */
	List<String> yearList=null;

	private View birthdayPickerView;
	CustomDialog birthdayDialog;
	CustomDialog collegeDialog;
	/**
	 * Birthday in epoch seconds (findViews multiplies it by 1000 to format it); it stays 0 when
	 * unknown and is still sent as "0".
	 */
	long birthTime=0;
	NumberPicker yearPicker,monthPicker,dayPicker;
	List<String> longMonths,shortMonths;
	/**
	 * Display labels for the birthday pickers; the pickers store indexes into these arrays, not
	 * the values.
	 */
	String[] yearItems=null,monthItems=null,dayItems=null;
	private Button birthdayTitle;

	View collegePickerView;
	WheelView collegeWheelView;
	private CollegeWheelAdapter collegeAdapter;
	/**
	 * College options for the wheel; while empty, the college click starts a load instead of
	 * opening the wheel.
	 */
	ArrayList<CollegeListBean.CollegeBean> collegeName;
	private String schoolId;
	String collegeNameText="";
	/**
	 * collegeId is sent with the application; collegeIndex is the wheel position restored each
	 * time the college dialog opens.
	 */
	int collegeId=0,collegeIndex=0;
	View listDialogView=null;
	private EditText nameEdit;
	private TextView phoneText;
	private EditText qqEdit;
	private EditText weixinEdit;
	private EditText noteEdit;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setGCContentView(R.layout.activity_join_and_choise);
		setupTopBar();
        prepareData();
		findViews();

	}


	/**
	 * 数据初始化
	 */
	private void prepareData(){
		httpUtils=app.getHttpUtils();
		// A serialized SearchClubBean under "data" supplies the structure and position lists at
		// once; otherwise the club is looked up by the "shetuan_id" extra.
		if(getIntent().getSerializableExtra("data")==null){
            clubId=getIntent().getStringExtra("shetuan_id");
            if(StringUtils.isEmpty2(clubId)){
            	showToast("参数有错");
            	finish();
            }
            // The lookup request is made only when a user is logged in.
            if(user!=null){
                ClubApi.searchShetuanByNo(httpUtils,user.getUser_id()+"",clubId,new ClubStructureHandler(this));
            }
		}else{
            clubData=(SearchClubBean) getIntent().getSerializableExtra("data");
            structureList=clubData.getStructure();
            positionList=clubData.getPosition();
		}
        int nowYear=Calendar.getInstance().get(Calendar.YEAR);
        yearList = new ArrayList<String>();
        yearList.clear();
        // With current year N the loop adds N-4, N-3, N-2, N-1, N in that order.
        for (int i = 4; i >=0; i--) {
            yearList.add(nowYear-i+"");
        }

        // Slot i-1 receives nowYear-i, so slot 0 holds last year and slot 49 holds the year 50
        // back; the list runs newest first and excludes the current year.
        yearItems=new String[50];
        for (int i = 50; i > 0; i--) {
            yearItems[i-1]=(nowYear-i)+"年";
            // The default picker position is the array slot i-1 that holds 1990. If 1990 is
            // outside the last 50 years, yearIndex stays 0.
            if(nowYear-i==1990){
                yearIndex=i-1;
            }
        }
        // Index 0 is January, so a picker index is the month number minus one.
        monthItems=new String[12];
        for (int i = 0; i < 12; i++) {
            monthItems[i]=(i+1)+"月";
        }

        // Month numbers with 31 and 30 days; February is in neither list.
        String[] monthStr1=  { "1", "3", "5", "7", "8", "10", "12" };
        String[] monthStr2 =  { "4" , "6", "9", "11"  };
        longMonths= Arrays.asList(monthStr1);
        shortMonths=Arrays.asList(monthStr2);
        dayItems=new String[31];
        for (int i = 0; i < 31; i++) {
            // Days 1 to 9 are zero-padded: index 0 gives "01日" and index 9 gives "10日".
            if(i>=9){
                dayItems[i]=(i+1)+"日";
            }else{
                dayItems[i]="0"+(i+1)+"日";
            }
        }

		collegeName=new ArrayList<CollegeListBean.CollegeBean>();

	}

    /**
     * 页面初始化
     */
    private void findViews(){
        // Each clickable view sends its clicks to onClick, which dispatches on the view id.
        departmentText=(TextView)findViewById(R.id.department_tv);
        departmentText.setOnClickListener(this);
        positionText=(TextView)findViewById(R.id.position_tv);
        positionText.setOnClickListener(this);
        descEdit=(EditText)findViewById(R.id.desc_edit);
        nameEdit=(EditText)findViewById(R.id.name_edit);
        birthdayText=(TextView)findViewById(R.id.birth_tv);
        birthdayText.setOnClickListener(this);
        phoneText=(TextView)findViewById(R.id.phone_tv);
        noteEdit=(EditText)findViewById(R.id.note_edit);
        weixinEdit=(EditText)findViewById(R.id.wechat_edit);
        qqEdit=(EditText)findViewById(R.id.qq_edit);
        schoolYearText=(TextView)findViewById(R.id.school_year_tv);
        collegeText=(TextView)findViewById(R.id.college_tv);
        collegeText.setOnClickListener(this);
        classEdit=(EditText)findViewById(R.id.class_edit);
        yearLayout=(LinearLayout)findViewById(R.id.year_layout);
        yearLayout.setOnClickListener(this);
        nameEdit.setText(user.getUser_name()+"");
        phoneText.setText(user.getPhone()+"");
        String birth=user.getBirth();
        // An empty or non-numeric value shows "unknown"; every other value goes to the parse
        // below, where a failure also shows "unknown".
        if(StringUtils.isEmpty2(birth)||!StringUtils.isNumber(birth.trim())){
            birthdayText.setText("未知");
        }else{
            try{
                // The stored value is in seconds; the formatter needs milliseconds, so it is
                // multiplied by 1000.
                birthTime=Long.parseLong(birth);
                String timeStr= AbDateUtil.getFormatYMDForType(birthTime * 1000, "yyyy-MM-dd");
                birthdayText.setText(timeStr);
            }catch (Exception e){
                birthdayText.setText("未知");
            }
        }
        weixinEdit.setText(user.getWeixin());
        // A QQ value of "0" is treated the same as an empty one, and the field is left blank.
        if(!StringUtils.isEmpty2(user.getQq()+"")&&!(user.getQq()+"").equals("0")){
            qqEdit.setText(user.getQq()+"");
        }
        schoolId=user.getSchool_id()+"";
        // The college list is fetched by school id, so a user without a school is sent to
        // RegisterXinxiActivity and this screen closes.
        if(StringUtils.isEmpty2(schoolId)||schoolId.equals("0")){
            showToast("请先完善学校信息！");
            startActivity(new Intent(this,RegisterXinxiActivity.class));
            finish();
        }else{
            collegeId=user.getCollege_id();
            collegeNameText=user.getCollege_name();
            // The saved college is shown only when it has both a name and a positive id; otherwise
            // the label stays empty and submission asks for a college.
            if(!StringUtils.isEmpty2(collegeNameText)&&collegeId>0){
                collegeText.setText(collegeNameText);
            }
            // Preloads colleges with showList false; the college click passes true when the list
            // is still empty.
            loadColleges(false);
        }
        classEdit.setText(user.getClass_name());
        if(user.getSchool_year()!=null){
            schoolYear=user.getSchool_year()+"";
            schoolYearText.setText(schoolYear+"级");
        }
    }

    /**
     * top bar
     */
    private void setupTopBar(){
        setTopTiltle("加入社团");
        right_btn.setText("确定");
        showOrHideRightBtn(true);
    }


    /**
     * showList is passed on to CollegeListHandler; an empty school id only shows a toast and makes
     * no request.
     */
    private void loadColleges(boolean showList){
        if(StringUtils.isEmpty2(schoolId)){
            showToast("学校ID为空，无法继续操作！");
        }else{
            ClubApi.getColleges(app.getHttpUtils(),schoolId,new CollegeListHandler(this,showList));
        }
    }


	/**
	 * Inflates the picker view and creates the dialog once, then reuses both; every call moves the
	 * wheel back to collegeIndex before showing it.
	 */
	final void showCollegeDialog() {
		if(collegePickerView==null){
			collegePickerView = inflater.inflate(R.layout.wheel_picker, null);
			collegeWheelView = (WheelView) collegePickerView.findViewById(R.id.college);
			Button confirm = (Button) collegePickerView.findViewById(R.id.data_enter);
			Button cancel = (Button) collegePickerView.findViewById(R.id.data_cancel);
			title = (Button)collegePickerView.findViewById(R.id.wheel_title);
			title.setText("请选择学院");
			collegeAdapter=new CollegeWheelAdapter(this, collegeName);
			collegeWheelView.setViewAdapter( new CollegeWheelAdapter(this, collegeName));
			collegeWheelView.setVisibleItems(7);
			collegeWheelView.setCyclic(false);
			confirm.setOnClickListener(new CollegeConfirmClickListener(this));
			cancel.setOnClickListener(new CollegeCancelClickListener(this));
		}
		if(collegeDialog == null){
			collegeDialog = new CustomDialog(this, R.style.dialog_custom, collegePickerView);
			Window window = collegeDialog.getWindow();
			WindowManager.LayoutParams params = window.getAttributes();
			// Anchors the dialog at the bottom-left of the window.
			params.gravity = Gravity.LEFT|Gravity.BOTTOM;
			collegeDialog.onWindowAttributesChanged(params);
			collegeDialog.setCancelable(true);
		}
		collegeWheelView.setCurrentItem(collegeIndex);

		collegeDialog.show();
	}
	/**
	 * Builds the three index-based NumberPickers once, labelled with yearItems, monthItems and
	 * dayItems, and reuses the dialog afterwards. Scroll listeners are attached to the year and
	 * month pickers only. Every show restores the stored indexes.
	 */
	private void showBirthdayDialog()
	{
		if(birthdayPickerView==null){
			birthdayPickerView = inflater.inflate(R.layout.birthday_pick_year_month_day, null);
			yearPicker = (NumberPicker)birthdayPickerView.findViewById(R.id.year_pk);
			monthPicker = (NumberPicker)birthdayPickerView.findViewById(R.id.month_pk);
			dayPicker = (NumberPicker)birthdayPickerView.findViewById(R.id.day_pk);
			yearPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
			monthPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
			dayPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
			AbViewUtil.setNumberPickerDivider(this,yearPicker,R.color.abyLineColor,2);
			AbViewUtil.setNumberPickerDivider(this,monthPicker,R.color.abyLineColor,2);
			AbViewUtil.setNumberPickerDivider(this,dayPicker,R.color.abyLineColor,2);
			yearPicker.setDisplayedValues(yearItems);
			// Each picker's range is 0 through the array length minus one, matching its label
			// array.
			yearPicker.setMaxValue(yearItems.length-1);
			yearPicker.setMinValue(0);
			monthPicker.setDisplayedValues(monthItems);
			monthPicker.setMaxValue(monthItems.length-1);
			monthPicker.setMinValue(0);
			dayPicker.setDisplayedValues(dayItems);
			dayPicker.setMaxValue(dayItems.length-1);
			dayPicker.setMinValue(0);
			yearPicker.setOnScrollListener(new YearPickerScrollListener(this));
			monthPicker.setOnScrollListener(new MonthPickerScrollListener(this));
			Button confirm = (Button) birthdayPickerView.findViewById(R.id.data_enter);
			Button cancel = (Button) birthdayPickerView.findViewById(R.id.data_cancel);
			birthdayTitle = (Button)birthdayPickerView.findViewById(R.id.wheel_title);
			birthdayTitle.setText("请选择你的生日");
			confirm.setOnClickListener(new DateConfirmClickListener2(this));
			cancel.setOnClickListener(new DateCancelClickListener(this));
		}
		if(birthdayDialog == null){
			birthdayDialog = new CustomDialog(this, R.style.dialog_custom, birthdayPickerView);
			Window window = birthdayDialog.getWindow();
			WindowManager.LayoutParams params = window.getAttributes();
			params.gravity = Gravity.LEFT|Gravity.BOTTOM;//底部显示
			birthdayDialog.onWindowAttributesChanged(params);
			birthdayDialog.setCancelable(true);
		}
		if(yearPicker!=null){
			yearPicker.setValue(yearIndex);
			monthPicker.setValue(monthIndex);
			dayPicker.setValue(dayIndex);
		}
		birthdayDialog.show();
	}
	/**
	 * Picker positions for the birthday dialog; yearIndex is preset in prepareData, and month and
	 * day start at 0, which is January and "01".
	 */
	int yearIndex=0,monthIndex=0,dayIndex=0;

	TextView birthdayText;


	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch(v.getId()) {
			// Department and position both turn their option lists into name arrays for
			// showListDialog, with type 0 for department and type 1 for position.
			case R.id.department_tv:
				if(structureList!=null&&structureList.size()>0){
                    String[] departmentItems=null;
                    departmentItems=new String[structureList.size()];
                    for(int i=0;i<structureList.size();i++){
                        departmentItems[i]=structureList.get(i).getName();
                    }
                    showListDialog(0,departmentItems,"请选择部门");
				}else{
					showToast("正在加载数据中！");
				}

				break;
			case R.id.position_tv:
				if(positionList!=null&&positionList.size()>0){
                    String[] positionItems=null;
                    positionItems=new String[positionList.size()];
                    for(int i=0;i<positionList.size();i++){
                        positionItems[i]=positionList.get(i).getName();
                    }
                    showListDialog(1,positionItems,"请选择职务");
				}else{
					showToast("正在加载数据中！");
				}

				break;
			case R.id.year_layout:
				// The year list view is inflated anew on every click rather than cached.
				yearPickerView = inflater.inflate(R.layout.listpicker, null);
				ListView choiseListView=(ListView)yearPickerView.findViewById(R.id.choise_list);
				ClubMenuAdapter choiseAdapter=new ClubMenuAdapter(this,inflater,yearList,false);
				choiseListView.setAdapter(choiseAdapter);
				choiseListView.setOnItemClickListener(new ChoiseItemClickListener(this));
				AbDialogUtil.showDialog(yearPickerView, Gravity.CENTER);
				break;
			case R.id.college_tv:
				if(collegeName!=null&&collegeName.size()>0){
					showCollegeDialog();
				}else{
					// An empty college list triggers a load with showList true.
					loadColleges(true);
				}
                break;
			case R.id.birth_tv:
				showBirthdayDialog();
				break;
		}
	}

	/**
	 * 显示部门或职务的选择列表
	 */
	private void showListDialog(int type, String[] strs, String title) {
		listDialogView=this.inflater.inflate(R.layout.wheel_list, null);
		AbDialogUtil.showDialog(listDialogView,R.anim.dialog_enter,R.anim.dialog_exit,R.anim.dialog_pop_exit,R.anim.dialog_pop_enter);
		final ListView listView=(ListView)listDialogView.findViewById(R.id.list);
		TextView titleText=(TextView)listDialogView.findViewById(R.id.wheel_title);
		titleText.setText(title);
		ArrayAdapter<String> adapter=new ArrayAdapter<String>(this,R.layout.item_list_text,strs);
		listView.setAdapter(adapter);
		StrPosItemClickListener itemClickListener=new StrPosItemClickListener(this,type);
		listView.setOnItemClickListener(itemClickListener);
	}

	@Override
	public void ringhtClick() {
		// Runs the checks in a fixed order and shows a toast for the first one that fails. The
		// request is sent only when every check passes. Department, position and college are read
		// back from their labels, and at least one of WeChat and QQ is required.
		if(structureList==null||positionList==null||structureList.size()<=0||positionList.size()<=0){
			showToast("不支持报名");
			finish();
		}
		String department=departmentText.getText()+"";
		String position=positionText.getText()+"";
		String desc=descEdit.getText()+"";
		String name=nameEdit.getText()+"";
		String qq=qqEdit.getText()+"";
		String weixin=weixinEdit.getText()+"";
		String instutite=collegeText.getText()+"";
		String remark=noteEdit.getText()+"";
		String classes=classEdit.getText()+"";

		if(user==null||user.getUser_id()<=0){
			showToast("会员ID为空");
		}else if(!(clubData!=null&&!StringUtils.isEmpty(clubData.getShetuan_id()))){
			showToast("社团ID为空");
		}else if(StringUtils.isEmpty(department)){
			showToast("请选择部门");
		}else if(StringUtils.isEmpty(position)){
			showToast("请选择职务");
		}else if(StringUtils.isEmpty(name)){
			showToast("请填写名字");
		}else if(StringUtils.isEmpty(weixin)&&StringUtils.isEmpty(qq)){
			showToast("微信和QQ选填其一");
		}else if(StringUtils.isEmpty(schoolYear)){
			showToast("请选择写入学年份");
		}else if(StringUtils.isEmpty(instutite)){
			showToast("请填写学院");
		}else if(StringUtils.isEmpty(classes)){
			showToast("请填写班级");
		}else{
			// birthTime and collegeId are sent as strings, so an unknown birthday goes out as "0".
			ClubApi.applyJoinShetuan(httpUtils,user.getUser_id()+"",clubData.getShetuan_id(),department,position,desc,name,
					qq,weixin,birthTime+"",schoolYear,instutite,classes,remark,collegeId+"",new JoinClubResultHandler(this));
		}
	}


}
