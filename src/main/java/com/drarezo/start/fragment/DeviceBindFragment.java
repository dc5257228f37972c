/*
 * Runs the post-login steps as a fragment with no view. It listens for login results, sets up
 * MopSdk with the employee and device ids, and then either asks the user to approve binding this
 * device or moves straight on. Agreeing posts to the MDM bind endpoint. The shared Observer then
 * picks the next screen from the login info: LockActivity when a lock pattern must be set,
 * otherwise MainActivity. A result that arrives before the fragment is added is kept in mLoginInfo
 * and replayed from onActivityCreated. The move to the main screen is handed to CustomAspect as a
 * closure that runs gotoMainActivityBody.
 */
package com.drarezo.start.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.drarezo.aop.CustomAspect;
import com.drarezo.base.BaseFragment;
import com.drarezo.http.core.HttpClientFactory;
import com.drarezo.http.core.OkHttpClientFactory;
import com.drarezo.http.error.McHttpException;
import com.drarezo.http.result.Result;
import com.drarezo.http.rx.McObserver;
import com.drarezo.main.activity.MainActivity;
import com.drarezo.mop.api.MopFetcher;
import com.drarezo.mop.api.MopSdk;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.muc.api.callback.MucAuthListener;
import com.drarezo.muc.api.callback.MucAuthListenerLifecycle;
import com.drarezo.muc.api.interceptor.MucRestInterceptor;
import com.drarezo.muc.api.model.LoginInfo;
import com.drarezo.start.activity.LockActivity;
import com.drarezo.start.activity.LoginActivity;
import com.drarezo.util.DeviceUtils;
import com.branoro.bean.SettingBean;
import com.branoro.commonui.CommonApplication;
import com.branoro.connect.R;
import com.branoro.type.MainFromType;
import com.branoro.utils.BuildConfigHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.OkHttpClient;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import retrofit2.http.POST;

public final class DeviceBindFragment extends BaseFragment implements MucAuthListener {
    /**
     * Tag under which attach adds the fragment.
     */
    public static final String TAG = DeviceBindFragment.class.getSimpleName();

    // Join point of gotoMainActivity, handed to the CustomAspect advice
    private static final JoinPoint.StaticPart GOTO_MAIN_ACTIVITY_PART;

    static {
        // Builds the static description of gotoMainActivity; each call of gotoMainActivity creates
        // its JoinPoint from this part.
        Factory factory = new Factory("DeviceBindFragment.java", DeviceBindFragment.class);
        GOTO_MAIN_ACTIVITY_PART = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "gotoMainActivity", "com.drarezo.start.fragment.DeviceBindFragment", "", "",
                        "", "void"), 261);
    }

    /**
     * commit only schedules the transaction, so the fragment is not yet added when this returns;
     * that is why onLoginSuccess checks isAdded and may defer the result.
     */
    public static DeviceBindFragment attach(FragmentActivity activity) {
        DeviceBindFragment fragment = new DeviceBindFragment();
        activity.getSupportFragmentManager().beginTransaction().add(fragment, TAG).commit();
        return fragment;
    }

    /**
     * Login result that came while the fragment was not added; onActivityCreated hands it back to
     * onLoginSuccess.
     */
    private LoginInfo mLoginInfo;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (mLoginInfo != null) {
            onLoginSuccess(mLoginInfo);
        }
    }

    @Override
    public void onStartLogin(boolean autoLogin) {
        MucAuthListenerLifecycle.bindAuthListener(this, autoLogin);
    }

    @Override
    public void remove() {
        MucAuthListenerLifecycle.removeAuthListenerOnDestroy(this);
    }

    @Override
    public void onLogout(){

    }

    @Override
    public void onLoginSuccess(final LoginInfo loginInfo) {
        // Without being added there is no context or child fragment manager for the dialogs, so
        // the result waits for onActivityCreated.
        if (!isAdded()) {
            mLoginInfo = loginInfo;
            return;
        }

        // MopSdk gets the employee id from MucSdk and the Android ID as device id; no user account
        // is supplied.
        MopSdk.getInstance().setup(new MopFetcher() {
            @Nullable
            @Override
            public String fetchEmpId() {
                return MucSdk.empId();
            }

            @Nullable
            @Override
            public String fetchUserAccount() {
                return null;
            }

            @Nullable
            @Override
            public String fetchDeviceId(@NonNull Context context) {
                return DeviceUtils.getAndroidID(context);
            }
        });
        MopSdk.getInstance().onLogin();

        // One observer serves both paths: the bind request's result and the direct call when no
        // binding is asked for.
        Observer observer = new Observer(getContext()) {
            @Override
            public void next(LoginInfo info) {
                // A lock pattern is required when none is set yet and either the account enforces
                // sign unlock or the user has not chosen to skip it. Example: sign unlock off,
                // skip off, no pattern gives LockActivity in mode 1 with force false; the same
                // with a pattern already set goes to the main screen instead.
                if ((info.isSignUnlockEnabled() || !SettingBean.getInstance().isSkipLockPattern()) && !SettingBean.getInstance().isLockPatternSet()) {
                    LockActivity.intent(getContext())
                            .mode(1)
                            .force(info.isSignUnlockEnabled())
                            .start();
                    // Closes the login screen so back does not return to it.
                    if (getActivity() instanceof LoginActivity) {
                        getActivity().finish();
                    }
                } else if (!(getActivity() instanceof MainActivity)) {
                    gotoMainActivity();
                }
            }

            @Override
            public boolean showToast(Throwable e) {
                return e instanceof McHttpException;
            }

            @Override
            public void onSuccess(Result result) {
                // The Result body is not read; the login info alone decides the next screen.
                next(loginInfo);
            }

            @Override
            public void onFailed(Throwable e) {
                // A non-HTTP failure logs out and then opens the login screen, whether or not
                // logout succeeds. An McHttpException still continues with the login result.
                if (!(e instanceof McHttpException)) {
                    // Context is read now, not inside the later doFinally callback. doFinally runs
                    // on completion or error, so the login screen opens either way.
                    Context context = getContext();
                    CommonApplication.getApp().logout()
                            .doFinally(() -> LoginActivity.intent(context).start())
                            .subscribe();
                } else {
                    next(loginInfo);
                }
            }

            @Override
            public void onFinal() {
                hideTipsDialog();
            }
        };
        // The server's login info decides whether the user must approve binding this device.
        if (loginInfo.isDoDeviceBind()) {
            BindDialogFragment dialogFragment = new BindDialogFragment();
            // The user must pick a button; back presses and outside taps do not close the dialog.
            dialogFragment.setCancelable(false);
            dialogFragment.setPositiveClickListener((dialog, which) -> {
                dialog.dismiss();
                // A new client is built on each click, with MucRestInterceptor added and the base
                // URL taken from the MC_MDM_API build value.
                OkHttpClient.Builder client = OkHttpClientFactory.getBuilder()
                        .addInterceptor(new MucRestInterceptor());
                // doOnSubscribe sits below subscribeOn, so showLoading runs on the clicking main
                // thread. The request itself runs on the io scheduler, is bound to the fragment
                // lifecycle and delivers on the main thread.
                new HttpClientFactory.Builder()
                        .url(BuildConfigHelper.string("MC_MDM_API"))
                        .okHttpClientBuilder(client)
                        .build(MdmClient.class)
                        .bind()
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(disposable -> showLoading())
                        .compose(bindToLifecycle())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(observer);
            });
            // Reject shows a notice that cannot be cancelled; its only button logs out and opens
            // the login screen.
            dialogFragment.setNegativeClickListener((dialog, which) -> new RejectTipsFragment().show(getChildFragmentManager(), null));
            dialogFragment.show(getChildFragmentManager(), null);
        } else {
            // No binding needed: the request is skipped and the next screen is chosen at once.
            observer.next(loginInfo);
        }
    }

    @Override
    public void onLoginFail(Throwable e) {

    }

    /**
     * The listeners are plain fields read when the dialog is built, so they must be set before
     * show. An instance the system recreates has null listeners, and its buttons only dismiss.
     */
    public static class BindDialogFragment extends DialogFragment {
        private DialogInterface.OnClickListener mPositiveClickListener;
        private DialogInterface.OnClickListener mNegativeClickListener;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setCancelable(false);
        }

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            return new AlertDialog.Builder(getContext())
                    .setTitle(R.string.p_start_bind_alert_title)
                    .setMessage(R.string.p_start_bind_alert_msg)
                    .setPositiveButton(R.string.p_start_bind_agree, mPositiveClickListener)
                    .setNegativeButton(R.string.p_start_bind_reject, mNegativeClickListener)
                    .create();
        }

        public void setPositiveClickListener(DialogInterface.OnClickListener listener) {
            mPositiveClickListener = listener;
        }

        public void setNegativeClickListener(DialogInterface.OnClickListener listener) {
            mNegativeClickListener = listener;
        }
    }

    /**
     * Notice shown after the user refuses binding; its single button ends the session.
     */
    public static class RejectTipsFragment extends DialogFragment {
        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setCancelable(false);
        }

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            return new AlertDialog.Builder(getContext())
                    .setTitle(android.R.string.dialog_alert_title)
                    .setMessage(R.string.p_start_bind_reject_msg)
                    .setPositiveButton(R.string.p_start_bind_reject_ensure, (dialog, which) -> {
                        // The session of the refused login ends, so the app can't be used on this device.
                        Context context = getContext();
                        CommonApplication.getApp().logout().doFinally(() -> LoginActivity.intent(context).start()).subscribe();
                    })
                    .create();
        }
    }

    /**
     * Does not navigate itself. It wraps this fragment and a new JoinPoint in a
     * GotoMainActivityClosure and passes that to CustomAspect's gotoMainActivity, so the advice
     * controls when the body runs.
     */
    private void gotoMainActivity() {
        try {
            CustomAspect.aspectOf().gotoMainActivity(new GotoMainActivityClosure(new Object[]{this, Factory.makeJP(GOTO_MAIN_ACTIVITY_PART, this, this)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Lets any throwable from the advice, checked or not, leave without being declared.
            throw rethrow(thrown);
        }
    }

    /**
     * Opens MainActivity marked as coming from SPLASH, and finishes the host when it is
     * LoginActivity. The join point is not read here.
     */
    static final void gotoMainActivityBody(DeviceBindFragment bindFragment, JoinPoint joinPoint) {
        MainActivity.intent(bindFragment.getActivity()).from(MainFromType.SPLASH).start();
        if (bindFragment.getActivity() instanceof LoginActivity) {
            bindFragment.getActivity().finish();
        }
    }

    // Rethrows any throwable unchecked, as thrown by the advice
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown unchanged;
        // the return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }

    /**
     * Retrofit interface; bind posts with no body to a path relative to the MC_MDM_API base URL.
     */
    public interface MdmClient {
        @POST("deviceBind/bind")
        Observable<Result> bind();
    }

    /**
     * Observer with empty success, failure and report handlers; subclasses add next, which decides
     * navigation from a LoginInfo.
     */
    public abstract static class Observer extends McObserver<Result> {
        public Observer(Context context) {
            super(context);
        }

        public abstract void next(LoginInfo loginInfo);

        @Override
        public void onSuccess(Result result) {
        }

        @Override
        public void onFailed(Throwable e) {

        }

        @Override
        public void report(Context context, Throwable e) {

        }
    }
}
