/*
 * Shows a small floating view as a system window, and a click on it leads back to audio playback.
 * A lazily created singleton inflates the view once and prepares fixed window parameters. show and
 * hide add or remove the view through the WindowManager, guarded by the static isShowing flag.
 * close also ends playback by broadcasting DESTROY_AUDIO, and a click opens AudioPlaybackActivity
 * for the current audio.
 */
package com.galsadex.android.chianFM.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.galsadex.android.chianFM.MainApplication;
import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.bean.audio.Audio;
import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.ui.activty.audio.AudioPlaybackActivity;
import com.galsadex.android.chianFM.util.publics.ClickUtils;
import com.galsadex.android.chianFM.util.f.MinWindowManager;

public class SmallWindowManager implements View.OnClickListener
{

	private final FrameLayout view;
	private static SmallWindowManager instance;

	private SmallWindowManager()
	{
		// Inflated with no parent, so the root's layout_ attributes are not applied; the window
		// size comes from layoutParams instead.
		view =   (FrameLayout) LayoutInflater.from(MainApplication.getInstance().getApplicationContext()).inflate(R.layout.view_small_window,
				null);

		// layoutParams is already built here, because field initializers run before the rest of
		// the constructor body. With bottom-right gravity, x and y of 50 place the 100 by 100
		// pixel window 50 pixels in from the right and bottom edges.
		layoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
		layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
		layoutParams.format = PixelFormat.TRANSLUCENT;  //支持透明
		// Not focusable and not touch-modal, so key events go to the window underneath and touches
		// outside the small square pass through.
		layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
		layoutParams.width = 100;  //窗口的宽和高
		layoutParams.height = 100;
		layoutParams.x = 50;  //窗口位置的偏移量
		layoutParams.y = 50;
	}

	final   WindowManager windowManager = (WindowManager) MainApplication.getInstance().getApplicationContext().getSystemService (Context.WINDOW_SERVICE);
	final WindowManager.LayoutParams layoutParams=new WindowManager.LayoutParams();
	/**
	 * Static and shared by every caller; show, hide and close act only when this flag shows a
	 * change of state is needed.
	 */
	public static boolean isShowing = false;

	public void show()
	{
		if (!isShowing)
		{
			windowManager.addView(view, layoutParams);
			isShowing = true;

			view.setOnClickListener(this);
		}
	}

	public static SmallWindowManager getInstance()
	{
		if (instance == null)
		{
			synchronized (SmallWindowManager.class)
			{
				if (instance == null)
				{
					instance = new SmallWindowManager();
				}
			}

		}
		return instance;
	}

	public void hide()
	{
		if (isShowing)
		{
			windowManager.removeView(view);
			isShowing = false;
		}
	}

	public void close()
	{
		if (isShowing)
		{
			windowManager.removeView(view);
			isShowing = false;


			AppConfig.isPaused=false;
			Intent intent2 = new Intent();
			intent2.setAction("DESTROY_AUDIO");
			MainApplication.getInstance().getApplicationContext().sendBroadcast(intent2);

		}
		// Runs whether or not the small window was showing.
		MinWindowManager.getInstance().close();


	}

	@Override
	public void onClick(View v)
	{

		if ( ! ClickUtils.isDoubleClick()){
			Audio audio = AppConfig.currentAudio;
			Intent intent = new Intent(MainApplication.getInstance().getApplicationContext(),
				AudioPlaybackActivity.class);

			Bundle bundle = new Bundle();
			bundle.putParcelable("SONG", audio);
			bundle.putInt("FROM_TYPE", AppConfig.playingPosition);
			intent.putExtras(bundle);

			// The activity is started from the application context, outside any activity task,
			// which requires FLAG_ACTIVITY_NEW_TASK.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);


			MainApplication.getInstance().getApplicationContext().startActivity(intent);
		}
	}
}
