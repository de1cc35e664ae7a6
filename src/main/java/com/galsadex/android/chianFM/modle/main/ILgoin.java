/*
 * Declares the phone login contract: request a code, then log in over HTTP and XMPP.
 */
package com.galsadex.android.chianFM.modle.main;

public interface ILgoin {
    void GetCode(String phone);
    void Login(String phone,String code);
    void LoginXmpp(String phone, String code);
}
