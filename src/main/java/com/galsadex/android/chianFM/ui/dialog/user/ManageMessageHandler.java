/*
 * Applies server results to an open UserManageDialog on the handler's thread by writing the
 * dialog's package-visible fields directly. Message what selects the action and obj carries an int
 * result: what 1 to 3 update the mute flag and its label, and what 4 and 5 handle adding and
 * removing an admin. LiveAdminCallback posts what 1. Every case casts obj to int, so an obj that
 * is not an Integer throws.
 */
package com.galsadex.android.chianFM.ui.dialog.user;

import android.os.Handler;
import android.os.Message;

import com.galsadex.android.chianFM.bean.ChatMessageBean;
import com.galsadex.android.chianFM.bean.eventbus.CodeBean;
import com.galsadex.android.chianFM.util.publics.ToastUtils;
import com.galsadex.android.chianFM.util.xmpp.XmppType;

import de.greenrobot.event.EventBus;

class ManageMessageHandler extends Handler {
final UserManageDialog dialog;

    ManageMessageHandler(UserManageDialog dialog){
        this.dialog = dialog;
    }
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // In cases 1 and 2, a result of 1 means muted, so the label switches to the unmute
                // action.
                if ((int)msg.obj == 1) {
                    dialog.muted = true;
                    dialog.nottalkView.setText("取消禁言");
                } else {
                    dialog.muted = false;
                    dialog.nottalkView.setText("禁言");
                }
                break;
            case 2:
                if ((int)msg.obj ==  1) {
                    dialog.muted = true;
                    dialog.nottalkView.setText("取消禁言");
                } else {
                    dialog.muted = false;
                    dialog.nottalkView.setText("禁言");
                }
                break;
            case 3:
                // Case 3 reads the result the other way round: 1 means the user can speak again,
                // and any other value means the user is still muted.
                if ((int)msg.obj ==  1) {
                    dialog.muted = false;
                    dialog.nottalkView.setText("禁言");
                } else {
                    dialog.muted = true;
                    dialog.nottalkView.setText("取消禁言");
                }
                break;
            case 4:

                // In the admin cases, 0 means success. Success posts a chat notice as CodeBean
                // 5008 and moves the shared static adminCount, which UserManageDialog checks
                // against its limit of 10. Any other result only shows a no-permission toast.
                if ((int)msg.obj ==  0) {
                    dialog.chatMessage = new ChatMessageBean(XmppType.kSetManagerType,  dialog.targetUser.getName() + " 已成为管理员",  dialog.targetUser);
                    EventBus.getDefault().post(new CodeBean(5008, dialog.chatMessage));
                    UserManageDialog.adminCount++;
                    dialog.setManagerView.setText("取消管理员");
                } else {
                    ToastUtils.showToast(dialog.context, "您没有权限");
                }
                break;
            case 5:
                if ((int)msg.obj ==  0) {
                    dialog.chatMessage = new ChatMessageBean(XmppType.kSetManagerType,  dialog.targetUser.getName() + " 已被解除管理员权限", dialog.targetUser);
                    EventBus.getDefault().post(new CodeBean(5008, dialog.chatMessage));
                    UserManageDialog.adminCount--;
                    dialog.setManagerView.setText("设为管理员");
                } else {
                    ToastUtils.showToast(dialog.getContext(), "您没有权限");
                }
                break;
        }
    }
}
