/*
 * Gift record mapped by xUtils DbUtils to the table "GiftInfoBean". Most fields carry a @Column
 * annotation whose name matches the field, and _id is also marked as the @Id key. IsCheck has no
 * @Column annotation and holds a selection flag. The time field defaults to the current time from
 * DateUtils when an object is created. The full constructor can replace that with a given value.
 * The no-argument constructor lets the ORM create rows before it fills the fields.
 */
package com.galsadex.android.chianFM.bean.gift;

import com.galsadex.android.chianFM.util.publics.DateUtils;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

@Table(name = "GiftInfoBean")
public class GiftInfoBean {

    private boolean IsCheck = false;
    @Column(column = "time")
    private long time=DateUtils.currentTimeMillis();
    @Id(column = "_id")
    @Column(column = "_id")
    private long _id;//礼物id
    @Column(column = "active")
    private boolean active;
    @Column(column = "exp")
    private int exp;
    @Column(column = "gif")
    private String gif;
    @Column(column = "icon")
    private String icon;
    @Column(column = "fmid")
    private int fmid;
    @Column(column = "name")
    private String name;
    @Column(column = "price")
    private int price;
    @Column(column = "support_degree")
    private int support_degree;
    @Column(column = "type")
    private int type;

    public GiftInfoBean() {

    }

    /**
     * The id argument is stored in _id, the primary key column.
     */
    public GiftInfoBean(long id, boolean active, int exp, String gif, String icon, int fmid, String name, int price, int support_degree, int type,long time) {
        this._id = id;
        this.active = active;
        this.exp = exp;
        this.gif = gif;
        this.icon = icon;
        this.fmid = fmid;
        this.name = name;
        this.price = price;
        this.support_degree = support_degree;
        this.type = type;
        this.time=time;
    }

    public boolean isIsCheck() {
        return IsCheck;
    }

    public void setIsCheck(boolean isCheck) {
        IsCheck = isCheck;
    }

    public long get_id() {
        return _id;
    }

    public void set_id(long _id) {
        this._id = _id;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public int getExp() {
        return exp;
    }

    public void setExp(int exp) {
        this.exp = exp;
    }

    public String getGif() {
        return gif;
    }

    public void setGif(String gif) {
        this.gif = gif;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getFmid() {
        return fmid;
    }

    public void setFmid(int fmid) {
        this.fmid = fmid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getSupport_degree() {
        return support_degree;
    }

    public void setSupport_degree(int support_degree) {
        this.support_degree = support_degree;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

}
