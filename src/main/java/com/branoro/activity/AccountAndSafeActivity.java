/*
 * Settings screen that lists clickable option rows in a vertical container. onCreate sets the
 * layout, binds the container with ButterKnife and then builds the rows. The first row opens the
 * lock settings screen. addCustomOption is an empty hook marked for aspect weaving, through which
 * further rows can be added with addOption.
 */
package com.branoro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarezo.base.annotation.McAspect;
import com.branoro.agent.trace.core.AppMethodBeat;

import com.drarezo.aop.SettingOptionAspect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

@Deprecated
public class AccountAndSafeActivity extends McBaseActivity {
    @BindView(com.branoro.news.R.id.container)
    LinearLayout container;

    @Override
    public int getActionBarTitle() {
        return com.branoro.connect.R.string.account_and_safe;
    }

    /**
     * Runs once from onCreate, after ButterKnife.bind, because addOption needs container to be
     * non-null.
     */
    private void initOption() {
        AppMethodBeat.i(115254);
        addOption(getString(com.branoro.connect.R.string.setting_lock_all), v -> {
            AppMethodBeat.i(115261);
            Intent intent = new Intent(AccountAndSafeActivity.this.getContext(), SettingLockActivity.class);
            // The lock type is passed as the literal 101 under the key lockType, which
            // SettingLockActivity reads back.
            intent.putExtra("lockType", 101);
            // CLEAR_TOP means that if SettingLockActivity is already in the task, the activities
            // above it are finished rather than stacking a second copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            AppMethodBeat.o(115261);
        });
        // Runs after the built-in row, so any woven rows appear below it in the container.
        addCustomOption();
        AppMethodBeat.o(115254);
    }

    // Join point of addCustomOption, handed to the SettingOptionAspect advice
    private static final JoinPoint.StaticPart ADD_CUSTOM_OPTION_PART = new Factory("AccountAndSafeActivity.java", AccountAndSafeActivity.class)
            .makeSJP("method-execution", new Factory("AccountAndSafeActivity.java", AccountAndSafeActivity.class)
                    .makeMethodSig("4", "addCustomOption", "com.branoro.activity.AccountAndSafeActivity", "", "", "", "void"), 56);

    // 自定义设置项由 SettingOptionAspect 切面织入 (by hand: its around advice stands in for the empty body)
    @McAspect
    protected void addCustomOption() {
        SettingOptionAspect.aspectOf().addCustomOption(new AroundClosure(new Object[]{this, Factory.makeJP(ADD_CUSTOM_OPTION_PART, this, this)}) {
            @Override
            public Object run(Object[] state) {
                return null;
            }
        }.linkClosureAndJoinPoint(69648));
    }

    /**
     * The row is inflated with container as parent but not attached, which gives it the
     * container's layout params; it is added explicitly afterwards. The view is returned so
     * callers can adjust it further.
     */
    public View addOption(String title, View.OnClickListener listener) {
        AppMethodBeat.i(115257);
        View view = getLayoutInflater().inflate(com.branoro.connect.R.layout.item_setting_option, container, false);
        TextView optionName = view.findViewById(com.branoro.connect.R.id.option_label);
        optionName.setText(title);
        view.setOnClickListener(listener);
        container.addView(view);
        AppMethodBeat.o(115257);
        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(115251);
        super.onCreate(savedInstanceState);
        setContentView(com.branoro.connect.R.layout.activity_account_safe);
        // This must follow setContentView, because the lookup runs against the window's decor
        // view.
        ButterKnife.bind(this);
        setToolbarTitle(com.branoro.connect.R.string.account_and_safe);
        initOption();
        AppMethodBeat.o(115251);
    }

    @Override
    protected void onResume() {
        AppMethodBeat.i(115256);
        super.onResume();
        AppMethodBeat.o(115256);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // AppMethodBeat.at receives the activity and its focus state on every focus change.
        AppMethodBeat.at(this, hasFocus);
    }
}
