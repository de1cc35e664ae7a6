/*
 * Lists the albums of one category in pages. processLogic reads the category id from the
 * "album_id" extra (default -1) and the title from "album_name". Only when the id is present does
 * it build the list and request page 1. onRefresh goes back to page 1 and onLoadMore advances the
 * page. Each request is a form post whose reply goes to AlbumListCallback along with the page
 * asked for.
 */
package com.galsadex.android.chianFM.ui.activty.audio;

import android.view.View;
import android.widget.TextView;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.adapter.album.AlbumAdapter;
import com.galsadex.android.chianFM.api.ProgramApi;
import com.galsadex.android.chianFM.bean.eventbus.AllEventBean;
import com.galsadex.android.chianFM.ui.base.BaseActivity;
import com.galsadex.android.chianFM.ui.myview.recycler.RecyclerViewUtils;
import com.galsadex.android.chianFM.util.OnItemClickListener;
import com.galsadex.android.chianFM.util.http.HttpManager;
import com.galsadex.android.chianFM.util.publics.LogUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.HashMap;
import java.util.Map;

public class AudioAlbumListActivity extends BaseActivity implements OnItemClickListener, XRecyclerView.LoadingListener {

	@ViewInject(R.id.title_bar_content_tv)
	private TextView titleView;
	@ViewInject(R.id.recycler_view)
	XRecyclerView recyclerView;

	AlbumAdapter adapter;
	/**
	 * Despite its name, this holds the category id and is sent as "categoryId".
	 */
	private int albumId;
	private int pageNo = 1;
	private int pageSize = 20;

	@Override
	public int getResLayoutId() {
		return R.layout.activity_album_list;
	}

	@Override
	protected void findViews() {
		ViewUtils.inject(this);
	}

	@Override
	protected void processLogic() {
		showProgress();
		albumId = getIntent().getIntExtra("album_id", -1);
		// -1 means the extra was missing. In that case no adapter is created and nothing is
		// requested.
		if (albumId != -1) {
			titleView.setText(getIntent().getStringExtra("album_name"));
			setupRecycler();
			loadAlbums(pageNo, pageSize);
		}
	}

	private void setupRecycler() {
		RecyclerViewUtils.init(recyclerView, this, this);
		adapter = new AlbumAdapter(this, R.layout.list_item_album);
		// Item taps go to AlbumItemClickListener, not to this activity's onItemClick, which does
		// nothing.
		adapter.setOnItemClickListener(new AlbumItemClickListener(this));
		recyclerView.setAdapter(adapter);
	}

	private void loadAlbums(int currentPage, int pageSize) {
		String url = String.format(ProgramApi.findAlbumListUrl);
		LogUtils.info(url);
		Map<String, Object> params = new HashMap<>();
		params.put("categoryId", albumId);
		params.put("currentPage", currentPage);
		params.put("pageSize", pageSize);
		HttpManager.postForm(url, params, new AlbumListCallback(this, currentPage));
	}

	@Override
	public void onEventMainThread(AllEventBean eventBean) {}

	@OnClick({ R.id.back })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	public void onItemClick(View v, int pos) {}

	@Override
	public void onRefresh() {
		pageNo = 1;
		loadAlbums(pageNo, pageSize);
	}

	@Override
	public void onLoadMore() {
		// The page counter is advanced before the request, so the first load-more asks for page 2.
		pageNo++;
		loadAlbums(pageNo, pageSize);
    }
}
