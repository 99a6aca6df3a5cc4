/*
 * Backs a contact list with two kinds of row: type 0 contact rows with avatar, names, a sex badge
 * and either a selection checkbox or call and SMS buttons, and type 1 plain text rows that show
 * structure_name. In checkbox mode, tapping a row flips its contact's send flag, and
 * getSelectedUserIds collects the flagged ids. Otherwise the call button goes to
 * ContactPhoneListener, which sets selectedPhone and shotPhone before showCallDialog opens a
 * bottom dialog whose three buttons have their own listeners. Each listener reaches back through
 * the package-visible context, contacts and phone fields.
 */
package com.caltenia.club.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.caltenia.club.R;
import com.caltenia.club.config.AppConfig;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.caltenia.club.lib.util.AbDialogUtil;
import com.caltenia.club.lib.util.AbViewHolder;
import com.caltenia.club.lib.util.LogUtil;
import com.caltenia.club.lib.util.StringUtils;
import com.caltenia.club.model.ContactsBean;

import java.util.ArrayList;
import java.util.List;

public class ContactsAdapter extends BaseAdapter {
	private String logTag = ContactsAdapter.class.getSimpleName();

	/**
	 * Owned list the adapter draws from; setContacts replaces its contents, never the reference,
	 * and ContactToggleListener reads it by position.
	 */
	ArrayList<ContactsBean.ContactBean> contacts;
	Context context;

	private DisplayImageOptions imageOptions;
	private ImageLoader imageLoader;

	private boolean showCheckbox = false;

	public ContactsAdapter(Context context, DisplayImageOptions imageOptions, ImageLoader imageLoader,
			boolean showCheckbox) {
		super();
		this.context = context;
		// Builds its own display options: the default_app drawable while loading, for an empty URI
		// and on failure, cached in memory and on disk, and decoded as RGB_565, which uses two
		// bytes per pixel.
		this.imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_app)
				.showImageForEmptyUri(R.drawable.default_app).showImageOnFail(R.drawable.default_app).cacheInMemory(true)
				.cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
		this.imageLoader = imageLoader;
		contacts = new ArrayList<ContactsBean.ContactBean>();
		this.showCheckbox = showCheckbox;
	}

	/**
	 * Joins the user ids of contacts whose send flag is set into a comma list. For example, ids 5
	 * (set), 7 (unset) and 9 (set) give "5,9"; an empty list, or no set flag, gives "".
	 */
	public String getSelectedUserIds() {
		if (null != contacts && contacts.size() > 0) {
			final StringBuffer sb = new StringBuffer();

			for (int i = 0, l = contacts.size() - 1; i <= l; i++) {
				final ContactsBean.ContactBean info = contacts.get(i);
				final String userId = info.getUser_id() + "";
				if (info.isSend() && !StringUtils.isEmpty2(userId)) {
					LogUtil.debugD(logTag, "========" + info.getUser_id());
					sb.append(info.getUser_id() + ",");
				}
			}

			if (null != sb && sb.length() > 0) {
				String str = sb.toString();
				LogUtil.debugD(logTag, "<<<<<<<<<<<<<" + str.substring(0, str.length() - 1) + "<<<<<<<<<<<<<");
				// The last character is always the comma appended after the final id, so it is cut
				// off.
				return str.substring(0, str.length() - 1);
			} else {
				return "";
			}
		} else {
			return "";
		}
	}

	/**
	 * A null or empty argument is ignored and the current rows stay. Otherwise the rows are
	 * replaced by the given beans, the same objects the caller holds, so flag changes show on both
	 * sides.
	 */
	public void setContacts(List<ContactsBean.ContactBean> contacts) {
		if (null != contacts && contacts.size() > 0) {

			// In debug mode every incoming contact is marked as selected before it is shown.
			if (AppConfig.debugMode) {
				for (int i = 0; i < contacts.size(); i++) {
					final ContactsBean.ContactBean contact = contacts.get(i);
					contact.setSend(true);
				}
			}

			this.contacts.clear();
			this.contacts.addAll(contacts);
			notifyDataSetChanged();
		}
	}

	/**
	 * Filled by ContactPhoneListener right before showCallDialog; the dialog's two call buttons
	 * read them when tapped.
	 */
	String selectedPhone = "";
	String shotPhone = "";

	public void showCallDialog() {
		// A new dialog view is inflated on every call, so the public view fields below always
		// point at the latest dialog.
		dialogView = LayoutInflater.from(context).inflate(R.layout.confirm_call_layout, null);

		callFirstButton = (Button) dialogView.findViewById(R.id.confirmButton);
		callFirstButton.setOnClickListener(new CallDialogConfirmListener(this));

		callSecondButton = (Button) dialogView.findViewById(R.id.confirmButton2);
		callSecondButton.setOnClickListener(new CallSecondDialogListener(this));

		cancelButton = (Button) dialogView.findViewById(R.id.cancelButton);
		cancelButton.setOnClickListener(new DialogDismissListener(this));

		// Shown at the bottom of the screen; each of the three button listeners closes it with
		// AbDialogUtil.removeDialog.
		AbDialogUtil.showDialog(dialogView, Gravity.BOTTOM);
	}

	public View dialogView;
	public Button callFirstButton;
	public Button callSecondButton;
	public Button cancelButton;

	@Override
	public int getCount() {
		return contacts.size();
	}

	@Override
	public Object getItem(int position) {
		// An empty list yields null instead of an index error.
		if (contacts.size() > 0) {
			return contacts.get(position);
		} else {
			return null;
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// Two recycling pools: 0 for contact rows and 1 for text rows. ListView needs every type
		// below this count, so each bean's type must be 0 or 1.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		return contacts.size() > 0 ? contacts.get(position).type : 0;
	}

	@Override
	public boolean isEnabled(int position) {
		// Only contact rows respond to item clicks; text rows cannot be selected.
		return getItemViewType(position) == 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final int type = getItemViewType(position);
		final ContactsBean.ContactBean bean = contacts.get(position);
		// A new view is built according to its type. A text row is finished here and returns
		// early, tagged with its type under the R.id.image key so a later recycle can tell the
		// kinds apart.
		if (null == convertView) {
			if (type == 0) {
				convertView = LayoutInflater.from(context).inflate(R.layout.contacts_list_item, parent, false);
			} else if (type == 1) {
				convertView = new TextView(context);
				// Fresh text rows wrap their content, with 10 px padding at top and bottom and 40
				// px on the left.
				final AbsListView.LayoutParams params = new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				((TextView) convertView).setGravity(Gravity.CENTER_VERTICAL);
				((TextView) convertView).setPadding(40, 10, 0, 10);
				((TextView) convertView).setLayoutParams(params);
				((TextView) convertView).setText(bean.structure_name);
				convertView.setTag(R.id.image, type);
				return convertView;
			}
		} else {
			// Every view this adapter creates carries an Integer type tag under this key, which is
			// read back here.
			int tag = (Integer) convertView.getTag(R.id.image);
			// A recycled text row reused for a text row only needs its text replaced.
			if (tag == type && type == 1) {
				((TextView) convertView).setText(bean.structure_name);
				return convertView;
			} else if (tag != type || type != 0) {
				// the recycled view has the wrong type, build a new one
				if (type == 0) {
					// Reached when a text row is recycled for a contact row. A recycled contact
					// row for a contact row skips this whole branch and is rebound below.
					convertView = LayoutInflater.from(context).inflate(R.layout.contacts_list_item, parent, false);
				} else if (type == 1) {
					convertView = new TextView(context);
					// Rebuilt text rows get a fixed 40 px height with no vertical padding.
					final AbsListView.LayoutParams params = new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, 40);
					((TextView) convertView).setGravity(Gravity.CENTER_VERTICAL);
					((TextView) convertView).setPadding(40, 0, 0, 0);
					((TextView) convertView).setLayoutParams(params);
					((TextView) convertView).setText(bean.structure_name);
					convertView.setTag(R.id.image, type);
					return convertView;
				}
			}
		}

		// Tags the view as a contact row so the next recycle check sees type 0.
		convertView.setTag(R.id.image, type);

		final ImageView imageView = AbViewHolder.get(convertView, R.id.image);
		// The avatar loads through ImageLoader with the options built in the constructor.
		imageLoader.displayImage(bean.img, imageView, imageOptions);
		((TextView) AbViewHolder.get(convertView, R.id.text)).setText(bean.real_name);
		((TextView) AbViewHolder.get(convertView, R.id.structureTextView)).setText(bean.structure_name);

		((TextView) AbViewHolder.get(convertView, R.id.positionTextView)).setText(bean.position_name);

		final View calleButton = AbViewHolder.get(convertView, R.id.callButton);
		final View sendSmsButton = AbViewHolder.get(convertView, R.id.sendSmsButton);

		final View checkLayout = AbViewHolder.get(convertView, R.id.checkLayout);
		final CheckBox checkbox = AbViewHolder.get(convertView, R.id.checkboxCol);

		// The two modes exclude each other: checkbox mode hides the call and SMS buttons, and the
		// other mode hides the check layout.
		if (showCheckbox) {
			if (bean.isSend()) {
				checkbox.setChecked(true);
			} else {
				checkbox.setChecked(false);
			}

			checkLayout.setVisibility(View.VISIBLE);

			calleButton.setVisibility(View.GONE);
			sendSmsButton.setVisibility(View.GONE);

			// ContactToggleListener reads this position tag to find the contact to flip.
			checkLayout.setTag(position);

			// A new listener on each bind replaces the one left from the row's previous position.
			checkLayout.setOnClickListener(new ContactToggleListener(this));

		} else {
			checkLayout.setVisibility(View.GONE);

			calleButton.setVisibility(View.VISIBLE);
			sendSmsButton.setVisibility(View.VISIBLE);

			// The plain phone is the number ContactSmsListener texts, and the fallback
			// ContactPhoneListener dials when there is no short number.
			calleButton.setTag(bean.phone);
			sendSmsButton.setTag(bean.phone);

			calleButton.setOnClickListener(new ContactPhoneListener(this, bean));
			sendSmsButton.setOnClickListener(new ContactSmsListener(this));
		}

		final ImageView sexImage = (ImageView) AbViewHolder.get(convertView, R.id.sexImage);

		// sex 0 shows the blue badge and 1 the pink one; any other value hides the badge.
		if (bean.sex == 0) {
			sexImage.setVisibility(View.VISIBLE);
			sexImage.setImageResource(R.drawable.blue_sex_bg);
		} else if (bean.sex == 1) {
			sexImage.setVisibility(View.VISIBLE);
			sexImage.setImageResource(R.drawable.pink_sex_bg);
		} else {
			sexImage.setVisibility(View.GONE);
		}

		return convertView;
	}

}
