/*
 * Helpers shared by the app's Robolectric tests. click defeats the fast-click guard, idle and
 * idleUntil drive the main looper, and row forces a layout so list rows exist. dialogMessage reads
 * the newest AlertDialog, and connect walks ScanActivity through search and the first row's
 * button. connect relies on click and idle in that order: the search results only appear in the
 * list after the looper has run.
 */
package com.fenneto.out.pager;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenneto.out.pager.activity.ScanActivity;
import com.gw.util.android.android.ClickUtils;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

/** Shared steps of the tests: clicks, the looper, lists, dialogs, a connection. */
public class TestSupport {

    /** A click after a pause, so that ClickUtils.isFastClick lets it through. */
    public static void click(View view) {
        // Resets ClickUtils' static last-click time by reflection, so the click is never treated
        // as a repeat.
        ReflectionHelpers.setStaticField(ClickUtils.class, "lastClickTime", 0L);
        view.performClick();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, for work done on other threads. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of 20 ms, about 10 seconds. It then returns without failing, leaving
        // the caller's assertion to report.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
    }

    public static View row(RecyclerView list, int position) {
        // Measures and lays out at a fixed 1080x1920, so the RecyclerView binds its visible rows.
        // A position outside that area has no holder, and the call fails with a
        // NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static String dialogMessage() {
        // String.valueOf turns a missing message into "null" rather than throwing.
        return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    /** ScanActivity connected to the stand-in host through a search and a row's button. */
    public static ScanActivity connect() {
        ActivityController<ScanActivity> controller = Robolectric.buildActivity(ScanActivity.class).setup();
        ScanActivity activity = controller.get();
        click(activity.findViewById(R.id.bt_search));
        idle();
        // Pressing bt_kick_out on the first search result is what connects.
        row(activity.findViewById(R.id.rv_scan_device), 0).findViewById(R.id.bt_kick_out).performClick();
        idle();
        return activity;
    }
}
