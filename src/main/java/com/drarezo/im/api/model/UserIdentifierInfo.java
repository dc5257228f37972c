/*
 * Identifies a user by account and app key, with an optional name, and hands out instances through
 * a static pool keyed on account and app key. equals compares account, plus name unless mode is
 * IGNORE_NAME. App key never takes part in equality or hashing. ConstantPool.obtain reuses a
 * cached instance only while it is STRICT and holds the requested name, and it resets every
 * returned instance to STRICT. list2Uids flattens a collection of identifiers into an array of
 * their accounts.
 */
package com.drarezo.im.api.model;

import com.drarezo.im.api.utils.ImTextUtils;
import com.drarezo.im.api.utils.LruCache;

import java.io.Serializable;
import java.util.Collection;

@Deprecated
public class UserIdentifierInfo implements Serializable {

    /**
     * Only IGNORE_NAME changes what equals compares. STRICT and IGNORE_APPKEY both compare account
     * and name.
     */
    public static final int STRICT = 0;
    public static final int IGNORE_NAME = 1;
    public static final int IGNORE_APPKEY = 2;
    private String account;
    private String appKey;
    private String name;

    private int mode = STRICT;

    private boolean canDelete = true;

    /**
     * Copies accounts in the collection's iteration order, keeping null accounts as they are. A
     * null collection, or any other exception, gives an empty array rather than a partly filled
     * one.
     */
    public static String[] list2Uids(Collection<UserIdentifierInfo> uses) {
        String[] us;
        try {
            us = new String[uses.size()];
            int i = 0;
            for (UserIdentifierInfo info : uses) {
                us[i++] = info.getAccount();
            }
        } catch (Exception e) {
            us = new String[0];
        }
        return us;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * The constructors are protected, so code outside the package or subclasses obtains instances
     * through ConstantPool.obtain.
     */
    protected UserIdentifierInfo() {
    }

    protected UserIdentifierInfo(String account, String appKey) {
        this.account = account;
        this.appKey = appKey;
    }

    protected UserIdentifierInfo(String account, String appKey, String name) {
        this.account = account;
        this.appKey = appKey;
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        // Only this object's mode is consulted, so two instances with different modes can
        // disagree. Example: a is IGNORE_NAME with name "x" and b is STRICT with name "y", both
        // with the same account; a.equals(b) is true but b.equals(a) is false.
        try {
            if (o instanceof UserIdentifierInfo) {

                if (mode == IGNORE_NAME) {

                    return ImTextUtils.equals(account, ((UserIdentifierInfo) o).account);
                } else {
                    return ImTextUtils.equals(account, ((UserIdentifierInfo) o).account) &&
                            ImTextUtils.equals(name, ((UserIdentifierInfo) o).name);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the account alone, with a null account hashing as "null". Every mode requires
        // equal accounts, so equal objects always share a hash.
        return (account + "").hashCode();
    }

    public boolean isCanDelete() {
        return canDelete;
    }

    public void setCanDelete(boolean canDelete) {
        this.canDelete = canDelete;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


    /**
     * LRU of 20 entries keyed by account plus app key. "u1"+"app" and "u1a"+"pp" give different keys
     * and separate instances.
     */
    public static class ConstantPool {
        /**
         * The pool is static and shared by every caller. A setName or setCanDelete on a pooled
         * instance is therefore seen by any other holder of that instance.
         */
        private static LruCache<String, UserIdentifierInfo> cachePool = new LruCache<>(20);

        /**
         * The length prefix keeps the boundary between account and app key, and a null part
         * becomes "-". Example: key("u1", null) is "2:u1-" and key(null, "app") is "-:app".
         */
        private static String key(String acc, String appkey) {
            return (acc == null ? "-" : acc.length() + ":" + acc) + (appkey == null ? "-" : ":" + appkey);
        }

        public static UserIdentifierInfo obtain(String acc, String appkey) {
            // Passes a null name, so a cached entry that carries a name is replaced by a fresh
            // instance without one.
            return obtain(acc, appkey, null);
        }

        public static UserIdentifierInfo obtain(String acc, String appkey, String name) {
            String tmp = key(acc, appkey);
            UserIdentifierInfo info = cachePool.get(tmp);
            // A cached instance whose name differs, or whose mode an earlier caller set, stays as
            // that caller holds it; this call gets a fresh one in its place.
            if (info == null || info.mode != STRICT || !ImTextUtils.equals(info.name, name)) {
                info = new UserIdentifierInfo(acc, appkey, name);
                cachePool.put(tmp, info);
            } else {
                info.setAccount(acc);
                info.setAppKey(appkey);
            }
            // Every instance handed out starts STRICT, so a mode set by an earlier caller does not
            // carry over.
            info.setMode(STRICT);
            return info;
        }
    }
}
