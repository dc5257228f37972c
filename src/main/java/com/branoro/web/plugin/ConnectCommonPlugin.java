/*
 * Bridges Cordova calls from web pages to native chat, sharing, contact card, group and picture
 * features. execute matches the action string and reads arguments from the JSONArray. It then
 * either answers the CallbackContext at once or starts an activity or remote call whose result
 * comes later. The mcShare, createDisscuss and getPicture actions store their callback in
 * mCallbackContext, and onActivityResult or the group-creation callback completes it. getPicture
 * also sets dataType, which decides whether picked pictures come back as paths or as Base64 text,
 * and actions not matched here go to the superclass.
 */
package com.branoro.web.plugin;

import android.app.Activity;
import android.content.Intent;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Base64;

import androidx.core.util.Pair;

import com.google.gson.Gson;
import com.drarezo.im.api.manager.SidManagerAccessor;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.log.MLog;
import com.drarezo.main.activity.MainBridgeActivity;
import com.drarezo.matisse.Matisse;
import com.branoro.IApplication;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.commonui.CommonApplication;
import com.branoro.events.BottomBarEvent;
import com.branoro.model.ShareInfo;
import com.branoro.web.WebAidlManger;
import com.branoro.web.cb.ITeamCreateCallback;
import com.branoro.wrap.R;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;

import org.apache.cordova.CallbackContext;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConnectCommonPlugin extends MideaCommonPlugin {

    /**
     * Host package name, read again on every execute call and used as the prefix of the implicit
     * activity actions built below; a package "p" gives actions such as "p.V5ChatActivity".
     */
    private String packageName;
    /**
     * Callback kept for results that arrive after execute returns. It is shared by share, group
     * creation and picture picking, so a newer request of any of these replaces the stored
     * callback.
     */
    private CallbackContext mCallbackContext;
    /**
     * Request codes given to startActivityForResult; onActivityResult acts only on FLAG_SHARE and
     * FLAG_PICTURE, so results for FLAG_CHAT and FLAG_VCARD are ignored.
     */
    private static final int FLAG_SHARE   = 2;
    private static final int FLAG_CHAT    = 3;
    private static final int FLAG_VCARD   = 4;
    private static final int FLAG_PICTURE = 5;

    /**
     * Returns false only for a null callback or an empty action. Each branch handled here reports
     * through the callback, and unmatched actions fall through to the superclass at the end.
     */
    @Override
    public boolean execute(final String action, JSONArray args, final CallbackContext callbackContext) throws JSONException {
        if (callbackContext == null || TextUtils.isEmpty(action)) {
            return false;
        }
        // Read before dispatch because the build* helpers need it to form activity actions.
        packageName = cordova.getActivity().getPackageName();
        init(callbackContext, action);
        if ("getMessageUnread".equals(action)) {
            try {
                // A null args array fails with an empty message rather than raising a null-pointer
                // error.
                if (args == null) {
                    callbackContext.error("");
                    return true;
                }
                int argsLength = args.length();
                if (argsLength > 0) {
                    // With one argument the call succeeds with 1 when the module finds the
                    // identifier, and otherwise fails with a message that names it.
                    if (argsLength == 1) {
                        String toWho = args.optString(0);
                        if (WebAidlManger.getInterface().getIModule().queryForIdentifier(toWho) != null) {
                            callbackContext.success(1);
                        } else {
                            callbackContext.error(toWho + " not exist!");
                        }
                    } else if (argsLength == 2) {
                        String staffId = args.optString(0);
                        if (!staffId.contains("@")) {
                            staffId = staffId + "@";
                        }
                        callbackContext.success(1);
                    }

                } else {
                    callbackContext.error("");
                }
            } catch (Exception e) {
                MLog.e(e.getMessage());
                callbackContext.error("");
            }
            return true;
        } else if ("mcShare".equals(action)) {
            try {
                // Exactly one JSON object is required. The callback is stored before mcShare runs
                // so that onActivityResult can answer once the chooser closes.
                if (args != null && args.length() == 1) {
                    MLog.i("args.length:" + args.length());
                    JSONObject arg = args.optJSONObject(0);
                    mCallbackContext = callbackContext;
                    mcShare(arg);
                } else {
                    callbackContext.error(context.getString(R.string.incomplete_share_content));
                }
            } catch (Exception e) {
                MLog.e(e.getMessage());
                callbackContext.error(context.getString(R.string.error_to_share));
            }
            return true;
        } else if ("chatMessage".equals(action)) {
            try {
                // Arguments are uid, then an optional name and appKey in that order; optString
                // gives "" for an index that is absent.
                if (args != null && args.length() >= 1) {
                    String uid = args.optString(0);
                    String name = args.optString(1);
                    String appKey = args.optString(2);//为空或者为null则取默认值
                    if ((TextUtils.isEmpty(appKey)) || (!TextUtils.isEmpty(appKey) && TextUtils.equals(appKey, "null"))) {
                        appKey = CommonApplication.getApp().getBaseAppKey();
                    }
                    String lastUid = WebAidlManger.getInterface().getIApplication().getLastUid();

                    // The session id is built in two steps: a chat id for the signed-in user and
                    // the target uid, then createUniqueSid with the base app key and the chosen
                    // app key.
                    String gid = SidManagerAccessor.getSidManager().getChatSid(lastUid, uid);
                    gid = SidManagerAccessor.getSidManager().createUniqueSid(gid, CommonApplication.getApp().getBaseAppKey(), appKey);
                    // Success is sent right after the chat activity starts, not when the chat
                    // opens.
                    chat(gid, name, uid);
                    callbackContext.success();
                } else {
                    callbackContext.error(context.getString(R.string.incomplete_params));
                }
            } catch (Exception e) {
                MLog.e(e.getMessage());
                callbackContext.error(context.getString(R.string.error_launch));
            }
            return true;
        } else if ("chatPage".equals(action)) {
            try {
                // Expects one object with a "type" field; "single" reads a nested "user" object
                // and "group" reads "groupId". A missing object or user throws, and the catch
                // reports the exception message.
                JSONObject obj = args.optJSONObject(0);
                String type = obj.optString("type");
                switch (type) {
                    case "single":
                        String toWho = obj.optJSONObject("user").optString("uid");
                        // The base app key is used only when "appkey" is absent from the user
                        // object.
                        String appKey = obj.optJSONObject("user").optString("appkey", CommonApplication.getApp().getBaseAppKey());
                        String name = obj.optJSONObject("user").optString("name");
                        String lastUid = WebAidlManger.getInterface().getIApplication().getLastUid();

                        String gid = SidManagerAccessor.getSidManager().getChatSid(lastUid, toWho);
                        // Unlike chatMessage, this branch finishes the session id through the IM
                        // service's getSid with the app key.
                        gid = WebAidlManger.getInterface().getIIM().getSid(gid, appKey);

                        // When no name is given, the uid is used as the chat title.
                        chat(gid, TextUtils.isEmpty(name) ? toWho : name, toWho);

                        callbackContext.success();
                        break;
                    case "group":
                        String groupId = obj.optString("groupId");
                        // The group must exist remotely. Gson returns null for null or empty JSON
                        // text, and that case is reported as a missing group.
                        String teamInfoJson = WebAidlManger.getInterface().getIIM().getTeamInfoRemote(groupId);
                        TeamInfo teamInfo = new Gson().fromJson(teamInfoJson, TeamInfo.class);
                        if (teamInfo == null) {
                            callbackContext.error("group (" + groupId + ") is not exist!");
                        } else {
                            // For groups the group id serves as both session id and uid, and no
                            // title is passed.
                            chat(groupId, null, groupId);
                            callbackContext.success();
                        }
                        break;
                    default:
                        callbackContext.error("unKnow type:" + type);
                }

            } catch (Exception e) {
                MLog.e(e.getMessage());
                callbackContext.error(e.getMessage());
            }

            return true;
        } else if (TextUtils.equals(action, "homePage")) {
            try {
                // Opens the main screen at "tabIndex", which is 0 when absent, then reports
                // success and calls listener.exit().
                JSONObject o = args.optJSONObject(0);
                int pageNo = o.optInt("tabIndex");
                Intent intent = new Intent(cordova.getActivity(), MainBridgeActivity.class);
                intent.putExtra("tabPosition", pageNo);
                cordova.setActivityResultCallback(this);
                cordova.startActivityForResult(this, intent, FLAG_CHAT);
                callbackContext.success();
                listener.exit();

            } catch (Exception e) {
                MLog.e(e.getMessage());
                callbackContext.error(e.getMessage());
            }
            return true;

        } else if ("sendMessage".equals(action)) {
            try {
                // The whole first object is forwarded as JSON text; a null reply means success,
                // and any other string becomes the error message.
                JSONObject object = args.getJSONObject(0);
                String result = WebAidlManger.getInterface().getIIM().sendMessage(object.toString());
                if (result == null) {
                    callbackContext.success();
                } else {
                    callbackContext.error(result);
                }
            } catch (Exception e) {
                MLog.e(e.getMessage());
                callbackContext.error(e.getMessage());
            }
        } else if ("vcard".equals(action)) {
            try {
                // Exactly one uid is required, and success is sent as soon as the card activity is
                // started.
                if (args != null && args.length() == 1) {
                    String uid = args.optString(0);
                    cordova.setActivityResultCallback(this);
                    cordova.startActivityForResult(this, buildVCard(uid), FLAG_VCARD);
                    callbackContext.success();
                } else {
                    callbackContext.error(context.getString(R.string.incomplete_params));
                }
            } catch (Exception e) {
                MLog.e(e.getMessage());
                callbackContext.error(context.getString(R.string.error_launch));
            }
        } else if ("createDisscuss".equals(action)) {// 创建讨论组
            // The error object is built before the try so that the catch can send it. It starts as
            // result 0 with a generic creation message, and the message is replaced when the
            // params are incomplete.
            JSONObject errorObject = new JSONObject();
            errorObject.put("result", 0);
            errorObject.put("msg", context.getString(R.string.error_create));
            try {
                if (args != null && args.length() >= 1) {
                    // The three slots are an array whose first item is the team name, an array of
                    // member uids, and an array whose first item is passed on as dissType.
                    // getJSONArray throws when slot 1 is absent, and that lands in the catch.
                    String destTeamName = args.optJSONArray(0).optString(0);
                    JSONArray members = args.getJSONArray(1);
                    String teammngId = args.optJSONArray(2).optString(0);
                    // Member uids are copied into the array in their original order; an empty
                    // members array gives an empty array.
                    String[] uids = new String[members.length()];
                    for (int njson = 0; njson < members.length(); njson++) {
                        uids[njson] = members.optString(njson);
                    }
                    // Stored before the remote call so that the asynchronous team callback can
                    // answer.
                    mCallbackContext = callbackContext;
                    createDiscussionRoom(uids, destTeamName, teammngId);
                } else {
                    errorObject.put("msg", context.getString(R.string.incomplete_params));
                    callbackContext.error(errorObject);
                }
            } catch (Exception e) {
                MLog.e(e.getMessage());
                callbackContext.error(errorObject);
            }
            return true;
        } else if ("H5InviteAndRemove".equals(action)) {
            // 只校验参数, 不做其他操作
            JSONObject errorObject = new JSONObject();
            // The generic error object is sent only if the argument check itself throws.
            errorObject.put("result", 0);
            errorObject.put("msg", context.getString(R.string.error_operation));
            try {
                if (args == null || args.length() < 1) {
                    errorObject.put("msg", context.getString(R.string.incomplete_params));
                    callbackContext.error(errorObject);
                } else {
                    callbackContext.success();
                }

            } catch (Exception e) {
                MLog.e(e.getMessage());
                callbackContext.error(errorObject);
            }
            return true;
        } else if ("intoDisscuss".equals(action)) { //进入群聊
            JSONObject errorObject = new JSONObject();
            errorObject.put("result", 0);
            errorObject.put("msg", context.getString(R.string.error_operation));
            try {
                if (args != null && args.length() >= 1) {
                    // The team is looked up by its management id. When it is found, the chat opens
                    // with the team id as both session and uid and the team name as title. Result
                    // -1 marks a missing team, which sets it apart from 0 for bad params or
                    // errors.
                    String teammngId = args.optString(0);
                    String data = WebAidlManger.getInterface().getIIM().getTeamInfoStr(teammngId);
                    TeamInfo team = new Gson().fromJson(data, TeamInfo.class);
                    if (team != null) {
                        chat(team.getTeam_id(), team.getName(), team.getTeam_id());
                        callbackContext.success();
                    } else {
                        errorObject.put("result", -1);
                        errorObject.put("msg", context.getString(R.string.error_team_info));
                        callbackContext.error(errorObject);
                    }
                } else {
                    errorObject.put("msg", context.getString(R.string.incomplete_params));
                    callbackContext.error(errorObject);
                }
            } catch (Exception e) {
                MLog.e(e.getMessage());
                callbackContext.error(errorObject);
            }
            return true;
        } else if ("getToken".equals(action)) {//获取Token
            try {
                String token;
                // Both a missing signed-in uid and an empty token give the same error object with
                // result 0; a valid token is returned as a plain string.
                IApplication application = WebAidlManger.getInterface().getIApplication();
                if (TextUtils.isEmpty(application.getLastUid())) {
                    JSONObject errorObject = new JSONObject();
                    errorObject.put("result", 0);
                    errorObject.put("msg", context.getString(R.string.tips_login_fail));
                    callbackContext.error(errorObject);
                    return true;
                } else {
                    token = application.getAccessToken();
                    if (!TextUtils.isEmpty(token)) {
                        callbackContext.success(token);
                    } else {
                        JSONObject errorObject = new JSONObject();
                        errorObject.put("result", 0);
                        errorObject.put("msg", context.getString(R.string.tips_login_fail));
                        callbackContext.error(errorObject);
                    }
                }
            } catch (RemoteException e) {
                MLog.e(e.getMessage());
                callbackContext.error(e.getMessage());
            }
            return true;
        } else if ("hideBottomBar".equals(action)) {
            // H5控制显示掩藏底部Bar
            EventBus.getDefault().post(new BottomBarEvent(false));
            return true;
        } else if ("showBottomBar".equals(action)) {
            // H5控制显示掩藏底部Bar
            EventBus.getDefault().post(new BottomBarEvent(true));
            // Posts a BottomBarEvent, false to hide and true to show; neither action sends
            // anything to the callback.
            return true;
        } else if ("updateTabUnread".equals(action)) {
            // Needs an int type and a message string. getInt and getString sit outside the try, so
            // unconvertible slots throw JSONException out of execute.
            if (args != null && args.length() >= 2) {
                int resultType = args.getInt(0);
                String resultMsg = args.getString(1);
                try {
                    WebAidlManger.getInterface().getIPlugin().updateTabUnread(resultType, resultMsg);
                    callbackContext.success("操作成功");
                } catch (RemoteException e) {
                    MLog.e(e.getMessage());
                    callbackContext.error(e.getMessage());
                }
            } else {
                callbackContext.error("参数不足");
            }
            return true;
        } else if ("getPicture".equals(action)) {

            // Asks for storage permission with a titled rationale. The picker starts only inside
            // the subscriber once the grant result is emitted, and a refusal reports a permission
            // failure.
            requestPermissions(new Pair<>(cordova.getActivity().getResources().getString(com.branoro.connect.R.string.get_picture_permission_title), cordova.getActivity().getResources().getString(com.branoro.connect.R.string.get_picture_permission_content)), "android.permission.WRITE_EXTERNAL_STORAGE")
                    .subscribe(aBoolean -> {
                        if (aBoolean) {
                            if (args != null && args.length() >= 1) {
                                // A second argument sets dataType: 1 returns file paths, and any
                                // other value returns Base64 file contents. dataType keeps its
                                // last value, so a later call with one argument reuses the
                                // previous mode.
                                if (args.length() > 1) {
                                    dataType = args.getInt(1);
                                }
                                // The full argument array is passed as JSON text to build the
                                // picker intent.
                                Intent intent = WebAidlManger.getInterface().getIPlugin().getMatisseIntent(args.toString());
                                // Stored so that onActivityResult can answer under FLAG_PICTURE.
                                mCallbackContext = callbackContext;
                                cordova.startActivityForResult(this, intent, FLAG_PICTURE);
                            }
                        } else {
                            callbackContext.error(context.getString(R.string.permission_camera_failed));
                        }

                    }, MLog::e);
            return true;
        }

        return super.execute(action, args, callbackContext);
    }

    /**
     * Started with startActivity, not for a result, so nothing comes back to this plugin from the
     * chat screen.
     */
    private void chat(String gid, String name, String uid) {
        Intent intent = buildChat(gid, name, uid);
        cordova.getActivity().startActivity(intent);
    }


    /**
     * The uid extra is added only when non-empty, so an empty uid opens the card activity without
     * one.
     */
    private Intent buildVCard(String uid) {
        Intent intent = new Intent(packageName + ".VCardActivity");
        if (!TextUtils.isEmpty(uid)) {
            intent.putExtra("uid", uid);
        }
        return intent;
    }

    /**
     * The chooser intent carries no payload yet; mcShare adds the share info under "share".
     */
    private Intent buildShareChooser() {
        Intent intent = new Intent(packageName + ".ChooseActivity");
        intent.putExtra("isChoonse", false);
        intent.putExtra("isSingle", true);
        intent.putExtra("actionType", 5);
        return intent;
    }

    /**
     * Every chat launch carries rollback 2 and FLAG_ACTIVITY_NEW_TASK; the name extra is null for
     * group chats started from chatPage.
     */
    private Intent buildChat(String gid, String name, String uid) {
        Intent intent = new Intent(packageName + ".V5ChatActivity");
        intent.putExtra("sid", gid);
        intent.putExtra("name", name);
        intent.putExtra("uid", uid);
        intent.putExtra("rollback", 2);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * Throwing on a null argument sends control to execute's catch, which answers with the generic
     * share error. The selected ids come back later in onActivityResult under FLAG_SHARE.
     */
    private void mcShare(JSONObject arg) {
        if (arg == null) {
            throw new NullPointerException("JSONObject arg is null");
        }
        ShareInfo shareInfo = ShareInfo.parse(arg);
        Intent intent = buildShareChooser();
        intent.putExtra("share", shareInfo);
        cordova.setActivityResultCallback(this);
        cordova.startActivityForResult(this, intent, FLAG_SHARE);
    }

    /**
     * 创建多人会话
     */
    private void createDiscussionRoom(String[] members, String destTeamName, String dissType) {
        try {
            // The callback runs when the IM service finishes. An empty result means failure with
            // result 0; otherwise the JSON is parsed as TeamInfo and its id is sent as
            // "disscussId" with result 1.
            WebAidlManger.getInterface().getIIM().createGroup(members, destTeamName, dissType, new ITeamCreateCallback.Stub() {
                @Override
                public void call(String result) throws RemoteException {
                    JSONObject jsonObject = new JSONObject();
                    if (TextUtils.isEmpty(result)) {
                        try {
                            jsonObject.put("result", 0);
                            jsonObject.put("msg", context.getString(R.string.error_create_team_chat));
                            mCallbackContext.error(jsonObject);
                        } catch (JSONException e) {
                            MLog.e(e);
                        }

                    } else {
                        try {
                            TeamInfo teamInfo = (new Gson()).fromJson(result, TeamInfo.class);
                            jsonObject.put("result", 1);
                            jsonObject.put("disscussId", teamInfo.getTeam_id());
                            mCallbackContext.success(jsonObject);
                        } catch (JSONException e) {
                            MLog.e(e.getMessage());
                            // Success is still sent when a put fails, carrying whatever keys were
                            // already set.
                            mCallbackContext.success(jsonObject);
                        }
                    }
                }
            });
        } catch (RemoteException e) {
            MLog.e(e.getMessage());
            // A failed remote call reports a plain string, not the result/msg object used
            // elsewhere in this flow.
            mCallbackContext.error(context.getString(R.string.error_create_team_chat));
        }
    }


    /**
     * Picture return mode set by getPicture: 1 means paths and anything else means Base64. It
     * starts at 0, so Base64 is the default.
     */
    private int dataType = 0;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Both handled branches need a stored callback; without one the result is dropped.
        if (requestCode == FLAG_SHARE && mCallbackContext != null) {
            if (resultCode == Activity.RESULT_OK) {// 成功
                try {
                    // The chooser returns the selected ids under "mips", and they are copied in
                    // order into a JSONArray. Errors here are only logged.
                    String[] ids = intent.getStringArrayExtra("mips");
                    JSONArray mips = new JSONArray();
                    for (int i = 0; i < ids.length; i++) {
                        mips.put(ids[i]);
                    }
                    mCallbackContext.success(mips);
                } catch (Exception e) {
                    MLog.e(e.getMessage());
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {// 用户取消了操作
                mCallbackContext.error(context.getString(R.string.share_has_canceled));
            } else {
                mCallbackContext.error(context.getString(R.string.error_to_share));
            }
        } else if (requestCode == FLAG_PICTURE && mCallbackContext != null) {
            if (resultCode == Activity.RESULT_OK) {
                MLog.i("Matisse:RESULT_OK");
                JSONArray pathList = new JSONArray();
                // Paths are returned at once on the calling thread, since no file is read.
                if (dataType == 1) {
                    List<String> paths = Matisse.obtainPathResult(intent);
                    for (String path : paths) {
                        pathList.put(path);
                        MLog.i("Matisse:Uri" + path);
                    }
                    mCallbackContext.success(pathList);
                } else {
                    // Encoding reads each file fully, so it runs on the io scheduler and the
                    // callback is answered from that thread. A read failure goes to the error
                    // consumer, which sends the throwable's message instead of a partial list.
                    Flowable.just(Matisse.obtainPathResult(intent))
                            .subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.io())
                            .subscribe(new Consumer<List<String>>() {
                                @Override
                                public void accept(List<String> strings) throws Exception {
                                    for (String path : strings) {
                                        MLog.i("Matisse:Path" + path);
                                        String encodeData = encodeBase64File(path);
                                        pathList.put(encodeData);
                                        MLog.i("Matisse:Base64>>转换成功");
                                    }
                                    mCallbackContext.success(pathList);
                                    MLog.i("Matisse:返回给H5");
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    MLog.e(throwable.getMessage());
                                    mCallbackContext.error(throwable.getMessage());
                                }
                            });
                }

            } else if (resultCode == Activity.RESULT_CANCELED) {
                // Cancellation and other result codes send different error texts, so the page can
                // tell them apart.
                mCallbackContext.error(context.getString(R.string.cancel));
            } else {
                mCallbackContext.error("error");
            }
        }

    }

    /**
     * Reads the whole file into one buffer sized by its length and encodes it with Base64.DEFAULT,
     * which breaks lines every 76 output characters; a 3-byte file gives 4 characters plus a
     * trailing newline.
     */
    private String encodeBase64File(String path) throws Exception {
        File file = new File(path);
        FileInputStream inputFile = new FileInputStream(file);
        byte[] buffer = new byte[(int) file.length()];
        inputFile.read(buffer);
        inputFile.close();
        return Base64.encodeToString(buffer, Base64.DEFAULT);
    }
}
