/*
 * Stand-in for a pager host, the BLE device that the app configures (a device, not rebuilt). Its
 * name, id, channel, version and child pagers come from a data file, stubs/pager_host.txt, or the
 * file that the system property pager.host names. It answers the app's link format:
 *   [1]                      -> [1] + UTF-8 "id,channel,version"
 *   [2, index]               -> [2, index + 1, id, type] + UTF-8 name, or [2, 0] past the last child
 *   [3] + audio bytes        -> [3], the chunk is kept
 *   [4, id, type] + name     -> [4]: the child takes the type, name and the audio so far;
 *                               no answer for an unknown id
 */
package standin;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PagerHost {
    private static PagerHost instance;

    private final String name;
    private final String info;
    private final List<Child> children = new ArrayList<>();
    private final ByteArrayOutputStream audio = new ByteArrayOutputStream();

    private static class Child {
        byte id;
        byte type;
        String name;
        byte[] voice;
    }

    /** The host as the data file describes it, once loaded; null when there is no such file. */
    public static synchronized PagerHost get() {
        if (instance == null) {
            File file = new File(System.getProperty("pager.host", "stubs/pager_host.txt"));
            try {
                if (file.exists()) {
                    instance = new PagerHost(Files.readAllLines(file.toPath(), StandardCharsets.UTF_8));
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return instance;
    }

    /** Switches the host off: the next get() loads the data file anew. */
    public static synchronized void reset() {
        instance = null;
    }

    private PagerHost(List<String> lines) {
        List<String[]> rows = new ArrayList<>();
        for (String line : lines) {
            if (!line.trim().isEmpty() && !line.startsWith("#")) {
                rows.add(line.trim().split("\\s+", rows.isEmpty() ? 4 : 3));
            }
        }
        name = rows.get(0)[0];
        info = rows.get(0)[1] + "," + rows.get(0)[2] + "," + rows.get(0)[3];
        for (String[] row : rows.subList(1, rows.size())) {
            Child child = new Child();
            child.id = Byte.parseByte(row[0]);
            child.type = Byte.parseByte(row[1]);
            child.name = row[2];
            children.add(child);
        }
    }

    public String getName() {
        return name;
    }

    /** The voice last written to the child pager with this id, or null. */
    public synchronized byte[] getVoice(byte id) {
        for (Child child : children) {
            if (child.id == id) {
                return child.voice;
            }
        }
        return null;
    }

    public synchronized byte[] answer(byte[] request) {
        switch (request[0]) {
            case 1:
                return join(new byte[]{1}, info);
            case 2:
                int index = request[1];
                if (index >= 0 && index < children.size()) {
                    Child child = children.get(index);
                    return join(new byte[]{2, (byte) (index + 1), child.id, child.type}, child.name);
                }
                return new byte[]{2, 0};
            case 3:
                audio.write(request, 1, request.length - 1);
                return new byte[]{3};
            case 4:
                for (Child child : children) {
                    if (child.id == request[1]) {
                        child.type = request[2];
                        child.name = new String(request, 3, request.length - 3, StandardCharsets.UTF_8);
                        child.voice = audio.toByteArray();
                        audio.reset();
                        return new byte[]{4};
                    }
                }
                return null;
            default:
                return null;
        }
    }

    private static byte[] join(byte[] head, String text) {
        byte[] tail = text.getBytes(StandardCharsets.UTF_8);
        byte[] all = Arrays.copyOf(head, head.length + tail.length);
        System.arraycopy(tail, 0, all, head.length, tail.length);
        return all;
    }
}
