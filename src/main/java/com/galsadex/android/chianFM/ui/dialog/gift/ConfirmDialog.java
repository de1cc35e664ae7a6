/*
 * Shows a modal alert with a fixed Chinese title, the caller's message and confirm and cancel
 * buttons, and hands each button's click to the caller's listener. Every call builds and shows a
 * new dialog and keeps no state.
 */
package com.galsadex.android.chianFM.ui.dialog.gift;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class ConfirmDialog {
    public static void showConfirm(Context context,
                                   String message,
                                   DialogInterface.OnClickListener positiveListener,
                                   DialogInterface.OnClickListener negativeListener) {
        // A null listener still leaves that button able to close the dialog, because AlertDialog
        // dismisses on any button click.
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage(message)
                .setPositiveButton("确认", positiveListener)
                .setNegativeButton("取消", negativeListener)
                .create()
                .show();
    }
}
