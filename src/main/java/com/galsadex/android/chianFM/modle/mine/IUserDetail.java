/*
 * Contract for loading a user's details by uid and type and returning the user entity it holds.
 */
package com.galsadex.android.chianFM.modle.mine;

import com.galsadex.android.chianFM.bean.UserEntity;

public interface IUserDetail {
	public UserEntity SetNetUserInfo(int uid,int type);
	public void SetBaseInfo(UserEntity user);
	public void SetOtherInfo(int uid,int type);
	public UserEntity GetNetUser();
}
