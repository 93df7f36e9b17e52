/*
 * Links the app's broadcasts and the BLE link for one connected device. start subscribes to
 * notifications, registers for ACTION_COMMAND and asks for host info; stop unregisters only the
 * receiver. A voice write is paced by replies: each AUDIO answer from the host triggers the next
 * chunk, and once the audio is used up the config packet goes out. audio, audioOffset and config
 * hold that single transfer's state, and a new write command resets them.
 */
package com.fenneto.out.pager.ble;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Base64;

import androidx.core.content.ContextCompat;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.data.BleDevice;
import com.fenneto.out.pager.activity.BaseActivity;
import com.fenneto.out.pager.model.HostBean;
import com.gw.util.android.cache.FileCache;
import com.gw.util.android.string.MD5Utils;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Carries the app's commands (ACTION_COMMAND broadcasts) to the connected host as BLE writes and
 * its answers back as ACTION_MESSAGE broadcasts. On the link each packet starts with its command
 * byte: 1 host info, 2 read child, 3 audio chunk, 4 child config.
 */
public class CommandBridge extends BroadcastReceiver implements BleNotifyCallback {
    private static final byte HOST_INFO = 1;
    private static final byte READ_CHILD = 2;
    private static final byte AUDIO = 3;
    private static final byte CONFIG = 4;
    /**
     * Payload bytes per audio packet; with the command byte in front, each full write is 513
     * bytes.
     */
    private static final int CHUNK_SIZE = 512;

    private final Context context;
    private final FileCache cache;
    private final BleDevice device;
    private final Runnable onHostInfo;
    /**
     * Decoded voice data of the transfer in progress; null until the first write command.
     */
    private byte[] audio;
    /**
     * Start of the next chunk to send; after a chunk is written it equals that chunk's end.
     */
    private int audioOffset;
    /**
     * Sent last: CONFIG, id, type, then the name's UTF-8 bytes.
     */
    private byte[] config;

    /**
     * onHostInfo runs once the host's id, channel and version are in HostBean. The voices to write
     * are read from cache.
     */
    public CommandBridge(Context context, FileCache cache, BleDevice device, Runnable onHostInfo) {
        this.context = context;
        this.cache = cache;
        this.device = device;
        this.onHostInfo = onHostInfo;
    }

    public void start() {
        // Notifications are subscribed before the HOST_INFO request is written, so the answer can
        // arrive through onCharacteristicChanged.
        BleManager.getInstance().notify(device, this);
        ContextCompat.registerReceiver(context, this, new IntentFilter(BaseActivity.ACTION_COMMAND),
                ContextCompat.RECEIVER_NOT_EXPORTED);
        // The host answers with HOST_INFO followed by comma-separated id, channel and version.
        BleManager.getInstance().write(device, new byte[]{HOST_INFO});
    }

    public void stop() {
        // Only the receiver is removed; the notification subscription and the link are left to the
        // caller.
        context.unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context c, Intent intent) {
        String actionType = intent.getStringExtra("actionType");
        if ("command_readChildDevice".equals(actionType)) {
            // For example, child 5 gives the packet {2, 5}; a missing "no" extra sends 0.
            BleManager.getInstance().write(device, new byte[]{READ_CHILD, intent.getByteExtra("no", (byte) 0)});
        } else if ("command_clientAudioWrite".equals(actionType)) {
            String name = intent.getStringExtra("name");
            // The voice is looked up under the MD5 of the name, so it must have been cached under
            // that same key.
            String voice = cache.getAsString(MD5Utils.md5(name));
            // With no cached voice the audio is empty, so writeNextChunk sends the config at once.
            audio = voice == null ? new byte[0] : Base64.decode(voice, Base64.DEFAULT);
            audioOffset = 0;
            // A missing id gives 0 and a missing type gives 1; the config is built now but written
            // only after the last audio chunk is answered.
            config = join(new byte[]{CONFIG, intent.getByteExtra("id", (byte) 0), intent.getByteExtra("type", (byte) 1)},
                    name.getBytes(StandardCharsets.UTF_8));
            writeNextChunk();
        }
    }

    /**
     * Writes the next audio chunk, or the config once all of the audio is written.
     */
    private void writeNextChunk() {
        if (audioOffset < audio.length) {
            // For example, 1200 bytes go out as 0–512, 512–1024 and 1024–1200; the fourth call
            // finds the offset at the end and sends the config.
            int end = Math.min(audioOffset + CHUNK_SIZE, audio.length);
            byte[] chunk = join(new byte[]{AUDIO}, Arrays.copyOfRange(audio, audioOffset, end));
            audioOffset = end;
            BleManager.getInstance().write(device, chunk);
        } else {
            BleManager.getInstance().write(device, config);
        }
    }

    @Override
    public void onCharacteristicChanged(byte[] data) {
        Intent reply = new Intent(BaseActivity.ACTION_MESSAGE).setPackage(context.getPackageName());
        // The first byte of a notification is the command it answers.
        switch (data[0]) {
            case HOST_INFO:
                // For example, the payload "12,3,1.0" sets id 12, channel 3 and version 1.0.
                String[] info = new String(data, 1, data.length - 1, StandardCharsets.UTF_8).split(",");
                HostBean.getInstance().setId(info[0]);
                HostBean.getInstance().setChannel(info[1]);
                HostBean.getInstance().setVersion(info[2]);
                // Host info only fills HostBean and runs the callback; no broadcast is sent, hence
                // the return.
                onHostInfo.run();
                return;
            case READ_CHILD:
                reply.putExtra("actionType", "command_common_read_client");
                reply.putExtra("no", data[1]);
                // A no of 0, or a byte read as negative, sends only "no"; otherwise byte 2 is id,
                // byte 3 type and the rest the name.
                if (data[1] > 0) {
                    reply.putExtra("id", data[2]);
                    reply.putExtra("type", data[3]);
                    reply.putExtra("name", new String(data, 4, data.length - 4, StandardCharsets.UTF_8));
                }
                break;
            case AUDIO:
                reply.putExtra("actionType", "command_common_client_write_audio");
                // Counts bytes written so far. For example, after the second of three chunks of a
                // 1200-byte voice, 1024 * 100 / 1200 gives 85.
                reply.putExtra("progress", audioOffset * 100 / audio.length);
                // Each host answer paces the transfer: the next chunk, or the config, is written
                // only after it.
                writeNextChunk();
                break;
            case CONFIG:
                reply.putExtra("actionType", "command_common_client_write_config");
                break;
            default:
                // Unknown command bytes are dropped without a broadcast.
                return;
        }
        context.sendBroadcast(reply);
    }

    private static byte[] join(byte[] head, byte[] tail) {
        // copyOf pads to the full length with zeros, and tail then overwrites the padding.
        byte[] all = Arrays.copyOf(head, head.length + tail.length);
        System.arraycopy(tail, 0, all, head.length, tail.length);
        return all;
    }
}
