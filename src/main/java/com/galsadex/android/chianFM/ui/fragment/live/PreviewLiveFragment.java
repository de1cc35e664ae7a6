/*
 * Lets a user prepare and start a live broadcast: pick a cover photo by camera or album, crop and
 * upload it, type a title, and use the categories stored on the current user. A cover tap opens a
 * two-choice popup; the chosen source returns through onActivityResult to ClipImageActivity, and a
 * successful crop makes SetHead upload the file and store coverUrl. The start button checks cover,
 * title and categories, then sends either the phone-live request or the program-live request,
 * chosen by PreviewLiveActivity.liveTypeEnabled. Both requests report progress through handler
 * messages that disable or re-enable the start button or finish the host activity once
 * PushLiveActivity is launched. When a share type is chosen, the phone path shares first and
 * launches the push screen later, on a share failure or on AllEventBean code 7004. CodeBean code
 * 201002 reloads the categories.
 */
package com.galsadex.android.chianFM.ui.fragment.live;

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
import com.galsadex.android.chianFM.bean.eventbus.AllEventBean;
import com.galsadex.android.chianFM.bean.eventbus.CodeBean;
import com.galsadex.android.chianFM.bean.Live.LiveAudioUploadBean;
import com.galsadex.android.chianFM.bean.Live.StartDianTaiLiveDataBean;
import com.galsadex.android.chianFM.bean.Live.StartDianTaiLiveDetailBean;
import com.galsadex.android.chianFM.bean.Live.StartDianTaiLiveDetailDataBean;
import com.galsadex.android.chianFM.bean.share.ShareBean;
import com.galsadex.android.chianFM.bean.share.ShareEntity;
import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.modules.personalCenter.LiveCategoryActivity;
import com.galsadex.android.chianFM.modules.widget.ShareButtonLayout;
import com.galsadex.android.chianFM.ui.popup.TwoChoicePopup;
import com.galsadex.android.chianFM.ui.activty.live.PreviewLiveActivity;
import com.galsadex.android.chianFM.ui.activty.live.PushLiveActivity;
import com.galsadex.android.chianFM.ui.base.BaseFragment;
import com.galsadex.android.chianFM.ui.dialog.LoadingDialog;
import com.galsadex.android.chianFM.ui.myview.changehead.ClipImageActivity;
import com.galsadex.android.chianFM.util.publics.LocationPrefs;
import com.galsadex.android.chianFM.util.follow2.UserSession;
import com.galsadex.android.chianFM.util.share.ShareHelper;
import com.galsadex.android.chianFM.util.http.HttpManager;
import com.galsadex.android.chianFM.util.http.JsonUtil;
import com.galsadex.android.chianFM.util.publics.ClickThrottle;
import com.galsadex.android.chianFM.util.publics.LogUtils;
import com.galsadex.android.chianFM.util.publics.SoftInputUtils;
import com.galsadex.android.chianFM.util.publics.StringUtils2;
import com.galsadex.android.chianFM.util.publics.ToastUtils;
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

public class PreviewLiveFragment extends BaseFragment {

    /**
     * Shows the uploaded cover through ImageLoader; tapping it opens the camera/album popup.
     */
    @ViewInject(R.id.cover_image)
    SimpleDraweeView cover_image;

    /**
     * Shows the slash-joined category names built by initCateFlag, or a prompt when the user has
     * none.
     */
    @ViewInject(R.id.audio_category_flag)
    private TextView video_category_flag;

    @ViewInject(R.id.room_title)
    EditText room_title;

    /**
     * Holds the data part of a successful phone-live start response. It stays null until
     * GetNetDate succeeds, so the share callbacks and the 7004 event can launch PushLiveActivity
     * with it later.
     */
    StartLiveDataColumnBean ColumnBean;

    // 选择是否开启定位
    private boolean IsGps = true;

    @ViewInject(R.id.share_button)
    private ShareButtonLayout share_button;

    @ViewInject(R.id.readylive_re)
    private View readylive_re;

    @ViewInject(R.id.readylive_gps)
    private TextView readylive_gps;

    @ViewInject(R.id.title)
    private TextView title;

    /**
     * Captured from share_button when start is pressed. Zero means no sharing; any other value
     * routes the phone path through GetShareInfo and ShareHelper.
     */
    int SHARETYPE = 0;

    private final int START_ALBUM_REQUESTCODE = 9;
    private final int CROP_RESULT_CODE = 7;
    private final int CAMERA_WITH_DATA = 8;
    /**
     * 确定按钮
     */
    @ViewInject(R.id.readylive_startbt)
    Button start_live;
    /**
     * Null until SetHead receives a successful upload response, and the start button refuses to
     * proceed while it is null.
     */
    String coverUrl;
    /**
     * Display text of the category names, for example "Music/Talk".
     */
    String audioFlag = "";
    /**
     * Comma-joined child category ids sent as audioChildrenCategorys, for example "3,7". Empty or
     * null blocks the start button.
     */
    String catagoryFlagStr = "";
    LoadingDialog dialog;
    TwoChoicePopup menuWindow;

    boolean type;

    /**
     * Handler message codes: 1001 disables start, 1002 finishes the host activity, 1003 shows a
     * failure toast and re-enables start, and 1004 re-enables start without a toast.
     */
    private static final int CreatingRoom = 1001;
    private static final int CreatRoomSuccess = 1002;
    private static final int CreatRoomFild = 1003;
    private static final int CreatRoomOtherFild = 1004;
    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment, so
     * request callbacks post these codes instead of touching the views themselves.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case CreatingRoom:

                    start_live.setClickable(false);

                    break;

                case CreatRoomSuccess:

                    // Sent only after PushLiveActivity has been started, so the push screen
                    // replaces this preview screen.
                    getActivity().finish();

                    break;

                case CreatRoomOtherFild:

                    start_live.setClickable(true);

                    break;

                case CreatRoomFild:

                    ToastUtils.showToast(getActivity(), "直播失败，请稍后再试");

                    start_live.setClickable(true);

                    break;

            }

        }

    };

    @Override
    protected void getSaveData(Bundle args) {
    }

    @Override
    protected View setConentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_ready_live, null);
    }

    @Override
    protected void findViews(View view) {
        // Fills the @ViewInject fields and binds the @OnClick method; every view field is null
        // before this call.
        ViewUtils.inject(this, view);

        // Registers so the two onEventMainThread methods receive CodeBean and AllEventBean events.
        EventBus.getDefault().register(this);

        // 根据直播类型显示分享和定位按钮
        if (PreviewLiveActivity.liveTypeEnabled) {
            share_button.setVisibility(View.VISIBLE);
            readylive_gps.setVisibility(View.VISIBLE);
        } else {
            share_button.setVisibility(View.GONE);
            readylive_gps.setVisibility(View.GONE);
        }


        // Tapping the background area closes the keyboard opened by the title field.
        readylive_re.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                SoftInputUtils.hideSoftInput(room_title, getActivity());
            }
        });


    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic() {

        // 加载分类
        initCateFlag();

        title.setText("视频直播");

        // 加载的dialog
        dialog = new LoadingDialog(getContext());


    }

    @Override
    protected void lazyLoad() {

    }


    @OnClick({R.id.bt_back, R.id.cover_image, R.id.readylive_startbt, R.id.readylive_gps,
            R.id.audio_manage_live_categgory})
    public void onClick(View v) {

        // Drops rapid repeat taps, so one press cannot send two start requests.
        if (ClickThrottle.isDoubleClick()) {
            return;
        }

        switch (v.getId()) {

            // 关闭页面
            case R.id.bt_back:

                SoftInputUtils.hideSoftInput(room_title, getActivity());

                getActivity().finish();

                break;

            // 设置封面
            case R.id.cover_image:

                SoftInputUtils.hideSoftInput(room_title, getActivity());

                menuWindow = new TwoChoicePopup(getActivity(), "拍照", "相册", itemsOnClick);

                menuWindow.showAtLocation(getView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

                break;

            // 发起直播
            case R.id.readylive_startbt:

                SoftInputUtils.hideSoftInput(room_title, getActivity());

                // trim removes the outer whitespace and replaceAll removes every inner space, so "
                // My Show " becomes "MyShow". A title made only of spaces becomes empty and is
                // rejected below.
                String title = room_title.getText().toString().trim().replaceAll(" ", "");

                // Checks run in order (cover, title, category). The first one that fails shows a
                // toast and returns before the loading dialog appears.
                if (coverUrl == null) {

                    ToastUtils.showToast(getActivity(), "请上传直播封面");

                    return;

                }

                if (title.equals("")) {

                    ToastUtils.showToast(getActivity(), "请输入标题");

                    return;

                }

                // 如果没有标签
                if (catagoryFlagStr == null || catagoryFlagStr.equals("")) {

                    ToastUtils.showToast(getActivity(), "请选择分类");

                    return;

                }

                // 发起直播 网络请求
                dialog.setMessage("加载数据中...");
                dialog.show();

                // The share type is read at press time, so later changes to the share buttons do
                // not affect this request.
                SHARETYPE = share_button.getShareType();

                if (PreviewLiveActivity.liveTypeEnabled) {// 手机直播 否则为点台直播

                    // The title is Base64 encoded through StringUtils2 before it reaches the
                    // request.
                    GetNetDate(StringUtils2.base64Encode(title));

                } else {

                    GetDianTaiLiveDate(StringUtils2.base64Encode(title));

                }

                break;

            // 绑定定位开关发按钮
            case R.id.readylive_gps:

                // The label shows the state after the toggle. The first tap, with IsGps true,
                // shows the closed text and sets IsGps to false.
                if (IsGps) {
                    readylive_gps.setText(" 已关闭");
                } else {
                    readylive_gps.setText(" 已开定位");
                }

                IsGps = !IsGps;

                break;
            case R.id.audio_manage_live_categgory:

                // Opens the category manager with audioORvedio set to false.
                Intent manageCategory = new Intent(getActivity(), LiveCategoryActivity.class);

                manageCategory.putExtra("audioORvedio", false);

                startActivity(manageCategory);

                break;
        }
    }

    // 初始化分类
    public void initCateFlag() {

        // The user is looked up by AppConfig.deviceId. A null user leaves both fields and the
        // label unchanged.
        UserEntity user = UserSession.getInstance().getUser(AppConfig.deviceId);

        if (user != null) {

            List<VideoAudioUserLiveCategoryList> videoUserLiveCategoryList = user.getVideoUserLiveCategoryList();

            int size = -1;

            // size is assigned inside the condition, so the loop below reuses the count.
            if (videoUserLiveCategoryList != null
                    && (size = videoUserLiveCategoryList.size()) > 0) {

                StringBuffer mList = new StringBuffer();

                catagoryFlagStr = "";

                for (int i = 0; i < size; i++) {

                    // Each id gets a leading comma and each name a leading slash. Ids 3 and 7
                    // named Music and Talk give ",3,7" and "/Music/Talk" before the first
                    // character is stripped.
                    catagoryFlagStr += "," + videoUserLiveCategoryList.get(i).getChildrenCategory();

                    mList.append("/").append(videoUserLiveCategoryList.get(i).getChildrenCategoryName());

                }

                if (mList.length() > 0) {
                    audioFlag = mList.substring(1);
                }

                // The label changes only when the joined names are not empty; otherwise the
                // previous label text stays.
                if (audioFlag.length() > 0) {
                    video_category_flag.setText(audioFlag);
                }

                // Removes the leading comma. This is safe because the list has at least one entry
                // here, so the string starts with ",".
                catagoryFlagStr = catagoryFlagStr.substring(1);

            } else {

                catagoryFlagStr = "";
                audioFlag = "";

                video_category_flag.setText("请选择分类");

            }

        }

    }

    // 网路请求
    public void GetNetDate(String titles) {

        // Disables start before the request so a second request cannot begin while this one is
        // pending.
        handler.sendEmptyMessage(CreatingRoom);

        double lon = LocationPrefs.getLongitude();
        double lat = LocationPrefs.getLatitude();

        // Location is reported as allowed only when the switch is on and at least one stored
        // coordinate is nonzero. A missing key reads as "0", so an unset location sends 0 even
        // with the switch on. A failed fix reads as -1000 (LocationPrefs) and is not reported.
        int isGps = (IsGps && lon != -1000 && (lon != 0.0 || lat != 0.0)) ? 1 : 0;

        // The URL is built from the same values that go into the form parameters below.
        String url = LiveApi.getVideoStartLiveUrl(coverUrl, catagoryFlagStr, AppConfig.deviceSerial, titles,
                isGps, lon, lat, AppConfig.defaultUserId);

        Map<String, Object> params = new HashMap<>();
        params.put("audioChildrenCategorys", catagoryFlagStr);
        params.put("image", coverUrl);
        params.put("captcha", AppConfig.deviceSerial);
        params.put("name", titles);
        params.put("isAllowLocation", isGps);
        params.put("longitude", lon);
        params.put("latitude", lat);
        params.put("name", titles);
        params.put("msisdn", AppConfig.defaultUserId);

        HttpManager.postForm(url, params, new HttpManager.Callback() {
            @Override
            public void onSuccess(String json) {
                LogUtils.error(json);
                // The dialog is closed first and shown again only if the share request follows.
                dialog.dismiss();
                StartLiveDataBean t = JsonUtil.fromJson(json, StartLiveDataBean.class);

                // Code 0 means the room was created; any other code shows the generic failure
                // toast through 1003.
                if (t.getCode() == 0) {

                    // Saved in the field because the share callbacks and the 7004 event launch the
                    // push screen after this callback has returned.
                    ColumnBean = t.getData();
                    type = true;

                    ColumnEntity column = ColumnBean.getColumn();

                    // A room without a chatroom address is treated as a failure: a toast is shown
                    // and start is re-enabled, but nothing is launched.
                    if (column.getChatroomAddr() != null && !"".equalsIgnoreCase(column.getChatroomAddr())) {

                        // 判断是否分享
                        if (SHARETYPE != 0) {

                            dialog.setMessage("加载数据中...");
                            dialog.show();

                            GetShareInfo(column.getFmid());

                        } else {

                            startLiveActivity(ColumnBean);

                            handler.sendEmptyMessage(CreatRoomSuccess);

                        }

                    } else {

                        ToastUtils.showToast(getActivity(), "进入聊天室失败，请稍后再试");

                        handler.sendEmptyMessage(CreatRoomOtherFild);

                    }

                } else {

                    handler.sendEmptyMessage(CreatRoomFild);

                }

            }

            @Override
            public void onError(String ex) {
                super.onError(ex);
                dialog.dismiss();

                // A "Forbidden" error only re-enables start; any other error also shows the
                // failure toast.
                if (!"Forbidden".equalsIgnoreCase(ex)) {
                    handler.sendEmptyMessage(CreatRoomFild);
                } else {
                    handler.sendEmptyMessage(CreatRoomOtherFild);
                }
            }

        });

    }

    final void GetShareInfo(int fmid) {

        // Integer.parseInt throws NumberFormatException if AppConfig.deviceId is not a decimal
        // integer.
        String shareLiveUrl = LiveApi.shareLive(Integer.parseInt(AppConfig.deviceId), fmid);

        HttpManager.get(shareLiveUrl, new HttpManager.Callback() {
            @Override
            public void onSuccess(String json) {
                dialog.dismiss();
                ShareBean shareBean = JsonUtil.fromJson(json, ShareBean.class);
                if (shareBean.getCode() == 0) {

                    ShareEntity entity = shareBean.getData();


                    // Builds the share from the server's message, title, avatar and url for the
                    // chosen platform type.
                    ShareHelper shareHelper = new ShareHelper(SHARETYPE,

                            entity.getMessage(), entity.getTitle(), entity.getAvatar(), entity.getUrl(), getActivity());

                    // On this path PushLiveActivity is launched by the AllEventBean 7004 handler,
                    // not by this callback.
                    if (shareHelper.canShare(SHARETYPE)) {

                        shareHelper.share(SHARETYPE);

                    }

                } else {
                    // When the server will not supply share data, the live still starts without
                    // sharing.
                    ToastUtils.showToast(getContext(), "无法分享");
                    startLiveActivity(ColumnBean);
                    handler.sendEmptyMessage(CreatRoomSuccess);
                }
            }

            @Override
            public void onError(String ex) {
                super.onError(ex);
                dialog.dismiss();

                // A failed share request also falls back to starting the live without sharing.
                startLiveActivity(ColumnBean);

                handler.sendEmptyMessage(CreatRoomSuccess);

            }
        });


    }

    /**
     * 为弹出窗口实现监听类
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        public void onClick(View v) {
            // The popup is closed before either source opens. The first button starts the camera
            // and the second the album.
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

    final void startCapture() {
        Intent imageCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes the full image to headImagePath, so onActivityResult checks that file
        // rather than the returned intent.
        imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(new File(AppConfig.headImagePath)));
        startActivityForResult(imageCaptureIntent, CAMERA_WITH_DATA);
    }

    final void startAlbum() {
        // Picks an image from external storage; the result arrives with request code 9.
        Intent startAlbumIntent = new Intent(Intent.ACTION_PICK, null);
        startAlbumIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(startAlbumIntent, START_ALBUM_REQUESTCODE);
    }

    public void onEventMainThread(CodeBean event) {

        switch (event.getCode()) {

            // Code 201002 rebuilds the category ids and label from the stored user.
            case 201002:

                // 加载分类
                initCateFlag();

                break;

        }


    }

    public void onEventMainThread(AllEventBean event) {
        switch (event.getCode()) {
            // Code 7004 launches the push screen with the saved ColumnBean and then finishes this
            // screen.
            case 7004:

                startLiveActivity(ColumnBean);

                handler.sendEmptyMessage(CreatRoomSuccess);

                break;

        }

    }

    final void startLiveActivity(StartLiveDataColumnBean entity) {

        Intent intent = new Intent(getActivity(), PushLiveActivity.class);
        intent.putExtra("live_entity", entity);
        // true marks phone live; the program-live path passes false for the same extra.
        intent.putExtra("type", true);
        startActivity(intent);
    }


    // ======================直播点台使用的=============================


    public void GetDianTaiLiveDate(String titles) {

        handler.sendEmptyMessage(CreatingRoom);

        // The request carries only programId, taken from AppConfig.startCount.
        String url = LiveApi.getProgramStartLiveUrl(AppConfig.startCount);

        Map<String, Object> params = new HashMap<>();
        params.put("programId", AppConfig.startCount);

        HttpManager.postForm(url, params, new HttpManager.Callback() {
            @Override
            public void onSuccess(String json) {
                dialog.dismiss();
                StartDianTaiLiveDataBean t = JsonUtil.fromJson(json, StartDianTaiLiveDataBean.class);
                if (t.getCode() == 0) {

                    Intent intent = new Intent(getActivity(), PushLiveActivity.class);

                    StartDianTaiLiveDetailBean programBean = t.getData();

                    StartDianTaiLiveDetailDataBean detailDataBean = programBean.getProgramList();


                    // As in the phone path, a missing chatroom address re-enables start without
                    // launching anything.
                    if (detailDataBean.getChatroomAddr() == null || "".equalsIgnoreCase(detailDataBean.getChatroomAddr())) {

                        ToastUtils.showToast(getActivity(), "进入聊天室失败，请稍后再试");

                        handler.sendEmptyMessage(CreatRoomOtherFild);

                    } else {

                        // Copies the program details into the same StartLiveDataColumnBean shape
                        // the phone path sends, using the video publish address as the video
                        // address.
                        StartLiveDataColumnBean mmBean = new StartLiveDataColumnBean();
                        ColumnEntity ColumnEntity = new ColumnEntity();

                        ColumnEntity.setVideoAddr(detailDataBean.getVideoPublishAddr());
                        ColumnEntity.setChatroomAddr(detailDataBean.getChatroomAddr());
                        ColumnEntity.setFmid(detailDataBean.getFmid());
                        ColumnEntity.setAnchorId(detailDataBean.getAnchorId());
                        mmBean.setColumn(ColumnEntity);
                        mmBean.setUser(programBean.getUser());

                        intent.putExtra("live_entity", mmBean);
                        intent.putExtra("type", false);

                        startActivity(intent);

                        handler.sendEmptyMessage(CreatRoomSuccess);

                    }
                } else {

                    handler.sendEmptyMessage(CreatRoomFild);
                }
            }


            @Override
            public void onError(String ex) {
                super.onError(ex);
                dialog.dismiss();

                if (!"Forbidden".equalsIgnoreCase(ex)) {
                    handler.sendEmptyMessage(CreatRoomFild);
                } else {
                    handler.sendEmptyMessage(CreatRoomOtherFild);
                }

            }

        });

    }

    /**
     * Request codes: 9 is the album, 8 is the camera and 7 is the crop. resultCode is checked only
     * for the crop, so a cancelled crop uploads nothing; the upload also needs the file at
     * headImagePath to exist.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {

            case START_ALBUM_REQUESTCODE:

                // data is null when nothing was picked, and then the crop is skipped.
                if (data != null) {
                    // filePath may be null if the lookup fails, and it is passed to the crop step
                    // as is.
                    String filePath = getFilePath(data.getData());
                    startCropImageActivity(filePath);
                }

                break;

            case CAMERA_WITH_DATA:

                // The camera result is judged by whether the output file exists, not by
                // resultCode.
                if (new File(AppConfig.headImagePath).exists()) {
                    startCropImageActivity(AppConfig.headImagePath);
                }

                break;

            case CROP_RESULT_CODE:

                if (resultCode == Activity.RESULT_OK) {
                    SetHead();
                }

                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    private void startCropImageActivity(String path) {
        // Started through the host activity with request code 7; a RESULT_OK result leads to
        // SetHead.
        ClipImageActivity.startForResult(getActivity(), path, CROP_RESULT_CODE);
    }

    public String getFilePath(Uri uri) {
        String mPath = null;
        try {
            // A file URI gives its path directly; any other scheme is resolved through a
            // MediaStore query.
            if (uri.getScheme().equals("file")) {
                mPath = uri.getPath();
            } else {
                mPath = getFilePathByUri(uri);
            }
        } catch (FileNotFoundException e) {
        }
        return mPath;
    }

    private String getFilePathByUri(Uri uri) throws FileNotFoundException {
        ContentResolver cr = getActivity().getContentResolver();

        // The projection holds only the DATA column, so its index is 0.
        Cursor cursor = cr.query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);

        try {
            cursor.moveToFirst();

            // Reads the file path column of the first row.
            return cursor.getString(0);
        } finally {
            // Closed in finally so the cursor is released even if reading throws.
            cursor.close();
        }
    }

    public void SetHead() {

        // The cover is sent to MediaUrls.uploadVideoUrl.
        String url = MediaUrls.uploadVideoUrl;

        final File file = new File(AppConfig.headImagePath);

        // Without a file at headImagePath, nothing is uploaded and no dialog appears.
        if (file.exists()) {

            final LoadingDialog progressDialog = new LoadingDialog(getActivity());
            progressDialog.setMessage("正在上传...");
            progressDialog.show();

            HttpManager.sendImage(url, new HttpManager.Callback() {

                @Override
                public void onSuccess(String json) {
                    progressDialog.dismiss();
                    LogUtils.error(json);
                    LiveAudioUploadBean t = JsonUtil.fromJson(json, LiveAudioUploadBean.class);

                    if (t.getCode() == 0) {

                        ToastUtils.showToast(getActivity(), "封面上传成功");

                        // Storing the returned address is what lets the start checks pass the
                        // cover requirement.
                        coverUrl = t.getData();

                        ImageLoader.loadUrl(coverUrl, cover_image);

                        cover_image.postInvalidate();

                        // The local image is deleted only after a successful upload; on failure it
                        // stays at headImagePath.
                        file.delete();

                    }
                }

                @Override
                public void onError(String ex) {
                    progressDialog.dismiss();
                    super.onError(ex);
                    // Any upload error closes the progress dialog and shows a failure toast;
                    // coverUrl keeps its previous value.
                    ToastUtils.showToast(getActivity(), "修改失败");
                }

            }, file);
        }


    }


}
