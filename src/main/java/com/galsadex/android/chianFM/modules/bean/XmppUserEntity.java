package com.galsadex.android.chianFM.modules.bean;

import com.galsadex.android.chianFM.util.publics.StringUtils2;

/**
 * The sender of a chat message as carried inside the message: id, name, signature, avatar, sex and
 * number of lives.
 */
public class XmppUserEntity {
    private int userId;
    private String name;
    private String signature;
    private String avatar;
    private String sex;
    private int liveCount;

    public XmppUserEntity() {
    }

    public XmppUserEntity(int userId, String name, String signature, String avatar, String sex, int liveCount) {
        this.userId = userId;
        // Carried base64-encoded, as UserEntity(XmppUserEntity) reads them on receipt.
        this.name = StringUtils2.base64Encode(name);
        this.signature = StringUtils2.base64Encode(signature);
        this.avatar = avatar;
        this.sex = sex;
        this.liveCount = liveCount;
    }

    public int getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getSignature() {
        return signature;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getSex() {
        return sex;
    }
}
