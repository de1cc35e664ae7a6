/*
 * Summary dialog that shows a thumbnail, a total count and a formatted duration. initDialog must
 * store the values before the dialog is first shown, because onCreate reads them only once. The
 * views are bound after setContentView, and the return button dismisses the dialog.
 */
package com.galsadex.android.chianFM.modules.event;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.util.publics.DateUtils;
import com.galsadex.android.chianFM.util.publics.image.ImageLoader;
import com.galsadex.android.chianFM.util.publics.image.ImageType;

public class EventCloseDialog extends AlertDialog {
    @BindView(R.id.iv_pre_thumb)
    SimpleDraweeView ivPreThumb;
    @BindView(R.id.tv_total_num)
    TextView tvTotalNum;
    @BindView(R.id.ll_end)
    LinearLayout llEnd;
    @BindView(R.id.tv_time)
    TextView tvTime;

    private String url;
    private int totalNum;
    private long liveTime;

    /**
     * The one-argument constructor applies the dialog_end_live style.
     */
    protected EventCloseDialog(Context context) {
        this(context, R.style.dialog_end_live);
    }

    public EventCloseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_event_close);
        // Binding must follow setContentView, because the views it looks up exist only after that
        // call.
        ButterKnife.bind(this);
        ImageLoader.loadUrlForType(url, ivPreThumb, ImageType.RECOMMEND_BANNER);
        // liveTime is treated as seconds. For example, 90 becomes 90000 ms before it is formatted.
        tvTime.setText(DateUtils.formatHms(liveTime * 1000L));
        // Concatenating with an empty string passes text to setText. Passing the raw int would be
        // read as a resource id instead.
        tvTotalNum.setText("" + totalNum);
    }

    /**
     * Values set after onCreate has run are stored but are not shown in views that were already
     * filled.
     */
    public void initDialog(String url, int totalNum, long liveTime) {
        this.url = url;
        this.totalNum = totalNum;
        this.liveTime = liveTime;
    }

    @OnClick(R.id.btn_return)
    public void onClick() {
        dismiss();
    }
}
