/*
 * Shows the moderation menu for one user in a live room: set or remove an admin, open the admin
 * list, and mute or unmute. bindTarget must run before show. It records the target and room,
 * resets the shared admin count, picks the visible rows from the mode and sends the mute-state
 * query. Each action sends an HTTP request through HttpManager with a callback that holds this
 * dialog. ManageMessageHandler reads targetUser and context and writes the results into
 * setManagerView, nottalkView, muted and chatMessage.
 */
package com.galsadex.android.chianFM.ui.dialog.user;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.api.ChatApi;
import com.galsadex.android.chianFM.bean.ChatMessageBean;
import com.galsadex.android.chianFM.bean.UserEntity;
import com.galsadex.android.chianFM.bean.eventbus.CodeBean;
import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.ui.activty.user.UserManagerActivity;
import com.galsadex.android.chianFM.util.SpUtils;
import com.galsadex.android.chianFM.util.http.HttpManager;
import com.galsadex.android.chianFM.util.publics.LogUtils;
import com.galsadex.android.chianFM.util.publics.ToastUtils;
import com.galsadex.android.chianFM.util.xmpp.XmppType;

import de.greenrobot.event.EventBus;

public class UserManageDialog extends Dialog implements View.OnClickListener {
    Context context;
    TextView setManagerView;
    private TextView manageListView;
    TextView nottalkView;
    private View divider1;
    private View divider2;
    private TextView cancelView;
    private RelativeLayout layout;
    private int mode;
    /**
     * Copied from AppConfig.isNetworkConnected in bindTarget and used as the anchor check for
     * muting.
     */
    private boolean isAnchor = false;
    UserEntity targetUser;
    private int liveId;
    /**
     * Set from AppConfig.selectedIds when the class loads and on each bindTarget. In between,
     * ManageMessageHandler changes it after a successful add or remove.
     */
    public static int adminCount = AppConfig.selectedIds != null ? AppConfig.selectedIds.size() : 0;

    ChatMessageBean chatMessage;
    boolean muted = false;
    public String label;

    /**
     * Created on the thread that constructs the dialog; LiveAdminCallback posts its result here as
     * what 1 rather than touching views itself.
     */
    Handler handler = new ManageMessageHandler(this);

    public UserManageDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_usermanage, null));
        setManagerView = (TextView) findViewById(R.id.manager_setmanager);
        manageListView = (TextView) findViewById(R.id.manager_managelist);
        nottalkView = (TextView) findViewById(R.id.manager_nottalk);
        divider1 = findViewById(R.id.divider1);
        divider2 = findViewById(R.id.divider2);
        cancelView = (TextView) findViewById(R.id.manager_cancel);
        layout = (RelativeLayout) findViewById(R.id.um_layout);
        setManagerView.setOnClickListener(this);
        manageListView.setOnClickListener(this);
        nottalkView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        layout.setOnClickListener(this);// 给空白处增加点击事件，点击空白处关闭dialog
    }

    public UserManageDialog(Context context) {
        this(context, R.style.dialog);
    }

    /**
     * Admin status comes only from AppConfig.selectedIds, and a null list means no one is an
     * admin.
     */
    private boolean isManager(int userId) {
        if (AppConfig.selectedIds != null)
            return AppConfig.selectedIds.contains(userId);
        else
            return false;
    }

    public void bindTarget(int LiveId, int userId, String userName, int mode) {
        liveId = LiveId;
        targetUser = new UserEntity(userId, userName);
        // Reset on every bind, so a count changed by earlier adds or removes is replaced by the
        // size of the current list.
        adminCount = AppConfig.selectedIds != null ? AppConfig.selectedIds.size() : 0;
        isAnchor = AppConfig.isNetworkConnected;
        this.mode = mode;
        // Mode 1 shows the set-manager and manager-list rows with their dividers. Any other mode,
        // such as 2, hides all four and leaves only mute and cancel.
        if (mode == 1) {
            setManagerView.setVisibility(View.VISIBLE);
            divider1.setVisibility(View.VISIBLE);
            manageListView.setVisibility(View.VISIBLE);
            divider2.setVisibility(View.VISIBLE);
        } else {
            setManagerView.setVisibility(View.GONE);
            divider1.setVisibility(View.GONE);
            manageListView.setVisibility(View.GONE);
            divider2.setVisibility(View.GONE);
        }
        // The request goes out before the label is set, and its reply updates only the mute label,
        // not the admin label.
        fetchManagerState();
        // The label reflects selectedIds at bind time, checked with the userId passed in.
        if (!isManager(userId)) {
            setManagerView.setText("设为管理员");
        } else {
            setManagerView.setText("取消管理员");
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.um_layout://点击空白处时
                dismiss();
                break;
            case R.id.manager_setmanager:
                // The limit of 10 blocks only adding. With adminCount at 10 and a non-admin
                // target, a toast is shown, but an admin target can still be removed. Admin status
                // is checked by the target's fmid.
                if(adminCount>=10 && !isManager(targetUser.getFmid())){
                    ToastUtils.showToast(context, "管理员人数不能超过10人");
                }else if (!isManager(targetUser.getFmid())) {
                    addManager();
                } else {
                    removeManager();
                }
                break;
            case R.id.manager_managelist:
                Intent intent = new Intent(getContext(), UserManagerActivity.class);
                intent.putExtra("liveId", liveId); //传入liveId
                getContext().startActivity(intent);
                dismiss();
                break;
            case R.id.manager_nottalk:
                // Allowed when the stored isAdmin flag for this liveId is set or isAnchor is true;
                // anyone else gets a toast.
                if (SpUtils.getBoolean(context, "isAdmin" + liveId, false)
                        || (isAnchor)) {//主播或管理员
                    if (!muted) {
                        // The label, the flag and the chat notice (CodeBean 5008) change as soon
                        // as the request is sent, not when it answers. The dialog then closes in
                        // every branch.
                        muteUser();

                        chatMessage = new ChatMessageBean(XmppType.kSetBanSendMessageType,  targetUser.getName() + " 已被禁言", targetUser);

                        EventBus.getDefault().post(new CodeBean(5008, chatMessage));

                        nottalkView.setText("取消禁言");
                        muted = true;
                    } else {
                        unmuteUser();
                        chatMessage = new ChatMessageBean(XmppType.kCancelBanSendMessageType, targetUser.getName() + " 已被取消禁言", targetUser);

                        EventBus.getDefault().post(new CodeBean(5008, chatMessage));

                        nottalkView.setText("禁言");
                        muted = false;
                    }
                } else {
                    ToastUtils.showToast(context, "你没有权限");
                }
                dismiss();
                break;
            case R.id.manager_cancel:
                dismiss();
                break;
        }
    }

    public void fetchManagerState() {
        // query the user's chat (mute) state
        String url = ChatApi.getChatAuthByUser(targetUser.getFmid(), liveId);
        // targetUser and liveId must already be set by bindTarget, because the URL is built from
        // them here.
        HttpManager.get(url, new LiveAdminCallback(this));
    }

    public void muteUser() {
        // send ban request
        String url = ChatApi.disableChatAuth(targetUser.getFmid(), liveId);
        HttpManager.get(url, new QueryAdminsCallback(this));
    }

    public void unmuteUser() {
        // send cancel ban api request
        String url = ChatApi.cancelChatAuth(targetUser.getFmid(), liveId);
        HttpManager.get(url, new QueryMutesCallback(this));
    }

    public void addManager() {
        // send api add manager request
        String url = ChatApi.addAdmin(targetUser.getFmid(), liveId);
        HttpManager.get(url, new AddAdminCallback(this));
    }

    public void removeManager() {
        // send api remove manager request
        LogUtils.error("UserEntity"+targetUser);
        String url = ChatApi.removeAdmin(targetUser.getFmid(), liveId);
        HttpManager.get(url, new RemoveAdminCallback(this));
    }

}
