/*
 * Tells the broadcaster the live show was closed by force. Its single button dismisses the dialog
 * and finishes the host activity, so the context passed in must be an Activity.
 */
package com.galsadex.android.chianFM.ui.dialog.live;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.util.publics.ClickThrottle;

/**
 * 被强行关闭
 */
public class ForceCloseDialog extends AlertDialog implements View.OnClickListener {
    private Button confirmButton;

    private Context context;

    /**
     * The caller chooses the theme; there is no constructor with a default theme.
     */
    public ForceCloseDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_uplive_force_close);


        confirmButton = (Button) findViewById(R.id.uplive_true);
        confirmButton.setOnClickListener(this);
    }

    public void onClick(View v) {
        // Taps that ClickThrottle reports as double clicks do nothing.
        if (!ClickThrottle.isDoubleClick()) {
            switch (v.getId()) {
                case R.id.uplive_true:
                    dismiss();
                    ((Activity) context).finish();
                    break;
            }
        }
    }
}
