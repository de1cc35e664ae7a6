/*
 * Shows a modal progress dialog whose spinner is an AVLoadingIndicatorView placed inside the
 * layout's SimpleViewSwitcher. Its text label is hidden from the start. The constructor inflates
 * the layout and injects the annotated fields through xUtils before configuring them. The static
 * helper works without a dialog instance and makes a Fresco SimpleDraweeView load a drawable
 * resource and autoplay it.
 */
package com.galsadex.android.chianFM.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galsadex.android.chianFM.R;
import com.jcodecraeer.xrecyclerview.SimpleViewSwitcher;
import com.jcodecraeer.xrecyclerview.progressindicator.AVLoadingIndicatorView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 提示加载框1
 */

public class LoadingDialog extends Dialog {
    @ViewInject(R.id.progress_tv)
    private TextView progressText;
    @ViewInject(R.id.progress)
    SimpleViewSwitcher progressView;

    public LoadingDialog(Context context) {
        this(context, R.style.loading_style);
    }

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
        View progress = LayoutInflater.from(context).inflate(R.layout.dialog_fm_progress, null);
        setContentView(progress);
        // Fills progressText and progressView from the inflated view; the lines below would hit
        // null fields if they ran first.
        ViewUtils.inject(this, progress);
        progressText.setVisibility(View.GONE);

        // Builds the spinner in code and hands it to the switcher to display.
        AVLoadingIndicatorView loadingIndicatorView = new AVLoadingIndicatorView(getContext());
        loadingIndicatorView.setIndicatorColor(0xffb5b5b5);
        loadingIndicatorView.setIndicatorId(2);
        progressView.setView(loadingIndicatorView);

        setCanceledOnTouchOutside(false);
    }

    /**
     * The label stays hidden because the constructor set it GONE, so this text shows only if
     * something makes the view visible.
     */
    public void setMessage(String message) {
        progressText.setText(message);
    }

    /**
     * 设置一个gif图
     *
     * @param sdv     SimpleDraweeView
     * @param resId   资源id
     */
    public static void setResourceImage(@NonNull SimpleDraweeView sdv, @NonNull int resId) {
        if (sdv == null)
            return;
        // The URI uses the res scheme with the resource id as a decimal path, which Fresco
        // resolves from the app's resources; autoplay starts animated images at once.
        Uri uri = new Uri.Builder()
                .scheme("res")
                .path(String.valueOf(resId))
                .build();
        DraweeController draweeController = Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setAutoPlayAnimations(true)
                .build();
        sdv.setController(draweeController);
    }
}
