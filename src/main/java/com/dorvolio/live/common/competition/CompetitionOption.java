/*
 * Competition options keyed by lowercase codes. fromCode matches case-sensitively and returns null
 * for an unknown or null code, and toString yields the code itself, so printing and lookup use the
 * same string.
 */
package com.dorvolio.live.common.competition;

public enum CompetitionOption {

    AdFree("adfree"),
    Private("private"),
    RealName("realname"),
    Rules("rules"),
    Proctor("proctor");

    private final String code;

    CompetitionOption(String code) {
        this.code = code;
    }

    public static CompetitionOption fromCode(String code) {
        for (CompetitionOption option : values()) {
            if (option.code.equals(code)) {
                return option;
            }
        }

        return null;
    }

    public final String getCode() {
        return code;
    }

    @Override
    public final String toString() {
        return code;
    }
}
