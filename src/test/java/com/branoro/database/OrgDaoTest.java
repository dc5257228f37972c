/*
 * OrgApp is the test application, so OrgSDK.init and the DAOs that OrgDaoFactory hands out get
 * their user, host and app key from it. Before each test, setUp initialises the preferences and
 * then the SDK. delimitedUser encodes a User message by hand with CodedOutputStream and frames it
 * with a varint length, the framing that parseDelimitedFrom reads. Departments are framed the same
 * way through the generated builder's writeDelimitedTo. Each test stores a record through a DAO
 * and reads it back by id, uid or type.
 */
package com.branoro.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import com.branoro.IOrgContext;
import com.branoro.OrgSDK;
import com.branoro.database.dao.ContactGroupDao;
import com.branoro.database.dao.DepartmentDao;
import com.branoro.database.dao.UserDao;
import com.branoro.database.factory.OrgDaoFactory;
import com.branoro.model.ContactGroup;
import com.branoro.model.OrganizationDepart;
import com.branoro.model.OrganizationUser;
import com.branoro.model.pb.PbOrganizationDept;
import com.branoro.model.pb.PbOrganizationUser;
import com.drarezo.http.rx.AbsRequestReLoginFunction;
import com.drarezo.util.McPreferences;
import com.google.gson.Gson;
import com.google.protobuf.CodedOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/**
 * The organization tables: records of the org packages (length-delimited protobuf) and of the
 * contacts server are stored through the DAOs and read back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = OrgDaoTest.OrgApp.class)
public class OrgDaoTest {

    /** The application as the org layer needs it: an IOrgContext. */
    public static class OrgApp extends Application implements IOrgContext {
        @Override public boolean isDebug() { return true; }
        @NonNull @Override public String getUid() { return "alice"; }
        @NonNull @Override public String getEmpId() { return "1001"; }
        @NonNull @Override public String getAccessToken() { return "token"; }
        @NonNull @Override public String getContactsSysKey() { return ""; }
        @NonNull @Override public String getContactsSecret() { return ""; }
        @Override public int getOrgVersion() { return 2; }
        @NonNull @Override public String getHost() { return "http://localhost:8080"; }
        @Override public boolean isFullPathMode() { return true; }
        @NonNull @Override public String getBaseAppKey() { return "app-key"; }
        @NonNull @Override public String getOrgServerUrl() { return "http://localhost:8080/contacts/"; }
        @Override public String getContactAccessList() { return null; }
        /**
         * Throwing here turns any exception that the org layer reports into a test failure, where
         * it would otherwise be passed on quietly.
         */
        @Override public void reportException(Throwable exception) { throw new AssertionError(exception); }
        @Override public AbsRequestReLoginFunction getReLoginFunction() { return null; }
    }

    private OrgApp app;

    @Before
    public void setUp() {
        // The cast holds because @Config names OrgApp as the application, so Robolectric builds an
        // OrgApp, and a fresh one for each test.
        app = (OrgApp) RuntimeEnvironment.getApplication();
        McPreferences.init(app);
        OrgSDK.init(app);
    }

    /** One User as the emps file of an org package holds it (field numbers of PbOrganizationUser). */
    private static byte[] delimitedUser(String uid, String cn, long deptId, String deptPath) throws Exception {
        // The message body is written first on its own, because its byte count is needed for the
        // length prefix.
        ByteArrayOutputStream message = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(message);
        out.writeString(1, uid);
        out.writeString(2, cn);
        out.writeString(15, "13800000000");
        out.writeString(19, "Engineer");
        out.writeString(27, deptPath);
        // Written as numbers but read back as strings: 7 here comes back from getEmpId as "7", and
        // 42L in field 30 comes back from getDeptId as "42".
        out.writeUInt64(29, 7L);
        out.writeUInt64(30, deptId);
        out.writeBool(34, true);
        out.writeString(36, "CN");
        // Protobuf parsing skips a field number that the message does not declare, so this checks
        // that an extra field from a newer writer does not break reading.
        out.writeString(99, "a field this version does not know");
        // CodedOutputStream buffers its writes; without the flush, message.size() would be short
        // and the prefix would be wrong.
        out.flush();
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        CodedOutputStream delimited = CodedOutputStream.newInstance(file);
        // The varint length comes first, then the raw message; a message under 128 bytes gets a
        // one-byte prefix.
        delimited.writeUInt32NoTag(message.size());
        delimited.writeRawBytes(message.toByteArray());
        delimited.flush();
        return file.toByteArray();
    }

    @Test
    public void userOfTheOrgPackageIsStoredAndReadBack() throws Exception {
        ByteArrayInputStream emps = new ByteArrayInputStream(delimitedUser("bob", "Bob", 42L, "/1/42"));
        PbOrganizationUser.User pbUser = PbOrganizationUser.User.parseDelimitedFrom(emps);
        // parseDelimitedFrom returns null when the stream is at its end, which proves that the
        // file held exactly one framed message.
        assertNull("end of the file", PbOrganizationUser.User.parseDelimitedFrom(emps));

        UserDao userDao = OrgDaoFactory.getUserDao(app);
        userDao.insertUser(pbUser, true);
        // The cache is cleared so that the lookup below does not just return what the insert kept.
        userDao.clearCache();

        // "app-key" is the key that OrgApp.getBaseAppKey returns.
        OrganizationUser user = userDao.searchUserByUid("bob", "app-key");
        assertNotNull(user);
        assertEquals("Bob", user.getCn());
        assertEquals("13800000000", user.getMobile());
        assertEquals("Engineer", user.getPositionnameOriginal());
        assertEquals("/1/42", user.getDeptIdPath());
        assertEquals("42", user.getDeptId());
        assertEquals("7", user.getEmpId());
    }

    @Test
    public void nationOfAUserOfTheOrgPackageIsStored() throws Exception {
        // Same encoder as above, so field 36 carries "CN", which comes back as the nation.
        PbOrganizationUser.User pbUser = PbOrganizationUser.User.parseDelimitedFrom(
                new ByteArrayInputStream(delimitedUser("carol", "Carol", 43L, "/1/43")));
        UserDao userDao = OrgDaoFactory.getUserDao(app);
        userDao.insertUser(pbUser, false);
        userDao.clearCache();

        assertEquals("CN", userDao.searchUserByUid("carol", "app-key").getNation());
    }

    @Test
    public void departmentOfTheOrgPackageIsStoredAndReadBack() throws Exception {
        ByteArrayOutputStream orgs = new ByteArrayOutputStream();
        // Here the generated builder and writeDelimitedTo give the same length-prefixed framing
        // that delimitedUser builds by hand.
        PbOrganizationDept.Dept.newBuilder().setDepartmentNumber("D42").setDepartmentName("R&D")
                .setId(42L).setParentId("1").setDeptIdPath("/1/42").setEmpCount(3).setDisplayId("5")
                .build().writeDelimitedTo(orgs);
        PbOrganizationDept.Dept dept = PbOrganizationDept.Dept.parseDelimitedFrom(new ByteArrayInputStream(orgs.toByteArray()));

        DepartmentDao departmentDao = OrgDaoFactory.getDepartmentDao(app);
        departmentDao.insertDepartment(dept, Boolean.TRUE);

        // The id was set as the number 42L but is looked up as the string "42".
        OrganizationDepart stored = departmentDao.queryForId("42");
        assertNotNull(stored);
        assertEquals("R&D", stored.getDepartmentName());
        assertEquals("/1/42", stored.getDeptIdPath());
        assertEquals(3, stored.getEmpCount());
    }

    @Test
    public void contactGroupFromTheServerIsStoredAndFoundByType() throws Exception {
        // Gson fills ContactGroup by matching the JSON keys to its field names.
        ContactGroup group = new Gson().fromJson(
                "{\"id\":\"g1\",\"name\":\"Focused\",\"type\":1,\"seq\":2,\"createTime\":1700000000000}", ContactGroup.class);
        ContactGroupDao groupDao = OrgDaoFactory.getContactGroupDao(app);
        groupDao.createOrUpdate(group);

        // Type 1 is the type given in the JSON, so the stored group is found by it.
        ContactGroup stored = groupDao.queryByType(1);
        assertNotNull(stored);
        assertEquals("g1", stored.getId());
        assertEquals("Focused", stored.getName());
        assertEquals(2, stored.getSeq());
    }
}
