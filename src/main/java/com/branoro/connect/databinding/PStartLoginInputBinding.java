/*
 * Binds the p_start_login_input layout: a LinearLayout holding a McButton, two TextInputEditText
 * fields, three ImageButtons and two plain Views named as underlines. The inflate overloads
 * inflate the layout and hand the root to bind, which finds each child by id in a fixed order and
 * throws a NullPointerException naming the first one absent. loginInputLayout is not looked up: it
 * is the root itself, so loginInputLayout and getRootView() return one object. Instances come only
 * from bind through the private constructor.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.drarezo.widget.McButton;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class PStartLoginInputBinding implements ViewBinding {
    @NonNull
    public final McButton login;
    @NonNull
    public final LinearLayout loginInputLayout;
    @NonNull
    public final TextInputEditText loginPasswordEt;
    @NonNull
    public final ImageButton loginPwdClear;
    @NonNull
    public final ImageButton loginPwdShow;
    @NonNull
    public final ImageButton loginUserClear;
    @NonNull
    public final TextInputEditText loginUsernameEt;
    /**
     * Typed as plain View, so bind needs no cast for it.
     */
    @NonNull
    public final View passwordUnderline;
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final View usernameUnderline;

    /**
     * rootView comes first and the rest follow in field-name order, matching the call at the end
     * of bind.
     */
    private PStartLoginInputBinding(@NonNull LinearLayout rootView, @NonNull McButton login, @NonNull LinearLayout loginInputLayout, @NonNull TextInputEditText loginPasswordEt, @NonNull ImageButton loginPwdClear, @NonNull ImageButton loginPwdShow, @NonNull ImageButton loginUserClear, @NonNull TextInputEditText loginUsernameEt, @NonNull View passwordUnderline, @NonNull View usernameUnderline) {
        this.rootView = rootView;
        this.login = login;
        this.loginInputLayout = loginInputLayout;
        this.loginPasswordEt = loginPasswordEt;
        this.loginPwdClear = loginPwdClear;
        this.loginPwdShow = loginPwdShow;
        this.loginUserClear = loginUserClear;
        this.loginUsernameEt = loginUsernameEt;
        this.passwordUnderline = passwordUnderline;
        this.usernameUnderline = usernameUnderline;
    }

    /**
     * Delegates with a null parent and attachToParent false.
     */
    @NonNull
    public static PStartLoginInputBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(96860);
        PStartLoginInputBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(96860);
        return inflate;
    }

    /**
     * Passes false to the inflater and attaches with addView only when asked; a non-null parent
     * still lets the inflater build layout params for the root. attachToParent true needs a
     * non-null parent.
     */
    @NonNull
    public static PStartLoginInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(96862);
        View root = inflater.inflate(R.layout.p_start_login_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        PStartLoginInputBinding bind = bind(root);
        AppMethodBeat.o(96862);
        return bind;
    }

    /**
     * Example: a layout lacking login_pwd_show passes the login, login_password_et and
     * login_pwd_clear checks, then sets id to login_pwd_show, gets null and falls to the throw
     * below with that name.
     */
    @NonNull
    public static PStartLoginInputBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(96867);
        // id is updated before each lookup, so the exception names the first id that findViewById
        // could not find. The seven lookups run in alphabetical order of field name.
        int id = R.id.login;
        McButton login = (McButton) rootView.findViewById(R.id.login);
        if (login != null) {
            // No findViewById here: the root is cast directly. If the root is not a LinearLayout,
            // this throws ClassCastException as soon as login is found, before any later lookup
            // runs.
            LinearLayout loginInputLayout = (LinearLayout) rootView;
            id = R.id.login_password_et;
            TextInputEditText loginPasswordEt = (TextInputEditText) rootView.findViewById(R.id.login_password_et);
            if (loginPasswordEt != null) {
                id = R.id.login_pwd_clear;
                ImageButton loginPwdClear = (ImageButton) rootView.findViewById(R.id.login_pwd_clear);
                if (loginPwdClear != null) {
                    id = R.id.login_pwd_show;
                    ImageButton loginPwdShow = (ImageButton) rootView.findViewById(R.id.login_pwd_show);
                    if (loginPwdShow != null) {
                        id = R.id.login_user_clear;
                        ImageButton loginUserClear = (ImageButton) rootView.findViewById(R.id.login_user_clear);
                        if (loginUserClear != null) {
                            id = R.id.login_username_et;
                            TextInputEditText loginUsernameEt = (TextInputEditText) rootView.findViewById(R.id.login_username_et);
                            if (loginUsernameEt != null) {
                                id = R.id.password_underline;
                                // The underlines are taken as View, so any view type with these
                                // ids is accepted.
                                View passwordUnderline = rootView.findViewById(R.id.password_underline);
                                if (passwordUnderline != null) {
                                    id = R.id.username_underline;
                                    View usernameUnderline = rootView.findViewById(R.id.username_underline);
                                    if (usernameUnderline != null) {
                                        PStartLoginInputBinding pStartLoginInputBinding = new PStartLoginInputBinding((LinearLayout) rootView, login, loginInputLayout, loginPasswordEt, loginPwdClear, loginPwdShow, loginUserClear, loginUsernameEt, passwordUnderline, usernameUnderline);
                                        AppMethodBeat.o(96867);
                                        return pStartLoginInputBinding;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null. getResourceName turns id into the resource's full
        // name for the message.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        // The o call with the entry's argument runs before the throw as well as before the return.
        AppMethodBeat.o(96867);
        throw nullPointerException;
    }

    /**
     * Returns rootView as View; callers that want the LinearLayout type use getRootView.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        AppMethodBeat.i(96869);
        LinearLayout rootView = getRootView();
        AppMethodBeat.o(96869);
        return rootView;
    }

    @NonNull
    public LinearLayout getRootView() {
        return this.rootView;
    }
}
