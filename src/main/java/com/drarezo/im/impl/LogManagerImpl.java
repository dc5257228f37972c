/*
 * Sends log calls at each level to the shared ImLogUtil and keeps a login history table through an
 * ORMLite DAO. The history methods read the newest row by time, count rows by username, and insert
 * or refresh a row for a username and empId pair. SQL errors are printed and turned into false or
 * an empty string rather than thrown.
 */
package com.drarezo.im.impl;

import com.j256.ormlite.stmt.QueryBuilder;
import com.drarezo.im.api.manager.LogManager;
import com.drarezo.im.api.utils.ImTextUtils;
import com.drarezo.im.database.CommonHelperProvider;
import com.drarezo.im.model.LoginHistory;
import com.drarezo.im.utils.ImLogUtil;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.sql.SQLException;

public class LogManagerImpl implements LogManager {

    @Override
    public void d(String msg) {
        AppMethodBeat.i(16940);
        ImLogUtil.getInstance().d(msg);
        AppMethodBeat.o(16940);
    }

    @Override
    public void e(String msg) {
        AppMethodBeat.i(16944);
        ImLogUtil.getInstance().e(msg);
        AppMethodBeat.o(16944);
    }

    /**
     * Counts rows whose username matches; true only when at least one exists, and false on SQL
     * error.
     */
    @Override
    public boolean existsLoginUser(String username) {
        AppMethodBeat.i(16953);
        try {
            QueryBuilder<LoginHistory, Integer> queryBuilder = CommonHelperProvider.getCommonHelper().getLoginHistoryDao().queryBuilder();
            queryBuilder.where().eq("username", username);
            boolean exists = queryBuilder.countOf() > 0;
            AppMethodBeat.o(16953);
            return exists;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(16953);
        return false;
    }

    @Override
    public void i(String msg) {
        AppMethodBeat.i(16942);
        ImLogUtil.getInstance().i(msg);
        AppMethodBeat.o(16942);
    }

    /**
     * Sorts by time descending and takes the first row; returns "" when the table is empty, the
     * empId is empty, or the query fails.
     */
    @Override
    public String lastLoginEmpId() {
        AppMethodBeat.i(16955);
        try {
            QueryBuilder<LoginHistory, Integer> queryBuilder = CommonHelperProvider.getCommonHelper().getLoginHistoryDao().queryBuilder();
            queryBuilder.orderBy("time", false);
            LoginHistory loginHistory = queryBuilder.queryForFirst();
            if (loginHistory != null && !ImTextUtils.isEmpty(loginHistory.getEmpId())) {
                String empId = loginHistory.getEmpId();
                AppMethodBeat.o(16955);
                return empId;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(16955);
        return "";
    }

    /**
     * 获取最近的登录用户
     *
     * @return 用户名
     */
    @Override
    public String lastLoginUser() {
        // Returns "" when there is no row, the username is empty, or the query fails.
        AppMethodBeat.i(16954);
        try {
            QueryBuilder<LoginHistory, Integer> queryBuilder = CommonHelperProvider.getCommonHelper().getLoginHistoryDao().queryBuilder();
            queryBuilder.orderBy("time", false);
            LoginHistory loginHistory = queryBuilder.queryForFirst();
            if (loginHistory != null && !ImTextUtils.isEmpty(loginHistory.getUsername())) {
                String username = loginHistory.getUsername();
                AppMethodBeat.o(16954);
                return username;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(16954);
        return "";
    }

    /**
     * Looks up the newest row for this exact username and empId pair; if found only its time is
     * refreshed, otherwise a new row is built, and createOrUpdate writes either case.
     */
    @Override
    public void saveLoginHistory(String username, String empId) {
        AppMethodBeat.i(16952);
        try {
            QueryBuilder<LoginHistory, Integer> queryBuilder = CommonHelperProvider.getCommonHelper().getLoginHistoryDao().queryBuilder();
            queryBuilder.where().eq("username", username).and().eq("empId", empId);
            queryBuilder.orderBy("time", false);
            LoginHistory loginHistory = queryBuilder.queryForFirst();
            if (loginHistory != null) {
                loginHistory.setTime(System.currentTimeMillis());
            } else {
                loginHistory = new LoginHistory(username, empId);
            }
            CommonHelperProvider.getCommonHelper().getLoginHistoryDao().createOrUpdate(loginHistory);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(16952);
    }

    @Override
    public void v(String msg) {
        AppMethodBeat.i(16950);
        ImLogUtil.getInstance().v(msg);
        AppMethodBeat.o(16950);
    }

    @Override
    public void w(String msg) {
        AppMethodBeat.i(16948);
        ImLogUtil.getInstance().w(msg);
        AppMethodBeat.o(16948);
    }

    /**
     * A format error, such as "%d" given a string, is caught and printed, and then nothing is
     * logged for that call.
     */
    @Override
    public void d(String msg, Object... args) {
        AppMethodBeat.i(16941);
        try {
            ImLogUtil.getInstance().d(String.format(msg, args));
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(16941);
    }

    @Override
    public void e(String msg, Object... args) {
        AppMethodBeat.i(16945);
        try {
            ImLogUtil.getInstance().e(String.format(msg, args));
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(16945);
    }

    @Override
    public void i(String msg, Object... args) {
        AppMethodBeat.i(16943);
        try {
            ImLogUtil.getInstance().i(String.format(msg, args));
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(16943);
    }

    @Override
    public void v(String msg, Object... args) {
        AppMethodBeat.i(16951);
        try {
            ImLogUtil.getInstance().v(String.format(msg, args));
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(16951);
    }

    @Override
    public void w(String msg, Object... args) {
        AppMethodBeat.i(16949);
        try {
            ImLogUtil.getInstance().w(String.format(msg, args));
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(16949);
    }

    /**
     * Only the message is logged, so the stack trace is dropped and a throwable without a message
     * logs null.
     */
    @Override
    public void e(Throwable throwable) {
        AppMethodBeat.i(16946);
        ImLogUtil.getInstance().e(throwable.getMessage());
        AppMethodBeat.o(16946);
    }

    /**
     * Java picks this overload over e(Throwable) for any Exception argument, so the whole
     * exception goes to ImLogUtil.
     */
    @Override
    public void e(Exception e) {
        AppMethodBeat.i(16947);
        ImLogUtil.getInstance().e(e);
        AppMethodBeat.o(16947);
    }
}
