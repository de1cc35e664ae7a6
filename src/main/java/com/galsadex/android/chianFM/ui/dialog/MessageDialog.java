/*
 * Shows a two-button confirm dialog and reports its clicks to a ConfirmListener set by the caller.
 * Both constructors inflate the same layout and inject fields and click handlers through xUtils.
 * The message constructor delegates first, so messageView exists before its text is set.
 * onButtonClick calls the listener and then dismisses.
 */
package com.galsadex.android.chianFM.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.galsadex.android.chianFM.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class MessageDialog extends Dialog {
    @ViewInject(R.id.dialog_message)
    private TextView messageView;
    @ViewInject(R.id.lin)
    private View divider;
    @ViewInject(R.id.dialog_cancle)
    private TextView cancelView;
    @ViewInject(R.id.dialog_true)
    private TextView sureView;
    private ConfirmListener listener = null;

    public MessageDialog(Context context, String message) {
        this(context, R.style.user_dialog_style);
        messageView.setText(message);
    }

    public MessageDialog(Context context, int theme) {
        super(context, theme);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_all_small, null);
        setContentView(view);
        ViewUtils.inject(this, view);
    }


    /**
     * With no listener set, neither button closes the dialog; with one, the callback runs before
     * dismiss().
     */
    @OnClick({R.id.dialog_cancle, R.id.dialog_true})
    public void onButtonClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_cancle:
                if (listener!=null){
                    listener.onCancle();
                    dismiss();
                }
                break;
            case R.id.dialog_true:
                if (listener!=null){
                    listener.onSure();
                    dismiss();
                }
                break;
        }
    }

    /**
     * Changes the confirm button's label; the message body is set only by the String constructor.
     */
    public void setMessage(String msg){
        sureView.setText(msg);
    }

    /**
     * Leaves a single confirm button by hiding cancel and its divider, and stops outside touches
     * from closing the dialog.
     */
    public void hideButtons(){
        cancelView.setVisibility(View.GONE);
        divider.setVisibility(View.GONE);
        setCanceledOnTouchOutside(false);
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * 确认按钮的回调函数
     */
    public interface ConfirmListener {
        public void onSure();

        public void onCancle();
    }
}
