/*
 * A ListView adapter for a list of newest live entries. replaceLives, appendLives and clearLives
 * change the adapter's own list and then ask the view to redraw. getView inflates a row only when
 * there is no view to reuse, and it keeps a LiveItemHolder in the row's tag. bindLive then fills
 * the name, a status icon, the thumbnail and a formatted creation time from the entry at that
 * position.
 */
package com.galsadex.android.chianFM.adapter.user;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.bean.Live.NewestLiveListEntity;
import com.galsadex.android.chianFM.util.publics.DateUtils;
import com.galsadex.android.chianFM.util.publics.image.ImageLoader;
import com.galsadex.android.chianFM.util.publics.image.ImageType;

import java.util.ArrayList;
import java.util.List;

@SuppressLint(value = { "UseSparseArrays", "InflateParams" })
public class NewestLiveAdapter extends BaseAdapter {

	private Context context;
	// This list is created once here and is only changed through the methods below, never
	// replaced.
	private List<NewestLiveListEntity> liveList = new ArrayList<>();

	public NewestLiveAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return liveList != null ? liveList.size() : 0;
	}

	// The entries are copied into the adapter's own list, so later changes to the caller's list
	// have no effect. A null argument just empties the adapter.
	public void replaceLives(List<NewestLiveListEntity> liveList) {
		this.liveList.clear();
		if (liveList != null) {
			this.liveList.addAll(liveList);

		}

		notifyDataSetChanged();
	}

	public void appendLives(List<NewestLiveListEntity> liveList) {
		// A null argument throws NullPointerException from addAll.
		this.liveList.addAll(liveList);

		notifyDataSetChanged();
	}

	public void clearLives() {
		if (this.liveList != null) {
			this.liveList.clear();

			notifyDataSetChanged();
		}
	}

	@Override
	public Object getItem(int posision) {
		// A position outside the list makes get throw IndexOutOfBoundsException.
		return liveList.get(posision);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so an id refers to a different entry after the list is
		// replaced.
		return position;
	}

	@SuppressLint(value = { "ViewHolder" })
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LiveItemHolder holder;
		// A new view gets its holder built once and stored as its tag. A reused view gets that
		// holder back, which avoids repeating the findViewById lookups.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_user_home, null);
			holder = new LiveItemHolder();
			holder.bindViews(convertView);

			convertView.setTag(holder);
		} else {
			holder = (LiveItemHolder) convertView.getTag();
		}

		holder.bindLive(position);
		return convertView;
	}

	// LiveItemHolder is an inner class, so bindLive can read the adapter's liveList directly.
	public class LiveItemHolder {
		TextView nameView;
		TextView timeView;
		SimpleDraweeView thumbView;
		ImageView livingView;

		public void bindViews(View rootView) {

			this.nameView = (TextView) rootView.findViewById(R.id.user_item_tv_name);
			this.timeView = (TextView) rootView.findViewById(R.id.user_item_tv_time);
			this.thumbView = (SimpleDraweeView) rootView.findViewById(R.id.user_itme_iv_main);
			this.livingView = (ImageView) rootView.findViewById(R.id.user_itme_iv_living);

		}

		public void bindLive(int position) {
			NewestLiveListEntity entiv = liveList.get(position);
			// A null or empty name is shown as a single space.
			if (entiv.getName() != null && entiv.getName().length() > 0) {
				this.nameView.setText("" + entiv.getName());
			} else {
				this.nameView.setText(" ");
			}
			// Only status 1 shows the playing icon, and every other status shows the playback
			// icon.
			if (entiv.getStatus() == 1) {
				this.livingView.setImageResource(R.mipmap.iv_audio_playing);
			} else {
				this.livingView.setImageResource(R.mipmap.iv_audio_playback);
			}
			ImageLoader.loadUrlForType(entiv.getThumbnail(), thumbView, ImageType.MEDIA_GRID_ITEM);

			// The pattern gives the year, month and day separated by dots, followed by the hour
			// and minute in 24-hour form.
			this.timeView.setText(DateUtils.formatMillis(entiv.getCreateTime(), "yyyy.MM.dd HH:mm"));
		}

	}

}
