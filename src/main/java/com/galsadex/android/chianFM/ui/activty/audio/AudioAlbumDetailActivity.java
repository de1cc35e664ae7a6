/*
 * Shows one album's header (cover, name, anchor, intro, subscriber count, follow, subscribe and
 * share buttons) above a paged list of its media items, and opens the playback screen for a tapped
 * item. processLogic reads the album from the serializable "album" extra, fills the header and
 * creates the adapter. onResume, onRefresh and onLoadMore each post a form request with albumId,
 * currentPage and pageSize, and hand the reply to AlbumDetailCallback along with the page asked
 * for. isFollowed and isSubscribed start from the album and are flipped locally after each follow
 * or subscribe call. bindAlbum writes into header views that findViews injects, so findViews has
 * to have run first.
 */
package com.galsadex.android.chianFM.ui.activty.audio;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.api.ProgramApi;
import com.galsadex.android.chianFM.bean.album.AlbumBean;
import com.galsadex.android.chianFM.bean.album.MediaBean;
import com.galsadex.android.chianFM.bean.audio.Audio;
import com.galsadex.android.chianFM.bean.eventbus.AllEventBean;
import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.ui.activty.main.LoginActivity;
import com.galsadex.android.chianFM.ui.base.BaseActivity;
import com.galsadex.android.chianFM.ui.dialog.ShareDialog;
import com.galsadex.android.chianFM.ui.myview.recycler.RecyclerViewUtils;
import com.galsadex.android.chianFM.util.OnItemClickListener;
import com.galsadex.android.chianFM.util.http.HttpManager;
import com.galsadex.android.chianFM.util.publics.ClickThrottle;
import com.galsadex.android.chianFM.util.publics.LogUtils;
import com.galsadex.android.chianFM.util.publics.SexIconUtil;
import com.galsadex.android.chianFM.util.publics.ToastUtils;
import com.galsadex.android.chianFM.util.publics.image.ImageLoader;
import com.galsadex.android.chianFM.util.publics.image.ImageType;
import com.galsadex.android.chianFM.util.follow.SubscribeUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AudioAlbumDetailActivity extends BaseActivity implements OnItemClickListener, XRecyclerView.LoadingListener {

	@ViewInject(R.id.album_icon_iv)
	private SimpleDraweeView albumIcon;
	@ViewInject(R.id.album_name_tv)
	private TextView albumNameView;
	@ViewInject(R.id.album_author_tv)
	private TextView authorView;
	@ViewInject(R.id.album_intro_tv)
	private TextView introView;
	@ViewInject(R.id.close_intro_btn)
	private ImageView closeIntroButton;
	@ViewInject(R.id.album_subscribe_sum_tv)
	private TextView subscribeCountView;
	@ViewInject(R.id.focus_btn)
	private TextView focusButton;
	@ViewInject(R.id.share_btn)
	private TextView shareButton;
	@ViewInject(R.id.subscribe_btn)
	private TextView subscribeButton;
	@ViewInject(R.id.empty_view)
	private View emptyView;
	@ViewInject(R.id.recycler_view)
	XRecyclerView recyclerView;
	private View headerView;

	/**
	 * Local follow and subscribe state. It starts from the album in bindAlbum, is toggled by the
	 * click handlers and picks the button labels.
	 */
	boolean isFollowed;
	boolean isSubscribed;
	AlbumBean album;
	AlbumMediaAdapter mediaAdapter;

	/**
	 * Created on the first share tap and reused on later taps.
	 */
	private Dialog shareDialog;
	private int albumId;
	/**
	 * One-based page index. onResume and onRefresh reset it to 1; onLoadMore increments it before
	 * requesting.
	 */
	int pageNo = 1;
	private int pageSize = 20;

	@Override
	public int getResLayoutId() {
		return R.layout.activity_album_detail;
	}

	@Override
	protected void findViews() {
		// The first injection binds the activity layout, including recyclerView, which
		// addHeaderView needs. The header is a separately inflated layout, so a second injection
		// against headerView fills albumIcon, introView and the other header fields.
		ViewUtils.inject(this);
		headerView = View.inflate(this, R.layout.view_album_detail_header, null);
		recyclerView.addHeaderView(headerView);
		ViewUtils.inject(this, headerView);
	}

	@Override
	protected void processLogic() {
		showProgress();
		album = (AlbumBean) getIntent().getSerializableExtra("album");
		// Without the extra, no adapter is created and albumId keeps its default of 0, which
		// loadMedia still sends on each resume.
		if (album != null) {
			bindAlbum(album);
			albumId = album.getAlbumId();
			setupRecycler();
		}
	}

	private void setupRecycler() {
		RecyclerViewUtils.init(recyclerView, this, this);
		mediaAdapter = new AlbumMediaAdapter(this);
		recyclerView.setAdapter(mediaAdapter);
		// The list starts hidden.
		recyclerView.setVisibility(View.GONE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each return to the screen re-fetches page 1. The rebind also refreshes each row's
		// playing icon, which bindMediaHolder derives from AppConfig.currentAudio.
		pageNo = 1;
		loadMedia(pageNo, pageSize);
		if (mediaAdapter != null) {
			mediaAdapter.notifyDataSetChanged();
		}
	}

	private void loadMedia(int currentPage, int pageSize) {
		// With no arguments, String.format returns the template unchanged unless it holds format
		// specifiers.
		String url = String.format(ProgramApi.getAlbumDetailUrl);
		Map<String, Object> params = new HashMap<>();
		params.put("albumId", albumId);
		params.put("currentPage", currentPage);
		params.put("pageSize", pageSize);
		LogUtils.info(url + "--" + params);
		// The callback receives the page number together with the activity.
		HttpManager.postForm(url, params, new AlbumDetailCallback(this, currentPage));
	}

	final void bindAlbum(AlbumBean album) {
		isFollowed = album.isFollow();
		isSubscribed = album.isSubscribe();
		ImageLoader.loadUrlForType(album.getImageUrl(), albumIcon, ImageType.MEDIA_GRID_ITEM);
		albumNameView.setText(album.getName());
		authorView.setText(album.getAnchorName());
		SexIconUtil.setSexIcon(this, authorView, album.getAnchorSex());
		// The eight leading spaces indent the first line of the intro.
		introView.setText("        " + album.getIntroduce());
		subscribeCountView.setText(album.getSubCount() + "人订阅");
		// The label offers the opposite action: "取消订阅" (unsubscribe) when already subscribed, "订阅"
		// otherwise.
		String subscribeText = isSubscribed ? "取消订阅" : "订阅";
		subscribeButton.setText(subscribeText);
		updateFocusButton();
		subscribeCountView.setText(album.getSubCount() + "人订阅");
	}

	@Override
	public void onEventMainThread(AllEventBean eventBean) {}

	/**
	 * getMaxLines, used by the intro toggle, needs API 16, which is why the method is marked for
	 * Jelly Bean.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@OnClick({ R.id.back, R.id.close_intro_btn, R.id.focus_btn, R.id.subscribe_btn, R.id.share_btn})
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.close_intro_btn:
			// Every action below is gated by ClickThrottle.isDoubleClick, so a tap it reports as
			// repeated does nothing.
			if (!ClickThrottle.isDoubleClick()) {
				// Toggles the intro between 2 and 10 lines. The close button's selected state
				// mirrors whether the intro is expanded.
				if (introView.getMaxLines() <= 2) {
					closeIntroButton.setSelected(true);
					introView.setMaxLines(10);
				} else {
					closeIntroButton.setSelected(false);
					introView.setMaxLines(2);
				}
			}
			break;
		case R.id.focus_btn:// 关注
			if (!ClickThrottle.isDoubleClick()) {
				// A userKey of "0" is treated as logged out. The user gets a "请登录" (please log in)
				// toast and is sent to LoginActivity.
				if ("0".equalsIgnoreCase(AppConfig.userKey)) {
					ToastUtils.showToast(this, "请登录");
					startActivity(new Intent(this, LoginActivity.class));
				} else {
					if (album != null) {
						// SubscribeUtil.follow receives 1 when the anchor is currently followed
						// and 0 when not. isFollowed is flipped as soon as the call returns.
						if (isFollowed) {
							SubscribeUtil.follow(this, focusButton, album.getAnchorId(), 1);
						} else {
							SubscribeUtil.follow(this, focusButton, album.getAnchorId(), 0);
						}
						isFollowed = !isFollowed;
					}
				}
			}
			break;
		case R.id.subscribe_btn:// 订阅
			if (!ClickThrottle.isDoubleClick()) {
				if ("0".equalsIgnoreCase(AppConfig.userKey)) {
					ToastUtils.showToast(this, "请登录");
					startActivity(new Intent(this, LoginActivity.class));
				} else {
					if (album != null) {
						// Chooses unsubscribe or subscribe from the local flag, then flips the
						// flag as soon as the call returns.
						if (isSubscribed) {
							SubscribeUtil.unsubscribe(this, subscribeButton, album.getAlbumId());
						} else {
							SubscribeUtil.subscribe(this, subscribeButton, album.getAlbumId());
						}
						isSubscribed = !isSubscribed;
					} else {
						ToastUtils.showToast(this, "您的网络似乎不太好，请刷新后重试~");
					}
				}
			}
			break;
		case R.id.share_btn: // 分享
			if (!ClickThrottle.isDoubleClick()) {
				// The dialog is built once from the album's share data and then reused on later
				// taps.
				if (album.getShare() != null) {
					if (shareDialog == null) {
						shareDialog = new ShareDialog(this, album.getShare());
						shareDialog.setCanceledOnTouchOutside(true);
					}
					shareDialog.show();
				} else {
					ToastUtils.showToast(this, "您的网络似乎不太好呢，请刷新后重试~");
				}
			}
			break;
		}
	}

	private void updateFocusButton() {
		String followText = isFollowed ? "取消关注" : "关注";
		focusButton.setText(followText);
	}

	/**
	 * Expects isSubscribed to be already flipped and moves the count to match. For example, 10
	 * with isSubscribed true becomes "11人订阅".
	 */
	private void updateSubscribeButton() {
		if (isSubscribed) {
			album.setSubCount(album.getSubCount() + 1);
		} else {
			album.setSubCount(album.getSubCount() - 1);
		}
		subscribeCountView.setText(album.getSubCount() + "人订阅");
		String subscribeText = isSubscribed ? "取消订阅" : "订阅";
		subscribeButton.setText(subscribeText);
	}

	@Override
	public void onItemClick(View v, int pos) {
		if (!ClickThrottle.isDoubleClick()) {
			// pos is already a mediaList index, because the view holder subtracts 2 from the
			// layout position.
			MediaBean mediaBean = mediaAdapter.getMediaList().get(pos);
			if (mediaBean != null) {
				Audio audio = new Audio();
				audio.setName(mediaBean.getName());
				audio.setPlayUrl(mediaBean.getPlayUrl());
				audio.setIconUrl(mediaBean.getImageUrl());
				audio.setId(mediaBean.getMultiMediaId());
				// Play time is scaled by 1000 for the Audio duration, so 180 becomes 180000.
				audio.setDuration(mediaBean.getPlayTime() * 1000);
				// The anchor name, intro and sex each fall back to the album's value when the
				// media item's value is null or empty.
				if (mediaBean.getAnchorName() != null && !mediaBean.getAnchorName().isEmpty()){
					audio.setAnchorName(mediaBean.getAnchorName());
				} else {
					audio.setAnchorName(album.getAnchorName());
				}
				if (mediaBean.getIntroduce() != null && !mediaBean.getIntroduce().isEmpty()){
					audio.setIntroduce(mediaBean.getIntroduce());
				} else {
					audio.setIntroduce(album.getIntroduce());
				}
				if (mediaBean.getAnchorSex() != null && !mediaBean.getAnchorSex().isEmpty()){
					audio.setAnchorSex(mediaBean.getAnchorSex());
				} else {
					audio.setAnchorSex(album.getAnchorSex());
				}
				Intent intent = new Intent(this, AudioPlaybackActivity.class);
				Bundle bundle = new Bundle();
				bundle.putParcelable("SONG", audio);
				bundle.putInt("FROM_TYPE", 1);
				// Along with the "SONG" parcel and FROM_TYPE 1, AppConfig.playingPosition is set
				// to 1 before the player starts.
				AppConfig.playingPosition = 1;
				intent.putExtras(bundle);
				startActivity(intent);//跳转至音频播放页面
			}
		}
	}

	/**
	 * Holds the live media list and builds rows that report taps to the listener passed in, which
	 * is the activity here.
	 */
	class AlbumMediaAdapter extends RecyclerView.Adapter {
		private List<MediaBean> mediaList = new ArrayList<>();
		private OnItemClickListener itemClickListener;

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			bindMediaHolder((AlbumMediaViewHolder) holder, position);
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return createMediaHolder(parent, viewType);
		}

		public AlbumMediaAdapter(OnItemClickListener itemClickListener) {
			this.itemClickListener = itemClickListener;
		}

		public void appendMedia(List<MediaBean> list) {
			// Notifies only the new range. For example, 20 existing items plus 20 new ones gives
			// notifyItemRangeInserted(20, 20).
			int start = mediaList.size();
			mediaList.addAll(list);
			notifyItemRangeInserted(start, list.size());
		}

		public void setMediaList(List<MediaBean> list) {
			// Keeps the caller's list reference itself and redraws every row.
			mediaList = list;
			notifyDataSetChanged();
		}

		public List<MediaBean> getMediaList() {
			return mediaList;
		}

		public AlbumMediaViewHolder createMediaHolder(ViewGroup parent, int viewType) {
			View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_album_res, parent, false);
			return new AlbumMediaViewHolder(v, itemClickListener);
		}

		public void bindMediaHolder(AlbumMediaViewHolder holder, int position) {
			MediaBean mediaBean = mediaList.get(position);
			// Row numbers shown are one-based, so position 0 reads "1".
			holder.positionView.setText(position + 1 + "");
			holder.titleView.setText(mediaBean.getName());
			// Even rows use media_normal and odd rows use media_selected, which gives alternating
			// stripes.
			if (position % 2 == 0) {
				holder.mediaBackground.setBackgroundResource(R.color.media_normal);
			} else {
				holder.mediaBackground.setBackgroundResource(R.color.media_selected);
			}

			// The playing icon is selected only when this item's id equals the id of
			// AppConfig.currentAudio.
			if (AppConfig.currentAudio != null && mediaBean.getMultiMediaId() == AppConfig.currentAudio.getId()) {
				holder.playingIcon.setSelected(true);
			} else {
				holder.playingIcon.setSelected(false);
			}
		}

		@Override
		public int getItemCount() {
			return mediaList.size();
		}
	}

	class AlbumMediaViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		@ViewInject(R.id.position_tv)
		private TextView positionView;
		@ViewInject(R.id.title_tv)
		private TextView titleView;
		@ViewInject(R.id.is_playing_iv)
		private ImageView playingIcon;
		@ViewInject(R.id.media_bg)
		private View mediaBackground;
		private OnItemClickListener itemClickListener;

		public AlbumMediaViewHolder(View itemView, OnItemClickListener itemClickListener) {
			super(itemView);
			this.itemClickListener = itemClickListener;
			ViewUtils.inject(this, itemView);
			itemView.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			if (itemClickListener != null) {
				// The offset of 2 maps layout positions to mediaList indices, so layout position 2
				// becomes index 0. Two rows sit before the first item, and headerView is one of
				// them.
				itemClickListener.onItemClick(v, getLayoutPosition() - 2);
			}
		}
	}

	@Override
	public void onRefresh() {
		pageNo = 1;
		loadMedia(pageNo, pageSize);
	}

	@Override
	public void onLoadMore() {
		pageNo++;
		loadMedia(pageNo, pageSize);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards activity results to UMShareAPI so share flows started from the share dialog
		// receive their results.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the UMShareAPI instance when the screen is destroyed.
		UMShareAPI.get(this).release();
	}
}
