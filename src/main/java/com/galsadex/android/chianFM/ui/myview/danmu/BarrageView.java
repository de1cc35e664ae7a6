/*
 * Shows one comment item built from the barrage_layout resource, with an avatar, a name and a
 * text; setData fills them from a bean and keeps the bean so the layout can compare it with
 * entries.
 */
package com.galsadex.android.chianFM.ui.myview.danmu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.bean.danmu.DanmuBean;
import com.galsadex.android.chianFM.util.publics.image.ImageLoader;
import com.galsadex.android.chianFM.util.publics.image.ImageType;

public class BarrageView  extends FrameLayout{
	public SimpleDraweeView avatarView;
	public TextView contentView;
	public TextView nameView;
	public DanmuBean danmu;
	
	public BarrageView(Context context) {
		super(context);
		initView();
	}
	public BarrageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}
	public BarrageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	private void initView() {
		LayoutInflater.from(getContext()).inflate(R.layout.barrage_layout, this);
		avatarView = (SimpleDraweeView) findViewById(R.id.danmu_avatar);
		contentView = (TextView) findViewById(R.id.danmu_text);
		nameView = (TextView) findViewById(R.id.danmu_name);
	}

	// content is "name:text"
	public void setData(DanmuBean danmu) {
		this.danmu = danmu;
		if (danmu != null) {
			// String concatenation turns a null avatar into the text null instead of passing null.
			ImageLoader.loadUrlForType(danmu.avatar+"",avatarView,ImageType.AVATAR);
		}
		if (danmu == null) {
			return;
		}
		// Content is split at colons, so "a:b" sets name a and text b; with no colon the text view
		// keeps what it showed before.
		String [] danmu_key = danmu.content.toString().split(":");
		if(danmu_key.length > 1){
			contentView.setText(danmu_key[1]);
		}
		nameView.setText(danmu_key[0]);
	}
}
