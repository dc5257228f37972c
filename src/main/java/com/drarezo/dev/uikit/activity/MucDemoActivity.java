/*
 * Demo screen with handlers that show a fixed service-configuration JSON, toast the current access
 * token, or display the current user's details fetched through MucSdk. onCreate must run first,
 * because the handlers that write output use the text view it looks up. The user-info callback
 * shows the result as Gson JSON, or shows the error's message in a toast.
 */
package com.drarezo.dev.uikit.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.muc.api.callback.MucUserInfoCallback;
import com.drarezo.muc.api.model.UserDetail;
import com.drarezo.util.ToastUtils;
import com.branoro.activity.McBaseActivity;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public class MucDemoActivity extends McBaseActivity {
    /**
     * Output view shared by getServiceInfo and the user-info callback; assigned in onCreate.
     */
    private TextView text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(47113);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_muc_demo);
        // The id is taken from butterknife.R. If the layout has no such view, findViewById returns
        // null and later setText calls throw NullPointerException.
        text = findViewById(butterknife.R.id.text);
        AppMethodBeat.o(47113);
    }

    /**
     * This handler has the public void (View) shape that android:onClick requires. It only
     * displays a hard-coded JSON array: each entry pairs a code with a url object, except the
     * last, whose value is a list of url objects. Nothing is fetched.
     */
    public void getServiceInfo(View v) {
        AppMethodBeat.i(47117);
        text.setText("[\n" +
                "    {\n" +
                "      \"code\": \"imm_api_host\",\n" +
                "      \"value\": {\n" +
                "        \"url\": \"https://test-host.example/imm-api\"\n" +
                "      }\n" +
                "    },\n" +
                "    {\n" +
                "      \"code\": \"mam_api_host\",\n" +
                "      \"value\": {\n" +
                "        \"url\": \"https://test-host.example/mam-api\"\n" +
                "      }\n" +
                "    },\n" +
                "    {\n" +
                "      \"code\": \"mpm_api_host\",\n" +
                "      \"value\": {\n" +
                "        \"url\": \"https://portal-host.example/mpm-api\"\n" +
                "      }\n" +
                "    },\n" +
                "    {\n" +
                "      \"code\": \"im_server\",\n" +
                "      \"value\": {\n" +
                "        \"url\": \"test-host.example:8152\"\n" +
                "      }\n" +
                "    },\n" +
                "    {\n" +
                "      \"code\": \"vncrepeaters\",\n" +
                "      \"value\": {\n" +
                "        \"url\": \"203.0.113.48:80\"\n" +
                "      }\n" +
                "    },\n" +
                "    {\n" +
                "      \"code\": \"filter_imfile_server\",\n" +
                "      \"value\": [\n" +
                "        {\n" +
                "          \"url\": \"test-host.example:6101\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"url\": \"test-host.example:6102\"\n" +
                "        }\n" +
                "      ]\n" +
                "    }\n" +
                "  ]");
        AppMethodBeat.o(47117);
    }
    public void getToken(View v){
        AppMethodBeat.i(47115);
        // The token comes from a static accessor, while user info goes through getInstance.
        ToastUtils.showShort(this,MucSdk.accessToken());
        AppMethodBeat.o(47115);
    }

    public void getUserInfo(View v){
        AppMethodBeat.i(47116);
        // The anonymous callback keeps a reference to this activity until MucSdk releases it.
        MucSdk.getInstance().getUserInfo(new MucUserInfoCallback(){

            @Override
            public void success(UserDetail detail) {
                AppMethodBeat.i(82135);
                // The whole UserDetail is serialized with a new Gson each time and replaces the
                // current text.
                text.setText(new Gson().toJson(detail));
                AppMethodBeat.o(82135);
            }

            @Override
            public void error(Throwable e) {
                AppMethodBeat.i(82138);
                // The error goes to a toast; text keeps its previous content.
                ToastUtils.showShort(MucDemoActivity.this,e.getMessage());
                AppMethodBeat.o(82138);
            }

        });
        AppMethodBeat.o(47116);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus changes are reported to AppMethodBeat after the platform handling in super.
        AppMethodBeat.at(this, hasFocus);
    }
}
