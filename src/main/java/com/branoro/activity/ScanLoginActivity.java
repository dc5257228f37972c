/*
 * Runs a screen that approves or rejects a QR-code login for the uuid passed in the launching
 * intent. On creation it builds a REST client and at once sends the uuid to the server, keeping
 * the token from a successful reply. The two buttons then send uuid and token to confirm or cancel
 * the login. Each call runs on the io scheduler and reports back on the main thread; showLoading()
 * comes before it and hideTipsDialog() runs on both the success and error paths. Only the first
 * request's subscription is kept in the composite disposable that onDestroy clears.
 */
package com.branoro.activity;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drarezo.http.core.HttpClientFactory;
import com.drarezo.http.core.OkHttpClientFactory;
import com.drarezo.http.result.Result;
import com.drarezo.mam.interceptor.MamLanguageInterceptor;
import com.drarezo.util.ToastUtils;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;
import com.branoro.map.sdk.rest.interceptor.MapRestInterceptor;
import com.branoro.rest.MasScanLoginClient;
import com.branoro.rest.result.MasScanLoginResult;
import com.branoro.utils.BuildConfigHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;

public class ScanLoginActivity extends McBaseActivity {
    private String uuid;
    private String token;
    private MasScanLoginClient masScanLoginClient;
    /**
     * Holds the subscription of the first request, so clearing it in onDestroy stops its callbacks
     * from touching a destroyed activity.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(47426);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mas_scan_login);
        // If the extra is missing, uuid is null and goes into each request map as a null value.
        uuid = getIntent().getStringExtra("uuid");
        // Binding must follow setContentView, because the binding looks up both buttons by id in
        // the window's decor view and requires them to be there.
        ButterKnife.bind(this);
        setToolbarTitle(R.string.scan_login_title);
        // Must run before qrcodeRequest, which calls masScanLoginClient right away.
        initClient();
        qrcodeRequest();
        AppMethodBeat.o(47426);
    }

    private void initClient() {
        AppMethodBeat.i(47437);
        OkHttpClient.Builder builder = OkHttpClientFactory.getBuilder();
        // Both interceptors are added as network interceptors to the shared factory builder before
        // the client is built from it.
        builder.addNetworkInterceptor(new MapRestInterceptor())
                .addNetworkInterceptor(new MamLanguageInterceptor());
        // The base URL comes from the build-config key MAS_SCAN_LOGIN_URL.
        masScanLoginClient = new HttpClientFactory.Builder()
                .okHttpClientBuilder(builder)
                .url(BuildConfigHelper.string("MAS_SCAN_LOGIN_URL"))
                .build(MasScanLoginClient.class);
        AppMethodBeat.o(47437);
    }

    private void qrcodeRequest() {
        AppMethodBeat.i(47432);
        Map<String,String> params = new HashMap();
        params.put("uuid", uuid);
        showLoading();
        // Subscribing on the io scheduler keeps the network call off the main thread, and
        // observeOn moves every callback below it to the main thread, where toasts and finish()
        // can run.
        disposables.add(masScanLoginClient.qrcodeRequest(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(e->{
                    AppMethodBeat.i(47439);
                    hideTipsDialog();
                    ToastUtils.showShort(ScanLoginActivity.this, R.string.scan_login_request_failed);
                    ScanLoginActivity.this.finish();
                    AppMethodBeat.o(47439);
                })
                .subscribe(response->{
                    AppMethodBeat.i(47438);
                    hideTipsDialog();
                    // A null reply or one flagged unsuccessful also closes the screen, showing the
                    // server's message when a reply exists and the generic failure text when it is
                    // null.
                    if(response == null || !response.isSuccess()){
                        ToastUtils.showShort(ScanLoginActivity.this, response != null ? response.getMsg() : getString(R.string.scan_login_request_failed));
                        ScanLoginActivity.this.finish();
                    }else{
                        // The token saved here is what clickLogin and clickLoginCancel send with
                        // the uuid.
                        token = ((MasScanLoginResult) response.getData()).getToken();
                    }
                    AppMethodBeat.o(47438);
                }, e->{}));
        AppMethodBeat.o(47432);
    }

    @OnClick(R.id.btn_mas_scan_login)
    public void clickLogin(){
        AppMethodBeat.i(47429);
        Map<String,String> params = new HashMap();
        params.put("uuid", uuid);
        params.put("token", token);
        showLoading();
        // Unlike the first request, a failed login leaves the screen open so the user can tap
        // again; only success shows the grant toast and finishes.
        masScanLoginClient.qrcodeLogin(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(e->{
                    AppMethodBeat.i(47446);
                    hideTipsDialog();
                    ToastUtils.showShort(ScanLoginActivity.this, R.string.scan_login_request_failed);
                    AppMethodBeat.o(47446);
                })
                .subscribe(response->{
                    AppMethodBeat.i(47445);
                    hideTipsDialog();
                    if(response == null || !response.isSuccess()){
                        ToastUtils.showShort(ScanLoginActivity.this, response != null ? response.getMsg() : getString(R.string.scan_login_request_failed));
                    }else{
                        ToastUtils.showShort(ScanLoginActivity.this, R.string.scan_login_grant_success);
                        ScanLoginActivity.this.finish();
                    }
                    AppMethodBeat.o(47445);
                }, e->{});
        AppMethodBeat.o(47429);
    }

    @OnClick(R.id.btn_mas_scan_login_cancel)
    public void clickLoginCancel(){
        AppMethodBeat.i(47430);
        Map<String,String> params = new HashMap();
        params.put("uuid", uuid);
        params.put("token", token);
        showLoading();
        // Cancelling finishes the screen on every outcome: success, an unsuccessful reply, or an
        // error.
        masScanLoginClient.qrcodeCancel(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(e->{
                    AppMethodBeat.i(47443);
                    hideTipsDialog();
                    ToastUtils.showShort(ScanLoginActivity.this, R.string.scan_login_request_failed);
                    ScanLoginActivity.this.finish();
                    AppMethodBeat.o(47443);
                })
                .subscribe(response->{
                    AppMethodBeat.i(47442);
                    hideTipsDialog();
                    if(response == null || !response.isSuccess()){
                        ToastUtils.showShort(ScanLoginActivity.this, response != null ? response.getMsg() : getString(R.string.scan_login_request_failed));
                    }
                    ScanLoginActivity.this.finish();
                    AppMethodBeat.o(47442);
                }, e->{});
        AppMethodBeat.o(47430);
    }

    @Override
    protected void onDestroy() {
        // Clearing disposes the subscription held in disposables, and the container can still
        // accept later ones.
        disposables.clear();
        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.at(this, hasFocus);
    }
}
