/*
 * Hosts GroupFragment in the group_layout container and adds a menu item that opens the chooser
 * for building a new group. A TeamListener, handed to MIMClient together with this activity's
 * Lifecycle, opens the chat of each newly created team. The isStop flag gates this: onResume
 * clears it and onStop sets it.
 */
package com.drarezo.session.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.ButterKnife;

import com.drarezo.contacts.choose.ChooseActivity;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.listener.TeamListener;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.session.chat.V5ChatActivity;
import com.drarezo.session.fragment.GroupFragment;
import com.branoro.activity.McBaseActivity;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.bean.UserAppAccess;
import com.branoro.connect.R;
import com.branoro.utils.FragmentUtil;

public class GroupActivity extends McBaseActivity {
    public static final int RQC_CREATE_GROUP = 1010;

    private int quantity;
    /**
     * Defaults to true both here and for a missing extra, so the more item is hidden only when the
     * caller passes false.
     */
    private boolean isShowMore = true;
    /**
     * Starts false, so a creation between onCreate and the first onResume is not blocked.
     */
    private boolean isStop = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(66985);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group);
        ButterKnife.bind(this);
        quantity = getIntent().getIntExtra("quantity",0);
        isShowMore = getIntent().getBooleanExtra("isShowMore",true);
        afterViews();
        AppMethodBeat.o(66985);
    }

    private void afterViews() {
        AppMethodBeat.i(66987);
        disableToolbarElevation();
        GroupFragment fragment = GroupFragment.newInstance();
        FragmentUtil.replaceFragment(getSupportFragmentManager(),fragment, R.id.group_layout);


        TeamListener listener = new TeamListener() {
            @Override
            public void created(TeamInfo info) {
                AppMethodBeat.i(101138);
                // Open the new group's chat only while this screen is visible
                if (!isStop && null != info) {
                    // The team id serves as both the uid and the sid of the chat screen.
                    V5ChatActivity.intent(GroupActivity.this).uid(info.getTeam_id()).name(info.getName()).sid(info.getTeam_id()).rollback(1).start();
                }
                AppMethodBeat.o(101138);
            }
        };
        MIMClient.registerListener(getLifecycle(), listener);


        AppMethodBeat.o(66987);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        AppMethodBeat.i(66989);
        getMenuInflater().inflate(R.menu.group_and_discussion, menu);
        MenuItem menuItem = menu.findItem(com.branoro.wrap.R.id.action_more);
        // Shown only when the caller allows it and UserAppAccess grants group access.
        menuItem.setVisible(isShowMore && UserAppAccess.hasGroupAccess());
        AppMethodBeat.o(66989);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        AppMethodBeat.i(66991);
        int itemId = item.getItemId();
        if (itemId == com.branoro.wrap.R.id.action_more) {
            // Requires at least two picks in forced multi-select mode; no result is awaited here,
            // and this screen acts on new groups only through the created callback.
            ChooseActivity.intent(getActivity()).actionType(4).minSelectedCount(2).forceMulti(true).supportCustomerTitle(true).start();
            AppMethodBeat.o(66991);
            return true;
        }
        boolean onOptionsItemSelected = super.onOptionsItemSelected(item);
        AppMethodBeat.o(66991);
        return onOptionsItemSelected;
    }

    @Override
    public int getActionBarTitle() {
        return R.string.group_title;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.at(this, hasFocus);

    }

    @Override
    protected void onResume() {
        AppMethodBeat.i(66993);
        super.onResume();
        // Cleared after super.onResume, so created events open chats again once the screen is
        // visible.
        isStop = false;
        AppMethodBeat.o(66993);
    }

    @Override
    protected void onStop() {
        AppMethodBeat.i(66992);
        super.onStop();
        // Set after super.onStop; from here until the next onResume, new teams open no chat.
        isStop = true;
        AppMethodBeat.o(66992);
    }
}
