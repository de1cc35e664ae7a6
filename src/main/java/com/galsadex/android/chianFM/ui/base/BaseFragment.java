package com.galsadex.android.chianFM.ui.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galsadex.android.chianFM.ui.dialog.LoadingDialog;

import de.greenrobot.event.EventBus;

/**
 * Fragment template: getSaveData(), setConentView(), findViews(), setListener(), processLogic();
 * lazyLoad() once the view exists and the fragment is visible to the user.
 */
public abstract class BaseFragment extends Fragment {

    protected boolean isVisible;
    private boolean viewCreated;
    private LoadingDialog progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getSaveData(savedInstanceState);
        View view = setConentView(inflater, container, savedInstanceState);
        findViews(view);
        setListener();
        processLogic();
        viewCreated = true;
        if (getUserVisibleHint()) {
            lazyLoad();
        }
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        if (isVisibleToUser && viewCreated) {
            lazyLoad();
        }
    }

    protected abstract void getSaveData(Bundle savedInstanceState);

    protected abstract View setConentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void findViews(View view);

    protected abstract void setListener();

    protected abstract void processLogic();

    protected abstract void lazyLoad();

    public void showProgress() {
        if (getActivity() == null) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(getActivity());
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /** Subclasses subscribe to EventBus while building their view; the subscription ends with it. */
    @Override
    public void onDestroyView() {
        viewCreated = false;
        dismissProgress();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }
}
