/*
 * Fetches a URL with a plain HttpURLConnection GET and streams the body into a local file,
 * creating the app directory first. ImageDownloader.downloadFile runs it on a new thread. Errors
 * are only printed, and a file that was opened for writing is deleted if copying fails.
 */
package com.galsadex.android.chianFM.util.http;

import com.galsadex.android.chianFM.config.AppConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

final class DownloadTask implements Runnable {

    final  String filePath;
    final  String url ;
    /**
     * The first argument is the URL to fetch and the second is the destination path, which is the
     * order ImageDownloader.downloadFile passes them in.
     */
    DownloadTask(String path,String filePath) {
        this.url = path;
        this.filePath =filePath;

    }

    @Override
    public void run() {
        InputStream is =null;
        FileOutputStream fos =null;
        try {
            URL fileUrl = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) fileUrl.openConnection();
            conn.setConnectTimeout(2000);
            conn.setRequestMethod("GET");
            // Any status other than 200 writes nothing and ends the task silently.
            if (200 == conn.getResponseCode()) {
                is = conn.getInputStream();
                // mkdir creates only the last directory level, so the parent of filePath must
                // already exist or the FileOutputStream constructor throws into the catch below.
                File folder = new File(AppConfig.appDirectory);
                if (!folder.exists()) {
                    folder.mkdir();
                }

                File myCaptureFile = new File(filePath);
                fos = new FileOutputStream(myCaptureFile);
                // Copies in 1024-byte chunks until read returns -1 at the end of the stream.
                byte[] buf = new byte[1024];
                while (true) {
                    int numread = is.read(buf);
                    if (numread == -1) {
                        break;
                    }
                    fos.write(buf, 0, numread);
                }
                fos.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // fos is non-null only once the output file was opened, so the delete runs only when
            // writing had begun and a partial file may exist.
            if (fos != null) {
                new File(filePath).delete();
            }
        }finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (fos != null) {
                    fos.close();
                }

            }catch (Exception e){
                e.printStackTrace();
            }

        }

    }
}
