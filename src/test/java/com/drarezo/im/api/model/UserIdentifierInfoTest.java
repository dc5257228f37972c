package com.drarezo.im.api.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The pool hands out identifiers by account and app key; what one caller holds stays as it got it
 * when another caller asks for the same account.
 */
public class UserIdentifierInfoTest {

    @Test
    public void anotherObtainLeavesTheHeldIdentifierAsItWas() {
        UserIdentifierInfo bob = UserIdentifierInfo.ConstantPool.obtain("bob", "connect-local", "Bob Li");
        UserIdentifierInfo.ConstantPool.obtain("bob", "connect-local", null);
        assertEquals("Bob Li", bob.getName());
        assertTrue(bob.equals(new UserIdentifierInfo("bob", "connect-local", "Bob Li")));

        UserIdentifierInfo carol = UserIdentifierInfo.ConstantPool.obtain("carol", "connect-local", "Carol Wang");
        carol.setMode(UserIdentifierInfo.IGNORE_NAME);
        UserIdentifierInfo.ConstantPool.obtain("carol", "connect-local", "Carol Wang");
        assertTrue(carol.equals(new UserIdentifierInfo("carol", "connect-local", "Carol")));
    }
}
