package com.galsadex.android.chianFM.ui.dialog.live;

import android.content.Context;

import com.galsadex.android.chianFM.R;

/**
 * Notice that the live room was closed; confirming finishes the host activity.
 */
public class LiveCloseDialog extends ForceCloseDialog {

    public LiveCloseDialog(Context context) {
        super(context, R.style.user_dialog_style);
    }
}
