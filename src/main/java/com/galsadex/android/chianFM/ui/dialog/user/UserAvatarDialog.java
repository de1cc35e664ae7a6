/*
 * Shows a user's avatar at full width in a dialog that closes on any tap. The image URL is stored
 * at construction and loaded only in show, after the view has been sized.
 */
package com.galsadex.android.chianFM.ui.dialog.user;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.util.publics.ScreenUtil;
import com.galsadex.android.chianFM.util.publics.image.ImageLoader;
import com.galsadex.android.chianFM.util.publics.image.ImageType;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class UserAvatarDialog extends Dialog{
	public UserAvatarDialog(Context context, String imageUrl) {
		this(context, R.style.dialog);
		// Assigned after the delegated constructor has inflated the layout; nothing reads imageUrl
		// until show.
		this.imageUrl = imageUrl;
	}

	@ViewInject(R.id.user_avatar_iv) private SimpleDraweeView avatarView;

	private String imageUrl;

	public UserAvatarDialog(Context context, int theme) {
		super(context, theme);
		View view = View.inflate(context, R.layout.dialog_user_avatar, null);
		setContentView(view);
		ViewUtils.inject(this, view);
		setCanceledOnTouchOutside(true);
	}

	@Override
	public void show() {
		super.show();
		// Sizes the image to a square of screen width before loading it, so the image fills that
		// box; for example, a 1080-pixel-wide screen gives 1080 by 1080.
		avatarView.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtil.getScreenWidth(getContext()), ScreenUtil.getScreenWidth(getContext())));
		ImageLoader.loadUrlForType(imageUrl, avatarView, ImageType.NORMAL);
	}

	@OnClick({R.id.user_avatar_iv, R.id.dialog_parent})
	public void onViewClick(View v) {
		dismiss();
	}
}
