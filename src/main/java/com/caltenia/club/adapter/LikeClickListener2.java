/*
 * Handles a tap on a post's like control. For a logged-in user it sends an add or cancel like
 * request, whose result goes to a DongtaiActionHandler built from the row's views; otherwise it
 * shows a not-logged-in toast.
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

class LikeClickListener2 implements OnClickListener {
	
	private final ImageView caiIcon;
	private final TextView caiCountText;
	private final int position;
	private final ImageView likeIcon;
	private final TextView likeCountText;
	final DongtaiAdapter adapter;

	/**
	 * Takes the like pair first and the cai pair second, mirroring CaiClickListener, so each
	 * handler gets the tapped action's views before the opposite action's.
	 */
	LikeClickListener2(DongtaiAdapter adapter,int position, ImageView likeIcon,
			TextView likeCountText, ImageView caiIcon,
			TextView caiCountText) {
		this.adapter = adapter;
		this.position = position;
		this.likeIcon = likeIcon;
		this.likeCountText = likeCountText;
		this.caiIcon = caiIcon;
		this.caiCountText = caiCountText;
	}

	@Override
	public void onClick(View v) {
		//赞。
		if(!StringUtils.isEmpty2(adapter.userId)){
			DongtaiBean bean = adapter.dongtaiList.get(position);
			// A has_like of 0 adds a like with handler code 1; any other value cancels it with
			// code 2. Unlike the cai listener, there is no shetuan_id check here.
			if(bean.getHas_like()==0){//没有赞
				ActionAPi.addAction(adapter.httpUtils, adapter.userId, bean.getId()+"", ActionAPi.MyObjType.shetuanDongtai,
						ActionAPi.MyActionType.dianzan, new DongtaiActionHandler(adapter, 1, likeIcon, likeCountText, bean, caiIcon, caiCountText, position));
			}else{
				ActionAPi.cancelAction(adapter.httpUtils, adapter.userId, bean.getId()+"", ActionAPi.MyObjType.shetuanDongtai,
						ActionAPi.MyActionType.dianzan, new DongtaiActionHandler(adapter, 2, likeIcon, likeCountText, bean, caiIcon, caiCountText,position));
			}
		}else{
			Toast.makeText(adapter.activity, MessageStrings.notLoggedIn, Toast.LENGTH_SHORT).show();
		}
	}
}
