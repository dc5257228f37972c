/*
 * Keeps the clear and show buttons beside a password field in step with its text. Both buttons
 * hide when the text becomes empty, and emptying also puts the field back to masked input with the
 * show button's default icon. Once the text is non-empty, both buttons are made visible.
 */
package com.drarezo.start.widget;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageButton;

import com.google.android.material.textfield.TextInputEditText;
import com.branoro.connect.R;

public class LoginPwdTextWatcher implements TextWatcher {
    private TextInputEditText passwordET;
    private ImageButton clearBtn;
    private ImageButton showBtn;


    public LoginPwdTextWatcher(TextInputEditText passwordET, ImageButton clearBtn, ImageButton showBtn) {
        this.passwordET = passwordET;
        this.clearBtn = clearBtn;
        this.showBtn = showBtn;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Both buttons go through one helper, which tells them apart by comparing the passed
        // button against clearBtn by identity.
        handleRightBtns(clearBtn, s);
        handleRightBtns(showBtn, s);
        // On empty text the field is forced back to masked input, so the next characters typed
        // start hidden even if visibility had been toggled on.
        if (TextUtils.isEmpty(s)) {
            showBtn.setImageResource(R.drawable.p_start_login_visible);
            passwordET.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    private void handleRightBtns(ImageButton button, CharSequence s) {
        // A null button is skipped, so either button may be left out of the layout.
        if (button != null) {
            if (TextUtils.isEmpty(s)) {
                // Visibility is checked first so repeated empty edits don't reissue the same
                // setVisibility call.
                if (button.getVisibility() != View.INVISIBLE)
                    button.setVisibility(View.INVISIBLE);
            } else {
                // The clear button is shown only while the field uses the password or hide-returns
                // transformation; with a null or any other transformation its visibility stays as
                // it was.
                if (button == clearBtn) {
                    if (passwordET.getTransformationMethod() != null) {
                        if (passwordET.getTransformationMethod() == PasswordTransformationMethod.getInstance()) {
                            button.setVisibility(View.VISIBLE);
                        } else if (passwordET.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
                            button.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    button.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
