/*
 * Builds the buttons for one SwipeMenu. The constructor turns each SwipeMenuItem, in list order,
 * into a clickable child whose view id is that item's index. A click on any child is reported
 * through OnSwipeItemClickListener with that index, but only while the SwipeMenuLayout given to
 * setLayout reports its menu as open.
 */
package com.galsadex.android.chianFM.ui.myview.cehua;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SwipeMenuView extends LinearLayout implements View.OnClickListener {

	private SwipeMenuListView listView;//滑动的listView
	private SwipeMenu menu;//菜单
	private OnSwipeItemClickListener itemClickListener;//点击事件的监听器
	/**
	 * Stored for callers; this class does not read it.
	 */
	private int position;

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public SwipeMenuView(SwipeMenu menu, SwipeMenuListView listView) {
		super(menu.getContext());
		this.listView = listView;
		this.menu = menu;
		int id = 0;
		for (SwipeMenuItem item : menu.getMenuItems()) {//构造菜单
			addItem(item, id++);
		}
	}

	private void addItem(SwipeMenuItem item, int id) {
		// Each cell is as wide as its item asks and fills the menu's height. The view keeps
		// LinearLayout's default horizontal orientation, so cells sit side by side.
		LayoutParams params = new LayoutParams(item.getWidth(),
				LayoutParams.MATCH_PARENT);//这里我们可以设置每一个菜单项的宽度和高度
		LinearLayout parent = new LinearLayout(getContext());
		// The id is the item's index (0, 1, 2, ...), which onClick passes on as the menu index.
		parent.setId(id);
		parent.setGravity(Gravity.CENTER);
		parent.setOrientation(LinearLayout.VERTICAL);
		parent.setLayoutParams(params);
		parent.setBackgroundDrawable(item.getBackground());//设置菜单项的颜色
		parent.setOnClickListener(this);
		addView(parent);
		//以下菜单项就要加肉加料了，可以加入文字，图片等
		if (item.getIcon() != null) {//加图片
			parent.addView(createIcon(item));//重点
		}
		if (!TextUtils.isEmpty(item.getTitle())) {//加文字
			parent.addView(createTitle(item));//重点
		}

	}

	private ImageView createIcon(SwipeMenuItem item) {
		ImageView iv = new ImageView(getContext());
		iv.setImageDrawable(item.getIcon());
		return iv;
	}

	private TextView createTitle(SwipeMenuItem item) {
		TextView tv = new TextView(getContext());
		tv.setText(item.getTitle());
		tv.setGravity(Gravity.CENTER);
		// With one argument, TextView.setTextSize reads the size in sp.
		tv.setTextSize(item.getTitleSize());
		tv.setTextColor(item.getTitleColor());
		return tv;
	}

	@Override
	public void onClick(View v) {//响应监听器
		if (itemClickListener != null&&menuLayout.isOpen()) {
			itemClickListener.onSwipeItemClick(this, menu, v.getId());
		}
	}

	public interface OnSwipeItemClickListener {//自定义的接口
		void onSwipeItemClick(SwipeMenuView view, SwipeMenu menu, int index);
	}

	public OnSwipeItemClickListener getOnSwipeItemClickListener() {
		return itemClickListener;
	}

	public void setOnSwipeItemClickListener(OnSwipeItemClickListener onItemClickListener) {
		this.itemClickListener = onItemClickListener;
	}

	private SwipeMenuLayout menuLayout;

	public void setLayout(SwipeMenuLayout mLayout) {
		this.menuLayout = mLayout;
	}
}
