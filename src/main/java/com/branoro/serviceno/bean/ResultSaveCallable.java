package com.branoro.serviceno.bean;

import com.j256.ormlite.dao.Dao;
import com.drarezo.http.result.Result;

import java.util.concurrent.Callable;

/**
 * Wraps a dao and a result so ServiceBean.saveServiceList can run as a Callable. call always
 * returns null.
 */
public final class ResultSaveCallable implements Callable {
    public final Dao dao;
    public final Result result;

    public ResultSaveCallable(Dao dao, Result result) {
        this.dao = dao;
        this.result = result;
    }

    @Override
    public final Object call() throws Exception {
        ServiceBean.saveServiceList(dao, result);
        return null;
    }
}
