/*
 * Holds one chat user line for display: sender, added name, message text, colour and level, plus a
 * link to the full UserEntity. Two constructors fill it; the longer one also sets sex and the
 * level taken from broadcast data, which the shorter one leaves null.
 */
package com.galsadex.android.chianFM.bean;

public class BeanUser {
	private String user;
	private String addName;
	private String mesg;
	private String color;
	private String level;//默认等级
	private String sex;
	
	private int id;
	private String newlevel;//广播接收信息中的用户等级
	private UserEntity entity;
	
	/**
	 * Leaves sex and newlevel null, so callers reading them must handle null for objects built
	 * here.
	 */
	public BeanUser(int id, String user, String addName, String mesg,
			String color, String level,UserEntity entity) {
		super();
		this.id = id;
		this.user = user;
		this.addName = addName;
		this.mesg = mesg;
		this.color = color;
		this.level = level;
		this.entity = entity;
	}

	public BeanUser(int id, String user, String addName, String mesg,
			String color, String level, String sex,String newlevel,UserEntity entity) {
		super();
		this.id = id;
		this.user = user;
		this.addName = addName;
		this.mesg = mesg;
		this.color = color;
		this.sex = sex;
		this.level = level;
		this.newlevel = newlevel;
		this.entity = entity;
	}
	
	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public UserEntity getEntity() {
		return entity;
	}

	public void setEntity(UserEntity entity) {
		this.entity = entity;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public void setAddName(String addName) {
		this.addName = addName;
	}

	public void setMesg(String mesg) {
		this.mesg = mesg;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public String getNewlevel() {
		return newlevel;
	}

	public void setNewlevel(String newlevel) {
		this.newlevel = newlevel;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public  String getUser() {
		return user;
	}
	
	public  String getAddName() {
		return addName;
	}
	
	public  String getMesg() {
		return mesg;
	}
	
	public  String getColor() {
		return color;
	}
	
	public int getId() {
		return id;
	}
	
	/**
	 * getGrade and setGrade read and write the same level field as getLevel and setLevel, so
	 * either pair sees changes made through the other.
	 */
	public String getGrade() {
		return level;
	}
	
	public void setGrade(String level) {
		this.level = level;
	}
	
}
