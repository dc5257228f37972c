package com.branoro.web.impl;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.RemoteException;
import android.text.TextUtils;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.drarezo.base.AppManager;
import com.drarezo.log.MLog;
import com.drarezo.matisse.Matisse;
import com.drarezo.matisse.MimeType;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.commonui.util.PluginUtil;
import com.branoro.events.UpdateTabUnreadEvent;
import com.branoro.map.sdk.bean.PluginBean;
import com.branoro.web.IPlugin;
import com.branoro.web.cb.IFlyTekCallBack;
import com.branoro.web.cb.IOpenFileCallBack;
import com.branoro.web.cb.IShakeCallBack;

import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * Binder-side implementation of IPlugin. It keeps only the application context, so a stub created
 * from an Activity does not hold on to that Activity.
 */
public class IPluginImpl extends IPlugin.Stub {
    private Context mContext;

    public IPluginImpl(Context context) {
        super();
        AppMethodBeat.i(130810);
        // context must be non-null, since it is dereferenced here.
        mContext = context.getApplicationContext();
        AppMethodBeat.o(130810);
    }

    @Override
    public String getExtra1(String pluginId, Map params) {
        AppMethodBeat.i(130835);
        String extra;
        try {
            extra = PluginBean.getInstance(mContext).getExtra(mContext, new JSONArray(pluginId), params).toString();
        } catch (Exception e) {
            MLog.e(e.getMessage());
            // Every early return repeats the closing call with the same id as the opening one, so
            // the pair stays matched.
            AppMethodBeat.o(130835);
            return null;
        }
        AppMethodBeat.o(130835);
        return extra;
    }

    @Override
    public String getExtra2(String pluginId) {
        AppMethodBeat.i(130837);
        String extra;
        try {
            extra = PluginBean.getInstance(mContext).getExtra(mContext, new JSONArray(pluginId)).toString();
        } catch (Exception e) {
            MLog.e(e.getMessage());
            AppMethodBeat.o(130837);
            return null;
        }
        AppMethodBeat.o(130837);
        return extra;
    }

    @Override
    public Intent getMatisseIntent(String pluginId) {
        AppMethodBeat.i(130831);
        Set<MimeType> mimeTypes = MimeType.ofImageWithoutGif();
        int maxSelectable = 9;
        // With null, empty or unparsable input the defaults of 9 images without GIF apply.
        if (!TextUtils.isEmpty(pluginId)) {
            try {
                JSONArray jsonArray = new JSONArray(pluginId);
                if (jsonArray.length() > 0) {
                    // This is assigned before index 2 is read. If the JSON fails at index 2, the
                    // count from index 0 is still used with the default image types.
                    maxSelectable = jsonArray.getInt(0);
                }
                if (jsonArray.length() > 2) {
                    if (jsonArray.getInt(2) == 1) {
                        mimeTypes = MimeType.ofVideo();
                    } else {
                        mimeTypes = MimeType.ofImageWithoutGif();
                    }
                }
            } catch (JSONException e) {
                MLog.e(e.getMessage());
            }
        }
        // The picker is built on the current foreground activity, is locked to portrait and
        // numbers the selected items.
        Intent intent = Matisse.from(AppManager.getCurrentActivity())
                .choose(mimeTypes)
                .countable(true)
                .maxSelectable(maxSelectable)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .getIntent();
        AppMethodBeat.o(130831);
        return intent;
    }

    /**
     * 获取来源标志
     */
    @Override
    public String getOpenIdentifier() {
        AppMethodBeat.i(130819);
        String openIdentifier = PluginBean.getInstance(mContext).getOpenIdentifier();
        AppMethodBeat.o(130819);
        return openIdentifier;
    }

    /**
     * 获取我的二维码额外数据
     */
    @Override
    public String getScanExtras() {
        // The stored "my QR code" extras take priority. When they are empty, the
        // login-authorization extras from PluginUtil are used. If that fallback throws, the
        // original null or empty value is returned.
        AppMethodBeat.i(130822);
        String scanExtras = PluginBean.getInstance(mContext).getScanExtras();
        String scanStr = scanExtras;
        try {
            if (!TextUtils.isEmpty(scanExtras)) {//不为空，取的是我的二维码的
                scanStr = scanExtras;
            } else {
                scanStr = PluginUtil.getInstance(mContext).getExtras().toString();//为空，取的是授权登录页的
            }
        } catch (Exception e) {
            MLog.e(e.getMessage());
        }
        AppMethodBeat.o(130822);
        return scanStr;
    }

    @Override
    public String getUrlExtras(String sourceUrl) {
        AppMethodBeat.i(130813);
        String scanStr = PluginBean
                .getInstance(mContext)
                .getUrlExtras(sourceUrl).toString();
        AppMethodBeat.o(130813);
        return scanStr;
    }

    /**
     * 初始化
     */
    @Override
    public void initScan(String identifier) {
        AppMethodBeat.i(130812);
        //保存来源标志
        PluginBean.getInstance(mContext).setOpenIdentifier(identifier);
        //保存授权登录页数据
        if (PluginUtil.getInstance(mContext).getExtras() != null) {
            //赋值
            PluginBean.getInstance(mContext)
                    .setExtras(PluginUtil.getInstance(mContext).getExtras());
            //置空
            PluginUtil.getInstance(mContext).setExtras(null);
        }
        //保存我的二维码数据
        if (!TextUtils.isEmpty(PluginUtil.getInstance(mContext).getScanExtras())) {
            //赋值
            PluginBean.getInstance(mContext)
                    .setScanExtras(PluginUtil.getInstance(mContext).getScanExtras());
            //置空
            PluginUtil.getInstance(mContext).setScanExtras(null);
        }
        AppMethodBeat.o(130812);
    }

    @Override
    public void joinMeeting(String conferPwd, String callNumber) throws RemoteException {
    }

    @Override
    public void openFile(String url, final IOpenFileCallBack callBack) throws RemoteException {
        AppMethodBeat.i(130841);
        String userAgent = "Mozilla/5.0 (Linux; U; Android 8.0.0; zh-CN; MI 6 Build/OPR1.170623.027) " +
                "AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/57.0.2987.108 UCBrowser/12.1.4.994 Mobile Safari/537.36";
        // The path is treated as a directory, so the file name comes from the download. Forced
        // re-download fetches the file again even when a copy already exists.
        FileDownloader.getImpl().create(url)
                .addHeader("User-Agent", userAgent)
                .setPath(mContext.getFilesDir().getPath(), true)
                .setSyncCallback(true)
                .setForceReDownload(true)
                .setListener(new FileDownloadListener() {

                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                    }

                    @Override
                    protected void completed(final BaseDownloadTask task) {
                        AppMethodBeat.i(99139);
                        if (callBack != null) {
                            try {
                                // The caller is notified before any viewer is started, and also
                                // when no specific viewer matches.
                                callBack.onFinish();
                            } catch (RemoteException e) {
                                MLog.e(e.getMessage());
                            }
                        }
                        String fileName = task.getFilename();
                        // a file name without extension falls through to the generic viewer
                        int dotIndex = fileName.lastIndexOf('.');
                        // Only the last extension counts, and it is compared in lower case.
                        // Example: "Q3.Report.DOCX" gives ".docx" and opens the document viewer.
                        String fileFormat = dotIndex >= 0
                                ? fileName.substring(dotIndex).toLowerCase(Locale.US) : "";
                        String filePath = task.getTargetFilePath();
                        Intent intent = new Intent();
                        String className;
                        // ".txt" files share the document viewer with .doc and .docx.
                        if (fileFormat.endsWith(".doc") || fileFormat.endsWith(".docx") || fileFormat
                                .endsWith(".txt")) {//文档文件
                            className = "com.olivephone.WordActivity";
                        } else if (fileFormat.endsWith(".xls") || fileFormat.endsWith(".xlsx")) {//xls文件
                            className = "com.olivephone.SpreadsheetActivity";
                        } else if (fileFormat.endsWith(".ppt") || fileFormat.endsWith(".pptx")) {//ppt文件
                            className = "com.olivephone.PresentationIMGActivity";
                        } else if (fileFormat.endsWith(".pdf")) {//pdf文件
                            className = "com.olivephone.PDFActivity";
                        } else if (fileFormat.endsWith(".png") || fileFormat.endsWith(".jpg")
                                || fileFormat.endsWith(".jpeg") || fileFormat.endsWith(".bmp") || fileFormat.endsWith(".gif")) {
                            // Images open in PicViewerActivity as a one-item list of the local
                            // file, starting at position 0.
                            String[] imgUrl = new String[]{filePath};
                            intent.setComponent(new ComponentName(mContext, "com.branoro.activity.PicViewerActivity"));
                            intent.putExtra("urls", imgUrl);
                            intent.putExtra("url_pos", 0);
                            mContext.startActivity(intent);
                            AppMethodBeat.o(99139);
                            return;
                        } else {
                            // For unrecognised types, the original remote url is passed to
                            // ACTION_VIEW, not the downloaded local file.
                            intent.setAction("android.intent.action.VIEW");
                            intent.setData(Uri.parse(url));
                            mContext.startActivity(intent);
                            AppMethodBeat.o(99139);
                            return;
                        }
                        // Only the document, spreadsheet, presentation and PDF branches reach this
                        // point. Their viewer receives the local path in the "FILE" extra.
                        ComponentName componentName = new ComponentName(mContext, className);
                        intent.setComponent(componentName);
                        intent.putExtra("FILE", filePath);
                        mContext.startActivity(intent);
                        AppMethodBeat.o(99139);
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        AppMethodBeat.i(99141);
                        if (callBack != null) {
                            try {
                                callBack.onFinish();
                            } catch (RemoteException remoteEx) {
                                MLog.e(remoteEx.getMessage());
                            }
                        }
                        AppMethodBeat.o(99141);
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {

                    }
                }).start();
        AppMethodBeat.o(130841);
    }

    @Override
    public void setExtra(String message) {
        AppMethodBeat.i(130826);
        PluginBean.getInstance(mContext).setExtrasStr(message);
        AppMethodBeat.o(130826);
    }

    @Override
    public void setExtraNull() {
        AppMethodBeat.i(130833);
        // Clears the extras that initScan or setExtra stored in PluginBean.
        PluginBean.getInstance(mContext).setExtras(null);
        AppMethodBeat.o(130833);
    }

    @Override
    public void setScanExtras(String extras) {
        AppMethodBeat.i(130824);
        PluginBean.getInstance(mContext).setScanExtras(extras);
        AppMethodBeat.o(130824);
    }

    @Override
    public void shakeStart(final IShakeCallBack cb) {
        AppMethodBeat.i(130818);
        // The remote callback runs whenever PluginBean reports a shake. A failed remote call is
        // logged and not rethrown.
        PluginBean.getInstance(mContext).shakeStart(() -> {
            AppMethodBeat.i(130845);
            if (cb != null) {
                try {
                    cb.OnFinish();
                } catch (RemoteException e) {
                    MLog.e(e.getMessage());
                }
            }
            AppMethodBeat.o(130845);
        });
        AppMethodBeat.o(130818);
    }

    @Override
    public void shakeStop() {
        AppMethodBeat.i(130815);
        PluginBean.getInstance(mContext).shakeStop();
        AppMethodBeat.o(130815);
    }

    @Override
    public void speakAction(String actionType, String vadBos, String vadEos, IFlyTekCallBack icf) throws RemoteException {
    }

    @Override
    public void updateTabUnread(int tabType, String params) {
        AppMethodBeat.i(130839);
        // Posted on the default EventBus; whichever subscriber handles UpdateTabUnreadEvent
        // applies the change.
        EventBus.getDefault().post(new UpdateTabUnreadEvent(tabType, params));
        AppMethodBeat.o(130839);
    }

    @Override
    public String getExtra() {
        return "";
    }

}
