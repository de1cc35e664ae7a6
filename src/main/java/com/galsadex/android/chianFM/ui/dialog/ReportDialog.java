/*
 * Asks the user to confirm reporting a comment and, on confirm, passes the comment and its adapter
 * position to CommentUtil.report. Callers open it with showReport, which stores that context and
 * then shows the dialog. The layout is inflated and injected in onCreate, so the views exist only
 * after the first show. Both buttons are throttled through ClickThrottle.
 */
package com.galsadex.android.chianFM.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.bean.album.CommentBean;
import com.galsadex.android.chianFM.ui.myview.recycler.CommentAdapter;
import com.galsadex.android.chianFM.util.comment.CommentUtil;
import com.galsadex.android.chianFM.util.publics.ClickThrottle;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 *  举报dialog
 */

public class ReportDialog extends AlertDialog {
    private Context context;
    private CommentAdapter adapter;
    private int position;
    private CommentBean comment;
    private boolean flag;
    private ImageView iconView;

    public ReportDialog(Context context, int theme, ImageView iconView) {
        super(context, theme);
        this.context = context;
        this.iconView = iconView;
    }

    /**
     * The fields must be stored before show(), since the select button reads them later; calling
     * again replaces the previous comment.
     */
    public void showReport(CommentAdapter adapter, int position, CommentBean comment, boolean commentFlag) {
        this.adapter = adapter;
        this.position = position;
        this.comment = comment;
        this.flag = commentFlag;
        show();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = View.inflate(context, R.layout.dialog_report, null);
        setContentView(rootView);
        ViewUtils.inject(this, rootView);
    }

    @OnClick({R.id.cancel_btn, R.id.select_btn})
    public void onButtonClick(View v) {
        // A throttled repeat tap is ignored and leaves the dialog open.
        if (ClickThrottle.isDoubleClick()) return;
        switch (v.getId()) {
            case R.id.cancel_btn:
                dismiss();
                break;
            case R.id.select_btn:
                {
                    // Closes the dialog first, then reports; comment is non-null here only after
                    // showReport has run.
                    dismiss();
                    CommentUtil.report(comment.getFmid(),adapter,position,comment,iconView,flag);
                }
                break;
        }
    }

}
