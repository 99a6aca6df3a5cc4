/*
 * Dialog-styled screen that shows a "msg" extra and, when its action button is pressed, opens a
 * target screen chosen by the integer "type" extra, then closes itself. onCreate picks a layout
 * with or without a confirm button. onClick maps each type to one of the create*Intent builders,
 * which copy ids such as "shetuan_id" or "active_id" from the launching intent. Every click path
 * ends in reset, which finishes the screen and removes it from the activity stack.
 */
package com.caltenia.club.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.caltenia.club.R;
import com.caltenia.club.lib.base.BaseActivity;

/**
 * 自定义跳转对话框
 * 
 * 
 */
public class AlertDialogActivity extends BaseActivity {
	TextView messageView, confirmButton, actionButton;
	private Intent intent;

	private int type;

	/**
	 * Holds the current user's id as text, or empty when no user is signed in or the id is not
	 * positive; only the check-man and notice-list intents carry it.
	 */
	private String userId = "";

	private Intent createCheckManIntent() {
		String clubId = intent
				.getStringExtra("shetuan_id");

		Intent checkmanIntent = new Intent(this, CheckManActivity.class);
		checkmanIntent.putExtra("shetuan_id", clubId);
		checkmanIntent.putExtra("user_id", userId + "");

		return checkmanIntent;
	}

	private Intent createTongzhiIntent() {
		String clubId = intent
				.getStringExtra("shetuan_id");

		Intent checkmanIntent = new Intent(this, ActiveList2TongzhiActivity.class);
		checkmanIntent.putExtra("shetuan_id", clubId);
		checkmanIntent.putExtra("user_id", userId + "");
		
		return checkmanIntent;
	}

	private Intent createClubHasjoinIntent() {
		String clubId = intent
				.getStringExtra("shetuan_id");

		Intent hasjoinIntent = new Intent(this, ClubHasjoinActivity.class);
		hasjoinIntent.putExtra("shetuan_id", clubId);
		hasjoinIntent.putExtra("has_join", true);

		return hasjoinIntent;
	}

	private Intent createClubTongzhiIntent() {
		String clubId = intent
				.getStringExtra("shetuan_id");

		Intent tongzhiIntent = new Intent(this, ClubTongzhiForNoDataActivity.class);
		tongzhiIntent.putExtra("shetuan_id", clubId);
		tongzhiIntent.putExtra("has_join", true);

		return tongzhiIntent;
	}

	private Intent createClubHuodongIntent() {
		String clubId = intent
				.getStringExtra("shetuan_id");

		Intent huodongIntent = new Intent(this, ClubHuoDongForNoDataActivity.class);
		huodongIntent.putExtra("shetuan_id", clubId);
		huodongIntent.putExtra("has_join", true);

		return huodongIntent;
	}

	private Intent createFeedBackIntent() {
		Intent hasjoinIntent = new Intent(this, FeedBackActivity.class);

		return hasjoinIntent;
	}


	private Intent createActiveDetailIntent() {
		String activeId = intent
				.getStringExtra("active_id");

		Intent activeDetailIntent = new Intent(this, ActiveDetail2Activity.class);
		activeDetailIntent.putExtra("active_id", activeId);

		return activeDetailIntent;
	}

	private Intent createTalkOrCommentIntent() {
		// A club id of "0" opens the talk detail by "ganhuo_id"; any other club id opens the
		// comment page by "post_id".
		Intent talkDetailIntent = null;
		if (intent.getStringExtra("shetuan_id").equals("0")) {
			talkDetailIntent = new Intent(this, ClubTalkDetail_from_notify_Activity.class);
			talkDetailIntent.putExtra("ganhuo_id", intent.getStringExtra("ganhuo_id"));
		} else {
			talkDetailIntent = new Intent(this, PinglunActivity.class);
			talkDetailIntent.putExtra("post_id", intent.getStringExtra("post_id"));
		}

		return talkDetailIntent;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		switch (v.getId()) {
		// Any click other than the action button, including the confirm button, just closes the
		// dialog.
		default:
			reset();
			break;
		case R.id.tv_confirm:
			reset();
			break;
		case R.id.tv_action:
			// Types 1–3 open member review, 4, 5, 8–10 and 22–24 the joined-club page, 17 the
			// activity notice list, 6 and 7 talk or comment, 12, 15 and 18 the activity detail, 11
			// the club activity page, 16 the club notice page and 19 feedback; other types only
			// close.
			switch (type) {
			case 1:
			case 2:
			case 3:
				Intent checkmanIntent = createCheckManIntent();
				startActivity(checkmanIntent);
				reset();
				break;
			case 4:
			case 5:
			case 8:
			case 9:
			case 10:
			case 22:
			case 23:
			case 24:
				Intent hasjoinIntent = createClubHasjoinIntent();
				startActivity(hasjoinIntent);
				reset();
				break;
			case 17:
				Intent TongzhiIntent = createTongzhiIntent();
				startActivity(TongzhiIntent);
				reset();
				break;
			case 6:
			case 7:
				Intent talkIntent = createTalkOrCommentIntent();
				startActivity(talkIntent);
				reset();
				break;
			case 12:
			case 18:
				Intent activeDetailIntent = createActiveDetailIntent();
				startActivity(activeDetailIntent);
				reset();
				break;
			case 11:
				Intent huodongIntent = createClubHuodongIntent();
				startActivity(huodongIntent);
				reset();
				break;
			case 15:
				Intent activeDetailIntent15 = createActiveDetailIntent();
				startActivity(activeDetailIntent15);
				reset();
				break;
			case 16:
				Intent tongzhiIntent16 = createClubTongzhiIntent();
				startActivity(tongzhiIntent16);
				reset();
				break;
			case 19:
				Intent feedbackIntent = createFeedBackIntent();
				startActivity(feedbackIntent);
				reset();
				break;
			default:
				reset();
				break;
			}

		}
	}

	/**
	 * Finishes the screen and also drops it from activityStackUtil, so the stack does not keep a
	 * closed dialog.
	 */
	private void reset() {
		finish();
		activityStackUtil.removeActivity(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (user != null && user.getUser_id() > 0) {
			userId = user.getUser_id() + "";
		} else {
			userId = "";
		}

		intent = getIntent();
		type = intent.getIntExtra("type", 0);

		// Types 13, 14, 20 and 21 always use the layout without a confirm button; for other types
		// the "if_show_queding" extra decides, and tv_confirm is looked up and wired only in that
		// case.
		switch (type) {
		case 13:
		case 14:
		case 20:
		case 21:
			setContentView(R.layout.dialog_no_confirm);
			break;
		default:
			boolean if_queding = intent.getBooleanExtra("if_show_queding", false);
			if (if_queding) {
				setContentView(R.layout.dialog_with_confirm);
				confirmButton = (TextView) findViewById(R.id.tv_confirm);
				confirmButton.setOnClickListener(this);
			} else {
				setContentView(R.layout.dialog_no_confirm);
			}
			break;
		}

		messageView = (TextView) findViewById(R.id.tishi3);
		actionButton = (TextView) findViewById(R.id.tv_action);
		actionButton.setOnClickListener(this);

		String msg = intent.getStringExtra("msg") + "";

		messageView.setText(msg);
	}

}
