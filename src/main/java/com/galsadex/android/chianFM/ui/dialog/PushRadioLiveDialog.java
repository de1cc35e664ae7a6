/*
 * Shows a one-button notice about an upcoming live broadcast. ButterKnife binds the message view
 * and routes the confirm tap to onClick, which only dismisses. Callers fill in the text with
 * showLiveNotice.
 */
package com.galsadex.android.chianFM.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.util.publics.DateUtils;

public class PushRadioLiveDialog extends Dialog {
    @BindView(R.id.tv_msg)
    TextView tvMsg;

    public PushRadioLiveDialog(Context context) {
        this(context, R.style.user_dialog_style);
    }

    public PushRadioLiveDialog(Context context, int theme) {
        super(context, theme);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_push_radiolive, null);
        setContentView(view);
        ButterKnife.bind(this, view);
    }

    @OnClick(R.id.tv_true)
    public void onClick() {
        dismiss();
    }

    /**
     * time is in epoch milliseconds, and offsetMinute minutes are subtracted before the second
     * formatting, so offsetMinute 30 moves that time 1,800,000 ms earlier.
     */
    public void showLiveNotice(long time, int offsetMinute) {
        String message = DateUtils.formatMillis(time, "yyyy.MM.dd HH:mm") + "将有一个活动直播\n\n"
                + DateUtils.formatShortTime(time - offsetMinute * 60 * 1000) + "后你可以在“个人中心”中开启";
        tvMsg.setText(message);
    }
}
