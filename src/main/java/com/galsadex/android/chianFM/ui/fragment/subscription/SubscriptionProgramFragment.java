/*
 * Lists the programs the device has subscribed to, opens the first live column of a tapped
 * program, and cancels a subscription on long press. processLogic wires the adapter and requests
 * page 1. onRefresh, which an EventBus event with code 1024001 also triggers, requests page 1
 * again. getNetInfo keeps each page in two lists, the adapter's own and the fragment's alllist,
 * and both click handlers index alllist, so the two lists must stay in step row for row. The
 * fragment registers with the default EventBus when its view is created.
 */
package com.galsadex.android.chianFM.ui.fragment.subscription;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.api.ProgramApi;
import com.galsadex.android.chianFM.adapter.program.OrderProgramAdapter;
import com.galsadex.android.chianFM.bean.ColumnBean;
import com.galsadex.android.chianFM.bean.ColumnEntity;
import com.galsadex.android.chianFM.bean.OrderBean;
import com.galsadex.android.chianFM.bean.eventbus.AllEventBean;
import com.galsadex.android.chianFM.bean.orderprogram.OrderProgramData;
import com.galsadex.android.chianFM.bean.orderprogram.OrderProgramEntity;
import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.ui.activty.seelive.SeeLiveActivity;
import com.galsadex.android.chianFM.ui.base.BaseFragment;
import com.galsadex.android.chianFM.ui.myview.recycler.RecyclerListeners;
import com.galsadex.android.chianFM.ui.myview.recycler.RecyclerViewUtils;
import com.galsadex.android.chianFM.util.http.HttpManager;
import com.galsadex.android.chianFM.util.http.JsonUtil;
import com.galsadex.android.chianFM.util.publics.DateUtils;
import com.galsadex.android.chianFM.util.publics.LogUtils;
import com.galsadex.android.chianFM.util.publics.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SubscriptionProgramFragment extends BaseFragment

        implements RecyclerListeners.OnItemClickListener,XRecyclerView.LoadingListener {



    /**
     * Injected by ViewUtils.inject in findViews and null until then.
     */
    @ViewInject(R.id.order_list)
    XRecyclerView order_list;

    OrderProgramAdapter adapter;

    /**
     * Mirror of the adapter's rows: getNetInfo fills it alongside the adapter, and long press
     * trims it alongside the adapter. The click handlers read program ids from it by row.
     */
    List<OrderProgramEntity> alllist;

    /**
     * Reset to 1 by onRefresh and never advanced in this class.
     */
    private int nowpage = 1;
    private int size = 15;
    private int maxpage;

    @Override
    protected void getSaveData(Bundle savedInstanceState) {

    }

    @Override
    protected View setConentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_subscription_program, null);
        // Registering lets onEventMainThread receive posted AllEventBean events on the main
        // thread.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    protected void findViews(View view) {
        ViewUtils.inject(this, view);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic() {
        RecyclerViewUtils.init(order_list,getContext(),this);
        alllist = new ArrayList<>();
        // The adapter gets its own empty list rather than alllist, so getNetInfo has to add each
        // page to both.
        adapter = new OrderProgramAdapter(getContext(),R.layout.item_list_main_recommend_program,new ArrayList<>());
        adapter.setOnItemClickListener(this);
        order_list.setAdapter(adapter);
        getNetInfo(nowpage,size);
    }
    /**
     * EventBus calls this for each posted AllEventBean; only code 1024001 is handled, and any
     * other code is ignored.
     */
    public void onEventMainThread(AllEventBean event) {
        switch (event.getCode()) {
            // subscription list changed
            case 1024001:
                onRefresh();
                break;
        }
    }

    /**
     * On code 0 with a non-null page, page 1 clears alllist and replaces the adapter's data, and a
     * later page is appended to both. An empty first page still clears alllist. A null page leaves
     * both lists as they were.
     */
    private void getNetInfo(final int page, int size){
        HttpManager.get(ProgramApi.getOrderProgramsByPage(page,size),new HttpManager.Callback(){
            @Override
            public void onSuccess(String data) {
                OrderProgramData programData=JsonUtil.fromJson(data,OrderProgramData.class);
                if(programData.getCode()==0) {
                    List<OrderProgramEntity> list=programData.getData().getContent();
                    if(list!=null){
                        if(page==1){
                            alllist.clear();
                            adapter.setData(list);
                        }else{
                            adapter.addAllData(list);
                        }
                        alllist.addAll(list);
                    }
                    order_list.loadMoreComplete();
                    // Example: currentPage 2 of totalPage 2 sets no-more; 1 of 2 clears it.
                    if(programData.getData().getCurrentPage()>=programData.getData().getTotalPage()){
                        order_list.setNoMore(true);
                    }else{
                        order_list.setNoMore(false);
                    }
                }
                // This runs after every success reply, whatever the code, so on code 0
                // order_list.loadMoreComplete() runs twice.
                order_list.loadMoreComplete();
            }
            @Override
            public void onError(String data) {
                super.onError(data);
                order_list.loadMoreComplete();
            }
        });
    }

    /**
     * Asks the server to cancel programId. On code 0 it drops every entry with that id still in
     * alllist; any other code, or a network error, shows a toast. onItemLongClick has usually
     * removed the row already, so this loop only catches other entries with the same id.
     */
    private void cancelOrder(int programId){
        HttpManager.get(ProgramApi.cancelOrderProgram("" + programId), new HttpManager.Callback(){
            @Override
            public void onStart() {
                super.onStart();
            }
            @Override
            public void onSuccess(String data) {
                OrderBean orderData = JsonUtil.fromJson(data, OrderBean.class);
                if(orderData.getCode()==0){
                    Iterator iterator = alllist.iterator();
                    while(iterator.hasNext()) {
                        if(((OrderProgramEntity)iterator.next()).getProgramId() == programId) {
                            iterator.remove();
                        }
                    }
                }else{
                    ToastUtils.showToast(getActivity(), "取消失败");
                }
            }
            @Override
            public void onError(String data) {
                super.onError(data);
                ToastUtils.showToast(getActivity(), "网络异常");
            }
        });
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * Also reached from onEventMainThread when the event code is 1024001.
     */
    @Override
    public void onRefresh() {
        nowpage = 1;
        getNetInfo(nowpage,size);
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onItemClick(View itemView, RecyclerView.ViewHolder holder, int position) {
        // position - 1 maps the clicked row to alllist, so position 1 opens the first program's
        // live column.
        getLivingProgram("" + alllist.get(position-1).getProgramId());
    }

    /**
     * The progress dialog is dismissed on both success and error. The server time, not the device
     * clock, is kept in AppConfig.serverNow and compared against each column's play and end
     * time.
     */
    public void getLivingProgram(String programId){
        showProgress();
        String url = ProgramApi.getProgramColumnToday(programId);
        LogUtils.error(url);
        HttpManager.get(url, new HttpManager.Callback(){
            @Override
            public void onSuccess(String data) {
                dismissProgress();
                ColumnBean bean = JsonUtil.fromJson(data, ColumnBean.class);
                if(bean.getCode() == 0) {
                    // A null column list ends here without opening anything; the progress dialog
                    // was already dismissed above.
                    if(bean.getData().getColumnList() == null){
                        return;
                    }
                    List<ColumnEntity> columns = bean.getData().getColumnList();
                    AppConfig.serverNow = bean.getServerTime();
                    // open the first column that is live right now
                    for(int i=0;i<columns.size();i++){
                        ColumnEntity entity = columns.get(i);
                        // checkTimeRange compares the stored server time with the column's play
                        // and end times. Only a result of 1 opens the live screen, and the loop
                        // stops at the first such column. If no column matches, nothing opens and
                        // no message is shown.
                        entity.setLiveType(DateUtils.checkTimeRange(AppConfig.serverNow,entity.getPlayTime(),entity.getEndTime()));
                        if(entity.getLiveType()==1){
                            AppConfig.pendingToken =bean.getData().getThumbnail();
                            SeeLiveActivity.start(getContext(),entity);
                            break;
                        }
                    }

                }
            }
            @Override
            public void onError(String data) {
                super.onError(data);
                dismissProgress();
            }
        });
    }
    @Override
    public boolean onItemLongClick(View itemView, RecyclerView.ViewHolder holder, int position) {
        // Removes the row locally at once, before the server answers. The id is read first, then
        // the same index is removed from alllist and from the adapter's list, and the removal is
        // animated. The confirmation toast appears right away; cancelOrder shows its own toast
        // later only if the cancel fails.
        cancelOrder(alllist.get(position - 1).getProgramId());
        alllist.remove(position - 1);
        adapter.getDatas().remove(position - 1);
        adapter.notifyItemRemoved(position - 1);
        ToastUtils.showToast(getContext(), "已取消该栏目的订阅");
        return false;
    }
}
