/*
 * Builds Android frame animations for ten bots in seven states each, and fetches the image files
 * that some of those states need. For each bot, one map ties three states to animation drawables
 * compiled into the app, and another ties four states to lists of server paths; two arrays indexed
 * by bot level hold these maps. downloadAnimationFrames copies any missing frame for a device's
 * density group into the app files directory under its bare file name. getBotAnimation later reads
 * those same files back into an AnimationDrawable, so for the four downloaded states the download
 * must finish before the animation is requested.
 */
package com.cydario.utilities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.cydario.R;
import com.cydario.api.BotAnimationDownloadApi;
import com.cydario.logging.Logger;

import java.io.File;
import java.util.EnumMap;
import java.util.Map;
import java.util.Objects;

/**
 * Contains resources for bot animation
 */
public class BotAnimationUtil {

    /**
     * Bot levels are the indexes into BOT_ANIMATION_DRAWABLES and BOT_ANIMATION_FRAMES, so each
     * value must equal the position of that bot's maps in both arrays. The ten levels run without
     * gaps from 0 for QWERTY to 9 for MEGAHERTZ, which matches the arrays' length of 10. A level
     * outside 0 to 9 gives null on the bundled-drawable path but throws on the downloaded-frame
     * path.
     */
    public static final int MEGAHERTZ_BOT_LEVEL = 9;
    /**
     * Level 0 is the first element of both arrays; like MEGAHERTZ it is public, while the eight
     * levels between them are visible only inside this package.
     */
    public static final int QWERTY_BOT_LEVEL = 0;
    /**
     * Levels 1 to 8 follow the order of the two arrays at the end of the class; reordering either
     * array without renumbering these would pair a level with another bot's animations.
     */
    static final int REBOOT_BOT_LEVEL = 1;
    static final int SAFEMODE_BOT_LEVEL = 2;
    static final int KILOBYTE_BOT_LEVEL = 3;
    static final int HYPERLINK_BOT_LEVEL = 4;
    static final int OVERRIDE_BOT_LEVEL = 5;
    static final int QUADCORE_BOT_LEVEL = 6;
    static final int FIREWALL_BOT_LEVEL = 7;
    static final int CIRCUITBREAKER_BOT_LEVEL = 8;

    /**
     * Log tag passed to Logger.error when loading a bundled animation runs out of memory; that is
     * the only log call in this class.
     */
    private static String TAG = "BotAnimationUtil";
    /**
     * Passed to AnimationDrawable.addFrame as each frame's duration, which that API reads in
     * milliseconds, so it acts as a per-frame time rather than a rate. A 12-frame LOST animation
     * therefore lasts 12 × 84 = 1008 ms per pass. It applies only to animations assembled from
     * downloaded files; getAnimationDrawableResource does not use it.
     */
    private static final int NORMAL_ANIMATION_FRAME_RATE = 84;
    public static final int THINKING_ANIMATION_FREQUENCY = 3;

    /**
     * Directory names that getAssetHostDirFromResolution picks and downloadAnimationFrames places
     * between the base URL and each frame path. Phones and tablets each have three, and a density
     * that is neither HDPI nor in the XHDPI family falls back to the MDPI entry of its group.
     */
    private static final String HDPI_PHONE_DIRECTORY = "300";
    private static final String MDPI_PHONE_DIRECTORY = "150";
    private static final String XHDPI_PHONE_DIRECTORY = "450";
    /**
     * Tablet counterparts, chosen only when isTablet is a non-null true.
     */
    private static final String HDPI_TABLET_DIRECTORY = "430";
    private static final String MDPI_TABLET_DIRECTORY = "215";
    private static final String XHDPI_TABLET_DIRECTORY = "645";

    /**
     * Used only by downloadAnimationFrames to fetch a missing frame into the files directory; its
     * boolean result decides whether the loop goes on.
     */
    private final BotAnimationDownloadApi botAnimationDownloadApi;
    /**
     * Used only by createAnimationDrawablesFromFrames to decode a stored frame file into a Bitmap;
     * a null result there aborts the whole animation.
     */
    private final FileUtil fileUtil;

    /**
     * Creates an instance of BotAnimationUtil
     * @param botAnimationDownloadApi
     */
    public BotAnimationUtil(@NonNull BotAnimationDownloadApi botAnimationDownloadApi, @NonNull FileUtil fileUtil) {
        // Both collaborators are kept for the life of the instance; the animation tables are
        // static and shared by every instance, so these two fields are all that differ between
        // instances.
        this.botAnimationDownloadApi = botAnimationDownloadApi;
        this.fileUtil = fileUtil;
    }

    /**
     * Enum representing supported bot states for animation and their properties
     */
    public enum BotState {
        /**
         * getBotAnimation builds ANGRY, LOST, WAITING and WON from downloaded frame files and
         * sends START, RESTING and THINKING to the bundled drawables, matching the states each
         * bot's two maps contain. A constant added here would take the default branch and get null
         * from the bundled lookup unless the drawable maps gain an entry for it.
         */
        ANGRY(true),
        LOST(false),
        START(true),
        RESTING(false),
        THINKING(true),
        WAITING(true),
        WON(false);

        /**
         * Fixed per constant: true for ANGRY, START, THINKING and WAITING, false for LOST, RESTING
         * and WON.
         */
        private final boolean isOneShot;
        /**
         * Enum constructors run once per constant when the enum class is initialised, so the flag
         * never changes afterwards.
         */
        BotState(boolean isOneShot) {
            this.isOneShot = isOneShot;
        }

        /**
         * Only reports the flag; neither builder in this class sets one-shot on the
         * AnimationDrawable it returns, so a caller that wants that behaviour must apply it
         * itself, for example through AnimationDrawable.setOneShot.
         */
        public boolean isOneShot() {
            return this.isOneShot;
        }
    }

    /**
     * Converts from resource file paths (from the server) to an animation drawable using animation frame resources
     * @param context
     * @param frames - string list of animation frames
     * @return AnimationDrawable
     */
    @Nullable
    private AnimationDrawable createAnimationDrawablesFromFrames(@NonNull Context context, @NonNull String[] frames) {
        // Frames are appended in array order, so the sequence of paths in each frames array is the
        // playback order. A new AnimationDrawable is built on every call and this method keeps no
        // cache, so each call asks fileUtil to decode every file again.
        AnimationDrawable animationDrawable = new AnimationDrawable();
        for (String frame : frames) {
            // Only the last path segment is kept, which matches the name downloadAnimationFrames
            // stored the file under: "/qwerty/qwerty_angry/qwerty_angry0001.png" becomes
            // "qwerty_angry0001.png" and is looked up directly in the files directory, without the
            // bot or state folders.
            String frameName = Uri.parse(frame).getLastPathSegment();
            Bitmap frameBitmap = fileUtil.convertFileToBitmap(context.getFilesDir(),frameName);
            // One unreadable or absent frame returns null, so callers get either a complete
            // animation or none. An empty frames array skips the loop and returns an
            // AnimationDrawable with no frames.
            if (frameBitmap == null) {
                // The frames already added stay in a local drawable that is simply dropped; no
                // partial animation reaches the caller.
                return null;
            }
            // Building the BitmapDrawable with the context's Resources gives it the display
            // density from those Resources rather than a default.
            BitmapDrawable botAnimationFrameDrawable = new BitmapDrawable(context.getResources(), frameBitmap);
            // Every downloaded frame gets the same 84 ms duration; these states have no per-frame
            // timing.
            animationDrawable.addFrame(botAnimationFrameDrawable, BotAnimationUtil.NORMAL_ANIMATION_FRAME_RATE);
        }
        // The drawable is returned unstarted and with AnimationDrawable's defaults apart from its
        // frames; the caller attaches and starts it.
        return animationDrawable;
    }

    /**
     * Converts from resource file IDs to an animation drawable
     * @param context
     * @param botLevel - which bot is animating
     * @param state - the state of the bot (ie. animation)
     * @return AnimationDrawable
     */
    @Nullable
    private AnimationDrawable getAnimationDrawableResource(@NonNull Context context, int botLevel, BotState state) {
        // check for invalid or nil bot level or state
        if (botLevel < 0 || botLevel >= BOT_ANIMATION_DRAWABLES.length || BOT_ANIMATION_DRAWABLES[botLevel] == null || !BOT_ANIMATION_DRAWABLES[botLevel].containsKey(state)) {
            // Reached for a negative level, a level at or beyond the array length of 10, an empty
            // slot, or a state the bot's map lacks. The last case covers ANGRY, LOST, WAITING and
            // WON for all ten bots.
            return null;
        }
        try {
            // The raw Map type is why the stored resource id needs the Integer cast. The cast to
            // AnimationDrawable holds only if the referenced resource inflates to an animation;
            // any other drawable type would throw ClassCastException here, which the catch below
            // does not handle.
            return (AnimationDrawable) ContextCompat.getDrawable(context, (Integer) BOT_ANIMATION_DRAWABLES[botLevel].get(state));
        } catch (OutOfMemoryError e) {
            // Running out of memory while loading the drawable is logged under TAG and turned into
            // a null result instead of propagating. Callers see the same outcome as for an unknown
            // level or state.
            Logger.error(TAG, e, "Could not load bot animation drawable");
            // Only OutOfMemoryError is caught; other exceptions from getDrawable propagate to the
            // caller.
            return null;
        }
    }

    /**
     * Get the corresponding directory on the host servers given a device's density and tablet setting
     * @param resolution - DPI density of a device
     * @param isTablet - indicates a large-screen device
     * @return the directory string
     */
    private String getAssetHostDirFromResolution(ScreenUtil.Density resolution, Boolean isTablet) {
        // A null isTablet counts as a phone, and the null test comes first because unboxing null
        // would throw NullPointerException. A null resolution is not guarded and would throw when
        // the switch reads it.
        if (isTablet == null || !isTablet) {
            switch (resolution) {
                // Example: HDPI on a phone gives "300"; the same density on a tablet gives "430".
                case HDPI: {
                    return HDPI_PHONE_DIRECTORY;
                }
                // XHDPI, XXHDPI and XXXHDPI share one directory, so devices in all three fetch the
                // same files.
                case XHDPI:
                case XXHDPI:
                case XXXHDPI: {
                    // Returned for a phone with any XHDPI-family density, e.g. XXHDPI gives "450".
                    return XHDPI_PHONE_DIRECTORY;
                }
                // Any Density value not named above lands here.
                default: {
                    // A phone whose density is not HDPI or in the XHDPI family, MDPI included,
                    // gets "150".
                    return MDPI_PHONE_DIRECTORY;
                }
            }
        } else {
            // The tablet branch mirrors the phone mapping case for case, differing only in the
            // directory names returned.
            switch (resolution) {
                case HDPI: {
                    return HDPI_TABLET_DIRECTORY;
                }
                case XHDPI:
                case XXHDPI:
                case XXXHDPI: {
                    // XXXHDPI on a tablet gives "645".
                    return XHDPI_TABLET_DIRECTORY;
                }
                default: {
                    return MDPI_TABLET_DIRECTORY;
                }
            }
        }
    }

    /**
     * Downloads the missing animation frames for the density passed
     * @param context
     * @param resolution - DPI density of a device
     * @param isTablet - indicates a large-screen device
     * @param frames - frames of bot animation state
     * @return boolean indicating status of download
     */
    public boolean downloadAnimationFrames(@Nullable Context context, ScreenUtil.Density resolution, Boolean isTablet, @NonNull String[] frames) {
        // Unlike getBotAnimation, which returns null here, this method turns a null context into
        // false, the same result as a failed download.
        if (context == null) {
            // Returning before the loop means no file is checked or requested.
            return false;
        }
        // Starts true so that an empty frames array, or one whose files all exist already, reports
        // success without any download call.
        boolean animationFrameDownloadStatus = true;
        // Each path is handled in order; for QWERTY WAITING that is 39 iterations, each of which
        // may make one download call.
        for (int i = 0; i < frames.length; i++) {
            // Download the file if it doesn't exist already
            String frame = frames[i];

            // The density directory is recomputed for each frame but is the same on every
            // iteration. Every frame path starts with a slash, so an HDPI phone and
            // "/qwerty/qwerty_angry/qwerty_angry0001.png" give the fixed base followed by
            // "300/qwerty/qwerty_angry/qwerty_angry0001.png".
            String downloadURLString = "https://media.botassets.example/bot/" + getAssetHostDirFromResolution(resolution, isTablet) + frame;
            // The local name is the last URL segment, here "qwerty_angry0001.png".
            // createAnimationDrawablesFromFrames derives the same name from the bare path, and
            // that shared name is what ties the two methods together.
            String animationFrameName = Uri.parse(downloadURLString).getLastPathSegment();
            // Files go straight into the app files directory with no density or bot folder, so
            // frame names must be unique across all bots and states; two paths sharing a last
            // segment would share one file.
            File animationFrame = new File(context.getFilesDir(), animationFrameName);
            // Presence alone counts: an existing file is kept whatever density it was fetched for,
            // so a later call with another density does not replace frames already stored.
            if (!animationFrame.exists()) {
                // Each download result replaces the status. Because a false stops the loop at
                // once, the method returns true only when every missing frame was fetched.
                animationFrameDownloadStatus = botAnimationDownloadApi.download(context, animationFrameName, downloadURLString);
                // A false ends the method's work; the remaining frames are not examined, including
                // ones already present.
                if (!animationFrameDownloadStatus) {
                    // Stopping at the first failure leaves the frames fetched earlier in the call
                    // on disk, so a retry downloads only what is still missing.
                    break;
                }
            }
        }
        // True means the download API reported success for every frame that was missing. It does
        // not check that the files decode; createAnimationDrawablesFromFrames discovers that later
        // by returning null.
        return animationFrameDownloadStatus;
    }

    /**
     * Gets the bot animation drawable based on bot level and state
     * @param context
     * @param botLevel - which bot is animating
     * @param state - the state of the bot (ie. type of animation)
     * @return AnimationDrawable
     */
    @Nullable
    public AnimationDrawable getBotAnimation(@Nullable Context context, int botLevel, BotState state) {
        // A null context returns null before the level or state is touched.
        if (context == null) {
            return null;
        }
        AnimationDrawable botAnimation;
        // A null state throws NullPointerException at this switch, because switching on an enum
        // reads its ordinal.
        switch (state) {
            // These four states exist only in the frame maps, so their files must already be
            // downloaded; otherwise createAnimationDrawablesFromFrames returns null.
            case ANGRY:
            case LOST:
            case WAITING:
            case WON:
                // get the drawable from frames
                String[] frames = BOT_ANIMATION_FRAMES[botLevel].get(state);
                // botLevel is not range-checked on this path: outside 0 to 9, the array index on
                // the line above throws ArrayIndexOutOfBoundsException. requireNonNull throws if
                // the bot's frame map lacks the state, which does not happen for the ten maps in
                // this class, since each holds all four.
                Objects.requireNonNull(frames);
                // This can still return null when any frame file is missing or cannot be decoded.
                botAnimation = createAnimationDrawablesFromFrames(context,frames);
                // The break skips the default branch, so the drawable built from frames, possibly
                // null, is what gets returned.
                break;
            // START, RESTING and THINKING reach here; the bundled lookup range-checks botLevel and
            // returns null instead of throwing.
            default:
                // get the drawable from bundled bitmaps
                botAnimation = getAnimationDrawableResource(context, botLevel, state);
        }
        // Null is a normal result on both paths, so callers must treat it as no animation
        // available.
        return botAnimation;
    }

    // QWERTY
    static final String[] QWERTY_ANGRY_FRAMES = {
            "/qwerty/qwerty_angry/qwerty_angry0001.png",
            "/qwerty/qwerty_angry/qwerty_angry0002.png",
            "/qwerty/qwerty_angry/qwerty_angry0003.png",
            "/qwerty/qwerty_angry/qwerty_angry0004.png",
            "/qwerty/qwerty_angry/qwerty_angry0005.png",
            "/qwerty/qwerty_angry/qwerty_angry0006.png",
            "/qwerty/qwerty_angry/qwerty_angry0007.png"
    };
    /**
     * Twelve QWERTY LOST frames, which at 84 ms each play for 1008 ms per pass; the ANGRY array
     * just above holds 7 and lasts 588 ms. Each path becomes one local file, e.g.
     * "qwerty_lost0001.png".
     */
    static final String[] QWERTY_LOST_FRAMES = {
            "/qwerty/qwerty_lost/qwerty_lost0001.png",
            "/qwerty/qwerty_lost/qwerty_lost0002.png",
            "/qwerty/qwerty_lost/qwerty_lost0003.png",
            "/qwerty/qwerty_lost/qwerty_lost0004.png",
            "/qwerty/qwerty_lost/qwerty_lost0005.png",
            "/qwerty/qwerty_lost/qwerty_lost0006.png",
            "/qwerty/qwerty_lost/qwerty_lost0007.png",
            "/qwerty/qwerty_lost/qwerty_lost0008.png",
            "/qwerty/qwerty_lost/qwerty_lost0009.png",
            "/qwerty/qwerty_lost/qwerty_lost0010.png",
            "/qwerty/qwerty_lost/qwerty_lost0011.png",
            "/qwerty/qwerty_lost/qwerty_lost0012.png"
    };
    /**
     * QWERTY WAITING has 39 frames, the longest QWERTY list. That gives 39 × 84 = 3276 ms per pass
     * and up to 39 download calls the first time the state is fetched.
     */
    static final String[] QWERTY_WAITING_FRAMES = {
            "/qwerty/qwerty_waiting/qwerty_waiting0001.png",
            "/qwerty/qwerty_waiting/qwerty_waiting0002.png",
            "/qwerty/qwerty_waiting/qwerty_waiting0003.png",
            "/qwerty/qwerty_waiting/qwerty_waiting0004.png",
            "/qwerty/qwerty_waiting/qwerty_waiting0005.png",
            "/qwerty/qwerty_waiting/qwerty_waiting0006.png",
            "/qwerty/qwerty_waiting/qwerty_waiting0007.png",
            "/qwerty/qwerty_waiting/qwerty_waiting0008.png",
            "/qwerty/qwerty_waiting/qwerty_waiting0009.png",
            "/qwerty/qwerty_waiting/qwerty_waiting0010.png",
            "/qwerty/qwerty_waiting/qwerty_waiting0011.png",
            "/qwerty/qwerty_waiting/qwerty_waiting0012.png",
            "/qwerty/qwerty_waiting/qwerty_waiting0013.png",
            "/qwerty/qwerty_waiting/qwerty_waiting0014.png",
            "/qwerty/qwerty_waiting/qwerty_waiting0015.png",
            "/qwerty/qwerty_waiting/qwerty_waiting0016.png",
            "/qwerty/qwerty_waiting/qwerty_waiting0017.png",
            "/qwerty/qwerty_waiting/qwerty_waiting0018.png",
            "/qwerty/qwerty_waiting/qwerty_waiting0019.png",
            "/qwerty/qwerty_waiting/qwerty_waiting0020.png",
            "/qwerty/qwerty_waiting/qwerty_waiting0021.png",
            "/qwerty/qwerty_waiting/qwerty_waiting0022.png",
            "/qwerty/qwerty_waiting/qwerty_waiting0023.png",
            "/qwerty/qwerty_waiting/qwerty_waiting0024.png",
            "/qwerty/qwerty_waiting/qwerty_waiting0025.png",
            "/qwerty/qwerty_waiting/qwerty_waiting0026.png",
            "/qwerty/qwerty_waiting/qwerty_waiting0027.png",
            "/qwerty/qwerty_waiting/qwerty_waiting0028.png",
            "/qwerty/qwerty_waiting/qwerty_waiting0029.png",
            "/qwerty/qwerty_waiting/qwerty_waiting0030.png",
            "/qwerty/qwerty_waiting/qwerty_waiting0031.png",
            "/qwerty/qwerty_waiting/qwerty_waiting0032.png",
            "/qwerty/qwerty_waiting/qwerty_waiting0033.png",
            "/qwerty/qwerty_waiting/qwerty_waiting0034.png",
            "/qwerty/qwerty_waiting/qwerty_waiting0035.png",
            "/qwerty/qwerty_waiting/qwerty_waiting0036.png",
            "/qwerty/qwerty_waiting/qwerty_waiting0037.png",
            "/qwerty/qwerty_waiting/qwerty_waiting0038.png",
            "/qwerty/qwerty_waiting/qwerty_waiting0039.png"
    };
    /**
     * Ten QWERTY WON frames, 840 ms per pass. Counting the other three lists, QWERTY needs 7 + 12
     * + 39 + 10 = 68 stored frame files before all of its downloaded states can be built.
     */
    static final String[] QWERTY_WON_FRAMES = {
            "/qwerty/qwerty_won/qwerty_won0001.png",
            "/qwerty/qwerty_won/qwerty_won0002.png",
            "/qwerty/qwerty_won/qwerty_won0003.png",
            "/qwerty/qwerty_won/qwerty_won0004.png",
            "/qwerty/qwerty_won/qwerty_won0005.png",
            "/qwerty/qwerty_won/qwerty_won0006.png",
            "/qwerty/qwerty_won/qwerty_won0007.png",
            "/qwerty/qwerty_won/qwerty_won0008.png",
            "/qwerty/qwerty_won/qwerty_won0009.png",
            "/qwerty/qwerty_won/qwerty_won0010.png"
    };

    /**
     * Bundled drawables for QWERTY. getAnimationDrawableResource looks up START, RESTING and
     * THINKING here and casts each referenced resource to AnimationDrawable, so each must define
     * an animation. These puts read no other field of this class, so their position in the file
     * does not matter.
     */
    private static final Map<BotState, Integer> QWERTY_ANIMATION_DRAWABLES = new EnumMap<BotState, Integer>(BotState.class) {{
        put(BotState.START, R.drawable.qwerty_bot_start);
        put(BotState.RESTING, R.drawable.qwerty_bot_resting);
        put(BotState.THINKING, R.drawable.qwerty_bot_thinking);
    }};
    /**
     * Maps the four downloaded states to the arrays above. The double braces create an anonymous
     * EnumMap subclass whose initialiser runs when this field is initialised, and static fields
     * initialise in textual order. Those arrays must therefore be declared before this map; a
     * later one would be stored as null, and getBotAnimation's requireNonNull would then throw.
     */
    private static final Map<BotState, String[]> QWERTY_ANIMATION_FRAMES = new EnumMap<BotState, String[]>(BotState.class) {{
        put(BotState.ANGRY, QWERTY_ANGRY_FRAMES);
        put(BotState.LOST, QWERTY_LOST_FRAMES);
        put(BotState.WAITING, QWERTY_WAITING_FRAMES);
        put(BotState.WON, QWERTY_WON_FRAMES);
    }};

    // REBOOT
    static final String[] REBOOT_ANGRY_FRAMES = {
            "/reboot/reboot_angry/reboot_angry0001.png",
            "/reboot/reboot_angry/reboot_angry0002.png",
            "/reboot/reboot_angry/reboot_angry0003.png",
            "/reboot/reboot_angry/reboot_angry0004.png",
            "/reboot/reboot_angry/reboot_angry0005.png",
            "/reboot/reboot_angry/reboot_angry0006.png"
    };
    /**
     * REBOOT LOST keeps the common 12-frame length; every bot's LOST list has 12 entries, so LOST
     * always runs 1008 ms. REBOOT's ANGRY list above is one of the two shortest, at 6 frames and
     * 504 ms.
     */
    static final String[] REBOOT_LOST_FRAMES = {
            "/reboot/reboot_lost/reboot_lost0001.png",
            "/reboot/reboot_lost/reboot_lost0002.png",
            "/reboot/reboot_lost/reboot_lost0003.png",
            "/reboot/reboot_lost/reboot_lost0004.png",
            "/reboot/reboot_lost/reboot_lost0005.png",
            "/reboot/reboot_lost/reboot_lost0006.png",
            "/reboot/reboot_lost/reboot_lost0007.png",
            "/reboot/reboot_lost/reboot_lost0008.png",
            "/reboot/reboot_lost/reboot_lost0009.png",
            "/reboot/reboot_lost/reboot_lost0010.png",
            "/reboot/reboot_lost/reboot_lost0011.png",
            "/reboot/reboot_lost/reboot_lost0012.png"
    };
    /**
     * Twenty-nine REBOOT WAITING frames, 2436 ms per pass. Local names run from
     * "reboot_waiting0001.png" to "reboot_waiting0029.png", and the bot-and-state prefix keeps
     * them distinct from every other bot's files.
     */
    static final String[] REBOOT_WAITING_FRAMES = {
            "/reboot/reboot_waiting/reboot_waiting0001.png",
            "/reboot/reboot_waiting/reboot_waiting0002.png",
            "/reboot/reboot_waiting/reboot_waiting0003.png",
            "/reboot/reboot_waiting/reboot_waiting0004.png",
            "/reboot/reboot_waiting/reboot_waiting0005.png",
            "/reboot/reboot_waiting/reboot_waiting0006.png",
            "/reboot/reboot_waiting/reboot_waiting0007.png",
            "/reboot/reboot_waiting/reboot_waiting0008.png",
            "/reboot/reboot_waiting/reboot_waiting0009.png",
            "/reboot/reboot_waiting/reboot_waiting0010.png",
            "/reboot/reboot_waiting/reboot_waiting0011.png",
            "/reboot/reboot_waiting/reboot_waiting0012.png",
            "/reboot/reboot_waiting/reboot_waiting0013.png",
            "/reboot/reboot_waiting/reboot_waiting0014.png",
            "/reboot/reboot_waiting/reboot_waiting0015.png",
            "/reboot/reboot_waiting/reboot_waiting0016.png",
            "/reboot/reboot_waiting/reboot_waiting0017.png",
            "/reboot/reboot_waiting/reboot_waiting0018.png",
            "/reboot/reboot_waiting/reboot_waiting0019.png",
            "/reboot/reboot_waiting/reboot_waiting0020.png",
            "/reboot/reboot_waiting/reboot_waiting0021.png",
            "/reboot/reboot_waiting/reboot_waiting0022.png",
            "/reboot/reboot_waiting/reboot_waiting0023.png",
            "/reboot/reboot_waiting/reboot_waiting0024.png",
            "/reboot/reboot_waiting/reboot_waiting0025.png",
            "/reboot/reboot_waiting/reboot_waiting0026.png",
            "/reboot/reboot_waiting/reboot_waiting0027.png",
            "/reboot/reboot_waiting/reboot_waiting0028.png",
            "/reboot/reboot_waiting/reboot_waiting0029.png"
    };
    /**
     * Sixteen REBOOT WON frames at 84 ms, 1344 ms per pass; REBOOT needs 6 + 12 + 29 + 16 = 63
     * stored frames in all.
     */
    static final String[] REBOOT_WON_FRAMES = {
            "/reboot/reboot_won/reboot_won0001.png",
            "/reboot/reboot_won/reboot_won0002.png",
            "/reboot/reboot_won/reboot_won0003.png",
            "/reboot/reboot_won/reboot_won0004.png",
            "/reboot/reboot_won/reboot_won0005.png",
            "/reboot/reboot_won/reboot_won0006.png",
            "/reboot/reboot_won/reboot_won0007.png",
            "/reboot/reboot_won/reboot_won0008.png",
            "/reboot/reboot_won/reboot_won0009.png",
            "/reboot/reboot_won/reboot_won0010.png",
            "/reboot/reboot_won/reboot_won0011.png",
            "/reboot/reboot_won/reboot_won0012.png",
            "/reboot/reboot_won/reboot_won0013.png",
            "/reboot/reboot_won/reboot_won0014.png",
            "/reboot/reboot_won/reboot_won0015.png",
            "/reboot/reboot_won/reboot_won0016.png"
    };

    /**
     * REBOOT's bundled START, RESTING and THINKING drawables at level 1. Unlike the frame states,
     * these ship with the app, so they need no download and fail only on an unknown level or an
     * OutOfMemoryError.
     */
    private static final Map<BotState, Integer> REBOOT_ANIMATION_DRAWABLES = new EnumMap<BotState, Integer>(BotState.class) {{
        put(BotState.START, R.drawable.reboot_bot_start);
        put(BotState.RESTING, R.drawable.reboot_bot_resting);
        put(BotState.THINKING, R.drawable.reboot_bot_thinking);
    }};
    /**
     * REBOOT_ANIMATION_FRAMES sits at index 1 of BOT_ANIMATION_FRAMES. It holds references to the
     * arrays declared above, not copies, so a caller that edits an array obtained through it
     * changes that array for every later lookup.
     */
    private static final Map<BotState, String[]> REBOOT_ANIMATION_FRAMES = new EnumMap<BotState, String[]>(BotState.class) {{
        put(BotState.ANGRY, REBOOT_ANGRY_FRAMES);
        put(BotState.LOST, REBOOT_LOST_FRAMES);
        put(BotState.WAITING, REBOOT_WAITING_FRAMES);
        put(BotState.WON, REBOOT_WON_FRAMES);
    }};

    // SAFEMODE
    static final String[] SAFEMODE_ANGRY_FRAMES = {
            "/safemode/safemode_angry/safemode_angry0001.png",
            "/safemode/safemode_angry/safemode_angry0002.png",
            "/safemode/safemode_angry/safemode_angry0003.png",
            "/safemode/safemode_angry/safemode_angry0004.png",
            "/safemode/safemode_angry/safemode_angry0005.png",
            "/safemode/safemode_angry/safemode_angry0006.png",
            "/safemode/safemode_angry/safemode_angry0007.png",
            "/safemode/safemode_angry/safemode_angry0008.png",
            "/safemode/safemode_angry/safemode_angry0009.png",
            "/safemode/safemode_angry/safemode_angry0010.png",
            "/safemode/safemode_angry/safemode_angry0011.png",
            "/safemode/safemode_angry/safemode_angry0012.png"
    };
    /**
     * Twelve SAFEMODE LOST frames. SAFEMODE's ANGRY list just above also has 12, unlike the 6 or 7
     * of the first two bots, so it runs 1008 ms.
     */
    static final String[] SAFEMODE_LOST_FRAMES = {
            "/safemode/safemode_lost/safemode_lost0001.png",
            "/safemode/safemode_lost/safemode_lost0002.png",
            "/safemode/safemode_lost/safemode_lost0003.png",
            "/safemode/safemode_lost/safemode_lost0004.png",
            "/safemode/safemode_lost/safemode_lost0005.png",
            "/safemode/safemode_lost/safemode_lost0006.png",
            "/safemode/safemode_lost/safemode_lost0007.png",
            "/safemode/safemode_lost/safemode_lost0008.png",
            "/safemode/safemode_lost/safemode_lost0009.png",
            "/safemode/safemode_lost/safemode_lost0010.png",
            "/safemode/safemode_lost/safemode_lost0011.png",
            "/safemode/safemode_lost/safemode_lost0012.png"
    };
    /**
     * Thirty-three SAFEMODE WAITING frames, 2772 ms per pass. If a download fails partway through,
     * say on frame 20, the missing frames before it stay stored and the method returns false.
     */
    static final String[] SAFEMODE_WAITING_FRAMES = {
            "/safemode/safemode_waiting/safemode_waiting0001.png",
            "/safemode/safemode_waiting/safemode_waiting0002.png",
            "/safemode/safemode_waiting/safemode_waiting0003.png",
            "/safemode/safemode_waiting/safemode_waiting0004.png",
            "/safemode/safemode_waiting/safemode_waiting0005.png",
            "/safemode/safemode_waiting/safemode_waiting0006.png",
            "/safemode/safemode_waiting/safemode_waiting0007.png",
            "/safemode/safemode_waiting/safemode_waiting0008.png",
            "/safemode/safemode_waiting/safemode_waiting0009.png",
            "/safemode/safemode_waiting/safemode_waiting0010.png",
            "/safemode/safemode_waiting/safemode_waiting0011.png",
            "/safemode/safemode_waiting/safemode_waiting0012.png",
            "/safemode/safemode_waiting/safemode_waiting0013.png",
            "/safemode/safemode_waiting/safemode_waiting0014.png",
            "/safemode/safemode_waiting/safemode_waiting0015.png",
            "/safemode/safemode_waiting/safemode_waiting0016.png",
            "/safemode/safemode_waiting/safemode_waiting0017.png",
            "/safemode/safemode_waiting/safemode_waiting0018.png",
            "/safemode/safemode_waiting/safemode_waiting0019.png",
            "/safemode/safemode_waiting/safemode_waiting0020.png",
            "/safemode/safemode_waiting/safemode_waiting0021.png",
            "/safemode/safemode_waiting/safemode_waiting0022.png",
            "/safemode/safemode_waiting/safemode_waiting0023.png",
            "/safemode/safemode_waiting/safemode_waiting0024.png",
            "/safemode/safemode_waiting/safemode_waiting0025.png",
            "/safemode/safemode_waiting/safemode_waiting0026.png",
            "/safemode/safemode_waiting/safemode_waiting0027.png",
            "/safemode/safemode_waiting/safemode_waiting0028.png",
            "/safemode/safemode_waiting/safemode_waiting0029.png",
            "/safemode/safemode_waiting/safemode_waiting0030.png",
            "/safemode/safemode_waiting/safemode_waiting0031.png",
            "/safemode/safemode_waiting/safemode_waiting0032.png",
            "/safemode/safemode_waiting/safemode_waiting0033.png"
    };
    /**
     * Fifteen SAFEMODE WON frames, 1260 ms per pass; SAFEMODE needs 12 + 12 + 33 + 15 = 72 stored
     * frames.
     */
    static final String[] SAFEMODE_WON_FRAMES = {
            "/safemode/safemode_won/safemode_won0001.png",
            "/safemode/safemode_won/safemode_won0002.png",
            "/safemode/safemode_won/safemode_won0003.png",
            "/safemode/safemode_won/safemode_won0004.png",
            "/safemode/safemode_won/safemode_won0005.png",
            "/safemode/safemode_won/safemode_won0006.png",
            "/safemode/safemode_won/safemode_won0007.png",
            "/safemode/safemode_won/safemode_won0008.png",
            "/safemode/safemode_won/safemode_won0009.png",
            "/safemode/safemode_won/safemode_won0010.png",
            "/safemode/safemode_won/safemode_won0011.png",
            "/safemode/safemode_won/safemode_won0012.png",
            "/safemode/safemode_won/safemode_won0013.png",
            "/safemode/safemode_won/safemode_won0014.png",
            "/safemode/safemode_won/safemode_won0015.png"
    };

    /**
     * Level 2 bundled drawables. The keys are exactly the states that take the default branch in
     * getBotAnimation, so the two routes never overlap for this bot.
     */
    private static final Map<BotState, Integer> SAFEMODE_ANIMATION_DRAWABLES = new EnumMap<BotState, Integer>(BotState.class) {{
        put(BotState.START, R.drawable.safemode_bot_start);
        put(BotState.RESTING, R.drawable.safemode_bot_resting);
        put(BotState.THINKING, R.drawable.safemode_bot_thinking);
    }};
    /**
     * Level 2 frame lists. downloadAnimationFrames takes a single array per call, so fetching all
     * four states for a bot needs four calls or one combined array.
     */
    private static final Map<BotState, String[]> SAFEMODE_ANIMATION_FRAMES = new EnumMap<BotState, String[]>(BotState.class) {{
        put(BotState.ANGRY, SAFEMODE_ANGRY_FRAMES);
        put(BotState.LOST, SAFEMODE_LOST_FRAMES);
        put(BotState.WAITING, SAFEMODE_WAITING_FRAMES);
        put(BotState.WON, SAFEMODE_WON_FRAMES);
    }};

    // KILOBYTE
    static final String[] KILOBYTE_ANGRY_FRAMES = {
            "/kilobyte/kilobyte_angry/kilobyte_angry0001.png",
            "/kilobyte/kilobyte_angry/kilobyte_angry0002.png",
            "/kilobyte/kilobyte_angry/kilobyte_angry0003.png",
            "/kilobyte/kilobyte_angry/kilobyte_angry0004.png",
            "/kilobyte/kilobyte_angry/kilobyte_angry0005.png",
            "/kilobyte/kilobyte_angry/kilobyte_angry0006.png",
            "/kilobyte/kilobyte_angry/kilobyte_angry0007.png"
    };
    /**
     * Twelve KILOBYTE LOST frames; KILOBYTE's ANGRY list above has 7, matching QWERTY's length and
     * its 588 ms per pass.
     */
    static final String[] KILOBYTE_LOST_FRAMES = {
            "/kilobyte/kilobyte_lost/kilobyte_lost0001.png",
            "/kilobyte/kilobyte_lost/kilobyte_lost0002.png",
            "/kilobyte/kilobyte_lost/kilobyte_lost0003.png",
            "/kilobyte/kilobyte_lost/kilobyte_lost0004.png",
            "/kilobyte/kilobyte_lost/kilobyte_lost0005.png",
            "/kilobyte/kilobyte_lost/kilobyte_lost0006.png",
            "/kilobyte/kilobyte_lost/kilobyte_lost0007.png",
            "/kilobyte/kilobyte_lost/kilobyte_lost0008.png",
            "/kilobyte/kilobyte_lost/kilobyte_lost0009.png",
            "/kilobyte/kilobyte_lost/kilobyte_lost0010.png",
            "/kilobyte/kilobyte_lost/kilobyte_lost0011.png",
            "/kilobyte/kilobyte_lost/kilobyte_lost0012.png"
    };
    /**
     * Twenty-nine KILOBYTE WAITING frames, the same count as REBOOT, at 2436 ms per pass.
     */
    static final String[] KILOBYTE_WAITING_FRAMES = {
            "/kilobyte/kilobyte_waiting/kilobyte_waiting0001.png",
            "/kilobyte/kilobyte_waiting/kilobyte_waiting0002.png",
            "/kilobyte/kilobyte_waiting/kilobyte_waiting0003.png",
            "/kilobyte/kilobyte_waiting/kilobyte_waiting0004.png",
            "/kilobyte/kilobyte_waiting/kilobyte_waiting0005.png",
            "/kilobyte/kilobyte_waiting/kilobyte_waiting0006.png",
            "/kilobyte/kilobyte_waiting/kilobyte_waiting0007.png",
            "/kilobyte/kilobyte_waiting/kilobyte_waiting0008.png",
            "/kilobyte/kilobyte_waiting/kilobyte_waiting0009.png",
            "/kilobyte/kilobyte_waiting/kilobyte_waiting0010.png",
            "/kilobyte/kilobyte_waiting/kilobyte_waiting0011.png",
            "/kilobyte/kilobyte_waiting/kilobyte_waiting0012.png",
            "/kilobyte/kilobyte_waiting/kilobyte_waiting0013.png",
            "/kilobyte/kilobyte_waiting/kilobyte_waiting0014.png",
            "/kilobyte/kilobyte_waiting/kilobyte_waiting0015.png",
            "/kilobyte/kilobyte_waiting/kilobyte_waiting0016.png",
            "/kilobyte/kilobyte_waiting/kilobyte_waiting0017.png",
            "/kilobyte/kilobyte_waiting/kilobyte_waiting0018.png",
            "/kilobyte/kilobyte_waiting/kilobyte_waiting0019.png",
            "/kilobyte/kilobyte_waiting/kilobyte_waiting0020.png",
            "/kilobyte/kilobyte_waiting/kilobyte_waiting0021.png",
            "/kilobyte/kilobyte_waiting/kilobyte_waiting0022.png",
            "/kilobyte/kilobyte_waiting/kilobyte_waiting0023.png",
            "/kilobyte/kilobyte_waiting/kilobyte_waiting0024.png",
            "/kilobyte/kilobyte_waiting/kilobyte_waiting0025.png",
            "/kilobyte/kilobyte_waiting/kilobyte_waiting0026.png",
            "/kilobyte/kilobyte_waiting/kilobyte_waiting0027.png",
            "/kilobyte/kilobyte_waiting/kilobyte_waiting0028.png",
            "/kilobyte/kilobyte_waiting/kilobyte_waiting0029.png"
    };
    /**
     * Sixteen KILOBYTE WON frames, 1344 ms; KILOBYTE stores 7 + 12 + 29 + 16 = 64 frames.
     */
    static final String[] KILOBYTE_WON_FRAMES = {
            "/kilobyte/kilobyte_won/kilobyte_won0001.png",
            "/kilobyte/kilobyte_won/kilobyte_won0002.png",
            "/kilobyte/kilobyte_won/kilobyte_won0003.png",
            "/kilobyte/kilobyte_won/kilobyte_won0004.png",
            "/kilobyte/kilobyte_won/kilobyte_won0005.png",
            "/kilobyte/kilobyte_won/kilobyte_won0006.png",
            "/kilobyte/kilobyte_won/kilobyte_won0007.png",
            "/kilobyte/kilobyte_won/kilobyte_won0008.png",
            "/kilobyte/kilobyte_won/kilobyte_won0009.png",
            "/kilobyte/kilobyte_won/kilobyte_won0010.png",
            "/kilobyte/kilobyte_won/kilobyte_won0011.png",
            "/kilobyte/kilobyte_won/kilobyte_won0012.png",
            "/kilobyte/kilobyte_won/kilobyte_won0013.png",
            "/kilobyte/kilobyte_won/kilobyte_won0014.png",
            "/kilobyte/kilobyte_won/kilobyte_won0015.png",
            "/kilobyte/kilobyte_won/kilobyte_won0016.png"
    };

    /**
     * Level 3 bundled drawables. A START request for this level calls ContextCompat.getDrawable
     * with the kilobyte_bot_start id and casts the result, returning null only on
     * OutOfMemoryError.
     */
    private static final Map<BotState, Integer> KILOBYTE_ANIMATION_DRAWABLES = new EnumMap<BotState, Integer>(BotState.class) {{
        put(BotState.START, R.drawable.kilobyte_bot_start);
        put(BotState.RESTING, R.drawable.kilobyte_bot_resting);
        put(BotState.THINKING, R.drawable.kilobyte_bot_thinking);
    }};
    /**
     * Level 3 frame lists. As with every bot, the keys match the four states getBotAnimation
     * routes to createAnimationDrawablesFromFrames, so requireNonNull passes for them.
     */
    private static final Map<BotState, String[]> KILOBYTE_ANIMATION_FRAMES = new EnumMap<BotState, String[]>(BotState.class) {{
        put(BotState.ANGRY, KILOBYTE_ANGRY_FRAMES);
        put(BotState.LOST, KILOBYTE_LOST_FRAMES);
        put(BotState.WAITING, KILOBYTE_WAITING_FRAMES);
        put(BotState.WON, KILOBYTE_WON_FRAMES);
    }};

    // HYPERLINK
    static final String[] HYPERLINK_ANGRY_FRAMES = {
            "/hyperlink/hyperlink_angry/hyperlink_angry0001.png",
            "/hyperlink/hyperlink_angry/hyperlink_angry0002.png",
            "/hyperlink/hyperlink_angry/hyperlink_angry0003.png",
            "/hyperlink/hyperlink_angry/hyperlink_angry0004.png",
            "/hyperlink/hyperlink_angry/hyperlink_angry0005.png",
            "/hyperlink/hyperlink_angry/hyperlink_angry0006.png",
            "/hyperlink/hyperlink_angry/hyperlink_angry0007.png",
            "/hyperlink/hyperlink_angry/hyperlink_angry0008.png",
            "/hyperlink/hyperlink_angry/hyperlink_angry0009.png",
            "/hyperlink/hyperlink_angry/hyperlink_angry0010.png",
            "/hyperlink/hyperlink_angry/hyperlink_angry0011.png",
            "/hyperlink/hyperlink_angry/hyperlink_angry0012.png"
    };
    /**
     * Twelve HYPERLINK LOST frames, 1008 ms; the ANGRY list above also has 12.
     */
    static final String[] HYPERLINK_LOST_FRAMES = {
            "/hyperlink/hyperlink_lost/hyperlink_lost0001.png",
            "/hyperlink/hyperlink_lost/hyperlink_lost0002.png",
            "/hyperlink/hyperlink_lost/hyperlink_lost0003.png",
            "/hyperlink/hyperlink_lost/hyperlink_lost0004.png",
            "/hyperlink/hyperlink_lost/hyperlink_lost0005.png",
            "/hyperlink/hyperlink_lost/hyperlink_lost0006.png",
            "/hyperlink/hyperlink_lost/hyperlink_lost0007.png",
            "/hyperlink/hyperlink_lost/hyperlink_lost0008.png",
            "/hyperlink/hyperlink_lost/hyperlink_lost0009.png",
            "/hyperlink/hyperlink_lost/hyperlink_lost0010.png",
            "/hyperlink/hyperlink_lost/hyperlink_lost0011.png",
            "/hyperlink/hyperlink_lost/hyperlink_lost0012.png"
    };
    /**
     * Thirty-eight HYPERLINK WAITING frames, 3192 ms per pass. That means up to 38 separate
     * download calls on a first fetch, each skipped later once its file exists.
     */
    static final String[] HYPERLINK_WAITING_FRAMES = {
            "/hyperlink/hyperlink_waiting/hyperlink_waiting0001.png",
            "/hyperlink/hyperlink_waiting/hyperlink_waiting0002.png",
            "/hyperlink/hyperlink_waiting/hyperlink_waiting0003.png",
            "/hyperlink/hyperlink_waiting/hyperlink_waiting0004.png",
            "/hyperlink/hyperlink_waiting/hyperlink_waiting0005.png",
            "/hyperlink/hyperlink_waiting/hyperlink_waiting0006.png",
            "/hyperlink/hyperlink_waiting/hyperlink_waiting0007.png",
            "/hyperlink/hyperlink_waiting/hyperlink_waiting0008.png",
            "/hyperlink/hyperlink_waiting/hyperlink_waiting0009.png",
            "/hyperlink/hyperlink_waiting/hyperlink_waiting0010.png",
            "/hyperlink/hyperlink_waiting/hyperlink_waiting0011.png",
            "/hyperlink/hyperlink_waiting/hyperlink_waiting0012.png",
            "/hyperlink/hyperlink_waiting/hyperlink_waiting0013.png",
            "/hyperlink/hyperlink_waiting/hyperlink_waiting0014.png",
            "/hyperlink/hyperlink_waiting/hyperlink_waiting0015.png",
            "/hyperlink/hyperlink_waiting/hyperlink_waiting0016.png",
            "/hyperlink/hyperlink_waiting/hyperlink_waiting0017.png",
            "/hyperlink/hyperlink_waiting/hyperlink_waiting0018.png",
            "/hyperlink/hyperlink_waiting/hyperlink_waiting0019.png",
            "/hyperlink/hyperlink_waiting/hyperlink_waiting0020.png",
            "/hyperlink/hyperlink_waiting/hyperlink_waiting0021.png",
            "/hyperlink/hyperlink_waiting/hyperlink_waiting0022.png",
            "/hyperlink/hyperlink_waiting/hyperlink_waiting0023.png",
            "/hyperlink/hyperlink_waiting/hyperlink_waiting0024.png",
            "/hyperlink/hyperlink_waiting/hyperlink_waiting0025.png",
            "/hyperlink/hyperlink_waiting/hyperlink_waiting0026.png",
            "/hyperlink/hyperlink_waiting/hyperlink_waiting0027.png",
            "/hyperlink/hyperlink_waiting/hyperlink_waiting0028.png",
            "/hyperlink/hyperlink_waiting/hyperlink_waiting0029.png",
            "/hyperlink/hyperlink_waiting/hyperlink_waiting0030.png",
            "/hyperlink/hyperlink_waiting/hyperlink_waiting0031.png",
            "/hyperlink/hyperlink_waiting/hyperlink_waiting0032.png",
            "/hyperlink/hyperlink_waiting/hyperlink_waiting0033.png",
            "/hyperlink/hyperlink_waiting/hyperlink_waiting0034.png",
            "/hyperlink/hyperlink_waiting/hyperlink_waiting0035.png",
            "/hyperlink/hyperlink_waiting/hyperlink_waiting0036.png",
            "/hyperlink/hyperlink_waiting/hyperlink_waiting0037.png",
            "/hyperlink/hyperlink_waiting/hyperlink_waiting0038.png"
    };
    /**
     * Fourteen HYPERLINK WON frames, 1176 ms per pass. Java allows the comma after the last path
     * and it adds no element, so the length is 14 and HYPERLINK stores 12 + 12 + 38 + 14 = 76
     * frames.
     */
    static final String[] HYPERLINK_WON_FRAMES = {
            "/hyperlink/hyperlink_won/hyperlink_won0001.png",
            "/hyperlink/hyperlink_won/hyperlink_won0002.png",
            "/hyperlink/hyperlink_won/hyperlink_won0003.png",
            "/hyperlink/hyperlink_won/hyperlink_won0004.png",
            "/hyperlink/hyperlink_won/hyperlink_won0005.png",
            "/hyperlink/hyperlink_won/hyperlink_won0006.png",
            "/hyperlink/hyperlink_won/hyperlink_won0007.png",
            "/hyperlink/hyperlink_won/hyperlink_won0008.png",
            "/hyperlink/hyperlink_won/hyperlink_won0009.png",
            "/hyperlink/hyperlink_won/hyperlink_won0010.png",
            "/hyperlink/hyperlink_won/hyperlink_won0011.png",
            "/hyperlink/hyperlink_won/hyperlink_won0012.png",
            "/hyperlink/hyperlink_won/hyperlink_won0013.png",
            "/hyperlink/hyperlink_won/hyperlink_won0014.png",
    };

    /**
     * Level 4 bundled drawables. A state missing from this map, such as WON, makes
     * getAnimationDrawableResource return null rather than throw, though getBotAnimation never
     * sends those states here.
     */
    private static final Map<BotState, Integer> HYPERLINK_ANIMATION_DRAWABLES = new EnumMap<BotState, Integer>(BotState.class) {{
        put(BotState.START, R.drawable.hyperlink_bot_start);
        put(BotState.RESTING, R.drawable.hyperlink_bot_resting);
        put(BotState.THINKING, R.drawable.hyperlink_bot_thinking);
    }};
    /**
     * Level 4 frame lists. HYPERLINK_BOT_LEVEL is 4, so that constant and this map's position in
     * BOT_ANIMATION_FRAMES must stay aligned.
     */
    private static final Map<BotState, String[]> HYPERLINK_ANIMATION_FRAMES = new EnumMap<BotState, String[]>(BotState.class) {{
        put(BotState.ANGRY, HYPERLINK_ANGRY_FRAMES);
        put(BotState.LOST, HYPERLINK_LOST_FRAMES);
        put(BotState.WAITING, HYPERLINK_WAITING_FRAMES);
        put(BotState.WON, HYPERLINK_WON_FRAMES);
    }};

    // OVERRIDE
    static final String[] OVERRIDE_ANGRY_FRAMES = {
            "/override/override_angry/override_angry0001.png",
            "/override/override_angry/override_angry0002.png",
            "/override/override_angry/override_angry0003.png",
            "/override/override_angry/override_angry0004.png",
            "/override/override_angry/override_angry0005.png",
            "/override/override_angry/override_angry0006.png",
            "/override/override_angry/override_angry0007.png",
            "/override/override_angry/override_angry0008.png",
            "/override/override_angry/override_angry0009.png",
            "/override/override_angry/override_angry0010.png",
            "/override/override_angry/override_angry0011.png",
            "/override/override_angry/override_angry0012.png"
    };
    /**
     * Twelve OVERRIDE LOST frames; OVERRIDE's ANGRY list above also holds 12 and runs 1008 ms per
     * pass.
     */
    static final String[] OVERRIDE_LOST_FRAMES = {
            "/override/override_lost/override_lost0001.png",
            "/override/override_lost/override_lost0002.png",
            "/override/override_lost/override_lost0003.png",
            "/override/override_lost/override_lost0004.png",
            "/override/override_lost/override_lost0005.png",
            "/override/override_lost/override_lost0006.png",
            "/override/override_lost/override_lost0007.png",
            "/override/override_lost/override_lost0008.png",
            "/override/override_lost/override_lost0009.png",
            "/override/override_lost/override_lost0010.png",
            "/override/override_lost/override_lost0011.png",
            "/override/override_lost/override_lost0012.png"
    };
    /**
     * Thirty OVERRIDE WAITING frames, 2520 ms per pass; the last path yields the local name
     * "override_waiting0030.png".
     */
    static final String[] OVERRIDE_WAITING_FRAMES = {
            "/override/override_waiting/override_waiting0001.png",
            "/override/override_waiting/override_waiting0002.png",
            "/override/override_waiting/override_waiting0003.png",
            "/override/override_waiting/override_waiting0004.png",
            "/override/override_waiting/override_waiting0005.png",
            "/override/override_waiting/override_waiting0006.png",
            "/override/override_waiting/override_waiting0007.png",
            "/override/override_waiting/override_waiting0008.png",
            "/override/override_waiting/override_waiting0009.png",
            "/override/override_waiting/override_waiting0010.png",
            "/override/override_waiting/override_waiting0011.png",
            "/override/override_waiting/override_waiting0012.png",
            "/override/override_waiting/override_waiting0013.png",
            "/override/override_waiting/override_waiting0014.png",
            "/override/override_waiting/override_waiting0015.png",
            "/override/override_waiting/override_waiting0016.png",
            "/override/override_waiting/override_waiting0017.png",
            "/override/override_waiting/override_waiting0018.png",
            "/override/override_waiting/override_waiting0019.png",
            "/override/override_waiting/override_waiting0020.png",
            "/override/override_waiting/override_waiting0021.png",
            "/override/override_waiting/override_waiting0022.png",
            "/override/override_waiting/override_waiting0023.png",
            "/override/override_waiting/override_waiting0024.png",
            "/override/override_waiting/override_waiting0025.png",
            "/override/override_waiting/override_waiting0026.png",
            "/override/override_waiting/override_waiting0027.png",
            "/override/override_waiting/override_waiting0028.png",
            "/override/override_waiting/override_waiting0029.png",
            "/override/override_waiting/override_waiting0030.png"
    };
    /**
     * Eighteen OVERRIDE WON frames, the longest WON list of the ten bots at 1512 ms; OVERRIDE
     * stores 12 + 12 + 30 + 18 = 72 frames.
     */
    static final String[] OVERRIDE_WON_FRAMES = {
            "/override/override_won/override_won0001.png",
            "/override/override_won/override_won0002.png",
            "/override/override_won/override_won0003.png",
            "/override/override_won/override_won0004.png",
            "/override/override_won/override_won0005.png",
            "/override/override_won/override_won0006.png",
            "/override/override_won/override_won0007.png",
            "/override/override_won/override_won0008.png",
            "/override/override_won/override_won0009.png",
            "/override/override_won/override_won0010.png",
            "/override/override_won/override_won0011.png",
            "/override/override_won/override_won0012.png",
            "/override/override_won/override_won0013.png",
            "/override/override_won/override_won0014.png",
            "/override/override_won/override_won0015.png",
            "/override/override_won/override_won0016.png",
            "/override/override_won/override_won0017.png",
            "/override/override_won/override_won0018.png"
    };

    /**
     * Level 5 bundled drawables. Being an EnumMap, it looks keys up by BotState ordinal, and
     * containsKey in getAnimationDrawableResource is false for any state not put here.
     */
    private static final Map<BotState, Integer> OVERRIDE_ANIMATION_DRAWABLES = new EnumMap<BotState, Integer>(BotState.class) {{
        put(BotState.START, R.drawable.override_bot_start);
        put(BotState.RESTING, R.drawable.override_bot_resting);
        put(BotState.THINKING, R.drawable.override_bot_thinking);
    }};
    /**
     * Level 5 frame lists, read through BOT_ANIMATION_FRAMES[5]. getBotAnimation indexes that
     * array without a bounds test, so level 5 works there because the array has ten entries.
     */
    private static final Map<BotState, String[]> OVERRIDE_ANIMATION_FRAMES = new EnumMap<BotState, String[]>(BotState.class) {{
        put(BotState.ANGRY, OVERRIDE_ANGRY_FRAMES);
        put(BotState.LOST, OVERRIDE_LOST_FRAMES);
        put(BotState.WAITING, OVERRIDE_WAITING_FRAMES);
        put(BotState.WON, OVERRIDE_WON_FRAMES);
    }};

    // QUADCORE
    static final String[] QUADCORE_ANGRY_FRAMES = {
            "/quadcore/quadcore_angry/quadcore_angry0001.png",
            "/quadcore/quadcore_angry/quadcore_angry0002.png",
            "/quadcore/quadcore_angry/quadcore_angry0003.png",
            "/quadcore/quadcore_angry/quadcore_angry0004.png",
            "/quadcore/quadcore_angry/quadcore_angry0005.png",
            "/quadcore/quadcore_angry/quadcore_angry0006.png"
    };
    /**
     * Twelve QUADCORE LOST frames. The QUADCORE ANGRY list above has 6 frames, tied with REBOOT
     * for the shortest, at 504 ms per pass.
     */
    static final String[] QUADCORE_LOST_FRAMES = {
            "/quadcore/quadcore_lost/quadcore_lost0001.png",
            "/quadcore/quadcore_lost/quadcore_lost0002.png",
            "/quadcore/quadcore_lost/quadcore_lost0003.png",
            "/quadcore/quadcore_lost/quadcore_lost0004.png",
            "/quadcore/quadcore_lost/quadcore_lost0005.png",
            "/quadcore/quadcore_lost/quadcore_lost0006.png",
            "/quadcore/quadcore_lost/quadcore_lost0007.png",
            "/quadcore/quadcore_lost/quadcore_lost0008.png",
            "/quadcore/quadcore_lost/quadcore_lost0009.png",
            "/quadcore/quadcore_lost/quadcore_lost0010.png",
            "/quadcore/quadcore_lost/quadcore_lost0011.png",
            "/quadcore/quadcore_lost/quadcore_lost0012.png"
    };
    /**
     * Thirty-eight QUADCORE WAITING frames, like HYPERLINK's, at 3192 ms per pass. A single
     * missing file among them, for example frame 17, makes createAnimationDrawablesFromFrames
     * return null for the whole state.
     */
    static final String[] QUADCORE_WAITING_FRAMES = {
            "/quadcore/quadcore_waiting/quadcore_waiting0001.png",
            "/quadcore/quadcore_waiting/quadcore_waiting0002.png",
            "/quadcore/quadcore_waiting/quadcore_waiting0003.png",
            "/quadcore/quadcore_waiting/quadcore_waiting0004.png",
            "/quadcore/quadcore_waiting/quadcore_waiting0005.png",
            "/quadcore/quadcore_waiting/quadcore_waiting0006.png",
            "/quadcore/quadcore_waiting/quadcore_waiting0007.png",
            "/quadcore/quadcore_waiting/quadcore_waiting0008.png",
            "/quadcore/quadcore_waiting/quadcore_waiting0009.png",
            "/quadcore/quadcore_waiting/quadcore_waiting0010.png",
            "/quadcore/quadcore_waiting/quadcore_waiting0011.png",
            "/quadcore/quadcore_waiting/quadcore_waiting0012.png",
            "/quadcore/quadcore_waiting/quadcore_waiting0013.png",
            "/quadcore/quadcore_waiting/quadcore_waiting0014.png",
            "/quadcore/quadcore_waiting/quadcore_waiting0015.png",
            "/quadcore/quadcore_waiting/quadcore_waiting0016.png",
            "/quadcore/quadcore_waiting/quadcore_waiting0017.png",
            "/quadcore/quadcore_waiting/quadcore_waiting0018.png",
            "/quadcore/quadcore_waiting/quadcore_waiting0019.png",
            "/quadcore/quadcore_waiting/quadcore_waiting0020.png",
            "/quadcore/quadcore_waiting/quadcore_waiting0021.png",
            "/quadcore/quadcore_waiting/quadcore_waiting0022.png",
            "/quadcore/quadcore_waiting/quadcore_waiting0023.png",
            "/quadcore/quadcore_waiting/quadcore_waiting0024.png",
            "/quadcore/quadcore_waiting/quadcore_waiting0025.png",
            "/quadcore/quadcore_waiting/quadcore_waiting0026.png",
            "/quadcore/quadcore_waiting/quadcore_waiting0027.png",
            "/quadcore/quadcore_waiting/quadcore_waiting0028.png",
            "/quadcore/quadcore_waiting/quadcore_waiting0029.png",
            "/quadcore/quadcore_waiting/quadcore_waiting0030.png",
            "/quadcore/quadcore_waiting/quadcore_waiting0031.png",
            "/quadcore/quadcore_waiting/quadcore_waiting0032.png",
            "/quadcore/quadcore_waiting/quadcore_waiting0033.png",
            "/quadcore/quadcore_waiting/quadcore_waiting0034.png",
            "/quadcore/quadcore_waiting/quadcore_waiting0035.png",
            "/quadcore/quadcore_waiting/quadcore_waiting0036.png",
            "/quadcore/quadcore_waiting/quadcore_waiting0037.png",
            "/quadcore/quadcore_waiting/quadcore_waiting0038.png"
    };
    /**
     * Sixteen QUADCORE WON frames, 1344 ms; QUADCORE stores 6 + 12 + 38 + 16 = 72 frames.
     */
    static final String[] QUADCORE_WON_FRAMES = {
            "/quadcore/quadcore_won/quadcore_won0001.png",
            "/quadcore/quadcore_won/quadcore_won0002.png",
            "/quadcore/quadcore_won/quadcore_won0003.png",
            "/quadcore/quadcore_won/quadcore_won0004.png",
            "/quadcore/quadcore_won/quadcore_won0005.png",
            "/quadcore/quadcore_won/quadcore_won0006.png",
            "/quadcore/quadcore_won/quadcore_won0007.png",
            "/quadcore/quadcore_won/quadcore_won0008.png",
            "/quadcore/quadcore_won/quadcore_won0009.png",
            "/quadcore/quadcore_won/quadcore_won0010.png",
            "/quadcore/quadcore_won/quadcore_won0011.png",
            "/quadcore/quadcore_won/quadcore_won0012.png",
            "/quadcore/quadcore_won/quadcore_won0013.png",
            "/quadcore/quadcore_won/quadcore_won0014.png",
            "/quadcore/quadcore_won/quadcore_won0015.png",
            "/quadcore/quadcore_won/quadcore_won0016.png"
    };

    /**
     * Level 6 bundled drawables. These three ids are how level 6 reaches START, RESTING or
     * THINKING; nothing downloads them, and createAnimationDrawablesFromFrames never reads them.
     */
    private static final Map<BotState, Integer> QUADCORE_ANIMATION_DRAWABLES = new EnumMap<BotState, Integer>(BotState.class) {{
        put(BotState.START, R.drawable.quadcore_bot_start);
        put(BotState.RESTING, R.drawable.quadcore_bot_resting);
        put(BotState.THINKING, R.drawable.quadcore_bot_thinking);
    }};
    /**
     * Level 6 frame lists; QUADCORE_BOT_LEVEL is 6 and must keep pointing at this map's slot in
     * BOT_ANIMATION_FRAMES.
     */
    private static final Map<BotState, String[]> QUADCORE_ANIMATION_FRAMES = new EnumMap<BotState, String[]>(BotState.class) {{
        put(BotState.ANGRY, QUADCORE_ANGRY_FRAMES);
        put(BotState.LOST, QUADCORE_LOST_FRAMES);
        put(BotState.WAITING, QUADCORE_WAITING_FRAMES);
        put(BotState.WON, QUADCORE_WON_FRAMES);
    }};

    // FIREWALL
    static final String[] FIREWALL_ANGRY_FRAMES = {
            "/firewall/firewall_angry/firewall_angry0001.png",
            "/firewall/firewall_angry/firewall_angry0002.png",
            "/firewall/firewall_angry/firewall_angry0003.png",
            "/firewall/firewall_angry/firewall_angry0004.png",
            "/firewall/firewall_angry/firewall_angry0005.png",
            "/firewall/firewall_angry/firewall_angry0006.png",
            "/firewall/firewall_angry/firewall_angry0007.png",
            "/firewall/firewall_angry/firewall_angry0008.png",
            "/firewall/firewall_angry/firewall_angry0009.png",
            "/firewall/firewall_angry/firewall_angry0010.png",
            "/firewall/firewall_angry/firewall_angry0011.png",
            "/firewall/firewall_angry/firewall_angry0012.png"
    };
    /**
     * Twelve FIREWALL LOST frames; FIREWALL's ANGRY list above also has 12 and runs 1008 ms.
     */
    static final String[] FIREWALL_LOST_FRAMES = {
            "/firewall/firewall_lost/firewall_lost0001.png",
            "/firewall/firewall_lost/firewall_lost0002.png",
            "/firewall/firewall_lost/firewall_lost0003.png",
            "/firewall/firewall_lost/firewall_lost0004.png",
            "/firewall/firewall_lost/firewall_lost0005.png",
            "/firewall/firewall_lost/firewall_lost0006.png",
            "/firewall/firewall_lost/firewall_lost0007.png",
            "/firewall/firewall_lost/firewall_lost0008.png",
            "/firewall/firewall_lost/firewall_lost0009.png",
            "/firewall/firewall_lost/firewall_lost0010.png",
            "/firewall/firewall_lost/firewall_lost0011.png",
            "/firewall/firewall_lost/firewall_lost0012.png"
    };
    /**
     * Thirty-nine FIREWALL WAITING frames, equal to QWERTY's, at 3276 ms per pass. On an HDPI
     * tablet each is fetched from the "430" directory, e.g. the base followed by
     * "430/firewall/firewall_waiting/firewall_waiting0001.png".
     */
    static final String[] FIREWALL_WAITING_FRAMES = {
            "/firewall/firewall_waiting/firewall_waiting0001.png",
            "/firewall/firewall_waiting/firewall_waiting0002.png",
            "/firewall/firewall_waiting/firewall_waiting0003.png",
            "/firewall/firewall_waiting/firewall_waiting0004.png",
            "/firewall/firewall_waiting/firewall_waiting0005.png",
            "/firewall/firewall_waiting/firewall_waiting0006.png",
            "/firewall/firewall_waiting/firewall_waiting0007.png",
            "/firewall/firewall_waiting/firewall_waiting0008.png",
            "/firewall/firewall_waiting/firewall_waiting0009.png",
            "/firewall/firewall_waiting/firewall_waiting0010.png",
            "/firewall/firewall_waiting/firewall_waiting0011.png",
            "/firewall/firewall_waiting/firewall_waiting0012.png",
            "/firewall/firewall_waiting/firewall_waiting0013.png",
            "/firewall/firewall_waiting/firewall_waiting0014.png",
            "/firewall/firewall_waiting/firewall_waiting0015.png",
            "/firewall/firewall_waiting/firewall_waiting0016.png",
            "/firewall/firewall_waiting/firewall_waiting0017.png",
            "/firewall/firewall_waiting/firewall_waiting0018.png",
            "/firewall/firewall_waiting/firewall_waiting0019.png",
            "/firewall/firewall_waiting/firewall_waiting0020.png",
            "/firewall/firewall_waiting/firewall_waiting0021.png",
            "/firewall/firewall_waiting/firewall_waiting0022.png",
            "/firewall/firewall_waiting/firewall_waiting0023.png",
            "/firewall/firewall_waiting/firewall_waiting0024.png",
            "/firewall/firewall_waiting/firewall_waiting0025.png",
            "/firewall/firewall_waiting/firewall_waiting0026.png",
            "/firewall/firewall_waiting/firewall_waiting0027.png",
            "/firewall/firewall_waiting/firewall_waiting0028.png",
            "/firewall/firewall_waiting/firewall_waiting0029.png",
            "/firewall/firewall_waiting/firewall_waiting0030.png",
            "/firewall/firewall_waiting/firewall_waiting0031.png",
            "/firewall/firewall_waiting/firewall_waiting0032.png",
            "/firewall/firewall_waiting/firewall_waiting0033.png",
            "/firewall/firewall_waiting/firewall_waiting0034.png",
            "/firewall/firewall_waiting/firewall_waiting0035.png",
            "/firewall/firewall_waiting/firewall_waiting0036.png",
            "/firewall/firewall_waiting/firewall_waiting0037.png",
            "/firewall/firewall_waiting/firewall_waiting0038.png",
            "/firewall/firewall_waiting/firewall_waiting0039.png"
    };
    /**
     * Nine FIREWALL WON frames, the shortest WON list at 756 ms; FIREWALL stores 12 + 12 + 39 + 9
     * = 72 frames.
     */
    static final String[] FIREWALL_WON_FRAMES = {
            "/firewall/firewall_won/firewall_won0001.png",
            "/firewall/firewall_won/firewall_won0002.png",
            "/firewall/firewall_won/firewall_won0003.png",
            "/firewall/firewall_won/firewall_won0004.png",
            "/firewall/firewall_won/firewall_won0005.png",
            "/firewall/firewall_won/firewall_won0006.png",
            "/firewall/firewall_won/firewall_won0007.png",
            "/firewall/firewall_won/firewall_won0008.png",
            "/firewall/firewall_won/firewall_won0009.png"
    };

    /**
     * Level 7 bundled drawables. A level of 7 passes the bounds test in
     * getAnimationDrawableResource because the array length is 10.
     */
    private static final Map<BotState, Integer> FIREWALL_ANIMATION_DRAWABLES = new EnumMap<BotState, Integer>(BotState.class) {{
        put(BotState.START, R.drawable.firewall_bot_start);
        put(BotState.RESTING, R.drawable.firewall_bot_resting);
        put(BotState.THINKING, R.drawable.firewall_bot_thinking);
    }};
    /**
     * Level 7 frame lists. FIREWALL_BOT_LEVEL is package-private, so only code in this package can
     * refer to it by name.
     */
    private static final Map<BotState, String[]> FIREWALL_ANIMATION_FRAMES = new EnumMap<BotState, String[]>(BotState.class) {{
        put(BotState.ANGRY, FIREWALL_ANGRY_FRAMES);
        put(BotState.LOST, FIREWALL_LOST_FRAMES);
        put(BotState.WAITING, FIREWALL_WAITING_FRAMES);
        put(BotState.WON, FIREWALL_WON_FRAMES);
    }};

    // CIRCUITBREAKER
    static final String[] CIRCUITBREAKER_ANGRY_FRAMES = {
            "/circuitbreaker/circuitbreaker_angry/circuitbreaker_angry0001.png",
            "/circuitbreaker/circuitbreaker_angry/circuitbreaker_angry0002.png",
            "/circuitbreaker/circuitbreaker_angry/circuitbreaker_angry0003.png",
            "/circuitbreaker/circuitbreaker_angry/circuitbreaker_angry0004.png",
            "/circuitbreaker/circuitbreaker_angry/circuitbreaker_angry0005.png",
            "/circuitbreaker/circuitbreaker_angry/circuitbreaker_angry0006.png",
            "/circuitbreaker/circuitbreaker_angry/circuitbreaker_angry0007.png",
            "/circuitbreaker/circuitbreaker_angry/circuitbreaker_angry0008.png",
            "/circuitbreaker/circuitbreaker_angry/circuitbreaker_angry0009.png",
            "/circuitbreaker/circuitbreaker_angry/circuitbreaker_angry0010.png",
            "/circuitbreaker/circuitbreaker_angry/circuitbreaker_angry0011.png",
            "/circuitbreaker/circuitbreaker_angry/circuitbreaker_angry0012.png"
    };
    /**
     * Twelve CIRCUITBREAKER LOST frames; the ANGRY list above also has 12.
     */
    static final String[] CIRCUITBREAKER_LOST_FRAMES = {
            "/circuitbreaker/circuitbreaker_lost/circuitbreaker_lost0001.png",
            "/circuitbreaker/circuitbreaker_lost/circuitbreaker_lost0002.png",
            "/circuitbreaker/circuitbreaker_lost/circuitbreaker_lost0003.png",
            "/circuitbreaker/circuitbreaker_lost/circuitbreaker_lost0004.png",
            "/circuitbreaker/circuitbreaker_lost/circuitbreaker_lost0005.png",
            "/circuitbreaker/circuitbreaker_lost/circuitbreaker_lost0006.png",
            "/circuitbreaker/circuitbreaker_lost/circuitbreaker_lost0007.png",
            "/circuitbreaker/circuitbreaker_lost/circuitbreaker_lost0008.png",
            "/circuitbreaker/circuitbreaker_lost/circuitbreaker_lost0009.png",
            "/circuitbreaker/circuitbreaker_lost/circuitbreaker_lost0010.png",
            "/circuitbreaker/circuitbreaker_lost/circuitbreaker_lost0011.png",
            "/circuitbreaker/circuitbreaker_lost/circuitbreaker_lost0012.png"
    };
    /**
     * Thirty-six CIRCUITBREAKER WAITING frames, 3024 ms per pass, stored locally as
     * "circuitbreaker_waiting0001.png" through "circuitbreaker_waiting0036.png".
     */
    static final String[] CIRCUITBREAKER_WAITING_FRAMES = {
            "/circuitbreaker/circuitbreaker_waiting/circuitbreaker_waiting0001.png",
            "/circuitbreaker/circuitbreaker_waiting/circuitbreaker_waiting0002.png",
            "/circuitbreaker/circuitbreaker_waiting/circuitbreaker_waiting0003.png",
            "/circuitbreaker/circuitbreaker_waiting/circuitbreaker_waiting0004.png",
            "/circuitbreaker/circuitbreaker_waiting/circuitbreaker_waiting0005.png",
            "/circuitbreaker/circuitbreaker_waiting/circuitbreaker_waiting0006.png",
            "/circuitbreaker/circuitbreaker_waiting/circuitbreaker_waiting0007.png",
            "/circuitbreaker/circuitbreaker_waiting/circuitbreaker_waiting0008.png",
            "/circuitbreaker/circuitbreaker_waiting/circuitbreaker_waiting0009.png",
            "/circuitbreaker/circuitbreaker_waiting/circuitbreaker_waiting0010.png",
            "/circuitbreaker/circuitbreaker_waiting/circuitbreaker_waiting0011.png",
            "/circuitbreaker/circuitbreaker_waiting/circuitbreaker_waiting0012.png",
            "/circuitbreaker/circuitbreaker_waiting/circuitbreaker_waiting0013.png",
            "/circuitbreaker/circuitbreaker_waiting/circuitbreaker_waiting0014.png",
            "/circuitbreaker/circuitbreaker_waiting/circuitbreaker_waiting0015.png",
            "/circuitbreaker/circuitbreaker_waiting/circuitbreaker_waiting0016.png",
            "/circuitbreaker/circuitbreaker_waiting/circuitbreaker_waiting0017.png",
            "/circuitbreaker/circuitbreaker_waiting/circuitbreaker_waiting0018.png",
            "/circuitbreaker/circuitbreaker_waiting/circuitbreaker_waiting0019.png",
            "/circuitbreaker/circuitbreaker_waiting/circuitbreaker_waiting0020.png",
            "/circuitbreaker/circuitbreaker_waiting/circuitbreaker_waiting0021.png",
            "/circuitbreaker/circuitbreaker_waiting/circuitbreaker_waiting0022.png",
            "/circuitbreaker/circuitbreaker_waiting/circuitbreaker_waiting0023.png",
            "/circuitbreaker/circuitbreaker_waiting/circuitbreaker_waiting0024.png",
            "/circuitbreaker/circuitbreaker_waiting/circuitbreaker_waiting0025.png",
            "/circuitbreaker/circuitbreaker_waiting/circuitbreaker_waiting0026.png",
            "/circuitbreaker/circuitbreaker_waiting/circuitbreaker_waiting0027.png",
            "/circuitbreaker/circuitbreaker_waiting/circuitbreaker_waiting0028.png",
            "/circuitbreaker/circuitbreaker_waiting/circuitbreaker_waiting0029.png",
            "/circuitbreaker/circuitbreaker_waiting/circuitbreaker_waiting0030.png",
            "/circuitbreaker/circuitbreaker_waiting/circuitbreaker_waiting0031.png",
            "/circuitbreaker/circuitbreaker_waiting/circuitbreaker_waiting0032.png",
            "/circuitbreaker/circuitbreaker_waiting/circuitbreaker_waiting0033.png",
            "/circuitbreaker/circuitbreaker_waiting/circuitbreaker_waiting0034.png",
            "/circuitbreaker/circuitbreaker_waiting/circuitbreaker_waiting0035.png",
            "/circuitbreaker/circuitbreaker_waiting/circuitbreaker_waiting0036.png"
    };
    /**
     * Sixteen CIRCUITBREAKER WON frames, 1344 ms; CIRCUITBREAKER stores 12 + 12 + 36 + 16 = 76
     * frames.
     */
    static final String[] CIRCUITBREAKER_WON_FRAMES = {
            "/circuitbreaker/circuitbreaker_won/circuitbreaker_won0001.png",
            "/circuitbreaker/circuitbreaker_won/circuitbreaker_won0002.png",
            "/circuitbreaker/circuitbreaker_won/circuitbreaker_won0003.png",
            "/circuitbreaker/circuitbreaker_won/circuitbreaker_won0004.png",
            "/circuitbreaker/circuitbreaker_won/circuitbreaker_won0005.png",
            "/circuitbreaker/circuitbreaker_won/circuitbreaker_won0006.png",
            "/circuitbreaker/circuitbreaker_won/circuitbreaker_won0007.png",
            "/circuitbreaker/circuitbreaker_won/circuitbreaker_won0008.png",
            "/circuitbreaker/circuitbreaker_won/circuitbreaker_won0009.png",
            "/circuitbreaker/circuitbreaker_won/circuitbreaker_won0010.png",
            "/circuitbreaker/circuitbreaker_won/circuitbreaker_won0011.png",
            "/circuitbreaker/circuitbreaker_won/circuitbreaker_won0012.png",
            "/circuitbreaker/circuitbreaker_won/circuitbreaker_won0013.png",
            "/circuitbreaker/circuitbreaker_won/circuitbreaker_won0014.png",
            "/circuitbreaker/circuitbreaker_won/circuitbreaker_won0015.png",
            "/circuitbreaker/circuitbreaker_won/circuitbreaker_won0016.png"
    };

    /**
     * Level 8 bundled drawables. Eight is the highest package-private level; the next one,
     * MEGAHERTZ, is public like QWERTY.
     */
    private static final Map<BotState, Integer> CIRCUITBREAKER_ANIMATION_DRAWABLES = new EnumMap<BotState, Integer>(BotState.class) {{
        put(BotState.START, R.drawable.circuitbreaker_bot_start);
        put(BotState.RESTING, R.drawable.circuitbreaker_bot_resting);
        put(BotState.THINKING, R.drawable.circuitbreaker_bot_thinking);
    }};
    /**
     * Level 8 frame lists, referenced from position 8 of BOT_ANIMATION_FRAMES.
     */
    private static final Map<BotState, String[]> CIRCUITBREAKER_ANIMATION_FRAMES = new EnumMap<BotState, String[]>(BotState.class) {{
        put(BotState.ANGRY, CIRCUITBREAKER_ANGRY_FRAMES);
        put(BotState.LOST, CIRCUITBREAKER_LOST_FRAMES);
        put(BotState.WAITING, CIRCUITBREAKER_WAITING_FRAMES);
        put(BotState.WON, CIRCUITBREAKER_WON_FRAMES);
    }};

    // MEGAHERTZ
    static final String[] MEGAHERTZ_ANGRY_FRAMES = {
            "/megahertz/megahertz_angry/megahertz_angry0001.png",
            "/megahertz/megahertz_angry/megahertz_angry0002.png",
            "/megahertz/megahertz_angry/megahertz_begin0001.png",
            "/megahertz/megahertz_angry/megahertz_begin0002.png",
            "/megahertz/megahertz_angry/megahertz_begin0003.png",
            "/megahertz/megahertz_angry/megahertz_begin0004.png",
            "/megahertz/megahertz_angry/megahertz_begin0005.png",
            "/megahertz/megahertz_angry/megahertz_begin0006.png",
            "/megahertz/megahertz_angry/megahertz_begin0007.png",
            "/megahertz/megahertz_angry/megahertz_begin0008.png"
    };
    /**
     * Twelve MEGAHERTZ LOST frames. The ANGRY list above has 10 paths and runs 840 ms: two angry
     * frames followed by eight begin frames, all under the angry folder. Only the last segment
     * matters locally, so those eight are stored as "megahertz_begin0001.png" to
     * "megahertz_begin0008.png".
     */
    static final String[] MEGAHERTZ_LOST_FRAMES = {
            "/megahertz/megahertz_lost/megahertz_lost0001.png",
            "/megahertz/megahertz_lost/megahertz_lost0002.png",
            "/megahertz/megahertz_lost/megahertz_lost0003.png",
            "/megahertz/megahertz_lost/megahertz_lost0004.png",
            "/megahertz/megahertz_lost/megahertz_lost0005.png",
            "/megahertz/megahertz_lost/megahertz_lost0006.png",
            "/megahertz/megahertz_lost/megahertz_lost0007.png",
            "/megahertz/megahertz_lost/megahertz_lost0008.png",
            "/megahertz/megahertz_lost/megahertz_lost0009.png",
            "/megahertz/megahertz_lost/megahertz_lost0010.png",
            "/megahertz/megahertz_lost/megahertz_lost0011.png",
            "/megahertz/megahertz_lost/megahertz_lost0012.png"
    };
    /**
     * Forty-five MEGAHERTZ WAITING frames, the longest list in this class at 3780 ms per pass, and
     * the largest single set passed to downloadAnimationFrames.
     */
    static final String[] MEGAHERTZ_WAITING_FRAMES = {
            "/megahertz/megahertz_waiting/megahertz_waiting0001.png",
            "/megahertz/megahertz_waiting/megahertz_waiting0002.png",
            "/megahertz/megahertz_waiting/megahertz_waiting0003.png",
            "/megahertz/megahertz_waiting/megahertz_waiting0004.png",
            "/megahertz/megahertz_waiting/megahertz_waiting0005.png",
            "/megahertz/megahertz_waiting/megahertz_waiting0006.png",
            "/megahertz/megahertz_waiting/megahertz_waiting0007.png",
            "/megahertz/megahertz_waiting/megahertz_waiting0008.png",
            "/megahertz/megahertz_waiting/megahertz_waiting0009.png",
            "/megahertz/megahertz_waiting/megahertz_waiting0010.png",
            "/megahertz/megahertz_waiting/megahertz_waiting0011.png",
            "/megahertz/megahertz_waiting/megahertz_waiting0012.png",
            "/megahertz/megahertz_waiting/megahertz_waiting0013.png",
            "/megahertz/megahertz_waiting/megahertz_waiting0014.png",
            "/megahertz/megahertz_waiting/megahertz_waiting0015.png",
            "/megahertz/megahertz_waiting/megahertz_waiting0016.png",
            "/megahertz/megahertz_waiting/megahertz_waiting0017.png",
            "/megahertz/megahertz_waiting/megahertz_waiting0018.png",
            "/megahertz/megahertz_waiting/megahertz_waiting0019.png",
            "/megahertz/megahertz_waiting/megahertz_waiting0020.png",
            "/megahertz/megahertz_waiting/megahertz_waiting0021.png",
            "/megahertz/megahertz_waiting/megahertz_waiting0022.png",
            "/megahertz/megahertz_waiting/megahertz_waiting0023.png",
            "/megahertz/megahertz_waiting/megahertz_waiting0024.png",
            "/megahertz/megahertz_waiting/megahertz_waiting0025.png",
            "/megahertz/megahertz_waiting/megahertz_waiting0026.png",
            "/megahertz/megahertz_waiting/megahertz_waiting0027.png",
            "/megahertz/megahertz_waiting/megahertz_waiting0028.png",
            "/megahertz/megahertz_waiting/megahertz_waiting0029.png",
            "/megahertz/megahertz_waiting/megahertz_waiting0030.png",
            "/megahertz/megahertz_waiting/megahertz_waiting0031.png",
            "/megahertz/megahertz_waiting/megahertz_waiting0032.png",
            "/megahertz/megahertz_waiting/megahertz_waiting0033.png",
            "/megahertz/megahertz_waiting/megahertz_waiting0034.png",
            "/megahertz/megahertz_waiting/megahertz_waiting0035.png",
            "/megahertz/megahertz_waiting/megahertz_waiting0036.png",
            "/megahertz/megahertz_waiting/megahertz_waiting0037.png",
            "/megahertz/megahertz_waiting/megahertz_waiting0038.png",
            "/megahertz/megahertz_waiting/megahertz_waiting0039.png",
            "/megahertz/megahertz_waiting/megahertz_waiting0040.png",
            "/megahertz/megahertz_waiting/megahertz_waiting0041.png",
            "/megahertz/megahertz_waiting/megahertz_waiting0042.png",
            "/megahertz/megahertz_waiting/megahertz_waiting0043.png",
            "/megahertz/megahertz_waiting/megahertz_waiting0044.png",
            "/megahertz/megahertz_waiting/megahertz_waiting0045.png"
    };
    /**
     * Eleven MEGAHERTZ WON frames, 924 ms; MEGAHERTZ stores 10 + 12 + 45 + 11 = 78 frames, the
     * most of any bot.
     */
    static final String[] MEGAHERTZ_WON_FRAMES = {
            "/megahertz/megahertz_won/megahertz_won0001.png",
            "/megahertz/megahertz_won/megahertz_won0002.png",
            "/megahertz/megahertz_won/megahertz_won0003.png",
            "/megahertz/megahertz_won/megahertz_won0004.png",
            "/megahertz/megahertz_won/megahertz_won0005.png",
            "/megahertz/megahertz_won/megahertz_won0006.png",
            "/megahertz/megahertz_won/megahertz_won0007.png",
            "/megahertz/megahertz_won/megahertz_won0008.png",
            "/megahertz/megahertz_won/megahertz_won0009.png",
            "/megahertz/megahertz_won/megahertz_won0010.png",
            "/megahertz/megahertz_won/megahertz_won0011.png"
    };

    /**
     * Level 9 bundled drawables and the last valid index. A new bot would need level 10 and a new
     * entry at the end of both arrays below.
     */
    private static final Map<BotState, Integer> MEGAHERTZ_ANIMATION_DRAWABLES = new EnumMap<BotState, Integer>(BotState.class) {{
        put(BotState.START, R.drawable.megahertz_bot_start);
        put(BotState.RESTING, R.drawable.megahertz_bot_resting);
        put(BotState.THINKING, R.drawable.megahertz_bot_thinking);
    }};

    /**
     * This map and every map above it must be initialised before the two arrays below read them.
     * Static fields initialise in textual order, so moving those arrays higher would fill them
     * with nulls. The arrays hold the maps in level order from 0 to 9.
     */
    private static final Map<BotState, String[]> MEGAHERTZ_ANIMATION_FRAMES = new EnumMap<BotState, String[]>(BotState.class) {{
        put(BotState.ANGRY, MEGAHERTZ_ANGRY_FRAMES);
        put(BotState.LOST, MEGAHERTZ_LOST_FRAMES);
        put(BotState.WAITING, MEGAHERTZ_WAITING_FRAMES);
        put(BotState.WON, MEGAHERTZ_WON_FRAMES);
    }};

    /**
     *  QWERTY_BOT_LEVEL = 0;
     *  REBOOT_BOT_LEVEL = 1;
     *  SAFEMODE_BOT_LEVEL = 2;
     *  KILOBYTE_BOT_LEVEL = 3;
     *  HYPERLINK_BOT_LEVEL = 4;
     *  OVERRIDE_BOT_LEVEL = 5;
     *  QUADCORE_BOT_LEVEL = 6;
     *  FIREWALL_BOT_LEVEL = 7;
     *  CIRCUITBREAKER_BOT_LEVEL = 8;
     *  MEGAHERTZ_BOT_LEVEL = 9;
     */
    private static final Map[] BOT_ANIMATION_DRAWABLES = new Map[] {
            QWERTY_ANIMATION_DRAWABLES,
            REBOOT_ANIMATION_DRAWABLES,
            SAFEMODE_ANIMATION_DRAWABLES,
            KILOBYTE_ANIMATION_DRAWABLES,
            HYPERLINK_ANIMATION_DRAWABLES,
            OVERRIDE_ANIMATION_DRAWABLES,
            QUADCORE_ANIMATION_DRAWABLES,
            FIREWALL_ANIMATION_DRAWABLES,
            CIRCUITBREAKER_ANIMATION_DRAWABLES,
            MEGAHERTZ_ANIMATION_DRAWABLES
    };

    /*
     * Supported animation names array of enums, indexed by bot level.
     */
    public static final Map<BotState, String[]>[] BOT_ANIMATION_FRAMES = new Map[] {
            QWERTY_ANIMATION_FRAMES, // 0
            REBOOT_ANIMATION_FRAMES, // 1
            SAFEMODE_ANIMATION_FRAMES, // 2
            KILOBYTE_ANIMATION_FRAMES, // 3
            HYPERLINK_ANIMATION_FRAMES, // 4
            OVERRIDE_ANIMATION_FRAMES, // 5
            QUADCORE_ANIMATION_FRAMES, // 6
            FIREWALL_ANIMATION_FRAMES, // 7
            CIRCUITBREAKER_ANIMATION_FRAMES, // 8
            MEGAHERTZ_ANIMATION_FRAMES
    };
}
