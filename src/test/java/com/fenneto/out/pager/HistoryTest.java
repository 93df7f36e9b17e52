/*
 * Robolectric tests of the saved-room history screens, fed by a historyList JSON written into
 * FileCache before every test. HistoryActivity lists the rooms; its "use" button returns result
 * code 20 carrying a room to RoomActivity; tapping a row opens RoomHistoryActivity with that
 * room's pagers. Because these activities are built separately, the tests hand intents and results
 * between them by hand through the shadows. Dates are formatted with the library's DateUtils so
 * expected and shown times agree.
 */
package com.fenneto.out.pager;

import static com.fenneto.out.pager.TestSupport.click;
import static com.fenneto.out.pager.TestSupport.idle;
import static com.fenneto.out.pager.TestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenneto.out.pager.activity.BaseActivity;
import com.fenneto.out.pager.activity.HistoryActivity;
import com.fenneto.out.pager.activity.RoomActivity;
import com.fenneto.out.pager.activity.RoomHistoryActivity;
import com.fenneto.out.pager.model.ChildDeviceBean;
import com.fenneto.out.pager.model.RoomHistoryBean;
import com.gw.util.android.cache.FileCache;
import com.gw.util.android.date.DateUtils;
import com.gw.util.android.json.GsonUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

/** The saved rooms and a saved room's pagers. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    /**
     * Fixed epoch milliseconds, so the shown times do not depend on the clock. Room 1002 is
     * stamped 60,000 ms (one minute) earlier.
     */
    private static final long TIME = 1_700_000_000_000L;

    /**
     * Builds a saved room with channel always "6". Arrays.asList wraps the varargs, so the device
     * list is fixed-size.
     */
    private static RoomHistoryBean room(String id, long addTime, ChildDeviceBean... devices) {
        RoomHistoryBean bean = new RoomHistoryBean();
        bean.setId(id);
        bean.setChannel("6");
        bean.setAddTime(addTime);
        bean.setDeviceList(Arrays.asList(devices));
        return bean;
    }

    @Before
    public void setUp() {
        // Room 1001 has two pagers, "一号桌" (type 1) and "前台" (type 2); room 1002 has one. Stored in
        // that order, 1001 is row 0 and 1002 is row 1.
        List<RoomHistoryBean> rooms = Arrays.asList(
                room("1001", TIME, new ChildDeviceBean((byte) 1, "一号桌", (byte) 1), new ChildDeviceBean((byte) 2, "前台", (byte) 2)),
                room("1002", TIME - 60_000, new ChildDeviceBean((byte) 1, "包间", (byte) 1)));
        // Written under historyList, the key the history screens read, as Gson JSON.
        new FileCache(RuntimeEnvironment.getApplication()).put("historyList", GsonUtils.obj2Json(rooms));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theListShowsEachSavedRoom() {
        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_history);
        assertEquals(2, list.getAdapter().getItemCount());
        // row() lays the list out first; without a layout pass no view holder would exist for
        // position 1.
        View second = row(list, 1);
        // The expected time goes through DateUtils.date2String, so this checks which timestamp is
        // shown rather than the pattern.
        assertEquals(DateUtils.date2String(new Date(TIME - 60_000)), text(second, R.id.tv_time));
        assertEquals("ID：1002", text(second, R.id.tv_id));
        assertEquals("频道：6", text(second, R.id.tv_channel));
        // Room 1002 has one pager, hence a count of 1.
        assertEquals("设备数：1", text(second, R.id.tv_count));
    }

    @Test
    public void useBringsTheRoomsPagersIntoTheRoomScreen() {
        RoomActivity room = Robolectric.buildActivity(RoomActivity.class).setup().get();
        // The intent is kept, so receiveResult below can match the result to this request.
        click(room.findViewById(R.id.tv_history));
        Intent intent = shadowOf(room).getNextStartedActivity();
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class, intent).setup().get();
        // Pressing "use" on row 0 picks room 1001.
        row(history.findViewById(R.id.rv_history), 0).findViewById(R.id.bt_use).performClick();
        assertTrue(history.isFinishing());
        // Result code 20 is what RoomActivity accepts as a chosen history room.
        assertEquals(20, shadowOf(history).getResultCode());

        // Passes history's result intent into room's onActivityResult, which Robolectric does not
        // do across separately built activities.
        shadowOf(room).receiveResult(intent, 20, shadowOf(history).getResultIntent());
        // The title counts room 1001's two pagers, and row 1 shows its second pager, "前台".
        assertEquals("房间管理(分机数:2)", ((TextView) room.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals("前台", text(row(room.findViewById(R.id.rv_scan_device), 1), R.id.tv_name));
    }

    @Test
    public void aRowOpensTheSavedRoomWhichClosesOnDisconnect() {
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        // Clicking the row itself, not its bt_use button, opens the detail screen.
        row(history.findViewById(R.id.rv_history), 0).performClick();
        Intent intent = shadowOf(history).getNextStartedActivity();
        RoomHistoryActivity detail = Robolectric.buildActivity(RoomHistoryActivity.class, intent).setup().get();
        RecyclerView list = detail.findViewById(R.id.rv_scan_device);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("一号桌", text(row(list, 0), R.id.tv_name));

        // An ordinary read reply must leave the detail open; only the disconnect message finishes
        // it.
        detail.sendBroadcast(new Intent(BaseActivity.ACTION_MESSAGE).putExtra("actionType", "command_common_read_client"));
        idle();
        assertFalse(detail.isFinishing());
        detail.sendBroadcast(new Intent(BaseActivity.ACTION_MESSAGE).putExtra("actionType", "command_common_disconnect"));
        idle();
        assertTrue(detail.isFinishing());
    }
}
