/*
 * Fills the six SettingOptionView fields of a SettingMessageActivity by looking each one up by id
 * under a root view, and unbind clears them again. The one-argument constructor uses the activity
 * window's decor view as that root, so the activity's content view must already be set. unbind may
 * run only once per binding.
 */
package com.drarezo.me.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarezo.widget.SettingOptionView;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public class SettingMessageActivity_ViewBinding implements Unbinder {
    private SettingMessageActivity target;

    @UiThread
    public SettingMessageActivity_ViewBinding(SettingMessageActivity target) {
        // Java requires this(...) to be the first statement, so the AppMethodBeat.i call can only
        // come after the full binding.
        this(target, target.getWindow().getDecorView());
        AppMethodBeat.i(45916);
        AppMethodBeat.o(45916);
    }

    @UiThread
    public SettingMessageActivity_ViewBinding(SettingMessageActivity target, View source) {
        AppMethodBeat.i(45918);
        this.target = target;

        // Each lookup throws, naming the quoted field, if the id is absent under source or its
        // view is not a SettingOptionView.
        target.messageNoticeOption = Utils.findRequiredViewAsType(source, R.id.message_notice_option, "field 'messageNoticeOption'", SettingOptionView.class);
        target.messageShowOption = Utils.findRequiredViewAsType(source, R.id.message_show_option, "field 'messageShowOption'", SettingOptionView.class);
        target.messageHarassOption = Utils.findRequiredViewAsType(source, R.id.message_harass_option, "field 'messageHarassOption'", SettingOptionView.class);
        target.messageVoiceOption = Utils.findRequiredViewAsType(source, R.id.message_voice_option, "field 'messageVoiceOption'", SettingOptionView.class);
        target.messageVibrationOption = Utils.findRequiredViewAsType(source, R.id.message_vibration_option, "field 'messageVibrationOption'", SettingOptionView.class);
        target.messageSysOption = Utils.findRequiredViewAsType(source, R.id.message_sys_option, "field 'messageSysOption'", SettingOptionView.class);
        AppMethodBeat.o(45918);
    }

    @Override
    @CallSuper
    public void unbind() {
        AppMethodBeat.i(45920);
        SettingMessageActivity target = this.target;
        // A second unbind finds target null and throws. AppMethodBeat.o is called before the throw
        // so that it still runs on that path.
        if (target == null) {
            IllegalStateException e = new IllegalStateException("Bindings already cleared.");
            AppMethodBeat.o(45920);
            throw e;
        }
        // target is cleared before the activity's fields, so this binding stops holding the
        // activity.
        this.target = null;

        target.messageNoticeOption = null;
        target.messageShowOption = null;
        target.messageHarassOption = null;
        target.messageVoiceOption = null;
        target.messageVibrationOption = null;
        target.messageSysOption = null;
        AppMethodBeat.o(45920);
    }
}
