/*
 * Robolectric tests of the consent screen. The launcher resolves to InitActivity. Entering with an
 * agreement unchecked shows a toast naming what is missing and starts nothing. Checking both
 * stores the acceptances and opens MainActivity, on this launch and on later ones. The link in
 * each checkbox label shows its asset page in a WebView dialog.
 */
package com.seltazo.chengji.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.CheckBox;

import com.seltazo.chengji.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InitActivityTest {

    private InitActivity launch() {
        return Robolectric.buildActivity(InitActivity.class).setup().get();
    }

    /**
     * Takes the next started intent off the shadow's queue, so each call sees a later start, and
     * returns its target class name, or null when none was started.
     */
    private static String nextStarted(InitActivity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void launcherStartsTheConsentScreen() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("com.seltazo.chengji");
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0);
        // The first activity that answers the app's launcher intent must be the consent screen.
        assertEquals(InitActivity.class.getName(), found.get(0).activityInfo.name);

        InitActivity activity = launch();
        // A fresh start opens nothing on its own and shows the user agreement unchecked.
        assertNull(nextStarted(activity));
        assertFalse(((CheckBox) activity.findViewById(R.id.user_agreement_checkbox)).isChecked());
    }

    @Test
    public void enteringWithoutBothAgreementsNamesWhatIsMissing() {
        InitActivity activity = launch();
        activity.findViewById(R.id.into_memo).performClick();
        assertEquals("请先同意《用户协议》和《隐私条款》", ShadowToast.getTextOfLatestToast());

        ((CheckBox) activity.findViewById(R.id.user_agreement_checkbox)).setChecked(true);
        activity.findViewById(R.id.into_memo).performClick();
        // With the user agreement now checked, the toast names only the privacy terms.
        assertEquals("请先同意《隐私条款》", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(activity));
        // Checking a box alone stores nothing; only a successful entry does.
        assertFalse(InitActivity.isUserAgreementAccepted(activity));
    }

    @Test
    public void bothAgreementsAreStoredAndOpenTheList() {
        InitActivity activity = launch();
        ((CheckBox) activity.findViewById(R.id.user_agreement_checkbox)).setChecked(true);
        ((CheckBox) activity.findViewById(R.id.privacy_policy_checkbox)).setChecked(true);
        activity.findViewById(R.id.into_memo).performClick();

        assertEquals(MainActivity.class.getName(), nextStarted(activity));
        assertTrue(InitActivity.isUserAgreementAccepted(activity));
        assertTrue(InitActivity.isPrivacyPolicyAccepted(activity));

        // A second launch reads the stored acceptances and moves on to the list by itself.
        assertEquals(MainActivity.class.getName(), nextStarted(launch()));
    }

    @Test
    public void agreementLinksOpenTheirPages() {
        InitActivity activity = launch();
        int[] boxes = {R.id.user_agreement_checkbox, R.id.privacy_policy_checkbox};
        String[] pages = {"user_agreement.html", "privacy_policy.html"};
        for (int i = 0; i < boxes.length; i++) {
            CheckBox box = activity.findViewById(boxes[i]);
            Spanned text = (Spanned) box.getText();
            ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
            // The first clickable span starts at the opening bracket, so the link covers the
            // bracketed title rather than the whole label.
            assertEquals("《", text.subSequence(text.getSpanStart(spans[0]), text.getSpanStart(spans[0]) + 1).toString());
            spans[0].onClick(box);

            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(dialog.isShowing());
            WebView webView = (WebView) shadowOf(dialog).getView();
            // Box i must load pages[i] from the app's agreements asset folder.
            assertEquals("file:///android_asset/agreements/" + pages[i], shadowOf(webView).getLastLoadedUrl());
            // Dismissed so that the next pass finds only the dialog its own click opened.
            dialog.dismiss();
        }
    }
}
