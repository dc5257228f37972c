/*
 * Binds the views of the activity_login_bak layout to typed fields so callers reach them without
 * their own lookups. A caller either inflates the layout through one of the two inflate methods,
 * which end in bind, or passes an already inflated root to bind directly. bind looks up each
 * required child by id in a fixed order. It stops at the first absent one and throws a
 * NullPointerException naming that id, and only when every lookup succeeds does it build the
 * binding through the private constructor. The root must be a ScrollView and is stored both as the
 * root and as loginScrollview. Each static method calls AppMethodBeat.i on entry and
 * AppMethodBeat.o with the same number before it returns or throws.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

/**
 * Holds one final reference per bound view; all fields are set once in the constructor and never
 * reassigned, so a binding stays tied to the single view tree it was built from.
 */
public final class ActivityLoginBakBinding implements ViewBinding {
    @NonNull
    public final LinearLayout codeLayout;
    @NonNull
    public final FrameLayout layoutSafeFirstClose;
    @NonNull
    public final LinearLayout layoutSafeFirstRecognize;
    @NonNull
    public final LinearLayout layoutSafeOpenFace;
    @NonNull
    public final LinearLayout layoutSafeOpenGesture;
    @NonNull
    public final LinearLayout layoutSafeOpenVoice;
    @NonNull
    public final Button login;
    @NonNull
    public final TextView loginCanNot;
    @NonNull
    public final ImageButton loginCodeClear;
    @NonNull
    public final EditText loginCodeEt;
    @NonNull
    public final TextView loginForgetPassword;
    @NonNull
    public final LinearLayout loginHrefCenter;
    @NonNull
    public final LinearLayout loginHrefLeft;
    @NonNull
    public final LinearLayout loginHrefRight;
    @NonNull
    public final ImageView loginImgCode;
    @NonNull
    public final TextView loginLanguage;
    @NonNull
    public final ImageView loginLogo;
    @NonNull
    public final EditText loginPasswordEt;
    @NonNull
    public final ImageButton loginPwdClear;
    @NonNull
    public final ImageButton loginPwdShow;
    /**
     * Not found by id in bind: it is the root ScrollView itself, so it is the same object as
     * rootView and getRoot().
     */
    @NonNull
    public final ScrollView loginScrollview;
    @NonNull
    public final ImageButton loginUserClear;
    @NonNull
    public final EditText loginUsernameEt;
    /**
     * Kept private and exposed through getRoot, so the ViewBinding contract returns the layout's
     * top-level ScrollView.
     */
    @NonNull
    private final ScrollView rootView;
    @NonNull
    public final TextView tvFirstRecognizeSkip;
    @NonNull
    public final TextView tvGestureTips;
    @NonNull
    public final TextView version;

    /**
     * Only bind calls this, after every lookup has returned non-null, so the constructor just
     * copies its arguments and does no checks of its own; the order of the parameters must match
     * the argument order at the single call in bind.
     */
    private ActivityLoginBakBinding(@NonNull ScrollView rootView, @NonNull LinearLayout codeLayout, @NonNull FrameLayout layoutSafeFirstClose, @NonNull LinearLayout layoutSafeFirstRecognize, @NonNull LinearLayout layoutSafeOpenFace, @NonNull LinearLayout layoutSafeOpenGesture, @NonNull LinearLayout layoutSafeOpenVoice, @NonNull Button login, @NonNull TextView loginCanNot, @NonNull ImageButton loginCodeClear, @NonNull EditText loginCodeEt, @NonNull TextView loginForgetPassword, @NonNull LinearLayout loginHrefCenter, @NonNull LinearLayout loginHrefLeft, @NonNull LinearLayout loginHrefRight, @NonNull ImageView loginImgCode, @NonNull TextView loginLanguage, @NonNull ImageView loginLogo, @NonNull EditText loginPasswordEt, @NonNull ImageButton loginPwdClear, @NonNull ImageButton loginPwdShow, @NonNull ScrollView loginScrollview, @NonNull ImageButton loginUserClear, @NonNull EditText loginUsernameEt, @NonNull TextView tvFirstRecognizeSkip, @NonNull TextView tvGestureTips, @NonNull TextView version) {
        this.rootView = rootView;
        this.codeLayout = codeLayout;
        this.layoutSafeFirstClose = layoutSafeFirstClose;
        this.layoutSafeFirstRecognize = layoutSafeFirstRecognize;
        this.layoutSafeOpenFace = layoutSafeOpenFace;
        this.layoutSafeOpenGesture = layoutSafeOpenGesture;
        this.layoutSafeOpenVoice = layoutSafeOpenVoice;
        this.login = login;
        this.loginCanNot = loginCanNot;
        this.loginCodeClear = loginCodeClear;
        this.loginCodeEt = loginCodeEt;
        this.loginForgetPassword = loginForgetPassword;
        this.loginHrefCenter = loginHrefCenter;
        this.loginHrefLeft = loginHrefLeft;
        this.loginHrefRight = loginHrefRight;
        this.loginImgCode = loginImgCode;
        this.loginLanguage = loginLanguage;
        this.loginLogo = loginLogo;
        this.loginPasswordEt = loginPasswordEt;
        this.loginPwdClear = loginPwdClear;
        this.loginPwdShow = loginPwdShow;
        this.loginScrollview = loginScrollview;
        this.loginUserClear = loginUserClear;
        this.loginUsernameEt = loginUsernameEt;
        this.tvFirstRecognizeSkip = tvFirstRecognizeSkip;
        this.tvGestureTips = tvGestureTips;
        this.version = version;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ScrollView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityLoginBakBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // The number passed here is repeated in the o call below; each method uses its own number
        // and calls o on every exit path.
        AppMethodBeat.i(104566);
        ActivityLoginBakBinding inflate = inflate(layoutInflater, null, false);
        AppMethodBeat.o(104566);
        return inflate;
    }

    @NonNull
    public static ActivityLoginBakBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        AppMethodBeat.i(104567);
        // attachToRoot is always false here, so the inflater only uses viewGroup to build layout
        // parameters for the root; attaching is done by the explicit addView below instead.
        View inflate = layoutInflater.inflate(R.layout.activity_login_bak, viewGroup, false);
        // viewGroup must be non-null when attachToParent is true; the single-argument overload
        // passes null but also false, so it never reaches addView.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // bind receives the inflated root, not viewGroup, so its lookups stay within the freshly
        // inflated tree.
        ActivityLoginBakBinding bind = bind(inflate);
        AppMethodBeat.o(104567);
        return bind;
    }

    @NonNull
    public static ActivityLoginBakBinding bind(@NonNull View view) {
        // Tracks the id being looked up from login_pwd_show onward; on any failure from there it
        // is copied into missingId after the inner block, so the message still names the view that
        // was actually absent.
        int nestedMissingId;
        AppMethodBeat.i(104572);
        // missingId is set just before each lookup, so when a lookup returns null and control
        // falls through to the throw, it already holds the id of that absent view.
        int missingId = R.id.code_layout;
        LinearLayout codeLayout = (LinearLayout) view.findViewById(R.id.code_layout);
        if (codeLayout != null) {
            missingId = R.id.layout_safe_first_close;
            FrameLayout layoutSafeFirstClose = (FrameLayout) view.findViewById(R.id.layout_safe_first_close);
            if (layoutSafeFirstClose != null) {
                missingId = R.id.layout_safe_first_recognize;
                LinearLayout layoutSafeFirstRecognize = (LinearLayout) view.findViewById(R.id.layout_safe_first_recognize);
                if (layoutSafeFirstRecognize != null) {
                    missingId = R.id.layout_safe_open_face;
                    LinearLayout layoutSafeOpenFace = (LinearLayout) view.findViewById(R.id.layout_safe_open_face);
                    if (layoutSafeOpenFace != null) {
                        missingId = R.id.layout_safe_open_gesture;
                        LinearLayout layoutSafeOpenGesture = (LinearLayout) view.findViewById(R.id.layout_safe_open_gesture);
                        if (layoutSafeOpenGesture != null) {
                            missingId = R.id.layout_safe_open_voice;
                            LinearLayout layoutSafeOpenVoice = (LinearLayout) view.findViewById(R.id.layout_safe_open_voice);
                            if (layoutSafeOpenVoice != null) {
                                missingId = R.id.login;
                                Button login = (Button) view.findViewById(R.id.login);
                                if (login != null) {
                                    missingId = R.id.login_can_not;
                                    TextView loginCanNot = (TextView) view.findViewById(R.id.login_can_not);
                                    if (loginCanNot != null) {
                                        missingId = R.id.login_code_clear;
                                        ImageButton loginCodeClear = (ImageButton) view.findViewById(R.id.login_code_clear);
                                        if (loginCodeClear != null) {
                                            missingId = R.id.login_code_et;
                                            EditText loginCodeEt = (EditText) view.findViewById(R.id.login_code_et);
                                            if (loginCodeEt != null) {
                                                missingId = R.id.login_forget_password;
                                                TextView loginForgetPassword = (TextView) view.findViewById(R.id.login_forget_password);
                                                if (loginForgetPassword != null) {
                                                    missingId = R.id.login_href_center;
                                                    LinearLayout loginHrefCenter = (LinearLayout) view.findViewById(R.id.login_href_center);
                                                    if (loginHrefCenter != null) {
                                                        missingId = R.id.login_href_left;
                                                        LinearLayout loginHrefLeft = (LinearLayout) view.findViewById(R.id.login_href_left);
                                                        if (loginHrefLeft != null) {
                                                            missingId = R.id.login_href_right;
                                                            LinearLayout loginHrefRight = (LinearLayout) view.findViewById(R.id.login_href_right);
                                                            if (loginHrefRight != null) {
                                                                missingId = R.id.login_img_code;
                                                                ImageView loginImgCode = (ImageView) view.findViewById(R.id.login_img_code);
                                                                if (loginImgCode != null) {
                                                                    missingId = R.id.login_language;
                                                                    TextView loginLanguage = (TextView) view.findViewById(R.id.login_language);
                                                                    if (loginLanguage != null) {
                                                                        missingId = R.id.login_logo;
                                                                        ImageView loginLogo = (ImageView) view.findViewById(R.id.login_logo);
                                                                        if (loginLogo != null) {
                                                                            missingId = R.id.login_password_et;
                                                                            EditText loginPasswordEt = (EditText) view.findViewById(R.id.login_password_et);
                                                                            if (loginPasswordEt != null) {
                                                                                missingId = R.id.login_pwd_clear;
                                                                                ImageButton loginPwdClear = (ImageButton) view.findViewById(R.id.login_pwd_clear);
                                                                                if (loginPwdClear != null) {
                                                                                    // Both trackers start at login_pwd_show. Example: if
                                                                                    // login_user_clear is absent, nestedMissingId moves
                                                                                    // to login_user_clear, the inner ifs fall through,
                                                                                    // the assignment after them copies it into
                                                                                    // missingId, and the exception names
                                                                                    // login_user_clear rather than login_pwd_show.
                                                                                    missingId = nestedMissingId = R.id.login_pwd_show;
                                                                                    ImageButton loginPwdShow = (ImageButton) view.findViewById(R.id.login_pwd_show);
                                                                                    if (loginPwdShow != null) {
                                                                                        // The root itself is used as a ScrollView; a root of
                                                                                        // another type fails here with a ClassCastException,
                                                                                        // and only once the first twenty lookups have
                                                                                        // succeeded.
                                                                                        ScrollView scrollView = (ScrollView) view;
                                                                                        // From here on only nestedMissingId is updated;
                                                                                        // missingId keeps login_pwd_show until the copy
                                                                                        // after the inner block.
                                                                                        nestedMissingId = R.id.login_user_clear;
                                                                                        ImageButton loginUserClear = (ImageButton) view.findViewById(R.id.login_user_clear);
                                                                                        if (loginUserClear != null) {
                                                                                            nestedMissingId = R.id.login_username_et;
                                                                                            EditText loginUsernameEt = (EditText) view.findViewById(R.id.login_username_et);
                                                                                            if (loginUsernameEt != null) {
                                                                                                nestedMissingId = R.id.tv_first_recognize_skip;
                                                                                                TextView tvFirstRecognizeSkip = (TextView) view.findViewById(R.id.tv_first_recognize_skip);
                                                                                                if (tvFirstRecognizeSkip != null) {
                                                                                                    nestedMissingId = R.id.tv_gesture_tips;
                                                                                                    TextView tvGestureTips = (TextView) view.findViewById(R.id.tv_gesture_tips);
                                                                                                    if (tvGestureTips != null) {
                                                                                                        nestedMissingId = R.id.version;
                                                                                                        TextView version = (TextView) view.findViewById(R.id.version);
                                                                                                        if (version != null) {
                                                                                                            // scrollView is passed twice, once as rootView and
                                                                                                            // once as loginScrollview; the other arguments
                                                                                                            // follow the constructor's parameter order exactly.
                                                                                                            ActivityLoginBakBinding activityLoginBakBinding = new ActivityLoginBakBinding(scrollView, codeLayout, layoutSafeFirstClose, layoutSafeFirstRecognize, layoutSafeOpenFace, layoutSafeOpenGesture, layoutSafeOpenVoice, login, loginCanNot, loginCodeClear, loginCodeEt, loginForgetPassword, loginHrefCenter, loginHrefLeft, loginHrefRight, loginImgCode, loginLanguage, loginLogo, loginPasswordEt, loginPwdClear, loginPwdShow, scrollView, loginUserClear, loginUsernameEt, tvFirstRecognizeSkip, tvGestureTips, version);
                                                                                                            AppMethodBeat.o(104572);
                                                                                                            return activityLoginBakBinding;
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                    // Reached whenever any lookup from login_pwd_show
                                                                                    // onward failed, since a full success has already
                                                                                    // returned above.
                                                                                    missingId = nestedMissingId;
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its resource name, so the message identifies
        // the view by name; for example, a missing login_logo is reported under that entry name
        // instead of a raw integer.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        // The matching o call runs before the throw, keeping the i and o calls paired on the
        // failure path as well.
        AppMethodBeat.o(104572);
        throw nullPointerException;
    }
}
