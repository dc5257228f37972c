/*
 * Lets a Cordova page look up or pick departments, users, groups and sessions. It uses a chooser
 * activity whose intent action is the app package name plus ".ChooseActivity", and an application
 * interface reached through WebAidlManger. execute stores the newest callback in mCallbackContext
 * and routes the actions. "fetchDepart" answers at once. "chooseDepart", "transformSelector" and
 * "orgSelector" each build a chooser intent, register this plugin for the activity result and
 * start the chooser with a request code. onActivityResult matches that code, turns the returned
 * extras into JSON and answers through mCallbackContext. The option fields keep their values
 * between calls, so a call without options reuses earlier ones.
 */
package com.branoro.web.plugin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.drarezo.contacts.choose.item.GroupSelectedItem;
import com.drarezo.contacts.choose.item.SessionSelectedItem;
import com.drarezo.log.MLog;
import com.branoro.IApplication;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.model.OrganizationNode;
import com.branoro.web.WebAidlManger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 组织架构相关业务处理类
 */
public class OrganizationPlugin extends CordovaPlugin {
    /**
     * Request code for "chooseDepart". Its result is expanded through IApplication.fillDepart.
     */
    private static final int ACTIVITY_RESULT_CHOOSE_DEPART = 1;

    /**
     * Request codes for "orgSelector" with type "user" and with type "depart", and for
     * "transformSelector". The user-list and transform codes share one result branch.
     */
    private static final int FLAG_GET_USER_LIST = 100;
    private static final int FLAG_DEPART_CHOOSE = 101;
    private static final int FLAG_TRANSFORM_CHOSSE = 102;


    /**
     * Options from the latest "chooseDepart" or "fetchDepart". withChild and withUser are read
     * again when the "chooseDepart" result arrives.
     */
    private int limit = 1;
    private boolean withChild = false;
    private boolean withUser = false;
    private String deptId = "";

    /**
     * Replaced on every execute, so only the newest request is answered. A chooser still open when
     * another call arrives answers the newer callback.
     */
    private CallbackContext mCallbackContext;

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        AppMethodBeat.i(96616);
        // 任务路由
        mCallbackContext = callbackContext;

        switch (action) {
            case "chooseDepart":
                // Reset first so a call with no options does not keep an earlier limit.
                limit = 1;
                if (args.length() > 0) {
                    try {
                        // optJSONObject gives null when the first argument is not an object. The
                        // next line then throws, the catch swallows it, and limit stays 1 with the
                        // earlier withChild and withUser.
                        JSONObject opt = args.optJSONObject(0);
                        limit = opt.optInt("limit");
                        // optInt gives 0 for a missing key, so 0 or a negative value becomes 1.
                        // For example -3 becomes 1, while 5 stays 5.
                        limit = limit > 0 ? limit : 1;
                        withChild = opt.optBoolean("withChild");
                        withUser = opt.optBoolean("withUser");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Registered before starting so the chooser's result comes back to this plugin's
                // onActivityResult.
                cordova.setActivityResultCallback(this);
                Intent intent = buildDepartChooser(limit);
                cordova.startActivityForResult(this, intent, ACTIVITY_RESULT_CHOOSE_DEPART);

                AppMethodBeat.o(96616);
                return true;
            case "fetchDepart":
                if (args.length() > 0) {
                    try {
                        JSONObject opt = args.optJSONObject(0);
                        // optString gives an empty string when "departId" is absent.
                        deptId = opt.optString("departId");
                        withChild = opt.optBoolean("withChild");
                        withUser = opt.optBoolean("withUser");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                cordova.setActivityResultCallback(this);
                try {
                    // Runs on the calling thread and answers at once, with any exception's message
                    // sent as the error.
                    String jsForDepart = fetchDepart(deptId, withChild, withUser);
                    callbackContext.success(jsForDepart);
                } catch (Exception e) {
                    e.printStackTrace();
                    callbackContext.error(e.getMessage());
                }
                AppMethodBeat.o(96616);
                return true;

            case "transformSelector":
                transformSelector(args, callbackContext);
                AppMethodBeat.o(96616);
                return true;

            case "orgSelector":
                orgSelector(args, callbackContext);
                AppMethodBeat.o(96616);
                return true;
        }

        boolean handled = super.execute(action, args, callbackContext);
        AppMethodBeat.o(96616);
        return handled;
    }

    /**
     * Only the maximum selection count is passed; the chooser's other extras stay unset.
     */
    private Intent buildDepartChooser(int limit) {
        AppMethodBeat.i(96625);
        Intent i = new Intent(cordova.getActivity().getPackageName() + ".ChooseActivity");
        i.putExtra("maxSelectedCount", limit);
        AppMethodBeat.o(96625);
        return i;
    }

    /**
     * Forwards the three options to the application interface and returns its string unchanged.
     * Failures from the interface propagate to execute.
     */
    private String fetchDepart(String deptId, boolean withChild, boolean withUser) throws Exception {
        AppMethodBeat.i(96631);
        IApplication iApplication = WebAidlManger.getInterface().getIApplication();
        String depart = iApplication.getFetchDepart(deptId, withChild, withUser);
        AppMethodBeat.o(96631);
        return depart;
    }

    /**
     * A missing or non-object first argument throws JSONException, which ends the call with its
     * message. min and max default to 1.
     */
    private void transformSelector(JSONArray args, CallbackContext callbackContext) {
        AppMethodBeat.i(96619);
        boolean isSingle = false;
        boolean chooseMe = true;

        try {
            JSONObject json = args.getJSONObject(0);

            int min = json.optInt("min", 1);
            int max = json.optInt("max", 1);
            chooseMe = json.optBoolean("chooseMe", true);
            String indexTitle = json.optString("indexTitle");

            // max 1 gives isSingle true and forceMulti false; max 3 gives isSingle false and
            // forceMulti true.
            isSingle = max == 1;
            Intent i = new Intent(cordova.getActivity().getPackageName() + ".ChooseActivity");
            i.putExtra("actionType", 9);
            i.putExtra("mimSelectedCount", min);
            i.putExtra("maxSelectedCount", max);
            i.putExtra("isSingle", isSingle);
            i.putExtra("forceMulti", !isSingle);
            i.putExtra("canChooseOwn", chooseMe);
            i.putExtra("title", indexTitle);
            // These two options are passed as the string "yes", not as booleans.
            i.putExtra("supportFileTransfer", "yes");
            i.putExtra("canChooseGroup", "yes");
            cordova.setActivityResultCallback(this);
            cordova.startActivityForResult(this, i, FLAG_TRANSFORM_CHOSSE);

        } catch (JSONException e) {
            callbackContext.error(e.getMessage());
            e.printStackTrace();
        }
        AppMethodBeat.o(96619);
    }

    /**
     * type decides what is chosen: "user" sends uids, "depart" sends departIds, and any other
     * value, including a missing type read as an empty string, ends with an "unKnow type:" error.
     * Any exception, such as a list entry that is not an object, is sent as the error message.
     */
    private void orgSelector(JSONArray args, CallbackContext callbackContext) {
        AppMethodBeat.i(96623);
        boolean isSingle = false;
        boolean chooseMe = true;
        try {
            JSONObject json = args.getJSONObject(0);
            int min = json.optInt("min", 1);
            int max = json.optInt("max", 1);
            String type = json.optString("type");
            // 单选
            isSingle = max == 1;
            // 默认选中的id列表
            JSONArray chooseList = json.optJSONArray("chooseList");
            JSONArray chooseListNotDel = json.optJSONArray("chooseListNotDel");

            boolean hasNotDel = false;
            // hasNotDel is true only for a non-empty chooseList, and it is passed as "cancelAble".
            // For example chooseList [] with chooseListNotDel [{"uid":"a"}] preselects uid "a"
            // with cancelAble false.
            if (chooseList != null && chooseList.length() > 0) {
                hasNotDel = true;
            }
            // 优先使用可删除的默认选中列表
            chooseList = hasNotDel ? chooseList : chooseListNotDel;

            String navDeptId = json.optString("navDeptId");

            Intent i = new Intent(cordova.getActivity().getPackageName() + ".ChooseActivity");
            i.putExtra("actionType", 9);
            i.putExtra("mimSelectedCount", min);
            i.putExtra("maxSelectedCount", max);
            i.putExtra("isSingle", isSingle);
            i.putExtra("forceMulti", !isSingle);
            i.putExtra("cancelAble", hasNotDel);
            i.putExtra("navDeptId", navDeptId);

            switch (type) {
                case "user":
                    chooseMe = json.optBoolean("chooseMe", true);
                    i.putExtra("canChooseOwn", chooseMe);
                    if (chooseList != null) {
                        ArrayList<String> uids = new ArrayList<>();
                        for (int j = 0; j < chooseList.length(); j++) {
                            // An entry without "uid" adds an empty string. An empty list adds no
                            // "uids" extra.
                            uids.add(chooseList.getJSONObject(j).optString("uid"));
                        }
                        if (!uids.isEmpty()) {
                            i.putStringArrayListExtra("uids", uids);
                        }
                    }
                    cordova.setActivityResultCallback(this);
                    cordova.startActivityForResult(this, i, FLAG_GET_USER_LIST);
                    break;
                case "depart":
                    i.putExtra("chooseDepart", true);
                    if (chooseList != null) {
                        ArrayList<String> departs = new ArrayList<>();
                        for (int j = 0; j < chooseList.length(); j++) {
                            // An entry without "departId" adds an empty string. An empty list adds
                            // no "departIds" extra.
                            departs.add(chooseList.getJSONObject(j).optString("departId"));
                        }
                        if (!departs.isEmpty()) {
                            i.putStringArrayListExtra("departIds", departs);
                        }
                    }
                    cordova.setActivityResultCallback(this);
                    cordova.startActivityForResult(this, i, FLAG_DEPART_CHOOSE);
                    break;
                default:
                    callbackContext.error("unKnow type:" + type);
            }
        } catch (Exception e) {
            callbackContext.error(e.getMessage());
            e.printStackTrace();
        }
        AppMethodBeat.o(96623);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        AppMethodBeat.i(96629);
        super.onActivityResult(requestCode, resultCode, intent);
        // An OK result is answered for every request code. Any other result is answered for
        // every chooser request.
        if (resultCode == Activity.RESULT_OK) {
            // The chooser returns its selection as a string, which is expanded with the stored
            // withChild and withUser. The literal reply "no choose" is sent as an error.
            if (requestCode == ACTIVITY_RESULT_CHOOSE_DEPART) {
                if (mCallbackContext == null) {
                    AppMethodBeat.o(96629);
                    return;
                }
                String choose_depart = intent.getStringExtra("choose_depart");
                IApplication iApplication = WebAidlManger.getInterface().getIApplication();
                try {
                    String js = iApplication.fillDepart(choose_depart, withChild, withUser);
                    if (!TextUtils.equals("no choose", js)) {
                        mCallbackContext.success(js);
                    } else {
                        mCallbackContext.error(js);
                    }
                } catch (Exception e) {
                    // 填充数据失败
                    mCallbackContext.error(e.getMessage());
                }
                AppMethodBeat.o(96629);
                return;
            }

            if (requestCode == FLAG_DEPART_CHOOSE) {
                try {
                    // A missing or empty list answers an error holding {"departs": [], "result":
                    // false}. Two nodes give two {orgId, orgName} entries and result true.
                    ArrayList<OrganizationNode> choseItem = (ArrayList<OrganizationNode>) intent.getSerializableExtra("chooseDepart");
                    if (choseItem == null || choseItem.size() <= 0) {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("departs", new JSONArray());
                        jsonObject.put("result", false);
                        mCallbackContext.error(jsonObject);
                        MLog.i("chooseDepart : empty");
                    } else {
                        JSONArray jsonArray = new JSONArray();
                        for (OrganizationNode organizationNode : choseItem) {
                            JSONObject org = new JSONObject();
                            org.put("orgId", organizationNode.getOrgId());
                            org.put("orgName", organizationNode.getName());
                            jsonArray.put(org);
                        }

                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("departs", jsonArray);
                        jsonObject.put("result", true);
                        mCallbackContext.success(jsonObject);
                        MLog.i("chooseDepart : " + jsonObject.toString());
                    }
                } catch (Exception e) {
                    JSONObject jsonObject = new JSONObject();
                    // Any failure, including a bad cast of the extra, is reported as text with an
                    // "error occurred:" prefix.
                    mCallbackContext.error("error occurred:" + e.getMessage());
                    e.printStackTrace();
                }
                AppMethodBeat.o(96629);
                return;
            }

            // "result" comes from EXTRA_CHOOSE_RESULT, which defaults to false. "users" is
            // EXTRA_CHOOSE_USER parsed as a JSON array when present, and an empty array otherwise.
            if (requestCode == FLAG_GET_USER_LIST || requestCode == FLAG_TRANSFORM_CHOSSE) {
                try {
                    JSONObject jsonObject = new JSONObject();

                    Bundle bundle = intent.getExtras();
                    boolean result = intent.getBooleanExtra("EXTRA_CHOOSE_RESULT", false);
                    if (bundle != null && bundle.containsKey("EXTRA_CHOOSE_USER")) {
                        String users = intent.getStringExtra("EXTRA_CHOOSE_USER");
                        jsonObject.put("result", result);
                        jsonObject.put("users", new JSONArray(users));
                    } else {
                        jsonObject.put("result", result);
                        jsonObject.put("users", new JSONArray());
                    }

                    // "groups" and "sessions" are added only for a non-empty chosen list. Groups
                    // are their team info turned into JSON by Gson, and sessions are {"sessionid":
                    // sid}.
                    if (bundle != null && bundle.getSerializable("EXTRA_CHOOSE_LIST") != null) {
                        Serializable chooseItem = bundle.getSerializable("EXTRA_CHOOSE_LIST");
                        if (chooseItem != null && ((ArrayList<?>) chooseItem).size() > 0) {
                            JSONArray arrayGroup = new JSONArray();
                            JSONArray arraySessionid = new JSONArray();
                            ArrayList<Object> selectItems = (ArrayList<Object>) chooseItem;

                            for (Object object : selectItems) {
                                if (object instanceof GroupSelectedItem) {
                                    arrayGroup.put(new JSONObject(new Gson().toJson(((GroupSelectedItem) object).getTeamInfo())));
                                }

                                if (object instanceof SessionSelectedItem) {
                                    SessionSelectedItem sessionItem = (SessionSelectedItem) object;
                                    Map<String, Object> s = new HashMap<>();
                                    s.put("sessionid", sessionItem.getSession().getSid());
                                    arraySessionid.put(new JSONObject(new Gson().toJson(s)));
                                }
                            }
                            jsonObject.put("groups", arrayGroup);
                            jsonObject.put("sessions", arraySessionid);

                        }
                    }
                    // The answer is sent only while a callback is stored.
                    if (mCallbackContext != null) {
                        mCallbackContext.success(jsonObject);
                    }

                } catch (JSONException e) {
                    MLog.e(e.getLocalizedMessage());
                    // Parse failures, such as a users string that is not a JSON array, end the
                    // call with the message.
                    mCallbackContext.error(e.getMessage());
                }

                AppMethodBeat.o(96629);
                return;
            }

        } else {
            // A cancelled chooser reports its "msg" extra, or null when no intent came
            // back.
            if (requestCode == ACTIVITY_RESULT_CHOOSE_DEPART || requestCode == FLAG_DEPART_CHOOSE
                    || requestCode == FLAG_GET_USER_LIST || requestCode == FLAG_TRANSFORM_CHOSSE) {
                mCallbackContext.error(intent != null ? intent.getStringExtra("msg") : null);
                AppMethodBeat.o(96629);
                return;
            }
        }
        // Request codes not handled above reach here with no answer sent.
        AppMethodBeat.o(96629);
    }
}
