package com.dorvolio.live.common.user;

/**
 * A player's chess title as the server codes it ("GM", "wim", ...).
 */
public enum TitleType {
    GM, IM, FM, CM, NM, WGM, WIM, WFM, WCM, WNM;

    /** The title with this code in any case; null for none or an unknown code. */
    public static TitleType fromCodeIgnoreCase(String code) {
        if (code != null) {
            for (TitleType type : values()) {
                if (type.name().equalsIgnoreCase(code)) {
                    return type;
                }
            }
        }
        return null;
    }

    public static TitleType fromString(String code) {
        return fromCodeIgnoreCase(code);
    }
}
