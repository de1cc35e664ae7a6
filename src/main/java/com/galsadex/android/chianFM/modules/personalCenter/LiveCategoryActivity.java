/*
 * Lets the user pick up to three live-stream subcategories, for audio or for video as chosen by
 * the boolean intent extra "audioORvedio". processLogic picks the matching URLs and title, seeds
 * checkFlag with the subcategory ids stored on the cached user, and then requestCategoryData
 * fetches every category. The matching result handler inflates one titled grid per category, and
 * item clicks toggle ids in checkFlag. Submit sends checkFlag as a comma-separated list; on a good
 * reply the cached user's list is replaced and saved, an event is posted and the activity closes.
 * checkFlag and audioORvedio are read by every later request and click, so processLogic must set
 * them first.
 */
package com.galsadex.android.chianFM.modules.personalCenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.api.MediaUrls;
import com.galsadex.android.chianFM.bean.UserEntity;
import com.galsadex.android.chianFM.bean.VideoAudioUserLiveCategoryList;
import com.galsadex.android.chianFM.bean.audio.AudioLiveCategoryFlagPostResult;
import com.galsadex.android.chianFM.bean.audio.AudioLiveCategoryResult;
import com.galsadex.android.chianFM.bean.eventbus.AllEventBean;
import com.galsadex.android.chianFM.bean.eventbus.CodeBean;
import com.galsadex.android.chianFM.bean.vedio.VedioLiveCategoryResult;
import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.ui.base.BaseActivity;
import com.galsadex.android.chianFM.util.follow2.UserSession;
import com.galsadex.android.chianFM.util.http.HttpManager;
import com.galsadex.android.chianFM.util.http.JsonUtil;
import com.galsadex.android.chianFM.util.publics.LogUtils;
import com.galsadex.android.chianFM.util.publics.ToastUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class LiveCategoryActivity extends BaseActivity {
    @Override
    public int getResLayoutId() {
        return R.layout.activity_live_category;
    }

    /**
     * Filled by ViewUtils.inject in findViews, while ButterKnife handles only submitBtn and the
     * two click targets.
     */
    @ViewInject(R.id.title)
    private TextView title;
    @ViewInject(R.id.container)
    LinearLayout linearLayout;

    /**
     * Both URLs are chosen in processLogic according to audioORvedio and are read later by the two
     * HTTP calls.
     */
    String requestCategoryUrl/*请求的URL地址 */;
    String postMyCategoryFlagUrl/*提交我的分类的请求地址 */;
    /**
     * Selected subcategory ids as strings, in the order they were chosen. Additions stop at three
     * entries, this list is shared by every grid on the screen, and submitCategory sends it in
     * this order.
     */
    List<String> checkFlag;

    @Override
    protected void findViews() {
        ViewUtils.inject(this);
    }

    @Override
    protected void processLogic() {
        checkFlag = new ArrayList<>();
        // Defaults to false, so a missing extra opens the video variant.
        audioORvedio = getIntent().getBooleanExtra("audioORvedio", false);
        if (audioORvedio) {
            title.setText("音频直播管理");
            requestCategoryUrl = MediaUrls.audioCategoryUrl;
            postMyCategoryFlagUrl = MediaUrls.updateUserAudioCategoryUrl;

            //获取原来的选择项
            UserEntity entity = UserSession.getInstance().getUser("");
            // A null user or an empty stored list leaves checkFlag empty, so no earlier choices
            // count toward the limit.
            if (entity != null) {
                List<VideoAudioUserLiveCategoryList> audioUserLiveCategoryLists = entity.getAudioUserLiveCategoryList();
                if (audioUserLiveCategoryLists != null && audioUserLiveCategoryLists.size() > 0) {
                    for (int i = 0, lenght = audioUserLiveCategoryLists.size(); i < lenght; i++) {
                        // Prefixing with "" turns each id into its string form, the same form the
                        // click handlers add and remove, so List.remove(Object) can match a
                        // restored id.
                        checkFlag.add("" + audioUserLiveCategoryLists.get(i).getChildrenCategory());
                    }
                }
            }
        } else {
            title.setText("视频直播管理");
            requestCategoryUrl = MediaUrls.videoCategoryUrl;
            postMyCategoryFlagUrl = MediaUrls.updateUserVideoCategoryUrl;
            //获取原来的选择项
            UserEntity entity = UserSession.getInstance().getUser("");
            if (entity != null) {
                List<VideoAudioUserLiveCategoryList> videoUserLiveCategoryLists = entity.getVideoUserLiveCategoryList();
                if (videoUserLiveCategoryLists != null && videoUserLiveCategoryLists.size() > 0) {
                    for (int i = 0, lenght = videoUserLiveCategoryLists.size(); i < lenght; i++) {
                        checkFlag.add("" + videoUserLiveCategoryLists.get(i).getChildrenCategory());
                    }
                }
            }
        }
        // Runs last so that the URL chosen above is in place when the request string is built.
        requestCategoryData();
    }

    public void requestCategoryData() {
        showProgress();
        // pageSize=10000 asks for all categories on one page. The progress shown above is
        // dismissed in both onSuccess and onError.
        HttpManager.get(requestCategoryUrl + "?currentPage=1&pageSize=10000&userId=" + AppConfig.userKey,
                new HttpManager.Callback() {
                    @Override
                    public void onStart() {
                        super.onStart();

                    }

                    @Override
                    public void onSuccess(String response) {
                        dismissProgress();
                        // audioORvedio picks the parser that matches the URL chosen in
                        // processLogic.
                        if (audioORvedio) {
                            audioResultHandle(response);
                        } else {
                            vedioResultHandle(response);
                        }

                    }

                    @Override
                    public void onError(String response) {
                        super.onError(response);
                        dismissProgress();
                    }
                });
    }

    /**
     * True for audio and false for video. It is set once in processLogic and read by the request
     * callbacks and submitCategory.
     */
    boolean audioORvedio;

    /**
     * 音频结果集处理
     *
     * @param responseStr
     */
    final void audioResultHandle(String responseStr) {
        // Parses the category list. Only code 0 is handled; any other code adds no views and shows
        // no message.
        AudioLiveCategoryResult result = JsonUtil.fromJson(responseStr, AudioLiveCategoryResult.class);
        if (result.getCode() == 0) {
            List<AudioLiveCategoryResult.DataBean.ContentBean> contentBeanList = result.getData().getContent();
            if (contentBeanList != null && contentBeanList.size() > 0) {
                // The container is made visible only once there is at least one category to show.
                linearLayout.setVisibility(View.VISIBLE);
                for (int i = 0, length = contentBeanList.size(); i < length; i++) {
                    final AudioLiveCategoryResult.DataBean.ContentBean mAudioContent = contentBeanList.get(i);
                    // Each category gets its own inflated child holding a title and a grid,
                    // appended to the container in server order.
                    View childView = LayoutInflater.from(this).inflate(R.layout.activity_live_category_child, null);
                    TextView categoryTitle = (TextView) childView.findViewById(R.id.category_title);
                    if (mAudioContent != null && mAudioContent.getName() != null) {
                        if (mAudioContent != null && mAudioContent.getName() != null) {
                            categoryTitle.setText(mAudioContent.getName());
                        }
                    }
                    // A category without subcategories still gets its titled child added below,
                    // but its grid has no adapter.
                    if (mAudioContent != null) {
                        if (mAudioContent != null && mAudioContent.getAudioChildrenCategoryList() != null && mAudioContent.getAudioChildrenCategoryList().size() > 0) {
                            // The adapter wraps the parsed beans themselves, so toggling
                            // isSelected on a bean changes what the grid draws after
                            // notifyDataSetChanged.
                            final LiveCategoryGridViewAdapter adapter = new LiveCategoryGridViewAdapter(LiveCategoryActivity.this, mAudioContent.getAudioChildrenCategoryList());
                            GridView gridView = (GridView) childView.findViewById(R.id.grid_view);
                            gridView.setAdapter(adapter);
                            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    AudioLiveCategoryResult.DataBean.ContentBean.AudioChildrenCategoryListBean audioChildrenCategoryListBean = adapter.getItem(position);
                                    // Toggle rule: a selected bean is deselected and its id
                                    // removed, and an unselected one is selected only while fewer
                                    // than three ids are held. Because checkFlag is shared, the
                                    // limit counts across all grids. Example: with checkFlag
                                    // ["4","9","12"], tapping a fourth tag in any category leaves
                                    // the bean and the list unchanged and shows the limit toast.
                                    if (audioChildrenCategoryListBean.isSelected()) {
                                        audioChildrenCategoryListBean.setSelected(false);
                                        if (checkFlag != null && checkFlag.size() > 0) {
                                            // remove(Object) drops only the first equal string,
                                            // and the size check skips the call when the list is
                                            // empty.
                                            checkFlag.remove("" + audioChildrenCategoryListBean.getChildrenCategory());
                                        }
                                    } else {
                                        if (checkFlag != null && checkFlag.size() < 3) {
                                            checkFlag.add("" + audioChildrenCategoryListBean.getChildrenCategory());
                                            audioChildrenCategoryListBean.setSelected(true);
                                        } else {
                                            ToastUtils.showToast(LiveCategoryActivity.this, "最多选3个标签!");
                                        }
                                    }
                                    // Redraws this grid so that the changed bean's background and
                                    // text color appear.
                                    adapter.notifyDataSetChanged();
                                }
                            });
                        }
                    }
                    linearLayout.addView(childView);
                }
            }
        }
    }

    /**
     * 视频结果集解析
     *
     * @param responseStr
     */
    final void vedioResultHandle(String responseStr) {
        // Same flow as audioResultHandle, but it uses the video result type and
        // LiveVedioCategoryGridViewAdapter.
        VedioLiveCategoryResult result = JsonUtil.fromJson(responseStr, VedioLiveCategoryResult.class);
        if (result.getCode() == 0) {
            List<VedioLiveCategoryResult.DataBean.ContentBean> contentBeanList = result.getData().getContent();
            if (contentBeanList != null && contentBeanList.size() > 0) {
                // As in the audio handler, the container is shown only when the list has entries.
                linearLayout.setVisibility(View.VISIBLE);
                for (int i = 0, length = contentBeanList.size(); i < length; i++) {
                    final VedioLiveCategoryResult.DataBean.ContentBean mAudioContent = contentBeanList.get(i);
                    View childView = LayoutInflater.from(this).inflate(R.layout.activity_live_category_child, null);
                    TextView categoryTitle = (TextView) childView.findViewById(R.id.category_title);
                    if (mAudioContent != null && mAudioContent.getName() != null) {
                        if (mAudioContent != null && mAudioContent.getName() != null) {
                            categoryTitle.setText(mAudioContent.getName());
                        }
                    }
                    if (mAudioContent != null) {
                        if (mAudioContent != null && mAudioContent.getVideoChildrenCategoryList() != null && mAudioContent.getVideoChildrenCategoryList().size() > 0) {
                            final LiveVedioCategoryGridViewAdapter adapter = new LiveVedioCategoryGridViewAdapter(LiveCategoryActivity.this, mAudioContent.getVideoChildrenCategoryList());
                            GridView gridView = (GridView) childView.findViewById(R.id.grid_view);
                            gridView.setAdapter(adapter);
                            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // Same toggle rule and shared three-id limit as in the audio
                                    // handler, applied to video beans.
                                    VedioLiveCategoryResult.DataBean.ContentBean.VideoChildrenCategoryListBean videoChildrenCategoryListBean = adapter.getItem(position);
                                    if (videoChildrenCategoryListBean.isSelected()) {
                                        videoChildrenCategoryListBean.setSelected(false);
                                        if (checkFlag != null && checkFlag.size() > 0) {
                                            checkFlag.remove("" + videoChildrenCategoryListBean.getChildrenCategory());
                                        }
                                    } else {
                                        if (checkFlag != null && checkFlag.size() < 3) {
                                            checkFlag.add("" + videoChildrenCategoryListBean.getChildrenCategory());
                                            videoChildrenCategoryListBean.setSelected(true);
                                        } else {
                                            ToastUtils.showToast(LiveCategoryActivity.this, "最多选3个标签!");
                                        }
                                    }
                                    // Redraws this grid so that the new selection state appears.
                                    adapter.notifyDataSetChanged();
                                }
                            });
                        }
                    }
                    linearLayout.addView(childView);
                }
            }
        }
    }

    @Override
    public void onEventMainThread(AllEventBean bean) {
    }

    //请求参数拼接字符串
    public void submitCategory() {
        // Puts a comma before every id, then cuts the first character. Example: ["3","15"] gives
        // ",3,15" and then "3,15". With an empty list the loop is skipped and an empty
        // childrenCategorys value is sent, which submits no categories.
        StringBuffer stringBuffer = new StringBuffer();
        String selectedStr = "";
        if (checkFlag != null && checkFlag.size() > 0) {
            for (int i = 0, length = checkFlag.size(); i < length; i++) {
                stringBuffer.append(",");
                stringBuffer.append(checkFlag.get(i));
            }
            selectedStr = stringBuffer.substring(1).toString();
        }
        // Uses the update URL chosen in processLogic for the current mode, and passes the
        // selection as a query parameter.
        HttpManager.get(postMyCategoryFlagUrl + "?childrenCategorys=" + selectedStr + "&userId=" + AppConfig.userKey,
                new HttpManager.Callback() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // Here the progress is shown from onStart, while requestCategoryData shows
                        // it before calling get.
                        showProgress();
                    }

                    @Override
                    public void onSuccess(String response) {
                        dismissProgress();
                        LogUtils.error(response);
                        AudioLiveCategoryFlagPostResult basePostResult = JsonUtil.fromJson(response, AudioLiveCategoryFlagPostResult.class);
                        // A null parse, a nonzero code or missing data all count as failure. A
                        // toast is shown and the activity stays open with the selection intact.
                        if (basePostResult == null || basePostResult.getCode() != 0 || basePostResult.getData() == null) {
                            ToastUtils.showToast(LiveCategoryActivity.this, "服务端错误");
                            return;
                        }
                        // The reply's data replaces the stored list for the current mode only, so
                        // the next visit to this screen seeds checkFlag from what the server
                        // returned.
                        if (audioORvedio) {
                            UserEntity entity = UserSession.getInstance().getUser("");
                            if (entity != null) {
                                entity.setAudioUserLiveCategoryList(basePostResult.getData());
                                UserSession.getInstance().saveUser(entity);
                            }

                        } else {
                            UserEntity entity = UserSession.getInstance().getUser("");
                            if (entity != null) {
                                entity.setVideoUserLiveCategoryList(basePostResult.getData());
                                UserSession.getInstance().saveUser(entity);
                            }
                        }
                        // Posted before finish so that other listeners learn of the change while
                        // this activity is closing.
                        EventBus.getDefault().post(new CodeBean(201002));
                        finish();
                    }

                    @Override
                    public void onError(String response) {
                        super.onError(response);
                        dismissProgress();
                        // Unlike a bad reply in onSuccess, an error also keeps the screen open so
                        // that the user can retry submit.
                        ToastUtils.showToast(LiveCategoryActivity.this, "服务端错误");
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs the generated LiveCategoryActivity$$ViewBinder, which sets submitBtn and routes
        // clicks on submit and back to onClick.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.submit_btn, R.id.back})
    public void onClick(View view) {
        // Back closes the screen without sending anything; only submit sends the selection.
        switch (view.getId()) {
            case R.id.back:
                scrollToFinishActivity();
                break;
            case R.id.submit_btn:
                submitCategory();
                break;
        }
    }

    /**
     * Set by the generated binder and cleared again when it unbinds.
     */
    @BindView(R.id.submit_btn)
    TextView submitBtn;
}
