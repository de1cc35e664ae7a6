/*
 * Gathers the running state of one live room: a participant counter, the list of LiveMsgBean
 * messages, member names and the room's UserEntity. Messages are appended through addMsg, and the
 * counter moves through the add and leave methods.
 */
package com.galsadex.android.chianFM.bean;

import java.util.ArrayList;

public class LiveDataBean {
	
	private int meTang;
	
	 //room 总参与人数  
    private int roomPeopleNums ;
	
    private ArrayList<LiveMsgBean> MucList = new ArrayList<LiveMsgBean>();
	
	private ArrayList<String> memberList = new ArrayList<String>();

    private UserEntity roominfo;

	public  UserEntity getRoominfo()
	{
		return this.roominfo;
	}
	public void setRoominfo(UserEntity rooinfo)
	{
		this.roominfo = rooinfo;
	}

    public ArrayList<String> getMemberList() {
		return memberList;
	}

	public void setMemberList(ArrayList<String> memberList) {
		this.memberList = memberList;
	}

	/**
	 * The counter changes by one per call with no bound, so more leave calls than joins drive it
	 * below zero.
	 */
	public void addRoomPeopleNums()
	{
		this.roomPeopleNums ++;
	}
	
	public void leftRoomPeopleNums()
	{
		this.roomPeopleNums --;
	}

	public int getRoomPeopleNums() {
		return roomPeopleNums;
	}

	public void setRoomPeopleNums(int roomPeopleNums) {
		this.roomPeopleNums = roomPeopleNums;
	}

	public int getMeTang() {
		return meTang;
	}

	public void setMeTang(int meTang) {
		this.meTang = meTang;
	}

	public ArrayList<LiveMsgBean> getMucList() {
		return MucList;
	}

	public void setMucList(ArrayList<LiveMsgBean> mucList) {
		MucList = mucList;
	}
	
	/**
	 * Appends to whatever list setMucList last installed; after setMucList(null) this throws.
	 */
	public void addMsg(LiveMsgBean msg){
		this.MucList.add(msg);
	}
	
}
