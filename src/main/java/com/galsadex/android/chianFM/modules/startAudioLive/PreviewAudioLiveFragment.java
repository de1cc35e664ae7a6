/*
 * Sets up an audio live broadcast: the host picks a cover, enters a title, chooses categories and
 * optionally location and sharing, then starts the broadcast. A cover comes from the camera or
 * album, passes through ClipImageActivity and is uploaded by SetHead, which sets coverUrl. The
 * start button requires coverUrl, a title and catagoryFlagStr, then calls GetNetDate, which posts
 * the start request and keeps the response in ColumnBean. With no share type the live screen opens
 * at once; otherwise GetShareInfo runs first, and the launch comes from its failure paths or from
 * event 7004. Network callbacks post message codes to the handler, which locks the start button,
 * re-enables it or finishes the host activity.
 */
package com.galsadex.android.chianFM.modules.startAudioLive;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.api.LiveApi;
import com.galsadex.android.chianFM.api.MediaUrls;
import com.galsadex.android.chianFM.bean.ColumnEntity;
import com.galsadex.android.chianFM.bean.StartLiveDataBean;
import com.galsadex.android.chianFM.bean.StartLiveDataColumnBean;
import com.galsadex.android.chianFM.bean.UserEntity;
import com.galsadex.android.chianFM.bean.VideoAudioUserLiveCategoryList;
import com.galsadex.android.chianFM.bean.Live.LiveAudioUploadBean;
import com.galsadex.android.chianFM.bean.eventbus.AllEventBean;
import com.galsadex.android.chianFM.bean.eventbus.CodeBean;
import com.galsadex.android.chianFM.bean.share.ShareBean;
import com.galsadex.android.chianFM.bean.share.ShareEntity;
import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.modules.personalCenter.LiveCategoryActivity;
import com.galsadex.android.chianFM.modules.widget.ShareButtonLayout;
import com.galsadex.android.chianFM.ui.popup.TwoChoicePopup;
import com.galsadex.android.chianFM.ui.activty.live.PreviewLiveActivity;
import com.galsadex.android.chianFM.ui.base.BaseFragment;
import com.galsadex.android.chianFM.ui.dialog.LoadingDialog;
import com.galsadex.android.chianFM.ui.myview.changehead.ClipImageActivity;
import com.galsadex.android.chianFM.util.follow2.UserSession;
import com.galsadex.android.chianFM.util.share.ShareHelper;
import com.galsadex.android.chianFM.util.http.HttpManager;
import com.galsadex.android.chianFM.util.http.JsonUtil;
import com.galsadex.android.chianFM.util.publics.LocationPrefs;
import com.galsadex.android.chianFM.util.publics.ClickUtil;
import com.galsadex.android.chianFM.util.publics.KeyboardUtil;
import com.galsadex.android.chianFM.util.publics.LogUtil;
import com.galsadex.android.chianFM.util.publics.EncodeUtil;
import com.galsadex.android.chianFM.util.publics.ToastUtil;
import com.galsadex.android.chianFM.util.publics.image.ImageLoader;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 音频直播
 */
public class PreviewAudioLiveFragment extends BaseFragment {
    /**
     * Location toggle label; its state is kept in IsGps, which starts true, flips on each tap and
     * is read by GetNetDate to decide isAllowLocation.
     */
    @ViewInject(R.id.readylive_gps)
    private TextView readylive_gps;
    private boolean IsGps = true;
    @ViewInject(R.id.share_button)
    private ShareButtonLayout share_button;
    @ViewInject(R.id.room_title)
    EditText room_title;
    @ViewInject(R.id.title)
    private TextView title;
    boolean type;
    @ViewInject(R.id.readylive_re)
    View activity_ready_live;
    /**
     * Handler message codes: 1001 locks the start button while a start request is outstanding,
     * 1002 finishes the host, 1003 toasts and unlocks, 1004 unlocks silently.
     */
    private static final int CreatingRoom = 1001;
    private static final int CreatRoomSuccess = 1002;
    private static final int CreatRoomFild = 1003;
    private static final int CreatRoomOtherFild = 1004;
    @ViewInject(R.id.readylive_startbt)
    Button start_live;
    /**
     * Filled from a successful start response and later passed to PushAudioLiveActivity by the
     * share callbacks or event 7004, so those paths rely on it being set first.
     */
    StartLiveDataColumnBean ColumnBean;
    @ViewInject(R.id.cover_image)
    SimpleDraweeView cover_image;
    /**
     * Stays null until a cover upload returns code 0; the start button refuses to proceed while it
     * is null.
     */
    String coverUrl;
    LoadingDialog dialog;

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment, so
     * HTTP callbacks change button state and finish the activity through it rather than directly.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case CreatingRoom:
                    // Locking clicks keeps a second tap from sending another start request before
                    // the first one answers.
                    start_live.setClickable(false);
                    break;
                // Finishes the host activity once the live screen has been started.
                case CreatRoomSuccess:

                    //直接进入房间
                    getActivity().finish();
                    break;
                // Shows the failure toast and re-enables the start button.
                case CreatRoomFild:
                    ToastUtil.showToast(getActivity(), "直播失败，请稍后再试");
                    start_live.setClickable(true);
                    break;
                // Unlocks without a toast; it is used when the chatroom address is missing (a
                // toast was already shown) or the server answered Forbidden.
                case CreatRoomOtherFild:
                    start_live.setClickable(true);
                    break;
            }
        }
    };

    /**
     * Held as a field so itemsOnClick can dismiss the popup before launching the camera or album.
     */
    TwoChoicePopup menuWindow;
    /**
     * Read from share_button when start is tapped; 0 launches the live screen right after
     * creation, any other value routes through GetShareInfo first.
     */
    int SHARETYPE = 0;
    // 请求码
    private final int START_ALBUM_REQUESTCODE = 9;
    /**
     * Camera and album results both lead to a crop, and only a crop returning RESULT_OK leads to
     * an upload.
     */
    private final int CROP_RESULT_CODE = 7;
    private final int CAMERA_WITH_DATA = 8;

    @OnClick({R.id.bt_back, R.id.audio_manage_live_categgory, R.id.readylive_startbt, R.id.cover_image, R.id.readylive_gps})
    public void onClick(View v) {
        // Rapid repeated taps are dropped, which also keeps the start validation from running
        // twice.
        if (ClickUtil.isDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.audio_manage_live_categgory:
                Intent intent = new Intent(getActivity(), LiveCategoryActivity.class);
                intent.putExtra("audioORvedio", true);
                startActivity(intent);
                break;
            case R.id.bt_back:
                KeyboardUtil.hideSoftInput(room_title, getActivity());
                getActivity().finish();
                break;
            case R.id.cover_image:
                KeyboardUtil.hideSoftInput(room_title, getActivity());
                menuWindow = new TwoChoicePopup(getActivity(), "拍照", "相册", itemsOnClick);
                menuWindow.showAtLocation(getView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.readylive_gps:
                // The label shows the state after the flip: tapping while IsGps is true shows
                // closed and sets IsGps to false.
                if (IsGps) {
                    readylive_gps.setText(" 已关闭");
                } else {
                    readylive_gps.setText(" 已开定位");
                }
                IsGps = !IsGps;
                break;
            case R.id.readylive_startbt:
                KeyboardUtil.hideSoftInput(room_title, getActivity());
                // Trims and removes every plain space, so "  my room " becomes "myroom", and a
                // title of only spaces becomes empty and is rejected below.
                String title = room_title.getText().toString().trim().replaceAll(" ", "");
                // Checks run in order cover, title, category; the first failure toasts and returns
                // before the loading dialog is shown.
                if (coverUrl == null) {
                    ToastUtil.showToast(getActivity(), "请上传直播封面");
                    return;
                }
                if (title.equals("")) {
                    ToastUtil.showToast(getActivity(), "请输入标题");
                    return;
                }
                if (catagoryFlagStr == null || catagoryFlagStr.equals("")) {

                    ToastUtil.showToast(getActivity(), "请选择分类");
                    return;
                }
                dialog.setMessage("加载数据中...");
                dialog.show();
                SHARETYPE = share_button.getShareType();
                // The title is Base64-encoded before sending, and the request is sent only when
                // PreviewAudioLiveActivity.liveType is true.
                if (PreviewAudioLiveActivity.liveType) {
                    String name = EncodeUtil.base64Encode(title);
                    GetNetDate(name);
                }
                break;
            default:
                break;
        }
    }

    /**
     * audioFlag holds the slash-joined category names shown to the user; catagoryFlagStr holds the
     * comma-joined category ids sent to the server.
     */
    String audioFlag = "";
    String catagoryFlagStr = "";

    @ViewInject(R.id.audio_category_flag)
    private TextView audio_category_flag;

    /**
     * Rebuilds both category strings from the session user's audio category list; catagoryFlagStr
     * must be empty on entry, because each id is appended to its current value. With ids 3 and 5
     * and names A and B, the loop builds ",3,5" and "/A/B", which become "3,5" and "A/B". With no
     * user logged in nothing changes.
     */
    public void initCateFlag() {
        UserEntity userEntity = UserSession.getInstance().getUser(AppConfig.deviceId);
        if (userEntity != null) {
            List<VideoAudioUserLiveCategoryList> anchorList = userEntity.getAudioUserLiveCategoryList();
            if (anchorList != null && anchorList.size() > 0) {
                int size = anchorList.size();
                StringBuffer flagBuffer = new StringBuffer();
                for (int i = 0; i < size; i++) {
                    catagoryFlagStr = catagoryFlagStr + "," + anchorList.get(i).getChildrenCategory();
                    flagBuffer.append("/").append(anchorList.get(i).getChildrenCategoryName());
                }
                if (flagBuffer.length() > 0) {
                    audioFlag = flagBuffer.substring(1);
                }
                if (audioFlag.length() > 0) {
                    audio_category_flag.setText(audioFlag);
                }
                // Drops the leading comma the loop added before the first id.
                catagoryFlagStr = catagoryFlagStr.substring(1);
            } else {
                // An empty list clears the ids, so start fails the category check until one is
                // chosen.
                catagoryFlagStr = "";
                audio_category_flag.setText("请选择分类");
            }
        }
    }

    @Override
    protected void getSaveData(Bundle savedInstanceState) {

    }

    @Override
    protected View setConentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_ready_live, null);
    }

    /**
     * Views are injected before use, and EventBus registration here is what lets the
     * onEventMainThread methods receive category and share events.
     */
    @Override
    protected void findViews(View view) {
        ViewUtils.inject(this, view);
        // 注册事件分发
        EventBus.getDefault().register(this);
        activity_ready_live.setBackgroundResource(R.mipmap.audio_pre_bg);
        // Share and location controls appear only when PreviewLiveActivity.liveTypeEnabled is
        // true.
        if (PreviewLiveActivity.liveTypeEnabled) {
            share_button.setVisibility(View.VISIBLE);
            readylive_gps.setVisibility(View.VISIBLE);
        } else {
            share_button.setVisibility(View.GONE);
            readylive_gps.setVisibility(View.GONE);
        }
        // Tapping the background hides the keyboard opened by the title field.
        activity_ready_live.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                KeyboardUtil.hideSoftInput(room_title, getActivity());
            }
        });
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic() {
        title.setText("音频直播");
        initCateFlag();
        // The start click uses this dialog, so it must exist before the user can tap start.
        dialog = new LoadingDialog(getContext());
    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * The camera writes its photo to AppConfig.headImagePath; the result handler then looks for
     * that file instead of checking the result code.
     */
    final void startCapture() {
        // 激活相机
        Intent cameraintent = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);
        // 指定调用相机拍照后照片的储存路径
        cameraintent.putExtra(MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(new File(AppConfig.headImagePath)));
        // 启动相机
        startActivityForResult(cameraintent, CAMERA_WITH_DATA);

    }

    /**
     * Opens a picker over external-storage images; the chosen URI comes back under
     * START_ALBUM_REQUESTCODE.
     */
    final void startAlbum() {
        Intent intent = new Intent("android.intent.action.PICK", null);
        intent.setDataAndType(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "image/*");
        startActivityForResult(intent, START_ALBUM_REQUESTCODE);

    }

    /**
     * The first popup button starts the camera and the second the album, matching the order of the
     * labels given to TwoChoicePopup.
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        public void onClick(View v) {
            menuWindow.dismiss();

            switch (v.getId()) {
                case R.id.btn_select_first:
                    startCapture();
                    break;
                case R.id.btn_select_second:
                    startAlbum();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The parameter shadows the room_title field and carries the Base64 title. Sends the start
     * request and, through its callback, either launches the live screen, goes to sharing or
     * unlocks the start button.
     */
    public void GetNetDate(String room_title) {
        handler.sendEmptyMessage(CreatingRoom);
        // A failed fix reads as -1000 (LocationPrefs), and the live then starts without location.
        double longitude = LocationPrefs.getLongitude();
        double latitude = LocationPrefs.getLatitude();
        // isAllowLocation为0则不允许定位，为1则允许定位
        int isAllowLocation;
        // Location is sent only if the toggle is on and a fix exists: 116.4/39.9 gives 1,
        // longitude -1000 gives 0, and 0/0 gives 0 because it is treated as no fix.
        if (IsGps && longitude != -1000 && (longitude != 0 || latitude != 0)) {
            isAllowLocation = 1;
        } else {
            isAllowLocation = 0;
        }
        // The same values go both into the URL and into the form body.
        final String url = LiveApi.getAudioStartLiveUrl(coverUrl, catagoryFlagStr,
                AppConfig.deviceSerial, room_title, isAllowLocation, longitude, latitude, AppConfig.defaultUserId);

        Map<String, Object> params = new HashMap<>();
        params.put("audioChildrenCategorys", catagoryFlagStr);
        params.put("image", coverUrl);
        params.put("captcha", AppConfig.deviceSerial);
        params.put("name", room_title);
        params.put("isAllowLocation", isAllowLocation);
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        params.put("name", room_title);
        params.put("msisdn", AppConfig.defaultUserId);

        HttpManager.postForm(url, params, new HttpManager.Callback() {
            @Override
            public void onSuccess(String content) {
                LogUtil.error(content);
                dialog.dismiss();
                StartLiveDataBean bean = JsonUtil.fromJson(content, StartLiveDataBean.class);
                // Code 0 means the room was created; a room with no chatroom address cannot be
                // joined, so it counts as a failure and the button is unlocked.
                if (bean.getCode() == 0) {
                    ColumnBean = bean.getData();
                    type = true;
                    ColumnEntity cl = ColumnBean.getColumn();
                    if (cl.getChatroomAddr() == null || "".equalsIgnoreCase(cl.getChatroomAddr())) {
                        ToastUtil.showToast(getActivity(), "进入聊天室失败，请稍后再试");
                        handler.sendEmptyMessage(CreatRoomOtherFild);
                        return;
                    } else {
                        // The loading dialog is shown again while share info loads; the live
                        // screen is launched later, not here.
                        if (SHARETYPE != 0) {
                            dialog.setMessage("加载数据中...");
                            dialog.show();
                            GetShareInfo(cl.getFmid());
                        } else {
                            startLiveActivity(ColumnBean);
                            handler.sendEmptyMessage(CreatRoomSuccess);
                        }
                    }

                } else {
                    handler.sendEmptyMessage(CreatRoomFild);
                }

            }

            @Override
            public void onError(String ex) {
                super.onError(ex);
                dialog.dismiss();
                // A Forbidden error unlocks silently; any other error goes through the failure
                // toast.
                if (!"Forbidden".equalsIgnoreCase(ex)) {
                    handler.sendEmptyMessage(CreatRoomFild);
                } else {
                    handler.sendEmptyMessage(CreatRoomOtherFild);
                }
            }
        });
    }

    /**
     * Integer.parseInt throws if AppConfig.deviceId is not numeric. When share data loads, the
     * live screen is not launched here, and any error or non-zero code launches it directly so the
     * broadcast still starts.
     */
    final void GetShareInfo(int liveId) {
        String url = LiveApi.shareLive(Integer.parseInt(AppConfig.deviceId), liveId);
        HttpManager.get(url, new HttpManager.Callback() {
            @Override
            public void onSuccess(String content) {
                dialog.dismiss();
                ShareBean bean = JsonUtil.fromJson(content, ShareBean.class);
                if (bean.getCode() == 0) {
                    ShareEntity data = bean.getData();
                    ShareHelper shareHelper = new ShareHelper(SHARETYPE, data.getMessage(), data.getTitle(),
                            data.getAvatar(), data.getUrl(), getActivity());
                    // Sharing is attempted only when the helper reports the chosen share type is
                    // available; the launch then waits for event 7004.
                    if (shareHelper.canShare(SHARETYPE)) {
                        shareHelper.share(SHARETYPE);
                    }
                } else {
                    ToastUtil.showToast(getContext(), "无法分享");
                    startLiveActivity(ColumnBean);
                    handler.sendEmptyMessage(CreatRoomSuccess);
                }
            }

            @Override
            public void onError(String ex) {
                super.onError(ex);
                dialog.dismiss();
                startLiveActivity(ColumnBean);
                handler.sendEmptyMessage(CreatRoomSuccess);
            }
        });
    }

    /**
     * Code 201002 clears the ids before rebuilding them, since initCateFlag appends to the current
     * value.
     */
    public void onEventMainThread(CodeBean event) {
        switch (event.getCode()) {
            case 201002:
                catagoryFlagStr = "";
                initCateFlag();
                break;
            default:
                break;
        }
    }

    /**
     * Code 7004 launches the live screen with the stored ColumnBean and finishes the host,
     * completing the share path.
     */
    public void onEventMainThread(AllEventBean bean) {
        switch (bean.getCode()) {
            case 7004:
                startLiveActivity(ColumnBean);
                handler.sendEmptyMessage(CreatRoomSuccess);
                break;
            default:
                break;
        }

    }

    /**
     * The parameter shadows the field; the response data goes to PushAudioLiveActivity as
     * "live_entity" along with type true.
     */
    final void startLiveActivity(StartLiveDataColumnBean ColumnBean) {
        Intent intent = new Intent(getActivity(), PushAudioLiveActivity.class);
        intent.putExtra("live_entity", ColumnBean);
        intent.putExtra("type", true);
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case CAMERA_WITH_DATA:
                // 照相机程序返回的,再次调用图片剪辑程序去修剪图片
                if (new File(AppConfig.headImagePath).exists()) {
                    startCropImageActivity(AppConfig.headImagePath);
                }
                break;
            case START_ALBUM_REQUESTCODE:

                // A cancelled album pick returns null data, so nothing is cropped.
                if (data != null) {
                    startCropImageActivity(getFilePath(data.getData()));
                }
                break;
            // A cancelled crop uploads nothing. SetHead does nothing when no file exists at
            // headImagePath.
            case CROP_RESULT_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    SetHead();
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 启动图片剪辑程序
     */
    private void startCropImageActivity(String path) {
        ClipImageActivity.startForResult(getActivity(), path,
                CROP_RESULT_CODE);
    }

    /**
     * A file-scheme URI gives its path directly, and any other scheme is resolved through the
     * content resolver; a FileNotFoundException leaves the result null.
     */
    public String getFilePath(Uri uri) {
        String temp_filepath = null;
        try {
            if (uri.getScheme().equals("file")) {
                temp_filepath = uri.getPath();
            } else {
                temp_filepath = getFilePathByUri(uri);
            }
        } catch (FileNotFoundException fe) {
        }
        return temp_filepath;
    }

    // 通过Uri去获取不同的文件
    private String getFilePathByUri(Uri uri) throws FileNotFoundException {
        String path = null;
        // 以下是关键，主要是指定Uri对应的文件
        ContentResolver resolver = getActivity().getContentResolver();
        Cursor cursor = resolver.query(uri, null, null, null, null);
        try {
            cursor.moveToFirst();
            // Takes the data column of the first row as the path.
            path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
        } finally {
            cursor.close();
        }
        return path;
    }

    /**
     * Uploads the file at headImagePath as the cover. When the upload returns code 0 it stores the
     * returned URL in coverUrl, shows it and deletes the local file, so a later camera capture
     * that writes nothing finds no file and does not crop this image again.
     */
    public void SetHead() {
        String url = MediaUrls.uploadAudioUrl;
        final File file = new File(AppConfig.headImagePath);
        if (file.exists()) {
            final LoadingDialog uploadDialog = new LoadingDialog(getActivity());
            uploadDialog.setMessage("正在上传...");
            uploadDialog.show();
            //上传封面
            HttpManager.sendImage(url, new HttpManager.Callback() {
                @Override
                public void onSuccess(String content) {
                    uploadDialog.dismiss();
                    LogUtil.error(content);
                    LiveAudioUploadBean bean = JsonUtil.fromJson(content, LiveAudioUploadBean.class);
                    // Any other code shows no message and leaves coverUrl and the local file as
                    // they were.
                    if (bean.getCode() == 0) {
                        ToastUtil.showToast(getActivity(), "封面上传成功");
                        coverUrl = bean.getData();
                        ImageLoader.loadUrl(coverUrl, cover_image);
                        cover_image.postInvalidate();
                        file.delete();
                    }
                }

                @Override
                public void onError(String ex) {
                    uploadDialog.dismiss();
                    super.onError(ex);
                    // A network error keeps the previous coverUrl, so an earlier uploaded cover
                    // still counts for start.
                    ToastUtil.showToast(getActivity(), "修改失败");
                }
            }, file);
        }
    }
}
