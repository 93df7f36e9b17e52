/*
 * A single shared instance, created eagerly, holding the last host info. CommandBridge fills it
 * from the host's answer and ScanActivity reads it. The fields are null until the first answer and
 * are never reset after a disconnect.
 */
package com.fenneto.out.pager.model;

/**
 * The connected host's id, channel and version, filled when a connection is made.
 */
public class HostBean {
    private static final HostBean instance = new HostBean();

    private String id;
    private String channel;
    private String version;

    public static HostBean getInstance() {
        return instance;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
