/*
 * Builds the display text for group notification messages and fills in sender names those messages
 * lack. getNotice switches on the message subtype and reads fields from the JSON body, using
 * getBodyObject or Gson. It resolves each user through getDisplayName, which tries the current
 * user, then a given nickname, then a cached organization user, then the raw id. It then fills a
 * string resource looked up by name, and any case it cannot handle ends in an unknown-type string.
 * prepareForNotice runs on a worker thread beforehand, fetching missing names with blocking
 * organization calls and writing them into the body or sender name.
 */
package com.branoro.utils;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.drarezo.base.annotation.McAspect;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.manager.GroupManagerAccessor;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.im.api.type.DataFetchType;
import com.drarezo.im.api.type.MessageType;
import com.drarezo.im.api.utils.ImMessageFileHelper;
import com.drarezo.log.MLog;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.util.StringUtils;
import com.branoro.commonui.CommonApplication;
import com.branoro.core.impl.Organization;
import com.branoro.database.factory.OrgDaoFactory;
import com.branoro.events.ShareFileDeleteEvent;
import com.branoro.model.BaseOrganizationUser;
import com.branoro.model.OrganizationUser;
import com.branoro.rest.OrgRequestHeaderBuilder;
import com.branoro.rest.result.OrgObserver;
import com.branoro.wrap.R;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static helpers; HEADS is the sole state and is never modified.
 */
public class GroupUtil {
    /**
     * Candidate default group avatar names; randomHeadPic picks one of these six entries with
     * equal chance.
     */
    private static final String[] HEADS = new String[] {
      "group_head_01",
      "group_head_02",
      "group_head_03",
      "group_head_04",
      "group_head_05",
      "group_head_06"
    };

    // ///////////////////////AOP Point Cut////////////////////////////
    @McAspect public static String getDisplayName(Context context, String uid, String appkey,
        String name) {
        // The current user is checked first, so even when a nickname is supplied, the caller's own
        // id always shows as the localized "you".
        if (TextUtils.equals(MucSdk.uid(), uid)) {
            return StringUtils.getStringByName(context, "you");
        }

        // A caller-supplied nickname beats the cache; when the cached user is missing or has an
        // empty cn, the raw uid itself is returned.
        if (!TextUtils.isEmpty(name)) return name;
        //查缓存
        BaseOrganizationUser baseOrganizationUser = OrgDaoFactory.getUserDao(context).getUserFromCache(uid, appkey);
        if (baseOrganizationUser != null && !TextUtils.isEmpty(baseOrganizationUser.getCn())) {
            return baseOrganizationUser.getCn();
        }
        return uid;
    }

    /**
     * Drops the last character of the builder, which is the trailing "、" the member loop appends
     * after every name. The builder must be non-empty, or substring(0, -1) throws; getNotice only
     * calls this after at least one name is appended.
     */
    @McAspect private static String addGroupChatTip(StringBuilder sb, IMMessage message) {
        String result = sb.substring(0, sb.length() - 1);
        return result;
    }

    /**
     * Maps a notification message to one line of display text. Cases that break out of the switch,
     * fail to parse, or have an unlisted subtype all return the unknown-type string at the end.
     */
    public static String getNotice(Context context, IMMessage msg) {
	  	switch (msg.getMessageSubType()) {
	        case MESSAGE_NOTIFICATION_GROUP_NEW: {
		        return StringUtils.getStringByName(context, "new_group_added");
		    }
	        case MESSAGE_NOTIFICATION_GROUP_DISMISSED: {
	            return StringUtils.getStringByName(context, "group_dismiss");
	        }
            case MESSAGE_NOTIFICATION_GROUP_CREATE_PRIVATE: {
                return msg.getBody();
            }
	        case MESSAGE_NOTIFICATION_GROUP_CREATE: {
	            return context.getString(R.string.message_you_have_create_group_chat);
	        }
	        case MESSAGE_NOTIFICATION_GROUP_MEMBER_ADDED: {
	            // Reads three parallel arrays from the body. Index i of fromArr, nick_in_teamArr
	            // and fAppArr all describe the same added member.
	            JsonObject bodyObj = new Gson().fromJson(msg.getBody(), JsonObject.class);
	            JsonArray fAppArr = bodyObj.getAsJsonArray("fAppArr");
	            JsonArray fromArr = bodyObj.getAsJsonArray("fromArr");
	            JsonArray nick_in_teamArr = bodyObj.getAsJsonArray("nick_in_teamArr");
				// fromArr and nick_in_teamArr must both exist, be non-empty and have equal length.
				// Otherwise the generic added text is shown with an empty name list rather than
				// risking an index past the end.
				if (fromArr == null || nick_in_teamArr == null || !(nick_in_teamArr.size() > 0 && fromArr.size() > 0 && fromArr.size() == nick_in_teamArr.size())) {
	        			return String.format(StringUtils.getStringByName(context, "group_member_added"), "");
				}
	            StringBuilder sb = new StringBuilder();
	            String uid;
	            String nick_in_team;
	            String fApp;
	            for(int i = 0;i < fromArr.size();i++){
	            	uid = fromArr.get(i).getAsString();
	            	nick_in_team = nick_in_teamArr.get(i).getAsString();
		            // fAppArr is optional and may be shorter than fromArr; missing entries give a
		            // null appkey for the cache lookup.
		            fApp = (fAppArr == null || i >= fAppArr.size()) ? null : fAppArr.get(i).getAsString();
		            // An empty nickname falls back to the cached user's name; if there is no cache
		            // entry, the uid is used a few lines below.
		            if (TextUtils.isEmpty(nick_in_team)) {
			            BaseOrganizationUser baseOrganizationUser = OrgDaoFactory.getUserDao(context).getUserFromCache(uid, fApp);
			            if (baseOrganizationUser != null) {
				            nick_in_team = baseOrganizationUser.getName();
			            }
			        }
	            	// Here the current user is matched against MIMClient.getUsername(), while the
	            	// other cases compare with MucSdk.uid().
	            	if(TextUtils.equals(uid, MIMClient.getUsername())){
	            		sb.append(StringUtils.getStringByName(context, "you"));
	            		sb.append("、");
	            	}else{
	                    if (TextUtils.isEmpty(nick_in_team)) {
	                    	sb.append(uid);
	                    	sb.append("、");
	                    }else {
		                    sb.append(nick_in_team);
		                    sb.append("、");
	                    }
	            	}
	            }
	            // More than 30 added members switches to a separate plural template. With exactly
	            // 30 members the normal group_member_added template is still used.
	            if (fromArr.size() > 30) {
	            	return String.format(StringUtils.getStringByName(context, "p_session_group_member_addeds"), addGroupChatTip(sb, msg));
	            }
        		  // Example: fromArr ["a","b"] with nicknames ["","Bob"], no cache hit and neither
        		  // id being the current user. The builder holds "a、Bob、" and the template
        		  // receives "a、Bob".
        		  return String.format(StringUtils.getStringByName(context, "group_member_added"), addGroupChatTip(sb, msg));
	        }
	        case MESSAGE_NOTIFICATION_GROUP_P2P_JOINED: {
                // If the owner field equals the last logged-in uid, the user created the group;
                // any other owner means they joined. A missing owner gives "" from optString and
                // so counts as joined.
                JSONObject bodyObject = getBodyObject(msg);
                if (bodyObject != null) {
                    String owner = bodyObject.optString("owner");
					if(owner != null && owner.equals(CommonApplication.getAppContext().getLastUid())){
                        return context.getString(R.string.message_you_have_create_group);
                    }
                    return context.getString(R.string.message_you_have_join_in_group);
                }
                break;
            }
	        // Removal and leaving share one branch. reason 1 selects the removal template with the
	        // team name, and any other reason, including a missing one (optInt gives 0), selects
	        // the leave template.
	        case MESSAGE_NOTIFICATION_GROUP_MEMBER_REMOVED:
	        case MESSAGE_NOTIFICATION_GROUP_P2P_LEAVED: {
                JSONObject bodyObject = getBodyObject(msg);
                if (bodyObject != null) {
                    String fApp = bodyObject.optString("fApp");
                    String uid = bodyObject.optString("from");
                    String nick_in_team = bodyObject.optString("nick_in_team");
                    String teamname = bodyObject.optString("teamname");
                    // Only an empty nick_in_team triggers the cache lookup by uid and fApp; a
                    // found user supplies getName().
                    if (TextUtils.isEmpty(nick_in_team)) {
                        BaseOrganizationUser baseOrganizationUser = OrgDaoFactory.getUserDao(context).getUserFromCache(uid, fApp);
                        if (baseOrganizationUser != null) {
                            nick_in_team = baseOrganizationUser.getName();
                        }
                    }
                    int reason = bodyObject.optInt("reason");
                    // optString never returns null, so uid is safe to dereference; when it is the
                    // current user, "you" replaces the resolved name.
                    if (!uid.equals(MucSdk.uid())) {
                        if (reason == 1) {
                            return String.format(StringUtils.getStringByName(context, "group_member_removed"), getDisplayName(context, uid, fApp, nick_in_team), teamname);
                        }
                        return String.format(StringUtils.getStringByName(context, "group_p2p_leaved"), getDisplayName(context, uid, fApp, nick_in_team));
                    }
                    if (reason == 1) {
                        return String.format(StringUtils.getStringByName(context, "group_member_removed"), StringUtils.getStringByName(context, "you"), teamname);
                    }
                    return String.format(StringUtils.getStringByName(context, "group_p2p_leaved"), StringUtils.getStringByName(context, "you"));
                }
                break;
            }
	        // Only the first element of accounts, account_appkeys and account_nicknames is read,
	        // so a message listing several new managers shows only the first.
	        case MESSAGE_NOTIFICATION_GROUP_MANAGER_ADDED: {
                JSONObject bodyObject = getBodyObject(msg);
                if (bodyObject != null) {
                    JSONArray accounts = bodyObject.optJSONArray("accounts");
                    JSONArray account_appkeys = bodyObject.optJSONArray("account_appkeys");
                    JSONArray account_nicknames = bodyObject.optJSONArray("account_nicknames");
                    String fApp = (account_appkeys == null ? null : account_appkeys.optString(0));
                    String uid = accounts.optString(0);
                    String nick_in_team = (account_nicknames == null ? null : account_nicknames.optString(0));
                    if (TextUtils.isEmpty(nick_in_team)) {
                        BaseOrganizationUser baseOrganizationUser = OrgDaoFactory.getUserDao(context).getUserFromCache(uid, fApp);
                        if (baseOrganizationUser != null) {
                            nick_in_team = baseOrganizationUser.getName();
                        }
                    }
                    // The current user's name is forced to "you" after the cache lookup, so the
                    // lookup result is discarded for self.
                    if (TextUtils.equals(uid, MucSdk.uid())) {
                        nick_in_team = StringUtils.getStringByName(context, "you");
                    }
                    return String.format(StringUtils.getStringByName(context, "group_manager_added"), getDisplayName(context, uid, fApp, nick_in_team));
                }
                break;
            }
	        // Unlike the added case, there is no cache lookup here. An empty nickname is passed
	        // on, and getDisplayName then tries the cached cn and falls back to the uid.
	        case MESSAGE_NOTIFICATION_GROUP_MANAGER_REMOVED: {
                JSONObject bodyObject = getBodyObject(msg);
                if (bodyObject != null) {
                    JSONArray accounts = bodyObject.optJSONArray("accounts");
                    JSONArray account_appkeys = bodyObject.optJSONArray("account_appkeys");
                    JSONArray account_nicknames = bodyObject.optJSONArray("account_nicknames");
                    String uid = accounts.optString(0);
                    String nick_in_team = (account_nicknames == null ? null : account_nicknames.optString(0));
                    String fApp = (account_appkeys == null ? null : account_appkeys.optString(0));
                    if (TextUtils.equals(uid, MucSdk.uid())) {
                        nick_in_team = StringUtils.getStringByName(context, "you");
                    }
                    return String.format(StringUtils.getStringByName(context, "group_manager_removed"), getDisplayName(context, uid, fApp, nick_in_team));
                }
                break;
            }
	        // Needs both a parsable body and a bulletin element on the message. The text is the
	        // console prefix, a colon, the bulletin label and the bulletin content, joined in that
	        // order.
	        case MESSAGE_NOTIFICATION_GROUP_BULLETIN_ADDED: {
                JSONObject bodyObject = getBodyObject(msg);
                if (bodyObject != null) {
                    IMMessage.ElementGroupBulletin announce = msg.getElementGroupBulletin();
                    if (announce != null) {
                        return StringUtils.getStringByName(context, "mc_chat_bulletin_from_console") + ":" + context.getString(R.string.message_session_type_bulletin) + announce.content;
                    }
                }
                break;
            }
	        case MESSAGE_NOTIFICATION_GROUP_BULLETIN_REMOVED: {
	            return StringUtils.getStringByName(context, "group_announce_delete");
	        }
	        // The displayed person is the "to" id, the new creator, resolved with fApp and
	        // nick_in_team; the "from" value is passed but the template only receives "to".
	        case MESSAGE_NOTIFICATION_GROUP_CREATOR_CHANGED: {
                JSONObject bodyObject = getBodyObject(msg);
                if (bodyObject != null) {
                    return formatGroupChangedText(context, bodyObject.optString("fApp"), bodyObject.optString("from"), bodyObject.optString("to"), bodyObject.optString("nick_in_team"));
                }
                break;
            }
            // The body must parse, but the text itself is built from the message's sender id,
            // appkey and name, not from body fields.
            case MESSAGE_NOTIFICATION_GROUP_INFO_CHANGED: {
                if (getBodyObject(msg) == null) {
                    break;
                }
                return formatGroupInfoChangedText(context, msg);
            }
            // roomType defaults to 1 when absent; 2 selects the audio templates and any other
            // value the video ones. A null body makes optString throw inside the try, which is
            // logged and ends in the unknown-type text. Operations other than the four listed also
            // fall through.
            case MESSAGE_NOTIFICATION_GROUP_AV_CHAT: {
                try {
                    JSONObject bodyObject = getBodyObject(msg);
                    String operation = bodyObject.optString("operation");
                    int roomType = bodyObject.optInt("roomType", 1);
                    if (TextUtils.equals(operation, "CREATE")) {
                        return formatAVChatCreate(context, roomType, msg);
                    } else if (TextUtils.equals(operation, "END")) {
                        if (roomType == 2) {
                            return String.format(StringUtils.getStringByName(context, "av_chat_group_end_audio_tip"), getDisplayName(context, msg.getFId(), msg.getfApp(), null));
                        }
                        return String.format(StringUtils.getStringByName(context, "av_chat_group_end_video_tip"), getDisplayName(context, msg.getFId(), msg.getfApp(), null));
                    } else if (TextUtils.equals(operation, "INVITE") || TextUtils.equals(operation, "REDIAL")) {
                        return formatAVChatInvite(context, roomType, msg);
                    } else if (TextUtils.equals(operation, "KICK_OUT")) {
                        if (roomType == 2) {
                            return String.format(StringUtils.getStringByName(context, "av_chat_group_kick_out_audio_tip"), getDisplayName(context, msg.getFId(), msg.getfApp(), null));
                        }
                        return String.format(StringUtils.getStringByName(context, "av_chat_group_kick_out_video_tip"), getDisplayName(context, msg.getFId(), msg.getfApp(), null));
                    }
                } catch (Exception e) {
                    MLog.e(e);
                }
                break;
            }
            // For a recall, the recaller is "you" when the sender is the current user, otherwise
            // the sender's name. A non-empty files array selects the multi-file template.
            case MESSAGE_NOTIFICATION_NORMAL_P2P_MSG_CANCEL2: {
                JSONObject bodyObject = getBodyObject(msg);
                if (bodyObject != null) {
                    JSONArray files = bodyObject.optJSONArray("files");
                    String recallName;
                    // 自己撤回
                    if (TextUtils.equals(msg.getFId(), MucSdk.uid())) {
                        recallName = StringUtils.getStringByName(context, "you");
                    }else {
                        recallName = msg.getFName();
                    }

                    if (files != null && files.length() > 0){
                        StringBuilder sb = new StringBuilder();
                        for (int i = 0; i < files.length(); i++) {
                            sb.append(files.optString(i)).append(",");
                        }
                        // Removes the trailing comma, so ["a.pdf","b.doc"] becomes "a.pdf,b.doc".
                        sb.deleteCharAt(sb.length() - 1);
                        return String.format(StringUtils.getStringByName(context, "group_delete_files"), recallName,
                          sb.toString());
                    }
                    return String.format(StringUtils.getStringByName(context, "group_file_delete"), recallName);
                }
                break;
            }
          case MESSAGE_NOTIFICATION_GROUP_FILE_ADDED: {
              JSONObject bodyObject = getBodyObject(msg);
              if (bodyObject != null) {
                  // The poster is the sender name, or the sender id when the name is empty. The
                  // file name is read from the nested team_sharefile object.
                  String postName = TextUtils.isEmpty(msg.getFName()) ? msg.getFId() : msg.getFName();
                  return String.format(StringUtils.getStringByName(context, "group_file_post"), postName, bodyObject.optJSONObject("team_sharefile").optString("file_name"));
              }
              break;
          }
          case MESSAGE_NOTIFICATION_GROUP_FILE_REMOVED: {
              // The body is not parsed here. When the current user deleted the file, a dedicated
              // string without a name placeholder is returned.
              String groupRemoveFName = TextUtils.isEmpty(msg.getFName()) ? msg.getFId() : msg.getFName();
              if (TextUtils.equals(msg.getFId(), MucSdk.uid())) {
                  return StringUtils.getStringByName(context, "mc_group_file_delete_yourself");
              }
              return String.format(StringUtils.getStringByName(context, "group_file_delete"), groupRemoveFName);
          }
          case MESSAGE_NOTIFICATION_GROUP_MEMBER_APPLY_INVITE: {
              JSONObject bodyObject = getBodyObject(msg);
              if (bodyObject != null) {
                  String uid = bodyObject.optString("from");
                  String nick_in_team = bodyObject.optString("nick_in_team");
                  String team_id = bodyObject.optString("team_id");
                  String teamname = bodyObject.optString("teamname");

                  // A missing team name is looked up from the locally stored team only. If that
                  // lookup throws or finds nothing, teamname stays "" and the text ends right
                  // after the join phrase.
                  if (TextUtils.isEmpty(teamname)) {
                      TeamInfo teamInfo = null;
                      try {
                          teamInfo = GroupManagerAccessor.getGroupManager().getTeam(team_id, DataFetchType.LOCAL);
                      } catch (Exception e) {
                          e.printStackTrace();
                      }
                      if (teamInfo != null) {
                          teamname = teamInfo.getName();
                      }
                  }
                  // Built by concatenation, not a template: the nickname or uid, then the join
                  // phrase, then the team name.
                  return (TextUtils.isEmpty(nick_in_team) ? uid : nick_in_team) + context.getString(R.string.group_apply_join) + teamname;
              }
              break;
          }

          case MESSAGE_NOTIFICATION_GROUP_ACCEPT_INVITE: {
              JSONObject bodyObject = getBodyObject(msg);
              if (bodyObject == null) {
                  break;
              }
              String fApp = bodyObject.optString("fApp");
              String uid = bodyObject.optString("from");
              String operator = bodyObject.optString("operator");
              String nick_in_team = bodyObject.optString("nick_in_team");
              String teamname = bodyObject.optString("teamname");
              // The operator can arrive as "username@appkey" or as the bare username; matching
              // either form means the current user accepted. Otherwise, the other-user template
              // with the team name is used.
              if (!TextUtils.equals(operator, MIMClient.getUsername() + "@" + MIMClient.getAppKey()) && !TextUtils.equals(operator, MIMClient.getUsername())) {
                  return String.format(StringUtils.getStringByName(context, "group_other_accept_invite"), getDisplayName(context, uid, fApp, nick_in_team), teamname);
              }
              return String.format(StringUtils.getStringByName(context, "group_you_accept_invite"), getDisplayName(context, uid, fApp, nick_in_team));
          }
          case MESSAGE_NOTIFICATION_GROUP_REJECT_INVITE: {
              JSONObject bodyObject = getBodyObject(msg);
              if (bodyObject != null) {
                  String fApp = bodyObject.optString("fApp");
                  String uid = bodyObject.optString("from");
                  String operator = bodyObject.optString("operator");
                  String nick_in_team = bodyObject.optString("nick_in_team");
                  String teamname = bodyObject.optString("teamname");
                  // Same operator test as the accept case but with the branches inverted: a match
                  // gives the "you rejected" text without the team name.
                  if (TextUtils.equals(operator, MIMClient.getUsername() + "@" + MIMClient.getAppKey()) || TextUtils.equals(operator, MIMClient.getUsername()))
                      return String.format(StringUtils.getStringByName(context, "group_you_reject_invite"), getDisplayName(context, uid, fApp, nick_in_team));
                  return String.format(StringUtils.getStringByName(context, "group_other_reject_invite"), getDisplayName(context, uid, fApp, nick_in_team), teamname);
              }
              break;
          }

          case MESSAGE_NOTIFICATION_GROUP_MEMBER_INFO_CHANGED: {
              return StringUtils.getStringByName(context, "group_member_info_changed");
          }

	        default:
	            break;
      	}
      	// Reached by every break above and by the default case.
      	return context.getString(R.string.mc_chat_unknown_type);
	}

    /**
     * Returns null for a null body and logs and returns null for malformed JSON. Each call parses
     * the body anew, so callers check the result before reading fields.
     */
    private static JSONObject getBodyObject(IMMessage msg) {
        try {
            return msg.getBody() == null ? null : new JSONObject(msg.getBody());
        } catch (JSONException e) {
            MLog.e(e);
        }
        return null;
    }

    /**
     * Shows the "to" id as the new creator; the uid argument does not reach the template.
     */
    @McAspect
    private static String formatGroupChangedText(Context context, String fApp, String uid, String to, String nickInTeam) {
        return String.format(StringUtils.getStringByName(context, "group_creator_change"), getDisplayName(context, to, fApp, nickInTeam));
    }

    /**
     * Uses "you" directly when the sender is the current user; otherwise resolves the sender id
     * with its appkey and sender name.
     */
    @McAspect
    private static String formatGroupInfoChangedText(Context context, IMMessage msg) {
        if (TextUtils.equals(msg.getFId(), MucSdk.uid())) {
            return String.format(StringUtils.getStringByName(context, "group_info_change"), StringUtils.getStringByName(context, "you"));
        }
        return String.format(StringUtils.getStringByName(context, "group_info_change"), getDisplayName(context, msg.getFId(), msg.getfApp(), msg.getFName()));
    }

    /**
     * roomType 2 picks the audio-call create text, and every other value the video one; the sender
     * is always the one named.
     */
    @McAspect
    private static String formatAVChatCreate(Context context, int roomType, IMMessage msg) {
        if (roomType == 2) {
            return String.format(StringUtils.getStringByName(context, "av_chat_group_create_audio_tip"), getDisplayName(context, msg.getFId(), msg.getfApp(), null));
        }
        return String.format(StringUtils.getStringByName(context, "av_chat_group_create_video_tip"), getDisplayName(context, msg.getFId(), msg.getfApp(), null));
    }

    /**
     * Same audio/video split as the create text, used for both INVITE and REDIAL operations.
     */
    @McAspect
    private static String formatAVChatInvite(Context context, int roomType, IMMessage msg) {
        if (roomType == 2) {
            return String.format(StringUtils.getStringByName(context, "av_chat_group_invite_audio_tip"), getDisplayName(context, msg.getFId(), msg.getfApp(), null));
        }
        return String.format(StringUtils.getStringByName(context, "av_chat_group_invite_video_tip"), getDisplayName(context, msg.getFId(), msg.getfApp(), null));
    }

    /**
     * Blocks on network lookups through blockingSubscribe, hence the worker-thread rule. It should
     * run before getNotice so the names it fills are present when the text is built.
     */
    @WorkerThread
    @Deprecated
    public static void prepareForNotice(final Context context, @NonNull final IMMessage message) {
        ImMessageFileHelper.serial(message);
        // The first branch covers subtypes whose user fields live in the body: member removed or
        // added, creator changed, manager added or removed, and AV chat.
        if (message.getMessageType() == MessageType.MESSAGE_NOTIFICATION_GROUP && (message.getMessageSubType() == MessageType.SubType.MESSAGE_NOTIFICATION_GROUP_MEMBER_REMOVED || message.getMessageSubType() == MessageType.SubType.MESSAGE_NOTIFICATION_GROUP_MEMBER_ADDED ||
                message.getMessageSubType() == MessageType.SubType.MESSAGE_NOTIFICATION_GROUP_CREATOR_CHANGED || message.getMessageSubType() == MessageType.SubType.MESSAGE_NOTIFICATION_GROUP_MANAGER_ADDED || message.getMessageSubType() == MessageType.SubType.MESSAGE_NOTIFICATION_GROUP_MANAGER_REMOVED || message.getMessageSubType() == MessageType.SubType.MESSAGE_NOTIFICATION_GROUP_AV_CHAT)) {
            JsonElement bodyElement = message.getBodyElement();
            // A missing or non-object body leaves the message untouched.
            if (bodyElement == null || !bodyElement.isJsonObject()) {
                return;
            }
            JsonObject bodyObj = bodyElement.getAsJsonObject();
            // Each key is read only if present; absent keys leave the value null, which the
            // lookups below pass through as-is.
            String nick_in_team = bodyObj.get("nick_in_team") == null ? null : bodyObj.get("nick_in_team").getAsString();
            String uid = bodyObj.get("from") == null ? null : bodyObj.get("from").getAsString();
            String fApp = bodyObj.get("fApp") == null ? null : bodyObj.get("fApp").getAsString();
            JsonArray accountNickNames = bodyObj.get("account_nicknames") == null ? null : bodyObj.get("account_nicknames").getAsJsonArray();
            JsonArray accountAppkeys = bodyObj.get("account_appkeys") == null ? null : bodyObj.get("account_appkeys").getAsJsonArray();
            JsonArray accounts = bodyObj.get("accounts") == null ? null : bodyObj.get("accounts").getAsJsonArray();
            // For manager added and removed, the person is the first entry of accounts,
            // account_appkeys and account_nicknames, replacing the from/fApp/nick_in_team values
            // read above.
            boolean isHandleJArray = message.getMessageSubType() == MessageType.SubType.MESSAGE_NOTIFICATION_GROUP_MANAGER_ADDED || message.getMessageSubType() == MessageType.SubType.MESSAGE_NOTIFICATION_GROUP_MANAGER_REMOVED;
            if (isHandleJArray) {
                nick_in_team = accountNickNames == null ? null : accountNickNames.get(0).getAsString();
                uid = accounts == null ? null : accounts.get(0).getAsString();
                fApp = accountAppkeys == null ? null : accountAppkeys.get(0).getAsString();
            }
            // A lookup only happens when no nickname is known. On success, plain subtypes get
            // nick_in_team set to the user's cn, and manager subtypes get account_nicknames
            // created with that cn or have its first entry replaced.
            if (TextUtils.isEmpty(nick_in_team)) {
                final boolean finalIsHandleJArray = isHandleJArray;
                final JsonArray finalAccountNickNames = accountNickNames;
                // blockingSubscribe waits for the result, so when this call returns, bodyObj has
                // either been updated or the failure has been logged.
                Organization.getInstance(context).getUser(OrgRequestHeaderBuilder.min(), uid, fApp).blockingSubscribe(new OrgObserver<OrganizationUser>(context) {
                    @Override
                    public void onSuccess(OrganizationUser result) {
                        if (!finalIsHandleJArray) {
                            bodyObj.addProperty("nick_in_team", result.getCn());
                        } else {
                            if (finalAccountNickNames == null) {
                                JsonArray jsonArray = new JsonArray();
                                jsonArray.add(result.getCn());
                                bodyObj.add("account_nicknames", jsonArray);
                            } else {
                                finalAccountNickNames.set(0, new JsonPrimitive(result.getCn()));
                                bodyObj.add("account_nicknames", finalAccountNickNames);
                            }
                        }
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        MLog.e(e);
                    }
                });
            }
        } else if (message.getMessageType() == MessageType.MESSAGE_NOTIFICATION_GROUP && (message.getMessageType() == MessageType.MESSAGE_NOTIFICATION_GROUP && (message.getMessageSubType() == MessageType.SubType.MESSAGE_NOTIFICATION_GROUP_INFO_CHANGED || message.getMessageSubType() == MessageType.SubType.MESSAGE_CHAT_VIDEO_CONFERENCE ||
                message.getMessageSubType() == MessageType.SubType.MESSAGE_NOTIFICATION_GROUP_FILE_REMOVED || message.getMessageSubType() == MessageType.SubType.MESSAGE_NOTIFICATION_GROUP_ACCEPT_INVITE ||
                message.getMessageSubType() == MessageType.SubType.MESSAGE_NOTIFICATION_GROUP_MEMBER_APPLY_INVITE))) {
            // A removed shared file is announced on the default EventBus with the raw body before
            // any name lookup. This happens even if the lookup below fails.
            if (message.getMessageSubType() == MessageType.SubType.MESSAGE_NOTIFICATION_GROUP_FILE_REMOVED) {
                EventBus.getDefault().post(new ShareFileDeleteEvent(message.getBody()));
            }
            // For these subtypes, only a missing sender name is fetched, using the sender id and
            // appkey; success stores the user's cn as the sender name.
            if (TextUtils.isEmpty(message.getFName())) {
                Organization.getInstance(context).getUser(OrgRequestHeaderBuilder.min(), message.getFId(), message.getfApp()).blockingSubscribe(new OrgObserver<OrganizationUser>(context) {

                    @Override
                    public void onFailed(Throwable e) {
                        MLog.e(e);
                    }

                    @Override
                    public void onSuccess(OrganizationUser organizationUser) throws Exception {
                        message.setFName(organizationUser.getCn());
                    }
                });
            }
        }
    }

    /**
     * Math.random() is in [0,1), so times 6 and truncated by the cast, the index is always 0 to 5
     * and never out of bounds.
     */
    public static String randomHeadPic() {
        return HEADS[(int) (Math.random()*HEADS.length)];
    }
}
