/*
 * Shows a view in a DialogFragment on the view's FragmentActivity under the tag "dialog". Each
 * show first dismisses the dialog under that tag, detaches the view from any old parent and
 * commits a new ViewDialogFragment, so a new show replaces the earlier one and removeDialog finds
 * it by tag.
 */
package com.caltenia.club.lib.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * 以DialogFragment显示一个View的对话框工具，View的Context须是FragmentActivity
 */
public class AbDialogUtil {

	private static final String TAG = "dialog";

	/** 在gravity位置显示view */
	public static void showDialog(View view, int gravity) {
		// An animation id of 0 means no custom animations are set.
		show(view, gravity, 0, 0, 0, 0);
	}

	/** 居中显示，带进出动画 */
	public static void showDialog(View view, int animEnter, int animExit, int animPopEnter, int animPopExit) {
		show(view, Gravity.CENTER, animEnter, animExit, animPopEnter, animPopExit);
	}

	/** 居中显示提示框 */
	public static void showAlertDialog(View view) {
		show(view, Gravity.CENTER, 0, 0, 0, 0);
	}

	/** 关闭context上显示的对话框 */
	public static void removeDialog(Context context) {
		// Any other context has no support fragment manager, so nothing happens.
		if (!(context instanceof FragmentActivity)) {
			return;
		}
		Fragment fragment = ((FragmentActivity) context).getSupportFragmentManager().findFragmentByTag(TAG);
		if (fragment instanceof DialogFragment) {
			((DialogFragment) fragment).dismissAllowingStateLoss();
		}
	}

	/** 关闭view所在的对话框 */
	public static void removeDialog(View view) {
		removeDialog(view.getContext());
	}

	private static void show(View view, int gravity, int animEnter, int animExit, int animPopEnter, int animPopExit) {
		// Throws ClassCastException unless the view's context is a FragmentActivity.
		FragmentActivity activity = (FragmentActivity) view.getContext();
		removeDialog(activity);
		// A view shown before still sits in the old dialog's window.
		if (view.getParent() instanceof ViewGroup) {
			((ViewGroup) view.getParent()).removeView(view);
		}
		ViewDialogFragment fragment = new ViewDialogFragment();
		// The view and gravity are kept in fields, not in arguments, so only an instance made here
		// has them.
		fragment.contentView = view;
		fragment.gravity = gravity;
		FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
		if (animEnter != 0) {
			ft.setCustomAnimations(animEnter, animExit, animPopEnter, animPopExit);
		}
		fragment.show(ft, TAG);
	}

	/** 承载View的DialogFragment */
	public static class ViewDialogFragment extends DialogFragment {
		View contentView;
		int gravity = Gravity.CENTER;

		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			Dialog dialog = new Dialog(getActivity());
			// Must come before setContentView, as the framework requires for window features.
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			if (contentView != null) {
				dialog.setContentView(contentView);
			}
			Window window = dialog.getWindow();
			// A transparent window background leaves only the view's own background visible.
			window.setBackgroundDrawable(new ColorDrawable(0));
			window.setGravity(gravity);
			return dialog;
		}

	}
}
