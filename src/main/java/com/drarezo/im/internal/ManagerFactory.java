/*
 * Hands out one shared implementation object per manager interface, keyed by the interface's fully
 * qualified class name. getManager first looks in a concurrent map. On a miss it asks
 * createManager to build the matching Impl class, then publishes it with putIfAbsent so that
 * concurrent callers end up with one instance. put and remove let callers install or drop an entry
 * directly, and a removed entry is rebuilt on the next getManager call for any of the seventeen
 * known interfaces.
 */
package com.drarezo.im.internal;

import com.drarezo.im.api.manager.AndroidManager;
import com.drarezo.im.api.manager.AudioManager;
import com.drarezo.im.api.manager.ChatManager;
import com.drarezo.im.api.manager.EventManager;
import com.drarezo.im.api.manager.FileManager;
import com.drarezo.im.api.manager.GroupManager;
import com.drarezo.im.api.manager.LogManager;
import com.drarezo.im.api.manager.MessageManager;
import com.drarezo.im.api.manager.MmkvManager;
import com.drarezo.im.api.manager.NonTraceManager;
import com.drarezo.im.api.manager.SessionManager;
import com.drarezo.im.api.manager.SettingManager;
import com.drarezo.im.api.manager.SidManager;
import com.drarezo.im.api.manager.SqManager;
import com.drarezo.im.api.manager.TidManager;
import com.drarezo.im.api.manager.TrafficManager;
import com.drarezo.im.api.manager.UserManager;
import com.drarezo.im.api.utils.ImTextUtils;
import com.drarezo.im.impl.AndroidManagerImpl;
import com.drarezo.im.impl.AudioManagerImpl;
import com.drarezo.im.impl.ChatManagerImpl;
import com.drarezo.im.impl.EventManagerImpl;
import com.drarezo.im.impl.FileManagerImpl;
import com.drarezo.im.impl.GroupManagerImpl;
import com.drarezo.im.impl.LogManagerImpl;
import com.drarezo.im.impl.MessageManagerImpl;
import com.drarezo.im.impl.MmkvManagerImpl;
import com.drarezo.im.impl.NonTraceManagerImpl;
import com.drarezo.im.impl.SessionManagerImpl;
import com.drarezo.im.impl.SettingManagerImpl;
import com.drarezo.im.impl.SidManagerImpl;
import com.drarezo.im.impl.SqManagerImpl;
import com.drarezo.im.impl.TidManagerImpl;
import com.drarezo.im.impl.TrafficManagerImpl;
import com.drarezo.im.impl.UserManagerImpl;

import java.util.concurrent.ConcurrentHashMap;

public class ManagerFactory {
    /**
     * Cache of manager instances keyed by Class.getName(), e.g.
     * "com.drarezo.im.api.manager.SidManager". ConcurrentHashMap rejects null keys and values, so
     * put with a null object throws NullPointerException.
     */
    private static final ConcurrentHashMap<String, Object> MANAGER_MAP = new ConcurrentHashMap<String, Object>();

    /**
     * These key strings are what createManager matches against; they equal what getManager derives
     * from clazz.getName(), so a lookup by SidManager.class reaches the SID_MANAGER branch.
     */
    private static final String SID_MANAGER = SidManager.class.getName();
    private static final String GROUP_MANAGER = GroupManager.class.getName();
    private static final String CHAT_MANAGER = ChatManager.class.getName();
    private static final String MESSAGE_MANAGER = MessageManager.class.getName();
    private static final String EVENT_MANAGER = EventManager.class.getName();
    private static final String FILE_MANAGER = FileManager.class.getName();
    private static final String AUDIO_MANAGER = AudioManager.class.getName();
    private static final String SQ_MANAGER = SqManager.class.getName();
    private static final String USER_MANAGER = UserManager.class.getName();
    private static final String SETTING_MANAGER = SettingManager.class.getName();
    private static final String TID_MANAGER = TidManager.class.getName();
    private static final String TRAFFIC_MANAGER = TrafficManager.class.getName();
    private static final String SESSION_MANAGER = SessionManager.class.getName();
    private static final String LOG_MANAGER = LogManager.class.getName();
    private static final String ANDROID_MANAGER = AndroidManager.class.getName();
    private static final String NONTRACE_MANAGER = NonTraceManager.class.getName();
    private static final String MMKV_MANAGER = MmkvManager.class.getName();

    /**
     * Maps a key to a new Impl instance by comparing it against each known name in turn. The
     * unchecked cast is not verified at runtime because of erasure, so a type mismatch would
     * surface as a ClassCastException at the caller's assignment.
     */
    private static <T> T createManager(String className) {
        if (ImTextUtils.equals(className, SID_MANAGER)) {
            return (T) new SidManagerImpl();
        } else if (ImTextUtils.equals(className, GROUP_MANAGER)) {
            return (T) new GroupManagerImpl();
        } else if (ImTextUtils.equals(className, CHAT_MANAGER)) {
            return (T) new ChatManagerImpl();
        } else if (ImTextUtils.equals(className, MESSAGE_MANAGER)) {
            return (T) new MessageManagerImpl();
        } else if (ImTextUtils.equals(className, EVENT_MANAGER)) {
            return (T) new EventManagerImpl();
        } else if (ImTextUtils.equals(className, FILE_MANAGER)) {
            return (T) new FileManagerImpl();
        } else if (ImTextUtils.equals(className, AUDIO_MANAGER)) {
            return (T) new AudioManagerImpl();
        } else if (ImTextUtils.equals(className, SQ_MANAGER)) {
            return (T) new SqManagerImpl();
        } else if (ImTextUtils.equals(className, USER_MANAGER)) {
            return (T) new UserManagerImpl();
        } else if (ImTextUtils.equals(className, SETTING_MANAGER)) {
            return (T) new SettingManagerImpl();
        } else if (ImTextUtils.equals(className, TID_MANAGER)) {
            return (T) new TidManagerImpl();
        } else if (ImTextUtils.equals(className, TRAFFIC_MANAGER)) {
            return (T) new TrafficManagerImpl();
        } else if (ImTextUtils.equals(className, SESSION_MANAGER)) {
            return (T) new SessionManagerImpl();
        } else if (ImTextUtils.equals(className, LOG_MANAGER)) {
            return (T) new LogManagerImpl();
        } else if (ImTextUtils.equals(className, ANDROID_MANAGER)) {
            return (T) new AndroidManagerImpl();
        } else if (ImTextUtils.equals(className, NONTRACE_MANAGER)) {
            return (T) new NonTraceManagerImpl();
        } else if (ImTextUtils.equals(className, MMKV_MANAGER)) {
            return (T) new MmkvManagerImpl();
        }
        // Names with no branch above end here, and getManager then caches nothing for them.
        return null;
    }

    public static <T> T getManager(Class<T> clazz) {
        String name = clazz.getName();
        // Fast path: after the first successful creation, every later call for the same class
        // returns the cached object without building anything.
        Object obj = MANAGER_MAP.get(name);
        if (obj == null) {
            obj = createManager(name);
            if (obj != null) {
                // Two threads may both miss and both build an instance. putIfAbsent keeps only the
                // first, and the losing thread adopts prev, so both callers receive the same
                // object.
                Object prev = MANAGER_MAP.putIfAbsent(name, obj);
                if (prev != null) {
                    obj = prev;
                }
            }
        }
        // Returns null for classes that createManager does not know and that were not installed
        // via put; because nothing is cached, each such call tries creation again.
        return (T) obj;
    }

    public static void put(String name, Object object) {
        // Installs or replaces an entry. The name must equal the interface's clazz.getName() for
        // getManager to find it, and a replaced instance is no longer handed to later callers.
        MANAGER_MAP.put(name, object);
    }

    public static void remove(String name) {
        // Drops the cached instance, so the next getManager call for a known interface builds a
        // fresh Impl, while holders of the old reference keep using it.
        MANAGER_MAP.remove(name);
    }
}
