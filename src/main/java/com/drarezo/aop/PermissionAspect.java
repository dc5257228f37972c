/*
 * Holds one shared PermissionAspect, created when the class loads and handed out by aspectOf.
 * aspectOf throws with the stored cause if that creation failed. The private helpers check whether
 * any requested permission is denied. They also show a non-cancelable confirm dialog whose confirm
 * button dismisses it and resumes the intercepted call. Its cancel button only dismisses, so the
 * intercepted call does not run.
 */
package com.drarezo.aop;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;
import com.tencent.tmf.utils.DensityUtils;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Aspect;

@Aspect
public class PermissionAspect {

    /**
     * Set once by ajc$postClinit during class initialization; it stays null only if that creation
     * threw.
     */
    public static PermissionAspect ajc$perSingletonInstance = null;
    /**
     * Holds the creation failure so aspectOf can attach it as the cause.
     */
    private static Throwable ajc$initFailureCause;

    static {
        AppMethodBeat.i(63920);
        try {
            ajc$postClinit();
        } catch (Throwable e) {
            // The failure is stored instead of rethrown, so loading the class succeeds and the
            // error only surfaces on the first aspectOf call.
            ajc$initFailureCause = e;
        }
        AppMethodBeat.o(63920);
    }

    private static void ajc$postClinit() {
        AppMethodBeat.i(63918);
        ajc$perSingletonInstance = new PermissionAspect();
        AppMethodBeat.o(63918);
    }

    /**
     * Returns the shared instance, or throws NoAspectBoundException carrying the stored cause when
     * creation failed.
     */
    public static PermissionAspect aspectOf() {
        AppMethodBeat.i(63915);
        PermissionAspect aspect = ajc$perSingletonInstance;
        if (aspect == null) {
            NoAspectBoundException e = new NoAspectBoundException("com.drarezo.aop.PermissionAspect",
                    ajc$initFailureCause);
            AppMethodBeat.o(63915);
            throw e;
        }
        AppMethodBeat.o(63915);
        return aspect;
    }

    /**
     * Lets callers test for the instance without triggering the exception.
     */
    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }

    //权限检测
    private boolean lacksPermissions(Context context, String[] permissions) {
        AppMethodBeat.i(63907);
        // Stops at the first denied permission. An empty array returns false, meaning nothing is
        // lacking.
        for (String permission : permissions) {
            if (lacksPermission(context, permission)) {
                AppMethodBeat.o(63907);
                return true;
            }
        }
        AppMethodBeat.o(63907);
        return false;
    }


    private boolean lacksPermission(Context context, String permission) {
        AppMethodBeat.i(63908);
        // Only an exact PERMISSION_DENIED result counts as lacking.
        boolean ret = ContextCompat.checkSelfPermission(context, permission) ==
                PackageManager.PERMISSION_DENIED;
        AppMethodBeat.o(63908);
        return ret;
    }


    private void showPermissionsDialog(Activity activity, int title, int msg, ProceedingJoinPoint joinPoint) {
        AppMethodBeat.i(63913);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_message_confirm, null);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(title);
        TextView tvMsg = view.findViewById(R.id.tv_content);
        tvMsg.setText(msg);
        TextView tvNegative = view.findViewById(R.id.tvNegative);
        tvNegative.setText(R.string.str_cancel);
        TextView tvPositive = view.findViewById(R.id.tvPositive);
        tvPositive.setText(R.string.str_confirm);

        AlertDialog dialog = new AlertDialog.Builder(activity).setView(view).create();
        // With back-press and outside touches disabled, only the two buttons can close the dialog.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.mc_shape_privacy_dialog);

        tvNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(91840);
                dialog.dismiss();
                AppMethodBeat.o(91840);
            }
        });

        tvPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(119423);
                dialog.dismiss();
                try {
                    // Proceeds only after dismissing. A throwable from the intercepted method is
                    // printed here and does not reach the click handler's caller.
                    joinPoint.proceed();
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
                AppMethodBeat.o(119423);
            }
        });

        dialog.show();

        // The width is set after show(), replacing the window width in effect once the dialog is
        // displayed. For example, at density 3.0 the 280 dp become 840 px.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = DensityUtils.dip2px(activity, 280);
        dialog.getWindow().setAttributes(params);
        AppMethodBeat.o(63913);
    }


}
