/*
 * Shows a chat group's name, id and icon and offers actions on them: rename, QR code, bulletin,
 * picking a new icon, or saving the current one to the gallery. onCreate reads the group id and an
 * optional member from the intent extras, loads the group through the group manager and registers
 * a team listener. That listener closes the screen when the group is dismissed or the current user
 * quits, and redraws it when the group info changes. refreshGroupUI is the only place that stores
 * teamInfo, and the click handlers read that cached value, so they see null until the first load
 * or change event arrives. A picked image comes back through onActivityResult, is uploaded, and is
 * then applied with updateTeamHead.
 */
package com.drarezo.session.setting;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.listener.TeamListener;
import com.drarezo.im.api.manager.GroupManagerAccessor;
import com.drarezo.im.api.model.Member;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.log.MLog;
import com.drarezo.me.bean.PhotoPickerHelper;
import com.drarezo.util.ToastUtils;
import com.branoro.activity.McBaseActivity;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;
import com.branoro.datarangers.DataRangers;
import com.branoro.glide.GlideApp;
import com.branoro.glide.GlideUtil;
import com.branoro.glide.McUri;
import com.branoro.utils.GalleryUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.Serializable;

public class GroupInfoActivity extends McBaseActivity {
    /**
     * These keys must match what the caller put in the intent; the screens started from here
     * receive the same literal "sid" and "member" keys.
     */
    public static final String SID_EXTRA = "sid";
    public static final String MEMBER_EXTRA = "member";
    @BindView(R.id.group_info_name_tv)
    AppCompatTextView nameTV;
    @BindView(R.id.group_info_id)
    AppCompatTextView idTV;
    @BindView(R.id.group_info_icon)
    AppCompatImageView incoIV;

    /**
     * Created at the end of onCreate with the flag true; both clickGroupIcon and onActivityResult
     * use it.
     */
    private PhotoPickerHelper photoPickerHelper;
    /**
     * Group id from the intent, used to filter every listener event and passed on to every screen
     * started from here.
     */
    private String sid;
    private TeamInfo teamInfo;
    /**
     * Optional; when it is absent, the bulletin click does nothing.
     */
    private Member member;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(127791);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_info);
        ButterKnife.bind(this);
        Bundle data = getIntent().getExtras();
        // With no extras at all, both sid and member stay null.
        if (data != null) {
            if (data.containsKey(SID_EXTRA)) {
                sid = data.getString(SID_EXTRA);
            }
            if (data.containsKey(MEMBER_EXTRA)) {
                member = (Member) data.getSerializable(MEMBER_EXTRA);
            }
        }

        disableToolbarElevation();
        getGroupInfo();

        // Every callback compares the event's team id with sid, so events for other groups are
        // ignored; TextUtils.equals also treats two nulls as equal.
        MIMClient.listener(new TeamListener() {
            @Override
            public void dismissed(String from, String teamId, String teamName) {
                AppMethodBeat.i(60642);
                if (TextUtils.equals(teamId, sid)) {
                    finish();
                }
                AppMethodBeat.o(60642);
            }

            @Override
            public void quit(String teamId, String from, String teamName, String nickName) {
                AppMethodBeat.i(60643);
                // The screen closes only when the current user is the one who left; another
                // member's quit keeps it open.
                if (TextUtils.equals(sid, teamId) && TextUtils.equals(from, MIMClient.getUsername())) {
                    finish();
                }
                AppMethodBeat.o(60643);
            }

            @Override
            public void infoChange(TeamInfo team) {
                AppMethodBeat.i(60640);
                // A null team is skipped before its id is compared, so refreshGroupUI never
                // receives null from this path.
                if (team != null && TextUtils.equals(team.getTeam_id(), sid)) {
                    refreshGroupUI(team);
                }
                AppMethodBeat.o(60640);
            }
        }).lifecycle(getLifecycle()).register();

        photoPickerHelper = PhotoPickerHelper.newInstance(getContext(), true);
        AppMethodBeat.o(127791);
    }

    private void getGroupInfo() {
        AppMethodBeat.i(127793);
        // Looks the group up by sid inside map and delivers the result on the main thread, where
        // refreshGroupUI writes the views. No subscribeOn is set, so the lookup itself runs on the
        // thread that calls this method.
        Observable.just(sid)
                .map(new Function<String, TeamInfo>() {
                    @Override
                    public TeamInfo apply(String s) throws Exception {
                        AppMethodBeat.i(127824);
                        TeamInfo teamInfo = GroupManagerAccessor.getGroupManager().getTeam(s);
                        AppMethodBeat.o(127824);
                        return teamInfo;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> refreshGroupUI(s));

        AppMethodBeat.o(127793);
    }

    /**
     * Caches the team for the click handlers, then fills the name and id views. The icon is loaded
     * only when getTopAppkey is non-null; otherwise the image view keeps whatever it already
     * showed.
     */
    private void refreshGroupUI(TeamInfo teamInfo) {
        AppMethodBeat.i(127794);
        this.teamInfo = teamInfo;
        nameTV.setText(teamInfo.getName());
        idTV.setText(teamInfo.getTeam_id());
        if (teamInfo.getTopAppkey() != null) {
            GlideUtil.loadGroupHead(incoIV, teamInfo);
        }
        AppMethodBeat.o(127794);
    }

    @Override
    public int getActionBarTitle() {
        return R.string.p_session_group_edit_info;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.at(this, hasFocus);
    }

    public void clickGroupID(View view) {
    }

    @SuppressLint("MissingPermission")
    public void clickGroupIcon(View view) {
        AppMethodBeat.i(127798);
        // The click is logged before the picker opens, whatever the user then chooses.
        DataRangers.Companion companion = DataRangers.Companion;
        companion.clickButtonGroupHeadSetting("");
        // The lambda runs the save-current-icon path: it asks for write-storage permission with a
        // titled explanation, then switches to the io scheduler before downloading. That switch
        // matters because the Glide download blocks on submit().get() until the file is ready.
        photoPickerHelper.showPicker(this, null, () -> {
            AppMethodBeat.i(127814);
            new RxPermissions(GroupInfoActivity.this.getActivity()).request2(GroupInfoActivity.this.getString(R.string.write_permission_title),
                    GroupInfoActivity.this.getString(R.string.write_permission_for_save_photo),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .observeOn(Schedulers.io())
                    .concatMap(granted -> {
                        AppMethodBeat.i(127822);
                        // A denied permission and an empty gallery uri both end as error items,
                        // which the subscriber only logs; only success shows the short toast.
                        if (granted) {
                            File file = GlideApp.with(getContext())
                                    .download(McUri.toGroupUri(teamInfo).build())
                                    .submit().get();
                            String uri = GalleryUtil.saveImageToGallery(getContext(), file.getAbsolutePath());
                            if (!TextUtils.isEmpty(uri)) {
                                Observable<String> just = Observable.just(uri);
                                AppMethodBeat.o(127822);
                                return just;
                            } else {
                                Observable<String> error = Observable.error(new Exception("Download image failed"));
                                AppMethodBeat.o(127822);
                                return error;
                            }
                        }
                        Observable<String> error = Observable.error(new Exception("WRITE_EXTERNAL_STORAGE permission denied"));
                        AppMethodBeat.o(127822);
                        return error;
                    })
                    .compose(bindToLifecycle())
                    .subscribe(
                            s -> {
                                AppMethodBeat.i(127818);
                                ToastUtils.showShort(getContext(), R.string.p_session_group_setting_save_success);
                                AppMethodBeat.o(127818);
                            },
                            e -> {
                            AppMethodBeat.i(127816);
                            MLog.e(e);
                            AppMethodBeat.o(127816);
                        }
                    );
            AppMethodBeat.o(127814);
        }, companion::clickButtonGroupHeadSetting);
        AppMethodBeat.o(127798);
    }

    public void clickGroupName(View view) {
        AppMethodBeat.i(127796);
        DataRangers.Companion.clickButtonGroupName("");
        // Department groups cannot be renamed from here. While teamInfo is still null, the check
        // passes and the rename screen opens anyway.
        if(teamInfo != null && teamInfo.isDepartGroup()) {
            AppMethodBeat.o(127796);
            return;
        }
        Intent intent = new Intent(getContext(), GroupNameActivity.class);
        intent.putExtra("sid", sid);
        startActivity(intent);
        AppMethodBeat.o(127796);
    }

    public void clickGroupQrcode(View view) {
        AppMethodBeat.i(127801);
        DataRangers.Companion.clickButtonGroupCode("");
        // The QR screen needs the loaded team, so until refreshGroupUI has run the click does
        // nothing. The cast below requires TeamInfo to implement Serializable at runtime.
        if(teamInfo != null) {
            Intent intent = new Intent(getContext(), GroupQrCodeActivity.class);
            intent.putExtra("sid", sid);
            intent.putExtra("from", "groupInfo");
            intent.putExtra("nameStr", teamInfo.getName());
            intent.putExtra("headInfo", teamInfo.getHeadinfo());
            intent.putExtra("teamInfo", (Serializable) teamInfo);
            startActivity(intent);
        }
        AppMethodBeat.o(127801);

    }

    public void clickGroupBulletin(View view) {
        AppMethodBeat.i(127803);
        // The bulletin screen opens only when a member extra was passed in, and gets it on: it
        // reads the member to decide what the user may edit.
        if (member != null) {
            Intent intent = new Intent(getContext(), GroupBulletinActivity.class);
            intent.putExtra("sid", sid);
            intent.putExtra("member", member);
            startActivity(intent);
        }
        AppMethodBeat.o(127803);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        AppMethodBeat.i(127806);
        super.onActivityResult(requestCode, resultCode, data);
        // The picker helper gets the raw activity result; the callback receives the chosen file's
        // path and starts the upload.
        photoPickerHelper.onActivityResult(this, requestCode, resultCode, data, filePath -> {
            uploadGroupHead(filePath);
        });
        AppMethodBeat.o(127806);
    }

    private void uploadGroupHead(String filePath) {
        AppMethodBeat.i(127808);
        // Uploads the file for this group, then asks the group manager to set the returned value
        // as the new head for the current user. Failures are only logged, and this screen is
        // redrawn only if an infoChange event follows.
        GroupManagerAccessor.getGroupManager().uploadHead(sid, filePath).compose(bindToLifecycle()).subscribe(s -> {
            AppMethodBeat.i(127810);
            GroupManagerAccessor.getGroupManager().updateTeamHead(sid, s, MIMClient.getUsername());
            AppMethodBeat.o(127810);
        }, MLog::e);
        AppMethodBeat.o(127808);
    }
}
