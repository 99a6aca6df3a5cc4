/*
 * Builds a face panel from FaceConversionUtil's codes, as a ViewPager of grids with page dots, and
 * adds it after the inflated children. A tap on a face inserts its ImageSpan text at the cursor of
 * the target EditText and reports its index; the delete cell removes one face code or one
 * character before the cursor. The panel opens and closes through the added button, and
 * showFaceView and hideFaceView report to whichever of the two listeners are set.
 */
package com.caltenia.club.lib.view.facechoise;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caltenia.club.R;
import com.caltenia.club.lib.util.FaceConversionUtil;

import java.util.List;
import java.util.regex.Matcher;

/**
 * 带表情盘的输入区。布局里的子View（输入行：EditText + 发送）在上，表情盘加在它们下面；
 * 第一行是横向LinearLayout时在它最前面加一个"表情"按钮开关表情盘，没有子View时整个控件就是表情盘。
 * 点表情把表情插入输入框（第一个EditText，没有时用当前有焦点的EditText），最后一格删除。
 */
public class FaceRelativeLayout extends RelativeLayout {

	/** 表情按钮与选中表情的回调 */
	public interface OnShowfaceChoiceListener {
		/** 表情盘打开(View.VISIBLE)或关闭(View.GONE) */
		void onFaceSetOnClick(int flag);

		/** 选了第flag个表情 */
		void onFaceShushu(int flag);
	}

	/**
	 * Faces per page; with the delete cell a page has 21 cells, three rows of COLUMNS.
	 */
	private static final int PAGE_SIZE = 20;
	private static final int COLUMNS = 7;

	private View mFacePanel;
	/** 布局里有输入行：表情盘可开关 */
	private boolean mHasInputRow;
	private ViewPager mFacePager;
	private LinearLayout mDots;
	private EditText mEditText;
	private List<String> mFaceCodes;
	/**
	 * Told through showface() when the panel opens from its button, or when the whole layout is
	 * shown with the panel visible.
	 */
	private showFacechoiseListener mShowListener;
	private OnShowfaceChoiceListener mChoiceListener;

	public FaceRelativeLayout(Context context) {
		super(context);
	}

	public FaceRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		int count = getChildCount();
		// The last child and the EditText are taken before the panel is added, so neither can come
		// from the panel.
		View last = count > 0 ? getChildAt(count - 1) : null;
		mEditText = findEditText(this);
		mFacePanel = LayoutInflater.from(getContext()).inflate(R.layout.lib_face_panel, this, false);
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		if (last != null) {
			// BELOW needs an id, so a child without one gets a generated id.
			if (last.getId() == NO_ID) {
				last.setId(generateViewId());
			}
			params.addRule(BELOW, last.getId());
			mHasInputRow = true;
			// With an input row the panel starts hidden; without one its visibility is left as
			// inflated, and hideFaceView does nothing.
			mFacePanel.setVisibility(GONE);
			if (getChildAt(0) instanceof LinearLayout
					&& ((LinearLayout) getChildAt(0)).getOrientation() == LinearLayout.HORIZONTAL) {
				// Index 0 puts the button before the row's other children.
				addFaceButton((LinearLayout) getChildAt(0));
			}
		}
		addView(mFacePanel, params);
		mFacePager = (ViewPager) mFacePanel.findViewById(R.id.lib_face_pager);
		mDots = (LinearLayout) mFacePanel.findViewById(R.id.lib_face_dots);
		initFacePages();
	}

	private void addFaceButton(LinearLayout row) {
		TextView button = new TextView(getContext());
		button.setText("表情");
		button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		button.setTextColor(0xFF666666);
		button.setGravity(Gravity.CENTER);
		int pad = (int) (8 * getResources().getDisplayMetrics().density);
		button.setPadding(pad, pad, pad, pad);
		button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mFacePanel.getVisibility() == VISIBLE) {
					hideFaceView();
				} else {
					showFaceView();
				}
			}
		});
		row.addView(button, 0, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
	}

	private void initFacePages() {
		mFaceCodes = FaceConversionUtil.getInstace().getFaceCodes(getContext());
		// Rounds up: 45 codes give (45 + 19) / 20 = 3 pages, and no codes give none.
		final int pages = (mFaceCodes.size() + PAGE_SIZE - 1) / PAGE_SIZE;
		mFacePager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return pages;
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				// Each page is built anew when the pager asks for it, and removed when the pager
				// drops it.
				View page = createPage(position);
				container.addView(page);
				return page;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		mFacePager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				updateDots(position);
			}
		});
		// Dots appear only for two or more pages; updateDots on no dots does nothing.
		for (int i = 0; i < pages && pages > 1; i++) {
			View dot = new View(getContext());
			int size = (int) (6 * getResources().getDisplayMetrics().density);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
			lp.leftMargin = lp.rightMargin = size / 2;
			mDots.addView(dot, lp);
		}
		updateDots(0);
	}

	private void updateDots(int current) {
		for (int i = 0; i < mDots.getChildCount(); i++) {
			GradientDrawable dot = new GradientDrawable();
			dot.setShape(GradientDrawable.OVAL);
			// The current page's dot is darker, and every dot gets a new drawable each time.
			dot.setColor(i == current ? 0xFF888888 : 0xFFD0D0D0);
			mDots.getChildAt(i).setBackgroundDrawable(dot);
		}
	}

	/** 一页：PAGE_SIZE个表情 + 删除 */
	private View createPage(final int page) {
		final int start = page * PAGE_SIZE;
		// For 45 codes, page 2 has start 40 and end 45: five faces plus delete, so six cells.
		final int end = Math.min(start + PAGE_SIZE, mFaceCodes.size());
		final int cellSize = (int) (40 * getResources().getDisplayMetrics().density);
		GridView grid = new GridView(getContext());
		grid.setNumColumns(COLUMNS);
		grid.setGravity(Gravity.CENTER);
		grid.setAdapter(new BaseAdapter() {
			@Override
			public int getCount() {
				return end - start + 1;
			}

			@Override
			public Object getItem(int position) {
				// null marks the last cell as delete, which getView and the click listener both
				// check.
				return position < end - start ? mFaceCodes.get(start + position) : null;
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// convertView is not reused; each cell is a new view.
				String code = (String) getItem(position);
				if (code == null) {
					TextView delete = new TextView(getContext());
					delete.setText(R.string.lib_face_delete);
					delete.setGravity(Gravity.CENTER);
					delete.setTextColor(0xFF666666);
					delete.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, cellSize));
					return delete;
				}
				ImageView face = new ImageView(getContext());
				face.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
				int pad = cellSize / 6;
				face.setPadding(pad, pad, pad, pad);
				face.setImageResource(FaceConversionUtil.getInstace().getFaceRes(code));
				face.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, cellSize));
				return face;
			}
		});
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String code = (String) parent.getItemAtPosition(position);
				if (code == null) {
					deleteFace();
				} else {
					insertFace(code);
					if (mChoiceListener != null) {
						// Reports the index in the whole code list: position 3 on page 1 is 23.
						mChoiceListener.onFaceShushu(start + position);
					}
				}
			}
		});
		return grid;
	}

	private EditText getEditText() {
		if (mEditText != null) {
			return mEditText;
		}
		// Without an EditText in the layout, the activity's focused view is used if it is an
		// EditText.
		if (getContext() instanceof Activity && ((Activity) getContext()).getCurrentFocus() instanceof EditText) {
			return (EditText) ((Activity) getContext()).getCurrentFocus();
		}
		return null;
	}

	private void insertFace(String code) {
		EditText edit = getEditText();
		if (edit == null) {
			return;
		}
		// Faces are 1.3 times the text size: 42 px text gives 54 px images.
		int size = (int) (edit.getTextSize() * 1.3f);
		// A selection start of -1 inserts at 0; the existing text is kept, and a selected range is
		// not replaced.
		int start = Math.max(edit.getSelectionStart(), 0);
		// The inserted text is the code itself carrying an ImageSpan, so the field's text keeps
		// codes such as "[f001]".
		edit.getText().insert(start, FaceConversionUtil.getInstace().getExpressionString(getContext(), code, size));
	}

	/** 删除光标前的一个表情或一个字 */
	private void deleteFace() {
		EditText edit = getEditText();
		if (edit == null) {
			return;
		}
		Editable text = edit.getText();
		int end = Math.max(edit.getSelectionStart(), 0);
		if (end == 0) {
			return;
		}
		int start = end - 1;
		// A ']' before the cursor may end a code, and a match ending at the cursor widens the
		// range, so "ab[f001]" with the cursor at 8 deletes 2 to 8.
		if (text.charAt(end - 1) == ']') {
			Matcher matcher = FaceConversionUtil.FACE_PATTERN.matcher(text.subSequence(0, end));
			while (matcher.find()) {
				if (matcher.end() == end) {
					start = matcher.start();
				}
			}
		}
		// Without such a match only one character goes, whether it is a ']' or any other
		// character.
		text.delete(start, end);
	}

	/**
	 * Searches depth-first, so the first EditText in child order is used.
	 */
	private static EditText findEditText(ViewGroup group) {
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			if (child instanceof EditText) {
				return (EditText) child;
			}
			if (child instanceof ViewGroup) {
				EditText found = findEditText((ViewGroup) child);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private void showFaceView() {
		mFacePanel.setVisibility(VISIBLE);
		// Opening tells both listeners; closing in hideFaceView tells only the choice listener.
		if (mShowListener != null) {
			mShowListener.showface();
		}
		if (mChoiceListener != null) {
			mChoiceListener.onFaceSetOnClick(VISIBLE);
		}
	}

	/** 收起表情盘 */
	public void hideFaceView() {
		// A layout that is only the panel never hides it.
		if (mHasInputRow) {
			mFacePanel.setVisibility(GONE);
			if (mChoiceListener != null) {
				mChoiceListener.onFaceSetOnClick(GONE);
			}
		}
	}

	@Override
	public void setVisibility(int visibility) {
		// Read before super.setVisibility, since after that call the view is already visible.
		boolean opening = visibility == VISIBLE && getVisibility() != VISIBLE;
		super.setVisibility(visibility);
		// A layout that is only the face panel opens the panel when it is shown.
		if (opening && mFacePanel != null && mFacePanel.getVisibility() == VISIBLE && mShowListener != null) {
			mShowListener.showface();
		}
	}

	/**
	 * The two overloads differ only by listener type; each sets its own field and leaves the other
	 * as it is.
	 */
	public void setOnShowfacechoiceListener(showFacechoiseListener listener) {
		mShowListener = listener;
	}

	public void setOnShowfacechoiceListener(OnShowfaceChoiceListener listener) {
		mChoiceListener = listener;
	}
}
