/*
 * Lists the sponsorships a club can apply for, one page at a time, with each page requested from
 * SponsorApi. requestSponsors sends the current page number. showSponsors takes the response and
 * replaces the list on page 1 or adds to it on later pages. It turns load-more off when a page is
 * short or the response fails. refreshSponsors and loadMoreSponsors set the page for a reload or
 * the next page, and the refresh and load listeners are built on this activity. Tapping an item
 * copies the club id, member count and certification status into it and opens
 * ClubSponsorInfoActivity with request code position + 999. A result of 888 then marks that item
 * as applied.
 */
package com.caltenia.club.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.caltenia.club.R;
import com.caltenia.club.adapter.SponsorAdapter;
import com.caltenia.club.api.SponsorApi;
import com.caltenia.club.lib.base.BaseActivity;
import com.caltenia.club.lib.newrefreshview.RefreshLayout;
import com.caltenia.club.model.SponsorBean;
import com.caltenia.club.model.SponsorListBean;

/* 社团赞助 */
public class ClubSponsorActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	RefreshLayout refreshLayout;
	ListView listView;
	private SponsorAdapter sponsorAdapter;
	private SponsorListResponseHandler sponsorCallback;
	private String shetuanId;

	//请求赞助列表 
	private void requestSponsors(){
		// The handler is made on the first request and reused for every page after it.
		if(sponsorCallback == null)
			sponsorCallback = new SponsorListResponseHandler(this);
		
		// Sends whatever page holds now, so callers set page before calling.
		SponsorApi.getSponsorList(app.getHttpUtils(), page, shetuanId, sponsorCallback);
	}

	View refreshButton;
	private void initViews(){
		setTitle("赞助", "", "", true, true, false);
		showOrHideWenhaoBtn(true);
		refreshLayout = (RefreshLayout) findViewById(R.id.layout_refresh);
		listView = (ListView) findViewById(R.id.list_view);
		refreshButton = findViewById(R.id.right_button);
		refreshButton.setOnClickListener(this);
		refreshLayout.setColorSchemeResources(R.color.theme_color,
				R.color.bright_green, R.color.theme_color,
				R.color.theme_color_dark);
		refreshLayout.setOnRefreshListener(new SponsorRefreshListener(this));
		refreshLayout.setOnLoadListener(new SponsorLoadListener(this));
		listView = (ListView) findViewById(R.id.list_view);
		sponsorAdapter = new SponsorAdapter(this, options, getImageLoader());
		listView.setAdapter(sponsorAdapter);
		listView.setOnItemClickListener(this);
	}

	int page = 1; //当前加载的页码
	/**
	 * Turns load-more back on, since showSponsors may have turned it off, then asks for page 1.
	 */
	public void refreshSponsors(){
		refreshLayout.setLoadMoreEnable(true);
		page = 1;
		requestSponsors();
	}

	public void showSponsors(SponsorListBean sponsorsData) {
		// Only status 1 counts as success. A null response or any other status is handled as a
		// failure.
		if(sponsorsData != null && sponsorsData.status == 1){
			// Page 1 replaces the adapter's list; page 3, for example, adds to the end.
			if(page > 1) 
				sponsorAdapter.addSponsors(sponsorsData.list);
			else
				sponsorAdapter.setSponsors(sponsorsData.list);
			
			// A full page of 5 leaves load-more on. So when the total is an exact multiple of 5,
			// one more short or failed request is needed to stop.
			if(sponsorsData.list.size() < 5){ //加载数量小于5无更多
				refreshLayout.setLoadMoreEnable(false);
			}
		}else {
			// Undoes the step made in loadMoreSponsors. A failed page 3 sets page back to 2, so
			// the next load-more asks for page 3 again.
			if(page > 1){
				page--;
				showToast("无更多数据");
			}
			refreshLayout.setLoadMoreEnable(false);
		}		
	}

	public void loadMoreSponsors(){
		// Moves page forward before the request; showSponsors moves it back if the page fails.
		page++;
		requestSponsors();
	}

	private int identifyStatus = 0;
	private int userNum = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setGCContentView(R.layout.activity_club_sponsor_layout);
		// Both values default to 0 when missing. They are copied into each sponsor that is sent to
		// the detail screen.
		identifyStatus = this.getIntent().getIntExtra("identify_status", 0); //社团可认证状态
		userNum = this.getIntent().getIntExtra("user_num", 0);
		shetuanId = this.getIntent().getStringExtra("shetuan_id");
		initViews();
		requestSponsors();
	}

	//赞助详情页申请成功后，将对应的赞助标记为已申请
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == 888) {
			// Request codes start at 999, so code 1002 maps back to item 3. That item's has_apply
			// is set in place and the list redraws.
			int index = requestCode - 999;
			SponsorBean sponsor = (SponsorBean) sponsorAdapter.getItem(index);
			sponsor.has_apply = 1;
			sponsorAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.right_button: 
			// Reloads page 1 without turning load-more back on, unlike refreshSponsors.
			page = 1;
			requestSponsors();
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		//列表有页脚时不响应点击
		if(listView.getFooterViewsCount() > 0)
			return;

		SponsorBean sponsor = (SponsorBean) sponsorAdapter.getItem(position);
		sponsor.shetuan_id = shetuanId;
		sponsor.user_num = userNum;
		sponsor.identify_status = identifyStatus;
		Intent intent = new Intent(this, ClubSponsorInfoActivity.class);
		intent.putExtra("SponsorBean", sponsor);
		// position + 999 carries the tapped index through to onActivityResult.
		startActivityForResult(intent, position + 999);
	}
	@Override
	public void wehaoClick() {
		Intent intent = new Intent(ClubSponsorActivity.this, WebViewActivity.class);
		intent.putExtra("title_name", "赞助使用说明");
		intent.putExtra("has_url", true);
		intent.putExtra("showShare", true);
		intent.putExtra("reloadIF", true);
		intent.putExtra("showShareUrl", "http://203.0.113.10/H5/AppBook/ass_sponsor.html");
		intent.putExtra("url", "http://203.0.113.10/H5/AppBook/ass_sponsor.html");
		startActivity(intent);
	}
}
