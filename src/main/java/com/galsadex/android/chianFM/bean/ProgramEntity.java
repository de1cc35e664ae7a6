/*
 * Holds one program row: identity, anchor, place, tag, times, image, status, recommendation,
 * frequency, stream address, region ids, its column and the columns linked to it. Most string
 * setters trim their input, and the numeric fields other than colId and orderNum use wrapper
 * types, so an unset value reads as null rather than 0. toString prints most of the row.
 */
package com.galsadex.android.chianFM.bean;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 
 * 数据库bean 和servlet 数据bean
 *
 */
public class ProgramEntity implements Serializable{
	
	/**
	 * Fixed at 1, so Java serialization compares against this value instead of one computed from
	 * the class shape.
	 */
	private static final long serialVersionUID = 1L;
	//FMID
	private Integer fmid;
	//节目名称
	private String name;
	//主播Id
	private String anchorId;
	//节目地点
	private String address;
	//节目标签
	private String tag;
	//节目创建时间
	private Date createTime;
	//节目图片
	private String thumbnail;
	//节目开播停播状态 未开播-1，开播0 ，停播-2,处于播放状态就不能修改，设置节目的过程已经被删除
	private Short active;
	//开播时间
	private Date beginTime;
	//结束时间
	private Date endedTime;
	//推荐状态 0--推荐 1--不推荐
	private Integer isRecommend;
	//频率
	private String frequency;
	//流地址
	private String streamAddr;
	//省ID
	private Integer provinceId;
	//城市ID
	private Integer cityId;
	//栏目ID
	private int colId;
	//栏目名称
	private String columnName;
	//节目类型，0为普通节目，1为预约节目
	private Long orderProgId;

	/**
	 * introduce and columnName are stored as given; only the other string setters trim.
	 */
	private String introduce;

	/**
	 * Held by reference: the setter keeps the caller's list and the getter returns it, so changes
	 * on either side show in both.
	 */
	private List<ColumnEntity> columnList;

	public List<ColumnEntity> getColumnList() {
		return columnList;
	}

	public void setColumnList(List<ColumnEntity> columnList) {
		this.columnList = columnList;
	}

	public String getIntroduce() {
		return introduce;
	}

	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}

	public Long getOrderProgId() {
		return orderProgId;
	}

	public void setOrderProgId(Long orderProgId) {
		this.orderProgId = orderProgId;
	}

	/**
	 * colId is a primitive int, so an unset column id reads as 0, not null as the wrapper fields
	 * do.
	 */
	public int getColId() {
		return colId;
	}

	public void setColId(int colId) {
		this.colId = colId;
	}

	public String getColumnName() {
		return columnName;
	}

	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}

	public Integer getFmid() {
		return fmid;
	}

	public void setFmid(Integer fmid) {
		this.fmid = fmid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		// Null passes through and any other value is trimmed, so "  News " is stored as "News".
		this.name = name == null ? null : name.trim();
	}

	public String getAnchorId() {
		return anchorId;
	}

	public void setAnchorId(String anchorId) {
		this.anchorId = anchorId == null ? null : anchorId.trim();
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address == null ? null : address.trim();
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag == null ? null : tag.trim();
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail == null ? null : thumbnail.trim();
	}

	public Short getActive() {
		return active;
	}

	/**
	 * As a Short wrapper, active can be null, which stands apart from every status value.
	 */
	public void setActive(Short active) {
		this.active = active;
	}

	public Date getBeginTime() {
		return beginTime;
	}

	public void setBeginTime(Date beginTime) {
		this.beginTime = beginTime;
	}

	public Date getEndedTime() {
		return endedTime;
	}

	public void setEndedTime(Date endedTime) {
		this.endedTime = endedTime;
	}

	public Integer getIsRecommend() {
		return isRecommend;
	}

	public void setIsRecommend(Integer isRecommend) {
		this.isRecommend = isRecommend;
	}

	public String getFrequency() {
		return frequency;
	}

	public void setFrequency(String frequency) {
		this.frequency = frequency == null ? null : frequency.trim();
	}

	public String getStreamAddr() {
		return streamAddr;
	}

	public void setStreamAddr(String streamAddr) {
		this.streamAddr = streamAddr == null ? null : streamAddr.trim();
	}

	public Integer getProvinceId() {
		return provinceId;
	}

	public void setProvinceId(Integer provinceId) {
		this.provinceId = provinceId;
	}

	public Integer getCityId() {
		return cityId;
	}

	public void setCityId(Integer cityId) {
		this.cityId = cityId;
	}

   /**
    * Starts at 0 and changes only through setOrderNum.
    */
   private int orderNum =0; 
   //用于收藏的时候显示的主播在线数量
	public int getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(int orderNum) {
		this.orderNum = orderNum;
	}

	@Override
	public String toString() {
		// Omits introduce, orderProgId and columnList; the Date fields print through
		// Date.toString.
		return "ProgramEntity [fmid=" + fmid + ", name=" + name + ", anchorId="
				+ anchorId + ", address=" + address + ", tag=" + tag
				+ ", createTime=" + createTime + ", thumbnail=" + thumbnail
				+ ", active=" + active + ", beginTime=" + beginTime
				+ ", endedTime=" + endedTime + ", isRecommend=" + isRecommend
				+ ", frequency=" + frequency + ", streamAddr=" + streamAddr
				+ ", provinceId=" + provinceId + ", cityId=" + cityId
				+ ", colId=" + colId + ", columnName=" + columnName
				+ ", orderNum=" + orderNum + "]";
	}

	
}
