/*
 * Shows the messages one member sent in one session by hosting a record-loading fragment in a
 * full-screen frame. The member name fills the toolbar title. The session id "sid" and the member
 * uid from the launching intent become the arguments of a query on "/message", limited to the
 * listed subtypes. The query keys are written into this activity's own intent, and its extras are
 * then given to the fragment as arguments, so they must be put before setArguments.
 */
package com.drarezo.session.roaming;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.drarezo.search.fragment.RecordLoaderFragment;
import com.branoro.activity.McBaseActivity;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public class RoamingRecordActivity extends McBaseActivity {
    public static final String EXTRA_MEMBER_NAME = "memberName";
    public static final String EXTRA_MEMBER_UID = "memberUid";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(49275);
        super.onCreate(savedInstanceState);

        FrameLayout layoutContainer = new FrameLayout(getContext());
        layoutContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The fragment transaction below adds the fragment by this id, so the container needs it
        // before the commit.
        layoutContainer.setId(com.branoro.wrap.R.id.frame_container);
        setContentView(layoutContainer);

        setToolbarTitle(getString(R.string.p_session_roaming_record_by_member_tittle_format, getIntent().getStringExtra(EXTRA_MEMBER_NAME)));

        Fragment fragment = RecordLoaderFragment.newInstance();
        getIntent().putExtra("path", "/message");
        getIntent().putExtra("selection", "sid = ? AND (subType = 1 OR subType = 11 OR subType = 8 OR subType = 21 OR subType = 24) AND Message.msgDeliveryState<>3 AND fid = ?");
        // The two "?" placeholders bind in order, session id first and member uid second; a
        // missing extra passes null.
        getIntent().putExtra("selectionArgs", new String[]{getIntent().getStringExtra("sid"), getIntent().getStringExtra(EXTRA_MEMBER_UID)});
        getIntent().putExtra("sortOrder", "timestamp desc");
        fragment.setArguments(getIntent().getExtras());

        getSupportFragmentManager().beginTransaction().add(com.branoro.wrap.R.id.frame_container, fragment).commit();
        AppMethodBeat.o(49275);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.at(this, hasFocus);
    }
}
