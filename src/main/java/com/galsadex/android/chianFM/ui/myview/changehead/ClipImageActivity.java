/*
 * Started for a result with an image path extra. onCreate decodes the image at a reduced sample
 * size and builds its view in code, with cancel and confirm buttons over the image. If there is no
 * path or decoding fails, it finishes at once with RESULT_CANCELED. The decoded bitmap stays in a
 * field until a tap. Only confirm runs save, and a failed save reports cancel too.
 */
package com.galsadex.android.chianFM.ui.myview.changehead;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.util.publics.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows a picture and crops its centre square to AppConfig.headImagePath (JPEG, at most
 * OUTPUT_SIZE px a side). RESULT_OK on save, RESULT_CANCELED otherwise.
 */
public class ClipImageActivity extends Activity implements View.OnClickListener {

    /**
     * Key shared by startForResult and onCreate.
     */
    static final String EXTRA_PATH = "path";
    static final int OUTPUT_SIZE = 400;

    /**
     * Set in onCreate and read by save; it is non-null whenever the buttons exist, because a null
     * bitmap finishes before they are built.
     */
    private Bitmap bitmap;
    /**
     * Kept so onClick can tell confirm from cancel.
     */
    private Button okButton;

    public static void startForResult(Activity activity, String imagePath, int requestCode) {
        Intent intent = new Intent(activity, ClipImageActivity.class);
        intent.putExtra(EXTRA_PATH, imagePath);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = getIntent().getStringExtra(EXTRA_PATH);
        bitmap = path == null ? null : decode(path);
        if (bitmap == null) {
            ToastUtils.showToast(this, "图片读取失败");
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        FrameLayout root = new FrameLayout(this);
        ImageView image = new ImageView(this);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setImageBitmap(bitmap);
        root.addView(image, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        LinearLayout bar = new LinearLayout(this);
        Button cancel = new Button(this);
        cancel.setText("取消");
        cancel.setOnClickListener(this);
        okButton = new Button(this);
        okButton.setText("确定");
        okButton.setOnClickListener(this);
        // Weight 1 each gives the two buttons equal halves of the bar.
        bar.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(okButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(bar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setContentView(root);
    }

    private static Bitmap decode(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This bounds-only pass fills outWidth and outHeight without loading pixels. For an
        // unreadable file the sizes fail the loop test, so the second decode's null reaches
        // onCreate.
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample while halving again still leaves both sides at least OUTPUT_SIZE. For
        // 3000x2000 the sample goes 1, 2, 4 and stops at 4, since 3000/8=375, giving about
        // 750x500.
        while (options.outWidth / (sample * 2) >= OUTPUT_SIZE && options.outHeight / (sample * 2) >= OUTPUT_SIZE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    @Override
    public void onClick(View v) {
        // Short-circuit evaluation means save runs only for the confirm button.
        if (v == okButton && save()) {
            setResult(RESULT_OK);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private boolean save() {
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        // Centres the crop: for 750x500, side is 500 and the square starts at x=125, y=0.
        Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
        // Only scales down; a smaller square is saved at its own size.
        if (side > OUTPUT_SIZE) {
            square = Bitmap.createScaledBitmap(square, OUTPUT_SIZE, OUTPUT_SIZE, true);
        }
        File out = new File(AppConfig.headImagePath);
        if (out.getParentFile() != null) {
            out.getParentFile().mkdirs();
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(out);
            // compress can return false without throwing, which also ends in RESULT_CANCELED.
            return square.compress(Bitmap.CompressFormat.JPEG, 90, fos);
        } catch (IOException e) {
            ToastUtils.showToast(this, "图片保存失败");
            return false;
        } finally {
            // Closes the stream whether compress returned or threw; a close failure is ignored,
            // since the result is already decided.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
