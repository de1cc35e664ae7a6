/*
 * Lets the user edit profile data. Every onResume reloads the session user into the nickname, sex
 * icon and avatar views and hides the small window, and taps on name, sex or signature open their
 * own screens. Changing the avatar runs through a chain of activity results: captureImage has the
 * camera write to AppConfig.headImagePath, pickImage asks the gallery, either result is sent to
 * ClipImageActivity for cropping, and a successful crop makes uploadAvatar send the file at
 * headImagePath behind a loading dialog, with AvatarUploadCallback taking the reply.
 */
package com.galsadex.android.chianFM.ui.activty.set;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.api.UserUrls;
import com.galsadex.android.chianFM.bean.UserEntity;
import com.galsadex.android.chianFM.bean.eventbus.AllEventBean;
import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.ui.base.BaseActivity;
import com.galsadex.android.chianFM.ui.dialog.LoadingDialog;
import com.galsadex.android.chianFM.ui.myview.changehead.ClipImageActivity;
import com.galsadex.android.chianFM.ui.popup.TwoChoicePopup;
import com.galsadex.android.chianFM.util.SmallWindowManager;
import com.galsadex.android.chianFM.util.http.HttpManager;
import com.galsadex.android.chianFM.util.publics.ClickThrottle;
import com.galsadex.android.chianFM.util.publics.image.ImageLoader;
import com.galsadex.android.chianFM.util.publics.image.ImageType;
import com.galsadex.android.chianFM.util.publics.SexIconUtil;
import com.galsadex.android.chianFM.util.follow2.UserSession;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * 编辑资料
 * 
 */
public class ChangeDataActivity extends BaseActivity {

	/**
	 * 标题
	 */
	@ViewInject(R.id.title)
	private TextView titleTv;

	/**
	 * 昵称布局
	 */
	@ViewInject(R.id.setname)
	private TextView nameTv;

	/** The sex iv. */
	@ViewInject(R.id.persdata_iv_sex)
	private ImageView sexIv;

	/**
	 * Refreshed in setupView on every onResume, so changes made on the name, sex and signature
	 * screens show once the user comes back.
	 */
	UserEntity user;

	/**
	 * 跳转用Intent
	 */
	private Intent intent;

	/**
	 * 头像
	 */
	@ViewInject(R.id.persdata_iv_photo)
	SimpleDraweeView photoIv;

	/** The pick request code. */
	private final int pickRequestCode = 9;

	/** The crop request code. */
	private final int cropRequestCode = 7;

	/** The capture request code. */
	private final int captureRequestCode = 8;

	/**
	 * 选择图片弹出层
	 */
	TwoChoicePopup popup;

	boolean isBusy = false;

	@Override
	public int getResLayoutId() {
		// 设置布局
		return R.layout.activity_change_data;
	}

	@Override
	protected void findViews() {
		ViewUtils.inject(this);
		titleTv.setText("编辑资料");
	}

	@Override
	protected void processLogic() {

	}

	/**
	 * Sets the up view.
	 */
	void setupView() {
		// The user is looked up by AppConfig.userKey; when none is found the views keep their old
		// content, but the small window is still hidden.
		user = UserSession.getInstance().getUser(AppConfig.userKey);
		if (user != null) {
			nameTv.setText("昵称   " + user.getName());
			SexIconUtil.setSexIcon(user.getSex(), sexIv);
			ImageLoader.loadUrlForType(user.getAvatar(), photoIv, ImageType.AVATAR);
		}

		// Runs whether or not a user was found, so the small window is hidden every time this
		// screen resumes.
		SmallWindowManager.getInstance().hide();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// setupView runs here rather than in processLogic so the views are refreshed on every
		// return, not only on first creation.
		setupView();
	}

	@OnClick({ R.id.back, R.id.sethead, R.id.setname, R.id.setsign,
			R.id.setsex, R.id.persdata_iv_photo })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.sethead:
			// 弹出选择图片层，拍照相册
			popup = new TwoChoicePopup(this, "拍照", "相册", pickerListener);
			popup.showAtLocation((View) findViewById(R.id.persdata_lin),
					Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		case R.id.setname:
			// Repeat taps that ClickThrottle reports as double clicks open nothing, so one quick
			// double tap starts only one screen.
			if (!ClickThrottle.isDoubleClick()) {
				intent = new Intent(this, SetNameActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.setsex:
			if (!ClickThrottle.isDoubleClick()) {
				intent = new Intent(this, SetSexActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.setsign:
			if (!ClickThrottle.isDoubleClick()) {
				intent = new Intent(this, SetSignActivity.class);
				startActivity(intent);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 拍照选择图片
	 */
	private OnClickListener pickerListener = new ChangeDataChoiceListener(this);

	/**
	 * 调用拍照.
	 */
	final void captureImage() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// With EXTRA_OUTPUT the camera writes the photo to this file, so the capture result is
		// found by checking the file rather than the returned Intent.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(AppConfig.headImagePath)));
		startActivityForResult(intent, captureRequestCode);
	}

	/**
	 * 调用图片选择返回.
	 */
	final void pickImage() {
		Intent intent = new Intent(Intent.ACTION_PICK, null);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				"image/*");
		startActivityForResult(intent, pickRequestCode);
	}

	@Override
	protected void onActivityResult(final int requestCode,
			final int resultCode, final Intent data) {
		// Routing uses requestCode; resultCode is consulted only for the crop. The codes are 9 pick, 7
		// crop and 8 capture, and they must stay distinct constants to serve as case labels.
		switch (requestCode) {
		case captureRequestCode:
			// The capture branch checks only that the file exists; when it does, the same path is
			// cropped and later uploaded.
			File file = new File(AppConfig.headImagePath);
			if (file.exists()) {
				startCrop(AppConfig.headImagePath);
			}
			break;
		case pickRequestCode:
			// Null data, as from a cancelled pick, skips the crop; otherwise the picked URI is
			// turned into a file path first.
			if (data != null) {
				startCrop(getPathFromUri(data.getData()));
			}
			break;
		case cropRequestCode:
			// Only a crop that returns RESULT_OK leads to an upload; a cancelled crop ends the
			// chain.
			if (resultCode == RESULT_OK) {
				uploadAvatar();
			}
			break;
		default:
			break;
		}

		// The base class is called after routing, so it still receives every result, including
		// unhandled codes.
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Start crop.
	 * 
	 * @param imagePath
	 *            the image path
	 */
	private void startCrop(String imagePath) {
		// ClipImageActivity is started with cropRequestCode, so its result comes back to the crop
		// case of onActivityResult.
		ClipImageActivity.startForResult(this, imagePath, cropRequestCode);
	}

	/**
	 * Gets the path from uri.
	 * 
	 * @param uri
	 *            the uri
	 * @return the path from uri
	 */
	public String getPathFromUri(Uri uri) {
		String path = null;
		try {
			// A file URI already holds the path; any other scheme, such as a content URI from the
			// gallery, is resolved through a MediaStore query.
			if (uri.getScheme().equals("file")) {
				path = uri.getPath();
			} else {
				path = queryImagePath(uri);
			}
		} catch (FileNotFoundException e) {
		}
		// Returns null when the query yields no cursor or no rows, and that null is passed on to
		// startCrop as the path.
		return path;
	}

	/**
	 * Query image path.
	 * 
	 * @param uri
	 *            the uri
	 * @return the string
	 * @throws FileNotFoundException
	 *             the file not found exception
	 */
	private String queryImagePath(Uri uri) throws FileNotFoundException {
		ContentResolver cr = this.getContentResolver();
		// Only the DATA column is requested, so index 0 in the first row is that column.
		Cursor cursor = cr.query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		if (cursor == null) {
			return null;
		}

		// Reads the data column of the first row, if any.
		try {
			if (cursor.moveToFirst()) {
				return cursor.getString(0);
			}
			return null;
		} finally {
			// The cursor is closed in finally so it is released on both the found and the empty
			// path.
			cursor.close();
		}
	}

	/**
	 * 上传头像.
	 */
	public void uploadAvatar() {
		String url = UserUrls.updateUserInfoUrl();
		File file = new File(AppConfig.headImagePath);
		// When the file is absent nothing is uploaded and no dialog appears.
		if (file.exists()) {
			LoadingDialog loading = new LoadingDialog(this);
			loading.setMessage("正在上传...");
			loading.show();
			// The dialog is handed to AvatarUploadCallback along with the file, since this method
			// keeps no reference to it after returning.
			HttpManager.uploadAvatar(url, new AvatarUploadCallback(this, loading, file), file);
		}
	}

	@Override
	public void onEventMainThread(AllEventBean event) {

	}

}
