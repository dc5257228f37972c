/*
 * Builds the chat screen's extension panel, a paged grid of actions such as file, red packet,
 * small video, call, location, favorites, task items and non-trace mode, and runs the action for
 * each tapped item. onViewCreated picks the items from access flags and the chat type, and show
 * hands them to ChatExtAdapter, whose click callback dispatches on each item's icon resource.
 * Actions that need permissions request them through RxPermissions, then start a picker or camera
 * screen for a result. onActivityResult matches request codes 15, 1 and 18232 to those screens and
 * sends what comes back through ChatBean, using the sid, uid and cross-domain appkey of the
 * hosting ChatEnv.
 */
package com.drarezo.session.chat;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarezo.base.BaseActivity;
import com.drarezo.coco.CocoHelperKt;
import com.drarezo.coco.TaskType;
import com.drarezo.favorites.FavoritesActivity;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.manager.SidManager;
import com.drarezo.im.api.manager.GroupManagerAccessor;
import com.drarezo.im.api.manager.SidManagerAccessor;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.im.api.type.DataFetchType;
import com.drarezo.im.api.type.SidType;
import com.drarezo.log.MLog;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.session.activity.MapActivity;
import com.drarezo.session.widget.pagerManager.PagerGridLayoutManager;
import com.drarezo.session.widget.pagerManager.PagerGridSnapHelper;
import com.drarezo.util.BuildConfigHelper;
import com.drarezo.util.ToastUtils;
import com.branoro.bean.ChatBean;
import com.branoro.bean.UserAppAccess;
import com.branoro.commonui.util.ClassUtil;
import com.branoro.core.impl.Organization;
import com.branoro.datarangers.DataRangers;
import com.branoro.filepicker.activity.FilePickerAcitivty;
import com.branoro.fragment.McBaseFragment;
import com.branoro.fragment.PermissionSettingDialog;
import com.branoro.luckymoney.activity.CreateActivity;
import com.branoro.luckymoney.type.LMType;
import com.branoro.model.OrganizationUser;
import com.branoro.rest.OrgRequestHeaderBuilder;
import com.branoro.rest.result.OrgObserver;
import com.branoro.utils.AvChatUtil;
import com.branoro.videorecord.record.CameraActivity;
import com.branoro.wrap.R;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ChatAddFragment extends McBaseFragment implements IChatFragment {
    /**
     * Column count passed to PagerGridLayoutManager in onViewCreated, next to the value 2.
     */
    private static final int COLUMN = 4;
    @BindView(com.branoro.connect.R.id.chat_add_recycler)
    RecyclerView chatAddList;

    /**
     * Items are told apart in show by icon resource, not by identity, so a new item needs an icon
     * no other item uses and a matching case in that switch.
     */
    static ChatExt LOCATION = new ChatExt(R.string.chat_activity_position, com.branoro.connect.R.drawable.p_session_chat_ext_location_icon);// 位置
    static ChatExt FILE = new ChatExt(com.branoro.connect.R.string.chat_activity_file, com.branoro.connect.R.drawable.p_session_chat_ext_file_icon);
    static ChatExt FAVORITE = new ChatExt(com.branoro.connect.R.string.p_favorites_title, com.branoro.connect.R.drawable.p_session_chat_ext_fav_icon);// 收藏
    static ChatExt RED_PACKET = new ChatExt(com.branoro.connect.R.string.chat_activity_red_packets, com.branoro.connect.R.drawable.p_session_chat_ext_red_packet_icon);// 红包
    static ChatExt SMALL_VIDEO = new ChatExt(R.string.chat_activity_small_video, com.branoro.connect.R.drawable.p_session_chat_ext_video_icon);// 视频
    static ChatExt AUDIO_VIDEO = new ChatExt(R.string.chat_activity_av_chat, com.branoro.connect.R.drawable.p_session_chat_ext_avchat_icon);// 音视频

    static ChatExt COCO_TASK = new ChatExt(R.string.chat_activity_coco_task, com.branoro.connect.R.drawable.p_session_chat_ext_coco_task_icon);
    static ChatExt COCO_SCHEDULE = new ChatExt(R.string.chat_activity_coco_schedule, com.branoro.connect.R.drawable.p_session_chat_ext_coco_schedule_icon);
    static ChatExt COCO_MEETING = new ChatExt(R.string.chat_activity_coco_metting, com.branoro.connect.R.drawable.p_session_chat_ext_coco_meeting_icon);
    static ChatExt COCO_TODO = new ChatExt(R.string.chat_activity_coco_todo, com.branoro.connect.R.drawable.p_session_chat_ext_video_icon);// 待办

    static ChatExt NON_TRACE = new ChatExt(R.string.chat_activity_non_trace, com.branoro.connect.R.drawable.p_session_chat_ext_non_trace);// 无痕模式

    /**
     * Every action relies on the host context implementing ChatEnv: the cast throws
     * ClassCastException otherwise, and once the fragment is detached getContext is null, so this
     * returns null.
     */
    @Override
    public ChatEnv getChatEnv() {
        return (ChatEnv) getContext();
    }

    public static ChatAddFragment newInstance() {

        ChatAddFragment fragment = new ChatAddFragment();
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 15 is the request code clickLocation uses to start MapActivity.
        if (requestCode == 15) {// 位置
            if (resultCode == Activity.RESULT_OK && data != null) {
                // The 0 defaults only fill the variables; a real position at 0,0 is still sent,
                // because the check below tests hasExtra, not the values.
                double latitude = data.getDoubleExtra("latitude", 0);
                double longitude = data.getDoubleExtra("longitude", 0);
                String address = data.getStringExtra("address");
                // Only a returned latitude and longitude with a non-empty address are sent.
                // Anything else shows the error toast, including a missing extra.
                if (data.hasExtra("latitude") && data.hasExtra("longitude") && !TextUtils.isEmpty(address)) {
                    MLog.d("latitude=" + latitude + " longitude=" + longitude + " address=" + address);
                    ChatBean.getInstance().chatLocationMessage(getContext(), getChatEnv().getSid(), getChatEnv().getUid(), latitude, longitude, address, SidManagerAccessor.getSidManager().getCrossDomainAppkey(getChatEnv().getSid()));
                } else {
                    ToastUtils.showShort(getContext(), com.branoro.connect.R.string.tips_send_location_error);
                }
            }
        } else if (requestCode == 1) {// 文件发送
            if (resultCode == Activity.RESULT_OK && data != null) {
                List<String> list = data.getStringArrayListExtra("data");
                // Each non-empty entry is sent as its own file message, in list order; null or
                // empty entries are skipped.
                for (String uuid : list) {
                    if (!TextUtils.isEmpty(uuid)) {
                        ChatBean.getInstance().chatFile(getContext(), getChatEnv().getSid(), getChatEnv().getUid(),uuid,SidManagerAccessor.getSidManager().getCrossDomainAppkey(getChatEnv().getSid()));
                    }
                }
            }
        } else if (requestCode == 18232) {
            if (resultCode == CameraActivity.RESULT_PICTURE) {
                if (data != null) {
                    String path = data.getStringExtra("data_picture");
                    // The image message also carries the current non-trace flag from ChatEnv.
                    ChatBean.getInstance().chatImage(getContext(), getChatEnv().getSid(), getChatEnv().getUid(), path,SidManagerAccessor.getSidManager().getCrossDomainAppkey(getChatEnv().getSid()),getChatEnv().isNonTraceMode());
                }
            } else if (resultCode == CameraActivity.RESULT_VIDEO) {
                if (data != null) {
                    String picture = data.getStringExtra("data_picture");
                    String video = data.getStringExtra("data_video");
                    // A missing duration extra is sent as 0.
                    int duration = data.getIntExtra("data_duration", 0);
                    String toUserSdkappid = SidManagerAccessor.getSidManager().getCrossDomainAppkey(getChatEnv().getSid());
                    ChatBean.getInstance().chatVideo(getContext(), getChatEnv().getSid(), getChatEnv().getUid(), picture, video, duration,toUserSdkappid);
                }
            }
        }
        // Reached for every request code, handled or not, so the base fragment still receives each
        // result.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Asks for camera, microphone and storage together and gets one combined Permission back. On
     * grant it opens CameraActivity for request code 18232. On denial it splits the combined name
     * on ", " and opens a settings dialog for the first permission whose rationale should not be
     * shown; if every one can still show a rationale, nothing happens.
     */
    private void clickSmallVideo() {
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        rxPermissions
                .requestEachCombined2(getString(com.branoro.connect.R.string.camera_permission_title),
                        getString(com.branoro.connect.R.string.camera_permission_for_record_video),
                        Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (!permission.granted) {
                            for (String per : permission.name.split(", ")) {
                                if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), per)) {
                                    new PermissionSettingDialog().showDialog(getFragmentManager(), per);
                                    break;
                                }
                            }
                        } else {
                            Intent intent = new Intent(getActivity(), CameraActivity.class);
                            intent.putExtra("record_time_limit", 10);
                            startActivityForResult(intent, 18232);
                        }
                    }
                });

    }

    /**
     * Logs the file button tap with the group flag, then asks for read storage. On grant it opens
     * the file picker for request code 1; on denial it handles the settings dialog the same way
     * clickSmallVideo does.
     */
    void clickFile() {
        DataRangers.Companion.clickButtonFile(getChatEnv().isGroupChat());
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        rxPermissions.requestEachCombined2(getString(com.branoro.connect.R.string.read_permission_title),
                getString(com.branoro.connect.R.string.read_permission_for_file),
                Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (!permission.granted) {
                            for (String per : permission.name.split(", ")) {
                                if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), per)) {
                                    new PermissionSettingDialog().showDialog(getFragmentManager(), per);
                                    break;
                                }
                            }
                        } else {
                            startActivityForResult(new Intent(mActivity, FilePickerAcitivty.class), 1);
                        }
                    }
                });

    }

    /**
     * Logs the position tap, then asks for fine and coarse location together. On grant MapActivity
     * opens for request code 15, and its result is sent in onActivityResult.
     */
    void clickLocation() {
        DataRangers.Companion.clickButtonPosition(getChatEnv().isGroupChat());
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        rxPermissions
                .requestEachCombined2(getString(com.branoro.connect.R.string.location_permission_title),
                        getString(com.branoro.connect.R.string.location_permission_for_send_im),
                        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (!permission.granted) {
                            for (String per : permission.name.split(", ")) {
                                if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), per)) {
                                    new PermissionSettingDialog().showDialog(getFragmentManager(), per);
                                    break;
                                }
                            }
                        } else {
                            startActivityForResult(new Intent(getContext(), MapActivity.class), 15);
                        }
                    }
                });
    }

    /**
     * Copies the chosen items into an array-backed adapter and sets it on the grid. Any later
     * change to the list is not seen by the grid.
     */
    private void show(ArrayList<ChatExt> chatExtArrayList) {
        ChatExtAdapter chatExtAdapter = new ChatExtAdapter(chatExtArrayList.toArray(new ChatExt[0]));
        chatExtAdapter.setOnItemClickListener(new ChatExtAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final ChatExt ext) {
                // An icon with no case here, such as one only a new item uses, falls to default
                // and the tap does nothing.
                switch (ext.getIconRes()) {
                    case com.branoro.connect.R.drawable.p_session_chat_ext_location_icon:
                        clickLocation();
                        break;
                    case com.branoro.connect.R.drawable.p_session_chat_ext_fav_icon:
                        // The host activity's intent is passed through to the favorites screen
                        // before the tap is logged.
                        FavoritesActivity.Companion.startForChat(getContext(),getActivity().getIntent());
                        DataRangers.Companion.clickButtonCollectFolder(getChatEnv().isGroupChat());
                        break;
                    case com.branoro.connect.R.drawable.p_session_chat_ext_red_packet_icon:
                        clickLuckyMoney();
                        break;
                    case com.branoro.connect.R.drawable.p_session_chat_ext_video_icon:
                        clickSmallVideo();
                        break;
                    case com.branoro.connect.R.drawable.p_session_chat_ext_file_icon:
                        clickFile();
                        break;
                    case com.branoro.connect.R.drawable.p_session_chat_ext_avchat_icon:// 语音视频通话
                        // The user lookup runs on the io scheduler, off the click handler. The
                        // call starts only when the employee number is returned.
                        // Failures are only logged.
                        Organization.getInstance(getContext()).getUser(OrgRequestHeaderBuilder.min(), getChatEnv().getUid(), MucSdk.appKey())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .compose(bindToLifecycle())
                                .subscribe(new OrgObserver<OrganizationUser>(getContext()) {
                                    @Override
                                    public void onFailed(Throwable e) {
                                        MLog.e(e);
                                    }

                                    @Override
                                    public void onSuccess(OrganizationUser result) {
                                        // The call is started with the sid, the uid and the
                                        // employee number from the looked-up user.
                                        AvChatUtil.clickAVChat(getChatEnv().getSid(), getChatEnv().getUid(), result.getEmployeenumber());
                                    }
                                });
                        break;
                    case com.branoro.connect.R.drawable.p_session_chat_ext_coco_task_icon:
                        // Each task case casts the host activity to BaseActivity and differs only
                        // in TaskType, so a host of another type throws ClassCastException here.
                        CocoHelperKt.createTask((BaseActivity) getActivity(), getChatEnv().getSid(), null, TaskType.Mission);
                        break;
                    case com.branoro.connect.R.drawable.p_session_chat_ext_coco_schedule_icon:
                        CocoHelperKt.createTask((BaseActivity) getActivity(), getChatEnv().getSid(), null, TaskType.Schedule);
                        break;
                    case com.branoro.connect.R.drawable.p_session_chat_ext_coco_meeting_icon:
                        CocoHelperKt.createTask((BaseActivity) getActivity(), getChatEnv().getSid(), null, TaskType.Meeting);
                        break;
                    case com.branoro.connect.R.drawable.p_session_chat_ext_non_trace:
                        clickNonTrace();
                        break;
                    default:
                        break;

                }
            }
        });
        chatAddList.setAdapter(chatExtAdapter);
    }

    /**
     * Chooses the red packet form from the sid type. A CONTACT chat opens a single Common packet
     * with uid and sid. Any other type is treated as a group: the team is read from local data,
     * and its member count goes along with type Lucky and the change flag.
     */
    void clickLuckyMoney() {
        SidManager sidManager = MIMClient.getManager(SidManager.class);
        // Despite its name, this holds the cross-domain appkey for the sid, passed as getType's
        // second argument.
        String sidType = SidManagerAccessor.getSidManager().getCrossDomainAppkey(getChatEnv().getSid());
        if (sidManager.getType(getChatEnv().getSid(), sidType, BuildConfigHelper.appKey()) == SidType.CONTACT) {
            Intent intent = new Intent(getActivity(), CreateActivity.class);
            intent.putExtra("type", LMType.Common);
            intent.putExtra("isSingle", true);
            intent.putExtra("uid", getChatEnv().getUid());
            intent.putExtra("sid", getChatEnv().getSid());
            getActivity().startActivity(intent);
        } else {
            try {
                // Only local data is read, so no network call happens on the click. Any exception
                // while reading the team or building the intent is logged and shown as a tip with
                // its message, and no screen opens.
                TeamInfo team = GroupManagerAccessor.getGroupManager().getTeam(getChatEnv().getSid(), DataFetchType.LOCAL);
                Intent intent = new Intent(getActivity(), CreateActivity.class);
                intent.putExtra("members", team.getMember_num());
                intent.putExtra("type", LMType.Lucky);
                intent.putExtra("change", true);
                intent.putExtra("uid", getChatEnv().getUid());
                intent.putExtra("sid", getChatEnv().getSid());
                getActivity().startActivity(intent);
            } catch (Exception e) {
                MLog.e(e);
                showTips(3, e.getMessage());
            }
        }
    }

    /**
     * The fragment keeps no copy of the mode; ChatEnv owns that state.
     */
    void clickNonTrace() {
        getChatEnv().toggleNonTraceMode();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife must bind here, before onViewCreated, because chatAddList is null until
        // then.
        View root = inflater.inflate(com.branoro.connect.R.layout.fragment_chat_add, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    /**
     * Sets up the paged grid and snap helper, then builds the item list in a fixed order that is
     * also the display order. Favorites is always added, so the list is never empty. File-transfer
     * chats get no red packet, small video or location. The non-trace item appears only in single
     * chats and only when the build flag allows it.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        PagerGridLayoutManager pagerGridLayoutManager = new PagerGridLayoutManager(2, COLUMN, 1);
        chatAddList.setLayoutManager(pagerGridLayoutManager);
        PagerGridSnapHelper pagerGridSnapHelper = new PagerGridSnapHelper();
        pagerGridSnapHelper.attachToRecyclerView(chatAddList);
        ArrayList<ChatExt> data = new ArrayList<>();
        if (UserAppAccess.hasFileAccess()) {
            data.add(FILE);
        }
        if (UserAppAccess.hasRedPackageAccess() && !getChatEnv().isFileTransfer()) {
            data.add(RED_PACKET);
        }
        if (UserAppAccess.hasSmallVideoAccess() && !getChatEnv().isFileTransfer()) {
            data.add(SMALL_VIDEO);
        }
        // The call item also needs the call classes to be present at runtime, not just the access
        // flag.
        if (UserAppAccess.hasWY_AVCHAT() && ClassUtil.isAvChatPresent()) {
            data.add(AUDIO_VIDEO);
        }
        if (UserAppAccess.hasSEND_LOCATION_IN_MAP()  && !getChatEnv().isFileTransfer()) {
            data.add(LOCATION);
        }
        data.add(FAVORITE);
        // The three task items appear only when the task feature is enabled, and each also needs
        // its own access flag.
        if (CocoHelperKt.isCocoEnable()) {
            if (UserAppAccess.hasCOCO_SEND_TASK())
                data.add(COCO_TASK);
            if (UserAppAccess.hasCOCO_SEND_SCHEDULE())
                data.add(COCO_SCHEDULE);
            if (UserAppAccess.hasCOCO_SEND_MEETING())
                data.add(COCO_MEETING);
        }
        if (!getChatEnv().isGroupChat() && BuildConfigHelper.fShowNonTrace()) {
            data.add(NON_TRACE);
        }
        show(data);
    }
}
