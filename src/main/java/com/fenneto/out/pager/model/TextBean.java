/*
 * An immutable pair of a text and its voice, both set once in the constructor.
 */
package com.fenneto.out.pager.model;

/**
 * A text and the Base64 voice data the server made of it.
 */
public class TextBean {
    private String text;
    private String voice;

    public TextBean(String text, String voice) {
        this.text = text;
        this.voice = voice;
    }

    public String getText() {
        return text;
    }

    public String getVoice() {
        return voice;
    }
}
