package com.branoro;

import static org.junit.Assert.assertEquals;

import com.branoro.server.Servers;
import com.branoro.server.Store;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.type.StatusCode;
import com.drarezo.muc.api.MucSdk;

import org.junit.rules.ExternalResource;
import org.junit.rules.TemporaryFolder;

/**
 * Test rule for the job tests: before each test the stand-in servers start on a folder of their
 * own and the user agrees to the privacy policy (TestSession.agree), then, when an account is
 * given, logs in with its password (the account's name and "2024") through the app's own login.
 * After it a logged-in IM client disconnects, the servers stop and the default crash handler,
 * which the app replaces, is put back.
 */
public final class StandInServers extends ExternalResource {
    private final TemporaryFolder data = new TemporaryFolder();
    private final String account;
    private Thread.UncaughtExceptionHandler handler;
    private Servers servers;
    /** What the servers hold and keep. */
    public Store store;
    public ConnectApplication app;

    public StandInServers() {
        this(null);
    }

    public StandInServers(String account) {
        this.account = account;
    }

    @Override
    protected void before() throws Throwable {
        handler = Thread.getDefaultUncaughtExceptionHandler();
        data.create();
        servers = Servers.start(data.getRoot());
        store = servers.store;
        app = TestSession.agree();
        if (account != null) assertEquals(0, MucSdk.getInstance().pwdLogin(account, account + "2024").blockingFirst().getCode());
    }

    @Override
    protected void after() {
        // A logged-in IM client disconnects (not one whose login is still on its way: closing the
        // IM database then waits on the login's own database work).
        if (MIMClient.getStatus() == StatusCode.LOGIN_SUCCESS) MIMClient.disconnect();
        servers.stop();
        Thread.setDefaultUncaughtExceptionHandler(handler);
        data.delete();
    }
}
