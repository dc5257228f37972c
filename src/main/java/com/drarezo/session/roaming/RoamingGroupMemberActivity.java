/*
 * Shows the member list of the group named by the "sid" extra, inside a frame built in code.
 * Tapping a member copies the launching intent, points it at RoamingRecordActivity, and adds that
 * member's uid and display name.
 */
package com.drarezo.session.roaming;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.drarezo.base.annotation.McAspect;
import com.drarezo.contacts.choose.GroupMemberFragment;
import com.drarezo.contacts.choose.item.MemberSelectedItem;
import com.branoro.activity.McBaseActivity;
import com.branoro.connect.R;

public class RoamingGroupMemberActivity extends McBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout frameLayout = new FrameLayout(getContext());
        // The id lets the fragment transaction below place the fragment into this frame.
        frameLayout.setId(android.R.id.widget_frame);
        setContentView(frameLayout);
        GroupMemberFragment memberFragment = GroupMemberFragment.newInstance(getIntent().getStringExtra("sid"));
        memberFragment.setOnMemberItemClickListener((holder, member) -> {
            // Copying the incoming intent carries its extras, including "sid", over to the record
            // screen.
            Intent intent = new Intent(getIntent());
            intent.setComponent(new ComponentName(getContext(), RoamingRecordActivity.class));
            intent.putExtra("memberUid", member.getMember().getAccount());
            // The name goes through selectName so that the aspect on it can mask the name before
            // it is passed on.
            intent.putExtra("memberName", selectName(member));
            startActivity(intent);
        });
        memberFragment.setUserVisibleHint(true);
        getSupportFragmentManager().beginTransaction().add(android.R.id.widget_frame, memberFragment).commit();
    }

    // The aspect masks the member name depending on the member's app
    @McAspect
    private String selectName(MemberSelectedItem selectedItem) {
        return selectedItem.name();
    }

    @Override
    public int getActionBarTitle() {
        return R.string.p_session_roaming_title_search_by_member;
    }
}
