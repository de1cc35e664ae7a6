/*
 * Lets the current user report another user by picking one of seven reasons and confirming.
 * Tapping a reason row clears the check icon from all rows, puts it on the right of the tapped row
 * and stores that row's reason text, so only the last tap counts. The save button is throttled
 * against double taps and opens a confirm dialog whose positive button calls submitReport.
 * submitReport rejects an empty reason, disables the button and posts the reported user id with
 * the reason. ReportCallback then closes the screen or re-enables the button. Setup also writes
 * the launcher icon to external storage.
 */
package com.galsadex.android.chianFM.ui.activty.user;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.api.ReportApi;
import com.galsadex.android.chianFM.bean.eventbus.AllEventBean;
import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.ui.base.BaseActivity;
import com.galsadex.android.chianFM.util.http.HttpManager;
import com.galsadex.android.chianFM.util.publics.ClickThrottle;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class ReportUserActivity extends BaseActivity {
    @ViewInject(R.id.title)
    private TextView titleView;

    @ViewInject(R.id.report_se)
    private TextView seView;
    @ViewInject(R.id.report_zheng)
    private TextView zhengView;
    @ViewInject(R.id.report_yao)
    private TextView yaoView;
    @ViewInject(R.id.report_qi)
    private TextView qiView;
    @ViewInject(R.id.report_fa)
    private TextView faView;
    @ViewInject(R.id.report_wei)
    private TextView weiView;
    @ViewInject(R.id.report_other)
    private TextView otherView;

    /**
     * Package-visible so ReportCallback can restore its text and clickability after a failed
     * request.
     */
    @ViewInject(R.id.report_save)
    TextView reportSaveView;

    /** 被举报人Id */
    private int beUserId;
    /**
     * Starts empty, so submitReport refuses to send until a reason row is tapped. Each tap
     * overwrites it with that row's label.
     */
    private String reason = "";//举报理由
    /**
     * Loaded once in processLogic and reused for every row. clearIconDrawables runs before it is
     * placed, so only one row shows it at a time.
     */
    private Drawable checkDrawable;

    @Override
    public int getResLayoutId() {
        return R.layout.activity_room_report;
    }

    @Override
    protected void processLogic() {
        titleView.setText("举报");
        // A missing extra gives 0, and that value is then sent as beUserId.
        beUserId = getIntent().getIntExtra("userId", 0);
        checkDrawable = getResources().getDrawable(R.drawable.report_check);

        // The launcher icon is decoded and written to feedroom.jpg under the external storage path
        // each time the screen is set up.
        iconBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
        saveBitmap(iconBitmap, "feedroom.jpg");
        // Starts with no row checked, which matches the empty reason.
        clearIconDrawables();

    }

    /**
     * Holds the decoded launcher icon. It is used only for the save in processLogic.
     */
    private Bitmap iconBitmap;

    /**
     * Replaces any existing file of that name, then writes the bitmap PNG-compressed. The quality
     * value 100 has no effect on PNG, which is lossless. I/O failures are only printed, and the
     * method returns normally either way.
     */
    public static void saveBitmap(Bitmap bm, String picName) {
        File f = new File(AppConfig.externalStoragePath, picName);
        // The delete result is not checked. If the delete fails, FileOutputStream still truncates
        // the file when it opens it.
        if (f.exists()) {
            f.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(f);
            bm.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
        }
         catch (FileNotFoundException e) {
            e.printStackTrace();
        }
         catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onEventMainThread(AllEventBean event) {

    }

    /**
     * Passing null for all four sides removes every side drawable from each of the seven reason
     * rows.
     */
    private void clearIconDrawables() {
        otherView.setCompoundDrawables(null, null, null, null);
        weiView.setCompoundDrawables(null, null, null, null);
        faView.setCompoundDrawables(null, null, null, null);
        qiView.setCompoundDrawables(null, null, null, null);
        yaoView.setCompoundDrawables(null, null, null, null);
        zhengView.setCompoundDrawables(null, null, null, null);
        seView.setCompoundDrawables(null, null, null, null);
    }

    @Override
    protected void findViews() {
        ViewUtils.inject(this);
    }

    /**
     * xUtils dispatches clicks for the listed ids once ViewUtils.inject has run in findViews. Each
     * reason case runs in the same order: clear all icons, set the drawable's bounds, then attach
     * it. setCompoundDrawables, unlike setCompoundDrawablesWithIntrinsicBounds, needs the bounds
     * set beforehand to draw at a proper size.
     */
    @OnClick({ R.id.back, R.id.report_save, R.id.report_se, R.id.report_zheng, R.id.report_yao, R.id.report_qi, R.id.report_fa, R.id.report_wei, R.id.report_other })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.report_save:
                // The throttle stops a quick double tap from opening two confirm dialogs.
                if (!ClickThrottle.isDoubleClick()) {
                    showConfirmDialog();
                }
                break;
            case R.id.report_se:
                clearIconDrawables();
                // The bounds use the drawable's minimum size. Setting them again on every tap
                // gives the same values each time.
                checkDrawable.setBounds(0, 0, checkDrawable.getMinimumWidth(), checkDrawable.getMinimumHeight());
                seView.setCompoundDrawables(null, null, checkDrawable, null);
                reason = "色情低俗";
                break;
            case R.id.report_zheng:
                clearIconDrawables();
                checkDrawable.setBounds(0, 0, checkDrawable.getMinimumWidth(), checkDrawable.getMinimumHeight());
                zhengView.setCompoundDrawables(null, null, checkDrawable, null);
                reason = "政治敏感";
                break;
            case R.id.report_yao:
                clearIconDrawables();
                checkDrawable.setBounds(0, 0, checkDrawable.getMinimumWidth(), checkDrawable.getMinimumHeight());
                yaoView.setCompoundDrawables(null, null, checkDrawable, null);
                reason = "谣言";
                break;
            case R.id.report_qi:
                clearIconDrawables();
                checkDrawable.setBounds(0, 0, checkDrawable.getMinimumWidth(), checkDrawable.getMinimumHeight());
                qiView.setCompoundDrawables(null, null, checkDrawable, null);
                reason = "欺骗诈钱";
                break;
            case R.id.report_fa:
                clearIconDrawables();
                checkDrawable.setBounds(0, 0, checkDrawable.getMinimumWidth(), checkDrawable.getMinimumHeight());
                faView.setCompoundDrawables(null, null, checkDrawable, null);
                reason = "违法(暴力恐怖，严禁品等)";
                break;
            case R.id.report_wei:
                clearIconDrawables();
                checkDrawable.setBounds(0, 0, checkDrawable.getMinimumWidth(), checkDrawable.getMinimumHeight());
                weiView.setCompoundDrawables(null, null, checkDrawable, null);
                reason = "未成年";
                break;
            case R.id.report_other:
                clearIconDrawables();
                checkDrawable.setBounds(0, 0, checkDrawable.getMinimumWidth(), checkDrawable.getMinimumHeight());
                otherView.setCompoundDrawables(null, null, checkDrawable, null);
                reason = "其他";
                break;
        }
    }

    /**
     * Confirm runs submitReport. Cancel only dismisses the dialog and keeps the chosen reason.
     */
    protected void showConfirmDialog() {
        new AlertDialog.Builder(this).setTitle("提示").setMessage("确认举报?").setPositiveButton("确认", new ConfirmReportListener(this)).setNegativeButton("取消", new CancelReportListener(this)).create().show();
    }

    public void submitReport() {
        // An empty reason means no row was tapped. The toast asks for a reason, and the button
        // stays enabled.
        if (reason == null || reason.length() == 0) {
            Toast.makeText(this, "请选择举报理由", Toast.LENGTH_SHORT).show();
            return;
        }
        //修改按钮状态为"举报中..."
        reportSaveView.setText("举报中...");
        // Disabled before sending so repeated taps cannot post duplicate reports. ReportCallback
        // re-enables it on failure, and on success the screen finishes.
        reportSaveView.setClickable(false);

        //发起举报请求
        String url = ReportApi.getAddReportUrl();
        // Form fields are beUserId from the launching intent and the label of the chosen row. For
        // example, tapping report_yao sends reason=谣言.
        Map<String, Object> params = new HashMap<>();
        params.put("beUserId", beUserId);
        params.put("reason", reason);
        HttpManager.postForm(url, params, new ReportCallback(this));

    }

}
