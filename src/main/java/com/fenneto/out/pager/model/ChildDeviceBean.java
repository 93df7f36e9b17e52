/*
 * Serializable so that lists of child pagers can travel in intent extras, as HistoryActivity sends
 * them; only the name can change after construction.
 */
package com.fenneto.out.pager.model;

import java.io.Serializable;

/**
 * A child pager of the host: its id, name and type (1 customer, any other staff).
 */
public class ChildDeviceBean implements Serializable {
    private byte id;
    private String name;
    private byte type;

    public ChildDeviceBean(byte id, String name, byte type) {
        this.id = id;
        this.name = name;
        this.type = type;
    }

    public byte getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public byte getType() {
        return type;
    }
}
