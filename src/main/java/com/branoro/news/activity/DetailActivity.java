/*
 * Shows one news or notice item inside a WebView-hosted HTML page, together with a paged comment
 * list and a box for writing comments. onCreate reads the item id, type flag and comment module id
 * from the launching intent, starts a token request and loads a bundled page. When the page
 * finishes loading, getData fetches the detail from one of two endpoints. refreshUi then either
 * renders it directly or first pulls a comment page, and showContent, showComment and
 * refreshCommentUi push JSON into page functions through javascript: URLs. The page calls back
 * through the MyContent bridge for more comments, profiles, images and attachments, while fields
 * such as detailData, count, pageNo, hasComment and token carry state between the asynchronous
 * callbacks.
 */
package com.branoro.news.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drarezo.base.BaseActivity;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.commonui.CommonApplication;
import com.branoro.news.R;
import com.branoro.news.R2;
import com.branoro.news.bean.NewsBean;
import com.branoro.news.rest.request.Dto;
import com.branoro.news.rest.request.GetCommentRequest;
import com.branoro.news.rest.request.SetCommentRequest;
import com.branoro.news.rest.result.DetailResult;
import com.branoro.news.rest.result.NewsAddCommentResult;
import com.branoro.news.rest.result.NewsCommentResult;
import com.branoro.news.rest.result.NewsDetailResult;
import com.branoro.news.rest.result.TokenResult;
import com.branoro.news.rest.result.TransFileResult;
import com.branoro.news.util.LanguageUtil;
import com.branoro.news.util.ShareTimeUtil;
import com.branoro.news.util.ZipUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DetailActivity extends BaseActivity {
    /**
     * Bound by ButterKnife.bind in onCreate; like every bound view here it stays null until that
     * call, so nothing may touch it earlier.
     */
    @BindView(R2.id.wv)
    WebView wv;
    @BindView(R2.id.empty_layout)
    RelativeLayout empty_layout;
    @BindView(R2.id.tv_comment_all)
    TextView tv_comment_all;
    @BindView(R2.id.view_detail_comment)
    RelativeLayout view_detail_comment;
    @BindView(R2.id.et_comment_detail)
    EditText et_comment_detail;
    /**
     * Soft keyboard service, fetched once in onCreate; it shows the keyboard for the comment box
     * and hides it again on cancel or after a successful send.
     */
    InputMethodManager manager;

    @BindView(R2.id.ll_comment)
    View ll_comment;
    @BindView(R2.id.ll)
    LinearLayout ll;
    /**
     * Obtained in onCreate; supplies the REST clients behind every request in this activity.
     */
    NewsBean newsBean;
    /**
     * fdID identifies the item. flag selects its type: "1" is handled as a notice, with no comment
     * bar, the notice endpoint and the notice share link. imgurl is the share image and commentId
     * is the module id comments are filed under. All four come from the intent, and the extra JSON
     * may override three of them.
     */
    String fdID, flag, imgurl, commentId;
    /**
     * Starts empty. The notice path fills it field by field, while the news path replaces it with
     * the server object; showContent and the share menu read from it.
     */
    NewsDetailResult.NewsDetailData detailData;
    CommonApplication application;

    /**
     * Main content split in refreshUi; the share handler scans these segments for the first image
     * source. Null until a detail with content arrives.
     */
    String[] strs;
    /**
     * Language sent with the news request; when empty, LanguageUtil supplies the current one.
     */
    String langType;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.at(this, hasFocus);
    }


    /**
     * Plain intent extras are read first, so the values in the extra JSON can override them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(2739);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        ButterKnife.bind(this);
        // Fetched before any click handler can run, since writeComment and cancleComment use it
        // directly.
        manager = ((InputMethodManager)
                getSystemService(Context.INPUT_METHOD_SERVICE));
        application = (CommonApplication) getApplicationContext();
        newsBean = NewsBean.getInstance(this);
        Intent intent = getIntent();
        fdID = intent.getStringExtra("fdID");
        flag = intent.getStringExtra("flag");
        imgurl = intent.getStringExtra("imgurl");
        commentId = intent.getStringExtra("commentId");
        langType = intent.getStringExtra("langType");
        detailData = new NewsDetailResult.NewsDetailData();
        // Runs asynchronously; a comment request built before the reply arrives carries whatever
        // the token field holds at that moment.
        getToken();
        // The "extra" JSON has the same shape the share menu builds, so a shared link reopens the
        // same item. A parse failure is only logged and the plain extras stay in effect.
        if (null != getIntent() && getIntent().hasExtra("extra")) {
            String extra = getIntent().getStringExtra("extra");
            if (!TextUtils.isEmpty(extra)) {
                try {
                    JSONObject jsonObject = new JSONObject(extra);
                    fdID = jsonObject.optString("fdRelId");
                    flag = jsonObject.optString("mideaType");
                    commentId = jsonObject.optString("fdRelNews");

                } catch (JSONException e) {
                    Log.e("MLog", e.getMessage());
                    e.printStackTrace();
                }
            }
        }


        // Notices hide the comment bar and get their own toolbar title.
        if (flag.equals("1")) {
            ll_comment.setVisibility(View.GONE);
            setToolbarTitle(R.string.notice_detail);
        } else {
            setToolbarTitle(R.string.news_detail);
        }
        // JavaScript must be on because every render step calls page functions through javascript:
        // URLs, and the MyContent bridge is registered under that same name.
        WebSettings webSettings = wv.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowContentAccess(true);
        // These two setters exist only from API 16, hence the guard. With both off, scripts in a
        // page loaded from a file: URL cannot read other files or other origins.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
        }
        // true also clears the disk cache, not only memory.
        wv.clearCache(true);
        wv.setWebChromeClient(new WebChromeClient());
        wv.addJavascriptInterface(new MyContent(), "MyContent");
        // Data can only be pushed after this page has loaded, which is why getData starts from
        // onPageFinished rather than here.
        wv.loadUrl("file:///android_asset/detail.html");
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                AppMethodBeat.i(2044);
                getData();
                AppMethodBeat.o(2044);
            }

        });
        AppMethodBeat.o(2739);
    }

    /**
     * Focus is requested before showSoftInput because the keyboard is shown for the focused view.
     */
    @OnClick(R2.id.tv_split)
    void writeComment() {
        AppMethodBeat.i(2743);
        view_detail_comment.setVisibility(View.VISIBLE);
        et_comment_detail.requestFocus();
        manager.showSoftInput(et_comment_detail, InputMethodManager.SHOW_IMPLICIT);
        AppMethodBeat.o(2743);
    }

    /**
     * Closes the box without sending; the typed text stays in the field for the next time it
     * opens.
     */
    @OnClick(R2.id.tv_cancle_send)
    void cancleComment() {
        AppMethodBeat.i(2745);
        manager.hideSoftInputFromWindow(et_comment_detail.getWindowToken(), 0);//隐藏键盘
        view_detail_comment.setVisibility(View.GONE);
        AppMethodBeat.o(2745);
    }

    /**
     * Trims the input. Blank or whitespace-only text only shows a toast; anything else goes to
     * sendComment(String).
     */
    @OnClick(R2.id.tv_send)
    void sendComment() {
        AppMethodBeat.i(2747);
        String message = et_comment_detail.getText().toString().trim();
        if (TextUtils.isEmpty(message)) {
            Toast.makeText(DetailActivity.this, R.string.notext, Toast.LENGTH_SHORT).show();
        } else {
            sendComment(message);
        }
        AppMethodBeat.o(2747);
    }

    /**
     * Becomes true once a non-empty comment page has been rendered. It decides whether a newly
     * sent comment is inserted at the top of the page or the whole list is reloaded.
     */
    private boolean hasComment = false;

    /**
     * Posts the comment under commentId as non-anonymous with style 0. The name of the token query
     * parameter depends on whether the package name contains ".test"; its value is the field
     * filled by getToken. doOnTerminate closes the loading dialog on both success and error.
     */
    void sendComment(String content) {
        AppMethodBeat.i(2752);
        showLoading();
        SetCommentRequest setCommentRequest = new SetCommentRequest();
        setCommentRequest.setFdModuleId(commentId);
        setCommentRequest.setFdModuleName("mip-Announcement");
        setCommentRequest.setFdReply(content);
        setCommentRequest.setFdAnonymous(0);
        setCommentRequest.setFdStyle(0);
        String packageName = getPackageName();//获取当前包名
        String token = "";
        if (packageName.contains(".test")) {//测试
            token = "mideatest_sso_token=";
        } else {//正式
            token = "midea_sso_token=";
        }
        newsBean.getRestClient().addComment(getString(R.string.new_comment_url) + "mip/sys/comment/sysComment/saveSysComment?" + token + this.token, setCommentRequest)
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        AppMethodBeat.i(7054);
                        hideTipsDialog();
                        AppMethodBeat.o(7054);
                    }
                })
                .subscribe(new Consumer<NewsAddCommentResult>() {
                    @Override
                    public void accept(NewsAddCommentResult newsCommentResult) throws Exception {
                        AppMethodBeat.i(7595);
                        // If comments are already shown, the new one is added at the top of the
                        // page. Otherwise count is bumped and page 1 is reloaded; a non-empty
                        // result then re-renders the content with the comment area on and resets
                        // count to the server total.
                        if (hasComment) {
                            disposeMessage(newsCommentResult);
                        } else if (newsCommentResult != null && newsCommentResult.isSuccess()) {
                            count++;
                            tv_comment_all.setText(String.valueOf(count));
                            manager.hideSoftInputFromWindow(et_comment_detail.getWindowToken(), 0);//隐藏键盘
                            view_detail_comment.setVisibility(View.GONE);
                            getCommentData(false);

                        } else {
                            Toast.makeText(DetailActivity.this, R.string.comment_fail, Toast.LENGTH_SHORT).show();
                        }
                        AppMethodBeat.o(7595);
                    }
                }, new Consumer<Throwable>() {
                    // Network errors only toast; the doOnTerminate hook above has already hidden
                    // the dialog.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Toast.makeText(DetailActivity.this, R.string.comment_fail, Toast.LENGTH_SHORT).show();
                    }
                });
        AppMethodBeat.o(2752);
    }

    /**
     * Builds an entry close to the shape showComment sends (date, img, name, content, jid) from
     * the current user's data held by the application, so the page can render it like a fetched
     * comment. The text is read from the edit field before the field is cleared below; swapping
     * those steps would add an empty entry.
     */
    void disposeMessage(NewsAddCommentResult newsCommentResult) {
        AppMethodBeat.i(2761);
        if (newsCommentResult != null && newsCommentResult.isSuccess()) {
            count++;
            tv_comment_all.setText(String.valueOf(count));
            manager.hideSoftInputFromWindow(et_comment_detail.getWindowToken(), 0);
            view_detail_comment.setVisibility(View.GONE);
            JSONObject jsonObject = new JSONObject();
            try {
                // A fixed relative-time label instead of a formatted time, because the comment was
                // created just now.
                jsonObject.put("date", "刚刚");
                // Appending the current time makes each avatar URL distinct.
                jsonObject.put("img", "https://headphoto.example/muc-api/api/emp/getUserHeadPhoto?sourceId=SOURCE_ID_PLACEHOLDER&uid=" + application.getLastUid() + "&timeStamp=" + System.currentTimeMillis());
                jsonObject.put("name", application.getLastName());
                jsonObject.put("content", et_comment_detail.getText().toString());
                jsonObject.put("jid", application.getLastUid());
            } catch (JSONException e) {
                Log.e("MLog", e.getMessage());
                e.printStackTrace();
            }
            // only unescape slashes so quotes in the comment stay escaped for the script call
            String s = jsonObject.toString().replace("\\/", "/");
            // Cleared only after its text has been copied into the JSON above.
            et_comment_detail.setText("");
            // The JSON object is inserted as a literal argument of the page function.
            wv.loadUrl("javascript:addCommentsToTop(" + s + ")");
            Toast.makeText(DetailActivity.this, getString(R.string.comment_success), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(DetailActivity.this, R.string.comment_fail, Toast.LENGTH_SHORT).show();
        }
        AppMethodBeat.o(2761);
    }

    /**
     * On an io thread: copies the raw zip to path/detail.zip, makes sure path/detail exists,
     * unzips into it, then waits one second before emitting. Errors are only logged. onNext runs
     * on the main thread and calls loadWeb, which always reads from getStoragePath, so path must
     * be that same folder for the page to be found.
     */
    public void initSDData(final String path) {
        AppMethodBeat.i(2763);
        Observable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                AppMethodBeat.i(470);
                copyRawToSd(path);
                if (!new File(path + "/detail").exists()) {
                    new File(path + "/detail").mkdirs();
                }
                ZipUtils.unZipFile(path + "/detail.zip", path + "/detail");
                Thread.sleep(1000);
                AppMethodBeat.o(470);
                return null;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Void>() {
            @Override
            public void onError(Throwable e) {
                AppMethodBeat.i(6213);
                Log.e("MLog", e.getMessage());
                AppMethodBeat.o(6213);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(Void aBoolean) {
                AppMethodBeat.i(6211);
                loadWeb();
                AppMethodBeat.o(6211);
            }

            @Override
            public void onSubscribe(Disposable d) {

            }
        });

        AppMethodBeat.o(2763);
    }

    /**
     * Copies the raw detail resource to path/detail.zip in 8 KiB chunks. FileOutputStream
     * truncates any existing file, so an earlier copy is overwritten. IO failures are logged, and
     * the file keeps whatever was written up to that point.
     */
    public void copyRawToSd(String path) {
        AppMethodBeat.i(2771);
        InputStream open = getResources().openRawResource(R.raw.detail);
        try {
            String file1 = path + "/detail.zip";
            File file = new File(file1);
            if (!file.exists()) {
                file.createNewFile();
            }
            FileOutputStream fileOutputStream = new FileOutputStream(file1);
            byte[] bytes = new byte[8 * 1024];
            int len = 0;
            // read returns -1 at end of stream; a zero-length read also ends the loop.
            while ((len = open.read(bytes)) > 0) {
                fileOutputStream.write(bytes, 0, len);
            }
            fileOutputStream.close();
            open.close();
        } catch (FileNotFoundException e) {
            Log.e("MLog", e.getMessage());
            e.printStackTrace();
        } catch (IOException e) {
            Log.e("MLog", e.getMessage());
            e.printStackTrace();
        }
        AppMethodBeat.o(2771);
    }

    /**
     * Points the web view at the unpacked detail.html under getStoragePath. The new client
     * replaces the one set in onCreate and again starts getData when this page finishes.
     */
    void loadWeb() {
        AppMethodBeat.i(2774);
        String url = "file://" + getStoragePath() + "/detail" + "/detail.html";
        wv.loadUrl(url);
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                AppMethodBeat.i(5738);
                getData();
                AppMethodBeat.o(5738);
            }
        });
        AppMethodBeat.o(2774);
    }

    /**
     * URL-encoded SSO token appended to comment URLs. It is written by getToken's callback on an
     * io thread and read each time a comment request is built.
     */
    private String token = "";

    /**
     * Requests the SSO token with the application's access token. Only a result code of 0 stores
     * it, URL-encoded as UTF-8 so it can sit in a query string. Any other code, or an error,
     * leaves the field unchanged. There is no observeOn because no view is touched.
     */
    private void getToken() {
        AppMethodBeat.i(2779);
        newsBean.getRestClient().getToken("mas.token.getSsoToken", application.getAccessToken()).subscribeOn(Schedulers.io()).subscribe(new Consumer<TokenResult>() {
            @Override
            public void accept(TokenResult o) throws Exception {
                AppMethodBeat.i(5633);
                if (o.getResult() == 0) {
                    token = URLEncoder.encode(o.getMsg(), "UTF-8");
                }
                AppMethodBeat.o(5633);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
            }
        });
        AppMethodBeat.o(2779);
    }

    /**
     * Shows the loading dialog, then picks the endpoint by flag; the request callbacks, refreshUi
     * or refreshCommentUi hide the dialog again.
     */
    void getData() {
        AppMethodBeat.i(2777);
        showLoading();
        if (TextUtils.equals("1", flag)) {
            getMip3Detail();
        } else {
            getMip4Detail();
        }
        AppMethodBeat.o(2777);
    }

    private void getMip3Detail() {
        AppMethodBeat.i(2780);
        // Fetches the notice by alias and copies element 0 into detailData. The publish time is
        // parsed from "yyyy-MM-dd HH:mm" text in the device time zone into epoch millis, and the
        // hits text is converted to an int.
        newsBean.getRestClient().getNewsDetailResult("mip.news.noticelist", fdID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<DetailResult>>() {
                    @Override
                    public void accept(List<DetailResult> detailResult) throws Exception {
                        AppMethodBeat.i(7024);
                        // An empty list, or hits text that is not a number, throws inside this
                        // consumer; RxJava then routes the exception to the error consumer below.
                        detailData.setFdTitle(detailResult.get(0).getDocSubject());
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        try {
                            Date date_deadline = simpleDateFormat.parse(detailResult.get(0).getDocPublishTime());
                            long deadline = date_deadline.getTime();
                            detailData.setDocCreateTime(deadline);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        detailData.setFdContentMain(detailResult.get(0).getDocContent());
                        detailData.setAuthorName(detailResult.get(0).getDocCreator());
                        detailData.setFdContentClicks(Integer.parseInt(detailResult.get(0).getDocHits()));
                        refreshUi(detailData);
                        AppMethodBeat.o(7024);
                    }
                }, new Consumer<Throwable>() {
                    // This path has no doOnTerminate, so the error consumer hides the dialog
                    // itself.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        AppMethodBeat.i(3322);
                        hideTipsDialog();
                        Log.e("error", throwable.toString());
                        AppMethodBeat.o(3322);
                    }
                });
        AppMethodBeat.o(2780);
    }

    /**
     * Fetches the news detail with langType, or with the current language from LanguageUtil when
     * langType is empty. A successful reply with data replaces detailData before refreshUi. A
     * failed reply toasts the server message, and a null reply toasts a fixed message.
     */
    private void getMip4Detail() {
        AppMethodBeat.i(2782);
        newsBean.getRestClient().getNewsDetail(getString(R.string.new_base_url) + "mip-cms/rest/content/details", TextUtils.isEmpty(langType) ? LanguageUtil.getLangType() : langType, fdID)
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        AppMethodBeat.i(637);
                        hideTipsDialog();
                        AppMethodBeat.o(637);
                    }
                })
                .subscribe(new Consumer<NewsDetailResult>() {
                    @Override
                    public void accept(NewsDetailResult newsDetailResult) throws Exception {
                        AppMethodBeat.i(4524);
                        if (newsDetailResult != null) {
                            if (newsDetailResult.isSuccess()) {
                                if (newsDetailResult.getData() != null) {
                                    detailData = newsDetailResult.getData();
                                    refreshUi(newsDetailResult.getData());
                                }
                            } else {
                                Toast.makeText(DetailActivity.this, newsDetailResult.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(DetailActivity.this, "获取详情失败", Toast.LENGTH_SHORT).show();
                        }
                        AppMethodBeat.o(4524);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Logged only; doOnTerminate has already hidden the dialog before the
                        // error reaches this consumer.
                        AppMethodBeat.i(8218);
                        Log.e("MLog", String.valueOf(throwable.getMessage()));
                        AppMethodBeat.o(8218);
                    }
                });
        AppMethodBeat.o(2782);
    }

    /**
     * For news, rendering waits for the first comment page, because showContent must know whether
     * any comments exist. Notices render at once with the comment area off. A null detail shows
     * the empty layout instead.
     */
    void refreshUi(NewsDetailResult.NewsDetailData newsDetailResult) {
        AppMethodBeat.i(2784);
        if (newsDetailResult != null) {
            if (newsDetailResult.getFdContentMain() != null) {
                // split takes a regex that matches carriage return, newline and tab in exactly
                // that order. Content that has only plain line breaks therefore stays a single
                // segment.
                strs = newsDetailResult.getFdContentMain().split("\\r\\n\\t");
            }
            if (!"1".equals(flag)) {
                getCommentData(false);
            } else {
                hideTipsDialog();
                showContent(false);
                ll.setVisibility(View.VISIBLE);
            }
        } else {
            hideTipsDialog();
            empty_layout.setVisibility(View.VISIBLE);
        }
        AppMethodBeat.o(2784);
    }

    /**
     * Prefers the app's external files folder when external storage is mounted and the folder is
     * available; otherwise it uses internal files. loadWeb builds its page URL from this path.
     */
    public String getStoragePath() {
        AppMethodBeat.i(2786);
        File path;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            path = getExternalFilesDir(null);
            if (path == null) {
                path = getFilesDir();
            }
        } else {
            path = getFilesDir();
        }
        String string = path.getAbsolutePath();
        AppMethodBeat.o(2786);
        return string;
    }

    /**
     * Page index for comment requests, counted from 1: reset to 1 for a fresh load and incremented
     * for each load-more.
     */
    int pageNo = 1;
    /**
     * Page size; a page shorter than this is treated as the last one.
     */
    int rowSize = 10;

    /**
     * Builds a paged request for the comments under commentId. loadmore false resets to page 1;
     * true advances by one, so two load-more calls after the first load ask for pages 2 and 3.
     * Every outcome, including errors and null or failed replies, ends in refreshCommentUi so the
     * page can stop its loading indicator.
     */
    void getCommentData(final boolean loadmore) {
        AppMethodBeat.i(2791);
        showLoading();
        if (!loadmore) {
            pageNo = 1;
        } else {
            pageNo++;
        }
        Dto dto = new Dto();
        dto.setFdModuleId(commentId);
        dto.setFdModuleName("mip-Announcement");
        dto.setFdStyle(0);

        GetCommentRequest getCommentRequest = new GetCommentRequest();
        getCommentRequest.setDto(dto);
        getCommentRequest.setPage(String.valueOf(pageNo));
        getCommentRequest.setPageSize(String.valueOf(rowSize));
        String packageName = getPackageName();//获取当前包名
        String token = "";
        if (packageName.contains(".test")) {//测试
            token = "mideatest_sso_token=";
        } else {//正式
            token = "midea_sso_token=";
        }
        // The token value is read from the field at this moment, not when the activity started.
        newsBean.getRestClient().getComment(getString(R.string.new_comment_url) + "mip/sys/comment/sysComment/findByModuleId?" + token + this.token, getCommentRequest)
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        AppMethodBeat.i(4615);
                        hideTipsDialog();
                        AppMethodBeat.o(4615);
                    }
                })
                .subscribe(new Consumer<NewsCommentResult>() {
                    @Override
                    public void accept(NewsCommentResult newsCommentResult) throws Exception {
                        AppMethodBeat.i(5198);
                        if (newsCommentResult != null) {
                            if (newsCommentResult.isSuccess()) {
                                refreshCommentUi(loadmore, newsCommentResult.getData());
                            } else {
                                refreshCommentUi(loadmore, null);
                                Toast.makeText(DetailActivity.this, newsCommentResult.getMsg().toString(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            refreshCommentUi(loadmore, null);
                            Toast.makeText(DetailActivity.this, "获取评论失败", Toast.LENGTH_SHORT).show();
                        }
                        AppMethodBeat.o(5198);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        AppMethodBeat.i(893);
                        refreshCommentUi(loadmore, null);
                        AppMethodBeat.o(893);
                    }
                });
        AppMethodBeat.o(2791);
    }

    /**
     * An empty or missing list tells the page to stop its spinner and show the end marker; on a
     * first load it also renders the content with comments off. A non-empty list sets hasComment,
     * takes count from the server's total rowCount rather than from the entries, renders the
     * content with comments on for a first load, and appends the entries.
     */
    void refreshCommentUi(boolean loadmore, NewsCommentResult.CommentData commentData) {
        AppMethodBeat.i(2797);
        List<NewsCommentResult.CommentData.Comment> commentResults = null;
        if (null != commentData) {
            commentResults = commentData.getList();
        }
        if (commentResults == null || commentResults.size() <= 0) {
            wv.loadUrl("javascript:showMoreCommentsLoading(" + false + ")");
            wv.loadUrl("javascript:showNotMore(" + true + ")");
            if (!loadmore) {
                showContent(false);
            }
        } else {
            hasComment = true;
            count = commentData.getRowCount();
            if (!loadmore) {
                showContent(true);
            }
            // With rowSize 10, a page of 7 entries also shows the end marker, while a full page of
            // 10 leaves more loading possible.
            if (commentResults.size() < rowSize) {
                wv.loadUrl("javascript:showMoreCommentsLoading(" + false + ")");
                wv.loadUrl("javascript:showNotMore(" + true + ")");
            }
            showComment(commentResults);
        }
        // Runs in every case, so the counter and the layout appear even when loading fails.
        tv_comment_all.setText(String.valueOf(count));
        ll.setVisibility(View.VISIBLE);
        AppMethodBeat.o(2797);
    }

    /**
     * Comment total shown in tv_comment_all. Each non-empty page replaces it with the server
     * total, and a successful send bumps it locally.
     */
    int count = 0;

    /**
     * Serialises detailData into one JSON object inside a one-element array for the page's
     * initContent, after telling showComments whether to show the comment area. Any exception,
     * including one from a null field, is logged, and nothing from this call reaches the page if
     * it fails before the two script calls.
     */
    public void showContent(boolean hasComment) {
        AppMethodBeat.i(2805);
        try {
            String docSubject = detailData.getFdTitle();
            String docCreateTime = String.valueOf(detailData.getDocCreateTime());
            // A non-positive time is passed on as its number text, for example "0", rather than
            // formatted.
            if (detailData.getDocCreateTime() > 0) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                docCreateTime = simpleDateFormat.format(new Date(detailData.getDocCreateTime()));
            }
            String docContent = detailData.getFdContentMain();
            docContent = turnString(docContent);
            String docCreater = detailData.getAuthorName();
            String docHits = String.valueOf(detailData.getFdContentClicks());
            List<NewsDetailResult.NewsDetailData.Attachment> fileList = detailData.getAttachmentDtos();
            String fileListStr = "[]";
            // Each attachment becomes a JSON string, and Arrays.toString joins them as "[a, b]",
            // so fileList reaches the page as one string value, not a nested array. For a path
            // ending in "report.pdf", ext is ".pdf" and both fileName and fileId get that suffix;
            // a path with no dot adds nothing.
            if (fileList != null && fileList.size() > 0) {
                String[] fileArray = new String[fileList.size()];
                for (int i = 0; i < fileList.size(); i++) {
                    NewsDetailResult.NewsDetailData.Attachment attachment = fileList.get(i);
                    JSONObject file = new JSONObject();
                    file.put("size", attachment.getFdAttachmentSize());
                    String exts = attachment.getFdAttachmentPath();
                    int dot = exts.lastIndexOf(".", exts.length());
                    String ext = dot >= 0 ? exts.substring(dot) : "";
                    file.put("fileName", attachment.getFdAttachmentName() + ext);
                    file.put("fileId", attachment.getFdDocId() + ext);
                    fileArray[i] = file.toString();
                }
                fileListStr = Arrays.toString(fileArray);
            }
            JSONObject contentMsg = new JSONObject();
            JSONArray contentList = new JSONArray();
            try {
                contentMsg.put("docSubject", docSubject);
                contentMsg.put("docCreateTime", docCreateTime);
                contentMsg.put("docContent", docContent);
                contentMsg.put("docCreator", docCreater);
                contentMsg.put("docHits", docHits == null || docHits.isEmpty() ? "0" : docHits);
                contentMsg.put("fileList", fileListStr);

                // Localised labels are sent along so the page shows its fixed text in the app's
                // language.
                String commentStr = getString(R.string.h5_label_new_comment);
                String attachmentStr = getString(R.string.h5_label_attachment);
                String creatorStr = getString(R.string.h5_label_creator);
                String noDetailStr = getString(R.string.h5_label_no_detail);
                String noMoreCommentStr = getString(R.string.h5_label_no_more_conment);
                String loadingStr = getString(R.string.h5_label_loading);
                contentMsg.put("commentStr", commentStr);
                contentMsg.put("attachmentStr", attachmentStr);
                contentMsg.put("creatorStr", creatorStr);
                contentMsg.put("noDetailStr", noDetailStr);
                contentMsg.put("noMoreCommentStr", noMoreCommentStr);
                contentMsg.put("loadingStr", loadingStr);
            } catch (Exception e) {
                Log.e("MLog", e.getMessage());
                e.printStackTrace();
            }
            contentList.put(contentMsg);
            // showComments goes out before initContent, in the order the page receives them.
            wv.loadUrl("javascript:showComments(" + hasComment + ")");
            wv.loadUrl("javascript:initContent(" + contentList.toString() + ")");
        } catch (Exception e) {
            Log.e("MLog", e.getMessage());
            e.printStackTrace();
        }
        AppMethodBeat.o(2805);
    }

    /**
     * Maps each comment to the page's entry shape and sends the whole page in one addComments
     * call. A comment without a uid gets a fixed fallback avatar id. Anonymous entries
     * (fdAnonymous 1) get another fixed avatar, a localised anonymous name and an empty title.
     */
    public void showComment(List<NewsCommentResult.CommentData.Comment> commentResults) {
        AppMethodBeat.i(2806);
        JSONArray commentList = new JSONArray();
        for (int i = 0; i < commentResults.size(); i++) {
            JSONObject jsonObject = new JSONObject();
            String jid = commentResults.get(i).getFdUid();
            String img = "";
            if (!TextUtils.isEmpty(commentResults.get(i).getFdUid())) {
                img = "https://headphoto.example/muc-api/api/emp/getUserHeadPhoto?sourceId=SOURCE_ID_PLACEHOLDER&uid=" + commentResults.get(i).getFdUid();
            } else img = "https://headphoto.example/muc-api/api/emp/getUserHeadPhoto?sourceId=SOURCE_ID_PLACEHOLDER&uid=" + "mipjt1";
            img += "&timeStamp=" + System.currentTimeMillis();
            String name = commentResults.get(i).getDocCreatorName();
            String title = commentResults.get(i).getFdDepartmentId();
            // Keeps only the part after the last underscore, so "a_b_c" becomes "c"; values
            // without an underscore are used unchanged.
            if (title != null && title.contains("_")) {
                title = title.substring(title.lastIndexOf("_") + 1, title.length());
            }
            int fdAnonymous = commentResults.get(i).getFdAnonymous();
            if (fdAnonymous == 1) {
                img = "https://headphoto.example/muc-api/api/emp/getUserHeadPhoto?sourceId=SOURCE_ID_PLACEHOLDER&uid=" + "nidaye";
                name = getString(R.string.comment_anonymous);
                title = "";
            }
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            long docCreateTime = 0;
            // A non-positive creation time is passed to ShareTimeUtil.prettyTime as 0; an empty
            // result becomes an empty date below.
            if (commentResults.get(i).getDocCreateTime() > 0) {
                docCreateTime = commentResults.get(i).getDocCreateTime();
            }
            String date = ShareTimeUtil.prettyTime(docCreateTime);
            String content = commentResults.get(i).getFdReply();
            try {
                jsonObject.put("img", img);
                jsonObject.put("jid", TextUtils.isEmpty(jid) ? "" : jid);
                jsonObject.put("name", name);
                jsonObject.put("title", TextUtils.isEmpty(title) ? "" : title);
                jsonObject.put("date", TextUtils.isEmpty(date) ? "" : date);
                jsonObject.put("content", content);
                commentList.put(jsonObject);
            } catch (JSONException e) {
                Log.e("MLog", e.getMessage());
                e.printStackTrace();
            }
        }
        // Entries are appended in server order in a single call.
        wv.loadUrl("javascript:addComments(" + commentList.toString() + ")");
        AppMethodBeat.o(2806);
    }

    /**
     * Decodes a fixed set of entities, strips newline, tab and carriage return, and drops the
     * curly-quote entities entirely. Because &amp; is decoded after &lt; and &gt;, "&amp;lt;"
     * becomes the literal "&lt;" rather than "<". &nbsp; and &quot; are decoded after &amp;,
     * though, so "&amp;nbsp;" ends up as a space. A null input throws, and showContent catches it.
     */
    public String turnString(String temp) {
        AppMethodBeat.i(2807);
        String tempString = temp.replace("&lt;", "<")
                .replace("&gt;", ">")
                .replace("&amp;", "&")
                .replace("&nbsp;", " ")
                .replace("&quot;", "\"")
                .replace("&qpos;", "\'")
                .replace("\n", "")
                .replace("\t", "")
                .replace("\r", "")
                .replace("&rdquo;", "")
                .replace("&ldquo;", "");
        AppMethodBeat.o(2807);
        return tempString;
    }

    /**
     * Adds the share action before delegating to the base class.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        AppMethodBeat.i(2808);
        getMenuInflater().inflate(R.menu.news_share, menu);
        boolean created = super.onCreateOptionsMenu(menu);
        AppMethodBeat.o(2808);
        return created;
    }

    /**
     * For the share action, gathers the title, a short plain-text excerpt, a web link chosen by
     * flag and a preview image. It then calls startShareActivity with a JSON extra whose keys
     * match the ones onCreate reads back. Every item still goes on to the base class afterwards.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        AppMethodBeat.i(2815);
        if (item.getItemId() == R.id.action_share) {
            //分享当前详情
            if (null != detailData) {
                String title = detailData.getFdTitle();
                String content = detailData.getFdContentMain() == null ? "" : Html.fromHtml(detailData.getFdContentMain()).toString();
                // Text longer than 25 characters is cut to its first 20: a 30-character body
                // becomes 20 characters, while one of exactly 25 is kept whole.
                if (content.length() > 25) {
                    content = content.substring(0, 20);
                }
                String wechatUrl = "";
                if ("1".equals(flag)) {
                    wechatUrl = getString(R.string.base_url) + "/pre.do?alias=mip.news.noticedetails&fdId=" + fdID;
                } else {
                    wechatUrl = getString(R.string.base_url) + "/pre.do?alias=mip.news.details&fdId=" + fdID;
                }
                content = content.trim();
                int start = 0;//开始位置标记
                // The first segment containing src= supplies the image; otherwise imgurl keeps its
                // intent value. Within that segment the first space-separated token with src= is
                // used, so a token like src="/img/a.png"/> yields /img/a.png.
                for (String str : strs == null ? new String[0] : strs) {
                    if (str.contains("src=")) {
                        String[] media = str.split(" ");//声明一个字符串数组存储截取的字符串.再此数组中取地址部分.
                        for (int i = start, mediaLen = media.length; i < mediaLen; i++) {
                            if (media[i].contains("src=")) {//找到包含src的一段,取此段
                                String head = media[i];
                                int open = head.indexOf("\"") + 1, close = head.lastIndexOf("\"");
                                // Without a double-quote pair, open is 0 and close is -1. The code
                                // then tries single quotes, and finally takes everything after
                                // src= up to the end of the token.
                                if (close < open) {
                                    open = head.indexOf("'") + 1;
                                    close = head.lastIndexOf("'");
                                }
                                if (close < open) {
                                    open = head.indexOf("src=") + 4;
                                    close = head.length();
                                }
                                head = head.substring(open, close);
                                // Values containing http are used as they are; anything else is
                                // prefixed with base_url.
                                if (head.contains("http")) {
                                    imgurl = head;
                                } else {
                                    imgurl = getString(R.string.base_url) + head;
                                }
                                break;
                            }

                        }
                        // Stops after the first segment containing src=, even if later segments
                        // hold other images.
                        break;
                    }
                }
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("fdRelId", fdID);
                    jsonObject.put("fdRelNews", commentId);
                    jsonObject.put("option", "detail");
                    jsonObject.put("mideaType", flag);
                    startShareActivity(2, getPackageName(), jsonObject.toString(), title, content, imgurl, wechatUrl, 1);
                } catch (Exception e) {
                    Log.e("MLog", e.getMessage());
                    e.printStackTrace();
                }
            }
        }
        boolean handled = super.onOptionsItemSelected(item);
        AppMethodBeat.o(2815);
        return handled;
    }

    /**
     * Creates the share fragment by reflection from its class name, attaches the arguments bundle
     * and calls its show(FragmentManager). If the class or method cannot be found or invoked, the
     * exception is printed and no share sheet appears.
     */
    void startShareActivity(int openType, String widgetId, String widgetExtra, String title, String content, String imageUrl, String url, int shareRange) {
        AppMethodBeat.i(2816);
        Bundle args = new Bundle();
        args.putInt("openType", openType);
        args.putString("widgetId", widgetId);
        args.putString("widgetExtra", widgetExtra);
        args.putString("title", title);
        args.putString("content", content);
        args.putString("imageUrl", imageUrl);
        args.putString("url", url);
        args.putInt("shareRange", shareRange);
        try {
            Class<?> clazz = Class.forName("com.branoro.fragment.MCShareFragment");
            Fragment fragment = (Fragment) clazz.getConstructor().newInstance();
            fragment.setArguments(args);
            Method show = clazz.getMethod("show", FragmentManager.class);
            show.invoke(fragment, getSupportFragmentManager());
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(2816);
    }

    @Override
    protected void onDestroy() {
        // The web view's children are removed, the view is destroyed and then detached from its
        // parent, all before the base class tears down.
        AppMethodBeat.i(2741);
        wv.removeAllViews();
        wv.destroy();
        ViewGroup parent = (ViewGroup) wv.getParent();
        parent.removeView(wv);
        super.onDestroy();
        AppMethodBeat.o(2741);
    }


    public class MyContent {

        @JavascriptInterface
        public void readBigImg(int pos, String[] files) {
            AppMethodBeat.i(3945);
            Intent intent = new Intent();
            intent.setAction(application.getServerPackageName() + ".PicViewerActivity");
            intent.putExtra("urls", files);
            intent.putExtra("url_pos", pos);
            startActivity(intent);
            AppMethodBeat.o(3945);
        }

        @JavascriptInterface
        public void getMoreComments() {
            AppMethodBeat.i(3943);
            getCommentData(true);
            AppMethodBeat.o(3943);
        }

        @JavascriptInterface
        public void getUserMessage(String jid) {
            AppMethodBeat.i(3944);
            Intent intent = new Intent();
            intent.setAction(application.getServerPackageName() + ".VCardActivity");
            intent.putExtra("uid", jid);
            startActivity(intent);
            AppMethodBeat.o(3944);
        }

        @JavascriptInterface
        public void openFile(String fileId, String ext) {
            AppMethodBeat.i(3946);
            switch (ext.toLowerCase()) {
                case "txt":
                    Intent intent_txt = new Intent();
                    intent_txt.setAction(application.getServerPackageName() + ".TxtDisplayActivity");
                    intent_txt.putExtra("txt_url", getString(R.string.news_file_trans_url) + "/mas-api/restful/mip4download/APP_CODE_PLACEHOLDER/mip-bucket/" + fileId);
                    intent_txt.putExtra("txt_identifier", fileId);
                    intent_txt.putExtra("txt_title", "附件");
                    startActivity(intent_txt);
                    break;
                case "jpg":
                case "png":
                case "jpeg":
                    Intent intent_img = new Intent();
                    intent_img.setAction(application.getServerPackageName() + ".PicViewerActivity");
                    intent_img.putExtra("urls", new String[]{getString(R.string.news_file_trans_url) + "/mas-api/restful/mip4download/APP_CODE_PLACEHOLDER/mip-bucket/" + fileId});
                    intent_img.putExtra("url_pos", 0);
                    startActivity(intent_img);
                    break;
                default:
                    showLoading();
                    // A conversion result of 1 means pages are ready: every non-null page URL is
                    // collected in order and opened in the page viewer. Other codes and a null
                    // reply toast instead. The loading dialog is closed in both the success
                    // consumer and the error consumer.
                    newsBean.getFileRestClient().getFileTransUrl(application.getAccessToken(), ext, fileId).subscribeOn(Schedulers.io())
                            .compose(bindToLifecycle())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<TransFileResult>() {
                                @Override
                                public void accept(TransFileResult transFileResult) throws Exception {
                                    AppMethodBeat.i(7111);
                                    hideTipsDialog();
                                    if (transFileResult != null) {
                                        if (transFileResult.getResult() == 1) {
                                            ArrayList<String> urlArray = new ArrayList<>();
                                            for (TransFileResult.Page page : transFileResult.getPages()) {
                                                if (page != null && page.getUrl() != null) {
                                                    urlArray.add(page.getUrl());
                                                }
                                            }
                                            Intent intent = new Intent(application.getServerPackageName() + ".PdfPagerActivity");
                                            intent.putExtra("urlArray", urlArray.toArray(new String[0]));
                                            startActivity(intent);
                                        } else {
                                            Toast.makeText(DetailActivity.this, "对不起，暂不支持此类型文件查看", Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        Toast.makeText(DetailActivity.this, "附件转换失败", Toast.LENGTH_SHORT).show();
                                    }
                                    AppMethodBeat.o(7111);
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    AppMethodBeat.i(7448);
                                    hideTipsDialog();
                                    AppMethodBeat.o(7448);
                                }
                            });
            }
            AppMethodBeat.o(3946);
        }
    }

}
