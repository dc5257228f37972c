/*
 * Default chooser handler that returns request code 0 and passes a finished selection straight to
 * the base class's handleActivityResult.
 */
package com.drarezo.contacts.choose.handler;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.drarezo.contacts.choose.ChooseEnv;

/**
 * 默认选人
 */
public class DefaultSelectHandler extends SelectHandler {


    public DefaultSelectHandler(@NonNull ChooseEnv env) {
        super(env);
    }

    @NonNull
    @Override
    public int requestCode() {
        return 0;
    }

    @Override
    public void handleResult(Bundle data) {
        handleActivityResult();
    }
}
