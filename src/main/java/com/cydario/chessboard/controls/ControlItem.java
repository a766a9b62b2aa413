/*
 * Models the buttons of a game controls bar, where each item carries a string resource, an icon
 * resource, whether its label is shown and whether it is enabled. The base constructor turns a
 * defaults bit mask plus an enabled argument into the two flags, and each subclass supplies fixed
 * resources and a fixed mask. Parameterised buttons (Back, Forward, Hint, Settings) keep their own
 * enabled field and compare by their arguments. The argument-free buttons expose one INSTANCE each
 * and treat every object of their class as equal.
 */
package com.cydario.chessboard.controls;

import com.cydario.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class ControlItem {
    private final int textRes;
    private final int iconRes;
    /**
     * Derived from the mask rather than passed in directly; false whenever bit 4 of defaults is
     * set.
     */
    private final boolean labelVisible;
    /**
     * This is the base-class flag; four subclasses shadow it with a field of the same name and
     * override isEnabled, so read it only through isEnabled.
     */
    private final boolean enabled;

    /**
     * Worked values: defaults 12 sets both bits, so the label is hidden and enabled becomes true
     * even when false is passed; 8 shows the label and forces enabled; 4 hides the label and keeps
     * the passed enabled; 0 shows the label and keeps it.
     */
    public ControlItem(final int textRes, final int iconRes, final int defaults, final boolean enabled) {
        // Bit 4 hides the label; bit 8 forces the control to be enabled
        boolean showLabel = (defaults & 4) == 0;
        boolean isEnabled = (defaults & 8) != 0 ? true : enabled;
        this.textRes = textRes;
        this.iconRes = iconRes;
        this.labelVisible = showLabel;
        this.enabled = isEnabled;
    }

    /**
     * Unlike the other getters this is not final, so subclasses with their own enabled field can
     * answer from it.
     */
    public boolean isEnabled() {
        return this.enabled;
    }

    public final boolean isLabelVisible() {
        return this.labelVisible;
    }

    public final int getIconRes() {
        return this.iconRes;
    }

    public final int getTextRes() {
        return this.textRes;
    }

    /**
     * BackButton uses mask 4, which never forces enabled, so the base flag and this field hold the
     * same argument; equality and hashing use only that flag.
     */
    public final static class BackButton extends ControlItem {
        private final boolean enabled;

        public BackButton(boolean enabled) {
            super(R.string.back, R.drawable.ic_mark_chevron_left, 4, enabled);
            this.enabled = enabled;
        }

        public boolean isEnabled() {
            return this.enabled;
        }

        @NotNull
        public final String toString() {
            boolean flag = this.enabled;
            return "Back(enabled=" + flag + ")";
        }

        public final int hashCode() {
            return Boolean.hashCode(this.enabled);
        }

        /**
         * Returns true for the same reference; otherwise any non-BackButton, including null, gives
         * false, and a BackButton matches only with an equal enabled flag.
         */
        public final boolean equals(@Nullable Object obj) {
            if (this != obj) {
                if (!(obj instanceof BackButton)) {
                    return false;
                } else {
                    BackButton other = (BackButton)obj;
                    if (this.enabled != other.enabled) {
                        return false;
                    }
                }
            }
            return true;
        }
    }

    /**
     * CancelButton is used through INSTANCE, built with mask 12, so its label is hidden and
     * isEnabled is true despite the false argument. The public constructor can still make other
     * instances, and equals and hashCode treat all of them as one value regardless of their
     * resources.
     */
    public final static class CancelButton extends ControlItem {
        @NotNull
        public static final CancelButton INSTANCE = new CancelButton(R.string.cancel, R.drawable.ic_mark_bold_cross, 12, false);

        @NotNull
        public String toString() {
            return "Cancel";
        }

        public CancelButton(int textRes, int iconRes, int defaults, boolean enabled) {
            super(textRes, iconRes, defaults, enabled);
        }

        /**
         * The constant hash matches the type-only equality below.
         */
        public int hashCode() {
            return -795888190;
        }

        public boolean equals(@Nullable Object other) {
            if (this != other) {
                if (!(other instanceof CancelButton)) {
                    return false;
                }
            }

            return true;
        }
    }

    /**
     * ForwardButton mirrors BackButton with the forward text and right chevron, again under mask
     * 4.
     */
    public final static class ForwardButton extends ControlItem {
        private final boolean enabled;

        public ForwardButton(boolean enabled) {
            super(R.string.forward, R.drawable.ic_mark_chevron_right, 4, enabled);
            this.enabled = enabled;
        }

        public boolean isEnabled() {
            return this.enabled;
        }

        @NotNull
        public final String toString() {
            boolean flag = this.enabled;
            return "Forward(enabled=" + flag + ")";
        }

        public final int hashCode() {
            return Boolean.hashCode(this.enabled);
        }

        public final boolean equals(@Nullable Object obj) {
            if (this != obj) {
                if (!(obj instanceof ForwardButton)) {
                    return false;
                } else {
                    ForwardButton other = (ForwardButton)obj;
                    if (this.enabled != other.enabled) {
                        return false;
                    }
                }
            }
            return true;
        }
    }

    /**
     * HintButton chooses its icon from lit at construction: true gives the bulb-on drawable and
     * false the bulb-off one. After that, lit is read only by equality, hashing and toString.
     */
    public final static class HintButton extends ControlItem {
        private final boolean enabled;
        private final boolean lit;

        public HintButton(boolean enabled, boolean lit) {
            super(R.string.hint, lit ? R.drawable.ic_bulb_on : R.drawable.ic_bulb_off, 4, enabled);
            this.enabled = enabled;
            this.lit = lit;
        }

        public boolean isEnabled() {
            return this.enabled;
        }

        @NotNull
        public final String toString() {
            return "Hint(enabled=" + this.enabled + ", lit=" + this.lit + ")";
        }

        /**
         * Combines both flags as 31 times the enabled hash plus the lit hash; for enabled true and
         * lit false that is 31 * 1231 + 1237 = 39398.
         */
        public final int hashCode() {
            int enabledHash = Boolean.hashCode(this.enabled) * 31;
            return enabledHash + Boolean.hashCode(this.lit);
        }

        /**
         * Both flags must match, so a lit and an unlit hint with the same enabled flag are
         * different values.
         */
        public final boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            } else if (!(obj instanceof HintButton)) {
                return false;
            } else {
                HintButton other = (HintButton)obj;
                if (this.enabled != other.enabled) {
                    return false;
                } else {
                    return this.lit == other.lit;
                }
            }
        }
    }

    /**
     * HomeButton, like CancelButton, is built with mask 12: its label is hidden, INSTANCE is
     * enabled, and all instances are equal.
     */
    public final static class HomeButton extends ControlItem {
        @NotNull
        public static final HomeButton INSTANCE = new HomeButton(R.string.home, R.drawable.ic_exit, 12, false);

        @NotNull
        public String toString() {
            return "Home";
        }

        public HomeButton(int textRes, int iconRes, int defaults, boolean enabled) {
            super(textRes, iconRes, defaults, enabled);
        }

        public int hashCode() {
            return 1594863143;
        }

        public boolean equals(@Nullable Object other) {
            if (this != other) {
                if (!(other instanceof HomeButton)) {
                    return false;
                }
            }

            return true;
        }
    }

    /**
     * OptionsButton follows the same mask-12 singleton pattern with its own fixed hash.
     */
    public final static class OptionsButton extends ControlItem {
        @NotNull
        public static final OptionsButton INSTANCE = new OptionsButton(R.string.options, R.drawable.ic_mark_bold_burger, 12, false);

        @NotNull
        public String toString() {
            return "Options";
        }

        public OptionsButton(int textRes, int iconRes, int defaults, boolean enabled) {
            super(textRes, iconRes, defaults, enabled);
        }

        public int hashCode() {
            return -702420906;
        }

        public boolean equals(@Nullable Object other) {
            if (this != other) {
                if (!(other instanceof OptionsButton)) {
                    return false;
                }
            }

            return true;
        }
    }

    /**
     * RetryButton uses mask 8 instead, so unlike the mask-12 buttons its label stays visible while
     * it is still forced enabled.
     */
    public final static class RetryButton extends ControlItem {
        @NotNull
        public static final RetryButton INSTANCE = new RetryButton(R.string.retry, R.drawable.ic_arrow_turn_counter, 8, false);

        @NotNull
        public String toString() {
            return "Retry";
        }

        public RetryButton(int textRes, int iconRes, int defaults, boolean enabled) {
            super(textRes, iconRes, defaults, enabled);
        }

        public int hashCode() {
            return -2089905568;
        }

        public boolean equals(@Nullable Object other) {
            if (this != other) {
                if (!(other instanceof RetryButton)) {
                    return false;
                }
            }

            return true;
        }
    }

    /**
     * SettingsButton repeats the BackButton pattern with mask 4: the label is hidden and enabled
     * is taken from the argument.
     */
    public final static class SettingsButton extends ControlItem {
        private final boolean enabled;

        public SettingsButton(boolean enabled) {
            super(R.string.settings, R.drawable.ic_settings2, 4, enabled);
            this.enabled = enabled;
        }

        public boolean isEnabled() {
            return this.enabled;
        }

        @NotNull
        public final String toString() {
            boolean flag = this.enabled;
            return "Settings(enabled=" + flag + ")";
        }

        public final int hashCode() {
            return Boolean.hashCode(this.enabled);
        }

        public final boolean equals(@Nullable Object obj) {
            if (this != obj) {
                if (!(obj instanceof SettingsButton)) {
                    return false;
                } else {
                    SettingsButton other = (SettingsButton)obj;
                    if (this.enabled != other.enabled) {
                        return false;
                    }
                }
            }
            return true;
        }
    }

    /**
     * ShowResultsButton is another mask-12 singleton: its label is not shown and INSTANCE is
     * enabled.
     */
    public final static class ShowResultsButton extends ControlItem {
        @NotNull
        public static final ShowResultsButton INSTANCE = new ShowResultsButton(R.string.show_results, R.drawable.ic_popup, 12, false);

        @NotNull
        public String toString() {
            return "ShowResults";
        }

        public ShowResultsButton(int textRes, int iconRes, int defaults, boolean enabled) {
            super(textRes, iconRes, defaults, enabled);
        }

        public int hashCode() {
            return 347199473;
        }

        public boolean equals(@Nullable Object other) {
            if (this != other) {
                if (!(other instanceof ShowResultsButton)) {
                    return false;
                }
            }

            return true;
        }
    }

    /**
     * SubmitMoveButton shares RetryButton's mask 8, which keeps its label visible and forces it
     * enabled.
     */
    public final static class SubmitMoveButton extends ControlItem {
        @NotNull
        public static final SubmitMoveButton INSTANCE = new SubmitMoveButton(R.string.submit, R.drawable.ic_mark_bold_check, 8, false);

        @NotNull
        public String toString() {
            return "SubmitMove";
        }

        public SubmitMoveButton(int textRes, int iconRes, int defaults, boolean enabled) {
            super(textRes, iconRes, defaults, enabled);
        }

        public int hashCode() {
            return 103008081;
        }

        public boolean equals(@Nullable Object other) {
            if (this != other) {
                if (!(other instanceof SubmitMoveButton)) {
                    return false;
                }
            }

            return true;
        }
    }
}
