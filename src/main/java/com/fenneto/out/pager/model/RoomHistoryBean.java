/*
 * A plain bean for the entries of the cached "historyList" JSON, which Gson fills by field name.
 * Unlike ChildDeviceBean it is not Serializable, so only its device list travels in intents.
 */
package com.fenneto.out.pager.model;

import java.util.List;

/**
 * A saved room: when it was stored, the host's id and channel and its child pagers.
 */
public class RoomHistoryBean {
    private long addTime;
    private String id;
    private String channel;
    /**
     * Stays null when the stored JSON has no deviceList.
     */
    private List<ChildDeviceBean> deviceList;

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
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

    public List<ChildDeviceBean> getDeviceList() {
        return deviceList;
    }

    public void setDeviceList(List<ChildDeviceBean> deviceList) {
        this.deviceList = deviceList;
    }
}
