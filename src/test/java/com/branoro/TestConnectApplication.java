package com.branoro;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;

/**
 * The app's ConnectApplication for tests. It installs the default EventBus (with the app's index)
 * once per process; Robolectric makes one application per test in one process, so the bus the
 * previous test's application left is let go first.
 */
public class TestConnectApplication extends ConnectApplication {
    @Override
    public void onCreate() {
        try {
            Field instance = EventBus.class.getDeclaredField("defaultInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
