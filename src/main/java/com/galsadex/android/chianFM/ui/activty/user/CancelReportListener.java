/*
 * Handles the negative button of the report confirmation dialog. It only dismisses the dialog, so
 * nothing is sent and the chosen reason stays selected.
 */
package com.galsadex.android.chianFM.ui.activty.user;

import android.content.DialogInterface;

class CancelReportListener implements DialogInterface.OnClickListener {
    final ReportUserActivity activity;

    CancelReportListener(ReportUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
