/*
 * Shows a scan result read-only or lets the user type a code by hand, depending on the mode extra.
 * In input mode the hidden input area is revealed, and the keyboard opens once the looper goes
 * idle. Pressing OK then returns the typed text as the activity result. Otherwise the result extra
 * is shown in a text view, and a menu item copies it to the clipboard. The mode read in onCreate
 * also decides whether the copy menu is inflated.
 */
package com.branoro.brcode.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.drarezo.base.BaseActivity;
import com.drarezo.util.LocaleHelper;
import com.drarezo.util.ToastUtils;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.brcode.R;

public class ResultActivity extends BaseActivity {
    public static final String EXTRA_MODE = "mode";
    public static final String EXTRA_RESULT = "result";
    public static final int NORMAL = 0;
    public static final int INPUT_MODE = 1;
    private int mode;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    public int getNavigationIconRes() {
        return R.drawable.brcode_back;
    }

    /**
     * Only assigned in display mode; in input mode it stays null, but the copy menu is not
     * inflated there.
     */
    private String result;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        setWindowLightStatusBar(true);
        // Any value other than INPUT_MODE, including a missing extra, takes the display branch.
        mode = getIntent().getIntExtra(EXTRA_MODE, NORMAL);
        if (mode == INPUT_MODE) {
            setToolbarTitle(R.string.scan_manual_input);
            EditText editText = findViewById(R.id.input_area);
            ((View) editText.getParent()).setVisibility(View.VISIBLE);
            // The idle handler runs once the queue has no pending messages; returning false
            // removes it, so focus and the keyboard are requested only once.
            Looper.myQueue().addIdleHandler(() -> {
                editText.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(editText, 0);
                }
                return false;
            });
            findViewById(R.id.action_ok).setOnClickListener(v -> {
                Intent intent = new Intent();
                String inputText = editText.getText().toString();
                // The same text is sent under both SCAN_RESULT and EXTRA_RESULT, with INPUT_MODE
                // true marking it as typed; an empty field still returns RESULT_OK with an empty
                // string.
                intent.putExtra("SCAN_RESULT", inputText);
                intent.putExtra("INPUT_MODE", true);
                intent.putExtra(EXTRA_RESULT, inputText);
                setResult(RESULT_OK, intent);
                finish();
            });
        } else {
            setToolbarTitle(R.string.scan_result);
            result = getIntent().getStringExtra(EXTRA_RESULT);
            findViewById(R.id.content).setVisibility(View.VISIBLE);
            ((TextView)findViewById(R.id.content)).setText(result);
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (mode != INPUT_MODE) {
            getMenuInflater().inflate(R.menu.brcode_result, menu);
        }
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_copy) {
            ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            if (null != cm) {
                // Copies the string captured in onCreate, not the view's current text; the toast
                // shows only when the clipboard service is available.
                cm.setPrimaryClip(ClipData.newPlainText(null, result));
                ToastUtils.showShort(this, R.string.copy_success);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reports every window focus change to the tracing agent after the normal handling.
        AppMethodBeat.at(this, hasFocus);
    }
}
