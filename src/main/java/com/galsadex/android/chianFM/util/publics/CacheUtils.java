/*
 * Measures and clears the app's cache storage. The internal cache directory is always included,
 * and the external one only while external storage is mounted. Sizes are summed recursively in
 * bytes and turned into a two-decimal string in KB, MB, GB or TB. Clearing deletes each directory
 * tree depth-first.
 */
package com.galsadex.android.chianFM.util.publics;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

public class CacheUtils {

    //获取缓存大小
    public static String getCacheSize(Context context) throws Exception {
        long fileSize = 0;
        File cacheDir = context.getCacheDir();
        fileSize += getFileSize(cacheDir);

        // The external cache is counted only when the storage state is exactly MEDIA_MOUNTED.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            File externalCacheDir = context.getExternalCacheDir();
            fileSize += getFileSize(externalCacheDir);
        }
        return formatFileSize(fileSize);
    }

    //清理缓存
    public static void clearCache(Context context) {
        File cacheDir = context.getCacheDir();
        deleteDirectory(cacheDir);

        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            File externalCacheDir = context.getExternalCacheDir();
            deleteDirectory(externalCacheDir);
        }
    }

    //删除文件夹
    private static boolean deleteDirectory(File dir) {
        // Children go first because a directory must be empty before delete succeeds. The first
        // failing child stops the walk and returns false, leaving the remaining entries in place.
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDirectory(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        // Also removes dir itself, so the cache directory goes along with its contents.
        return dir.delete();
    }

    //获取文件大小
    public static long getFileSize(File dir) throws Exception {
        long size = 0;
        try {
            // If listFiles returns null, the resulting exception is caught and printed, and the
            // sum gathered so far is returned.
            File[] files = dir.listFiles();
            for (int i = 0; i < files.length; i++) {
                if (files[i].isDirectory()) {
                    size += getFileSize(files[i]);

                } else {
                    size += files[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    //格式化单位
    public static String formatFileSize(double size) {
        // f1 is 1024.0; each unit step divides by it once more.
        double f1 = new BigDecimal(1024).setScale(2, BigDecimal.ROUND_HALF_UP)
                .doubleValue();
        String fileSizeString = "";
        // Anything under 1024 bytes shows as "0K", with no decimals.
        if ((size / f1) < 1) {
            fileSizeString = "0K";
            return fileSizeString;
        }

        // For example, 1536 bytes gives 1.5 and prints "1.50KB", while 5242880 bytes fails this
        // test and prints "5.00MB".
        if ((size / f1 / f1) < 1) {
            fileSizeString = new BigDecimal(Double.toString(size / f1))
                    .setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                    + "KB";

        } else if ((size / f1 / f1 / f1) < 1) {
            fileSizeString = new BigDecimal(Double.toString(size / f1 / f1))
                    .setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                    + "MB";
        } else if ((size / f1 / f1 / f1 / f1) < 1) {
            fileSizeString = new BigDecimal(
                    Double.toString(size / f1 / f1 / f1))
                    .setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                    + "GB";

        } else {
            // Every value of 1024 GB or more is shown in TB, however large.
            fileSizeString = new BigDecimal(size / f1 / f1 / f1 / f1).setScale(
                    2, BigDecimal.ROUND_HALF_UP).toPlainString()
                    + "TB";

        }
        return fileSizeString;
    }
}
