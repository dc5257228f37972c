package com.velsanix.map.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.dradebex.hgutils.hglog;
import com.dradebex.hgutils.hgutils;
import com.velsanix.map.interfaces.BridgeCommand;
import com.velsanix.map.interfaces.CommandCallback;

import java.util.ArrayList;

/**
 * Fragment base that queues bridge commands until its view exists. onCreateView builds the root
 * layout, drains the queue, then marks the view as created. From then on, each added command is
 * drained as soon as it is queued.
 */
public class DXBaseViewController extends Fragment {
    public String viewName = "";
    // View IDs
    protected int containerId = 0x0F010001;
    protected int mapViewId = 0x0F010002;
    protected int controlId = 0x0F020001;
    protected int navBarId = 0x0F020002;
    protected int listViewId = 0x0F020003;
    protected int floatButtonId = 0x0F020004;
    protected int overlayId = 0x0F030001;

    // State flags
    public boolean isLoaded = false;
    public boolean isPaused = false;
    public boolean isDestroyed = false;
    public boolean isEnabled = true;
    public boolean needsRefresh = false;
    public boolean hideStatusBar = false;
    // a controller kept in the stack is only hidden when popped (DXNavigationViewControler.popFragment)
    public boolean keepInStack = false;
    protected int topMargin=16;
    protected int bottomMargin=16;
    protected int leftRightMargin=12;
    protected boolean ccbEnabled=false;
    protected boolean showFullFloorList=true;
    protected boolean hasBottomBar=true;

    // Root layout
    protected RelativeLayout rootLayout;
    protected View contentView;

    // Command queue
    public ArrayList<BridgeCommand> pendingCommands = new ArrayList<>();

    // Set once the view has been created
    public boolean isViewCreated = false;


    /**
     * Setup view function
     * Creates the root layout
     * Note: Does NOT call flushPendingCommands() - that's done by onCreateView()
     */
    protected void setupView() {
        // First create root layout
        createRootLayout();

    }
    /**
     * Always reports success; any string, including null, is stored as the page name.
     */
    protected boolean setPageName(String newPageName) {
        pageName = newPageName;
        return true;
    }
    /**
     * Create root layout
     */
    protected void createRootLayout() {
        rootLayout = new RelativeLayout(getContext());
        rootLayout.setId(containerId);
        rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
        ));
        ((RelativeLayout.LayoutParams) rootLayout.getLayoutParams())
                .addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        contentView = rootLayout;
    }
    public void markClosed() {
        isClosed=true;
    }
    protected boolean isClosed=false;
    /**
     * Flush pending commands
     */
    protected void flushPendingCommands() {
        // The size is re-read on every pass. Null entries are skipped, and each remaining command
        // is only logged here.
        for (int i = 0; i < pendingCommands.size(); i++) {
            BridgeCommand command = pendingCommands.get(i);
            if (command != null) {
                logCommand(command);
            }
        }
        // The queue is cleared after the loop, so every command queued before the flush is handled
        // exactly once.
        pendingCommands.clear();
    }
    protected String pageName = "";
    public String getPageName() {
        return pageName;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The order matters: setupView must run first so contentView is set. Commands queued
        // before this point are drained before isViewCreated becomes true.
        setupView();
        flushPendingCommands();
        isViewCreated = true;
        return contentView;
    }

    /**
     * Handle page close action - default implementation does nothing
     */
    public void onPageClose() {
        // Override in subclasses
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // The superclass runs first, and then exactly one of onHide or onShow is called for each
        // change.
        super.onHiddenChanged(hidden);
        if (hidden) {
            onHide();
        } else {
            onShow();
        }
    }

    /**
     * Handle becoming hidden
     */
    public void onHide() {
        // Override in subclasses
    }

    /**
     * Handle becoming shown
     */
    public void onShow() {
        // Override in subclasses
    }

    @Override
    public void onPause() {
        hglog.d(getClass());
        hglog.callers();
        super.onPause();

    }

    @Override
    public void onResume() {
        hglog.d(getClass());
        hglog.callers();

        super.onResume();
    }

    public static class Offset {
        public int pixels = 0;
    }

    /**
     * Handle offset changed - default implementation does nothing
     */
    public void onOffsetChanged(Offset offset) {
        // Override in subclasses
    }

    /**
     * Handle offset reset - default implementation does nothing
     */
    public void onOffsetReset(Offset offset) {
        // Override in subclasses
    }

    /**
     * Handle prepare show - default implementation does nothing
     */
    public void onPrepareShow() {
        // Override in subclasses for cleanup before showing
    }

    /**
     * Check if back navigation is allowed
     * @return true if back navigation is allowed, false otherwise
     */
    public boolean canGoBack() {
        return true;
    }

    /**
     * Add command to queue
     * @param command BridgeCommand instance
     */
    public void addCommand(BridgeCommand command) {
        if (command == null) return;
        // A command is rejected only when both the method field and the "method" parameter are
        // empty.
        if (hgutils.isEmpty(command.method)&&hgutils.isEmpty(command.getString("method",""))) {
            hglog.d("参数没有方法");
            return;
        }
        hglog.d(isViewCreated,command);

        // Queue the command
        pendingCommands.add(command);
        // If view is already created, execute immediately
        if (isViewCreated) {
            // Once the view exists, the queue is drained right away, so it never holds more than
            // the new command.
            flushPendingCommands();
        }
    }
    /**
     * Drains the queued commands; called for the top controller by MapViewController.flush.
     */
    public void flush(boolean isPopToLast) {
        hglog.d(isPopToLast);
        flushPendingCommands();
    }

    public void logCommand(BridgeCommand command) {
        hglog.d(command);
    }


    /**
     * Set needs refresh flag
     */
    public void setNeedsRefresh(boolean needsRefresh) {
        this.needsRefresh = needsRefresh;
    }

    /**
     * Handle visibility change
     */
    public void onVisibilityChanged(boolean visible, CommandCallback callback) {
        // Override in subclasses
    }

    /**
     * Handle callback
     */
    public void onCallback(CommandCallback callback) {
        // Override in subclasses
    }
}
