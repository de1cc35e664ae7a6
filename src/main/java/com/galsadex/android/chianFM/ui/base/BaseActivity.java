/*
 * Fixes the order of screen setup in onCreate: layout, EventBus registration, findViews, then
 * processLogic, so subclasses fill in only those steps. It also keeps one lazily made
 * LoadingDialog, plus helpers that add or swap fragments and commit with commitAllowingStateLoss.
 */
package com.galsadex.android.chianFM.ui.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.galsadex.android.chianFM.bean.eventbus.AllEventBean;
import com.galsadex.android.chianFM.ui.dialog.LoadingDialog;

import de.greenrobot.event.EventBus;

/**
 * Screen template: getResLayoutId() (0 = no layout), findViews(), processLogic(). Subscribed to
 * EventBus from onCreate to onDestroy.
 */
public abstract class BaseActivity extends FragmentActivity {

    public LoadingDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutId = getResLayoutId();
        if (layoutId != 0) {
            setContentView(layoutId);
        }
        // Registering before processLogic means events posted during setup already reach this
        // screen. The abstract onEventMainThread gives every subclass a subscriber method.
        EventBus.getDefault().register(this);
        findViews();
        processLogic();
    }

    public abstract int getResLayoutId();

    protected abstract void findViews();

    protected abstract void processLogic();

    public abstract void onEventMainThread(AllEventBean event);

    public void showProgress() {
        // A finishing screen gets no dialog, since its window is going away.
        if (isFinishing()) {
            return;
        }
        if (dialog == null) {
            dialog = new LoadingDialog(this);
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismissProgress() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /** Ends the screen as a swipe-back would. */
    public void scrollToFinishActivity() {
        finish();
    }

    protected void addFragment(int containerId, Fragment fragment) {
        // commitAllowingStateLoss does not throw after state is saved, but a change committed then
        // can be lost on restore.
        getSupportFragmentManager().beginTransaction().add(containerId, fragment).commitAllowingStateLoss();
    }

    protected void switchFragment(int containerId, Fragment from, Fragment to) {
        if (from == to) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // A fragment that was added before is only shown again, so it keeps its state; otherwise
        // it is added. from is hidden in both cases.
        if (to.isAdded()) {
            ft.hide(from).show(to);
        } else {
            ft.hide(from).add(containerId, to);
        }
        ft.commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before destruction so its window does not outlive the activity.
        dismissProgress();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
