/*
 * Exposes user, contact and password actions to the web page and forwards anything else to
 * MideaUserPlugin. Password lookups and contact cards finish inside execute. The three org chooser
 * actions and departmentChoose instead start ChooseActivity with a request code, and
 * onActivityResult turns the returned extras into JSON. Every execute call overwrites
 * mCallbackContext, so a chooser result goes to the callback stored by the most recent call. The
 * request code tells onActivityResult whether to read a user list or a department list.
 */
package com.branoro.web.plugin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.drarezo.log.MLog;
import com.drarezo.util.AlgorithmUtils;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.model.OrganizationNode;
import com.branoro.web.WebAidlManger;

import java.util.ArrayList;

import org.apache.cordova.CallbackContext;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConnectUserPlugin extends MideaUserPlugin {

    /**
     * Request code for the user choosers; onActivityResult matches on it to read
     * EXTRA_CHOOSE_USER.
     */
    private static final int FLAG_GET_USER_LIST = 0;//获取用户
    /**
     * Request code for the department chooser; onActivityResult matches on it to read the
     * serialized chooseDepart list.
     */
    private static final int FLAG_DEPART_CHOOSE = 1;//获取部门
    /**
     * Set at the top of every execute call and read later in onActivityResult.
     */
    private CallbackContext mCallbackContext;

    /**
     * Passed as maxSelectedCount by all three user choosers; the department chooser uses its own
     * limit.
     */
    private static final int DEFAULT_MAX_USER_COUNT = 3000;

    /**
     * Builds the intent for the user-picking mode of ChooseActivity, with the action name taken
     * from the host package name. forceMulti is always the inverse of isSingle. The canChooseSelf
     * argument fills the cancelAble extra, while canChooseOwn is always true. Preselected uids are
     * attached only when the list is non-empty, so null and empty both start with nothing
     * selected.
     */
    private Intent buildContactChooser(boolean isSingle, boolean canChooseSelf, ArrayList<String> users, int maxSelectCount) {
        AppMethodBeat.i(103038);
        Intent intent = new Intent(cordova.getActivity().getPackageName() + ".ChooseActivity");
        intent.putExtra("isSingle", isSingle);
        intent.putExtra("forceMulti", !isSingle);
        intent.putExtra("actionType", 9);
        intent.putExtra("cancelAble", canChooseSelf);
        intent.putExtra("canChooseOwn", true);
        intent.putExtra("maxSelectedCount", maxSelectCount);

        if (users == null || users.isEmpty()) {
            //do nothing
        } else {
            intent.putStringArrayListExtra("uids", users);
        }
        AppMethodBeat.o(103038);
        return intent;
    }


    /**
     * Same ChooseActivity action as the user chooser, but chooseDepart switches it to department
     * selection with the given cap.
     */
    private Intent buildDepartChooser(int maxSelectCount) {
        AppMethodBeat.i(103039);
        Intent intent = new Intent(cordova.getActivity().getPackageName() + ".ChooseActivity");
        intent.putExtra("actionType", 9);
        intent.putExtra("chooseDepart", true);
        intent.putExtra("maxSelectedCount", maxSelectCount);
        AppMethodBeat.o(103039);
        return intent;
    }


    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        AppMethodBeat.i(103028);
        mCallbackContext = callbackContext;
        String uid;
        String appKey = null;
        ArrayList<String> userList = null;
        switch (action) {
            // The stored password is returned in one of three forms depending on which of two
            // fixed identifier lists the open identifier matches. Any exception from the remote
            // interfaces or the cipher calls ends in an empty error.
            case "getUserPassword":
                try {
                    String tenantId = WebAidlManger.getInterface().getIPlugin().getOpenIdentifier();
                    String pwd = WebAidlManger.getInterface().getIApplication().getUserPassword();

                    // Branch taken when the identifier is absent from the first list.
                    if (!TextUtils.equals(tenantId, "com.branoro.global.mail")
                            && !TextUtils.equals(tenantId, "com.branoro.mlearning.in")
                            && !TextUtils.equals(tenantId, "M-Learning-in-test")
                            && !TextUtils.equals(tenantId, "com.branoro.financeNewAppDependence")
                            && !TextUtils.equals(tenantId, "com.cnd.jffc.asms")
                            && !TextUtils.equals(tenantId, "com.cnd.jffc.lqmp")
                            && !TextUtils.equals(tenantId, "com.cnd.jff")
                            && !TextUtils.equals(tenantId, "com.cnd.jffc.tyypt")
                            && !TextUtils.equals(tenantId, "com.cnd.jffc.roomcheck")
                            && !TextUtils.equals(tenantId, "com.branoro.financeContract")
                            && !TextUtils.equals(tenantId, "com.drarezo.consult")
                            ) {
                        // Identifiers in neither list skip this empty block and fall through to
                        // return the stored value unchanged.
                        if ((!TextUtils.equals(tenantId, "com.branoro.msd.meixinCourse"))
                                && (!TextUtils.equals(tenantId, "com.branoro.msd.shoppingExam"))
                                && (!TextUtils.equals(tenantId, "com.branoro.msd.shoppingCourse"))
                                && (!TextUtils.equals(tenantId, "com.branoro.msd.shoppingResearch"))
                                && (!TextUtils.equals(tenantId, "com.branoro.msd.learning"))
                                && (!TextUtils.equals(tenantId, "com.branoro.msd.iSales.survey"))) {
                        } else {
                            // Identifiers in the second list get the stored value decrypted, then
                            // re-encrypted with DES using testKey both as a string and as its
                            // bytes. Newlines are stripped so the result is one line. An empty
                            // stored value yields an empty error.
                            if (!TextUtils.isEmpty(pwd)) {
                                String password = AlgorithmUtils.MdCipher.decryptString(pwd);
                                String testKey = "DES_KEY_PLACEHOLDER";
                                String eccPwd = AlgorithmUtils.DES.encryptString(testKey, testKey.getBytes(), password).replaceAll("\\n", "");
                                callbackContext.success(eccPwd);
                            } else {
                                callbackContext.error("");
                            }
                            // This break leaves the whole switch, so the unchanged-value success
                            // below is never reached for these identifiers.
                            break;
                        }
                        callbackContext.success(pwd);
                    } else {
                        // Identifiers in the first list get the decrypted value. If decryption
                        // gives an empty string, the stored value is sent back as it is, and an
                        // empty stored value is an error.
                        if (!TextUtils.isEmpty(pwd)) {
                            if (TextUtils.isEmpty(AlgorithmUtils.MdCipher.decryptString(pwd))) {
                                callbackContext.success(pwd);
                            } else {
                                callbackContext.success(AlgorithmUtils.MdCipher.decryptString(pwd));
                            }
                        } else {
                            callbackContext.error("");
                        }
                        break;
                    }
                } catch (Exception e) {
                    MLog.e(e.getLocalizedMessage());
                    callbackContext.error("");
                }
                break;
            case "vcard":
                // Accepts one argument (uid only, appKey stays null) or two (uid and appKey). Any
                // other count fails with an error and still returns true, so Cordova treats the
                // action as handled.
                switch (args.length()) {
                    case 1:
                        uid = args.optString(0);
                        break;
                    case 2:
                        uid = args.optString(0);
                        appKey = args.optString(1);
                        break;
                    default:
                        callbackContext.error("参数错误");
                        AppMethodBeat.o(103028);
                        return true;
                }
                Intent intent = new Intent(cordova.getActivity().getPackageName() + ".VCardActivity");
                intent.putExtra("uid", uid);
                intent.putExtra("appkey", appKey);
                // NEW_TASK is set before starting the card screen. Success is sent right away,
                // without waiting for the card screen to close.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                cordova.getActivity().startActivity(intent);
                callbackContext.success();
                break;
            case "orgChoose":
                // Registers this plugin to receive the result, so onActivityResult sees
                // FLAG_GET_USER_LIST. Single choice, no preselection.
                cordova.setActivityResultCallback(ConnectUserPlugin.this);
                cordova.startActivityForResult(ConnectUserPlugin.this, buildContactChooser(true, true, null, DEFAULT_MAX_USER_COUNT), FLAG_GET_USER_LIST);
                break;
            case "orgMuChoose":
                // Each argument becomes one preselected uid for multi choice. optString gives an
                // empty string for a null entry, so the list keeps one slot per argument.
                if (null != args) {
                    try {
                        userList = new ArrayList<>(args.length());
                        for (int i = 0; i < args.length(); i++) {
                            userList.add(args.optString(i));
                        }
                    } catch (Exception e) {
                        MLog.e(e);
                    }
                }
                cordova.setActivityResultCallback(ConnectUserPlugin.this);
                cordova.startActivityForResult(ConnectUserPlugin.this, buildContactChooser(false, true, userList, DEFAULT_MAX_USER_COUNT), FLAG_GET_USER_LIST);
                break;
            case "orgMuChooseNotDel":
                if (null != args) {
                    try {
                        userList = new ArrayList<>(args.length());
                        for (int i = 0; i < args.length(); i++) {
                            // Same as orgMuChoose, but the uids are lower-cased and false goes
                            // into the cancelAble extra.
                            userList.add(args.optString(i).toLowerCase());
                        }
                    } catch (Exception e) {
                        MLog.e(e);
                    }
                }
                cordova.setActivityResultCallback(ConnectUserPlugin.this);
                cordova.startActivityForResult(ConnectUserPlugin.this, buildContactChooser(false, false, userList, DEFAULT_MAX_USER_COUNT), FLAG_GET_USER_LIST);
                break;
            case "departmentChoose":
                // Used when no argument is passed. If the first argument is not a JSON object,
                // optJSONObject returns null and the exception is caught before the assignment, so
                // 20 stays in place.
                int maxSelectCount = 20;
                try {
                    if (args.length() > 0) {
                        // optInt yields 0 for a missing limit, which the check below rejects. For
                        // example, {"limit":5} allows five departments, while {} is answered with
                        // the limit error.
                        maxSelectCount = args.optJSONObject(0).optInt("limit");
                        if (maxSelectCount <= 0) {
                            mCallbackContext.error("error: limit must > 0");
                            AppMethodBeat.o(103028);
                            return true;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                cordova.setActivityResultCallback(ConnectUserPlugin.this);
                cordova.startActivityForResult(ConnectUserPlugin.this, buildDepartChooser(maxSelectCount), FLAG_DEPART_CHOOSE);

                break;
            default:
                boolean execute = super.execute(action, args, callbackContext);
                AppMethodBeat.o(103028);
                return execute;
        }
        AppMethodBeat.o(103028);
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        AppMethodBeat.i(103037);
        // The superclass is called first. Only results for the two request codes produce a
        // callback here; any other code with RESULT_OK sends nothing.
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case FLAG_GET_USER_LIST:
                    try {
                        JSONObject jsonObject = new JSONObject();
                        Bundle extras = intent.getExtras();
                        // EXTRA_CHOOSE_RESULT becomes the result field, false when absent.
                        boolean isAll = intent.getBooleanExtra("EXTRA_CHOOSE_RESULT", false);
                        // Without a user extra, array is an empty string rather than an empty JSON
                        // array. Otherwise the extra is a JSON array string parsed as is, so
                        // malformed text lands in the JSONException branch.
                        if (extras == null || !extras.containsKey("EXTRA_CHOOSE_USER")) {
                            jsonObject.put("result", isAll);
                            jsonObject.put("array", "");
                        } else {
                            String result = intent.getStringExtra("EXTRA_CHOOSE_USER");
                            jsonObject.put("result", isAll);
                            jsonObject.put("array", new JSONArray(result));
                        }
                        if (mCallbackContext != null) {
                            mCallbackContext.success(jsonObject);
                        }
                    } catch (JSONException e) {
                        MLog.e(e.getLocalizedMessage());
                        mCallbackContext.error(e.getMessage());
                    }

                    break;
                case FLAG_DEPART_CHOOSE:
                    try {
                        // Each chosen node is mapped to {orgId, orgName}. A null or empty list is
                        // reported through error with result false and an empty array, so the page
                        // sees an empty choice as a failure.
                        ArrayList<OrganizationNode> orgList = (ArrayList<OrganizationNode>) intent.getSerializableExtra("chooseDepart");
                        if (orgList != null && orgList.size() > 0) {
                            JSONArray jsonArray = new JSONArray();
                            for (OrganizationNode organizationNode : orgList) {
                                JSONObject item = new JSONObject();
                                item.put("orgId", organizationNode.getOrgId());
                                item.put("orgName", organizationNode.getName());
                                jsonArray.put(item);
                            }
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("array", jsonArray);
                            jsonObject.put("result", true);
                            mCallbackContext.success(jsonObject);
                            MLog.i("chooseDepart : " + jsonObject.toString());
                        } else {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("array", new JSONArray());
                            jsonObject.put("result", false);
                            mCallbackContext.error(jsonObject);
                            MLog.i("chooseDepart : empty");
                        }
                    } catch (Exception e) {
                        JSONObject jsonObject = new JSONObject();
                        mCallbackContext.error("error occurred:" + e.getMessage());
                        e.printStackTrace();
                    }
                    break;
            }
        } else if (mCallbackContext != null) {
            mCallbackContext.error("cancel");
        }
        AppMethodBeat.o(103037);
    }
}
