/*
 * Changes the behaviour of many app screens and helpers at run time through AspectJ advice, and
 * many around advices replace the woven method outright without calling proceed. A large group of
 * advice masks user and sender names as "***" whenever the private masking check holds, which
 * combines a per-app-key test with a test on the first two characters of the signed-in uid. Other
 * advice reads the user's roles through MapSDK.hasRole to hide or show views, pick the first home
 * tab or cut organisation requests down to one level. Those roles are loaded by getRoles, which
 * the start-up screens wait on before continuing to the main screen. The remaining advice hides
 * fixed views, uploads location tracks and gates logging on privacy consent. An inner
 * SSLSocketFactory opens TLS sockets with SNI, using a given connection's Host header.
 */
package com.drarezo.aop;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.SSLCertificateSocketFactory;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.drarezo.aop.track.TrackReceiver;
import com.drarezo.client.WalletBean;
import com.drarezo.contacts.activity.V5VCardActivity;
import com.drarezo.contacts.choose.item.MemberSelectedItem;
import com.drarezo.contacts.model.VCardPhoneField;
import com.drarezo.favorites.Favorite;
import com.drarezo.http.result.Result;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.model.IMSession;
import com.drarezo.location.ILocation;
import com.drarezo.log.MLog;
import com.drarezo.me.activity.MyQrCodeActivity;
import com.drarezo.me.activity.SettingActivity;
import com.drarezo.me.fragment.V5MeFragment;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.muc.rx.Retry;
import com.drarezo.notification.V5NotificationHelper;
import com.drarezo.role.RoleBean;
import com.drarezo.role.RoleClient;
import com.drarezo.scan.MideaScanCallback;
import com.drarezo.session.chat.V5ChatFragment;
import com.drarezo.session.setting.GroupBulletinActivity;
import com.drarezo.session.setting.GroupSettingActivity;
import com.drarezo.session.widget.sessionshortcut.SessionShortcutType;
import com.drarezo.util.McPreferences;
import com.drarezo.util.PhoneUtils;
import com.drarezo.util.StringUtils;
import com.drarezo.util.TimeUtil;
import com.drarezo.util.ToastUtils;
import com.drarezo.widget.McViewPager;
import com.drarezo.widget.dialog.McActionSheet;
import com.branoro.ConnectApplication;
import com.branoro.bean.ConfigBean;
import com.branoro.bean.UserAppAccess;
import com.branoro.common.sdk.util.URLParser;
import com.branoro.commonui.CommonApplication;
import com.branoro.commonui.type.From;
import com.branoro.commonui.util.ScreenUtil;
import com.branoro.commonui.util.WebHelper;
import com.branoro.connect.R;
import com.branoro.core.impl.Organization;
import com.branoro.database.factory.OrgDaoFactory;
import com.branoro.map.sdk.MapSDK;
import com.branoro.map.sdk.bean.PluginBean;
import com.branoro.model.BaseOrganizationUser;
import com.branoro.model.OrganizationUser;
import com.branoro.utils.AvChatUtil;
import com.branoro.utils.BuildConfigHelper;
import com.branoro.utils.OrgUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.json.JSONException;
import org.json.JSONObject;

/*********************
 * 自定义切面编程显示效果
 *********************
 *
 *
 * 该类中定义了各个界面不需要的元素及其显示或隐藏
 */

@Aspect
public class CustomAspect {
    /**
     * Single shared instance that every piece of advice runs on. The class keeps no other fields,
     * so advice carries no state between calls.
     */
    private static final CustomAspect INSTANCE = new CustomAspect();

    /** The advice is called by hand from the woven classes, as ajc would through aspectOf. */
    public static CustomAspect aspectOf() {
        // Always hands back the same instance, so every woven call site shares one aspect object.
        return INSTANCE;
    }

    /** The access ajc gives woven classes to the private isMideaUser check. */
    public static boolean ajc$inlineAccessMethod$com_drarezo_aop_CustomAspect$com_drarezo_aop_CustomAspect$isMideaUser(CustomAspect aspect, String appKey) {
        // Lets code outside this class run the private masking check on an app key, using the
        // aspect instance it is given.
        return aspect.isMideaUser(appKey);
    }


    /**
     * Adjusts the Me page after its view exists. It is called from both the onViewCreated and the
     * refreshAccess after-advice, so it can run more than once; calling setOnClickListener again
     * just replaces the listener. target.getView() must be non-null, or the first findViewById
     * throws. The QR entry is hidden for sales roles and shown otherwise. Shopping-guide users
     * also get the attendance and wallet entries made visible, and only the attendance entry gets
     * a listener here.
     */
    private void initMeView(JoinPoint joinPoint){
        final V5MeFragment target = (V5MeFragment) joinPoint.getTarget();
        View findViewById = target.getView().findViewById(R.id.me_qrcode);
        findViewById.setVisibility(isSaleMan()?View.GONE:View.VISIBLE);
        if (isShoppingGuide()){
            target.getView().findViewById(R.id.nav_my_attendance).setVisibility(View.VISIBLE);
            target.getView().findViewById(R.id.me_wallet).setVisibility(View.VISIBLE);
            // On click, stores {"action":"MyAttendance"} as plugin extras before starting the web
            // app by identifier, so the opened page can read which action was asked for. A
            // JSONException from put is only printed, and the web app still starts.
            View.OnClickListener onClickListener = view -> {
                JSONObject obj = new JSONObject();
                try {
                    obj.put("action", "MyAttendance");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                PluginBean.getInstance(target.getActivity()).setExtras(obj);
                WebHelper.intent(target.getActivity()).identifier("com.branoro.msd.shoppingGuideCoNew").from(From.MAIN).start();
            };
            target.getView().findViewById(R.id.nav_my_attendance).setOnClickListener(onClickListener);
        }
    } // 显示我的页面

    /**
     * Masking check. It is true only when the app key passes the AvChatUtil test and the uid's
     * first two characters match ^(s[a-z]). For example, "sa12" matches while "Sa12" and "s1ab" do
     * not. The uid must have at least two characters, or substring throws. The regex is compiled
     * again on every call.
     */
    private boolean isMideaUser(String appKey){
        boolean isMideaUser = AvChatUtil.isMideaUser(appKey);
        String uid = MucSdk.uid();
        String prefix = uid.substring(0, 2);
        Pattern pattern = Pattern.compile("^(s[a-z])");
        Matcher matcher = pattern.matcher(prefix);
        return isMideaUser && matcher.matches(); // 同时满足,隐藏相关信息
    }

    /**
     * Replaces the woven needGpsc entirely and never calls proceed. Holding any of the four fixed
     * roles returns true at once. Otherwise the answer is isLogin combined with
     * UserAppAccess.hasGpsC. The same fallback applies when a role lookup throws, after the
     * exception is logged.
     */
    @Around("execution(* com.drarezo.aop.MainAspect.needGpsc(..))")
    public boolean needGpsc(final ProceedingJoinPoint joinPoint) throws Throwable{
        try {
            if (MapSDK.hasRole("supplier_shipper_MDT5") || MapSDK.hasRole("supplier_driver_MDT5") || MapSDK.hasRole("NEW_CSS_SHGCS") ||
                MapSDK.hasRole("iRMS_064")) {
                MLog.i("needGpsc true");
                return true;
            }
        }catch (Exception e){
            MLog.e(e);
        }

        return CommonApplication.getApp().isLogin() && UserAppAccess.hasGpsC();
    }


    /**
     * True when either role group applies. The home-tab advice uses this to open tab index 2
     * first.
     */
    public boolean needShowAppFragmentFirst(){
        return isShoppingGuide() || isSaleMan();
    }

    /**
     * True if the user holds any one of six sales-side role codes. Sales users lose the Me page QR
     * entry and the vCard signature and share row.
     */
    public boolean isSaleMan(){
        return MapSDK.hasRole("MDT_Non-ShoppingGuideBase_MDT5")
                || MapSDK.hasRole("MDT_Salesman_MDT5")
                || MapSDK.hasRole("MDT_Supervisor_MDT5")
                || MapSDK.hasRole("MDT_SalesRetailLogin_MDT5") || MapSDK.hasRole("MDT_StoreManagement_MDT5") || MapSDK.hasRole("MDT_RMS_MDT5");
    }

    /**
     * Single-role test. It drives the Me page entries, hides the scan entry and limits
     * organisation requests to one level.
     */
    public boolean isShoppingGuide(){
        return MapSDK.hasRole("MDT_ShoppingGuideBase");
    }


    /**
     * Start-up navigation advice, shared by all seven entry points below. The woven method returns
     * at once, and its original body only runs later from getRoles, after the role fetch has
     * either succeeded or failed.
     */
    @Around("execution(* com.drarezo.start.activity.GuidePageActivity.goToMain(..))")
    public void gotoMain(final ProceedingJoinPoint joinPoint) throws Throwable{
        getRoles(joinPoint);
    }

    @Around("execution(* com.drarezo.start.fragment.DeviceBindFragment.gotoMainActivity(..))")
    public void gotoMainActivity(final ProceedingJoinPoint joinPoint) throws Throwable{
        getRoles(joinPoint);

    }

    @Around("execution(* com.drarezo.start.fragment.LoginFragment.goTo(..))")
    public void loginSuccess(final ProceedingJoinPoint joinPoint) throws Throwable{
        getRoles(joinPoint);
    }

    @Around("execution(* com.drarezo.start.fragment.SplashFragment.gotoMainActivity(..))")
    public void onMucLoginSuccess(final ProceedingJoinPoint joinPoint) throws Throwable{
        getRoles(joinPoint);
    }

    @Around("execution(* com.drarezo.start.fragment.PatternLockFragment.goToMain(..))")
    public void patternLockGotoMain(final ProceedingJoinPoint joinPoint) throws Throwable{
        getRoles(joinPoint);
    }

    @Around("execution(* com.drarezo.start.fragment.PatternLockTipFragment.goToMain(..))")
    public void patternLockTipGotoMain(final ProceedingJoinPoint joinPoint) throws Throwable{
        getRoles(joinPoint);
    }

    @Around("execution(* com.drarezo.contacts.choose.handler.SysShareHandler.goToMain(..))")
    public void SysShareHandlerGotoMain(final ProceedingJoinPoint joinPoint) throws Throwable{
        getRoles(joinPoint);
    }

    /**
     * Builds the group-chat tip text without calling the original. Argument 0 is the accumulated
     * name text; argument 1 is the message whose JSON body supplies fApp. A body that is not valid
     * JSON throws JSONException to the caller.
     */
    @Around("execution(* com.branoro.utils.GroupUtil.addGroupChatTip(..))")
    public String addGroupChatTip(final ProceedingJoinPoint joinPoint) throws Throwable{
        StringBuilder message = (StringBuilder) joinPoint.getArgs()[0];
        IMMessage imMessage = (IMMessage) joinPoint.getArgs()[1];
        JSONObject obj = null;
        obj = new JSONObject(imMessage.getBody());
        String fApp = obj.optString("fApp");
        String showMessage;
        if (isMideaUser(fApp)){
            showMessage = "***";
        }else {
            // Unmasked text drops its last character; for example "Ann,Bo," becomes "Ann,Bo". The
            // builder must therefore hold at least one character, or substring throws.
            showMessage =  message.substring(0,message.length()-1);
        }
        return showMessage;
    }

    //移除群成员的名称
    @Around("execution(* com.branoro.utils.GroupUtil.getDisplayName(..))")
    public String getDisplayName(final ProceedingJoinPoint joinPoint) throws Throwable{
        // Resolves a member's display name in priority order. The signed-in user gets the
        // localized "you" string even when masking would apply. After that come a non-empty nick,
        // then the cached organisation user's cn, and finally the raw uid. Every branch after the
        // first returns "***" when the masking check holds for the app key.
        Context context = (Context) joinPoint.getArgs()[0];
        String uid = (String) joinPoint.getArgs()[1];
        String appKey = (String) joinPoint.getArgs()[2];
        String nick = (String) joinPoint.getArgs()[3];

        if (TextUtils.equals(MucSdk.uid(), uid)) {
            return StringUtils.getStringByName(context, "you");
        }
        String showName;

        if (!TextUtils.isEmpty(nick)) {
            if (isMideaUser(appKey)){
                return "***"; // 同时满足,隐藏相关信息
            }else {
                showName = nick;
            }
        } else {
            // Cache lookup only, with no network fetch here. A null user or an empty cn falls
            // through to the uid branch.
            BaseOrganizationUser user = OrgDaoFactory.getUserDao(context).getUserFromCache(uid, appKey);
            if (user != null && !TextUtils.isEmpty(user.getCn())) {
                if (!isMideaUser(appKey)){
                    showName = user.getCn();
                }else {
                    return "***";
                }
            } else {
                if (isMideaUser(appKey)){
                    return "***"; // 同时满足,隐藏相关信息
                }else {
                    return uid;
                }
            }
        }
        return showName;
    }

    /**
     * Sender name for the chat message helper. It returns "***" when the message's fApp passes the
     * masking check, and otherwise the message's own fName. The original never runs.
     */
    @Around("execution(* com.drarezo.session.chat.ChatMessageHelper.getFName(..))")
    public String getUserName(final ProceedingJoinPoint joinPoint) throws Throwable{
        IMMessage msg = (IMMessage) joinPoint.getArgs()[0];
        String showMessage;
        boolean isMideaUser = isMideaUser(msg.getfApp());
        if (isMideaUser){
            return "***";
        }else {
            showMessage = msg.getFName();
        }
        return showMessage;
    }

    /**
     * Same sender masking, applied to the chat list adapter.
     */
    @Around("execution(* com.drarezo.session.chat.V5ChatAdapter.getFName(..))")
    public String getFName(final ProceedingJoinPoint joinPoint) throws Throwable{
        IMMessage msg = (IMMessage) joinPoint.getArgs()[0];
        String showMessage;
        boolean isMideaUser = isMideaUser(msg.getfApp());
        if (isMideaUser){
            return "***";
        }else {
            showMessage = msg.getFName();
        }
        return showMessage;
    }

    /**
     * Session titles take the app key from the session's latest message, so session.getMessage()
     * must be non-null. Unmasked titles come from session.getName().
     */
    @Around("execution(* com.drarezo.session.adapter.V5SessionAdapter.setTitle(..))")
    public String setTitle(final ProceedingJoinPoint joinPoint) throws Throwable{
        IMSession session = (IMSession) joinPoint.getArgs()[0];
        String showMessage;
        boolean isMideaUser = isMideaUser(session.getMessage().getfApp());
        if (isMideaUser){
            return "***";
        }else {
            showMessage = session.getName();
        }
        return showMessage;
    }


    /**
     * Replaces the application's own cancel-all. Clearing is delegated to
     * V5NotificationHelper.cancelAll, with the helper instance fetched for the application.
     */
    @Around("execution(* com.branoro.ConnectApplication.cancelNotificationAll(..))")
    public void cancelNotificationAll(final ProceedingJoinPoint joinPoint) throws Throwable{
        V5NotificationHelper instance = V5NotificationHelper.Companion.getInstance(ConnectApplication.getInstance());
        instance.cancelAll();
    }

    /**
     * Notification titles follow the same latest-message rule as the session list, so a masked
     * session's title reads "***" in the status bar too.
     */
    @Around("execution(* com.drarezo.notification.V5NotificationHelper.v5NotificationName(..))")
    public String v5NotificationName(final ProceedingJoinPoint joinPoint) throws Throwable{
        IMSession session = (IMSession) joinPoint.getArgs()[0];
        String showMessage;
        boolean isMideaUser = isMideaUser(session.getMessage().getfApp());
        if (isMideaUser){
            return "***";
        }else {
            showMessage = session.getName();
        }
        return showMessage;
    }

    //隐藏消息的标题
    @Around("execution(* com.drarezo.session.chat.V5ChatActivity.v5ChatName(..))")
    public String v5ChatName(final ProceedingJoinPoint joinPoint) throws Throwable{
        // Argument 0 is the app key and argument 1 the name. Unlike the message-based advice, the
        // caller passes the key directly.
        String appkey = (String) joinPoint.getArgs()[0];
        String  name = (String) joinPoint.getArgs()[1];
        String showName;
        boolean isMideaUser = isMideaUser(appkey);
        if (isMideaUser){
            return "***";
        }else {
            showName = name;
        }
        return showName;
    }

    /**
     * Argument 1 is cast to int, so a null there throws on unboxing. The message at that position
     * in the merged list supplies both the app key and the name.
     */
    @Around("execution(* com.drarezo.favorites.FavoritesListAdapter.favoritestListName(..))")
    public String favoritestListName(final ProceedingJoinPoint joinPoint) throws Throwable{
        IMMessage.ElementMergeMsg mergeMsg = (IMMessage.ElementMergeMsg) joinPoint.getArgs()[0];
        int position = (int) joinPoint.getArgs()[1];
        IMMessage imMessage = mergeMsg.get(position);
        String showName;
        boolean isMideaUser = isMideaUser(imMessage.getfApp());
        if (isMideaUser){
            return "***";
        }else {
            showName = imMessage.getFName();
        }
        return showName;
    }

    /**
     * Chat file list: the sender is masked by the message's fApp, just like the chat screen.
     */
    @Around("execution(* com.drarezo.session.activity.ChatFileActivity.getFName(..))")
    public String getChatFileFName(final ProceedingJoinPoint joinPoint) throws Throwable{
        IMMessage msg = (IMMessage) joinPoint.getArgs()[0];
        String showMessage;
        boolean isMideaUser = isMideaUser(msg.getfApp());
        if (isMideaUser){
            return "***";
        }else {
            showMessage = (msg).getFName();
        }
        return showMessage;
    }

    /**
     * Roaming file list: the same per-message sender masking.
     */
    @Around("execution(* com.drarezo.session.roaming.RoamingFileListAdapter.getFName(..))")
    public String getRoamingFileFName(final ProceedingJoinPoint joinPoint) throws Throwable{
        IMMessage msg = (IMMessage) joinPoint.getArgs()[0];
        String showMessage;
        boolean isMideaUser = isMideaUser(msg.getfApp());
        if (isMideaUser){
            return "***";
        }else {
            showMessage = (msg).getFName();
        }
        return showMessage;
    }

    /**
     * Search records: the same per-message masking for the matched sender's name.
     */
    @Around("execution(* com.drarezo.search.adapter.RecordLoaderAdapter.getUserName(..))")
    public String getRecordUserName(final ProceedingJoinPoint joinPoint) throws Throwable{
        IMMessage msg = (IMMessage) joinPoint.getArgs()[0];
        String showMessage;
        boolean isMideaUser = isMideaUser(msg.getfApp());
        if (isMideaUser){
            return "***";
        }else {
            showMessage = (msg).getFName();
        }
        return showMessage;
    }

    /**
     * Returns the inverse of the masking check, so vCard fields for a masked app key report as not
     * visible. The original test is never run.
     */
    @Around("execution(* com.drarezo.contacts.model.VCardFieldFactory.isVisible(..))")
    public boolean isVisible(final ProceedingJoinPoint joinPoint) throws Throwable{
        String appkey = (String) joinPoint.getArgs()[0];
        return !isMideaUser(appkey);
    }

    // 号码操作菜单：拨打、保存、复制
    @Around("execution(* com.drarezo.contacts.model.VCardPhoneField.showCallSheet(..))")
    public void showCallSheet(final ProceedingJoinPoint joinPoint) throws Throwable{

        // Replaces the original sheet. Argument 0 is the tapped view, whose context must be a
        // FragmentActivity for show() below. Argument 1 is the organisation user and argument 2
        // the number. The target is the phone field itself, which is reused to open the save
        // sheet.
        View it = (View) joinPoint.getArgs()[0];
        OrganizationUser orgUser = (OrganizationUser) joinPoint.getArgs()[1];
        String phone = (String) joinPoint.getArgs()[2];
        final OrganizationUser user = orgUser;
        VCardPhoneField vField = (VCardPhoneField) joinPoint.getTarget();

        // Item order matters: the click handler maps position 0 to dial, 1 to save and any other
        // position to copy. Reordering these labels changes which action each row runs.
        McActionSheet.ListAdapter listAdapter = new McActionSheet.ListAdapter(
                it.getContext().getString(R.string.p_contacts_vcard_sheet_call) + phone,
                it.getContext().getString(R.string.p_contacts_vcard_sheet_save_phone),
                it.getContext().getString(R.string.p_contacts_vcard_sheet_copy));
        listAdapter.setOnItemClickListener(new McActionSheet.OnItemClickListener() {
            @Override
            public void onItemClick(McActionSheet actionSheet, McActionSheet.ItemHolder holder, Object item) {
                // Dismisses first, so the sheet is closed before the dialer, save sheet or toast
                // appears.
                actionSheet.dismiss();
                if (holder.getAdapterPosition() == 0) {
                    //call
                    Uri uri = Uri.parse("tel:" + phone);
                    // ACTION_DIAL only fills in the dialer and does not place the call, so no call
                    // permission is needed.
                    Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    it.getContext().startActivity(intent);
                } else if (holder.getAdapterPosition() == 1) {
                    vField.showSaveSheet(it, user, phone);
                } else {
                    //copy
                    PhoneUtils.copy(it.getContext(), phone);
                    ToastUtils.showShort(it.getContext(),R.string.vcard_copy_success);
                }
            }
        });
        new McActionSheet.Builder().setAdapter(listAdapter).build().show(((FragmentActivity)it.getContext()).getSupportFragmentManager());
    }

    /**
     * Hides the job text when the check masks the key, and returns the shown state. The local flag
     * holds the negated check, so true means visible.
     */
    @Around("execution(* com.drarezo.contacts.adapter.ContactsAdapter.isVisible(..))")
    public boolean isContactsVisible(final ProceedingJoinPoint joinPoint) throws Throwable{
        String appkey = (String) joinPoint.getArgs()[0];
        TextView jobTxt = (TextView) joinPoint.getArgs()[1];
        boolean isMideaUser = !isMideaUser(appkey);

        jobTxt.setVisibility(isMideaUser ? View.VISIBLE : View.GONE);

        return isMideaUser;
    }

    /**
     * Same negate, show-or-hide and return pattern, applied to the description line of contact
     * search results.
     */
    @Around("execution(* com.drarezo.search.adapter.ContactsSearchAdapter.isDescriptionVisible(..))")
    public boolean isMobileVisible(final ProceedingJoinPoint joinPoint) throws Throwable{
        String appkey = (String) joinPoint.getArgs()[0];
        TextView jobTxt = (TextView) joinPoint.getArgs()[1];
        boolean isMideaUser =!isMideaUser(appkey);

        jobTxt.setVisibility(isMideaUser ? View.VISIBLE : View.GONE);
        return isMideaUser;
    }

    /**
     * Member picker: the name is masked by the item's own app key, and otherwise item.name() is
     * shown.
     */
    @Around("execution(* com.drarezo.contacts.adapter.GroupMemberAdapter.getUserName(..))")
    public String getName(final ProceedingJoinPoint joinPoint) throws Throwable{
        MemberSelectedItem item = (MemberSelectedItem) joinPoint.getArgs()[0];
        String showMemberName; // 显示当前正在选择的群成员
        boolean isMideaUser = isMideaUser(item.appkey());
        if (isMideaUser){
            return "***";
        }else {
            showMemberName = item.name();
        }
        return showMemberName;
    }

    /**
     * Answers false for every call, so contact search results treat the mobile number as not
     * visible.
     */
    @Around("execution(* com.drarezo.search.fragment.ContactsResultFragment.isMobilePhoneVisible(..))")
    public boolean isMobilePhoneVisible(final ProceedingJoinPoint joinPoint) throws Throwable{
        return false;
    }

    /**
     * Roaming member chooser: the same per-item name masking as the member picker.
     */
    @Around("execution(* com.drarezo.session.roaming.RoamingGroupMemberActivity.selectName(..))")
    public String selectName(final ProceedingJoinPoint joinPoint) throws Throwable{
        MemberSelectedItem item = (MemberSelectedItem) joinPoint.getArgs()[0];
        String showMemberName;
        boolean isMideaUser = isMideaUser(item.appkey());
        if (isMideaUser){
            return "***";
        }else {
            showMemberName = item.name();
        }
        return  showMemberName;
    }

    /**
     * Recent chats list: the caller passes the app key and name directly.
     */
    @Around("execution(* com.drarezo.contacts.adapter.LatestChatsAdapter.latestChatName(..))")
    public String latestChatName(final ProceedingJoinPoint joinPoint) throws Throwable{
        String appkey = (String) joinPoint.getArgs()[0];
        String  name = (String) joinPoint.getArgs()[1];
        String showName;
        boolean isMideaUser = isMideaUser(appkey);
        if (isMideaUser){
            return "***";
        }else {
            showName = name;
        }
        return showName;
    }

    /**
     * Merged-message detail rows: each inner message is masked by its own fApp.
     */
    @Around("execution(* com.drarezo.favorites.MergeMsgListAdapter.mergeMsgName(..))")
    public String mergeMsgName(final ProceedingJoinPoint joinPoint) throws Throwable{
        IMMessage imMessage = (IMMessage) joinPoint.getArgs()[0];
        String showName;
        boolean isMideaUser = isMideaUser(imMessage.getfApp());
        if (isMideaUser){
            return "***";
        }else {
            showName = imMessage.getFName();
        }
        return showName;
    }

    /**
     * Only favorites of type 1 are parsed with Gson as an IMMessage to find fApp. Every other type
     * is shown unmasked with its source name. A null parse result fails the instanceof test, which
     * guards the cast and leaves the name unmasked.
     */
    @Around("execution(* com.drarezo.favorites.FavoritesListAdapter.getFName(..))")
    public String getFavoriteName(final ProceedingJoinPoint joinPoint) throws Throwable{
        Favorite favorite = (Favorite) joinPoint.getArgs()[0];
        boolean isMideaUser = false;
        if (favorite.getFavoriteType() ==1){
            Object message = IMMessage.getGson().fromJson(favorite.getContent(),IMMessage.class);
            if (message instanceof IMMessage){
                isMideaUser = isMideaUser(((IMMessage) message).getfApp());
            }
        }
        String showName;
        if (isMideaUser){
            return "***";
        }else {
            showName = favorite.getSourceName();
        }
        return showName;
    }

    /**
     * Chat settings title: masked by the app key and name the caller passes.
     */
    @Around("execution(* com.drarezo.session.setting.V5ChatSettingActivity.chatSettingName(..))")
    public String chatSettingName(final ProceedingJoinPoint joinPoint) throws Throwable{
        String appkey = (String) joinPoint.getArgs()[0];
        String  name = (String) joinPoint.getArgs()[1];
        String showName;
        boolean isMideaUser = isMideaUser(appkey);
        if (isMideaUser){
            return "***";
        }else {
            showName = name;
        }
        return showName;
    }

    //修改通知栏小图标
    @Around("execution(* com.branoro.bean.NotificationBean.setSmallIcon(..))")
    public int setSmallIcon(final ProceedingJoinPoint joinPoint) throws Throwable{
        // Returns this fixed status-bar drawable for every call, whatever icon the caller asked
        // for.
        return com.branoro.wrap.R.drawable.ic_statusbar;
    }

    /**
     * Runs after the vCard ext info refresh. The SMS entry is always hidden. When the user's
     * extras text contains "terminalName", the department row is relabelled as a shop, filled from
     * that JSON key, and the full name is hidden. The outer catch stops a missing view or a
     * failing getter from breaking the activity.
     */
    @After("execution(* com.drarezo.contacts.activity.V5VCardActivity.refreshVCardExtInfo(..))")
    public void refreshVCardExtInfo(JoinPoint joinPoint){
        try {
            V5VCardActivity v5VCard = (V5VCardActivity) joinPoint.getTarget();
            View smsTv = v5VCard.getFl_sms();
            smsTv.setVisibility(View.GONE);
            if (v5VCard.getUser() != null && v5VCard.getUser().getExtras() != null) {
                String extras = v5VCard.getUser().getExtras();
                // The check is a plain substring test on the raw extras text, done before any JSON
                // parsing.
                if (extras.contains("terminalName")) {
                    TextView tvDeptLabel = v5VCard.findViewById(R.id.tv_dept_label);
                    tvDeptLabel.setText(R.string.vcard_shop);
                    TextView tvDept = v5VCard.findViewById(R.id.department);
                    try {
                        JSONObject jsonObject = new JSONObject(extras);
                        tvDept.setText(jsonObject.optString("terminalName"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Extras that cannot be parsed are shown raw behind an "ERROR:" prefix
                        // rather than left blank.
                        tvDept.setText("ERROR:" + extras);
                    }
                    //隐藏用户名
                    View tvFullname = v5VCard.findViewById(R.id.tv_fullname);
                    tvFullname.setVisibility(View.GONE);
                }
            }

            if (isSaleMan()){
                // INVISIBLE keeps the signature's space in the layout, while GONE removes the
                // share row completely.
                v5VCard.findViewById(R.id.signature).setVisibility(View.INVISIBLE);
                v5VCard.findViewById(R.id.fl_qr_share).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Replaces the scan fragment's value with the display width converted from pixels to dip,
     * using the application instance. For example, 1080 px at density 3 gives 360.
     */
    @Around("execution(* com.branoro.scan.MideaScanFragment.getScreenWidth(..))")
    public float getScreenWidth(final ProceedingJoinPoint joinPoint) throws Throwable{
        float screenDip = ScreenUtil.px2dip(ConnectApplication.getInstance(),
                ScreenUtil.getDisplayWidth(ConnectApplication.getInstance()));
        return screenDip;
    }

    /**
     * After the default track commit, this also sends the location as a GET request to a URL read
     * from build config. Argument 1 must be an ILocation. An empty configured URL skips the upload
     * entirely.
     */
    @After("execution(* com.drarezo.aop.track.TrackReceiver.defaultTrackCommit(..))")
    public void waveToTrackCommit(final JoinPoint joinPoint) {
        MLog.i("RSVSUPPLIERVEHICLE");
        TrackReceiver trackReceiver = (TrackReceiver) joinPoint.getTarget();
        String url = BuildConfigHelper.string("rsvsuppliervehicleurl");
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            ILocation location = (ILocation) joinPoint.getArgs()[1];
            URLParser urlParser = new URLParser(url);
            urlParser.updateParams("userName", MapSDK.getUid());
            // recordTime carries only the day, formatted as yyyy-MM-dd from the current clock.
            String formatTime = TimeUtil.formatMessageTime(System.currentTimeMillis(), "yyyy-MM-dd");
            urlParser.updateParams("recordTime", formatTime);
            urlParser.updateParams("longitude", location.getLongitude() + "");
            urlParser.updateParams("latitude", location.getLatitude() + "");
            urlParser.updateParams("deviceId", trackReceiver.getIMEI());
            urlParser.updateParams("province", location.getProvince());
            urlParser.updateParams("city", location.getCity());
            urlParser.updateParams("speed", location.getSpeed() + "");
            urlParser.updateParams("locationName", location.getAddress());
            urlParser.updateParams("locationDevice", location.getSpeed() + "");
            urlParser.updateParams("mobileType", "ANDROID");
            urlParser.updateParams("deviceName", android.os.Build.MODEL);
            urlParser.updateParams("deviceVersion", android.os.Build.VERSION.RELEASE);
            url = urlParser.toStringWithOutEncode();
        } catch (Exception e) {
            // Any exception while reading the location or building the parameters cancels this
            // upload. Nothing is retried.
            e.printStackTrace();
            return;
        }
        Request request = new Request.Builder()
                .url(url)
                .get()
                .build();
        // The returned okhttp3 Call is enqueued, so the request runs asynchronously and this
        // advice returns without waiting for the network.
        trackReceiver.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MLog.e("saveTrackingData url: " + call.request().url() + " error:" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                MLog.d("saveTrackingData: " + response.code());
                // Closing the body releases the connection. Only the status code is logged.
                response.body().close();
            }
        });
    }

    /**
     * Preferences are always initialised first. MLog.init itself only runs once the privacy policy
     * is accepted, and any Throwable from it is swallowed.
     */
    @Around("execution(* com.drarezo.log.MLog.init(android.content.Context,boolean))")
    public void init(final ProceedingJoinPoint joinPoint) {
        McPreferences.Companion.init(ConnectApplication.getInstance());
        if (ConnectApplication.getInstance().isAgressPrivacyPolicy()) {
            try {
                joinPoint.proceed();
            } catch (Throwable e) {
            }
        }
    }

    // 拉取角色数据后再继续原流程
    private void getRoles(final ProceedingJoinPoint joinPoint) {
        // Loads the "mam" role list on the io scheduler and passes it through Retry. The role
        // codes are stored under "user_role", then the intercepted call proceeds on the main
        // thread. The advice returns before the fetch ends, so the woven method continues later
        // from one of the two consumers.
        new RoleClient().getRoleClient().getRoleData("mam")
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .compose(new Retry<>())
                .map(new Function<Result<List<RoleBean>>, String>() {
                    @Override
                    public String apply(Result<List<RoleBean>> listResult) throws Exception {
                        // Codes are joined with List.toString; for example, codes a and b give
                        // "[a, b]". That string is both saved in config and passed on as the role
                        // tag.
                        if (listResult.isSuccess()) {
                            List<RoleBean> roleBeans = listResult.getData();
                            if (roleBeans != null && roleBeans.size() > 0) {
                                List<String> roles = new ArrayList<>();
                                for (RoleBean role : roleBeans) {
                                    roles.add(role.getCode());
                                }
                                ConfigBean.getInstance().config("user_role", roles.toString(), true);
                                return roles.toString();
                            }
                        }
                        // RxJava 2 turns a null returned from map into a NullPointerException
                        // error. A failed result or an empty list therefore reaches the error
                        // consumer, not the success one.
                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // An empty tag is used as the fallback for a null string.
                        MapSDK.setRolesTag(s != null ? s : "");
                        MLog.d("http getRoleData"+s);
                        try {
                            // Proceeds only after the role tag is set, so the main screen opens
                            // with the roles already in place.
                            joinPoint.proceed();
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    }
                }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                MLog.e(throwable.getMessage());
                                try {
                                    // On error, the last saved role string is reused if it is
                                    // non-empty. The woven navigation still proceeds either way,
                                    // so start-up is not blocked by a failed fetch.
                                    String stringValue = ConfigBean.getInstance().get("user_role", "", true);
                                    if (!TextUtils.isEmpty(stringValue)) {
                                        MapSDK.setRolesTag(stringValue);
                                    }
                                    joinPoint.proceed();
                                } catch (Throwable throwable1) {
                                    throwable1.printStackTrace();
                                }
                            }
                        }
                );
    }

    /**
     * Answers false for every call, so the organisation screen is told not to add its menu.
     */
    @Around("execution(* com.drarezo.contacts.activity.OrganizationActivity.isAddMenu(..))")
    public boolean isAddMenu(final ProceedingJoinPoint joinPoint) throws Throwable{
        return false;
    }

    /**
     * After the scan view is created, looks up views from the root of argument 1. The flashlight
     * row is shown and the mode row hidden.
     */
    @After("execution(* com.drarezo.scan.MideaScanCallback.onViewCreated(..))")
    public void onViewCreated(final JoinPoint joinPoint) throws Throwable {
        MideaScanCallback scanFragment = (MideaScanCallback) joinPoint.getTarget();
        View view = (View) joinPoint.getArgs()[1];

        View root = view.getRootView();
        root.findViewById(com.branoro.wrap.R.id.flash_ll).setVisibility(View.VISIBLE);
        root.findViewById(com.branoro.wrap.R.id.ll_mode).setVisibility(View.GONE);
    }


    /**
     * Answers false for every call, replacing the scan fragment's own brightness test.
     */
    @Around("execution(* com.branoro.scan.MideaScanFragment.isBrightnessChanged(..))")
    public boolean isBrightnessChanged(final ProceedingJoinPoint joinPoint) throws Throwable{
        return false;
    }

    /**
     * After onCreate, hides the member, edit and manager sections of group settings.
     */
    @After("execution(* com.drarezo.session.setting.GroupSettingActivity.onCreate(..))")
    public void onCreate(final JoinPoint joinPoint) throws Throwable{
        GroupSettingActivity groupSettingActivity = (GroupSettingActivity)joinPoint.getTarget();
        groupSettingActivity.findViewById(R.id.group_member_layout).setVisibility(View.GONE); // 群成员
        groupSettingActivity.findViewById(R.id.group_setting_edit_layout).setVisibility(View.GONE);
        groupSettingActivity.findViewById(R.id.group_setting_manager_layout).setVisibility(View.GONE); // 群管理员
    }

    /**
     * Hides the bulletin's delete icon after each member refresh.
     */
    @After("execution(* com.drarezo.session.setting.GroupBulletinActivity.refreshMember(..))")
    public void refreshMember(final JoinPoint joinPoint) throws Throwable{
        GroupBulletinActivity bulletinActivity = (GroupBulletinActivity) joinPoint.getTarget();
        bulletinActivity.findViewById(R.id.delete).setVisibility(View.GONE); // 删除图标
    }

    /**
     * Replaces layoutVisible entirely, hiding the edit and manager layouts on every call instead
     * of running the original decision.
     */
    @Around("execution(* com.drarezo.session.setting.GroupSettingActivity.layoutVisible(..))")
    public void layoutVisible(final ProceedingJoinPoint joinPoint) throws Throwable{
        GroupSettingActivity settingActivity = (GroupSettingActivity)joinPoint.getTarget();
        settingActivity.findViewById(R.id.group_setting_edit_layout).setVisibility(View.GONE);
        settingActivity.findViewById(R.id.group_setting_manager_layout).setVisibility(View.GONE);
    }

    /**
     * Returns null and never runs the original group search.
     */
    @Around("execution(* com.drarezo.session.widget.sessionshortcut.SessionShortCutView.searchGroup(..))")
    public SessionShortcutType searchGroup(final ProceedingJoinPoint joinPoint) throws Throwable{
        return null;
    }

    /**
     * Argument 6 is the clicked id. For a chat id (containing "#chat#") that does not contain the
     * signed-in "uid#appKey", argument 4 is set to null and the original runs with the changed
     * array. Otherwise it runs with the original arguments. For example, when signed in as u1#k,
     * the id "u2#k#chat#x" clears argument 4, while "u1#k#chat#x" does not.
     */
    @Around("execution(* com.branoro.utils.VCardUtil.createVcardData(..))")
    public Intent createVcardData(final ProceedingJoinPoint joinPoint) throws Throwable{
        Object[] param = joinPoint.getArgs();
        String id = (String) joinPoint.getArgs()[6]; // 当前点击的ID
        String changeOpt = MucSdk.uid() + "#" + MucSdk.appKey(); // 当前登录人的ID
        // 不是自己的ID时去掉第5个参数再执行
        if (id.contains("#chat#") && !id.contains(changeOpt)){
            param[4] = null;
            return (Intent) joinPoint.proceed(param);
        }else {
            return (Intent) joinPoint.proceed();
        }
    }

    /**
     * The scan entry is offered to everyone except shopping-guide users.
     */
    @Around("execution(* com.branoro.bean.DifferentBean.showScan(..))")
    public Boolean weaveToOnShowScan(final ProceedingJoinPoint joinPoint) throws Throwable {
        return !isShoppingGuide();
    }

    /**
     * Hides the call-reminder setting once the settings views are built.
     */
    @After("execution(* com.drarezo.me.activity.SettingActivity.afterViews(..))")
    public void afterViews(JoinPoint joinPoint){
        SettingActivity target = (SettingActivity) joinPoint.getTarget();
        View callView = target.findViewById(R.id.call_reminder);
        callView.setVisibility(View.GONE);
    }

    /**
     * Re-applies the Me page rules each time access data is refreshed.
     */
    @After("execution(* com.drarezo.me.fragment.V5MeFragment.refreshAccess(..))")
    public void weaveToMeRefreshAccess(JoinPoint joinPoint){
        initMeView(joinPoint);
    }

    /**
     * Replaces the wallet click. The wallet opens only after READ_PHONE_STATE is granted, with
     * loading shown until the open callback hides it; a denial shows a toast instead. The current
     * activity must be a FragmentActivity for RxPermissions to attach.
     */
    @Around("execution(* com.drarezo.me.fragment.V5MeFragment.clickWallet(..))")
    public void clickWallet(ProceedingJoinPoint joinPoint) throws Throwable{
        final V5MeFragment meFragment = (V5MeFragment) joinPoint.getTarget();
        final RxPermissions rxPermissions = new RxPermissions((FragmentActivity) ConnectApplication.getInstance().getCurrentActivity());
        rxPermissions.request2(meFragment.getString(R.string.phone_state_permission_title),meFragment.getString(R.string.phone_state_permission_for_wallet),Manifest.permission.READ_PHONE_STATE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean isOpen) throws Exception {
                if (isOpen){
                    meFragment.showLoading();
                    WalletBean.getInstance(meFragment.getContext()).openWallet(new WalletBean.OpenCallback() {
                        @Override
                        public void onResult() {
                            meFragment.hideTipsDialog();
                        }
                    });
                } else {
                    ToastUtils.showShort(ConnectApplication.getInstance().getCurrentActivity(), com.branoro.wrap.R.string.permission_denied);
                }
            }
        });
    }

    /**
     * Once the application is created, registers a REST interceptor that limits shopping-guide
     * users to one organisation level.
     */
    @After("execution(* com.branoro.ConnectApplication.onCreate(..))")
    public void weaveToAppCreate(JoinPoint joinPoint) {
        Organization.addRestInterceptors(new Interceptor() {

            /**
             * 导购只加载一级组织数据
             * @param chain
             * @return
             * @throws IOException
             */
            @Override
            public Response intercept(Chain chain) throws IOException {
                // The role is checked on each request rather than once at registration, so the
                // rewrite follows the current role tag.
                if (isShoppingGuide()) { // 导购情况
                    String url =  chain.request().url().toString();
                    // Only the init-department, init-employee and search endpoints are rewritten.
                    // URLParser sets depth to 1, and newBuilder keeps the rest of the request
                    // unchanged.
                    if (url.contains("organization/deptsForInit") || url.contains("organization/empsForInit")|| url.contains("organization/search")) {
                        URLParser urlParser = new URLParser(url);
                        urlParser.updateParams("depth", "1");
                        String url2 = urlParser.toStringWithOutEncode();
                        return chain.proceed(chain.request().newBuilder().url(url2).build());
                    }
                }
                return chain.proceed(chain.request());
            }
        });
    }

    /**
     * For sales or shopping-guide roles, skips the original tab choice and selects index 2 in both
     * the bottom navigation (argument 0) and the pager (argument 1), keeping the two in step.
     * Other users get the original behaviour.
     */
    @Around("execution(* com.drarezo.main.HomeFragment.setFlavorCurrentTab(..))")
    public void weaveToHomeFirstFragment(ProceedingJoinPoint joinPoint){
        if (needShowAppFragmentFirst()) {
            Object[] args = joinPoint.getArgs();
            BottomNavigationViewEx navigation = (BottomNavigationViewEx) args[0];
            McViewPager mPagerContainer = (McViewPager) args[1];

            navigation.setCurrentItem(2);
            mPagerContainer.setCurrentItem(2);
        } else {
            try {
                joinPoint.proceed();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Applies the Me page rules once the fragment's view exists.
     */
    @After("execution(* com.drarezo.me.fragment.V5MeFragment.onViewCreated(..))")
    public void weaveToMeOnViewCreated(JoinPoint joinPoint){
        initMeView(joinPoint);
    }

    /**
     * Organisation display names: masked by the user's app key, and otherwise built by OrgUtils
     * from cn and en.
     */
    @Around("execution(* com.branoro.utils.OrgUtils.getShowName(com.branoro.model.OrganizationUser))")
    public String getShowName(final ProceedingJoinPoint joinPoint) throws Throwable{
        BaseOrganizationUser user = (OrganizationUser) joinPoint.getArgs()[0];
        String showName;
        boolean isMideaUser = isMideaUser(user.getAppkey());
        if (isMideaUser){
            return "***";
        }else {
            // This calls the two-string overload, which the pointcut's single OrganizationUser
            // signature does not match, so it does not re-enter this advice.
            showName = OrgUtils.getShowName(user.getCn(), user.getEn());
        }
        return showName;
    }

    @After("execution(* com.drarezo.me.activity.MyQrCodeActivity.onCreate(..))")
    public void myQrCodeActivityGetShareFragment(JoinPoint joinPoint){
        MyQrCodeActivity qrCodeActivity = (MyQrCodeActivity) joinPoint.getTarget();
        qrCodeActivity.findViewById(R.id.share_btn).setVisibility(View.GONE);
    }

    // 打开系统联系人界面，将号码存入已有联系人
    @Around("execution(* com.branoro.bean.ContactBean.saveExist(..))")
    public void saveExist(final ProceedingJoinPoint joinPoint) throws Throwable{
        // Replaces the original save. Argument 1 is the context to start from, and argument 2 the
        // number, passed as the phone extra of an insert-or-edit contacts intent so the user can
        // pick an existing contact.
        String phone = (String) joinPoint.getArgs()[2];
        Context context = (Context) joinPoint.getArgs()[1];
        Intent intent = new Intent(Intent.ACTION_INSERT_OR_EDIT);
        intent.setType("vnd.android.cursor.item/person");
        intent.setType("vnd.android.cursor.item/contact");
        intent.setType("vnd.android.cursor.item/raw_contact");
        intent.putExtra("phone", phone);
        intent.putExtra("phone_type", 3);
        context.startActivity(intent);
    }

    /**
     * Forward-target names: masked by the app key the caller passes.
     */
    @Around("execution(* com.drarezo.contacts.adapter.SelectedAdapter.selectForwardName(..))")
    public String selectForwardName(final ProceedingJoinPoint joinPoint) throws Throwable{
        String appkey = (String) joinPoint.getArgs()[0];
        String  name = (String) joinPoint.getArgs()[1];
        String showName;
        boolean isMideaUser = isMideaUser(appkey);
        if (isMideaUser){
            return "***";
        }else {
            showName = name;
        }
        return showName;
    }

    // 群聊中不打开名片
    @Around("execution(* com.drarezo.session.chat.V5ChatFragment.startV5VCardActivity(..))")
    public void startV5VCardActivity(final ProceedingJoinPoint joinPoint) throws Throwable{
        // The original only runs outside group chats, so inside a group the vCard screen is not
        // started.
        V5ChatFragment chatFragment = (V5ChatFragment) joinPoint.getTarget();
        if (!chatFragment.getChatEnv().isGroupChat()) {
            joinPoint.proceed();
        }
    }

    /**
     * Empty body: the login action is swallowed and the original never runs.
     */
    @Around("execution(* com.drarezo.aop.MainAspect.loginAction(..))")
    public void loginAction(final ProceedingJoinPoint joinPoint) throws Throwable{
    }

    /**
     * Returning false from onCreateOptionsMenu keeps the bulletin's options menu from being shown.
     */
    @Around("execution(* com.drarezo.session.setting.GroupBulletinActivity.onCreateOptionsMenu(..))")
    public boolean onCreateOptionsMenu(final ProceedingJoinPoint joinPoint) throws Throwable{
        return false;
    }

    /**
     * Empty body, so the read-state screen does not open a vCard from here.
     */
    @Around("execution(* com.drarezo.session.activity.MessageReadStateActivityV5.toVCard(..))")
    public void toVCard(final ProceedingJoinPoint joinPoint) throws Throwable{
    }

    /**
     * TLS socket factory tied to one HttpsURLConnection. The layered createSocket builds the TLS
     * socket and uses the connection's Host header for SNI and hostname checks. A request sent to
     * an IP address can therefore still present and verify the real host name.
     */
    class WebviewTlsSniSocketFactory extends SSLSocketFactory {
        private final String TAG = WebviewTlsSniSocketFactory.class
                .getSimpleName();

        /**
         * Platform default verifier, read once when the factory is created.
         */
        HostnameVerifier hostnameVerifier = HttpsURLConnection
                .getDefaultHostnameVerifier();
        private HttpsURLConnection conn;

        public WebviewTlsSniSocketFactory(HttpsURLConnection conn) {
            super();
            this.conn = conn;
        }

        @Override
        public Socket createSocket() throws IOException {
            return null;
        }

        @Override
        public Socket createSocket(InetAddress address, int port,
                                   InetAddress localAddress, int localPort) throws IOException {
            return null;
        }

        @Override
        public Socket createSocket(InetAddress host, int port)
                throws IOException {
            return null;
        }

        @Override
        public Socket createSocket(String host, int port,
                                   InetAddress localHost, int localPort) throws IOException,
                UnknownHostException {
            return null;
        }

        @Override
        public Socket createSocket(String host, int port) throws IOException,
                UnknownHostException {
            return null;
        }

        @Override
        public Socket createSocket(Socket plainSocket, String host, int port,
                                   boolean autoClose) throws IOException {

            // The Host request property takes priority; the host argument is used only when no
            // Host header was set.
            String peerHost = this.conn.getRequestProperty("Host");
            if (peerHost == null)
                peerHost = host;
            MLog.i("customized createSocket. host: " + peerHost);
            // Keeps the peer address before the plain socket may be closed, because the new SSL
            // socket connects to that same address.
            InetAddress address = plainSocket.getInetAddress();
            if (autoClose) {
                // we don't need the plainSocket
                plainSocket.close();
            }

            ///////////////////////////////////////////////////
            // Create & connect via SNI, if available (API level 17+)
            ///////////////////////////////////////////////////
            SSLCertificateSocketFactory sslSocketFactory = (SSLCertificateSocketFactory) SSLCertificateSocketFactory
                    .getDefault(0);
            // A fresh connection is opened to the same address and port rather than layering over
            // the plain socket. getDefault(0) means the handshake has no timeout.
            SSLSocket ssl = (SSLSocket) sslSocketFactory
                    .createSocket(address, port);

            // enable all supported TLS protocols
            ssl.setEnabledProtocols(tlsProtocols(ssl.getSupportedProtocols()));

            // set up SNI before the handshake
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                // SSLCertificateSocketFactory.setHostname turns on SNI from API 17 onward and must
                // run before the handshake.
                MLog.i("Setting SNI hostname");
                sslSocketFactory.setHostname(ssl, peerHost);
            } else {
                MLog.d("No documented SNI support on Android <4.2, trying with reflection");
                try {
                    // Older versions try a public setHostname method through reflection. A failure
                    // is only logged, and the handshake goes ahead without SNI.
                    java.lang.reflect.Method setHostnameMethod = ssl.getClass()
                            .getMethod("setHostname", String.class);
                    setHostnameMethod.invoke(ssl, peerHost);
                } catch (Exception e) {
                    MLog.w("SNI not useable", e);
                }
            }

            // verify hostname and certificate
            SSLSession session = ssl.getSession();

            // getSession above runs the handshake if it has not happened yet. On a name mismatch
            // the socket is closed before the throw, so it is not left open.
            if (!hostnameVerifier.verify(peerHost, session)) {
                ssl.close();
                throw new SSLPeerUnverifiedException(
                        "Cannot verify hostname: " + peerHost);
            }

            MLog.i("Established " + session.getProtocol() + " connection with "
                    + session.getPeerHost() + " using "
                    + session.getCipherSuite());

            return ssl;
        }

        @Override
        public String[] getDefaultCipherSuites() {
            return new String[0];
        }

        @Override
        public String[] getSupportedCipherSuites() {
            return new String[0];
        }

        /**
         * Drops every protocol whose name starts with "SSL" and keeps the order. For example,
         * SSLv3, TLSv1, TLSv1.2 becomes TLSv1, TLSv1.2, and an input of only SSL names gives an
         * empty array.
         */
        private String[] tlsProtocols(String[] protocols) {
            List<String> result = new ArrayList<>();
            for (String protocol : protocols) {
                if (!protocol.startsWith("SSL")) {
                    result.add(protocol);
                }
            }
            return result.toArray(new String[0]);
        }

    }

}
