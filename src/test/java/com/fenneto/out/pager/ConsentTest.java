/*
 * Robolectric tests that follow the app from first launch through consent, the privacy policy
 * page, settings reset and the operation log. Each test builds activities with Robolectric and
 * follows navigation by popping the next started intent from the shadow, then rebuilds the target
 * activity from that intent. Results are checked where the app keeps them: the "file"
 * SharedPreferences, FileCache and the log table read through DBHelper. Broadcasts and dialog
 * clicks only take effect after idle() drains the main looper, so every such step is followed by
 * it.
 */
package com.fenneto.out.pager;

import static com.fenneto.out.pager.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Process;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.fenneto.out.pager.activity.BaseActivity;
import com.fenneto.out.pager.activity.PolicyActivity;
import com.fenneto.out.pager.activity.ScanActivity;
import com.fenneto.out.pager.activity.SettingActivity;
import com.fenneto.out.pager.activity.WelActivity;
import com.fenneto.out.pager.db.DBHelper;
import com.fenneto.out.pager.db.dao.LogsDao;
import com.fenneto.out.pager.service.LogsService;
import com.gw.util.android.cache.FileCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

/** Consent, the privacy policy, settings and the operation log. */
@RunWith(RobolectricTestRunner.class)
public class ConsentTest {
    /**
     * The Robolectric application for the running test; every store checked below is opened
     * through it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Counts rows in the log table by opening a fresh DBHelper on each call. Only the row count
     * matters, not the selected column, and try-with-resources closes the cursor.
     */
    private int logCount() {
        try (Cursor cursor = new DBHelper(app).getReadableDatabase().rawQuery("SELECT action_type FROM log", null)) {
            return cursor.getCount();
        }
    }

    @Test
    public void firstLaunchAsksConsentAndAgreeingOpensScan() {
        // setup() runs the whole create, start and resume sequence, so by the next line both the
        // service start and the consent dialog have already happened.
        WelActivity activity = Robolectric.buildActivity(WelActivity.class).setup().get();
        // getNextStartedService pops the earliest recorded start. This shows LogsService is
        // started on launch even before consent is given.
        assertEquals(LogsService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("隐私政策", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());

        dialog.findViewById(R.id.btn_agree).performClick();
        // Agreeing must persist AGREE=true in the "file" preferences. The second launch below
        // depends on that stored flag.
        assertTrue(app.getSharedPreferences("file", Context.MODE_PRIVATE).getBoolean("AGREE", false));
        assertEquals(ScanActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The welcome screen finishes itself after handing over to ScanActivity, so Back does not
        // return to it.
        assertTrue(activity.isFinishing());

        // A second launch in the same test sees the stored flag, forwards straight to ScanActivity
        // and finishes again.
        WelActivity again = Robolectric.buildActivity(WelActivity.class).setup().get();
        assertEquals(ScanActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void policyLinkOpensThePolicyText() throws Exception {
        WelActivity activity = Robolectric.buildActivity(WelActivity.class).setup().get();
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.tv_content);
        Spanned text = (Spanned) content.getText();
        // Takes the first ClickableSpan in the dialog text. The next assertion pins its range to
        // exactly the bracketed policy title.
        ClickableSpan link = text.getSpans(0, text.length(), ClickableSpan.class)[0];
        assertEquals("《隐私政策》", text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString());
        // Invokes the span directly, as a tap on the linked words would.
        link.onClick(content);

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PolicyActivity.class.getName(), intent.getComponent().getClassName());
        // Builds PolicyActivity from the recorded intent so it receives any extras the link put
        // there.
        PolicyActivity policy = Robolectric.buildActivity(PolicyActivity.class, intent).setup().get();
        // The expected text is read from the policy.txt asset with the same static reader
        // WelActivity exposes.
        String expected = WelActivity.getString(app.getAssets().open("policy.txt"));
        // This guards the equality below: an empty or wrong asset would otherwise let an empty
        // TextView pass.
        assertTrue(expected.contains("个人信息"));
        assertEquals(expected, ((TextView) policy.findViewById(R.id.tv_policy)).getText().toString());
    }

    @Test
    public void settingsShowVersionAndResetWipesEverythingAndEndsTheApp() {
        // Seeds all three stores, so the reset can be shown to clear each one: preferences, the
        // FileCache historyList entry and one log row.
        app.getSharedPreferences("file", Context.MODE_PRIVATE).edit().putBoolean("AGREE", true).commit();
        new FileCache(app).put("historyList", "[]");
        new LogsDao(app).insert("command_readChildDevice", 1L);

        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        // A bare RoboMenuItem with default id is enough for ScanActivity to open SettingActivity.
        scan.onOptionsItemSelected(new RoboMenuItem());
        Intent intent = shadowOf(scan).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), intent.getComponent().getClassName());
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        assertEquals("1.0.0", ((TextView) activity.findViewById(R.id.text_version)).getText().toString());
        // TestSupport.click clears the fast-click guard first; the reset confirmation is an
        // AlertDialog whose positive button performs the wipe.
        TestSupport.click(activity.findViewById(R.id.view_reset));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The wipe's effects are only visible after the main looper has run.
        idle();

        // getAll().isEmpty() demands that every key is removed, not just AGREE.
        assertTrue(app.getSharedPreferences("file", Context.MODE_PRIVATE).getAll().isEmpty());
        assertNull(new FileCache(app).getAsString("historyList"));
        assertEquals(0, logCount());
        assertTrue(activity.isFinishing());
        // ShadowProcess records a killProcess on the app's own pid, so ending the app is
        // observable without the JVM dying.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void logServiceRecordsCommandsAndRepliesUntilDestroyed() {
        // Only create() is run; it is enough for the service to register its receivers.
        ServiceController<LogsService> service = Robolectric.buildService(LogsService.class).create();
        // One command broadcast and one message broadcast each add a row, giving 2.
        app.sendBroadcast(new Intent(BaseActivity.ACTION_COMMAND).putExtra("actionType", "command_readChildDevice"));
        app.sendBroadcast(new Intent(BaseActivity.ACTION_MESSAGE).putExtra("actionType", "command_common_read_client"));
        idle();
        assertEquals(2, logCount());

        // After destroy the receivers are gone, so the later command leaves the count at 2.
        service.destroy();
        app.sendBroadcast(new Intent(BaseActivity.ACTION_COMMAND).putExtra("actionType", "command_readChildDevice"));
        idle();
        assertEquals(2, logCount());
    }
}
