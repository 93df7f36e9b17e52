/*
 * Robolectric tests of RoomActivity, with a MockWebServer as the text-to-voice server and
 * PagerHost as the connected host. setUp resets the host, starts the server and points the static
 * BaseUtils.serverUrl at it; tearDown shuts the server down. The tests cover reading a room into
 * the list and the saved history, voicing a pager (download, cache, write to host, progress),
 * failed downloads, renaming through EditRoomActivity, and a read that stops answering. Downloads
 * run off the main thread, so those tests poll with idleUntil instead of a single idle().
 */
package com.fenneto.out.pager;

import static com.fenneto.out.pager.TestSupport.click;
import static com.fenneto.out.pager.TestSupport.dialogMessage;
import static com.fenneto.out.pager.TestSupport.idle;
import static com.fenneto.out.pager.TestSupport.idleUntil;
import static com.fenneto.out.pager.TestSupport.row;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenneto.out.pager.activity.BaseActivity;
import com.fenneto.out.pager.activity.EditRoomActivity;
import com.fenneto.out.pager.activity.RoomActivity;
import com.fenneto.out.pager.activity.ScanActivity;
import com.fenneto.out.pager.model.RoomHistoryBean;
import com.fenneto.out.pager.util.BaseUtils;
import com.gw.util.android.cache.FileCache;
import com.gw.util.android.json.GsonUtils;
import com.gw.util.android.string.MD5Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import standin.PagerHost;

/** Reading a room, voicing a pager and renaming one. */
@RunWith(RobolectricTestRunner.class)
public class RoomTest {
    /**
     * JUnit makes a new instance per test, so every test gets its own server and port.
     */
    private final MockWebServer server = new MockWebServer();
    private final FileCache cache = new FileCache(RuntimeEnvironment.getApplication());

    @Before
    public void setUp() throws Exception {
        PagerHost.reset();
        server.start();
        // serverUrl is static, so it must be reset to this test's port before any download.
        BaseUtils.serverUrl = "http://" + server.getHostName() + ":" + server.getPort();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Opens the room screen from a connected ScanActivity and checks the target before building
     * it. The final idle lets the initial host read finish.
     */
    private RoomActivity openRoom(ScanActivity scan) {
        click(scan.findViewById(R.id.view_room));
        Intent intent = shadowOf(scan).getNextStartedActivity();
        assertEquals(RoomActivity.class.getName(), intent.getComponent().getClassName());
        RoomActivity room = Robolectric.buildActivity(RoomActivity.class, intent).setup().get();
        idle();
        return room;
    }

    private static String text(RoomActivity room, int position, int id) {
        return ((TextView) row(room.findViewById(R.id.rv_scan_device), position).findViewById(id)).getText().toString();
    }

    private static String title(RoomActivity room) {
        return ((TextView) room.findViewById(R.id.toolbar_title)).getText().toString();
    }

    /**
     * Parses the saved rooms straight from the cache, the same key the app writes.
     */
    private List<RoomHistoryBean> history() {
        return GsonUtils.json2List(cache.getAsString("historyList"), RoomHistoryBean.class);
    }

    @Test
    public void aReadListsThePagersAndKeepsTheFiveNewestRooms() {
        // Five old rooms, old0 to old4, with empty device lists, so the history is already full.
        List<RoomHistoryBean> old = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            RoomHistoryBean bean = new RoomHistoryBean();
            bean.setId("old" + i);
            bean.setDeviceList(new ArrayList<>());
            old.add(bean);
        }
        cache.put("historyList", GsonUtils.obj2Json(old));

        RoomActivity room = openRoom(TestSupport.connect());
        RecyclerView list = room.findViewById(R.id.rv_scan_device);
        // The host's four pagers: row 0 is a customer pager, and row 3 (id 4, type 2) is a staff
        // pager.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("房间管理(分机数:4)", title(room));
        assertEquals("一号桌", text(room, 0, R.id.tv_name));
        assertEquals("客户分机", text(room, 0, R.id.tv_type));
        assertEquals("4", text(room, 3, R.id.tv_id));
        assertEquals("员工分机", text(room, 3, R.id.tv_type));

        // The connected room 1001 goes first and the list is cut to five, so it reads 1001, old0,
        // old1, old2, old3. old4 is dropped.
        List<RoomHistoryBean> history = history();
        assertEquals(5, history.size());
        assertEquals("1001", history.get(0).getId());
        assertEquals("6", history.get(0).getChannel());
        assertEquals(4, history.get(0).getDeviceList().size());
        assertEquals("old0", history.get(1).getId());
        assertEquals("old3", history.get(4).getId());
    }

    @Test
    public void updateVoicesThePagerAndWritesItToTheHost() throws Exception {
        // The cast wraps i modulo 256, so the 1500 bytes cycle through 0 to 255 and can be
        // compared byte for byte with what the host stores.
        byte[] voice = new byte[1500];
        for (int i = 0; i < voice.length; i++) {
            voice[i] = (byte) i;
        }
        String base64 = Base64.getEncoder().encodeToString(voice);
        // A RestResult-shaped success whose content is the Base64 voice.
        server.enqueue(new MockResponse().setBody("{\"status\":200,\"message\":\"success\",\"content\":\"" + base64 + "\"}"));
        ScanActivity scan = TestSupport.connect();
        RoomActivity room = openRoom(scan);
        List<Integer> progress = new ArrayList<>();
        // Write progress arrives as ACTION_MESSAGE broadcasts with the write_audio action type,
        // collected here in order.
        scan.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("command_common_client_write_audio".equals(intent.getStringExtra("actionType"))) {
                    progress.add(intent.getIntExtra("progress", -1));
                }
            }
        }, new IntentFilter(BaseActivity.ACTION_MESSAGE), Context.RECEIVER_NOT_EXPORTED);

        // Voices row 0, "一号桌".
        click(row(room.findViewById(R.id.rv_scan_device), 0).findViewById(R.id.bt_update));
        // Polls because the download runs on other threads; each round also drains the main
        // looper.
        idleUntil(() -> dialogMessage().equals("配置分机成功"));

        assertEquals("配置分机成功", dialogMessage());
        RecordedRequest request = server.takeRequest();
        assertEquals("/api/textToVoice.json", request.getPath());
        // The name is sent form-encoded as UTF-8 percent escapes.
        assertEquals("text=%E4%B8%80%E5%8F%B7%E6%A1%8C", request.getBody().readUtf8());
        // The voice is cached under the MD5 of the pager name, with the Base64 content as the
        // value.
        assertEquals(base64, cache.getAsString(MD5Utils.md5("一号桌")));
        // The write is reported in three steps, ending at 100.
        assertEquals(List.of(34, 68, 100), progress);
        assertArrayEquals(voice, PagerHost.get().getVoice((byte) 1));
        assertEquals(2, history().size());
    }

    @Test
    public void aFailedDownloadSaysSo() throws Exception {
        // One failure per loop round, served in queue order: HTTP 500, a JSON status 500, an empty
        // body, non-JSON text, then success without content.
        server.enqueue(new MockResponse().setResponseCode(500));
        server.enqueue(new MockResponse().setBody("{\"status\":500,\"message\":\"espeak-ng failed\"}"));
        // A 200 answer with no body, with text that is not JSON, or with no content.
        server.enqueue(new MockResponse().setBody(""));
        server.enqueue(new MockResponse().setBody("Bad Gateway"));
        server.enqueue(new MockResponse().setBody("{\"status\":200,\"message\":\"success\"}"));
        RoomActivity room = openRoom(TestSupport.connect());
        for (int i = 0; i < 5; i++) {
            // Clears the previous round's dialog, so the wait below cannot succeed on an old
            // message; the condition checks for null first.
            ShadowAlertDialog.reset();
            // Row 1 is "二号桌".
            click(row(room.findViewById(R.id.rv_scan_device), 1).findViewById(R.id.bt_update));
            idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && dialogMessage().equals("语音文件下载失败"));
            assertEquals("语音文件下载失败", dialogMessage());
            // Advances the main looper's clock one second, running any delayed work before the
            // next round.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        // None of the five failures caches a voice for the name.
        assertEquals(null, cache.getAsString(MD5Utils.md5("二号桌")));
    }

    @Test
    public void aRenamedPagerIsVoicedAndTheHostKeepsTheName() throws Exception {
        ScanActivity scan = TestSupport.connect();
        RoomActivity room = openRoom(scan);
        // The bt_delete button opens EditRoomActivity for row 1, prefilled with its name.
        click(row(room.findViewById(R.id.rv_scan_device), 1).findViewById(R.id.bt_delete));
        Intent editIntent = shadowOf(room).getNextStartedActivity();
        EditRoomActivity edit = Robolectric.buildActivity(EditRoomActivity.class, editIntent).setup().get();
        EditText name = edit.findViewById(R.id.et_name);
        assertEquals("二号桌", name.getText().toString());
        name.setText("贵宾桌");
        edit.findViewById(R.id.bt_save).performClick();
        // Saving returns result code 2 with the new name.
        assertEquals(2, shadowOf(edit).getResultCode());

        // The voice for the new name is cached already, so no download is asked for.
        cache.put(MD5Utils.md5("贵宾桌"), Base64.getEncoder().encodeToString(new byte[]{1, 2, 3}));
        // Passes the edit result into room's onActivityResult; with the voice cached, the write
        // succeeds without a request to the server.
        shadowOf(room).receiveResult(editIntent, 2, shadowOf(edit).getResultIntent());
        idle();
        assertEquals("配置分机成功", dialogMessage());
        assertEquals(0, server.getRequestCount());
        assertEquals("贵宾桌", text(room, 1, R.id.tv_name));

        // Reopening from the same scan reads the room from the host again, so the new name must
        // have reached the host. The history's first room holds it too.
        RoomActivity again = openRoom(scan);
        assertEquals("贵宾桌", text(again, 1, R.id.tv_name));
        assertEquals("贵宾桌", history().get(0).getDeviceList().get(1).getName());
    }

    @Test
    public void aReadThatStopsAnsweringTimesOut() {
        // Built with no intent and no connection, so only the broadcast below feeds it.
        RoomActivity room = Robolectric.buildActivity(RoomActivity.class).setup().get();
        room.sendBroadcast(new Intent(BaseActivity.ACTION_MESSAGE).putExtra("actionType", "command_common_read_client")
                .putExtra("no", (byte) 1).putExtra("id", (byte) 7).putExtra("name", "七号桌"));
        idle();
        // A single read reply makes the count 1; after that nothing more arrives.
        assertEquals("房间管理(分机数:1)", title(room));
        // After nine seconds of looper time with no further reply, the read is reported as failed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertEquals("读取主机失败", dialogMessage());
    }
}
