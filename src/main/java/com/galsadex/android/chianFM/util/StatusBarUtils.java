/*
 * Colors an activity's status bar across API levels through a with, setStatusBarColor, setType,
 * apply call sequence. The constructor reads colorPrimaryDark from the theme as the default color.
 * When the content root's first child is a DrawerLayout, it also sorts that layout's children, so
 * that apply can color the bar behind the drawer as well. On Lollipop and later the window color
 * is set directly, except in FILL mode with a drawer. On KitKat the status bar is made translucent
 * and a colored view of status bar height fills its place. Nothing happens below KitKat.
 */
package com.galsadex.android.chianFM.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

@TargetApi(21)
public class StatusBarUtils
{
	private int statusBarColor;
	private Activity activity;

	private int[] themeAttrs = { android.R.attr.colorPrimaryDark };
	private View decorChild;
	private View drawerView;
	private View contentView;
	private ViewGroup rootView;
	/**
	 * NOMAL keeps a solid colored bar. FILL makes the bar translucent and inserts a colored view
	 * of status bar height at the top of a wrapper around drawerView.
	 */
	private StatusBarUtils.TYPE type = StatusBarUtils.TYPE.NOMAL;

	public enum TYPE
	{
		FILL, NOMAL
	}

	private StatusBarUtils(Activity activity)
	{
		readThemeColor(activity);
		rootView = ((ViewGroup) activity.findViewById(android.R.id.content));
		decorChild = rootView.getChildAt(0);
		if (decorChild instanceof DrawerLayout)
		{
			findChildren((ViewGroup) decorChild);
		}

		// Must follow findChildren because it reads contentView: with no contentView the first
		// content child fits system windows, otherwise it does not.
		updateFitsSystemWindows();
	}


	private void updateFitsSystemWindows()
	{
		if (contentView == null)
		{
			decorChild.setFitsSystemWindows(true);
		}
		else
		{
			decorChild.setFitsSystemWindows(false);
		}

	}

	private void findChildren(ViewGroup decor)
	{
		int childCount = decor.getChildCount();
		// Children whose DrawerLayout gravity is NO_GRAVITY are stored as drawerView, and all
		// others as contentView; when several match, the last one wins.
		for (int i = 0; i < childCount; i++)
		{
			View child = decor.getChildAt(i);
			if (isContentChild(child))
			{
				drawerView = child;
			}
			else
			{
				contentView = child;
			}
		}
	}

	private boolean isContentChild(View child)
	{
		// Each child of a DrawerLayout is expected to carry DrawerLayout.LayoutParams; the cast
		// throws otherwise.
		DrawerLayout.LayoutParams layoutParams = (DrawerLayout.LayoutParams) child.getLayoutParams();
		return layoutParams.gravity == Gravity.NO_GRAVITY;
	}

	public static StatusBarUtils with(Activity activity)
	{

		return new StatusBarUtils(activity);
	}

	private void readThemeColor(Activity activity)
	{
		this.activity = activity;
		TypedArray themeColors = activity.obtainStyledAttributes(themeAttrs);
		try
		{
			// Falls back to transparent when the theme defines no colorPrimaryDark; the TypedArray
			// is recycled even if reading throws.
			statusBarColor = themeColors.getColor(0, Color.TRANSPARENT);
		}
		finally
		{
			themeColors.recycle();
		}
	}

	public void release()
	{
		// Drops the activity reference, so apply must not be called afterwards.
		activity = null;
	}

	private boolean isLollipop()
	{
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
	}

	private boolean isKitKatOnly()
	{
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP;
	}

	private boolean isBelowKitKat()
	{
		return Build.VERSION.SDK_INT < 19;
	}

	public void apply()
	{
		applyStatusBar();
	}

	public StatusBarUtils setStatusBarColor(int statusBarColor)
	{
		this.statusBarColor = statusBarColor;
		return this;
	}

	public StatusBarUtils setType(StatusBarUtils.TYPE type)
	{
		this.type = type;
		return this;
	}

	private void applyStatusBar()
	{
		if (isBelowKitKat())
		{
			return;
		}
		if (contentView == null)
		{
			if (isLollipop())
			{
				// Translucent status must be cleared, and system bar backgrounds enabled, for the
				// window's own status bar color to show.
				activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				activity.getWindow().setStatusBarColor(statusBarColor);
			}
			else if (isKitKatOnly())
			{
				activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				View statusBarView = newStatusBarView(activity, statusBarColor);
				// The last child of the content root is reused if it already has status bar
				// height, so repeated apply calls recolor the earlier view instead of stacking new
				// ones; otherwise the new view is appended.
				int index = rootView.getChildCount() - 1;
				boolean applied = applyColorToChild(rootView, index);
				if (!applied)
				{
					rootView.addView(statusBarView);
				}
			}
		}
		else
		{

			if (isLollipop())
			{
				if (type == StatusBarUtils.TYPE.NOMAL)
				{
					activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
					activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
					activity.getWindow().setStatusBarColor(statusBarColor);
					return;
				}
				else
				{
					activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
					activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				}

			}
			if (isKitKatOnly())
			{
				activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			}

			// A drawerView that is already an MLinearLayout was wrapped by an earlier FILL apply,
			// and its first child is that status bar view, so only the color changes.
			if (drawerView instanceof MLinearLayout && type == StatusBarUtils.TYPE.FILL)
			{
				MLinearLayout parent = (MLinearLayout) drawerView;
				parent.getChildAt(0).setBackgroundColor(statusBarColor);
			}
			else
			{
				View statusBarView = newStatusBarView(activity, statusBarColor);
				MLinearLayout parent = new MLinearLayout(activity);
				parent.setOrientation(LinearLayout.VERTICAL);
				// Wraps drawerView in a vertical MLinearLayout at the same index, which keeps the
				// DrawerLayout's child order.
				int index = ((ViewGroup) decorChild).indexOfChild(drawerView);
				((ViewGroup) decorChild).removeView(drawerView);
				parent.addView(drawerView);
				((ViewGroup) decorChild).addView(parent, index);
				if (type == StatusBarUtils.TYPE.FILL)
				{
					parent.setFitsSystemWindows(false);
					contentView.setFitsSystemWindows(false);
					parent.addView(statusBarView, 0);
				}
				else
				{
					parent.setFitsSystemWindows(true);
					contentView.setFitsSystemWindows(true);
					int index2 = rootView.getChildCount() - 1;
					boolean applied = applyColorToChild(rootView, index2);
					if (!applied)
					{
						rootView.addView(statusBarView);
					}
				}
			}

		}
	}

	private boolean applyColorToChild(ViewGroup parent, int index)
	{
		View lastChild = parent.getChildAt(index);
		boolean applied = false;
		// The null check covers an index of -1 on an empty parent. A match is judged by height
		// alone, so any last child exactly as tall as the status bar gets recolored.
		if (lastChild != null && lastChild.getHeight() == getStatusBarHeight(activity))
		{
			lastChild.setBackgroundColor(statusBarColor);
			applied = true;
		}
		return applied;
	}

	private View newStatusBarView(Activity activity, int color)
	{
		View statusBarView = new View(activity);
		statusBarView.setLayoutParams(new LinearLayout.LayoutParams(
			ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity)));
		statusBarView.setBackgroundColor(color);
		return statusBarView;
	}

	private int getStatusBarHeight(Context activity)
	{
		// Looks up the platform dimen status_bar_height by name and converts it to whole pixels.
		int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
		return activity.getResources().getDimensionPixelSize(resourceId);
	}

	protected class MLinearLayout extends LinearLayout
	{
		Rect insets;

		public MLinearLayout(Context context)
		{
			this(context, null);
		}

		public MLinearLayout(Context context, AttributeSet attrs)
		{
			this(context, attrs, 0);
		}

		public MLinearLayout(Context context, AttributeSet attrs, int defStyleAttr)
		{
			super(context, attrs, defStyleAttr);
			init();
		}

		@TargetApi(21)
		public MLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
		{
			super(context, attrs, defStyleAttr, defStyleRes);
			init();
		}

		private void init()
		{
			// The layout draws nothing itself, so onDraw is skipped; a WindowInsetsListener built
			// with this layout receives its window insets.
			setWillNotDraw(true);
			ViewCompat.setOnApplyWindowInsetsListener(this, new WindowInsetsListener(this));
		}
	}
}
