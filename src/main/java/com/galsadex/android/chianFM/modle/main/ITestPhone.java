/*
 * Declares requesting a phone code, logging in, and binding a third-party account by open id and
 * access token.
 */
package com.galsadex.android.chianFM.modle.main;

public interface ITestPhone {
    void GetCode(String phone,String platform,String accessToken);
    void Login(String phone,String code);
    void PangThird( String openId,String nickName,String platform,String accessToken);
}
