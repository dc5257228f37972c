/*
 * Broadcast entry point that finishes all recorded activities of one task when the intent carries
 * action 1 and a taskId.
 */
package com.drarezo.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.branoro.agent.trace.core.AppMethodBeat;

public class AppManagerReceiver extends BroadcastReceiver {
    public static final int ACTION_FINISH_BY_TASK_ID = 1;

    @Override
    public void onReceive(Context context, Intent intent) {
        AppMethodBeat.i(62501);
        // Both extras default to -1 when absent; any action other than 1 is ignored.
        int task = intent.getIntExtra("action", -1);
        int taskId = intent.getIntExtra("taskId", -1);
        switch (task) {
            case ACTION_FINISH_BY_TASK_ID:
                if (taskId == -1) {
                    AppMethodBeat.o(62501);
                    return;
                }
                AppManager.finishActivityByTaskId(taskId);
                break;
        }
        AppMethodBeat.o(62501);
    }
}
