/*
 * Builds and classifies conversation ids (sids) for the current user. A two-user id joins both
 * names with ImSidDelimiter in sorted order, and a conversation with another app gets the other
 * side's app key appended after "{&}". getOriginalSid and getCrossDomainAppkey split such an id
 * back into its two halves. getType strips that suffix first and then tests the rest against a
 * fixed chain of pattern checks, and isFileTransfer, isGroupChat and createUniqueSid all rely on
 * its answer. The public methods read the logged-in username or app key from MIMClient each time
 * they are called.
 */
package com.drarezo.im.impl;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.manager.SidManager;
import com.drarezo.im.api.type.SidType;
import com.drarezo.im.api.utils.ImTextUtils;
import com.drarezo.im.core.ImSidDelimiter;
import com.drarezo.im.utils.RegexUtils;
import com.branoro.agent.trace.core.AppMethodBeat;

public class SidManagerImpl implements SidManager {
    /**
     * Separates a base sid from the app key of the other party in a cross-app conversation;
     * splitting always uses the first occurrence.
     */
    private static final String DIFFERENT_APP_SID_DELIMITER = "{&}";

    /**
     * True when either the sid or the current username is empty, which makes getType answer
     * UNKNOWN before any later check can call methods on them.
     */
    private boolean matchUnkown(String sid, String username) {
        AppMethodBeat.i(19724);
        boolean isNull = ImTextUtils.isEmpty(sid) || ImTextUtils.isEmpty(username);
        AppMethodBeat.o(19724);
        return isNull;
    }

    private boolean matchContact(String sid, String username) {
        AppMethodBeat.i(19728);
        // Case-insensitive: a sid counts as a contact conversation when the username sits next to
        // the delimiter on either side, so "alice" matches a sid built from "alice" and "bob" in
        // either order.
        boolean isMatchContact = sid.toLowerCase().contains(ImSidDelimiter.getDelimiter() + username.toLowerCase())
                || sid.toLowerCase().contains(username.toLowerCase() + ImSidDelimiter.getDelimiter());
        AppMethodBeat.o(19728);
        return isMatchContact;
    }

    private boolean matchGroup(String sid) {
        AppMethodBeat.i(19731);
        // Only a sid made of digits alone and exactly 17 characters long is recognised here as a
        // group id.
        boolean isMatchGroup = ImTextUtils.isDigitsOnly(sid) && sid.length() == 17;
        AppMethodBeat.o(19731);
        return isMatchGroup;
    }

    private boolean matchGroupNotice(String sid, String username) {
        AppMethodBeat.i(19741);
        // Matches, ignoring case, a sid made of "team" and the current username joined by the
        // delimiter, in either order.
        boolean isMatchNotice = ImTextUtils.equals(sid.toLowerCase(), "team" + ImSidDelimiter.getDelimiter() + username.toLowerCase())
                || ImTextUtils.equals(sid.toLowerCase(), username.toLowerCase() + ImSidDelimiter.getDelimiter() + "team");
        AppMethodBeat.o(19741);
        return isMatchNotice;
    }

    private boolean matchFileTransfer(String sid) {
        AppMethodBeat.i(19735);
        // The file transfer sid is the current username paired with itself.
        boolean isFileTransfer = ImTextUtils.equals(sid, getFileTransferSid());
        AppMethodBeat.o(19735);
        return isFileTransfer;
    }

    private boolean matchGroupAssistant(String sid) {
        AppMethodBeat.i(19743);
        boolean isGroupAssistant = ImTextUtils.equals(sid, "group_assistant");
        AppMethodBeat.o(19743);
        return isGroupAssistant;
    }

    private boolean matchGroupAid(String sid) {
        AppMethodBeat.i(19747);
        boolean isGroupAid = ImTextUtils.equals(sid, "group_aid");
        AppMethodBeat.o(19747);
        return isGroupAid;
    }

    private boolean matchSN(String sid) {
        AppMethodBeat.i(19738);
        // Any sid starting with "service_no_", in any letter case, is a service number.
        boolean isMatchSN = sid.toLowerCase().startsWith("service_no_");
        AppMethodBeat.o(19738);
        return isMatchSN;
    }

    private boolean matchSNAid(String sid) {
        AppMethodBeat.i(19745);
        boolean isSNAid = ImTextUtils.equals(sid, "sn_aid");
        AppMethodBeat.o(19745);
        return isSNAid;
    }

    @Override
    public String getChatSid(String u1, String u2) {
        AppMethodBeat.i(19717);
        if (u1 == null) {
            u1 = "";
        }
        if (u2 == null) {
            u2 = "";
        }
        // Sorting the two names makes the result independent of argument order: getChatSid("bob",
        // "alice") and getChatSid("alice", "bob") both build the sid from "alice" then "bob". Null
        // names were turned into empty strings above.
        if (u1.compareTo(u2) <= 0) {
            String chatSid = ImSidDelimiter.createSidWithDelimiter(u1, u2);
            AppMethodBeat.o(19717);
            return chatSid;
        }
        String chatSid = ImSidDelimiter.createSidWithDelimiter(u2, u1);
        AppMethodBeat.o(19717);
        return chatSid;
    }

    @Override
    public SidType getType(String sid, String appKey1, String appKey2) {
        AppMethodBeat.i(19722);
        String MY_SID = MIMClient.getUsername();
        try {
            if (matchUnkown(sid, MY_SID)) {
                SidType sidType = SidType.UNKNOWN;
                AppMethodBeat.o(19722);
                return sidType;
            }

            // The cross-app suffix is removed so the pattern checks below see only the base sid.
            sid = getOriginalSid(sid);
            // Order matters: the group and group notice checks come before the contact check, so a
            // sid matching several patterns gets the first type in this chain.
            if (matchGroup(sid)) {
                AppMethodBeat.o(19722);
                return SidType.GROUPCHAT;
            } else if (matchGroupNotice(sid, MY_SID)) {
                AppMethodBeat.o(19722);
                return SidType.GROUP_NOTICE;
            } else {
                // When both app keys are given, a file transfer sid counts as FILE_TRANSFER only
                // if the keys are equal. Otherwise it falls through to the contact check, which it
                // also matches, since the username sits next to the delimiter.
                if (!TextUtils.isEmpty(appKey1) && !TextUtils.isEmpty(appKey2)) {
                    if (matchFileTransfer(sid) && TextUtils.equals(appKey1, appKey2)) {
                        AppMethodBeat.o(19722);
                        return SidType.FILE_TRANSFER;
                    }

                } else if (matchFileTransfer(sid)) {
                    AppMethodBeat.o(19722);
                    return SidType.FILE_TRANSFER;
                }

                if (matchContact(sid, MY_SID)) {
                    AppMethodBeat.o(19722);
                    return SidType.CONTACT;
                } else if (matchSN(sid)) {
                    AppMethodBeat.o(19722);
                    return SidType.SERVICE_NO;
                } else if (matchGroupAssistant(sid)) {
                    AppMethodBeat.o(19722);
                    return SidType.GROUP_ASSISTANT;
                } else if (matchSNAid(sid)) {
                    AppMethodBeat.o(19722);
                    return SidType.SN_AID;
                } else if (matchGroupAid(sid)) {
                    AppMethodBeat.o(19722);
                    return SidType.GROUP_AID;
                } else {
                    AppMethodBeat.o(19722);
                    return SidType.GROUPCHAT;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            SidType sidType = SidType.UNKNOWN;
            AppMethodBeat.o(19722);
            return sidType;
        }
    }

    @Override
    public String getFileTransferSid() {
        AppMethodBeat.i(19762);
        String fileTransferSid = MIMClient.getUsername() + ImSidDelimiter.getDelimiter() + MIMClient.getUsername();
        AppMethodBeat.o(19762);
        return fileTransferSid;
    }

    @Override
    public String createUniqueSid(String sid, String from, String to) {
        AppMethodBeat.i(19751);
        // A blank sid is returned exactly as given, which may be null.
        if (ImTextUtils.isEmptyAfterTrim(sid)) {
            AppMethodBeat.o(19751);
            return sid;
        }
        String appkeyFrom = from;
        String appkeyTo = to;
        // A missing sender or receiver app key defaults to the current app's key, so passing both
        // empty gives equal keys and returns the sid unchanged.
        if (ImTextUtils.isEmptyAfterTrim(from)) {
            appkeyFrom = MIMClient.getAppKey();
        }

        if (ImTextUtils.isEmptyAfterTrim(to)) {
            appkeyTo = MIMClient.getAppKey();
        }

        if (ImTextUtils.equals(appkeyFrom, appkeyTo)) {
            AppMethodBeat.o(19751);
            return sid;
        }

        // A sid that already carries the delimiter is never suffixed a second time.
        if (sid.contains(DIFFERENT_APP_SID_DELIMITER)) {
            AppMethodBeat.o(19751);
            return sid;
        }

        SidType sidType = getType(sid, appkeyFrom, appkeyTo);
        // Only contact sids get a suffix, and it is the app key of the side that is not the
        // current app. With own key "A", from "A" and to "B", the result is sid + "{&}B". If
        // neither key is the current app's, the sid is returned unchanged.
        if (sidType == SidType.CONTACT) {
            if (ImTextUtils.equals(MIMClient.getAppKey(), appkeyFrom)) {
                sid = sid + DIFFERENT_APP_SID_DELIMITER + appkeyTo;
            } else if (ImTextUtils.equals(MIMClient.getAppKey(), appkeyTo)) {
                sid = sid + DIFFERENT_APP_SID_DELIMITER + appkeyFrom;
            }
        }
        AppMethodBeat.o(19751);
        return sid;
    }

    @Override
    public String getOriginalSid(String sid) {
        AppMethodBeat.i(19753);
        if (ImTextUtils.isEmpty(sid) || !sid.contains(DIFFERENT_APP_SID_DELIMITER)) {
            AppMethodBeat.o(19753);
            return sid;
        }
        // Keeps the text before the first delimiter, so "x{&}B" gives "x".
        String originalSid = sid.substring(0, sid.indexOf(DIFFERENT_APP_SID_DELIMITER));
        AppMethodBeat.o(19753);
        return originalSid;
    }

    @Override
    public String getCrossDomainAppkey(String sid) {
        AppMethodBeat.i(19754);
        String toAppkey;
        // Returns the text after the first delimiter, so "x{&}B" gives "B". A sid without the
        // delimiter belongs to the current app.
        if (!ImTextUtils.isEmpty(sid) && sid.contains(DIFFERENT_APP_SID_DELIMITER)) {
            toAppkey = sid.substring(sid.indexOf(DIFFERENT_APP_SID_DELIMITER) + DIFFERENT_APP_SID_DELIMITER.length());
        } else {
            toAppkey = MIMClient.getAppKey();
        }

        AppMethodBeat.o(19754);
        return toAppkey;
    }

    @Override
    public String getToId(@NonNull String sid, String separator) {
        AppMethodBeat.i(19757);
        String originalSid = getOriginalSid(sid);
        // The separator is escaped because String.split takes a regular expression. The first part
        // that is not the current username is returned, so for a file transfer sid, whose parts
        // both equal it, the loop finds nothing.
        if (originalSid.contains(separator)) {
            String[] split = originalSid.split(RegexUtils.escapeRegex(separator));

            for (String tmp : split) {
                if (!ImTextUtils.equals(tmp, MIMClient.getUsername())) {
                    AppMethodBeat.o(19757);
                    return tmp;
                }
            }
        }
        AppMethodBeat.o(19757);
        // Falls back to the sid as passed in, with any cross-app suffix still attached.
        return sid;
    }

    @Override
    public boolean isFileTransfer(String sid, String appKey1, String appKey2) {
        AppMethodBeat.i(19759);
        boolean isFileTransfer = getType(sid, appKey1, appKey2) == SidType.FILE_TRANSFER;
        AppMethodBeat.o(19759);
        return isFileTransfer;
    }

    @Override
    public boolean isGroupChat(String sid, String appKey1, String appKey2) {
        AppMethodBeat.i(19761);
        boolean isGroup = getType(sid, appKey1, appKey2) == SidType.GROUPCHAT;
        AppMethodBeat.o(19761);
        return isGroup;
    }

    /**
     * Gives static access to the cross-app delimiter, usable without an instance.
     */
    public static String getDifferentAppSidDelimiter() {
        return DIFFERENT_APP_SID_DELIMITER;
    }
}
