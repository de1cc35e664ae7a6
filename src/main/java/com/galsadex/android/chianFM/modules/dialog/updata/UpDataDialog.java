/*
 * Shows an app-update prompt built from an AppVersion and, when the user accepts, downloads the
 * APK on a background thread and hands it to the system installer. The AppVersion constructor
 * chains to the theme constructor, which inflates the layout and binds the views. It then fills in
 * the title and text and, for a forced update, swaps the two button areas. A click leads to
 * setUpdata, which picks a storage directory and starts DownLoadThread. That thread writes
 * progress into loadedFileSize and totalSize and posts what-codes to handler, which updates the
 * bar, restores the buttons on error, or calls installAPK on completion.
 */
package com.galsadex.android.chianFM.modules.dialog.updata;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StatFs;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.bean.AppVersion;
import com.galsadex.android.chianFM.util.SharedPreferencesUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

public class UpDataDialog extends Dialog {
    private Context context;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.percent)
    TextView percent;
    @BindView(R.id.update_progress)
    ProgressBar update_progress;
    @BindView(R.id.rl_updata_now)
    RelativeLayout rlUpdataNow;
    @BindView(R.id.iv_updata_must)
    ImageView ivUpdataMust;
    @BindView(R.id.rl_updata_progress)
    RelativeLayout rlUpdataProgress;


    /**
     * Inflates dialog_updata without a parent and binds the annotated fields. The AppVersion
     * constructor relies on this having run before it touches any view.
     */
    public UpDataDialog(Context context, int themeResId) {
        super(context, themeResId);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_updata, null);
        setContentView(view);
        ButterKnife.bind(this, view);
    }

    /**
     * Set by the download thread just before writing, and read on the handler's thread by
     * installAPK. Stays null if the thread fails before creating it.
     */
    private File downLoadApkFile;
    private DownLoadThread downLoadThread;
    public static final int PROGRESS_UPDATE = 0;
    public static final int PROGRESS_COMPLETE = 1;
    public static final int PROGRESS_ERROR = 2;
    /**
     * Written by the download thread after every chunk and read by handler for PROGRESS_UPDATE.
     * totalSize comes from the response's content length, which is -1 when the server sends none.
     */
    int loadedFileSize = 0;
    int totalSize = 0;
    /**
     * The no-argument Handler constructor ties it to the looper of the thread that builds the
     * dialog. The download thread only posts messages here and never touches views directly.
     */
    public Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case PROGRESS_UPDATE:
                    // Guarded against a non-positive total, so an unknown length shows 0%.
                    // Example: 512 of 2048 bytes gives (512/2048f)*100 = 25, shown as 25%.
                    int progress = totalSize > 0 ? (int) ((loadedFileSize / (float) totalSize) * 100) : 0;
                    update_progress.setMax(100);
                    update_progress.setProgress(progress);
                    percent.setText(progress + "%");
                    break;
                case PROGRESS_COMPLETE:
                    update_progress.setMax(100);
                    update_progress.setProgress(100);
                    //下载完成后清除sharepreference记录
                    SharedPreferencesUtils.remove(getContext(), "AppVersion");
                    installAPK();
                    break;
                case PROGRESS_ERROR:
                    Bundle bundle = msg.getData();
                    // Senders put 12 when there is no writable directory, 10 or 11 after an
                    // IOException, and -1 after any other exception.
                    int errorCode = (int) bundle.get("errorCode");//错误编号


                    //将下载按钮复原，供用户点击
                    if (appVersion.isStatus()) {
                        // A forced update brings back only the single must-update button;
                        // otherwise the normal button row returns.
                        ivUpdataMust.setVisibility(View.VISIBLE);
                    } else {
                        rlUpdataNow.setVisibility(View.VISIBLE);
                    }
                    rlUpdataProgress.setVisibility(View.GONE);
                    break;
            }
        }
    };
    AppVersion appVersion;

    /**
     * Back presses and outside taps never close the dialog. When isStatus() is true, the normal
     * row is hidden and the must-update button is shown instead.
     */
    public UpDataDialog(Context context, AppVersion appVersion) {
        this(context, R.style.user_dialog_style);
        this.appVersion = appVersion;
        this.context = context;
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        tvTitle.setText("发现新版本啦\n" + appVersion.getVersionName());
        tvMsg.setText(appVersion.getIllustrate());
        if (appVersion.isStatus()) {
            ivUpdataMust.setVisibility(View.VISIBLE);
            rlUpdataNow.setVisibility(View.GONE);
        }
    }

    /**
     * The binder wires all three ids to this method. Both the now and the must-update buttons
     * start the download.
     */
    @OnClick({R.id.iv_updata_later, R.id.iv_updata_now, R.id.iv_updata_must})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_updata_later:
                dismiss();
                break;
            case R.id.iv_updata_now:
                setUpdata();
                break;
            case R.id.iv_updata_must:
                setUpdata();
                break;
        }
    }

    /**
     * Hides both button areas and shows the progress area before starting the download. If no
     * storage path is found, error code 12 is posted at once, and handler brings the buttons back.
     */
    public void setUpdata() {
        rlUpdataNow.setVisibility(View.GONE);
        ivUpdataMust.setVisibility(View.GONE);
        rlUpdataProgress.setVisibility(View.VISIBLE);
        String savePath = getStorageDir(getContext());
        if (savePath != null) {
            // The file name is a fixed prefix, then the version name, then .apk, saved in
            // savePath.
            downLoadThread = new DownLoadThread(savePath, "chinaFm" + appVersion.getVersionName()+".apk", appVersion.getUrl());
            downLoadThread.start();
        } else {
            Message msg = new Message();
            msg.what = PROGRESS_ERROR;
            Bundle bundle = new Bundle();
            bundle.putInt("errorCode", 12);
            msg.setData(bundle);
            handler.sendMessage(msg);
        }
    }

    /**
     * 获取可用存储空间路径
     *
     * @return 如果返回null则没有可用路径
     */
    public static String getStorageDir(Context context) {
        // Tries the app's external Downloads directory first, then the external storage root, both
        // only while media is mounted. After that it tries the internal cache directory with a
        // trailing slash. It returns null only when all three are unavailable.
        String posPath = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            if (context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) != null)
                posPath = context.getExternalFilesDir(
                        Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();

            if (posPath == null && Environment.getExternalStorageDirectory() != null) {
                posPath = Environment.getExternalStorageDirectory()
                        .getAbsolutePath();
            }
        }
        if (posPath == null && context.getCacheDir() != null) {
            posPath = context.getCacheDir().getAbsolutePath() + "/";
        }
        return posPath;
    }


    /**
     * Does nothing if the file is missing. Otherwise it starts an ACTION_VIEW intent with the APK
     * MIME type and finishes the host. context must be an Activity, because it is cast without a
     * check.
     */
    final void installAPK() {
        if (downLoadApkFile.exists()) {
            //通过意图安装apk :ACTION_VIEW
            Uri data = Uri.fromFile(downLoadApkFile);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(data, "application/vnd.android.package-archive");
            intent.putExtra("install&start&param", 11);
            context.startActivity(intent);
            ((Activity) context).finish();
        }
    }


    /**
     * Runs the whole download off the main thread; all results reach the UI through handler
     * messages.
     */
    private class DownLoadThread extends Thread {
        private String downLoadPath, downLoadUrl, appName;

        public DownLoadThread(String downLoadPath, String appName, String downLoadUrl) {
            this.appName = appName;
            this.downLoadUrl = downLoadUrl;
            this.downLoadPath = downLoadPath;
        }

        @Override
        public void run() {
            downLoadNewApp(downLoadPath, appName, downLoadUrl);

        }


        /**
         * Finds the mount whose space is measured: the download cache directory if the path lies
         * under it, else external storage, else the path's parent directory. Example:
         * /data/x/a.apk, under neither, gives /data/x. A path not starting with / throws
         * IllegalArgumentException.
         */
        public File getFilesystemRoot(String path) {
            File root = Environment.getDownloadCacheDirectory();
            if (!path.startsWith(root.getPath())) {
                root = Environment.getExternalStorageDirectory();
                if (!path.startsWith(root.getPath())) {
                    if (path == null || path.length() <= 0 || !path.startsWith("/")) {
                        throw new IllegalArgumentException("Cannot determine filesystem root for " + path);
                    }
                    // 取所在目录作为根
                    root = new File(path.substring(0, path.lastIndexOf("/")));
                }
            }
            return root;
        }

        // returns bytes
        public long getAvailableBytes(File pathRoot) {
            // Keeps four blocks in reserve. Example: 4096-byte blocks with 1000 available give 996
            // × 4096 = 4,079,616 bytes.
            StatFs stat = new StatFs(pathRoot.getPath());
            long factor = (long) stat.getBlockSize();
            long availBlocks = (long) stat.getAvailableBlocks() - 4;
            return (availBlocks * factor);
        }

        /**
         * Streams the response to a file in 1 KB chunks. It posts PROGRESS_UPDATE after each chunk
         * and PROGRESS_COMPLETE at end of stream, and failures become PROGRESS_ERROR with a code.
         * is and fos are declared here so the finally block can close whichever was opened.
         */
        private void downLoadNewApp(String downLoadPath, String appName, String downLoadUrl) {
            InputStream is = null;
            long startTime, endTime;
            FileOutputStream fos = null;
            int bytes_read = 0;
            try {
                File targetDir = new File(downLoadPath);
                // mkdirs may create several levels; its result is not checked, and writability is
                // tested next instead.
                targetDir.mkdirs();
                if (!targetDir.canWrite()) {
                    //目录不可写
                    Message msg = new Message();
                    msg.what = PROGRESS_ERROR;
                    Bundle bundle = new Bundle();
                    bundle.putInt("errorCode", 12);
                    msg.setData(bundle);
                    handler.sendMessage(msg);
                } else {

                    URL url = new URL(downLoadUrl);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setReadTimeout(30000);
                    // Sets 30-second limits on connecting and on each read, so a stalled server
                    // ends in an IOException handled below.
                    conn.setConnectTimeout(30000);

                    is = conn.getInputStream();

                    totalSize = conn.getContentLength();

                    downLoadApkFile = new File(downLoadPath, appName);
                    // An earlier file of the same name is removed before writing starts.
                    if (downLoadApkFile.exists()) {
                        downLoadApkFile.delete();
                    }
                    fos = new FileOutputStream(downLoadApkFile);

                    double count = 0;

                    startTime = System.currentTimeMillis();

                    byte buf[] = new byte[1024];
                    boolean finish = false;
                    do {
                        // read returns -1 at end of stream, which is the only way the loop ends
                        // without an exception.
                        bytes_read = is.read(buf);
                        if (bytes_read != -1) {
                            fos.write(buf, 0, bytes_read);
                            count += bytes_read;
                            loadedFileSize = (int) count;
                            handler.sendEmptyMessage(PROGRESS_UPDATE);//更新进度
                            endTime = System.currentTimeMillis();
                        } else {
                            handler.sendEmptyMessage(PROGRESS_COMPLETE);//下载完成
                            fos.flush();
                            finish = true;//跳出循环
                        }
                    } while (!finish);
                }
            } catch (IOException e) {
                e.printStackTrace();
                long availableDeviceBytes;
                if (downLoadApkFile == null) {
                    availableDeviceBytes = Long.MAX_VALUE;
                } else {
                    availableDeviceBytes = getAvailableBytes(getFilesystemRoot(downLoadApkFile.getAbsolutePath()));
                }

                Message msg = new Message();
                msg.what = PROGRESS_ERROR;
                Bundle bundle = new Bundle();
                // 和剩余空间做对比
                if (availableDeviceBytes < bytes_read) {
                    //存储空间不足
                    bundle.putInt("errorCode", 10);
                    msg.setData(bundle);
                    handler.sendMessage(msg);
                } else {
                    //下载异常
                    bundle.putInt("errorCode", 11);
                    msg.setData(bundle);
                    handler.sendMessage(msg);
                }

                // Get the current stack trace from where we caught the exception
                try {
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    e.printStackTrace(new PrintStream(bos));
                    HashMap<String, String> tags = new HashMap<String, String>();
                    if (downLoadApkFile != null) {
                        tags.put("file", downLoadApkFile.getAbsolutePath());
                    }
                    tags.put("exception", bos.toString());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();

                Message msg = new Message();
                msg.what = PROGRESS_ERROR;
                Bundle bundle = new Bundle();
                bundle.putInt("errorCode", -1);
                msg.setData(bundle);
                handler.sendMessage(msg);

                // Get the current stack trace from where we caught the exception
                try {
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    e.printStackTrace(new PrintStream(bos));
                    HashMap<String, String> tags = new HashMap<String, String>();
                    if (downLoadApkFile != null) {
                        tags.put("file", downLoadApkFile.getAbsolutePath());
                    }
                    tags.put("exception", bos.toString());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } finally {
                // Closes both streams whether or not the download succeeded; a failing close is
                // only printed.
                try {
                    if (is != null) {
                        is.close();
                    }

                    if (fos != null) {
                        fos.close();
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
