/*
 * These tests check that the signed-in user and token are read back from the default SPUtils
 * preferences, so signing in, clearing the user, or wiping the preferences each changes what
 * CommonUtil reports. They also check the viewer-count and comment-time strings against fixed
 * inputs.
 */
package com.galdarix.publishing.util;

import com.blankj.utilcode.util.SPUtils;
import com.galdarix.publishing.TestSupport;
import com.galdarix.publishing.bean.LoginResultBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The signed-in state that every job reads through CommonUtil, and the numbers it formats.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonUtilTest {

    @Before
    public void setUp() {
        TestSupport.start();
    }

    @Test
    public void signedInStateLivesInTheDefaultPreferences() {
        // With nothing signed in yet, the user is null and the token is the empty string, not
        // null.
        assertNull(CommonUtil.getUserInfo());
        assertEquals("", CommonUtil.getToken());

        LoginResultBean.DataBean user = TestSupport.signIn("13800000011");
        assertEquals(user.getId(), CommonUtil.getUserInfo().getId());
        assertEquals(user.getToken(), CommonUtil.getToken());

        // Both clearUserInfo and wiping the whole default preference store below must reset the
        // user and token to the same empty state.
        CommonUtil.clearUserInfo();
        assertNull(CommonUtil.getUserInfo());
        assertEquals("", CommonUtil.getToken());

        TestSupport.signIn("13800000011");
        SPUtils.getInstance().clear();
        assertNull(CommonUtil.getUserInfo());
        assertEquals("", CommonUtil.getToken());
    }

    @Test
    public void viewerNumbersAndCommentTimes() {
        assertEquals("9999", CommonUtil.viewerNumFormat(9999));
        // 9999 stays plain, while 12345 is shown in units of ten thousand with one decimal, so it
        // becomes 1.2万.
        assertEquals("1.2万", CommonUtil.viewerNumFormat(12345));
        long now = System.currentTimeMillis();
        // Every comment time is measured from the same captured now, so the minute, hour and day
        // offsets fall exactly on 5, 3 and 2.
        assertEquals("刚刚", CommonUtil.setCommentTime(now));
        assertEquals("5分钟前", CommonUtil.setCommentTime(now - 5 * 60_000L));
        assertEquals("3小时前", CommonUtil.setCommentTime(now - 3 * 3_600_000L));
        assertEquals("2天前", CommonUtil.setCommentTime(now - 2 * 86_400_000L));
    }
}
