/*
 * Tests installing a module package and settling leftover module states, against a Robolectric
 * application. setUp initialises MamSdk and fetches the module DAO. Each test then seeds a
 * ModuleInfo row with module(), writes a package file with zip() at the path URL gives for that
 * module, and calls ModuleBean. The DAO row is the state shared between the code under test and
 * the assertions, which read it back by identifier. The install tests poll that row with
 * awaitState instead of reading it once.
 */
package com.branoro.map.sdk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.drarezo.mam.MamSdk;
import com.branoro.common.sdk.util.URL;
import com.branoro.map.sdk.bean.ModuleBean;
import com.branoro.map.sdk.database.dao.ModuleDao;
import com.branoro.map.sdk.model.ModuleInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * A downloaded module package (a zip with index.html at its root) is installed under
 * www/<identifier> and its state goes to 3 (installed); a package whose entries point outside that
 * folder is refused and the module goes back to 1 (downloaded, to resume). fixState puts the states
 * of modules left half-way right at start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ModuleInstallTest {
    private Context context;
    private ModuleDao dao;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // init runs before refresh here. Robolectric builds a fresh application for each test
        // method, so this setup repeats for every test.
        MamSdk.builder().context(context).appKey("test").mamApi("http://localhost/").init();
        MamSdk.refresh("7", "token", "uid", "pwd");
        dao = ModuleDao.getInstance(context);
    }

    /**
     * Persists a module row with the given identifier and state so that later DAO lookups by
     * identifier find it. The version 1.0 set here is the version the tests pass to
     * URL.getModuleZipPath.
     */
    private ModuleInfo module(String identifier, int state) throws Exception {
        ModuleInfo module = new ModuleInfo();
        module.setIdentifier(identifier);
        module.setName(identifier);
        module.setVersion("1.0");
        module.setModType(0);
        module.setState(state);
        dao.getDao().createOrUpdate(module);
        return module;
    }

    /**
     * Writes each entry name exactly as given, with a small HTML body, so a name such as
     * ../../escaped.html reaches the installer unchanged. Closing the stream through
     * try-with-resources finishes the zip before install opens it.
     */
    private static void zip(String path, String... entries) throws Exception {
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(path))) {
            for (String entry : entries) {
                out.putNextEntry(new ZipEntry(entry));
                out.write(("<html>" + entry + "</html>").getBytes("UTF-8"));
                out.closeEntry();
            }
        }
    }

    /**
     * Polls every 50 ms for up to 10 seconds while the state is still the starting value or 2, and
     * returns the first other value, or the last value read at the deadline. Starting from 1, a
     * row that goes 1, 2, 3 returns 3. A row that goes back to 1 keeps the loop running until the
     * deadline and then returns 1.
     */
    private int awaitState(String identifier, int from) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        int state = dao.queryForIdentifier(identifier).getState();
        while ((state == from || state == 2) && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            state = dao.queryForIdentifier(identifier).getState();
        }
        return state;
    }

    @Test
    public void packageIsUnpackedUnderWwwAndTheModuleIsInstalled() throws Exception {
        // The row starts at 1, the state install begins from in both install tests.
        ModuleInfo module = module("com.test.todo", 1);
        String zipPath = URL.getModuleZipPath("com.test.todo", "1.0");
        zip(zipPath, "index.html", "js/app.js");

        ModuleBean.getInstance(context).install(module);

        assertEquals(3, awaitState("com.test.todo", 1));
        File dir = new File(URL.getModulePath("com.test.todo"));
        assertTrue(new File(dir, "index.html").isFile());
        assertTrue(new File(dir, "js/app.js").isFile());
        // A successful install removes the package file.
        assertFalse(new File(zipPath).exists());
        assertTrue(ModuleBean.getInstance(context).isExits(module));
    }

    @Test
    public void packageWithAnEntryOutsideItsFolderIsRefused() throws Exception {
        ModuleInfo module = module("com.test.evil", 1);
        // The second entry's name climbs two folders above the folder it would be extracted into.
        zip(URL.getModuleZipPath("com.test.evil", "1.0"), "index.html", "../../escaped.html");

        ModuleBean.getInstance(context).install(module);

        // This 1 is reached only at awaitState's deadline, since the loop keeps waiting while the
        // state equals its starting value.
        assertEquals(1, awaitState("com.test.evil", 1));
        assertFalse(new File(URL.PACKAGE_PATH, "escaped.html").exists());
        // Besides the escaped file, no partly filled install folder may be left behind.
        assertFalse(new File(URL.getModulePath("com.test.evil")).exists());
    }

    @Test
    public void fixStateSettlesModulesLeftHalfWay() throws Exception {
        // States 2 and 6 are the half-way states. The row in state 0 gets an index.html on disk to
        // check that fixState also marks a module whose files are present.
        module("com.test.unzipping", 2);
        module("com.test.waiting", 6);
        module("com.test.present", 0);
        File dir = new File(URL.getModulePath("com.test.present"));
        dir.mkdirs();
        assertTrue(new File(dir, "index.html").createNewFile());

        ModuleBean.getInstance(context).fixState();

        // After fixState, 2 becomes 1, 6 becomes 0, and 0 with its index.html present becomes 3.
        assertEquals(1, dao.queryForIdentifier("com.test.unzipping").getState());
        assertEquals(0, dao.queryForIdentifier("com.test.waiting").getState());
        assertEquals(3, dao.queryForIdentifier("com.test.present").getState());
    }
}
