/*
 * Plays back audio from a show's record address and shows the anchor header, a contributor row and
 * a seek bar. findViews reads the show bean, follow flag and live id from the launching Intent and
 * prepares the seek bar and mobile-data dialog. It must run before processLogic, because
 * processLogic's initUI uses both. A Handler re-posts ProgressUpdater every 500 ms to copy the
 * model's position into two labels and the seek bar. AudioSeekBarListener pauses those updates
 * during a drag through the shared isSeek flag, then seeks the model on release. EventBus events
 * toggle the follow button and the dialog, and ContributorListCallback fills the contributor row.
 */
package com.galsadex.android.chianFM.modules.liveAudio;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.api.LiveApi;
import com.galsadex.android.chianFM.bean.Live.NewestLiveListEntity;
import com.galsadex.android.chianFM.bean.UserEntity;
import com.galsadex.android.chianFM.bean.UserListBean;
import com.galsadex.android.chianFM.bean.eventbus.AllEventBean;
import com.galsadex.android.chianFM.bean.eventbus.CodeBean;
import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.modules.liveAudio.provider.AudienceProvider;
import com.galsadex.android.chianFM.modules.service.LiveAudioModel;
import com.galsadex.android.chianFM.ui.activty.main.LoginActivity;
import com.galsadex.android.chianFM.ui.activty.mine.SendOutActivity;
import com.galsadex.android.chianFM.ui.base.BaseNoSwipeBackActivity;
import com.galsadex.android.chianFM.ui.dialog.MessageDialog;
import com.galsadex.android.chianFM.ui.dialog.ShareDialog;
import com.galsadex.android.chianFM.ui.dialog.user.UserDetailDialog;
import com.galsadex.android.chianFM.util.follow2.FollowManager;
import com.galsadex.android.chianFM.util.http.HttpManager;
import com.galsadex.android.chianFM.util.http.JsonUtil;
import com.galsadex.android.chianFM.util.http.NetworkHelper;
import com.galsadex.android.chianFM.util.publics.ClickThrottle;
import com.galsadex.android.chianFM.util.publics.DateUtils;
import com.galsadex.android.chianFM.util.publics.LogUtils;
import com.galsadex.android.chianFM.util.publics.ToastUtils;
import com.galsadex.android.chianFM.util.publics.image.ImageLoader;
import com.galsadex.android.chianFM.util.publics.image.ImageType;
import com.umeng.socialize.UMShareAPI;

import de.greenrobot.event.EventBus;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * As the dialog's ConfirmListener, this activity receives the mobile-data prompt's two buttons in
 * onSure and onCancle.
 */
public class RecordAudioActivity extends BaseNoSwipeBackActivity implements MessageDialog.ConfirmListener {
    @BindView(R.id.iv_anchor)
    SimpleDraweeView ivAnchor;
    @BindView(R.id.tv_anchor_name)
    TextView tvAnchorName;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_total_num)
    TextView tvTotalNum;
    @BindView(R.id.btn_focus)
    ImageView btnFocus;
    @BindView(R.id.tv_bamboo)
    TextView tvBamboo;
    @BindView(R.id.tv_bamboo_num)
    TextView tvBambooNum;
    @BindView(R.id.rv_contribution_users)
    RecyclerView rvContributionUsers;
    @BindView(R.id.btn_more_viewer)
    ImageView btnMoreViewer;
    @BindView(R.id.pb_living_status)
    ProgressBar pbLivingStatus;
    @BindView(R.id.iv_living_status)
    ImageView ivLivingStatus;
    @BindView(R.id.tv_living_status)
    TextView tvLivingStatus;
    @BindView(R.id.tv_anchor_id)
    TextView tvAnchorId;
    @BindView(R.id.view_top)
    LinearLayout viewTop;
    @BindView(R.id.iv_audio_bg)
    ImageView ivAudioBg;
    @BindView(R.id.iv_audio_icon)
    SimpleDraweeView ivAudioIcon;
    @BindView(R.id.tv_audio_name)
    TextView tvAudioName;
    @BindView(R.id.tv_audio_status)
    TextView tvAudioStatus;
    @BindView(R.id.tv_playing_time)
    TextView tvPlayingTime;
    @BindView(R.id.seek)
    SeekBar seek;
    @BindView(R.id.btn_share)
    ImageView btnShare;
    @BindView(R.id.btn_play)
    ImageView btnPlay;
    @BindView(R.id.btn_close)
    ImageView btnClose;
    @BindView(R.id.view_bottom)
    RelativeLayout viewBottom;
    @BindView(R.id.layout_live_audio)
    RelativeLayout layoutLiveAudio;
    /**
     * Holds -1 when the Intent carries no liveId; processLogic then skips all setup, and model,
     * anchorEntity and the progress loop are never started.
     */
    int liveId;
    private NewestLiveListEntity bean;
    int anchorId;
    private boolean isFollow;
    /**
     * True while the user drags the seek bar; ProgressUpdater then leaves the labels and thumb
     * alone.
     */
    boolean isSeek;
    private UserEntity anchorEntity;
    private String url;
    private MessageDialog fmCheckDialog;
    /**
     * A Handler built with no arguments uses the constructing thread's Looper, the main thread for
     * an activity, so posted runnables may touch views.
     */
    Handler handler = new Handler();
    /**
     * The same instance is posted and later passed to removeCallbacks in onDestroy, which is what
     * stops the loop.
     */
    Runnable durationCallBack = new ProgressUpdater(this);
    @Override
    public int getResLayoutId() {
        return R.layout.activity_record_audio;
    }
    /**
     * Set in processLogic only when liveId is not -1, and cleared in onDestroy.
     */
    LiveAudioModel model;
    /**
     * Marks AppConfig as playing and not offline first. The Intent must carry "liveBean", because
     * anchorId is read from it with no null check.
     */
    @Override
    protected void findViews() {
        AppConfig.isPlaying=true;
        AppConfig.isOffline=false;
        bean = (NewestLiveListEntity) getIntent().getSerializableExtra("liveBean");
        isFollow=getIntent().getBooleanExtra("isFollow",false);
        liveId =getIntent().getIntExtra("liveId",-1);
        anchorId = bean.getAnchorId();
        ButterKnife.bind(this);
        // The bar's range is 0..10,000,000, the scale that ProgressUpdater multiplies by and the
        // seek listener divides by. For example, progress 2,500,000 means a quarter of the
        // duration.
        seek.setMax(10000000);
        // Built once here and shown later from initUI, onResume and the AllEventBean handler.
        // Outside taps cannot dismiss it, so the user has to pick a button.
        fmCheckDialog = new MessageDialog(this, "处于流量网络，是否继续播放？");
        fmCheckDialog.setListener(this);
        fmCheckDialog.setCanceledOnTouchOutside(false);
        seek.setOnSeekBarChangeListener(new AudioSeekBarListener(this));
    }

    /**
     * anchorEntity is built here from the bean because the click handlers and initAudienceList's
     * request read it.
     */
    @Override
    protected void processLogic() {
        if (liveId!=-1){
            model = LiveAudioModel.getInstance();
            anchorEntity= new UserEntity(bean.getNick(), bean.getAvatar(),
                    bean.getAnchorId(), 12,
                    bean.getCoinTotal(), bean.getGender(), bean.getSignature(), bean.getActive(), bean.getLocation());
            initUI(bean);
            // btnFocus is hidden when the caller reports the anchor as already followed.
            if (isFollow){
                btnFocus.setVisibility(View.GONE);
            }else {
                btnFocus.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Removes LiveAudioStatusWindow's instance, fills the header from the entity, may start the
     * pull, then starts the progress loop and the contributor request.
     */
    private void initUI(NewestLiveListEntity entity) {
        LiveAudioStatusWindow.getInstance().remove();
        ImageLoader.loadUrlForType(entity.getAvatar(), ivAnchor, ImageType.AVATAR);
        tvAnchorName.setText(entity.getNick());
        tvTotalNum.setText(""+entity.getAudienceTotalNum());
        tvBambooNum.setText(""+entity.getCoinBalance());
        tvAudioName.setText(entity.getName());
        tvAnchorId.setText("主播号   "+anchorId);
        // Only status 2 starts the model. For any other status url stays null and nothing is
        // pulled, but the progress loop and contributor request still run.
        if (entity.getStatus() == 2) {
            url = entity.getRecordAddr();
            // On mobile data the pull starts with false, btnPlay stays unselected and the prompt
            // is shown; onSure later calls restart. On any other network it starts with true and
            // btnPlay is selected.
            if (NetworkHelper.getNetworkType(RecordAudioActivity.this) == NetworkHelper.TYPE_MOBILE) {
                model.startPull(url, false);
                btnPlay.setSelected(false);
                fmCheckDialog.show();
            } else {
                model.startPull(url, true);
                btnPlay.setSelected(true);
            }
        }
        ImageLoader.loadUrlForType(entity.getThumbnail(), ivAudioIcon, ImageType.MEDIA_GRID_ITEM);
        LogUtils.error("this Bean is"+entity);
        // Starts the 500 ms progress loop, which keeps running until onDestroy removes it.
        handler.post(durationCallBack);
        initAudienceList();
    }

    /**
     * Stops the loop, stops the pull and clears AppConfig.isPlaying. model is nulled so that later
     * seek-listener callbacks take their null branch.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(durationCallBack);
        if (model != null) {
            model.stopPull();
            model = null;
        }
        AppConfig.isPlaying=false;
    }
    @Override
    public void onEventMainThread(AllEventBean bean){
        switch (bean.getCode()){
            case -5005:
                EventBus.getDefault().post(new CodeBean(1210212));
                fmCheckDialog.dismiss();
                break;
            case -5003:
                fmCheckDialog.show();
                EventBus.getDefault().post(new CodeBean(1210212));
                break;
        }
    }
    /**
     * 当用户关注或取关之后下一步操作的一些维护
     *
     * @param eventBean
     */
    public void onEventMainThread(CodeBean eventBean) {
        // getOther carries an anchor id, and only events for this screen's anchor change btnFocus:
        // 5006 hides it and 5007 shows it, each with a toast.
        switch (eventBean.getCode()) {
            case 5006:
                int anchorId = (int) eventBean.getOther();
                if (anchorId == this.anchorId) {
                    btnFocus.setVisibility(View.GONE);
                    ToastUtils.showToast(this, "关注成功");
                }
                break;
            case 5007:
                // Reuses the local declared in case 5006, because a variable declared in a switch
                // case stays in scope for the later cases.
                anchorId = (int) eventBean.getOther();
                if (anchorId == this.anchorId) {
                    btnFocus.setVisibility(View.VISIBLE);
                    ToastUtils.showToast(this, "取消关注");
                }
                break;
        }
    }
    /**
     * Replaced with a new instance on each successful contributor response.
     */
    MultiTypeAdapter audienceAdapter;
    /**
     * Reads anchorEntity, so it may only run after processLogic has built it.
     */
    public void initAudienceList() {
        // The result is handled in ContributorListCallback, which fills rvContributionUsers.
        HttpManager.get(LiveApi.getUserGiftStatList(anchorEntity.getFmid(), AppConfig.deviceSerial, 0, 3), new ContributorListCallback(this));
    }



    /**
     * ClickThrottle drops rapid repeats before the switch. A deviceId of "0" sends the user to
     * login in every case except play and close.
     */
    @OnClick({R.id.iv_anchor,R.id.btn_focus, R.id.btn_more_viewer, R.id.btn_share, R.id.btn_play, R.id.btn_close})
    public void onClick(View view) {
        if (ClickThrottle.isDoubleClick())
            return;
        switch (view.getId()) {
            case R.id.iv_anchor:
                if (AppConfig.deviceId.equals("0")) {
                    startLoginActivity();
                } else {
                    UserDetailDialog dialog = new UserDetailDialog(this);
                    dialog.bindUser(anchorEntity,liveId, anchorId);
                    dialog.show();
                }
                break;
            case R.id.btn_focus:
                if (AppConfig.deviceId.equals("0")) {
                    startLoginActivity();
                } else {
                    // btnFocus is hidden and the toast shown right away; a later 5006 event for
                    // this anchor would hide it again and repeat the toast.
                    FollowManager.getInstance().follow(anchorEntity);
                    btnFocus.setVisibility(View.GONE);
                    ToastUtils.showToast(RecordAudioActivity.this, "关注成功");
                }
                break;
            case R.id.btn_more_viewer:
                if (AppConfig.deviceId.equals("0")) {
                    startLoginActivity();
                } else {
                    Intent intent1 = new Intent(this,SendOutActivity.class);
                    intent1.putExtra("title","贡献榜");
                    intent1.putExtra("liveId", liveId);
                    intent1.putExtra("userId", anchorEntity.getFmid());
                    startActivity(intent1);
                }
                break;
            case R.id.btn_share:
                if (AppConfig.deviceId.equals("0")) {
                    startLoginActivity();
                } else {
                    ShareDialog shareDialog = new ShareDialog(this);
                    shareDialog.requestShare(liveId);
                    shareDialog.show();
                }
                break;
            // btnPlay's selected state follows playback: it is selected after restart and cleared
            // after pause.
            case R.id.btn_play:
                if (model.isPlaying()){
                    model.pause();
                    btnPlay.setSelected(false);
                }else {
                    model.restart();
                    btnPlay.setSelected(true);
                }
                break;
            case R.id.btn_close:
                finish();
                break;
        }
    }

    public void startLoginActivity() {
        ToastUtils.showToast(this, "请登录");
        startActivity(new Intent(this, LoginActivity.class));
    }
    /**
     * Re-shows the prompt on every resume while on mobile data, including returns from the login,
     * share or contributor screens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (NetworkHelper.getNetworkType(RecordAudioActivity.this)==NetworkHelper.TYPE_MOBILE){
            fmCheckDialog.show();
        }
    }

    /**
     * Confirming calls restart on the model that initUI started with false.
     */
    @Override
    public void onSure() {
        model.restart();
    }

    /**
     * Declining pauses the model and finishes; onDestroy then stops the pull.
     */
    @Override
    public void onCancle() {
        model.pause();
        finish();
    }

    /**
     * Passes every activity result on to UMShareAPI after the default handling.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Reads model, isSeek and the views through its stored activity reference.
     */
    static class ProgressUpdater implements Runnable {
        final RecordAudioActivity activity;

        ProgressUpdater(RecordAudioActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            // Skips the UI while there is no model or while the user is dragging, but still
            // re-posts itself below, so updates resume once isSeek clears.
            if(null != activity.model && !activity.isSeek) {
                activity.tvLivingStatus.setText("正在回放   " + DateUtils.formatHms(activity.model.getCurrentPosition().longValue()) + "/" + DateUtils.formatHms(activity.model.getDuration()));
                activity.tvPlayingTime.setText(DateUtils.formatHms(activity.model.getCurrentPosition().longValue()) + "/" + DateUtils.formatHms(activity.model.getDuration()));
                // played fraction scaled to the seek bar's range
                double progress = (double)activity.model.getCurrentPosition() / (double)activity.model.getDuration();
                // Position 30,000 of duration 120,000 gives 0.25, so progress is 2,500,000; the
                // int cast truncates any fraction.
                activity.seek.setProgress((int)(progress * 10000000.0D));
            }

            // Reschedules itself every 500 ms, whether or not the UI was updated above.
            activity.handler.postDelayed(activity.durationCallBack, 500L);
        }
    }

    /**
     * Works with ProgressUpdater through isSeek, so a drag and the timer never both move the
     * thumb.
     */
    static class AudioSeekBarListener implements SeekBar.OnSeekBarChangeListener {
        final RecordAudioActivity activity;

        AudioSeekBarListener(RecordAudioActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Only user drags update the labels, to the time under the thumb; ProgressUpdater's
            // setProgress calls arrive with fromUser false. For example, progress 5,000,000 with
            // duration 600,000 shows 300,000.
            if(fromUser && this.activity.model != null) {
                double fraction = (double)progress / 1.0E7D;
                this.activity.tvLivingStatus.setText("正在回放   " + DateUtils.formatHms((long)(fraction * (double)this.activity.model.getDuration())) + "/" + DateUtils.formatHms(this.activity.model.getDuration()));
                this.activity.tvPlayingTime.setText(DateUtils.formatHms((long)(fraction * (double)this.activity.model.getDuration())) + "/" + DateUtils.formatHms(this.activity.model.getDuration()));
            }

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Stops ProgressUpdater from moving the thumb under the finger.
            this.activity.isSeek = true;
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Divides by getMax, which findViews sets to 10,000,000, so seekTo receives a fraction
            // from 0 to 1.
            double fraction = (double)seekBar.getProgress() / (double)seekBar.getMax();
            if(this.activity.model != null) {
                this.activity.model.seekTo(fraction);
            }
            // Cleared after the seek so the next tick reads the new position.
            this.activity.isSeek = false;
        }
    }

    /**
     * Fills rvContributionUsers from the gift-stat response and sets btnMoreViewer's visibility.
     */
    static class ContributorListCallback extends HttpManager.Callback {
        final RecordAudioActivity activity;

        ContributorListCallback(RecordAudioActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(String json) {
            UserListBean userList = JsonUtil.fromJson(json, UserListBean.class);
            // Only code 0 counts as success; any other code leaves the row and btnMoreViewer
            // unchanged.
            if(userList.getCode() == 0) {
                // Each successful response builds a new adapter with an AudienceProvider keyed by
                // liveId and anchorId, shown in a horizontal list.
                this.activity.audienceAdapter = new MultiTypeAdapter(userList.getData());
                this.activity.audienceAdapter.register(UserEntity.class, new AudienceProvider(this.activity.liveId, this.activity.anchorId));
                this.activity.rvContributionUsers.setLayoutManager(new LinearLayoutManager(this.activity, LinearLayoutManager.HORIZONTAL, false));
                this.activity.rvContributionUsers.setAdapter(this.activity.audienceAdapter);
                this.activity.audienceAdapter.notifyDataSetChanged();
                // btnMoreViewer is shown only when at least one contributor came back.
                if(this.activity.audienceAdapter.getItemCount() == 0) {
                    this.activity.btnMoreViewer.setVisibility(View.GONE);
                } else {
                    this.activity.btnMoreViewer.setVisibility(View.VISIBLE);
                }
            }

        }

        /**
         * Errors go to the base callback only, so the contributor row stays as it was.
         */
        @Override
        public void onError(String msg) {
            super.onError(msg);
        }
    }
}
