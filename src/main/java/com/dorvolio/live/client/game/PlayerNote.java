/*
 * Mutable note text with an optional Boolean flag. The flag stays null until setFlag is called,
 * and the text can be replaced at any time.
 */
package com.dorvolio.live.client.game;

public final class PlayerNote {
    private String text;
    private Boolean flag;

    public PlayerNote(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public Boolean getFlag() {
        return flag;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setFlag(Boolean flag) {
        this.flag = flag;
    }
}
