/*
 * Maps integer scores to membership levels declared in ascending value order and tells whether a
 * level counts as premium (Gold or above).
 */
package com.dorvolio.live.common.user;

/**
 * Membership levels.
 *
 */
public enum MembershipLevel2 {
    Guest(0),
    Cheater(5),
    Abuser(6),
    VoluntaryClosed(7),
    Basic(10),
    Gold(30),
    Platinum(40),
    Diamond(50),
    Moderator(80),
    Staff(90);

    public static final MembershipLevel2 Premium = Gold;

    private int value;

    private MembershipLevel2(int value) {
        this.value = value;
    }

    /**
     * Scans from the highest level down and returns the first whose value is at most the input,
     * e.g. 35 gives Gold; inputs below 0 fall back to Guest.
     */
    public static MembershipLevel2 fromValue(int value) {
        MembershipLevel2[] values = MembershipLevel2.values();
        for (int i = values.length - 1; i >= 0; i--) {
            MembershipLevel2 type = values[i];

            if (type.value <= value)
                return type;
        }

        return values[0];
    }

    public final boolean isPremium() {
        return this.value >= Premium.value;
    }
}
