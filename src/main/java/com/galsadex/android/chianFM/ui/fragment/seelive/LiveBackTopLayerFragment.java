/*
 * Playback control overlay for a recorded live show. It takes the video view from the hosting
 * LivePlayerHost and mirrors the player's position and duration into a SeekBar and two time
 * labels. It lets the user seek, pause or resume, shrink to a floating window, or close.
 * setVideoProgress and UIHandler form a one-second refresh loop: each call posts UPDATE_SEEKBAR,
 * and handling that message calls setVideoProgress(0) again, until onDestroyView drops the
 * handler. The last nonzero position is kept in SyncState.syncCount, so a new instance starts its
 * display from there.
 */
package com.galsadex.android.chianFM.ui.fragment.seelive;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.config.SyncState;
import com.galsadex.android.chianFM.ui.activty.seelive.LivePlayerHost;
import com.galsadex.android.chianFM.ui.base.BaseFragment;
import com.galsadex.android.chianFM.util.f.LiveRoomManager;
import com.galsadex.android.chianFM.util.f.MinWindowManager;
import com.galsadex.android.chianFM.util.publics.DateUtils;
import com.galsadex.android.chianFM.util.publics.image.ImageLoader;
import com.galsadex.android.chianFM.util.publics.image.ImageType;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.pili.pldroid.player.widget.PLVideoTextureView;

public class LiveBackTopLayerFragment extends BaseFragment {

	@ViewInject(R.id.seek)
	private SeekBar seek;

	@ViewInject(R.id.current_time)
	TextView progressTextView;
	@ViewInject(R.id.duration_time)
	TextView durationTextView;

	PLVideoTextureView ksyplayer;

	@ViewInject(R.id.live_user_head)
	private SimpleDraweeView live_user_head;

	/**
	 * True while playback is taken to be running; each tap on the play button flips it, so the
	 * first tap pauses.
	 */
	private Boolean IsStart = true;

	public static final int UPDATE_SEEKBAR = 0;

	private UIHandler mHandler;

	private LivePlayerHost activity;

	private Context context;

	private Long TotalTime;

	@SuppressLint("InflateParams")
	@Override
	protected View setConentView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Lets a touch outside the host activity's window finish it when that activity is shown as
		// a floating window.
		getActivity().setFinishOnTouchOutside(true);
		return inflater.inflate(R.layout.fragment_liveback_top_layer, null);
	}

	@Override
	protected void processLogic() {
		// The player belongs to the host activity stored in findViews; setVideoProgress returns -1
		// and schedules nothing while this is null.
		ksyplayer = activity.getVideoView();

		seek.setOnSeekBarChangeListener(mSeekBarListener);
		// The handler must exist before the first setVideoProgress call so that call can post the
		// first tick and start the refresh loop.
		mHandler = new UIHandler(this);
		setVideoProgress(SyncState.syncCount);
		ImageLoader.loadUrlForType(AppConfig.pendingToken, live_user_head, ImageType.AVATAR);
	}

	@Override
	protected void getSaveData(Bundle savedInstanceState) {
	}

	@Override
	protected void findViews(View totalv) {
		ViewUtils.inject(this, totalv);
		activity = (LivePlayerHost) getActivity();
		context = getContext();
	}

	@Override
	protected void setListener() {
	}

	@Override
	protected void lazyLoad() {
	}

	@Override
	public void onDestroyView() {
		if (null != mHandler) {
			// Clearing pending ticks and nulling mHandler ends the loop; a tick already being
			// handled still runs setVideoProgress, which finds mHandler null and posts nothing
			// more.
			mHandler.removeMessages(UPDATE_SEEKBAR);
			mHandler = null;
		}
		super.onDestroyView();
	}

	/**
	 * Last position picked by dragging; only user-driven changes write it, so the loop's own
	 * setProgress calls cannot overwrite a drag in progress.
	 */
	int mVideoProgress = 0;
	private SeekBar.OnSeekBarChangeListener mSeekBarListener = new SeekBar.OnSeekBarChangeListener() {
		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {

			// 调用SDK中的seekTo接口快进或者快退。
			ksyplayer.seekTo(mVideoProgress);
			// Refreshing right after the seek shows the chosen time at once instead of on the next
			// tick.
			setVideoProgress(mVideoProgress);
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
		}

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
									  boolean fromUser) {
			if (fromUser) {
				mVideoProgress = progress;
			}
		}
	};

	/**
	 * Returns the position it displayed, or -1 without a player. A positive argument is shown as
	 * the position; zero or less reads the live player position. For example, a tick passes 0, the
	 * player reports 42000, and the bar moves to 42000.
	 */
	public int setVideoProgress(int currentTime) {

		if (ksyplayer == null) {
			return -1;
		}

		// 传入值大于0时使用传入的位置，否则取播放器当前位置
		long position;
		if (currentTime > 0) {
			position = currentTime;
		} else {
			position = ksyplayer.getCurrentPosition();
		}
		long duration = ksyplayer.getDuration();

		TotalTime = ksyplayer.getDuration();

		updateProgressTextWithDuration(position, duration);

		// The seek range is the long duration narrowed to int, so it matches only while values
		// stay below Integer.MAX_VALUE.
		Integer a = (int) duration;
		seek.setMax(a);

		Integer b = (int) position;
		seek.setProgress(b);

		// Zero is not saved, so a tick before playback starts cannot wipe a stored position.
		if (position != 0) {
			SyncState.syncCount = b;
		}
		Message message = new Message();
		message.what = UPDATE_SEEKBAR;
		if (null != mHandler) {
			mHandler.sendMessageDelayed(message, 1 * 1000); // 更新seekbar
		}
		return (int) position;
	}

	private void updateProgressTextWithDuration(long position, long duration) {

		progressTextView.setText(DateUtils.formatHms(position));
		durationTextView.setText(DateUtils.formatHms(duration));
	}

	private class UIHandler extends Handler {
		LiveBackTopLayerFragment ownerFragment;

		public UIHandler(LiveBackTopLayerFragment f) {
			ownerFragment = f;
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

			case UPDATE_SEEKBAR:
				if (null != ownerFragment) {
					ownerFragment.setVideoProgress(0);
				}
				break;
			}
		}
	}

	@OnClick({ R.id.liveback_small, R.id.liveback_start, R.id.liveback_close })
	public void onclick(View v) {
		switch (v.getId()) {
		// The activity is finished first, then the room manager prepares and the floating window
		// is shown.
		case R.id.liveback_small:
			activity.finish();
			LiveRoomManager.getInstance().prepareMinWindow();
			MinWindowManager.getInstance().show();
			break;
		case R.id.liveback_start:
			// The icon shows the action the next tap will take: play while paused, pause while
			// playing.
			ImageButton b = (ImageButton) v;
			if (IsStart) {
				activity.pauseVideo();
				b.setImageResource(R.mipmap.btn_live_play);
			} else {
				activity.resumeVideo();
				b.setImageResource(R.mipmap.btn_live_pause);
			}
			IsStart = !IsStart;
			break;
		case R.id.liveback_close:
			activity.stopVideo();
			// Resetting the saved position means the next overlay starts from the player's own
			// position rather than the closed show's.
			SyncState.syncCount = 0;
			activity.finish();

			break;
		default:
			break;
		}
	}

}
