/*
 * Forwards debounced taps on the live-notice confirm button to PushRadioLiveDialog.onClick; the
 * binder is stored alongside the target dialog.
 */
package com.galsadex.android.chianFM.ui.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RadioLiveClickListener extends DebouncingOnClickListener {
    final PushRadioLiveDialog$$ViewBinder binder;
    final PushRadioLiveDialog target;

    RadioLiveClickListener(PushRadioLiveDialog$$ViewBinder binder, PushRadioLiveDialog dialog) {
        super();
        this.binder = binder;
        this.target = dialog;
    }

    @Override
    public void doClick(View view) {
        target.onClick();
    }
}
