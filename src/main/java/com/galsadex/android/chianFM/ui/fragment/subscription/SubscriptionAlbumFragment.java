/*
 * Shows the device's subscribed albums as a pull-to-refresh list and opens a tapped album in an
 * audio or video screen. processLogic builds the adapter around alllist and requests page 1.
 * onRefresh resets nowpage to 1 and requests again. getNetInfo's callback either replaces the
 * adapter's data (page 1) or appends to it, then sets the list's no-more state from the reply's
 * page counts. onLoadMore is empty, so no page after the first is requested from here, and item
 * clicks read from the adapter rather than from alllist.
 */
package com.galsadex.android.chianFM.ui.fragment.subscription;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.api.ProgramApi;
import com.galsadex.android.chianFM.adapter.program.AlbumAdapter;
import com.galsadex.android.chianFM.bean.OrderBean;
import com.galsadex.android.chianFM.bean.album.AlbumBean;
import com.galsadex.android.chianFM.bean.album.AlbumListDataBean;
import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.ui.activty.audio.AudioAlbumDetailActivity;
import com.galsadex.android.chianFM.ui.activty.video.VodPlayActivity;
import com.galsadex.android.chianFM.ui.base.BaseFragment;
import com.galsadex.android.chianFM.ui.myview.recycler.RecyclerListeners;
import com.galsadex.android.chianFM.ui.myview.recycler.RecyclerViewUtils;
import com.galsadex.android.chianFM.util.http.HttpManager;
import com.galsadex.android.chianFM.util.http.JsonUtil;
import com.galsadex.android.chianFM.util.publics.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SubscriptionAlbumFragment extends BaseFragment

    implements RecyclerListeners.OnItemClickListener, XRecyclerView.LoadingListener {

  /**
   * Filled by ViewUtils.inject in findViews, so it is null until findViews has run and must be set
   * before processLogic uses it.
   */
  @ViewInject(R.id.order_list) XRecyclerView recyclerView;
  AlbumAdapter adapter;
  /**
   * Page number sent as currentPage; onRefresh resets it to 1 and nothing in this class advances
   * it.
   */
  private int nowpage = 1;
  private int size = 15;
  private int maxpage;
  /**
   * Handed to the adapter when it is built; cancelOrder removes albums from it by id.
   */
  List<AlbumBean> alllist;

  @Override protected void getSaveData(Bundle savedInstanceState) {

  }

  @Override protected View setConentView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // Inflated with no parent, so the container's layout params are not applied to the root view.
    return inflater.inflate(R.layout.fragment_subscription_program, null);
  }

  @Override protected void setListener() {

  }

  @Override protected void processLogic() {
    // Passes this fragment, which implements the XRecyclerView loading listener, to the shared
    // list setup.
    RecyclerViewUtils.init(recyclerView, getContext(), this);
    alllist = new ArrayList<>();
    adapter = new AlbumAdapter(getContext(), R.layout.item_list_main_recommend_program, alllist);
    adapter.setOnItemClickListener(this);
    recyclerView.setAdapter(adapter);
    // First request: page 1 with 15 items per page.
    getNetInfo(nowpage, size);
  }

  @Override protected void findViews(View view) {
    ViewUtils.inject(this, view);
  }

  @Override protected void lazyLoad() {

  }

  @Override public void onRefresh() {
    nowpage = 1;
    getNetInfo(nowpage, size);
  }

  @Override public void onLoadMore() {

  }

  @Override public void onItemClick(View itemView, RecyclerView.ViewHolder holder, int position) {
    // Row positions run one ahead of the adapter's items, so position 0 is ignored and position 3
    // opens adapter item 2.
    if (position > 0) {
      AlbumBean albumBean = (AlbumBean) adapter.getItem(position - 1);
      if (albumBean != null) {
        Intent intent;
        // multimedia type 2 opens the audio album page
        if (albumBean.getMultimediaType() == 2) {
          intent = new Intent(getActivity(), AudioAlbumDetailActivity.class);
        } else {
          intent = new Intent(getActivity(), VodPlayActivity.class);
        }
        // Marks the bean as an album before it goes into the intent under the "album" key, which
        // both target screens receive.
        albumBean.setAlbum(true);
        intent.putExtra("album", albumBean);
        startActivity(intent);
      }
    }
  }

  @Override public boolean onItemLongClick(View itemView, RecyclerView.ViewHolder holder, int position) {
    return false;
  }

  /**
   * Posts userId (the device id), currentPage and pageSize as a form. On code 0 with a non-empty
   * page, page 1 replaces the adapter's data and any later page is appended. A null or empty page
   * leaves the shown items as they were, so a refresh that returns nothing keeps the old list.
   */
  private void getNetInfo(final int currentPage, int pageSize) {
    String url = ProgramApi.findSubscribeListByPageUrl;
    Map<String, Object> params = new HashMap<>();
    params.put("userId", AppConfig.deviceId);
    params.put("currentPage", currentPage);
    params.put("pageSize", pageSize);
    HttpManager.postForm(url, params, new HttpManager.Callback() {
      @Override public void onSuccess(String data) {
        AlbumListDataBean albumData = JsonUtil.fromJson(data, AlbumListDataBean.class);
        if (albumData.getCode() == 0) {
          List<AlbumBean> list = albumData.getData().getContent();
          if (list != null && list.size() > 0) {
            if (currentPage == 1) {
              adapter.setData(list);
            } else {
              adapter.addAllData(list);
            }
          }
          // recyclerView.loadMoreComplete() runs on every outcome: code 0, any other code, and network errors.
          recyclerView.loadMoreComplete();
          // Example: currentPage 3 of totalPage 3 sets no-more; 2 of 3 clears it, so a refresh
          // that lands back on page 1 allows loading more again.
          if (albumData.getData().getCurrentPage() >= albumData.getData().getTotalPage()) {
            recyclerView.setNoMore(true);
          } else {
            recyclerView.setNoMore(false);
          }
        } else {
          recyclerView.loadMoreComplete();
        }
      }

      @Override public void onError(String data) {
        super.onError(data);
        recyclerView.loadMoreComplete();
      }
    });
  }

  /**
   * Asks the server to cancel the subscription for albumId. Only on code 0 does it drop every
   * album with that id from alllist; any other code, or a network error, shows a toast instead.
   */
  private void cancelOrder(int albumId) {
    HttpManager.get(ProgramApi.cancelOrderProgram("" + albumId), new HttpManager.Callback() {
      @Override public void onStart() {
        super.onStart();
      }

      @Override public void onSuccess(String data) {
        OrderBean orderData = JsonUtil.fromJson(data, OrderBean.class);
        if (orderData.getCode() == 0) {
          Iterator iterator = alllist.iterator();
          while (iterator.hasNext()) {
            // Removing through the iterator lets the list change while it is walked; calling
            // alllist.remove inside this loop would throw ConcurrentModificationException.
            if (((AlbumBean) iterator.next()).getAlbumId() == albumId) {
              iterator.remove();
            }
          }
        } else {
          ToastUtils.showToast(getActivity(), "取消失败");
        }
      }

      @Override public void onError(String data) {
        super.onError(data);
        ToastUtils.showToast(getActivity(), "网络异常");
      }
    });
  }

  @Override public void onResume() {
    super.onResume();
  }
}
