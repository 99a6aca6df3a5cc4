/*
 * Keeps a singleton stack of open activities that callers push and pop, and can finish all
 * activities but one, or every activity of a given class.
 */
package com.caltenia.club.lib.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Stack;

/**
 * 应用内打开的Activity栈
 */
public class ActivityStackUtil {

	private static ActivityStackUtil instance;
	private final Stack<Activity> activityStack = new Stack<Activity>();

	private ActivityStackUtil() {
	}

	public static synchronized ActivityStackUtil getInstance() {
		if (instance == null) {
			instance = new ActivityStackUtil();
		}
		return instance;
	}

	/** 入栈 */
	public void pushActivity(Activity activity) {
		activityStack.add(activity);
	}

	/** 出栈（activity已销毁时调用） */
	public void popActivity(Activity activity) {
		// Removes by equals; an activity that is not in the stack is ignored.
		activityStack.remove(activity);
	}

	/** 从栈中移除，不结束它（调用者自己finish） */
	public void removeActivity(Activity activity) {
		activityStack.remove(activity);
	}

	/** 结束除me以外的所有Activity */
	public void popAllWithOutMeActivity(Activity me) {
		// Iterates over a copy, so removing from the stack does not break the loop.
		for (Activity activity : new ArrayList<Activity>(activityStack)) {
			if (activity != me) {
				activityStack.remove(activity);
				activity.finish();
			}
		}
	}

	/** 结束类名为className的Activity */
	public void popOnlyMeActivity(String className) {
		Iterator<Activity> it = activityStack.iterator();
		while (it.hasNext()) {
			Activity activity = it.next();
			// Needs the fully qualified name from getClass().getName(); every instance of that
			// class is finished.
			if (activity.getClass().getName().equals(className)) {
				it.remove();
				activity.finish();
			}
		}
	}
}
