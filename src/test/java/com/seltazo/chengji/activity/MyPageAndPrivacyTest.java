/*
 * Robolectric tests of two things MainActivity does. Its into_my button starts MyActivity, whose
 * back button finishes it. On first launch it shows a privacy notice that back cannot close and
 * that, once agreed to, is not shown again.
 */
package com.seltazo.chengji.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.seltazo.chengji.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MyPageAndPrivacyTest {

    @After
    public void closeDatabase() throws Exception {
        TestSupport.closeDatabase();
    }

    @Test
    public void myPageOpensFromTheListAndGoesBack() {
        MainActivity list = Robolectric.buildActivity(MainActivity.class).setup().get();
        list.findViewById(R.id.into_my).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(MyActivity.class.getName(), next.getComponent().getClassName());

        MyActivity my = Robolectric.buildActivity(MyActivity.class, next).setup().get();
        my.findViewById(R.id.btn_back).performClick();
        assertTrue(my.isFinishing());
    }

    @Test
    public void privacyNoticeShowsUntilAgreed() {
        // No consent is stored yet, so building the list must show the notice dialog.
        Robolectric.buildActivity(MainActivity.class).setup();
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        assertEquals("隐私政策授权提示", ((TextView) notice.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(((TextView) notice.findViewById(R.id.tv_content)).getText().toString().contains("不收集"));

        // Back must leave the notice open; only the agree button closes it.
        notice.onBackPressed();
        assertTrue(notice.isShowing());
        notice.findViewById(R.id.btn_agree).performClick();
        assertFalse(notice.isShowing());

        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Agreeing stores AGREE as true in the preferences file named "file". The relaunch shows
        // no second dialog, so the shown count stays at one.
        assertTrue(again.getSharedPreferences("file", MainActivity.MODE_PRIVATE).getBoolean("AGREE", false));
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }
}
