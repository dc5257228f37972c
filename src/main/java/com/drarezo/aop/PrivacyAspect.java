/*
 * Gates app flow on privacy consent by wrapping fragment and activity methods with AspectJ advice.
 * The splash step's goTo runs directly when consent is already stored. Otherwise it waits for the
 * privacy dialog, and refusal exits the app. Login runs only with the protocol checkbox ticked, or
 * after the user agrees in a confirm dialog, which ticks it. After the login view is created, a
 * protocol text block is inserted into its bottom area if missing. ModuleWebActivity's own confirm
 * dialog is replaced by this one, whose refusal path withdraws consent and logs out.
 */
package com.drarezo.aop;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarezo.base.AppManager;
import com.drarezo.start.fragment.LoginFragment;
import com.drarezo.start.fragment.SplashFragment;
import com.drarezo.util.SizeUtils;
import com.drarezo.utils.ProtocolUtil;
import com.branoro.ConnectApplication;
import com.branoro.activity.ModuleWebActivity;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.commonui.util.ScreenUtil;
import com.branoro.connect.R;
import com.branoro.fragment.PrivacyDialogFragment;
import com.branoro.map.sdk.event.LogoutEvent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.greenrobot.eventbus.EventBus;

@Aspect
public class PrivacyAspect {

    /**
     * Builds and shows the agree/disagree dialog. Each button dismisses it first, then calls the
     * matching callback method when callBack is non-null. canClick is passed to ProtocolUtil for
     * the protocol text: the login path passes true, the web path false.
     */
    private void showConfirmDialog(PrivacyDialogFragment.PrivacyDialogCallBack callBack, boolean canClick) {
        AppMethodBeat.i(35223);
        // The dialog attaches to whatever activity AppManager reports as current, not to the
        // intercepted object.
        final Activity activity = AppManager.getCurrentActivity();
        final View view = LayoutInflater.from(activity).inflate(R.layout.fragment_privacy_dialog, null);
        final AlertDialog dialog = new AlertDialog.Builder(activity).setView(view).create();
        // Not cancelable by back-press or outside touch, so the user must press agree or disagree.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        ProtocolUtil.setProtocolText((TextView) view.findViewById(R.id.tv_protocol), activity.getString(R.string.privacy_dialog_tips_disagree_message), com.branoro.wrap.R.color.lm_blue4a, canClick);

        view.findViewById(R.id.tvAgree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(71064);
                dialog.dismiss();
                if (callBack != null) {
                    callBack.onAgress();
                }
                AppMethodBeat.o(71064);
            }
        });

        view.findViewById(R.id.tvDisagree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(123940);
                dialog.dismiss();
                if (callBack != null) {
                    callBack.onDisAgress();
                }
                AppMethodBeat.o(123940);
            }
        });

        dialog.getWindow().setBackgroundDrawableResource(R.drawable.mc_shape_privacy_dialog);
        dialog.show();


        // Width is applied after show(), so the dialog is 280 dp wide, e.g. 840 px at density 3.0.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = ScreenUtil.dip2px(activity, 280);
        dialog.getWindow().setAttributes(params);
        AppMethodBeat.o(35223);
    }


    private static Throwable ajc$initFailureCause;
    /**
     * Shared instance created during class initialization; it stays null if creation threw, and
     * the cause is kept above.
     */
    public static PrivacyAspect ajc$perSingletonInstance = null;

    static {
        AppMethodBeat.i(35227);
        try {
            ajc$postClinit();
        } catch (Throwable e) {
            ajc$initFailureCause = e;
        }

        AppMethodBeat.o(35227);
    }

    public PrivacyAspect() {
    }

    private static void ajc$postClinit() {
        AppMethodBeat.i(35225);
        ajc$perSingletonInstance = new PrivacyAspect();
        AppMethodBeat.o(35225);
    }

    /**
     * Returns the shared instance, or throws NoAspectBoundException with the stored cause when
     * class initialization failed to create it.
     */
    public static PrivacyAspect aspectOf() {
        AppMethodBeat.i(35224);
        if (ajc$perSingletonInstance == null) {
            NoAspectBoundException e = new NoAspectBoundException("com.drarezo.aop.PrivacyAspect", ajc$initFailureCause);
            AppMethodBeat.o(35224);
            throw e;
        } else {
            AppMethodBeat.o(35224);
            return ajc$perSingletonInstance;
        }
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }

    //SplashFragment
    @Around("execution(* com.drarezo.start.fragment.SplashFragment.goTo(..))")
    public void goToBySplash(final ProceedingJoinPoint joinPoint) throws Throwable {
        // Around SplashFragment.goTo: the original body runs at once only if consent is stored.
        // Otherwise it runs later from the dialog's agree callback.
        AppMethodBeat.i(35214);
        if (ConnectApplication.getInstance().isAgressPrivacyPolicy()) {
            joinPoint.proceed();
        } else {
            // The advised object is the SplashFragment itself, whose fragment manager hosts the
            // privacy dialog.
            SplashFragment splashFragment = (SplashFragment) joinPoint.getTarget();
            PrivacyDialogFragment.start(splashFragment.getFragmentManager(), new PrivacyDialogFragment.PrivacyDialogCallBack() {
                @Override
                public void onAgress() {
                    AppMethodBeat.i(103411);
                    // Consent is stored before proceeding, so it stays recorded even if goTo then
                    // throws.
                    ConnectApplication.getInstance().agressPrivacyPolicy();
                    try {
                        joinPoint.proceed();
                    } catch (Throwable throwable) {
                        // If goTo fails after consent, the user is logged out. doFinally posts
                        // LogoutEvent whether the logout completes or errors, and subscribe()
                        // starts it. The throwable is printed, not rethrown.
                        ConnectApplication.getInstance().logout().doFinally(() -> {
                            AppMethodBeat.i(103413);
                            EventBus.getDefault().post(new LogoutEvent());
                            AppMethodBeat.o(103413);
                        }).subscribe();
                        throwable.printStackTrace();
                    }
                    AppMethodBeat.o(103411);
                }

                @Override
                public void onDisAgress() {
                    AppMethodBeat.i(103412);
                    // Refusal is stored before exiting, so goTo does not run at all.
                    ConnectApplication.getInstance().disAgressPrivacyPolicy();
                    AppManager.exit();
                    AppMethodBeat.o(103412);
                }
            });
        }

        AppMethodBeat.o(35214);
    }

    //LoginFragment
    @Around("execution(* com.drarezo.start.fragment.LoginFragment.login(..))")
    public void loginFragmentLogin(final ProceedingJoinPoint joinPoint) throws Throwable {
        // Around LoginFragment.login: the checkbox must be ticked for login to proceed, otherwise
        // the confirm dialog decides.
        AppMethodBeat.i(35217);
        LoginFragment fragment = (LoginFragment) joinPoint.getTarget();
        // getView() must already be non-null here; the box is captured so the callbacks can update
        // it later.
        final CheckBox cb = fragment.getView().findViewById(R.id.remember_protocol);
        if (cb.isChecked()) {
            joinPoint.proceed();
        } else {
            showConfirmDialog(new PrivacyDialogFragment.PrivacyDialogCallBack() {
                @Override
                public void onAgress() {
                    AppMethodBeat.i(71961);
                    // The box is ticked before proceeding, so the login body sees consent given.
                    cb.setChecked(true);
                    try {
                        joinPoint.proceed();
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                    AppMethodBeat.o(71961);
                }

                @Override
                public void onDisAgress() {
                    AppMethodBeat.i(71959);
                    // On refusal the box is left unticked and login is skipped.
                    cb.setChecked(false);
                    AppMethodBeat.o(71959);
                }
            }, true);
        }

        AppMethodBeat.o(35217);
    }

    /**
     * After LoginFragment.onViewCreated returns, a protocol block is added to the bottom area
     * unless the view already contains layout_protocol.
     */
    @After("execution(* com.drarezo.start.fragment.LoginFragment.onViewCreated(..))")
    public void loginFragmentOnViewCreated(final JoinPoint joinPoint) {
        AppMethodBeat.i(35221);
        LoginFragment fragment = (LoginFragment) joinPoint.getTarget();
        // The first argument of onViewCreated is the fragment's freshly created root view.
        View view = (View) joinPoint.getArgs()[0];
        View oldLayout = view.findViewById(R.id.layout_protocol);
        if (oldLayout == null) {
            View parent = view.findViewById(R.id.p_start_login_bottom);
            if (parent != null) {
                // The bottom area is cast to RelativeLayout, so a different container type would
                // throw here.
                RelativeLayout layout = (RelativeLayout) parent;
                View itemView = fragment.getLayoutInflater().inflate(R.layout.layout_login_protocol, null);
                // The inflated block is sized to its content, centered horizontally, and lifted 10
                // dp from the bottom of the container.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                params.bottomMargin = SizeUtils.dp2px(fragment.getContext(), 10);
                layout.addView(itemView, params);
                // tv_protocol is looked up after addView, so it resolves inside the block just
                // inserted.
                ProtocolUtil.setProtocolText((TextView) layout.findViewById(R.id.tv_protocol), fragment.getString(R.string.login_privacy_tips), com.branoro.wrap.R.color.lm_blue4a, true);
            }
        }

        AppMethodBeat.o(35221);
    }


    /**
     * Around advice that does not proceed: ModuleWebActivity's own showConfirmDialog body does not
     * run, and this dialog is shown in its place with non-clickable protocol text.
     */
    @Around("execution(* com.branoro.activity.ModuleWebActivity.showConfirmDialog(..))")
    public void webOnShowConfirmDialog(final ProceedingJoinPoint joinPoint) throws Throwable {
        AppMethodBeat.i(35222);
        final ModuleWebActivity activity = (ModuleWebActivity) joinPoint.getTarget();
        // Agreeing only dismisses the dialog. Disagreeing withdraws stored consent and logs the
        // activity out.
        showConfirmDialog(new PrivacyDialogFragment.PrivacyDialogCallBack() {
            @Override
            public void onAgress() {

            }

            @Override
            public void onDisAgress() {
                AppMethodBeat.i(36447);
                ConnectApplication.getInstance().disAgressPrivacyPolicy();
                activity.logout();
                AppMethodBeat.o(36447);
            }
        }, false);
        AppMethodBeat.o(35222);
    }


}
