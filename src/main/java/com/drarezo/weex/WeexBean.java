/*
 * Sets up the Weex SDK for the app: it turns on debug logging and the debuggable flag, then
 * initializes the engine with a custom image adapter. After that it registers the native modules
 * under the names that Weex pages use to call them, plus one RichText component.
 */
package com.drarezo.weex;

import android.app.Application;
import android.content.Context;

import cn.dv4.weeximagecroppicker.ImageCropPickerModule;

import com.drarezo.weex.adapter.ImageAdapter;
import com.drarezo.weex.compontent.RichTextCompontent;
import com.drarezo.weex.module.CardModule;
import com.drarezo.weex.module.CommonModule;
import com.drarezo.weex.module.LogModule;
import com.drarezo.weex.module.MailModule;
import com.drarezo.weex.module.RouterModule;
import com.drarezo.weex.module.UserModule;
import com.drarezo.weex.module.WXCommonModule;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.taobao.weex.InitConfig;
import com.taobao.weex.WXEnvironment;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.common.WXException;

public class WeexBean {
    public static void init(Context context) {
        AppMethodBeat.i(38490);
        WXEnvironment.setOpenDebugLog(true);
        WXEnvironment.setApkDebugable(true);
        InitConfig config = new InitConfig.Builder().setImgAdapter(new ImageAdapter()).build();
        // context must be the Application object itself; passing an Activity makes this cast throw
        // ClassCastException.
        WXSDKEngine.initialize((Application) context, config);
        // Registration runs after initialize. Because every registration sits in one try block, a
        // WXException skips all the registrations after it, and the exception is only printed.
        try {
            WXSDKEngine.registerModule("LogModule", LogModule.class);
            WXSDKEngine.registerModule("common", WXCommonModule.class);
            WXSDKEngine.registerModule("mcRouter", RouterModule.class);
            WXSDKEngine.registerModule("mcMail", MailModule.class);
            WXSDKEngine.registerModule("mcCard", CardModule.class);
            WXSDKEngine.registerModule("mcUser", UserModule.class);
            WXSDKEngine.registerModule("mcCommon", CommonModule.class);
            WXSDKEngine.registerModule("imageCropPicker", ImageCropPickerModule.class);
            WXSDKEngine.registerComponent("RichText", RichTextCompontent.class, false);
        } catch (WXException e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(38490);
    }
}
