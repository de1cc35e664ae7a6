/*
 * Asks the broadcaster to confirm ending a live show. Confirming closes this dialog, shows a
 * non-cancelable loading dialog and posts a live event with false. Then either a stop request goes
 * to the server, whose reply StopLiveCallback handles, or, when
 * PreviewLiveActivity.liveTypeEnabled is false, the host activity is finished at once.
 */
package com.galsadex.android.chianFM.ui.dialog.live;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.api.LiveApi;
import com.galsadex.android.chianFM.bean.QiNiuEventBus;
import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.ui.activty.live.PreviewLiveActivity;
import com.galsadex.android.chianFM.ui.dialog.LoadingDialog;
import com.galsadex.android.chianFM.util.http.HttpManager;
import com.galsadex.android.chianFM.util.publics.ClickThrottle;

import de.greenrobot.event.EventBus;

public class EndLiveDialog extends AlertDialog implements View.OnClickListener {
    private Button trueButton;
    private Button noButton;
    /**
     * Package-private, like loadingDialog, so StopLiveCallback can show its result and close the
     * loading dialog.
     */
    Context context;
    LoadingDialog loadingDialog;
    private int liveId;

    public EndLiveDialog(Context context, int liveId) {
        super(context, R.style.dialog);
        this.context = context;
        this.liveId = liveId;

    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_uplive_close);


        noButton = (Button) findViewById(R.id.uplive_no);
        trueButton = (Button) findViewById(R.id.uplive_true);
        noButton.setOnClickListener(this);
        trueButton.setOnClickListener(this);
        // Created here, so onClick and StopLiveCallback depend on onCreate having run, which
        // happens when the dialog is first shown.
        loadingDialog = new LoadingDialog(context);
        loadingDialog.setMessage("正在结束直播...");
        loadingDialog.setCancelable(false);
    }

    @Override
    public void onClick(View v) {
        // Taps that ClickThrottle reports as double clicks are ignored.
        if (!ClickThrottle.isDoubleClick()) {
            switch (v.getId()) {
                case R.id.uplive_no:
                    dismiss();
                    break;
                case R.id.uplive_true:
                    dismiss();
                    loadingDialog.show();
                    EventBus.getDefault().post(new QiNiuEventBus(QiNiuEventBus.CODE_LIVE, false));
                    // The context must be an Activity, because the branch without a request casts
                    // it and finishes it.
                    if (PreviewLiveActivity.liveTypeEnabled)
                        requestStop(liveId);
                    else {
                        loadingDialog.dismiss();
                        ((Activity) context).finish();
                    }
                    break;
            }
        }
    }

    public void requestStop(int liveId) {
        HttpManager.get(LiveApi.stopLive(AppConfig.deviceSerial, liveId), new StopLiveCallback(this));
    }
}
