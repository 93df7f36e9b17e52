/*
 * Robolectric tests of ScanActivity talking to PagerHost: searching, connecting through a row's
 * button, failing to connect, relaying commands, and disconnecting. PagerHost is reset before each
 * test. The failure test points the pager.host system property at a missing file for one connect
 * attempt only. The bridge test registers its own ACTION_MESSAGE receiver and sends ACTION_COMMAND
 * broadcasts, idling after each so every reply arrives in order.
 */
package com.fenneto.out.pager;

import static com.fenneto.out.pager.TestSupport.idle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenneto.out.pager.activity.BaseActivity;
import com.fenneto.out.pager.activity.RoomActivity;
import com.fenneto.out.pager.activity.ScanActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import standin.PagerHost;

/** Searching, connecting to and disconnecting from the host, and the command bridge. */
@RunWith(RobolectricTestRunner.class)
public class HostTest {

    /**
     * Resets the shared PagerHost, so each test starts from the same host state whatever ran
     * before.
     */
    @Before
    public void setUp() {
        PagerHost.reset();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void searchFindsTheHostAndConnectingShowsItsIdChannelAndVersion() {
        // Connects through search and the first row's button, which is the same path a user takes.
        ScanActivity activity = TestSupport.connect();
        RecyclerView list = activity.findViewById(R.id.rv_scan_device);
        // The search finds exactly one host, named PAGER-1001.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("PAGER-1001", text(TestSupport.row(list, 0), R.id.tv_name));

        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_connected).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_disconnect).getVisibility());
        // Reads from the whole window's decor view, because the id, channel and version views are
        // looked up from the root rather than from one panel.
        View root = activity.getWindow().getDecorView();
        assertEquals("ID：1001", text(root, R.id.tv_id));
        assertEquals("频道：6", text(root, R.id.tv_channel));
        assertEquals("版本：V1.2.0", text(root, R.id.tv_version));
    }

    @Test
    public void aHostOutOfReachFailsToConnect() {
        ScanActivity activity = Robolectric.buildActivity(ScanActivity.class).setup().get();
        // Searches first so a row exists to press.
        TestSupport.click(activity.findViewById(R.id.bt_search));
        idle();
        // The property is set before the reset and cleared in finally, so only this connect
        // attempt runs against the missing path and later tests get the default host.
        System.setProperty("pager.host", "stubs/missing.txt");
        try {
            PagerHost.reset();
            TestSupport.row(activity.findViewById(R.id.rv_scan_device), 0).findViewById(R.id.bt_kick_out).performClick();
            idle();
        } finally {
            System.clearProperty("pager.host");
        }
        // A failed connect shows a dialog and leaves the connected panel hidden.
        assertEquals("连接主机失败", TestSupport.dialogMessage());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_connected).getVisibility());
    }

    @Test
    public void readsThroughTheBridgeReturnTheChildrenInOrderThenNoZero() {
        ScanActivity activity = TestSupport.connect();
        List<Intent> replies = new ArrayList<>();
        // Collects every ACTION_MESSAGE reply. RECEIVER_NOT_EXPORTED is the flag newer Android
        // requires on context-registered receivers.
        activity.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                replies.add(intent);
            }
        }, new IntentFilter(BaseActivity.ACTION_MESSAGE), Context.RECEIVER_NOT_EXPORTED);
        // Sends reads with no = 0 to 4. Each reply carries the next child's no, and 0 once the
        // children run out. For example, request no=3 gets reply no=4 with "前台", id 4, type 2.
        for (byte no = 0; no < 5; no++) {
            activity.sendBroadcast(new Intent(BaseActivity.ACTION_COMMAND)
                    .putExtra("actionType", "command_readChildDevice").putExtra("no", no));
            idle();
        }

        assertEquals(5, replies.size());
        byte[] nos = new byte[5];
        for (int i = 0; i < 5; i++) {
            assertEquals("command_common_read_client", replies.get(i).getStringExtra("actionType"));
            nos[i] = replies.get(i).getByteExtra("no", (byte) -1);
        }
        // The host has four children, so the replies are 1, 2, 3, 4 and then 0.
        assertArrayEquals(new byte[]{1, 2, 3, 4, 0}, nos);
        Intent staff = replies.get(3);
        assertEquals("前台", staff.getStringExtra("name"));
        assertEquals(4, staff.getByteExtra("id", (byte) 0));
        assertEquals(2, staff.getByteExtra("type", (byte) 0));
    }

    @Test
    public void disconnectBroadcastsAndClosesTheRoomScreen() {
        ScanActivity activity = TestSupport.connect();
        // Opens the room screen before disconnecting, so its closing can be checked; the idle lets
        // it register for messages.
        TestSupport.click(activity.findViewById(R.id.view_room));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        RoomActivity room = Robolectric.buildActivity(RoomActivity.class, intent).setup().get();
        idle();

        // bt_disconnet is the view's id as spelled in the layout.
        TestSupport.click(activity.findViewById(R.id.bt_disconnet));
        idle();
        assertTrue(room.isFinishing());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_disconnect).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_connected).getVisibility());
    }
}
