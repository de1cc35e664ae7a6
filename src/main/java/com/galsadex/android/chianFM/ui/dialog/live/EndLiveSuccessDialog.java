/*
 * Shows a summary after a live show ends: duration, audience count, a bamboo count and the
 * broadcaster's avatar. Its one button closes the dialog and finishes the host activity. Callers
 * fill it through setLiveData before show, because onCreate, which runs on the first show, copies
 * those fields into the views.
 */
package com.galsadex.android.chianFM.ui.dialog.live;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.util.publics.DateUtils;
import com.galsadex.android.chianFM.util.publics.image.ImageLoader;
import com.galsadex.android.chianFM.util.publics.image.ImageType;

/**
 * 直播结束
 */
public class EndLiveSuccessDialog extends AlertDialog implements View.OnClickListener {
    private Button closeButton;
    private TextView durationLabel;
    private TextView audienceText;
    private TextView bambooText;
    private SimpleDraweeView avatarView;
    private TextView movieText;
    private Context context;

    /**
     * The counts stay zero when setLiveData is not called.
     */
    private int audienceCount = 0;
    private int status;
    private int bambooCount = 0;
    private String avatarUrl;
    private String liveDuration;

    /**
     * The stop time is multiplied by 1000 before formatting, so 90 is passed to
     * DateUtils.formatDuration as 90000. StopLiveCallback passes status 1.
     */
    public void setLiveData(int status, int audiens, int bamboo, String avatar, long stoptime) {
        this.status = status;
        this.audienceCount = audiens;
        this.bambooCount = bamboo;
        this.avatarUrl = avatar;
        this.liveDuration = DateUtils.formatDuration(stoptime * 1000);

    }


    /**
     * Both constructors store the context that onClick casts to Activity and finishes.
     */
    public EndLiveSuccessDialog(Context context) {
        // Uses the end-live theme; the second constructor lets the caller choose the theme.
        super(context, R.style.dialog_end_live);
        this.context = context;
    }

    public EndLiveSuccessDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_uplive_closetrue);


        durationLabel = (TextView) findViewById(R.id.uplive_close_remove);
        audienceText = (TextView) findViewById(R.id.uplive_num_tv);
        bambooText = (TextView) findViewById(R.id.uplive_num_tang);
        avatarView = (SimpleDraweeView) findViewById(R.id.uplive_num_iv);

        movieText = (TextView) findViewById(R.id.uplive_moive_tv);

        if (liveDuration != "") {
            durationLabel.setText("直播时长 " + liveDuration);
        } else if (status == 2) {
            durationLabel.setVisibility(View.INVISIBLE);
        }
        bambooText.setText(bambooCount + "");
        audienceText.setText(audienceCount + "");
        ImageLoader.loadUrlForType(avatarUrl, avatarView, ImageType.AVATAR);
        closeButton = (Button) findViewById(R.id.uplive_closetrue_bt);
        closeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.uplive_closetrue_bt:
                // Closing also finishes the host activity, so the context must be an Activity.
                dismiss();
                ((Activity) context).finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back returns false without reaching the default handling, so it does not close this
        // dialog; only the close button does.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
