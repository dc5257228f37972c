/*
 * Builds and shows a drop-down shortcut menu for session and contacts screens, and routes each
 * chosen entry to the screen or action it opens. One of the two list builders decides which
 * entries appear from access checks and feature switches, and `show` puts that list into a
 * RecyclerView inside a PopupWindow anchored under a view. An item click runs the matching private
 * handler and then dismisses the window, which in turn fires the listener's dismiss callback.
 * Every method brackets its work with paired `AppMethodBeat.i`/`o` calls carrying the same number,
 * and early returns close the pair before leaving.
 */
package com.drarezo.session.widget.sessionshortcut;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarezo.base.annotation.McAspect;
import com.drarezo.contacts.choose.ChooseActivity;
import com.drarezo.search.V5SearchActivity;
import com.drarezo.session.activity.DepartGroupActivity;
import com.drarezo.session.activity.PrivateGroupActivity;
import com.drarezo.session.chat.V5ChatActivity;
import com.drarezo.session.fragment.GroupFragment;
import com.drarezo.util.BuildConfigHelper;
import com.branoro.ConnectApplication;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.bean.DifferentBean;
import com.branoro.bean.UserAppAccess;
import com.branoro.brcode.activity.CaptureActivity;
import com.branoro.connect.R;
import com.branoro.datarangers.DataRangers;
import com.branoro.utils.AppUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

public class SessionShortCutView {

    @McAspect
    private static void clickVideoAudio(Activity activity) {
    }

    private static void clickVideoConference(Activity activity) {
        AppMethodBeat.i(69318);
        Intent intent = new Intent();
        // The target activity is resolved by class name only at runtime, so if the package holds
        // no such activity, `startActivity` throws ActivityNotFoundException.
        intent.setComponent(new ComponentName(activity, "com.branoro.videoconference.activity.VideoConferenceActivity"));
        activity.startActivity(intent);
        AppMethodBeat.o(69318);
    }

    private static void clickMyPc(Activity activity) {
        AppMethodBeat.i(69320);
        // The session id pairs the current user's id with itself, so the chat opened is with
        // oneself and is titled as file transfer; with delimiter d and uid 42 the sid is "42d42".
        String sid = ConnectApplication.getInstance().getLastUid() + BuildConfigHelper.sidDelimiter() + ConnectApplication.getInstance().getLastUid();
        V5ChatActivity.intent(activity)
                .sid(sid)
                .name(activity.getString(R.string.p_contacts_file_transfer))
                .uid(ConnectApplication.getInstance().getLastUid())
                .start();
        AppMethodBeat.o(69320);
    }

    private static void clickPrivateGroup(Activity activity) {
        AppMethodBeat.i(69316);
        activity.startActivity(new Intent(activity, PrivateGroupActivity.class));
        AppMethodBeat.o(69316);
    }

    private static void clickGroupAssistant(Activity activity) {
    }

    private static void clickGroupChat(final Fragment fragment) {
        AppMethodBeat.i(69324);
        // The chooser is forced into multi-select and needs at least two picks before a group can
        // be formed.
        fragment.startActivity(ChooseActivity.intent(fragment.getActivity())
                .actionType(4)
                .supportCustomerTitle(true)
                .minSelectedCount(2)
                .forceMulti(true)
                .get());
        // On a GroupFragment this logs a separate event, and the GROUP_CHAT case in `show` still
        // logs its own event afterwards, so both fire there.
        if (fragment instanceof GroupFragment) {
            DataRangers.Companion.clickButtonCreateMyGroup();
        }
        AppMethodBeat.o(69324);
    }


    @McAspect
    private static void clickScan(final Activity activity) {
        AppMethodBeat.i(69328);
        // The cast needs the caller's activity to be a FragmentActivity, or a ClassCastException
        // is thrown here.
        RxPermissions rxPermissions = new RxPermissions((FragmentActivity) activity);
        rxPermissions.request2(activity.getString(R.string.camera_permission_title), activity.getString(R.string.camera_permission_for_scan_new),
                Manifest.permission.CAMERA)
                .doOnTerminate(() -> {
                    AppMethodBeat.i(69331);
                    if (AppUtil.hasCameraPermission(activity)) {
                        Intent intent = new Intent();
                        intent.setClass(activity, CaptureActivity.class);
                        activity.startActivity(intent);
                    }
                    AppMethodBeat.o(69331);
                }).subscribe(b -> {
            AppMethodBeat.i(69330);
            if (!b) {
                Toast.makeText(activity.getApplicationContext(), com.branoro.wrap.R.string.permission_camera_failed, Toast.LENGTH_SHORT).show();
            }
            AppMethodBeat.o(69330);
        });
        AppMethodBeat.o(69328);
    }

    private static void clickSearchGroup(Activity activity) {
        AppMethodBeat.i(69326);
        V5SearchActivity.searchRemoteGroup(activity);
        AppMethodBeat.o(69326);
    }

    private static void clickCreateDepartGroup(Activity activity) {
        AppMethodBeat.i(69329);
        activity.startActivity(new Intent(activity, DepartGroupActivity.class));
        AppMethodBeat.o(69329);
    }

    @McAspect
    public static void clickCreateZoom(Activity activity) {
    }

    // 返回值由 CustomAspect 的环绕通知决定，可能为 null
    private static SessionShortcutType searchGroup() {
        AppMethodBeat.i(69309);
        AppMethodBeat.o(69309);
        return SessionShortcutType.SEARCH_GROUP;
    }

    /**
     * Does nothing, and sends no callbacks, when the fragment is detached or its activity is
     * finishing. `datas` is shown in the order given, and any shortcut type not handled by the
     * switch below only closes the menu.
     */
    public static void show(final Fragment fragment, View anchor, final ViewListener listener, List<SessionShortcutType> datas) {
        AppMethodBeat.i(69314);
        final Activity activity = fragment.getActivity();
        if (activity == null || activity.isFinishing()) {
            AppMethodBeat.o(69314);
            return;
        }

        if (listener != null) {
            // Called before the window is built, so the listener hears about the show even before
            // the popup is on screen.
            listener.onViewShow();
        }

        View menuView = LayoutInflater.from(activity).inflate(R.layout.view_session_shortcut_layout, null);
        RecyclerView rvActions = (RecyclerView) menuView.findViewById(R.id.recyclerView);
        rvActions.addItemDecoration(new SessionShortcutDecoration(activity));
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvActions.setLayoutManager(manager);

        final SessionShortcutAdapter ssAdapter = new SessionShortcutAdapter(datas);
        rvActions.setAdapter(ssAdapter);

        final PopupWindow window = new PopupWindow(menuView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        menuView.setFocusable(true);
        menuView.setFocusableInTouchMode(true);
        window.setOnDismissListener(() -> {
            AppMethodBeat.i(69333);
            if (listener != null) {
                listener.onViewDismiss();
            }
            AppMethodBeat.o(69333);
        });
        // A transparent background together with focusable and outside-touchable lets a touch
        // outside the menu close it, which also reaches `onViewDismiss`.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        // The gravity overload of `showAsDropDown` exists from KITKAT onward; older versions fall
        // back to the default alignment. Both place the menu 12 pixels below the anchor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.showAsDropDown(anchor, 0, 12, Gravity.END);
        } else {
            window.showAsDropDown(anchor, 0, 12);
        }
        // The click listener is attached after the window is shown; each click runs its action
        // first and then dismisses, so the dismiss callback follows the action.
        ssAdapter.setOnItemClickListener(type -> {
            AppMethodBeat.i(69332);
            switch (type) {
                case GROUP_CHAT:
                    clickGroupChat(fragment);
                    // 埋点: 点击创建群
                    DataRangers.Companion.clickButtonCreateGroup();
                    break;
                case DEPARTMENT_GROUP:
                    clickCreateDepartGroup(activity);
                    break;
                case PRIVATE_GROUP:
                    clickPrivateGroup(activity);
                    break;
                case FILE_TRAN:
                    clickMyPc(activity);
                    break;
                case SCAN:
                    clickScan(activity);
                    // 埋点: 点击扫一扫
                    DataRangers.Companion.clickButtonScan();
                    break;
                case SEARCH_GROUP:
                    clickSearchGroup(activity);
                    break;
                case ZOOM_VIDEO:
                    clickCreateZoom(activity);
                    break;
                case VIDEO_AUDIO:
                    clickVideoAudio(activity);
                default:
                    break;
            }
            window.dismiss();
            AppMethodBeat.o(69332);
        });
        AppMethodBeat.o(69314);
    }

    /**
     * Entries are added in a fixed order: group chat, then department group (only under group
     * access), search, scan, file transfer, then Zoom. For example, with group access, the
     * department feature off, scan allowed, no PC access and Zoom off, the list is GROUP_CHAT,
     * then SEARCH_GROUP if the search shortcut is returned, then SCAN.
     */
    public static List<SessionShortcutType> getSessionActionList() {
        AppMethodBeat.i(69308);
        List<SessionShortcutType> datas = new ArrayList<>();

        if (UserAppAccess.hasGroupAccess()) {
            datas.add(SessionShortcutType.GROUP_CHAT);

            if (BuildConfigHelper.fDepartGroup() && UserAppAccess.hasGroupWithDepartAccess()) {
                datas.add(SessionShortcutType.DEPARTMENT_GROUP);
            }
        }
        // `searchGroup` is called twice, once for the null check and once for the value added; the
        // list gets whatever the second call returns.
        if (searchGroup() != null) {
            datas.add(searchGroup());
        }
        if (UserAppAccess.hasIM_SCAN_CODE() && DifferentBean.getInstance().showScan()) {
            datas.add(SessionShortcutType.SCAN);
        }
        if (UserAppAccess.showMyPc()) {
            datas.add(SessionShortcutType.FILE_TRAN);
        }
        if (BuildConfigHelper.fZoom() && UserAppAccess.hasIM_ZOOM_VIDEO()) {
            datas.add(SessionShortcutType.ZOOM_VIDEO);
        }
        AppMethodBeat.o(69308);
        return datas;
    }

    /**
     * Applies the same rules as the session list but never adds ZOOM_VIDEO. Neither builder adds
     * PRIVATE_GROUP or VIDEO_AUDIO, although `show` still handles them if a caller passes them in.
     */
    public static List<SessionShortcutType> getContactsActionList() {
        AppMethodBeat.i(69311);
        List<SessionShortcutType> datas = new ArrayList<>();

        if (UserAppAccess.hasGroupAccess()) {
            datas.add(SessionShortcutType.GROUP_CHAT);

            if (BuildConfigHelper.fDepartGroup() && UserAppAccess.hasGroupWithDepartAccess()) {
                datas.add(SessionShortcutType.DEPARTMENT_GROUP);
            }

        }
        if (searchGroup() != null) {
            datas.add(searchGroup());
        }
        if (DifferentBean.getInstance().showScan() && UserAppAccess.hasIM_SCAN_CODE()) {
            datas.add(SessionShortcutType.SCAN);
        }
        if (UserAppAccess.showMyPc()) {
            datas.add(SessionShortcutType.FILE_TRAN);
        }
        AppMethodBeat.o(69311);
        return datas;
    }

    /**
     * `onViewShow` fires once per successful `show` call, and `onViewDismiss` fires on each
     * dismissal, whether it came from an item click or a touch outside the menu.
     */
    public interface ViewListener {

        void onViewShow();

        void onViewDismiss();
    }
}
