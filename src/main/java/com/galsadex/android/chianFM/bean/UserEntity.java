/*
 * Serializable user record that the xUtils database layer maps to a table named User, with _id as
 * key and fmid as a column. It also carries profile counters, coin totals, live-category lists and
 * third-account entries. name and signature are stored base64-encoded: their setters and three of
 * the constructors encode on the way in, and their getters decode on the way out, falling back to
 * a lenient decode when the strict one throws. Every other field is stored and returned as given,
 * except location, whose getter substitutes a fixed string for null.
 */
package com.galsadex.android.chianFM.bean;

import com.galsadex.android.chianFM.bean.thirdAccount.ThirdEntity;
import com.galsadex.android.chianFM.modules.bean.XmppUserEntity;
import com.galsadex.android.chianFM.util.publics.StringUtils2;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;
import java.util.List;

@Table(name = "User")
public class UserEntity implements Serializable {


    /**
     * Fixed version number for Java serialization; changing it makes previously serialized
     * instances fail to deserialize.
     */
    private static final long serialVersionUID = 7247714666080613254L;

    private String active;
    /**
     * The video and audio category lists share the element type VideoAudioUserLiveCategoryList but
     * have separate getters and setters.
     */
    private List<VideoAudioUserLiveCategoryList> videoUserLiveCategoryList;
    private List<VideoAudioUserLiveCategoryList> audioUserLiveCategoryList;
    private List<ActivityLiveListBean> activityLiveList;
    private String captcha;
    private String avatar;
    private long chineseCoin;
    private long createTime;

    private long exp;
    private int fansCount;
    @Column(column = "fmid")
    private int fmid;

    private int followerCount;

    private int likeCount;

    private int liveCount;

    private int coinTotal;
    private int meCoinTotal;
    private String msisdn;

    private String name;

    private String sex;

    private String location;

    @Id(column = "_id")
    @Column(column = "_id")
    private int _id;

    /**
     * Boxed flag that defaults to false; setIsMine and setMine both write it and getMine returns
     * it, so it can also be set to null.
     */
    private Boolean IsMine = false;

    /**
     * Boxed Long, so getSentGiftCount returns null until a value is set, whereas the primitive
     * counters around it start at 0.
     */
    private Long sentGiftCount;

    private long sentGiftMoneyCount;

    private int sentRedEnvelopMoneyCount;
    /**
     * This default is assigned directly, not through base64Encode as setSignature and the encoding
     * constructors do, so getSignature passes this unencoded text to its decode path.
     */
    private String signature = "我很懒，所以什么都没写";

    private int type;

    private int orderProgNum;

    private int total;

    /**
     * Package-private, unlike the other fields, so classes in the same package can reach it
     * directly as well as through getThirdlist and setThirdlist.
     */
    List<ThirdEntity> thirdlist;

    private int programId;

    private int price;

    private int id;
    private String username;

    /**
     * Kept apart from fmid and _id; the XmppUserEntity constructor fills both fmid and userId from
     * the same getUserId value, while the other constructors leave userId at 0.
     */
    private int userId;


    public void setActive(String active) {
        this.active = active;
    }

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setLiveCount(int liveCount) {
        this.liveCount = liveCount;
    }

    public void setCoinTotal(int coinTotal) {
        this.coinTotal = coinTotal;
    }

    public void setMeCoinTotal(int meCoinTotal) {
        this.meCoinTotal = meCoinTotal;
    }

    public void setSentGiftCount(Long sentGiftCount) {
        this.sentGiftCount = sentGiftCount;
    }

    public void setSentGiftMoneyCount(long sentGiftMoneyCount) {
        this.sentGiftMoneyCount = sentGiftMoneyCount;
    }

    public void setSentRedEnvelopMoneyCount(int sentRedEnvelopMoneyCount) {
        this.sentRedEnvelopMoneyCount = sentRedEnvelopMoneyCount;
    }

    public void setOrderProgNum(int orderProgNum) {
        this.orderProgNum = orderProgNum;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<VideoAudioUserLiveCategoryList> getVideoUserLiveCategoryList() {
        return videoUserLiveCategoryList;
    }

    public void setVideoUserLiveCategoryList(List<VideoAudioUserLiveCategoryList> videoUserLiveCategoryList) {
        this.videoUserLiveCategoryList = videoUserLiveCategoryList;
    }

    public List<VideoAudioUserLiveCategoryList> getAudioUserLiveCategoryList() {
        return audioUserLiveCategoryList;
    }

    public void setAudioUserLiveCategoryList(List<VideoAudioUserLiveCategoryList> audioUserLiveCategoryList) {
        this.audioUserLiveCategoryList = audioUserLiveCategoryList;
    }

    public List<ActivityLiveListBean> getActivityLiveList() {
        return activityLiveList;
    }

    public void setActivityLiveList(List<ActivityLiveListBean> activityLiveList) {
        this.activityLiveList = activityLiveList;
    }

    /**
     * Copies name and signature from the XMPP entity without calling base64Encode, so the getters
     * later decode them as they arrive; fmid and userId both receive getUserId.
     */
    public UserEntity(XmppUserEntity xmppUserEntity) {
        super();
        this.name = xmppUserEntity.getName();
        this.avatar = xmppUserEntity.getAvatar();
        this.fmid = xmppUserEntity.getUserId();
        this.sex = xmppUserEntity.getSex();
        this.userId = xmppUserEntity.getUserId();
        this.signature = xmppUserEntity.getSignature();
    }

    /**
     * Encodes name and signature before storing them, matching setName and setSignature; the
     * primitive sentGiftCount argument is boxed into the Long field, so this path never leaves it
     * null.
     */
    public UserEntity(String name, String avatar, int fmid,
                      int likeCount, int coinTotal, String sex, String signature, long sentGiftCount, String location) {
        super();
        this.name = StringUtils2.base64Encode(name);
        this.avatar = avatar;
        this.fmid = fmid;
        this.likeCount = likeCount;
        this.coinTotal = coinTotal;
        this.sex = sex;
        this.signature = StringUtils2.base64Encode(signature);
        this.sentGiftCount = sentGiftCount;
        this.location = location;
    }

    /**
     * Sets only name (encoded), avatar and sex; signature keeps its unencoded default and location
     * stays null.
     */
    public UserEntity(String name, String avatar, String sex) {
        super();
        this.name = StringUtils2.base64Encode(name);
        this.avatar = avatar;
        this.sex = sex;
    }

    /**
     * Stores the nickname argument encoded in name; fmid is the only other field set.
     */
    public UserEntity(int fmid, String nickname) {
        super();
        this.fmid = fmid;
        this.name = StringUtils2.base64Encode(nickname);
    }

    /**
     * No-argument constructor that leaves every field at its declared default.
     */
    public UserEntity() {
        super();
    }

    @Override
    public String toString() {
        // Prints the stored values, so name and signature appear in their encoded form rather than
        // as getName and getSignature return them.
        return "UserEntity{" +
                "active='" + active + '\'' +
                ", captcha='" + captcha + '\'' +
                ", avatar='" + avatar + '\'' +
                ", chineseCoin=" + chineseCoin +
                ", createTime=" + createTime +
                ", exp=" + exp +
                ", fansCount=" + fansCount +
                ", fmid=" + fmid +
                ", followerCount=" + followerCount +
                ", likeCount=" + likeCount +
                ", liveCount=" + liveCount +
                ", coinTotal=" + coinTotal +
                ", meCoinTotal=" + meCoinTotal +
                ", msisdn='" + msisdn + '\'' +
                ", name='" + name + '\'' +
                ", sex='" + sex + '\'' +
                ", location='" + location + '\'' +
                ", IsMine=" + IsMine +
                ", sentGiftCount=" + sentGiftCount +
                ", sentGiftMoneyCount=" + sentGiftMoneyCount +
                ", sentRedEnvelopMoneyCount=" + sentRedEnvelopMoneyCount +
                ", signature='" + signature + '\'' +
                ", type=" + type +
                ", orderProgNum=" + orderProgNum +
                ", total=" + total +
                ", toUserName='" + 39 +
                ", thirdlist=" + thirdlist + '\'' +
                ", programId=" + programId +
                '}';
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * @return the signature
     */
    public String getSignature() {
        // Tries the strict base64Decode first; any exception from it, whatever its type, sends the
        // same stored text to base64DecodeLenient instead.
        try {
            return StringUtils2.base64Decode(signature);
        } catch (Exception e) {
            return StringUtils2.base64DecodeLenient(signature);
        }
    }

    /**
     * @param signature the signature to set
     */
    public void setSignature(String signature) {
        // Encodes before storing; getSignature reverses this step on read.
        this.signature = StringUtils2.base64Encode(signature);
    }

    public void setIsMine(Boolean isMine) {
        IsMine = isMine;
    }

    /**
     * @return the name
     */
    public String getName() {
        // Same decode order as getSignature: strict first, then lenient on any exception.
        try {
            return StringUtils2.base64Decode(name);
        } catch (Exception e) {
            return StringUtils2.base64DecodeLenient(name);
        }
    }

    /**
     * @param name the name to set
     */
    public void setName(String name) {
        // Stores the encoded form, which is what toString prints.
        this.name = StringUtils2.base64Encode(name);
    }

    public String getActive() {
        return active;
    }

    public String getCaptcha() {
        return captcha;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public long getChineseCoin() {
        return chineseCoin;
    }

    public void setChineseCoin(long chineseCoin) {
        this.chineseCoin = chineseCoin;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getExp() {
        return exp;
    }

    public void setExp(long exp) {
        this.exp = exp;
    }

    public int getFansCount() {
        return fansCount;
    }

    public int getFmid() {
        return fmid;
    }

    public void setFmid(int fmid) {
        this.fmid = fmid;
    }

    public int getFollowerCount() {
        return followerCount;
    }

    public void setFollowerCount(int followerCount) {
        this.followerCount = followerCount;
    }

    public int getLiveCount() {
        return liveCount;
    }

    public int getCoinTotal() {
        return coinTotal;
    }

    public int getMeCoinTotal() {
        return meCoinTotal;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    /**
     * getMine and setMine are the accessor pair for IsMine; setIsMine is a second setter for the
     * same field.
     */
    public Boolean getMine() {
        return IsMine;
    }

    public void setMine(Boolean isMine) {
        IsMine = isMine;
    }

    public Long getSentGiftCount() {
        return sentGiftCount;
    }

    public long getSentGiftMoneyCount() {
        return sentGiftMoneyCount;
    }

    public int getSentRedEnvelopMoneyCount() {
        return sentRedEnvelopMoneyCount;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getOrderProgNum() {
        return orderProgNum;
    }

    /**
     * Returns a fixed placeholder string instead of null when location has not been set, while the
     * field itself stays null.
     */
    public String getLocation() {
        return location == null ? "火星" : location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public int getTotal() {
        return total;
    }

    public List<ThirdEntity> getThirdlist() {
        return thirdlist;
    }

    public void setThirdlist(List<ThirdEntity> thirdlist) {
        this.thirdlist = thirdlist;
    }

    public int getProgramId() {
        return programId;
    }

    public void setProgramId(int programId) {
        this.programId = programId;
    }
}
