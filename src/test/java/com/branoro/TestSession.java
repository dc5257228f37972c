package com.branoro;

import com.drarezo.muc.api.model.LoginInfo;
import com.drarezo.muc.core.MucRepository;
import com.google.gson.Gson;

import org.robolectric.RuntimeEnvironment;

/**
 * Test helper: the state the app is in after the user agreed to the privacy policy (the consent
 * dialog's Agree, which starts the SDKs) and after a password login succeeded (what MucCoreImpl
 * stores on success: account, password and login info). Screens behind the login open from here.
 */
public final class TestSession {
    public static final String UID = "tester";

    private TestSession() {
    }

    public static ConnectApplication agreeAndSignIn() {
        ConnectApplication app = (ConnectApplication) RuntimeEnvironment.getApplication();
        app.agressPrivacyPolicy();
        LoginInfo info = new Gson().fromJson("{\"accessToken\":\"token\",\"localCreateDate\":"
                + System.currentTimeMillis() + ",\"userInfo\":{\"uid\":\"" + UID + "\",\"empId\":\"E1\",\"name\":\"Tester\"}}",
                LoginInfo.class);
        MucRepository.storeLastAccount(UID);
        MucRepository.storePassword("secret");
        MucRepository.storeLoginInfo(info);
        return app;
    }
}
