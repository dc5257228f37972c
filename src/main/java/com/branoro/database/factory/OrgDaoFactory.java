/*
 * Holds one lazily built instance of each of the four organization DAOs for the whole process.
 * Each getter builds its implementation on first use from the caller's application context, stores
 * it in a static field and returns the stored object on later calls. The Context argument matters
 * only on that first call; later calls ignore it.
 */
package com.branoro.database.factory;

import android.content.Context;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.database.dao.ContactGroupDao;
import com.branoro.database.dao.ContactUserMapDao;
import com.branoro.database.dao.DepartmentDao;
import com.branoro.database.dao.UserDao;
import com.branoro.database.impl.ContactGroupDaoImpl;
import com.branoro.database.impl.ContactUserMapDaoImpl;
import com.branoro.database.impl.DepartmentDaoImpl;
import com.branoro.database.impl.UserDaoImpl;

public class OrgDaoFactory {
    /**
     * These static fields are null until their getter first runs. After that they keep the same
     * object for the life of the class loader, and they are never reset.
     */
    private static UserDao userDao = null;
    private static DepartmentDao departmentDao = null;
    private static ContactGroupDao customContactDao = null;
    private static ContactUserMapDao contactUserMapDao = null;

    /**
     * 获取实现类
     */
    public static UserDao getUserDao(Context ctx) {
        AppMethodBeat.i(62122);
        if (userDao == null) {
            // The application context is stored instead of ctx itself, so the cached DAO does not
            // keep a short-lived context such as an Activity alive.
            userDao = new UserDaoImpl(ctx.getApplicationContext());
        }
        AppMethodBeat.o(62122);
        return userDao;
    }

    /**
     * The pattern is the same as getUserDao: on the first call it builds DepartmentDaoImpl from
     * ctx's application context, and later calls return that instance whatever ctx is.
     */
    public static DepartmentDao getDepartmentDao(Context ctx) {
        AppMethodBeat.i(62124);
        if (departmentDao == null) {
            departmentDao = new DepartmentDaoImpl(ctx.getApplicationContext());
        }
        AppMethodBeat.o(62124);
        return departmentDao;
    }

    /**
     * The stored field is named customContactDao, but it holds the ContactGroupDao built here.
     */
    public static ContactGroupDao getContactGroupDao(Context ctx) {
        AppMethodBeat.i(62125);
        if (customContactDao == null) {
            customContactDao = new ContactGroupDaoImpl(ctx.getApplicationContext());
        }
        AppMethodBeat.o(62125);
        return customContactDao;
    }

    public static ContactUserMapDao getContactUserMapDao(Context ctx) {
        AppMethodBeat.i(62128);
        if (contactUserMapDao == null) {
            contactUserMapDao = new ContactUserMapDaoImpl(ctx.getApplicationContext());
        }
        AppMethodBeat.o(62128);
        return contactUserMapDao;
    }
}
