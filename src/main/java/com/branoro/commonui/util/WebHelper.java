/*
 * Prepares requests to open a web page or an H5 module. Static helpers sort URLs into kinds: a
 * string containing mc_widget_identifier is a module, and an http URL without it is a plain web
 * page. They also turn module references into JSON. Builder collects options as extras on one
 * Intent. start() passes through WebHelperAop, which may run performStart() via
 * StartBuilderClosure; performStart() hands the extras to a content provider call. The
 * startDirectly variants instead launch or return an activity Intent. Every launch path first
 * registers any extra object with CommonApplication.
 */
package com.branoro.commonui.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.branoro.commonui.CommonApplication;
import com.branoro.commonui.model.H5WalletInfo;
import com.branoro.commonui.type.From;
import com.branoro.commonui.type.UserAgentType;
import com.branoro.web.WebHelperAop;

import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONObject;

public class WebHelper {

    public static final String MINI = "mini";
    public static final String MIDEA_PAY = "mideaPay";
    public static final String H5_WALLET_INFO_EXTRA = "h5WalletInfo";
    public static final String AGENT_EXTRA = "userAgent";
    public static final String IS_FROM_CHAIN_WORK_EXTRA = "isFromChainWork";
    public static final String POLICIES_PAGE = "policiesPage";
    public static final String SKIP_INSTALL_DIALOG_EXTRA = "skipInstallDialog";
    public static final String SHARE_FLAG_EXTRA = "shareFlag";
    public static final String SHARE_PAGE_TITLE_EXTRA = "sharePageTitle";
    public static final String SHARE_RANGE_EXTRA = "shareRange";
    public static final String SID_EXTRA = "sid";
    public static final String FROM_EXTRA = "from";
    public static final String TITLE_EXTRA = "title";
    public static final String DEF_TITLE_EXTRA = "defTitle";
    public static final String URL_EXTRA = "url";
    public static final String LONGITUDE = "longitude";
    public static final String LATITUDE = "latitude";
    public static final String START_LATITUDE = "startLatitude";
    public static final String START_LONGITUDE = "startLongitude";
    public static final String TITLE_HEIGHT = "titleHeight";
    public static final String NAVI_TYPE = "naviType";
    public static final String IMAGE_URL_EXTRA = "imageUrl";
    public static final String CONTENT_EXTRA = "content";
    public static final String IDENTIFIER_EXTRA = "identifier";
    public static final String IDENTIFIER_MAIL = "com.branoro.mideaemail";
    public static final String IDENTIFIER_TODO = "com.branoro.mip.todo";
    public static final String IDENTIFIER_TASK = "com.branoro.msd.taskManagerNew";
    public static final String IDENTIFIER_SCHEDULE = "com.branoro.mip.schedule";
    public static final String H5FILE_EXTRA = "h5File";
    public static final String UPDATE_CHECK = "updateCheck";
    public static final String HAS_EXTAR = "hasExtra";
    public static final String FORCE_HIDE_TITLE = "forceHideTitle";
    public static final String DISABLE_TOOLBAR_ELEVATION = "disableToolbarElevation";
    public static final String EXTRA_H5_CALLBACK_FUNCTION = "H5CallBackFunction";
    public static final String CAR_INFO = "carInfo";

    /**
     * Each call creates a fresh, empty Intent, so builders never share extras.
     */
    public static Builder intent(Context context) {
        Intent intent = new Intent();
        return new Builder(context, intent);
    }

    /**
     * 获取模块信息
     */
    public static JSONObject getExtraByUrl(String url) {
        //非模块地址返回空
        if (!WebHelper.isH5Module(url)) return null;
        JSONObject extra = null;
        try {
            if (url.startsWith("http")) {
                extra = new JSONObject(WebHelper.getQueryParam(url));
            } else {
                extra = new JSONObject(url);
            }
        } catch (Exception e) {
            // A parse failure is printed and the method returns null.
            e.printStackTrace();
        }
        if (extra == null) return null;
        return extra;
    }

    public static String getIdentifierByUrl(String url) {
        JSONObject extra = getExtraByUrl(url);
        if (extra != null) {
            // With a null fallback, optString returns null when the key is absent.
            String mcWidgetIdentifier = extra.optString("mc_widget_identifier", null);
            return mcWidgetIdentifier;
        }
        return null;
    }

    /**
     * Splits the query on '&', then splits each pair on its first '=' only, so "k=a=b" maps k to
     * "a=b". A bare key maps to "", empty segments from "&&" are dropped, and a repeated key keeps
     * its last value.
     */
    private static Map<String, String> getQueryParam(String url) {
        Map<String, String> mapRequest = new HashMap<String, String>();
        String strUrlParam = truncateUrlPage(url);
        // Both a missing query (null) and an empty one yield an empty map, so the caller builds {}
        // rather than null.
        if (TextUtils.isEmpty(strUrlParam)) {
            return mapRequest;
        }
        String[] arrSplit = strUrlParam.split("[&]");
        for (String strSplit : arrSplit) {
            String[] arrSplitEqual = strSplit.split("[=]", 2);
            if (arrSplitEqual.length > 1) {
                mapRequest.put(arrSplitEqual[0], arrSplitEqual[1]);
            } else {
                if (!"".equals(arrSplitEqual[0])) {
                    mapRequest.put(arrSplitEqual[0], "");
                }
            }
        }
        return mapRequest;
    }

    /**
     * Returns the text between the first and second '?'. It returns null when there is no '?',
     * when the trimmed URL has at most one character, or when the URL ends in '?', because split
     * drops trailing empty strings.
     */
    private static String truncateUrlPage(String strURL) {
        String strAllParam = null;
        strURL = strURL.trim();
        String[] arrSplit = strURL.split("[?]");
        if (strURL.length() > 1) {
            if (arrSplit.length > 1) {
                if (arrSplit[1] != null) {
                    strAllParam = arrSplit[1];
                }
            }
        }
        return strAllParam;
    }

    /**
     * The key may appear anywhere, including inside JSON text, so both query-string and JSON
     * module references qualify.
     */
    public static boolean isH5Module(String url) {
        return url != null
                && url.contains("mc_widget_identifier");
    }

    /**
     * Only URLs with the case-sensitive "http" prefix that lack the module key qualify.
     */
    public static boolean isWebUrl(String url) {
        return url != null
                && url.startsWith("http")
                && !url.contains("mc_widget_identifier");
    }

    /**
     * Module URLs are excluded by isWebUrl, so the two checks never overlap. A null URL falls
     * through to UNKNOWN.
     */
    public static WebType getWebType(String url) {
        if (isH5Module(url))
            return WebType.H5;
        else if (isWebUrl(url))
            return WebType.WEB;
        else
            return WebType.UNKNOWN;
    }

    public static class Builder {
        private static final JoinPoint.StaticPart startJoinPoint;

        static {
            // join point of start(), handed to WebHelperAop
            Factory factory = new Factory("WebHelper.java", Builder.class);
            // The signature describes this class's no-argument start() with a void return; the
            // aspect receives it through the join point.
            startJoinPoint = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "start", "com.branoro.commonui.util.WebHelper$Builder", "", "", "", "void"),
                    235);
        }

        private Context context;
        private Object extra;
        private Intent intent;
        private String identify;

        /**
         * Every setter mutates this one Intent, and get() exposes that same instance.
         */
        public Builder(Context context, Intent intent) {
            this.context = context;
            this.intent = intent;
        }

        public Builder showWaitView(boolean show) {
            intent.putExtra("showWaitView", show);
            return this;
        }

        public Builder content(String content) {
            intent.putExtra(CONTENT_EXTRA, content);
            return this;
        }

        public Builder imageUrl(String url) {
            intent.putExtra("imageUrl", url);
            return this;
        }

        public Builder defTitle(String title){
            intent.putExtra("defTitle",title);
            return this;
        }

        public Builder shareRange(int s){
            intent.putExtra("shareRange",s);
            return this;
        }

        /**
         * An Integer argument selects the Serializable overload without unboxing, so a null sid is
         * stored rather than throwing.
         */
        public Builder sid(Integer sid) {
            intent.putExtra(SID_EXTRA, sid);
            return this;
        }

        public Builder isFromChainWork(boolean from){
            intent.putExtra("isFromChainWork",from);
            return this;
        }

        public Builder shareFlag(boolean from){
            intent.putExtra("shareFlag",from);
            return this;
        }

        public Builder sharePageTitle(String s){
            intent.putExtra("sharePageTitle",s);
            return this;
        }

        public Builder h5WalletInfo(H5WalletInfo h5WalletInfo){
            intent.putExtra("h5WalletInfo",h5WalletInfo);
            return this;
        }

        public Builder userAgent(UserAgentType userAgentType){
            intent.putExtra("userAgent",userAgentType);
            return this;
        }

        public Builder mideaPay(boolean mideaPay) {
            intent.putExtra("mideaPay",mideaPay);
            return this;
        }

        public Builder mini(boolean mini) {
            intent.putExtra("mini",mini);
            return this;
        }

        public Builder skipInstallDialog(boolean b){
            intent.putExtra("skipInstallDialog",b);
            return this;
        }

        public Builder policiesPage(boolean b){
            intent.putExtra("policiesPage",b);
            return this;
        }

        public Builder disableToolbarElevation() {
            intent.putExtra(DISABLE_TOOLBAR_ELEVATION, true);
            return this;
        }

        public Builder title(String title) {
            intent.putExtra(TITLE_EXTRA, title);
            return this;
        }

        public Builder url(String url) {
            intent.putExtra(URL_EXTRA, url);
            return this;
        }

        public Builder h5File(String h5File) {
            intent.putExtra(H5FILE_EXTRA, h5File);
            return this;
        }

        public Builder from(From from) {
            intent.putExtra(FROM_EXTRA, from);
            return this;
        }

        public Builder flags(int flags) {
            // setFlags replaces any flags already on the Intent instead of adding to them.
            intent.setFlags(flags);
            return this;
        }

        public Builder updateCheck(boolean check) {
            intent.putExtra(UPDATE_CHECK, check);
            return this;
        }

        public Builder identifier(String identifier) {
            // Kept on the builder as well as written into the Intent.
            this.identify = identifier;
            intent.putExtra(IDENTIFIER_EXTRA, identifier);
            return this;
        }

        /**
         * 是否强制隐藏掉最上方的title栏
         */
        public Builder forceHideTitle(boolean is) {
            intent.putExtra(FORCE_HIDE_TITLE, is);
            return this;
        }

        public Builder extra(Object extra) {
            this.extra = extra;
            return this;
        }

        public void start() {
            // WebHelperAop decides whether performStart() runs
            JoinPoint point = Factory.makeJP(startJoinPoint, this, this);
            // The closure state holds this builder at index 0 and the join point at index 1.
            // StartBuilderClosure.run reads index 0 to call performStart().
            WebHelperAop.aspectOf().checkWebHelperStart(
                    new StartBuilderClosure(new Object[]{this, point}).linkClosureAndJoinPoint(69648));
        }

        /**
         * Package-private entry reached through StartBuilderClosure.run. It delivers the request
         * through a content provider call instead of starting an activity.
         */
        void performStart() {
            // Each launch call repeats this registration, so starting twice registers extra twice.
            if (extra != null) {
                CommonApplication.getApp().createH5Extra(extra);
                intent.putExtra(HAS_EXTAR, true);
            }
            Bundle extras;
            String uriString = "content://" + context.getPackageName() + ".AppBrandContentProvider";
            Uri uri = Uri.parse(uriString);
            if (intent.getExtras() != null) {
                extras = intent.getExtras();
                extras.setClassLoader(getClass().getClassLoader());
            }
            // Only an Activity context has a task, so its id is passed as appTaskId. Other
            // contexts omit it.
            if (context instanceof Activity) {
                int appTaskId = ((Activity) context).getTaskId();
                intent.putExtra("appTaskId", appTaskId);
            }
            // The payload is only the extras Bundle, read after appTaskId is added. The Intent's
            // flags and action are not part of it.
            context.getContentResolver().call(uri, "openWebview", null, intent.getExtras());
        }

        /**
         * Skips the aspect and the content provider. The action is built from the builder's
         * context package, while the launch goes through the given activity.
         */
        public void startDirectly(Activity activity) {
            if (extra != null) {
                CommonApplication.getApp().createH5Extra(extra);
                intent.putExtra(HAS_EXTAR, true);
            }
            intent.setAction(context.getPackageName() + ".ModuleWebActivity");
            activity.startActivity(intent);
        }

        /**
         * Same preparation as startDirectly, but returns the Intent. Each call registers extra
         * again and sets the action again.
         */
        public Intent startDirectlyIntent() {
            if (extra != null) {
                CommonApplication.getApp().createH5Extra(extra);
                intent.putExtra(HAS_EXTAR, true);
            }
            intent.setAction(context.getPackageName() + ".ModuleWebActivity");
            return intent;
        }

        public void startDirectlyForResult(Activity activity, int requestCode) {
            // Going through startDirectlyIntent keeps extra registration and the action identical
            // to startDirectly.
            activity.startActivityForResult(startDirectlyIntent(), requestCode);
        }

        /**
         * Returns the live Intent without registering extra or setting an action, so later setter
         * calls still change it.
         */
        public Intent get() {
            return intent;
        }
    }

}
