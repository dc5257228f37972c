/*
 * Declares the log levels, each in a plain form and a format-args form, plus a record of past
 * logins: the last user, the last employee id, and whether a given user has logged in before.
 */
package com.drarezo.im.api.manager;

import com.drarezo.im.api.MIMClient;

/**
 * The IM core's log.
 */
public interface LogManager {

    void d(String msg);

    void e(String msg);

    boolean existsLoginUser(String username);

    void i(String msg);

    String lastLoginEmpId();

    String lastLoginUser();

    void saveLoginHistory(String username, String empId);

    void v(String msg);

    void w(String msg);

    void d(String msg, Object... args);

    void e(String msg, Object... args);

    void i(String msg, Object... args);

    void v(String msg, Object... args);

    void w(String msg, Object... args);

    /**
     * A call with an Exception argument binds to the more specific e(Exception) overload below;
     * other Throwables come here.
     */
    void e(Throwable throwable);

    void e(Exception e);

    /**
     * Looks the LogManager up through MIMClient.getManager, so it returns whatever instance is
     * registered there when it is called.
     */
    static LogManager getInstance() {
        return MIMClient.getManager(LogManager.class);
    }
}
