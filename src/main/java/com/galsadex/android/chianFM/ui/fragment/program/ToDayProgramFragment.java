/*
 * Shows the list of today's programs for one program id. The constructors store the id and type in
 * the arguments, and findViews reads them back and hands them to ColumTodayListModle, which drives
 * the RecyclerView and the swipe layout and performs the network fetch. A fetch starts from
 * onResume on every resume. lazyLoad fetches at most once, and only after onResume has set
 * isPrepared and while the inherited isVisible flag is true.
 */
package com.galsadex.android.chianFM.ui.fragment.program;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.bean.ColumnEntity;
import com.galsadex.android.chianFM.bean.ProgramEntity;
import com.galsadex.android.chianFM.modle.column.ColumTodayListModle;
import com.galsadex.android.chianFM.service.OrderStatusListener;
import com.galsadex.android.chianFM.ui.base.BaseFragment;
import com.galsadex.android.chianFM.ui.myview.SwipeRefreshAndMoreLoadLayout;
import com.galsadex.android.chianFM.util.publics.LayoutManagers;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

public class ToDayProgramFragment extends BaseFragment implements OrderStatusListener {
    private Context context;
    @ViewInject(R.id.channel_today)
    private RecyclerView channel_today;
    @ViewInject(R.id.hall_hot_swi)
    private SwipeRefreshAndMoreLoadLayout today_sw;

    private List<ColumnEntity> data;
    private ColumTodayListModle modle;
    private String proId;
    private int programType;
    /**
     * Set by lazyLoad after its fetch, so lazyLoad does not fetch again; onResume ignores it.
     */
    private boolean mHasLoadedOnce; // 布尔标识:是否已经被加载过一次,用于懒加载
    private boolean isPrepared = false;
    ProgramEntity Nowprogram;

    /**
     * Uses the entity's fmid as the program id, so an fmid of 42 becomes "42" with type 0; the
     * entity itself is kept only in Nowprogram.
     */
    public ToDayProgramFragment(ProgramEntity Nowprogram) {
        this(Nowprogram.getFmid() + "", 0);
        this.Nowprogram = Nowprogram;
    }

    public ToDayProgramFragment(String id) {
        this(id, 0);
    }

    /** The ids are kept as arguments too, so Android can recreate the fragment with them. */
    public ToDayProgramFragment(String id, int programType) {
        this.proId = id;
        this.programType = programType;
        Bundle arguments = new Bundle();
        arguments.putString("proId", id);
        arguments.putInt("programType", programType);
        setArguments(arguments);
    }

    public ToDayProgramFragment() {
    }

    @SuppressLint("InflateParams")
    @Override
    protected View setConentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_program_today, null);
        ViewUtils.inject(this, view);
        return view;
    }

    @Override
    protected void findViews(View view) {

        // The id and type set by the constructors are replaced here with the ones from the
        // arguments, so a fragment recreated by the system gets the same values.
        context = getContext();
        proId = getArguments().getString("proId");
        programType = getArguments().getInt("programType");
        //初始化布局
        channel_today.setLayoutManager(LayoutManagers.createVerticalLayoutManager(context));

        modle = new ColumTodayListModle(context, channel_today, today_sw, proId + "", this, programType);

        // On a first creation onResume has not run yet, so isPrepared is still false and this call
        // returns without loading.
        lazyLoad();
    }

    @SuppressLint("InlinedApi")
    @Override
    protected void setListener() {
    }

    @Override
    public void setIsOrdered(Long fmid) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches on each resume, whatever mHasLoadedOnce holds; setting isPrepared afterwards
        // lets a later lazyLoad call pass its first check.
        modle.GetNetProgramList();
        isPrepared = true;
    }

    @Override
    protected void processLogic() {


    }

    @Override
    protected void lazyLoad() {
        // Skips the fetch if the fragment has not resumed yet, is not visible, or has already
        // loaded once.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        //数据的加载
        modle.GetNetProgramList();
        // 设置标识为已经被加载过
        mHasLoadedOnce = true;
    }


    @Override
    protected void getSaveData(Bundle savedInstanceState) {

    }


}
