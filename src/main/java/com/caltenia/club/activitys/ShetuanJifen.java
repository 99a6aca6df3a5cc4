/*
 * Shows a club's points page and the task rows that earn points. onCreate runs initViews and then
 * loadData. initViews reads the points total, club id, face, name, creator id and permission bean
 * from the launching Intent. loadData sets the current user id and requests the club's tasks
 * through ClubApi. bindData fills the task rows from the returned bean, and the row taps test that
 * same bean and the permission fields. Those taps then show a toast or open the certification,
 * poster, or recommend screens. A certification started here comes back with request code 2213,
 * and that return marks the row as under review.
 */
package com.caltenia.club.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caltenia.club.R;
import com.caltenia.club.api.ClubApi;
import com.caltenia.club.lib.base.BaseActivity;
import com.caltenia.club.lib.dialog.CustomDialog;
import com.caltenia.club.lib.model.AbDisplayMetrics;
import com.caltenia.club.model.MyPowerBean;
import com.caltenia.club.model.ShetuanJifenBean;

/**
 * 社团积分页面
 */
public class ShetuanJifen extends BaseActivity {

	/**
	 * Last task data bound with status 1. It stays null before that and after a failed result, so
	 * taps on jifen_1 to jifen_3 do nothing while it is null.
	 */
	private ShetuanJifenBean shetuanJifenBean;
	/**
	 * Permissions from the "power" extra. An edit_pre or add_active_pre value of 3 passes the
	 * matching check in bindData and onClick.
	 */
	private MyPowerBean myPowerBean;
	private String shetuanId;
	
	private String shetuanFace;
	private String shetuanName;
	private String createClubId;
	/**
	 * Current user's id as text, or empty when there is no user with a positive id. It is compared
	 * with createClubId so that the club creator passes the same checks as permission level 3.
	 */
	private String userId = "";

	private RelativeLayout bannerLayout;
	
	/**
	 * The dialog view and the dialog are created on the first showDialog call and reused on later
	 * calls.
	 */
	private View dialogView;
	CustomDialog dialog;
	// 认证状态
	private TextView identificationText;
	private ImageView identificationIcon;
	
	/**
	 * Sets the title, the right icon and the row listeners, and copies the Intent extras into
	 * fields before loadData or bindData read them.
	 */
	private void initViews() {
		setTitle("社团积分", "", "", true, false, false);
		ImageView rightView = (ImageView) findViewById(R.id.right_iv);
		rightView.setVisibility(View.VISIBLE);
		rightView.setOnClickListener(this);
		
		TextView shetuanJifenText=(TextView) findViewById(R.id.shetuan_jifen_text);
		bannerLayout = (RelativeLayout) findViewById(R.id.banner);
		// The banner keeps a 480:260 ratio to the screen width, so a 1080 px wide screen gives a
		// height of 1080 * 260 / 480 = 585 px.
		AbDisplayMetrics displayMetrics = getDisplayMetrics();
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				(int)(displayMetrics.displayWidth * 260.0 / 480.0));
		bannerLayout.setLayoutParams(params);
		
		// The points total is shown exactly as the string extra, without parsing.
		String integral=getIntent().getStringExtra("integral");
		shetuanId = getIntent().getStringExtra("shetuan_id");
		
		shetuanFace=getIntent().getStringExtra("shetuan_face");
		shetuanName=getIntent().getStringExtra("shetuan_name");
		createClubId=getIntent().getStringExtra("create_club_id");
		myPowerBean=(MyPowerBean) getIntent().getSerializableExtra("power");
		
		shetuanJifenText.setText(integral);
		
		findViewById(R.id.jifen_1).setOnClickListener(this);
		findViewById(R.id.jifen_2).setOnClickListener(this);
		findViewById(R.id.jifen_3).setOnClickListener(this);
		findViewById(R.id.jifen_4).setOnClickListener(this);
		findViewById(R.id.jifen_5).setOnClickListener(this);
		findViewById(R.id.card_layout).setOnClickListener(this);
	}


	/**
	 * userId must be set here, before the task response arrives, because bindData and onClick
	 * compare it with createClubId.
	 */
	private void loadData() {
		if(user!=null&&user.getUser_id()>0){
			userId=""+user.getUser_id();
		}else{
			userId="";
		}
		String id = getIntent().getStringExtra("shetuan_id");
		ClubApi.getShetuanTasks(app.getHttpUtils(), id,
				new ShetuanJifenDataResponseHandler(this));
	}
	
	/**
	 * Inflates the help dialog once, attaches its OK listener once, and then shows it.
	 */
	private void showDialog() {
		if (dialogView == null) {
			dialogView = inflater.inflate(R.layout.shetuan_jifen_dialog, null);
			 
		}
		if (dialog == null) {
			dialog = new CustomDialog(this, R.style.customDiaog, dialogView);
			dialog.setCancelable(true);

			dialogView.findViewById(R.id.ok_text)
					.setOnClickListener(new ShetuanJifenDismissListener(this));
		}
		dialog.show();
	}
	
	/**
	 * A status of 1 means success. Any other status clears the stored bean and shows an error
	 * toast, so the row taps stop responding.
	 */
	public void bindData(ShetuanJifenBean bean){
		if(bean.status==1){
			shetuanJifenBean = bean;	
			// 完善资料
	        TextView shejiao_1_text=(TextView)findViewById(R.id.shejiao_1_text);
	        ImageView shejiao_1_icon=(ImageView)findViewById(R.id.shejiao_1_icon);
			// A completed profile shows only the done text. Otherwise the arrow shows only for
			// edit level 3 or the creator, and everyone else sees neither view.
			if (bean.is_perfect_infomation==1) {
				shejiao_1_text.setText("已完成");
				shejiao_1_text.setVisibility(View.VISIBLE);
				shejiao_1_icon.setVisibility(View.GONE);
			} else {
				if(myPowerBean.getEdit_pre()==3||createClubId.equals(userId)){
					shejiao_1_text.setText("未完成");
					shejiao_1_text.setVisibility(View.GONE);
					shejiao_1_icon.setVisibility(View.VISIBLE);
				}else{
					shejiao_1_icon.setVisibility(View.GONE);
					shejiao_1_text.setVisibility(View.GONE);
				}
			}
			
			// 实名制
			identificationText = (TextView) findViewById(R.id.identification_status);
			identificationIcon = (ImageView) findViewById(R.id.identification_arrow);
			// is_identification 1 takes priority over identification_status. Otherwise -1 means
			// not certified, 0 under review, 1 certified and 2 rejected. Any other value leaves
			// the layout's text as it is.
			if(bean.is_identification == 1){
				identificationText.setText("已认证");
			}else{
				switch (bean.identification_status) {
				case -1:
                    identificationText.setText("未认证");
                    identificationIcon.setVisibility(View.VISIBLE);
					break;

				case 0:
                    identificationText.setText("审核中");
                    identificationIcon.setVisibility(View.GONE);
                    // While the request is under review, the certification row is made
                    // non-clickable so it cannot be submitted again.
                    findViewById(R.id.jifen_2).setClickable(false);
					break;
					
				case 1:
                    identificationText.setText("已认证");
                    identificationIcon.setVisibility(View.GONE);
					break;
					
				case 2:
                    identificationText.setText("被拒绝");
                    identificationIcon.setVisibility(View.VISIBLE);
					break;

				default:
					break;
				}
			}
			
			// 发布活动
			
			TextView button_huodong_text=(TextView)findViewById(R.id.button_huodong_text);
			// The activity count is shown against a fixed target, e.g. 1 becomes "1" followed by
			// "/2".
			button_huodong_text.setText(""+shetuanJifenBean.active_num);
			
			TextView button_huodong_day2 = (TextView) findViewById(R.id.button_huodong_text2);
		    button_huodong_day2.setText("/2");
			
			TextView jifen_3_text=(TextView)findViewById(R.id.like_num_text);
			jifen_3_text.setText(""+shetuanJifenBean.like_num);
			
			
			// 活跃成员
            TextView active_man_text = (TextView) findViewById(R.id.active_man_text);
            // Any count of zero or less is shown as 0. For example, a total_user of -3 displays
            // "/0".
            if(shetuanJifenBean.login_user <= 0){
                active_man_text.setText("0");
            }else {
                active_man_text.setText(shetuanJifenBean.login_user + "");
            }

            TextView total_man_text = (TextView) findViewById(R.id.total_man_text);
            if(shetuanJifenBean.total_user <= 0){
                total_man_text.setText("/0");
            }else{
                total_man_text.setText("/" + shetuanJifenBean.total_user);
            }

            TextView active_club_text = (TextView) findViewById(R.id.active_club_text);
            if(shetuanJifenBean.check_shetuan <= 0){
                active_club_text.setText("0");
            }else {
                active_club_text.setText(shetuanJifenBean.check_shetuan + "");
            }

            TextView total_club_text = (TextView) findViewById(R.id.total_club_text);
            if(shetuanJifenBean.total_shetuan <= 0){
                total_club_text.setText("/0");
            }else{
                total_club_text.setText("/" + shetuanJifenBean.total_shetuan);
            }
				
			
		}else{
			shetuanJifenBean = null;
			showToast("数据出错");
		}
		
    }
	
	/**
	 * Only RESULT_OK with request code 2213, the code used when starting CertificationActivity in
	 * onClick, switches the row to under review locally without reloading the tasks.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
        switch(resultCode){
        case Activity.RESULT_OK:
            switch (requestCode) {
            case 2213:
                identificationText.setText("审核中");
                findViewById(R.id.jifen_2).setClickable(false);
                break;

            default:
                break;
            }
            break;
        default:
                break;
        }
	}
	
	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.right_iv:
			showDialog();
			break;
            // Gives a toast that depends on completion state and on whether the user has edit
            // level 3 or is the creator.
            case R.id.jifen_1:
                if (shetuanJifenBean != null) {
                    if (shetuanJifenBean.is_perfect_infomation == 1) {
                        showToast("资料已经完善了!");
                    }else{
                        if(myPowerBean.getEdit_pre()==3||createClubId.equals(userId)){
                            showToast("快去完善社团资料吧！");

                        }else{
                            showToast("没有权限完善社团资料！");
                        }
                    }
                }
                break;
            // Certification can start only when the bean is neither certified nor under review.
            // Only a logged-in user whose id equals createClubId can start it, and other users get
            // a toast.
            case R.id.jifen_2:
                if (shetuanJifenBean != null) {
                    if (shetuanJifenBean.is_identification == 1) {
                        showToast("已经认证了。");
                    } else if (shetuanJifenBean.identification_status == 0){
                        showToast("正在审核中..");

                    } else {
                    	if(user!=null&&(String.valueOf(user.getUser_id())).equals(createClubId)){
                            Intent auth = new Intent(this, CertificationActivity.class);
                            auth.putExtra("club", true);
                            auth.putExtra("shetuan_id", shetuanId);
                            startActivityForResult(auth, 2213);
                    	}else{
                    		showToast("只有创建人才可以认证！");
                    	}
                    }
                }
                break;
            // Publishing needs club certification first, then add_active_pre 3 or creator status.
            // The club id, face and name are passed on to the poster screen.
            case R.id.jifen_3:
                if (shetuanJifenBean != null) {
                    if (shetuanJifenBean.is_identification == 1) {
                        
                        if(myPowerBean.getAdd_active_pre()==3||createClubId.equals(userId)){
                            intent = new Intent(this, AddHaibaoActivity.class);
                            intent.putExtra("shetuan_id", shetuanId);
                            intent.putExtra("shetuan_face", shetuanFace);
                            intent.putExtra("shetuan_name", shetuanName);
                            startActivity(intent);

                        }else{
                            showToast("没有权限发布活动！");
                        }
                    } else {
                        showToast("请实名制认证");
                    }
                }
                break;
            case R.id.jifen_4:
                showToast("在发现社团界面给自己的社团点赞吧！");
                break;
            case R.id.jifen_5:
                showToast("社友每日登录加5积分/天。");
                break;
                case R.id.card_layout:
                // ui_type 1 is passed along with the club id to select the recommend screen's
                // mode.
                intent = new Intent(this, RecommendClubActivity.class);
                intent.putExtra("ui_type", 1);
                intent.putExtra("shetuan_id", shetuanId);
                startActivity(intent);
                break;
		default:
			// Clicks that match no case here, such as title bar buttons, go to the base class.
			super.onClick(v);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setGCContentView(R.layout.shetuan_jifen);
		initViews();
		loadData();
	}
}
