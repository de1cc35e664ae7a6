/*
 * Declares the welcome-screen steps: config fetch, first-open check and stored login.
 */
package com.galsadex.android.chianFM.modle.main;

public interface IWelcome {
    void IsFirstOpen();
    void IsLogin();
    void StartTotalThread();
}
