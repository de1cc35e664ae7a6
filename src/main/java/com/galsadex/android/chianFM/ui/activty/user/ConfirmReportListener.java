/*
 * Handles the positive button of the report confirmation dialog. It passes control to
 * ReportUserActivity.submitReport, which checks the reason and sends the request.
 */
package com.galsadex.android.chianFM.ui.activty.user;

import android.content.DialogInterface;

class ConfirmReportListener implements DialogInterface.OnClickListener {
    final ReportUserActivity activity;

    ConfirmReportListener(ReportUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.submitReport();
    }

}
