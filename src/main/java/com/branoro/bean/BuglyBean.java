/*
 * Sets up Tencent Bugly crash reporting and its Tinker hot-patch support through a builder.
 * Callers pass the context, key, process and package names and build details through chained
 * setters, then call init. init builds a CrashReport.UserStrategy that limits uploads to the main
 * process and attaches a callback that adds user, permission, language and build details to each
 * crash. It then assigns Beta's hotfix flags and listeners and finally calls Bugly.init.
 * installTinker is a separate static entry that hands off to Beta.installTinker.
 */
package com.branoro.bean;

import android.content.Context;
import android.text.TextUtils;

import com.drarezo.log.MLog;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.commonui.CommonApplication;
import com.branoro.commonui.util.SystemUtil;
import com.branoro.utils.AppUtil;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.interfaces.BetaPatchListener;
import com.tencent.bugly.beta.upgrade.UpgradeStateListener;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public class BuglyBean {

    /**
     * The private constructor means the class is only used through its static methods.
     */
    private BuglyBean() {
    }

    /**
     * Each call returns a new builder with every field null or false; nothing is shared between
     * builders.
     */
    public static Builder builder() {
        AppMethodBeat.i(24505);
        Builder builder = new Builder();
        AppMethodBeat.o(24505);
        return builder;
    }

    public static void installTinker() {
        AppMethodBeat.i(24506);
        Beta.installTinker();
        AppMethodBeat.o(24506);
    }

    /**
     * Values are only stored until init runs; init reads them as they are, without checking for
     * unset fields.
     */
    public static class Builder {

        private Context context;
        private String processName;
        private String packageName;
        private String buglyKey;
        /**
         * This flag both turns on the toString log in init and is passed to Bugly.init as its
         * debug flag.
         */
        private boolean isDebug;
        private String buildApkTime;
        private String buildApkUser;
        private String buildApkBranch;

        private Builder() {
        }

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        public Builder processName(String processName) {
            this.processName = processName;
            return this;
        }

        public Builder packageName(String packageName) {
            this.packageName = packageName;
            return this;
        }

        public Builder key(String buglyKey) {
            this.buglyKey = buglyKey;
            return this;
        }

        public Builder debug(boolean isDebug) {
            this.isDebug = isDebug;
            return this;
        }

        public Builder buildApkTime(String buildApkTime) {
            this.buildApkTime = buildApkTime;
            return this;
        }

        public Builder buildApkUser(String buildApkUser) {
            this.buildApkUser = buildApkUser;
            return this;
        }

        public Builder buildApkBranch(String buildApkBranch) {
            this.buildApkBranch = buildApkBranch;
            return this;
        }

        @Override
        public String toString() {
            // Builds the single line that init logs in debug mode, listing the configured values
            // including the key.
            AppMethodBeat.i(30239);
            final StringBuilder sb = new StringBuilder();
            sb.append("BuglyBean Builder{");
            sb.append(", buglyKey='").append(buglyKey).append('\'');
            sb.append(", processName='").append(processName).append('\'');
            sb.append(", packageName='").append(packageName).append('\'');
            sb.append(", isDebug=").append(isDebug);
            sb.append(", buildApkTime='").append(buildApkTime).append('\'');
            sb.append(", buildApkUser='").append(buildApkUser).append('\'');
            sb.append('}');
            String log = sb.toString();
            AppMethodBeat.o(30239);
            return log;
        }

        public void init() {
            AppMethodBeat.i(30238);
            if(isDebug) {
                MLog.d(toString());
            }
            // The same context is used later in the crash callback to read the current locale.
            CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
            // The channel is set to the package name, so both report fields carry the same value.
            strategy.setAppChannel(packageName);
            strategy.setAppVersion(SystemUtil.getVersionName(context));
            strategy.setAppPackageName(packageName);
            // 只在主进程上报
            strategy.setUploadProcess(null == processName || processName.equals(packageName));
            // The map returned by this callback is added to each crash report as custom key-value
            // fields.
            strategy.setCrashHandleCallback(new CrashReport.CrashHandleCallback() {

                @Override
                public Map<String, String> onCrashHandleStart(int crashType, String errorType,
                                                              String errorMessage, String errorStack) {
                    AppMethodBeat.i(22854);
                    LinkedHashMap<String, String> map = new LinkedHashMap<>();
                    String crashTypeName;
                    // Maps Bugly's numeric crash type to a readable label, and any code not listed
                    // becomes UNKNOWN. The stored value is "label:number", so an unknown code can
                    // still be identified.
                    switch (crashType) {
                        case CrashReport.CrashHandleCallback.CRASHTYPE_ANR:
                            crashTypeName = "CRASHTYPE_ANR";
                            break;
                        case CrashReport.CrashHandleCallback.CRASHTYPE_BLOCK:
                            crashTypeName = "CRASHTYPE_BLOCK";
                            break;
                        case CrashReport.CrashHandleCallback.CRASHTYPE_COCOS2DX_JS:
                            crashTypeName = "CRASHTYPE_COCOS2DX_JS";
                            break;
                        case CrashReport.CrashHandleCallback.CRASHTYPE_COCOS2DX_LUA:
                            crashTypeName = "CRASHTYPE_COCOS2DX_LUA";
                            break;
                        case CrashReport.CrashHandleCallback.CRASHTYPE_JAVA_CATCH:
                            crashTypeName = "CRASHTYPE_JAVA_CATCH";
                            break;
                        case CrashReport.CrashHandleCallback.CRASHTYPE_JAVA_CRASH:
                            crashTypeName = "CRASHTYPE_JAVA_CRASH";
                            break;
                        case CrashReport.CrashHandleCallback.CRASHTYPE_NATIVE:
                            crashTypeName = "CRASHTYPE_NATIVE";
                            break;
                        case CrashReport.CrashHandleCallback.CRASHTYPE_U3D:
                            crashTypeName = "CRASHTYPE_U3D";
                            break;
                        default:
                            crashTypeName = "UNKNOWN";
                            break;
                    }
                    String uid = null;
                    // The uid lookup is guarded because it runs while a crash is being handled. If
                    // it fails, uid stays null and the Username field is reported as null.
                    try {
                        uid = CommonApplication.getApp().getLastUid();
                    } catch (Exception e) {
                        MLog.e(e);
                    }
                    // Bugly's user id is set only when it is still empty, so an id set elsewhere
                    // is never overwritten, and an empty uid is skipped.
                    if(TextUtils.isEmpty(CrashReport.getUserId()) && !TextUtils.isEmpty(uid)) {
                        CrashReport.setUserId(uid);
                    }
                    map.put("CrashType", crashTypeName + ":" + crashType);
                    map.put("Username", uid);
                    // Permission and language values are read at crash time, while the build
                    // fields come from the builder.
                    map.put("Permissions", AppUtil.getPermissionsAskMsg());
                    map.put("Language", SystemUtil.getCurrentLocale(context).getLanguage());
                    map.put("BuildApkTime" , buildApkTime);
                    map.put("BuildApkUser" , buildApkUser);
                    map.put("BuildApkBranch" , buildApkBranch);
                    AppMethodBeat.o(22854);
                    return map;
                }

                @Override
                public byte[] onCrashHandleStart2GetExtraDatas(int crashType, String errorType,
                                                               String errorMessage, String errorStack) {
                    // No binary attachment is added to the report.
                    return null;
                }
            });

            // The Beta flags and listeners are assigned before Bugly.init runs, so they are
            // already in place when the SDK starts.
            initTinker();
            Bugly.init(context, buglyKey, isDebug, strategy);
            AppMethodBeat.o(30238);
        }

        private void initTinker() {
            AppMethodBeat.i(30240);
            // 热更新与补丁配置
            Beta.enableHotfix = true;
            // Patches are downloaded and applied automatically, the user is prompted to restart,
            // and the restart can also happen when the screen turns off.
            Beta.canAutoDownloadPatch = true;
            Beta.canNotifyUserRestart = true;
            Beta.canAutoPatch = true;
            Beta.setPatchRestartOnScreenOff = true;

            // 升级状态监听
            Beta.upgradeStateListener = new UpgradeStateListener() {
                @Override
                public void onUpgradeSuccess(boolean isManual) {
                }

                @Override
                public void onUpgradeFailed(boolean isManual) {
                }

                @Override
                public void onUpgrading(boolean isManual) {
                    AppMethodBeat.i(25314);
                    MLog.d("onUpgrading");
                    AppMethodBeat.o(25314);
                }

                @Override
                public void onDownloadCompleted(boolean b) {
                }

                @Override
                public void onUpgradeNoVersion(boolean isManual) {
                    AppMethodBeat.i(25311);
                    MLog.d("Bugly app upgrade : 最新版本");
                    AppMethodBeat.o(25311);
                }
            };

            // 补丁状态监听
            Beta.betaPatchListener = new BetaPatchListener() {
                @Override
                public void onPatchReceived(String patchFileUrl) {
                    AppMethodBeat.i(25758);
                    MLog.d("Tinker patchFileUrl: " + patchFileUrl);
                    AppMethodBeat.o(25758);
                }

                @Override
                public void onDownloadReceived(long savedLength, long totalLength) {
                    AppMethodBeat.i(25765);
                    // The percentage uses long arithmetic before the cast, and a zero total gives
                    // 0. For example, 512 of 2048 bytes gives 51200/2048 = 25, logged as "...
                    // 25%", because %% prints a literal percent sign.
                    MLog.d("Tinker onDownloadReceived: " + String.format(Locale.getDefault(),
                            "%s %d%%",
                            Beta.strNotificationDownloading,
                            (int) (totalLength != 0 ? savedLength * 100 / totalLength : 0)));
                    AppMethodBeat.o(25765);
                }

                @Override
                public void onDownloadSuccess(String patchFilePath) {
                    AppMethodBeat.i(25768);
                    MLog.d("Tinker patchFilePath: " + patchFilePath);
                    AppMethodBeat.o(25768);
                }

                @Override
                public void onDownloadFailure(String msg) {
                    AppMethodBeat.i(25773);
                    MLog.d("Tinker onDownloadFailure: " + msg);
                    AppMethodBeat.o(25773);
                }

                @Override
                public void onApplySuccess(String msg) {
                    AppMethodBeat.i(25774);
                    MLog.d("Tinker onApplySuccess: " + msg);
                    AppMethodBeat.o(25774);
                }

                @Override
                public void onApplyFailure(String msg) {
                    AppMethodBeat.i(25775);
                    MLog.d("Tinker onApplyFailure: " + msg);
                    AppMethodBeat.o(25775);
                }

                @Override
                public void onPatchRollback() {
                    AppMethodBeat.i(25778);
                    MLog.d("Tinker onPatchRollback");
                    AppMethodBeat.o(25778);
                }
            };
            AppMethodBeat.o(30240);
        }
    }
}
