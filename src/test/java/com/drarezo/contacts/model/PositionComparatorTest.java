/*
 * Checks that PositionComparator puts a contact's main position first and orders the rest by
 * ascending position index.
 */
package com.drarezo.contacts.model;

import static org.junit.Assert.assertEquals;

import com.branoro.model.OrganizationUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Contact card: a contact with several positions shows one department row per position,
 * the main position first, the others by their position index.
 */
@RunWith(RobolectricTestRunner.class)
public class PositionComparatorTest {

    /**
     * Builds one position record; the department id is the only field the assertions read back.
     */
    private static OrganizationUser position(String dept, boolean main, int idx) {
        OrganizationUser user = new OrganizationUser();
        user.setDeptId(dept);
        user.setMainPosition(main);
        user.setPositionIdx(idx);
        return user;
    }

    @Test
    public void mainPositionFirstThenByIndex() {
        // The main position carries the highest index, 5, so it would sort last by index alone.
        // Seeing it first proves the main flag outranks the index; d1 (index 0) then precedes d3
        // (index 2).
        List<OrganizationUser> positions = new ArrayList<>(Arrays.asList(
                position("d3", false, 2), position("d1", false, 0), position("main", true, 5)));
        positions.sort(PositionComparator.INSTANCE);

        assertEquals("main", positions.get(0).getDeptId());
        assertEquals("d1", positions.get(1).getDeptId());
        assertEquals("d3", positions.get(2).getDeptId());
    }
}
