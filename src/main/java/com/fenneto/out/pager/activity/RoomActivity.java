/*
 * Lists the child devices a host reports over broadcast commands, and lets the user rename a
 * device and write a spoken name to it. initReadChildDevice clears the list and asks for index 0.
 * Each command_common_read_client reply with no > 0 adds a row and asks for the next index. A
 * reply with no <= 0 ends the pass and saves a history snapshot. An update looks up the name's
 * voice in mCache, downloads it through downloadVoiceFile and handler if it is missing, then
 * broadcasts the audio write in checkFileSuccess. deviceIndex, state and updateStatus carry each
 * step's context into onReceive, and cmdTimeoutTask on delayHandler fails a step whose reply does
 * not come in time.
 */
package com.fenneto.out.pager.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenneto.out.pager.R;
import com.fenneto.out.pager.adapter.DeviceAdapter;
import com.fenneto.out.pager.model.ChildDeviceBean;
import com.fenneto.out.pager.model.HostBean;
import com.fenneto.out.pager.model.RoomHistoryBean;
import com.fenneto.out.pager.model.TextBean;
import com.fenneto.out.pager.util.BaseUtils;
import com.fenneto.out.pager.view.RecyclerViewDivider;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.gw.util.android.android.ClickUtils;
import com.gw.util.android.rest.RestResult;
import com.gw.util.android.string.MD5Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Is both the click listener for its own views and the base activity's MessageReceiver, so command
 * replies land in onReceive on the object that owns deviceList.
 */
public class RoomActivity extends BaseActivity implements View.OnClickListener, BaseActivity.MessageReceiver {

    private TextView historyTextView;
    private Button readButton;
    private RecyclerView deviceRecyclerView;
    /**
     * Passed to the adapter at creation; the code never assigns a new list here, it clears and
     * refills this one and then calls notifyDataSetChanged.
     */
    private List<ChildDeviceBean> deviceList = new ArrayList<>();
    private DeviceAdapter deviceAdapter;
    /**
     * Only runs cmdTimeoutTask: a command step posts it, and the read reply or the write-config
     * reply removes it, so the task fires only when the host stays silent too long.
     */
    private Handler delayHandler = new Handler();

    /**
     * Highest no value seen in the current read pass; reset to 0 whenever a pass starts.
     */
    private byte maxId = 0;
    /**
     * Index sent with each command_readChildDevice request; it starts at 0 and goes up by one per
     * reported device, so the host is walked through its devices one at a time.
     */
    private byte readChildNo = 0x00;
    /**
     * Row in deviceList being configured; checkFileSuccess and the write-config reply both read
     * it, so it must stay valid until that reply arrives.
     */
    private int deviceIndex = 0;
    /**
     * Chooses the timeout text in cmdTimeoutTask: 1 after a device read reply, 2 once an audio
     * write is sent. It starts at 0 and this class never sets 3, so a timeout before the first
     * read reply only closes the dialog.
     */
    private int state = 0x00;
    /**
     * While 1, the next successful write-config reply adds a new history entry and sets this to 2;
     * from then on writes only rename the device in the newest entry. A finished read or a list
     * returned with result code 20 sets it back to 1.
     */
    private int updateStatus = 0x01;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_room);

        super.onCreate(savedInstanceState);

        toolbar.setOverflowIcon(getResources().getDrawable(R.mipmap.action_more));

        historyTextView = findViewById(R.id.tv_history);
        readButton = findViewById(R.id.bt_read);
        readButton.setOnClickListener(this);
        historyTextView.setOnClickListener(this);
        deviceRecyclerView = findViewById(R.id.rv_scan_device);
        deviceRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        deviceAdapter = new DeviceAdapter(this, deviceList);
        deviceRecyclerView.setAdapter(deviceAdapter);

        deviceRecyclerView.addItemDecoration(new RecyclerViewDivider(
                this, LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(this, R.color.colorDivider)));
        deviceAdapter.setOnDeviceClickListener(new DeviceAdapter.OnClickListener() {

            @Override
            public void onItem(ChildDeviceBean device, final int position) {

            }

            @Override
            public void onEdit(ChildDeviceBean device, int position) {
                // Drops a tap that ClickUtils judges too soon after the last one, so the edit
                // screen is not opened twice.
                if (ClickUtils.isFastClick()) {
                    return;
                }

                // onActivityResult treats request code 1 by result code: 2 brings back an id and a
                // new name, 20 a whole device list.
                Intent intent = new Intent();
                intent.putExtra("id", device.getId());
                intent.putExtra("name", device.getName());
                intent.putExtra("type", device.getType());
                intent.setClass(RoomActivity.this, EditRoomActivity.class);
                startActivityForResult(intent, 1);
            }

            @Override
            public void onUpdate(ChildDeviceBean device, final int position) {
                if (ClickUtils.isFastClick()) {
                    return;
                }

                // Saved before any async step, because checkFileSuccess reads deviceList at
                // deviceIndex only after the cache check or download finishes.
                deviceIndex = position;
                deviceAdapter.notifyDataSetChanged();
                showWaitingDialog("检查语音文件中...");

                // Voice data is cached under the MD5 of the device name, so a name already
                // converted skips the HTTP request and goes straight to the write.
                byte[] ds = mCache.getAsBinary(MD5Utils.md5(device.getName()));
                if (ds == null) {
                    downloadVoiceFile(device.getName());
                } else {
                    checkFileSuccess();
                }


            }
        });

        // Sets this activity as the base class's message receiver; the read then starts at once,
        // and the Read button only repeats it.
        messageReceiver = this;
        initReadChildDevice();
    }

    /**
     * Brings downloadVoiceFile results from the OkHttp callback thread to the looper this handler
     * was created on. what 11 carries a TextBean with the text and its Base64 voice, and what 12
     * means the download failed.
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 11: //下载文件完成

                    TextBean textBean = (TextBean) msg.obj;
                    String key = textBean.getText();
                    String value = textBean.getVoice();
                    System.out.println(key+"----------1--textBean--"+textBean);
                    byte[] ds = Base64.decode(value, Base64.DEFAULT);
                    System.out.println(key+"----------1--ds--"+ds.length);
                    String md5_key = MD5Utils.md5(key);
                    // The Base64 string itself is stored, under the MD5 of the original text, and
                    // the write step then runs for deviceIndex.
                    mCache.put(md5_key,value);
                    String x = mCache.getAsString(md5_key);
                    System.out.println(key+"----------1--"+x);
                    checkFileSuccess();
                    break;
                case 12: //下载文件失败
                    // Code 0x01 is the only one updateRoomFail gives a message for; any other code
                    // would just close the dialog.
                    updateRoomFail((byte) 0x01);
                    break;
            }
        }
    };


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onClick(View view) {
        if (ClickUtils.isFastClick()) {
            return;
        }

        // The Read button restarts the pass from index 0 and discards the rows already shown.
        if (view == readButton) {
            initReadChildDevice();
        } else if (view == historyTextView) {
            Intent intent = new Intent();
            intent.setClass(this, HistoryActivity.class);
            startActivityForResult(intent, 1);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Starts a fresh read pass: it empties the list and counters, shows the waiting dialog and
     * arms a 10 000 ms timeout before asking for device 0. onReceive then asks for each next index
     * until the host answers with no <= 0.
     */
    private void initReadChildDevice() {
        deviceList.clear();
        deviceAdapter.notifyDataSetChanged();
        readChildNo = 0x00;
        maxId = 0x00;

        showWaitingDialog("读取分机信息中...");
        delayHandler.postDelayed(cmdTimeoutTask, 10 * 1000);
        send("command_readChildDevice", readChildNo);
    }

    /**
     * Broadcasts a command on the CommandMain action with the command name and a one-byte index;
     * no result comes back here, replies arrive later in onReceive.
     */
    private void send(String actionType, byte no) {
        Intent intent = new Intent();
        intent.setAction("android.net.bt.pager.CommandMain");
        intent.putExtra("actionType", actionType);
        intent.putExtra("no", no);
        sendBroadcast(intent);
    }

    /**
     * Runs when an armed step gets no closing reply in time. Example: after a device is read,
     * state is 1, so if the next reply is more than 8 s late the read-failure text is shown.
     */
    private Runnable cmdTimeoutTask = new Runnable() {
        @Override
        public void run() {
            dismissWaitingDialog();
            if (state == 1) {
                showResultDialog("读取主机失败");
            } else if (state == 2) {
                showResultDialog("写入主机失败");
            } else if (state == 3) {
                showResultDialog("初始化房间失败");
            }
        }
    };


    /**
     * Second half of a device update, called once the voice for the name is cached. It broadcasts
     * command_clientAudioWrite with the id, name and type of deviceList[deviceIndex], sets state
     * to 2 and allows 60 000 ms for the write-config reply. Progress meanwhile arrives as
     * command_common_client_write_audio.
     */
    private void checkFileSuccess() {
        updateWaitingDialogText("配置分机中...");
        ChildDeviceBean device = deviceList.get(deviceIndex);
        Intent intent = new Intent();
        intent.setAction("android.net.bt.pager.CommandMain");
        intent.putExtra("actionType", "command_clientAudioWrite");

        intent.putExtra("id", device.getId());
        intent.putExtra("name", device.getName());
        intent.putExtra("type", device.getType());
        sendBroadcast(intent);

        state = 2;
        delayHandler.postDelayed(cmdTimeoutTask, 60 * 1000);
    }

    /**
     * Ends a failed update: the dialog always closes, but only code 0x01 shows the
     * download-failure text.
     */
    private void updateRoomFail(byte msg) {
        dismissWaitingDialog();
        if (msg == 0x01) {
            showResultDialog("语音文件下载失败");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        System.out.println("requestCode==>" + requestCode);
        System.out.println("resultCode==>" + resultCode);
        if (requestCode == 1) {
            // A rename came back. The code finds the row whose id matches, renames it, then runs
            // the same cache-check-then-write sequence as onUpdate. Only the first match is
            // handled, and an id with no match changes nothing.
            if (resultCode == 2) {
                String name = data.getStringExtra("name");
                // The counter below tracks the row position, so deviceIndex ends up at the matched
                // row.
                int id = data.getIntExtra("id", 0);
                System.out.println("id2---" + id);
                int i = 0;
                for (ChildDeviceBean device : deviceList) {

                    if (id == device.getId()) {
                        deviceIndex = i;
                        device.setName(name);
                        deviceAdapter.notifyDataSetChanged();
                        showWaitingDialog("检查语音文件中...");
                        try {
                            Thread.sleep(500);
                        } catch (Exception e) {
                        }
                        byte[] ds = mCache.getAsBinary(MD5Utils.md5(name));
                        if (ds == null) {
                            downloadVoiceFile(name);
                        } else {
                            checkFileSuccess();
                        }
                        break;
                    }

                    i++;
                }


            } else if (resultCode == 20) {
                // Result code 20 replaces the whole list with the serialized deviceList extra; a
                // null extra leaves the list empty. updateStatus returns to 1, so the next
                // successful write saves a fresh history entry for this list.
                updateStatus = 0x01;
                deviceList.clear();


                List<ChildDeviceBean> list = (List<ChildDeviceBean>) data.getExtras().getSerializable("deviceList");
                if (list != null) {
                    deviceList.addAll(list);
                }
                deviceAdapter.notifyDataSetChanged();
                titleView.setText("房间管理(分机数:" + deviceList.size() + ")");

            }

        }
    }

    /**
     * Sorts host replies by their actionType extra, which must be present because it is compared
     * without a null check.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        String actionType = intent.getStringExtra("actionType");
        System.out.println("common ==" + actionType);
        if (actionType.equals("command_common_read_client")) {
            // Default 0xFF is the byte -1, so a reply without no counts as the end of the list.
            byte no = intent.getByteExtra("no", (byte) 0xFF);
            byte id = intent.getByteExtra("id", (byte) 0xFF);
            String name = intent.getStringExtra("name");
            byte type = intent.getByteExtra("type", (byte) 0x01);
            System.out.println("onReceive no=" + no);
            System.out.println("id=" + id);
            System.out.println("name=" + name);
            state = 1;
            // no is a signed byte: 1..127 means another device, while 0 and 0x80..0xFF (negative)
            // end the pass.
            if (no > 0) {
                deviceList.add(new ChildDeviceBean(id, name, type));
                deviceAdapter.notifyDataSetChanged();
                titleView.setText("房间管理(分机数:" + deviceList.size() + ")");
                maxId = maxId >= no ? maxId : no;
                // Each device reply re-arms the timeout at 8 s, so the pass fails only when one
                // reply is late, however long the whole read takes.
                delayHandler.removeCallbacks(cmdTimeoutTask);
                delayHandler.postDelayed(cmdTimeoutTask, 8 * 1000);
                // Asks for the next index; the pass goes on until the host answers with no <= 0.
                readChildNo++;
                send("command_readChildDevice", readChildNo);
            } else {
                updateStatus = 0x01;

                delayHandler.removeCallbacks(cmdTimeoutTask);
                dismissWaitingDialog();

                // An empty read closes the dialog but saves no history entry.
                if (deviceList.isEmpty()) {
                    return;
                }

                // Loads the saved history, falling back to an empty list when nothing is stored or
                // Gson yields null.
                List<RoomHistoryBean> list = null;
                String json = mCache.getAsString("historyList");
                if (json != null && !json.isEmpty()) {
                    list = new Gson().fromJson(mCache.getAsString("historyList"), new TypeToken<ArrayList<RoomHistoryBean>>() {
                    }.getType());

                    if (list == null) {
                        list = new ArrayList<>();
                    }
                } else {
                    list = new ArrayList<>();
                }

                RoomHistoryBean bean = new RoomHistoryBean();
                bean.setAddTime(System.currentTimeMillis());
                bean.setDeviceList(deviceList);
                bean.setId(HostBean.getInstance().getId());
                bean.setChannel(HostBean.getInstance().getChannel());
                // Newest first, at most five entries. Example: 5 stored plus 1 new makes 6, and
                // remove(5) drops the oldest. Only one entry is added per call, so one removal is
                // enough.
                list.add(0, bean);
                if (list.size() > 5) {
                    list.remove(5);
                }
                System.out.println("historyList==" + list.size());

                mCache.put("historyList", new Gson().toJson(list));
            }
        } else if (actionType.equals("command_common_client_write_audio")) {

            // The progress extra defaults to 0 and is shown as a percentage in the dialog text.
            updateWaitingDialogText("配置分机中..." + intent.getIntExtra("progress", 0) + "%");
        } else if (actionType.equals("command_common_client_write_config")) {
            // This reply closes the write step started in checkFileSuccess, so its timeout is
            // cancelled first.
            delayHandler.removeCallbacks(cmdTimeoutTask);
            dismissWaitingDialog();
            showResultDialog("配置分机成功");
            // First write for the current list: a new snapshot goes to the front of the history,
            // capped at five as in the read branch.
            if (updateStatus == 0x01) {
                updateStatus = 0x02;
                List<RoomHistoryBean> list = null;
                String json = mCache.getAsString("historyList");
                if (json != null && !json.isEmpty()) {
                    list = new Gson().fromJson(mCache.getAsString("historyList"), new TypeToken<ArrayList<RoomHistoryBean>>() {
                    }.getType());

                    if (list == null) {
                        list = new ArrayList<>();
                    }
                } else {
                    list = new ArrayList<>();
                }

                RoomHistoryBean bean = new RoomHistoryBean();
                bean.setAddTime(System.currentTimeMillis());
                bean.setDeviceList(deviceList);
                bean.setId(HostBean.getInstance().getId());
                bean.setChannel(HostBean.getInstance().getChannel());
                list.add(0, bean);
                if (list.size() > 5) {
                    list.remove(5);
                }

                mCache.put("historyList", new Gson().toJson(list));
            } else {
                // Later writes for the same list: with no history yet, one entry is stored.
                // Otherwise the renamed device is updated inside the newest entry and its time
                // refreshed, and the list order stays the same.
                List<RoomHistoryBean> list = null;
                String json = mCache.getAsString("historyList");
                if (json != null && !json.isEmpty()) {
                    list = new Gson().fromJson(mCache.getAsString("historyList"), new TypeToken<ArrayList<RoomHistoryBean>>() {
                    }.getType());

                    if (list == null) {
                        list = new ArrayList<>();
                    }
                } else {
                    list = new ArrayList<>();
                }

                if (list.isEmpty()) {
                    RoomHistoryBean bean = new RoomHistoryBean();
                    bean.setAddTime(System.currentTimeMillis());
                    bean.setDeviceList(deviceList);
                    bean.setId(HostBean.getInstance().getId());
                    bean.setChannel(HostBean.getInstance().getChannel());
                    list.add(0, bean);
                    mCache.put("historyList", new Gson().toJson(list));
                } else {
                    // Update the renamed device in the latest history entry
                    RoomHistoryBean bean = list.get(0);
                    // This local is the stored entry's list, while this.deviceList is the one on
                    // screen; the match is made on id.
                    List<ChildDeviceBean> deviceList = bean.getDeviceList();
                    ChildDeviceBean newDevice = this.deviceList.get(deviceIndex);
                    for (ChildDeviceBean device : deviceList) {
                        if (newDevice.getId() == device.getId()) {
                            device.setName(newDevice.getName());
                            break;
                        }

                    }

                    bean.setAddTime(new Date().getTime());
                    mCache.put("historyList", new Gson().toJson(list));

                }

            }
        } else if (actionType.equals("command_common_disconnect")) {
            // A lost connection ends this screen.
            finish();
        }
    }



    /**
     * Asks the server to turn text into voice by posting the form field text to serverUrl plus
     * /api/textToVoice.json. The result comes back only as handler message 11 or 12, never as a
     * return value. The new thread only builds and enqueues the call, and OkHttp runs the
     * callbacks on its own thread.
     */
    private void downloadVoiceFile(String text) {
        new Thread() {
            @Override
            public void run() {
                String extUrl = "/api/textToVoice.json";
                String url = BaseUtils.serverUrl + extUrl;
                OkHttpClient client = new OkHttpClient();
                FormBody requestBody = new FormBody.Builder().add("text", text).build();
                final Request request = new Request.Builder().url(url).post(requestBody).build();
                System.out.println("url==" + url);
                Call call = client.newCall(request);
                call.enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        System.out.println("fail==" + e);
                        Message m = handler.obtainMessage();
                        m.what = 12;
                        handler.sendMessage(m);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The body is read before the status is checked, and any HTTP code other
                        // than 200 sends message 12.
                        String json = response.body().string();
                        int status = response.code();
                        if (status == 200) {
                            System.out.println("接收json数据" + json);
                            Gson gson = new Gson();
                            RestResult restResult = null;
                            try {
                                restResult = gson.fromJson(json, RestResult.class);
                            } catch (JsonParseException e) {
                            }
                            // Both the HTTP code and the status in the body must be 200, and the
                            // content is the Base64 voice data. An empty, non-JSON or content-less
                            // answer is a failed download.
                            if (restResult != null && restResult.getStatus() == 200 && restResult.getContent() != null) {
                                String voice = restResult.getContent().toString();
                                Message m = handler.obtainMessage();
                                m.what = 11;
                                // TextBean keeps the original text so case 11 can cache the voice
                                // under the MD5 of that same text.
                                m.obj = new TextBean(text, voice);
                                handler.sendMessage(m);
                            } else { //返回错误
                                Message m = handler.obtainMessage();
                                m.what = 12;
                                handler.sendMessage(m);
                            }
                        } else {
                            Message m = handler.obtainMessage();
                            m.what = 12;
                            handler.sendMessage(m);
                        }

                    }
                });
            }
        }.start();
    }



}
