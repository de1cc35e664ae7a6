package com.galsadex.android.chianFM.bean.RedP;

/**
 * A red envelope (fmid = its id) as seen by a user; status 1 means the caller has already opened it.
 */
public class RedPUserEntity {
    private int fmid;
    private String name;
    private int money;
    private String sex;
    private String avatar;
    private int status;
    private RedEnvelop redEnvelop;

    public int getFmid() {
        return fmid;
    }

    public String getName() {
        return name;
    }

    public int getMoney() {
        return money;
    }

    public String getSex() {
        return sex;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getStatus() {
        return status;
    }

    public RedEnvelop getRedEnvelop() {
        return redEnvelop;
    }

    public static class RedEnvelop {
        private int requestNum;

        public int getRequestNum() {
            return requestNum;
        }
    }
}
