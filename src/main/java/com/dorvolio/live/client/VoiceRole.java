/*
 * Voice session roles, each with a code string and a capacity. Speakers and chat members have
 * capacity 40, and listeners have 20.
 */
package com.dorvolio.live.client;

/**
 * Defines possible roles for voice session
 *
 */
public enum  VoiceRole {
    BroadcastSpeaker("speaker", 40), BroadcastListener("spectator", 20), ChatMember("client", 40);

    private String code;
    private int capacity;

    VoiceRole(String code, int capacity) {
        this.code = code;
        this.capacity = capacity;
    }

    /**
     * Exact, case-sensitive match, so "spectator" gives BroadcastListener. Null or an unknown code
     * throws IllegalArgumentException.
     */
    public static VoiceRole fromCode(String code) {
        for (VoiceRole role : values()) {
            if (role.getCode().equals(code)) {
                return role;
            }
        }
        throw new IllegalArgumentException("Illegal VoiceRole code: " + code);
    }

    public String getCode() {
        return code;
    }

    public int getCapacity() {
        return capacity;
    }
}
