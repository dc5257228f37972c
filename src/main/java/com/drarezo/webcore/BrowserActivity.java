/*
 * Shows a URL in a WebFragment that fills a FrameLayout built in code, and mirrors each page title
 * in the toolbar. The URL arrives as the EXTRA_URL string extra, either from start or from a later
 * intent delivered to onNewIntent, which loads it into the same fragment. A toolbar close button
 * stays hidden until the web view has history to go back through, and then finishes the whole
 * activity in one tap.
 */
package com.drarezo.webcore;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;

import com.drarezo.base.BaseActivity;
import com.drarezo.util.SizeUtils;
import com.branoro.agent.trace.core.AppMethodBeat;

public class BrowserActivity extends BaseActivity {

    /**
     * Key of the string extra holding the URL; read in onCreate and onNewIntent.
     */
    public static final String EXTRA_URL = "url";

    /**
     * 以html页面方式打开url
     */
    public static void start(Context context, String url) {
        AppMethodBeat.i(3720);
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtra(EXTRA_URL, url);
        context.startActivity(intent);
        AppMethodBeat.o(3720);
    }

    private ImageButton closeBtn;
    private WebFragment fragment;

    @Override
    public boolean hasActionbar() {
        return true;
    }

    @Override
    protected void initActionbar(@NonNull Toolbar toolbar) {
        // The close button is created here and read by the title listener set in onCreate, so that
        // listener relies on this having run first.
        AppMethodBeat.i(3730);
        super.initActionbar(toolbar);

        closeBtn = new AppCompatImageButton(getContext(), null, R.attr.toolbarNavigationButtonStyle);
        closeBtn.setImageResource(R.drawable.ic_navigation_close);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(4026);
                finish();
                AppMethodBeat.o(4026);
            }
        });
        // 40 dp wide, converted to pixels, and as tall as the toolbar, placed at its start edge.
        Toolbar.LayoutParams params = new Toolbar.LayoutParams(SizeUtils.dp2px(getContext(), 40), Toolbar.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
        toolbar.addView(closeBtn, params);
        //do not show close button on first open
        closeBtn.setVisibility(View.GONE);
        AppMethodBeat.o(3730);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        AppMethodBeat.i(3726);
        super.onCreate(savedInstanceState);

        FrameLayout parent = new FrameLayout(this);
        parent.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        int id = R.id.content_frame;
        parent.setId(id);
        setContentView(parent);

        fragment = WebFragment.newInstance();
        // commit only schedules the transaction; the fragment manager attaches the fragment later
        // on the main thread.
        getSupportFragmentManager().beginTransaction().add(id, fragment).commit();
        fragment.setUserVisibleHint(true);
        // Runs on each new title: after the first page canGoBack is false and the button stays
        // hidden, and after following a link it is true and the button appears.
        fragment.setOnReceivedTitleListener(new WebFragment.OnReceivedTitleListener() {
            @Override
            public void onReceivedTitle(McWebView webView) {
                AppMethodBeat.i(4182);
                setToolbarTitle(webView.getTitle());
                if (webView.canGoBack()) {
                    closeBtn.setVisibility(View.VISIBLE);
                } else {
                    closeBtn.setVisibility(View.GONE);
                }
                AppMethodBeat.o(4182);
            }
        });
        // A missing extra passes null to the fragment.
        fragment.loadUrl(getIntent().getStringExtra(EXTRA_URL));
        AppMethodBeat.o(3726);
    }

    @Override
    public boolean isSupportSwipeBack() {
        return true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        AppMethodBeat.i(3722);
        super.onNewIntent(intent);
        // Null only if onCreate has not created the fragment; otherwise the new URL replaces the
        // current page.
        if (fragment != null) {
            fragment.loadUrl(intent.getStringExtra(EXTRA_URL));
        }
        AppMethodBeat.o(3722);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.at(this, hasFocus);
    }
}
