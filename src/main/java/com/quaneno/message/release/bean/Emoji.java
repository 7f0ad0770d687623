/*
 * Holds one int value through a plain getter and setter.
 */
package com.quaneno.message.release.bean;

public class Emoji {

    private int emoji;

    public int getEmoji() {
        return emoji;
    }

    public void setEmoji(int emoji) {
        this.emoji = emoji;
    }
}
