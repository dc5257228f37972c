/*
 * Provides the static helpers that the chooser screens call with a ChooseEnv. They turn the
 * launching intent's extras into a numeric action code, and map the env's action code to one
 * SelectHandler subclass. They pass item adds and removals on to that handler, check whether the
 * selection meets the minimum count, and set each checkbox's enabled, selected and checked state.
 * Items from the original selection get special handling when the env says they cannot be removed:
 * they are locked in the checkbox state and count toward the minimum. The last few hooks have
 * empty bodies or return a fixed false and ignore the env.
 */
package com.drarezo.contacts.choose;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.drarezo.contacts.choose.handler.AddMemberHandler;
import com.drarezo.contacts.choose.handler.AvChatSelectHandler;
import com.drarezo.contacts.choose.handler.CordovaPluginSelectHandler;
import com.drarezo.contacts.choose.handler.CreateGroupHandler;
import com.drarezo.contacts.choose.handler.DefaultSelectHandler;
import com.drarezo.contacts.choose.handler.ForwardSelectHandler;
import com.drarezo.contacts.choose.handler.MailSelectHandler;
import com.drarezo.contacts.choose.handler.NetdiskShareHandler;
import com.drarezo.contacts.choose.handler.SelectHandler;
import com.drarezo.contacts.choose.handler.SelectMemberHandler;
import com.drarezo.contacts.choose.handler.SendFileHandler;
import com.drarezo.contacts.choose.handler.ShareImageSelectHandler;
import com.drarezo.contacts.choose.handler.ShareSelectHandler;
import com.drarezo.contacts.choose.handler.SysShareHandler;
import com.drarezo.contacts.choose.handler.ZoomSelectMemberHandler;
import com.drarezo.contacts.choose.item.DeptSelectedItem;
import com.drarezo.contacts.choose.item.SelectedItem;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.widget.McCheckBox;

/**
 * 选择器的环境辅助类
 */
public final class ChooseEnvHelper {

    /**
     * 选中子项
     */
    public static void addSelectedItem(ChooseEnv env, SelectedItem item) {
        // The env's current handler decides what adding means, so item adds go through whichever
        // SelectHandler createSelectHandler produced.
        env.getSelectHandler().onAddSelectedItem(item);
    }

    /**
     * Returns 0 when there is no intent or no extras, and otherwise reads "actionType" with -1 as
     * the default. For example, actionType 5 with Intent.EXTRA_TEXT present gives 6, while a
     * bundle with neither key gives -1.
     */
    public static int resolveActionType(ChooseEnv env) {
        if (env.getIntent() == null || env.getIntent().getExtras() == null) {
            return 0;
        }
        final Bundle bundle = env.getIntent().getExtras();
        int action_type = bundle.getInt("actionType", -1);
        // The check for 15 comes before the EXTRA_TEXT check, so an explicit 15 is kept rather
        // than turned into 6 when text is also attached.
        if (action_type == 15) {
            return action_type;
        }
        if (bundle.containsKey(Intent.EXTRA_TEXT)) { //外部分享进来
            return 6;
        }
        return action_type;
    }

    /**
     * 创建选择处理者
     */
    @NonNull
    public static SelectHandler createSelectHandler(ChooseEnv env) {
        SelectHandler selectHandler;

        // Codes 6 and 7 both get ShareImageSelectHandler. Any code without a case, such as -1, 1
        // or 2, falls to DefaultSelectHandler, so the result is never null, as @NonNull promises.
        final int actionType = env.getActionType();
        switch (actionType) {
            case 0:
                selectHandler = new ForwardSelectHandler(env);
                break;
            case 3:        // 群添加
                selectHandler = new AddMemberHandler(env);
                break;
            case 4:     // 群创建
                selectHandler = new CreateGroupHandler(env);
                break;
            case 5:      // 分享
                selectHandler = new ShareSelectHandler(env);
                break;
            case 6:      // 分享图片
                selectHandler = new ShareImageSelectHandler(env);
                break;
            case 7:
                selectHandler = new ShareImageSelectHandler(env);
                break;
            case 8: // 选择邮件列表
                selectHandler = new MailSelectHandler(env);
                break;
            case 9: // chooseContact插件
                selectHandler = new CordovaPluginSelectHandler(env);
                break;
            case 10: // 发送文件
                selectHandler = new SendFileHandler(env);
                break;
            case 11:
                selectHandler = new SelectMemberHandler(env);
                break;
            case 12: // 网盘分享
                selectHandler = new NetdiskShareHandler(env);
                break;
            case 13: // 会议选择人和部门
                selectHandler = new ZoomSelectMemberHandler(env);
                break;
            case 14: //视频或语音通话选择人员
                selectHandler = new AvChatSelectHandler(env);
                break;
            case 15: //外部分享
                selectHandler = new SysShareHandler(env);
                break;
            default:
                selectHandler = new DefaultSelectHandler(env);
                break;
        }
        return selectHandler;
    }

    public static SelectedViewModel getSelectedViewModel(ChooseEnv env) {
        // The view model is scoped to env.context(), so every caller passing the same context
        // shares one selection model.
        return SelectedViewModel.Companion.attachViewModelProvider(env.context());
    }

    /**
     * 选择的是否满足要求数量
     */
    public static boolean isSelectionSatisfied(ChooseEnv env) {
        // The total comes from env.totalCount(), not from the selected set. The set is used only
        // to test its first element's type.
        int totalCount = env.totalCount();
        int minCount = env.minSelectedCount();
        int selectedSize = env.getSelectedItemSet().size();
        // Only the first element in the set's iteration order is checked. When it is a department,
        // the minimum drops to 0, so any total satisfies the non-removable branch's base.
        if (selectedSize > 0 && env.getSelectedItemSet().iterator().next() instanceof DeptSelectedItem) {
            minCount = 0;
        }

        if (!env.canRemoveOrigin()) {
            // Locked originals count toward the total, so the bar rises by their number. For
            // example, a minimum of 2 with 3 originals needs totalCount of at least 5.
            return totalCount >= minCount + (env.getOriginalSelectedItemSet() == null ? 0 : env.getOriginalSelectedItemSet().size());
        }

        return totalCount >= minCount;
    }

    /**
     * 移除选中子项
     */
    public static void removeSelectedItem(ChooseEnv env, SelectedItem item) {
        env.getSelectHandler().onRemoveSelectedItem(item);
    }

    /**
     * 更新选中框的选中状态
     */
    public static void updateCheckBoxState(ChooseEnv env, McCheckBox checkBox, SelectedItem selectedItem) {
        // The branches run in order, so a locked original that is also the current user shows as
        // disabled and selected rather than disabled and unselected.
        if (!env.canRemoveOrigin() && env.getOriginalSelectedItemSet() != null && env.getOriginalSelectedItemSet().contains(selectedItem)) {
            checkBox.setEnabled(false);
            checkBox.setSelected(true);
        } else if (!env.canChooseOwn() && TextUtils.equals(selectedItem.uniqueKey(), MucSdk.uid())) {
            checkBox.setEnabled(false);
            checkBox.setSelected(false);
        } else {
            checkBox.setEnabled(true);
            checkBox.setSelected(false);
            // The selected flag is always cleared here. The checked flag alone reflects whether
            // the item is in the current selection.
            checkBox.setChecked(env.getSelectedItemSet().contains(selectedItem));
        }
    }

    /**
     * 非群添加、群创建、插件选择时返回 true
     */
    public static boolean isMemberSelectableAction(ChooseEnv env) {
        // Codes 3, 4 and 9 are the ones createSelectHandler maps to AddMemberHandler,
        // CreateGroupHandler and CordovaPluginSelectHandler.
        return env.getActionType() != 3 &&
                env.getActionType() != 4 && env.getActionType() != 9;
    }

    /**
     * Whether the screen shows the handler's own title; the callers' intent says so under
     * "supportCustomerTitle".
     */
    public static boolean supportCustomTitle(ChooseEnv env) {
        return env.getIntent() != null && env.getIntent().getBooleanExtra("supportCustomerTitle", false);
    }

    public static boolean canChooseOwnFlag(ChooseEnv env) {
        return false;
    }

    public static boolean isFileTransferEnabled(ChooseEnv env) {
        return false;
    }

    public static void onEnvReady(ChooseEnv env) {

    }

    public static void onItemSelected(ChooseEnv env, SelectedItem item) {

    }

    public static void onItemDeselected(ChooseEnv env, SelectedItem item) {

    }

    public static void onSelectionCleared(ChooseEnv env) {

    }

    public static void attachFragment(ChooseEnv env, McChooseFragment fragment) {

    }
}
