/*
 * Base for navigation screens, adding an exit flow on top of the map controller. confirmExit
 * either exits at once or pauses positioning and shows a single confirmation dialog, whose
 * listener receives the caller's callback. exitNavigation releases the navigation controller,
 * clears the indoor/outdoor ready flag and sends a StopNavigation event to the main map fragment.
 * Subclasses override the positioning and exit hooks.
 */
package com.evvavio.views.navigation;

import android.annotation.SuppressLint;

import com.velsanix.foundation.utils.InOutDoorConfig;
import com.velsanix.foundation.utils.NavModeDialog;
import com.velsanix.map.fragment.DXMapViewFragment;
import com.velsanix.map.interfaces.BridgeCommand;
import com.velsanix.map.interfaces.CommandCallback;
import com.velsanix.map.interfaces.MapViewController;
import com.evvavio.navigation.NavigationController;
import com.evvavio.views.DXDualMapViewFragment;
import com.branoro.agent.trace.core.AppMethodBeat;

/**
 * 所有的地图导航控制器的基类
 */
@SuppressLint("NewApi")
public class AMapBaseNaviViewController extends AMapBaseViewController {

    /**
     * Non-null while a confirmation dialog exists; it blocks a second dialog and is cleared when
     * confirmExit exits directly.
     */
    protected NavModeDialog exitDialog = null;

    public AMapBaseNaviViewController() {
        // Set at construction, so navigation controllers count as loaded from the start.
        isLoaded = true;
    }

    /**
     * 确认退出
     *
     * @param toBegin  为true时直接退出导航，否则弹出确认框
     * @param callback 退出后的回调
     */
    public void confirmExit(boolean toBegin, CommandCallback callback) {
        AppMethodBeat.i(45773);
        if (toBegin) {
            if (exitDialog != null) {
                exitDialog.dismiss();
                exitDialog = null;
            }
            // Exit runs before the callback, and the callback always receives null.
            exitNavigation();
            if (null != callback) {
                callback.run(null);
            }
        } else {
            stopPositioning();
            // A dialog that already exists is kept as it is, and the callback it was created with
            // stays attached.
            if (exitDialog == null) {
                exitDialog = new NavModeDialog(getActivity(), "确定退出导航？", "确定", "取消",
                        new NaviDialogClickListener(this, callback));
                exitDialog.show();
            }
        }
        AppMethodBeat.o(45773);
    }

    /**
     * 暂停定位
     */
    protected void stopPositioning() {
        // Called by confirmExit before the dialog appears; subclasses override it.
        AppMethodBeat.i(45762);
        NavigationController.getInstance().startNavigation();
        AppMethodBeat.o(45762);
    }

    /**
     * 退出导航并通知地图停止导航
     */
    protected void exitNavigation() {
        AppMethodBeat.i(45765);
        NavigationController.getInstance().release();
        InOutDoorConfig.getInstance().ready = false;
        // The fragment returned must be a DXDualMapViewFragment, or the cast throws.
        DXMapViewFragment mainFrg = (DXDualMapViewFragment) MapViewController.getInstance().getMapViewFragment();

        BridgeCommand cmd = new BridgeCommand();
        cmd.params.put("type", "StopNavigation");
        cmd.params.put("from", "amap");

        // The command is delivered straight to the fragment's map callback.
        mainFrg.mapCallback.onNavigationEvent(cmd);//调底层事件
        AppMethodBeat.o(45765);
    }

    /**
     * 恢复定位
     */
    protected void startPositioning() {
        AppMethodBeat.i(45768);
        NavigationController.getInstance().stopNavigation();
        AppMethodBeat.o(45768);
    }

    /**
     * 关闭对话框
     */
    public void closeExitDialog() {
        AppMethodBeat.i(45770);
        if (exitDialog != null) {
            // Button index 1 goes through the dialog's own click handling instead of a plain
            // dismiss, so its listener runs.
            exitDialog.onButtonClick(1);
        }
        AppMethodBeat.o(45770);
    }
}
