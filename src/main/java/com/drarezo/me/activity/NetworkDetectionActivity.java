/*
 * Runs a network diagnosis against the host from BuildConfigHelper.imMsgHost() as soon as the
 * screen is created. Each progress log the service reports is appended to one text view. The
 * finish callback does nothing, so the accumulated updates are what stays on screen.
 */
package com.drarezo.me.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarezo.netdetect.NetDiagnoListener;
import com.drarezo.netdetect.NetDiagnoService;
import com.drarezo.util.BuildConfigHelper;
import com.branoro.activity.McBaseActivity;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public class NetworkDetectionActivity extends McBaseActivity {

    /**
     * The id comes from com.branoro.news.R, while the layout comes from com.branoro.connect.R. The
     * binding class must use the same R.
     */
    @BindView(com.branoro.news.R.id.content)
    TextView content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(93084);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_activity_bytes);
        ButterKnife.bind(this);
        setToolbarTitle("网络诊断");
        // The service is held only in this local variable; it is configured and started before
        // onCreate returns.
        NetDiagnoService netDiagnoService = new NetDiagnoService(this, BuildConfigHelper.imMsgHost(),
                new NetDiagnoListener() {
                    @Override
                    public void onNetDiagnoUpdated(String log) {
                        AppMethodBeat.i(59333);
                        // Logs are appended rather than replaced, so the view accumulates every
                        // update from the run.
                        content.append(log);
                        content.requestFocus();
                        AppMethodBeat.o(59333);
                    }

                    @Override
                    public void onNetDiagnoFinished(String log) {
                    }
                });
        // setIfUseJNICConn(true) is applied before execute(), which starts the run.
        netDiagnoService.setIfUseJNICConn(true);
        netDiagnoService.execute();
        AppMethodBeat.o(93084);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.at(this, hasFocus);
    }

}
