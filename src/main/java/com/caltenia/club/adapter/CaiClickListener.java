/*
 * Handles a tap on a post's cai control in the DongtaiAdapter list. For a logged-in user it either
 * shares the post or sends an add or cancel cai request. The result of that request goes to a
 * DongtaiActionHandler built from the row's views.
 */
package com.caltenia.club.adapter;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.caltenia.club.api.ActionAPi;
import com.caltenia.club.config.MessageStrings;
import com.caltenia.club.lib.util.StringUtils;
import com.caltenia.club.model.DongtaiListBean.DongtaiBean;

//点击踩的响应事件
class CaiClickListener implements OnClickListener {
	
	private final ImageView caiIcon;
	private final TextView caiCountText;
	private final int position;
	private final ImageView likeIcon;
	private final TextView likeCountText;
	final DongtaiAdapter adapter;

	/**
	 * The cai icon and count come first and the like pair second. The handlers receive them in
	 * that same order, which is the reverse of LikeClickListener2, so each handler gets the tapped
	 * action's views first.
	 */
	CaiClickListener(DongtaiAdapter adapter,int position, ImageView caiIcon,
			TextView caiCountText, ImageView likeIcon,
			TextView likeCountText) {
		this.adapter = adapter;
		this.position = position;
		this.caiIcon = caiIcon;
		this.caiCountText = caiCountText;
		this.likeIcon = likeIcon;
		this.likeCountText = likeCountText;
	}

	@Override
	public void onClick(View v) {
		if(!StringUtils.isEmpty2(adapter.userId)){
			DongtaiBean bean = adapter.dongtaiList.get(position);
			// Posts whose shetuan_id is 0 are shared instead of getting a cai request.
			if(bean.getShetuan_id()==0){
				adapter.shareDongtai(bean.getId()+"");
			}else{
				// A has_cai of 0 sends an add request with handler code 3; any other value sends a
				// cancel request with code 4.
				if(bean.getHas_cai()==0){//没有踩
					ActionAPi.addAction(adapter.httpUtils, adapter.userId, bean.getId()+"", ActionAPi.MyObjType.shetuanDongtai,
							ActionAPi.MyActionType.cai, new DongtaiActionHandler(adapter, 3, caiIcon, caiCountText, bean, likeIcon, likeCountText,position));
				}else{
					ActionAPi.cancelAction(adapter.httpUtils, adapter.userId, bean.getId()+"", ActionAPi.MyObjType.shetuanDongtai,
							ActionAPi.MyActionType.cai, new DongtaiActionHandler(adapter, 4, caiIcon, caiCountText, bean, likeIcon, likeCountText,position));
				}
			}
		
		}else{
			Toast.makeText(adapter.activity, MessageStrings.notLoggedIn, Toast.LENGTH_SHORT).show();
		}
	}
}
