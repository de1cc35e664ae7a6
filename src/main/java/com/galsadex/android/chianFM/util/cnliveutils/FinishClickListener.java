/*
 * Dialog button listener that finishes the H5PayDemoActivity it was built with, used by that
 * activity's missing-url warning.
 */
package com.galsadex.android.chianFM.util.cnliveutils;

import android.content.DialogInterface;

class FinishClickListener
        implements DialogInterface.OnClickListener {
    final H5PayDemoActivity activity;

    FinishClickListener(H5PayDemoActivity paramH5PayDemoActivity) {
        this.activity = paramH5PayDemoActivity;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        this.activity.finish();
    }
}
