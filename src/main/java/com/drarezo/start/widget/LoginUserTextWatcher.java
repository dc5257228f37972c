/*
 * Shows the username field's clear button only while the field has text. When the field becomes
 * empty, it also writes an empty string to the "sys_last_login_page_username" entry through
 * ConfigBean.
 */
package com.drarezo.start.widget;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageButton;

import com.branoro.bean.ConfigBean;

public class LoginUserTextWatcher implements TextWatcher {

    private View view;
    private ImageButton clearBtn;

    public LoginUserTextWatcher(View view, ImageButton clearBtn) {
        this.view = view;
        this.clearBtn = clearBtn;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (TextUtils.isEmpty(s)) {
            // Visibility is compared first so repeated edits don't reissue the same setVisibility
            // call.
            if (clearBtn.getVisibility() != View.INVISIBLE) {
                clearBtn.setVisibility(View.INVISIBLE);
            }
            // This runs on every change that leaves the field empty, so the stored entry is
            // overwritten with an empty string each time.
            ConfigBean.getInstance().config("sys_last_login_page_username","");
        } else {
            if (clearBtn.getVisibility() != View.VISIBLE) {
                clearBtn.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
