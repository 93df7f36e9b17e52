package com.fenneto.out.pager.model;

/**
 * A text and the Base64 voice data the server made of it.
 */
public class TextBean {
    private String text;
    private String video;

    public TextBean(String text, String video) {
        this.text = text;
        this.video = video;
    }

    public String getText() {
        return text;
    }

    public String getVideo() {
        return video;
    }
}
