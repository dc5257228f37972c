/*
 * Shows the organization tree inside one OrganizationFragment, placed in a container view. The
 * starting point comes from the launch intent, as either a department id or an OrganizationUser.
 * onCreate reads both extras and then afterViews builds the fragment. Intents that arrive later at
 * a running instance go to the existing fragment's navigateTo instead of recreating it. A sync
 * menu item asks for confirmation, with text that depends on Wi-Fi versus mobile data, and then
 * starts an organization sync.
 */
package com.drarezo.contacts.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.drarezo.base.annotation.McAspect;
import com.drarezo.contacts.R;
import com.drarezo.contacts.fragment.OrganizationFragment;
import com.drarezo.util.NetworkUtils;
import com.branoro.activity.McBaseActivity;
import com.branoro.core.impl.Organization;
import com.branoro.datarangers.DataRangers;
import com.branoro.fragment.McDialogFragment;
import com.branoro.model.OrganizationUser;
import com.branoro.utils.FragmentUtil;

/**
 * 组织架构
 */
public class OrganizationActivity extends McBaseActivity {

    public static final String DEPART_ID_EXTRA = "deptId";
    private OrganizationFragment mNewOrganizationFragment;
    private String deptId;
    private OrganizationUser user;
    public static final String ORG_USER_EXTRA = "organizationUser";

    /**
     * Stores the user under ORG_USER_EXTRA. onCreate and onNewIntent both read it back under that
     * key.
     */
    public static void start(Context context, OrganizationUser user) {
        Intent intent = new Intent(context, OrganizationActivity.class);
        intent.putExtra(ORG_USER_EXTRA, (Parcelable) user);
        context.startActivity(intent);
    }

    public static void start(Context context, String deptId) {
        Intent intent = new Intent(context, OrganizationActivity.class);
        intent.putExtra(DEPART_ID_EXTRA, deptId);
        context.startActivity(intent);
    }

    /**
     * Must run after onCreate has read the extras. A non-empty deptId replaces any passed user
     * with a new OrganizationUser that carries only that id. If neither extra is present,
     * newInstance receives null.
     */
    void afterViews() {
        setToolbarTitle(getString(R.string.organization));
        getToolbar().setNavigationOnClickListener((View v) -> {
            // The back arrow first lets the fragment step back. The activity finishes only when
            // goBack returns false and it is not already finishing.
            if (!mNewOrganizationFragment.goBack() && !getActivity().isFinishing()) {
                finish();
            }
        });
        if (!TextUtils.isEmpty(deptId)) {
            user = new OrganizationUser();
            user.setDeptId(deptId);
        }
        mNewOrganizationFragment = OrganizationFragment.newInstance(user);
        // R.id.container comes from the layout set in onCreate, so setContentView must happen
        // before this call.
        FragmentUtil.replaceFragment(getSupportFragmentManager(), mNewOrganizationFragment, R.id.container);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.branoro.connect.R.layout.activity_fragment_container);
        deptId = getIntent().getStringExtra(DEPART_ID_EXTRA);
        user = (OrganizationUser) getIntent().getSerializableExtra(ORG_USER_EXTRA);
        afterViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is inflated only when isAddMenu returns true. Returning true here still lets
        // the options menu be shown.
        if (isAddMenu()) {
            getMenuInflater().inflate(com.branoro.connect.R.menu.organization, menu);
        }
        return true;
    }

    @McAspect
    private boolean isAddMenu() {
        return true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The department id is checked first, so when an intent carries both extras the user extra
        // is ignored. If the fragment does not exist yet, the new value is only stored.
        if (intent.hasExtra(DEPART_ID_EXTRA)) {
            deptId = intent.getStringExtra(DEPART_ID_EXTRA);
            if (mNewOrganizationFragment != null) {
                // This local variable shadows the user field, so the field keeps its earlier value
                // in this branch.
                OrganizationUser user = new OrganizationUser();
                user.setDeptId(deptId);
                mNewOrganizationFragment.navigateTo(user, false);
            }
        }else if (intent.hasExtra(ORG_USER_EXTRA)) {
            user = (OrganizationUser) intent.getSerializableExtra(ORG_USER_EXTRA);
            if (mNewOrganizationFragment != null) {
                mNewOrganizationFragment.navigateTo(user, false);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == com.branoro.connect.R.id.action_synchronous) {
            showDialog();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void showDialog() {
        // When offline, a tip is shown and no dialog opens.
        if (!NetworkUtils.isConnected(this)) {
            showTips(3, getString(com.branoro.connect.R.string.p_contacts_network_warning));
            return;
        }
        String title = getString(R.string.mc_org_update_msg);
        String summary = getString(R.string.mc_org_update_mobile_msg);
        String summaryWifi = getString(R.string.mc_org_update_wifi_msg);
        SpannableStringBuilder msgBuilder = new SpannableStringBuilder(title);
        // The title gets a 17dp, black span. The summary appended below gets a 14dp span that runs
        // from the end of the title to the end of the text.
        msgBuilder.setSpan(new AbsoluteSizeSpan(17, true), 0, title.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        msgBuilder.setSpan(new ForegroundColorSpan(Color.BLACK), 0, title.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (NetworkUtils.isWifiConnected(this)) {
            msgBuilder.append(summaryWifi);
        } else {
            msgBuilder.append(summary);
        }
        msgBuilder.setSpan(new AbsoluteSizeSpan(14, true), title.length(), msgBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        McDialogFragment fragment = McDialogFragment.newInstance(new AlertDialog.Builder(this).setMessage(msgBuilder)
                .setPositiveButton(android.R.string.ok, (di, i) -> {
            syncOrganization();
        }).setNegativeButton(com.branoro.wrap.R.string.cancel, null).create());
        fragment.show(getSupportFragmentManager());
    }

    /**
     * Records the click event, shows the progress dialog from the Organization singleton on this
     * activity, then starts the sync with true.
     */
    public void syncOrganization() {
        DataRangers.Companion.clickButtonSynchro();
        Organization.getInstance(getContext()).showProgressDialog(this);
        Organization.getInstance(getContext()).syncOrganization(true);
    }
}
