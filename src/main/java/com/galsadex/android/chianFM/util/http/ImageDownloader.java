/*
 * Saves images to local files. downloadFile starts a new thread running DownloadTask, while
 * saveBitmap writes a Bitmap as PNG on the calling thread and replaces any file already at the
 * path. saveBitmap creates AppConfig.appDirectory first if it is absent, as DownloadTask does.
 */
package com.galsadex.android.chianFM.util.http;

import android.graphics.Bitmap;

import com.galsadex.android.chianFM.config.AppConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片下载工具
 */
public class ImageDownloader {

    public static final int DEFAULT_QUALITY = 100;

    /**
     * path becomes the URL to fetch and url becomes the file to write, matching DownloadTask's
     * constructor order; each call starts its own unpooled thread.
     */
    public static void downloadFile(String path, String url) {
        new Thread(new DownloadTask(path, url)).start();
    }

    public static void saveBitmap(Bitmap bm, String filePath) {
        File folder = new File(AppConfig.appDirectory);
        if (!folder.exists()) {
            folder.mkdir();
        }
        File myCaptureFile = new File(filePath);
        if (myCaptureFile.exists()) {
            myCaptureFile.delete();
        }
        FileOutputStream out = null;
        try {
            myCaptureFile.createNewFile();
            out = new FileOutputStream(myCaptureFile);
            // PNG is lossless, so the quality argument of 60 does not change the output.
            bm.compress(Bitmap.CompressFormat.PNG, 60, out);
            out.flush();
        } catch (IOException e1) {
            e1.printStackTrace();
        } finally {

            if (out != null) {
                try {
                    out.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }

        }
    }


}
