package com.branoro.core.impl;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.branoro.JobSession;
import com.branoro.StandInServers;
import com.branoro.TestConnectApplication;
import com.branoro.bean.ConfigBean;
import com.branoro.database.factory.OrgDaoFactory;
import com.branoro.model.OrganizationDepart;
import com.branoro.rest.OrgRequestHeaderBuilder;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Organisation sync under the account's contact-access rules: a department that the rules exclude
 * is taken out of the installed organisation with its staff, and no other department with it;
 * rules that include nobody hide nobody.
 * (A class of its own: the app is created once a test JVM.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestConnectApplication.class)
public class OrgAccessJobTest {

    @Rule
    public final StandInServers servers = new StandInServers();

    @Test
    public void excludedDepartmentTakesNoSiblingWhosePathItBegins() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Sales (1_12) is excluded; Support (1_121) sits beside it, its path beginning with Sales'.
        servers.store.array("departments").add(JsonParser.parseString(
                "{\"deptId\": \"121\", \"deptName\": \"Support\", \"parentId\": \"1\", \"deptNumber\": \"121\", \"modified\": \"1767225600000\"}"));
        servers.store.array("contactAccess").add(JsonParser.parseString(
                "{\"code\": \"CONTACT_DEPART_EXCLUDE\", \"deptIdPath\": \"1_12\", \"value\": \"12\", \"deptNamePath\": \"Connect Ltd/Sales\"}"));
        JobSession.logIn("alice", "alice2024");

        Organization.getInstance(app).syncOrganization(true);
        JobSession.waitFor(() -> {
            try {
                return OrgDaoFactory.getUserDao(app).queryForPhoneNumber("13800000001") != null;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        assertNull(OrgDaoFactory.getDepartmentDao(app).queryForId("12"));
        assertNull(OrgDaoFactory.getUserDao(app).queryForPhoneNumber("13800000003"));
        assertNotNull(OrgDaoFactory.getDepartmentDao(app).queryForId("121"));

        // Rules that include nobody hide nobody: the installed organisation, and a member fetched
        // later, are shown.
        ConfigBean.getInstance().config("user_contacts_user_access", "[]");
        Organization.getInstance(app).reset();
        Organization.getInstance(app).accessFilter().blockingFirst();
        assertTrue(OrgDaoFactory.getDepartmentDao(app).<OrganizationDepart>queryForId("11").isVisible());
        assertTrue(Organization.getInstance(app).getUsersByEmpIds(OrgRequestHeaderBuilder.min(), new String[]{"10002"}).blockingFirst().get(0).isVisible());
    }
}
