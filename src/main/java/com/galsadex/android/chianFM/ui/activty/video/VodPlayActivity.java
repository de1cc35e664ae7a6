/*
 * Plays a single video or a video album and shows its details, recommendations and comments. The
 * starting AlbumBean comes from the "album" extra. An album first loads its media pages through
 * AlbumDetailCallback, which plays the first item. A single video is wrapped as a MediaBean and
 * played at once. Either way, loadMediaDetail then fetches play info through AlbumProgramCallback,
 * which fills the comment, subscription and recommendation views. The callbacks write the
 * package-visible fields album, media, program and recommendList directly, so these fields carry
 * the shared state between requests.
 */
package com.galsadex.android.chianFM.ui.activty.video;

import android.content.Intent;
import android.content.res.Configuration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.adapter.album.CommentAdapter;
import com.galsadex.android.chianFM.adapter.album2.AlbumAdapter;
import com.galsadex.android.chianFM.adapter.album2.MediaAdapter;
import com.galsadex.android.chianFM.api.ProgramApi;
import com.galsadex.android.chianFM.bean.album.AlbumBean;
import com.galsadex.android.chianFM.bean.album.AlbumProgramEntity;
import com.galsadex.android.chianFM.bean.album.CommentBean;
import com.galsadex.android.chianFM.bean.album.MediaBean;
import com.galsadex.android.chianFM.bean.eventbus.AllEventBean;
import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.ui.activty.audio.CommentListActivity;
import com.galsadex.android.chianFM.ui.activty.main.LoginActivity;
import com.galsadex.android.chianFM.ui.base.BaseNoSwipeBackActivity;
import com.galsadex.android.chianFM.ui.dialog.MessageDialog;
import com.galsadex.android.chianFM.ui.dialog.ShareDialog;
import com.galsadex.android.chianFM.ui.myview.HeightFixedListView;
import com.galsadex.android.chianFM.ui.myview.recycler.RecyclerListeners;
import com.galsadex.android.chianFM.util.e.VideoPlayerController;
import com.galsadex.android.chianFM.util.follow.SubscribeUtil;
import com.galsadex.android.chianFM.util.http.HttpManager;
import com.galsadex.android.chianFM.util.publics.ClickThrottle;
import com.galsadex.android.chianFM.util.publics.LayoutManagers;
import com.galsadex.android.chianFM.util.publics.SexIconUtil;
import com.galsadex.android.chianFM.util.publics.ToastUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VodPlayActivity extends BaseNoSwipeBackActivity implements MessageDialog.ConfirmListener, RecyclerListeners.OnItemClickListener {
    @ViewInject(R.id.video_player)
    StandardGSYVideoPlayer videoPlayer;
    @ViewInject(R.id.scroll_view)
    ScrollView scrollView;

    @ViewInject(R.id.album_rv)
    private RecyclerView albumRecycler;

    @ViewInject(R.id.more_rv)
    private RecyclerView moreRecycler;

    @ViewInject(R.id.comment_list_view)
    private HeightFixedListView commentListView;

    @ViewInject(R.id.album_intro_tv)
    private TextView introTv;
    @ViewInject(R.id.album_name_tv)
    private TextView albumNameTv;
    @ViewInject(R.id.album_author_tv)
    private TextView albumAuthorTv;
    @ViewInject(R.id.details_author_tv)
    private TextView anchorNameTv;
    @ViewInject(R.id.vp_follow)
    private TextView followTv;
    @ViewInject(R.id.vp_subscription)
    private TextView subscriptionTv;
    @ViewInject(R.id.album_subscribe_sum_tv)
    private TextView subscribeSumTv;
    @ViewInject(R.id.more_comment_btn)
    private TextView moreCommentBtn;
    @ViewInject(R.id.comment_author_tv)
    private TextView commentAuthorTv;
    @ViewInject(R.id.close_intro_btn)
    private ImageView closeIntroBtn;
    @ViewInject(R.id.vp_layout_album)
    private RelativeLayout albumLayout;
    @ViewInject(R.id.vp_layout_more)
    private RelativeLayout moreLayout;
    @ViewInject(R.id.popular_comment_layout)
    private LinearLayout popularCommentLayout;
    @ViewInject(R.id.more_comment_iv)
    private ImageView moreCommentIv;

    /**
     * Holds the media of the current album; AlbumDetailCallback replaces or appends its data page
     * by page.
     */
    MediaAdapter albumAdapter;
    /**
     * Built on recommendList; AlbumProgramCallback later gives it the program's video list via
     * setData.
     */
    AlbumAdapter recommendAdapter;
    private CommentAdapter commentAdapter;

    /**
     * The album id used by both loaders; -1 makes them show an invalid-address toast instead of
     * sending anything.
     */
    int albumId ;
    /**
     * Taken from the starting album and only read in processLogic, where it picks album loading
     * over direct playback.
     */
    private boolean isAlbum;

    /**
     * The media item on screen. bindAlbumInfo reads its name and introduction, and the comment
     * button does nothing while it is null.
     */
    MediaBean media;
    /**
     * Play info from the latest loadMediaDetail reply. It stays null until that reply arrives, so
     * share and the subscriber count check it first.
     */
    AlbumProgramEntity program;
    /**
     * Replaced when a recommended single video is picked, or by the matching entry in the
     * program's video list.
     */
    AlbumBean album;
    List<AlbumBean> recommendList;

    VideoPlayerController videoController;
    /**
     * Page state for loadAlbumVideos. It starts at page 1 of 10, and MediaByIdCallback resets it
     * to page 1 of 30.
     */
    int pageIndex =1;
    int pageSize =10;
    /**
     * The follow and subscribe flags start from program in bindProgramInfo and are then toggled
     * locally by clicks.
     */
    private boolean isFollowed;
    private boolean isSubscribed;

    private ShareDialog shareDialog;
    private MessageDialog trafficDialog;

    @Override
    public int getResLayoutId() {
        return R.layout.activity_shi_pin;
    }

    @Override
    protected void findViews() {
        ViewUtils.inject(this);
        // The controller is created after injection because it needs the injected player view.
        videoController = new VideoPlayerController(this,videoPlayer);
        // The "album" extra must hold an AlbumBean, since its id and album flag are read right
        // away.
        album = (AlbumBean) getIntent().getSerializableExtra("album");
        albumId = album.getAlbumId();
        isAlbum = album.isAlbum();
        // Built once and reused. onEventMainThread shows and dismisses it, and its confirm and
        // cancel come back to this activity.
        trafficDialog =new MessageDialog(this,"处于流量网络，是否继续观看？");
        trafficDialog.setListener(this);
    }



    /**
     * Fills the header from two sources: album for the anchor line and sex icon, and media for the
     * title and introduction. album and media must both be set before the call.
     */
    final void bindAlbumInfo() {
        albumAuthorTv.setText(album.getName());
        anchorNameTv.setText(album.getAnchorName());
        SexIconUtil.setSexIcon(this,anchorNameTv,album.getAnchorSex());
        albumNameTv.setText(media.getName());
        // The eight leading spaces indent the first line of the introduction.
        introTv.setText("        " + media.getIntroduce());

        // An empty list resets the comment area to its no-comment form until play info brings the
        // real comments.
        updateCommentSection(new ArrayList<CommentBean>());
        updateFollowText();

    }
    /**
     * Applies server play info. It sets comment count and list and the subscriber count, and
     * resets both local flags from the server, overwriting earlier click toggles.
     */
    final void bindProgramInfo() {
        commentAuthorTv.setText("评论（"+program.getCommentCount()+"）");//评论总数
        commentAdapter.setData(program.getComments());
        subscribeSumTv.setText(program.getSubCount()+"人订阅");//订阅人数
        isFollowed = program.isFollow();
        isSubscribed = program.isSubscribe();
        subscriptionTv.setText(isSubscribed ? "取消订阅" : "订阅栏目");
        updateCommentSection(program.getComments());
        updateFollowText();
    }


    private void updateFollowText() {
        String text = isFollowed ? "取消关注":"关注";
        followTv.setText(text);
    }

    /**
     * An empty list shows the write-comment label, hides the popular block and shows the arrow
     * icon. One or more items show the see-more label and the block instead.
     */
    private void updateCommentSection(List<CommentBean> list){
        String text = list.size() < 1 ? "我要评论" :"查看更多评论";
        moreCommentBtn.setText(text);
        if(list.size() < 1){
           popularCommentLayout.setVisibility(View.GONE);
            moreCommentIv.setVisibility(View.VISIBLE);
        }else {
            popularCommentLayout.setVisibility(View.VISIBLE);
            moreCommentIv.setVisibility(View.GONE);
        }
    }

    /**
     * Adjusts the server count by the local change from the server's state and never goes below 0.
     * For example, 5 after subscribing shows 6, and 5 after unsubscribing shows 4.
     */
    private void updateSubscribeText() {
        int subCount = program.getSubCount();
        String text = isSubscribed ?"取消订阅" : "订阅栏目";
        // When the local and server states agree, neither branch runs and the server figure is
        // shown unchanged.
        if(isSubscribed && !program.isSubscribe()){
            subCount++;
        }else if(!isSubscribed && program.isSubscribe()){
            if(subCount ==0){
                subCount =0;
            }else {
                subCount--;
            }
        }
        subscriptionTv.setText(text);
        subscribeSumTv.setText(subCount+"人订阅");
    }




    @Override
    protected void processLogic() {
        // Both lists scroll vertically; the adapters below start with empty data.
        albumRecycler.setLayoutManager(LayoutManagers.createLinearLayoutManager(this,LinearLayoutManager.VERTICAL));
        moreRecycler.setLayoutManager(LayoutManagers.createLinearLayoutManager(this,LinearLayoutManager.VERTICAL));

        commentAdapter = new CommentAdapter(this,R.layout.list_item_comment,new ArrayList<CommentBean>());
        commentAdapter.setReportEnabled(false);
        commentListView.setAdapter(commentAdapter);
        // Created before recommendAdapter and handed to it; updateListVisibility later reads this
        // same field.
        recommendList = new ArrayList<>();
        albumAdapter = new MediaAdapter(this,R.layout.item_video_album,new ArrayList<MediaBean>());
        recommendAdapter =new AlbumAdapter(this,R.layout.item_video_recommend,recommendList);
        albumRecycler.setAdapter(albumAdapter);
        moreRecycler.setAdapter(recommendAdapter);
        albumAdapter.setOnItemClickListener(this);
        recommendAdapter.setOnItemClickListener(this);
        scrollView.smoothScrollTo(0,30);//初始位置

        // An album waits for its first media page before anything plays. A single video plays here
        // at once and then requests its play info.
        if(isAlbum){//是视频专辑
            loadAlbumVideos(pageIndex,pageSize);
        } else {
                // The album's own id is used as the multimedia id, so loadMediaDetail is sent the
                // album id.
                media =new MediaBean(album.getAlbumId(),album.getImageUrl(),album.getIntroduce(),album.getName(),album.getPlayUrl(),album.getResTotal(),album.getSourceType());
                videoController.play(media);
                bindAlbumInfo();
                loadMediaDetail(media.getMultiMediaId());
        }
    }




    /**
     * Handles the intro, share, comment, follow and subscribe buttons; repeat clicks within the
     * throttle window are dropped.
     */
    @OnClick({R.id.close_intro_btn,R.id.vp_share,R.id.more_comment_btn,R.id.vp_follow,R.id.vp_subscription})
    public void onClick(View view) {
        if(ClickThrottle.isDoubleClick()){//检查是否重复点击
            return;
        }
        switch (view.getId()) {
            case R.id.more_comment_btn:
                // media is null until a media item has been set, for example while an album's
                // first page is still loading.
                if(media == null){
                    break;
                }
                Intent intent =new Intent(this, CommentListActivity.class);
                intent.putExtra("media_id",media.getMultiMediaId());
                startActivity(intent);
                break;

            case R.id.vp_follow:
                // A device id of "0" counts as logged out; follow and share then open
                // LoginActivity instead of acting.
                if("0".equalsIgnoreCase(AppConfig.deviceId)){
                    ToastUtils.showToast(this,"请登录");
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    // Passes 0 while not following and 1 while following; isFollowed is flipped at
                    // once, without waiting for a result.
                    if(!isFollowed){
                        SubscribeUtil.follow(this,followTv,album.getAnchorId(),0);
                    } else {
                        SubscribeUtil.follow(this,followTv,album.getAnchorId(),1);
                    }
                    isFollowed = !isFollowed;
                }
                break;
            case R.id.vp_subscription:
                if(!isSubscribed){
                    SubscribeUtil.subscribe(this,subscriptionTv,albumId);
                } else {
                    SubscribeUtil.unsubscribe(this,subscriptionTv,albumId);
                }
                // The flag flips immediately. The count label is recomputed only once program
                // exists, since the count comes from it.
                isSubscribed = !isSubscribed;
                if(program != null){
                    updateSubscribeText();
                }
                break;
            case R.id.vp_share:
                if("0".equalsIgnoreCase(AppConfig.deviceId)){
                    ToastUtils.showToast(this,"请登录");
                    startActivity(new Intent(this, LoginActivity.class));
                } else if (program != null) {
                    // The dialog is created on first use; later taps only give it fresh share
                    // data, so one instance is reused.
                    if (shareDialog == null) {
                        shareDialog = new ShareDialog(this, program.getShare());
                        shareDialog.setCanceledOnTouchOutside(true);
                    } else {
                        shareDialog.setShareData(program.getShare());
                    }
                    shareDialog.show();
                }
                break;

            case R.id.close_intro_btn:
                // Toggles the introduction between 2 and 10 lines; the button's selected state
                // marks the expanded form.
                if(introTv.getMaxLines()<=2){
                    closeIntroBtn.setSelected(true);
                    introTv.setMaxLines(10);
                } else {
                    closeIntroBtn.setSelected(false);
                    introTv.setMaxLines(2);
                }
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards each activity result to UMShareAPI after the default handling.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Serves both lists; the clicked item view's id tells them apart.
        switch (view.getId()){
            case R.id.item_video_alb:
                // The old playback is released before the new item plays. Play info is then
                // reloaded for the chosen media.
                media = (MediaBean) albumAdapter.getItem(position);
                videoController.release();
                videoController.play(media);
                bindAlbumInfo();
                loadMediaDetail(media.getMultiMediaId());
                break;
            case R.id.item_video_rec:
                AlbumBean bean  = recommendList.get(position);
                // A recommended album is resolved through loadMediaInfo with its album id, and the
                // callback switches albumId and reloads pages. A single video clears the album
                // list, becomes the current album, and plays immediately.
                if(recommendList.get(position).isAlbum()){
                    loadMediaInfo(bean.getAlbumId());//获取专辑信息，包括albumId
                }else{
                    albumAdapter.setData(new ArrayList<MediaBean>());
                    album = bean;
                    albumId = bean.getAlbumId();
                    media = new MediaBean(bean.getAlbumId(),bean.getImageUrl(),bean.getIntroduce(),bean.getName(),bean.getPlayUrl(),bean.getResTotal(),bean.getSourceType());
                    videoController.release();
                    videoController.play(media);
                    bindAlbumInfo();
                    loadMediaDetail(media.getMultiMediaId());
                }

                break;


        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops all GSY player instances and releases the share API along with the screen.
        StandardGSYVideoPlayer.releaseAllVideos();
        UMShareAPI.get(this).release();
    }

    @Override
    public void onBackPressed() {
      // The activity finishes only when the controller returns 1; any other value leaves the press
      // to the player.
      if(videoController.handleBack() == 1){
          finish();
          overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);//首部的画面转场效果
      }
    }



    /**
     * Requests one page of the current album's media. AlbumDetailCallback then uses the page
     * number from the server to replace or append.
     */
    final void loadAlbumVideos(int page,int size) {//通过专辑获取视频列表
        if (albumId == -1) {
            ToastUtils.showToast(this, "视频地址无效");
        } else {
            Map<String , Object> map = new HashMap<>();
            String url = ProgramApi.getAlbumDetailUrl;
            map.put("albumId",albumId);
            map.put("currentPage",page);
            map.put("pageSize",size);
            HttpManager.postForm(url, map, new AlbumDetailCallback(this));
        }
    }

    /**
     * The given id is sent as multimediaId. MediaByIdCallback then takes the album id from the
     * returned media.
     */
    private void loadMediaInfo(int mediaId) {//通过视频id来获取专辑id
        String url = ProgramApi.getMultimediaByIdUrl;
        Map<String, Object> map = new HashMap<>();
        map.put("multimediaId", mediaId);
        HttpManager.postForm(url, map, new MediaByIdCallback(this));
    }


    final void loadMediaDetail(int mediaId) {//根据视频id获取该视频的相关内容
        // The check is on albumId even though only the media id is sent, so an album id of -1 also
        // blocks detail loading.
        if (albumId == -1) {
            ToastUtils.showToast(this, "视频地址无效");
        } else {
            String url = ProgramApi.getPlayInfoDataUrl;
            Map<String, Object> map = new HashMap<>();
            map.put("multimediaId", mediaId);
            HttpManager.postForm(url, map, new AlbumProgramCallback(this));
        }
    }


    /**
     * Hides the album section when its adapter is empty, and the recommendation section when
     * recommendList is empty. It runs after play info replaces recommendList.
     */
    public void updateListVisibility() {
        int visible = albumAdapter.getItemCount() <1 ? View.GONE:View.VISIBLE;
        albumLayout.setVisibility(visible);

        visible = recommendList.size() <1 ? View.GONE:View.VISIBLE;
        moreLayout.setVisibility(visible);

    }

    @Override
    public void onEventMainThread(AllEventBean bean) {
        // Only two event codes are handled: one pauses playback and shows the traffic dialog, and
        // the other dismisses it. Other codes are ignored.
        switch (bean.getCode()){
            case -5005:
                trafficDialog.dismiss();
                break;

            case -5003:
                videoPlayer.onVideoPause();
                trafficDialog.show();
                break;
        }
    }

    @Override
    public void onSure() {

    }

    @Override
    public void onCancle() {
        videoPlayer.onVideoPause();
    }

    /**
     * 屏幕方向变化时调整播放器尺寸
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape lets the player fill the screen; any other orientation restores the fixed
        // post_media_height.
        if (newConfig.orientation== Configuration.ORIENTATION_LANDSCAPE) {
            VideoPlayerController.setViewSize(videoPlayer,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        }else {
            VideoPlayerController.setViewSize(videoPlayer,ViewGroup.LayoutParams.MATCH_PARENT,(int) getResources().getDimension(R.dimen.post_media_height));
        }
    }

}
