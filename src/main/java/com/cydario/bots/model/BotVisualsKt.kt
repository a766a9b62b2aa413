/*
 * Builds the BotVisuals for each bot in one exhaustive when, pairing each bot with its avatar
 * drawables, an animation source and three background drawables. Robots and personalities reuse
 * shared background sets, while each animal gets its own. All but two bots animate through Lottie;
 * the first two personalities use Rive with a named state machine. A new BotVisuals is built on
 * every call, and callers such as getBackgroundResForRatio then pick one of its backgrounds by
 * layout ratio.
 */
package com.cydario.bots.model

import com.cydario.R

/**
 * Returns a freshly constructed data class, so two calls give equal but not identical objects.
 * Compare results with == rather than ===.
 */
fun Bot.getVisuals(): BotVisuals {
    // There is no else branch, so the when must name every Bot. Adding a Bot constant breaks
    // compilation here and in getBotSoundPath until both gain a branch.
    return when (this) {
        // Robots
        Bot.QWERTY -> BotVisuals(
            botAvatarWithBackgroundRes = R.drawable.robots_avatar_qwerty,
            botAvatarNoBackgroundRes = R.drawable.robots_avatar_qwerty_no_background,
            animation = AnimationSource.Lottie(R.raw.robots_qwerty),
            botBackgroundRes = R.drawable.robots_background_no_gold,
            botBackgroundHorizontalRes = R.drawable.robots_background_no_gold_horizontal,
            botBackgroundVerticalRes = R.drawable.robots_background_no_gold_vertical,
        )
        // Uses the same three no_gold backgrounds as QWERTY above, and only the avatars and Lottie
        // file differ. So getBackgroundResForRatio returns identical drawables for these two bots
        // at any ratio.
        Bot.REBOOT -> BotVisuals(
            botAvatarWithBackgroundRes = R.drawable.robots_avatar_reboot,
            botAvatarNoBackgroundRes = R.drawable.robots_avatar_reboot_no_background,
            animation = AnimationSource.Lottie(R.raw.robots_reboot),
            botBackgroundRes = R.drawable.robots_background_no_gold,
            botBackgroundHorizontalRes = R.drawable.robots_background_no_gold_horizontal,
            botBackgroundVerticalRes = R.drawable.robots_background_no_gold_vertical,
        )
        // Last robot on the no_gold set; every robot from KILOBYTE down switches to the gold set.
        // Moving a bot between sets means editing all three background fields together.
        Bot.SAFE_MODE -> BotVisuals(
            botAvatarWithBackgroundRes = R.drawable.robots_avatar_safemode,
            botAvatarNoBackgroundRes = R.drawable.robots_avatar_safemode_no_background,
            animation = AnimationSource.Lottie(R.raw.robots_safemode),
            botBackgroundRes = R.drawable.robots_background_no_gold,
            botBackgroundHorizontalRes = R.drawable.robots_background_no_gold_horizontal,
            botBackgroundVerticalRes = R.drawable.robots_background_no_gold_vertical,
        )
        // First robot on robots_background_gold and its horizontal and vertical variants. This set
        // is shared by the seven robots from here through MEGAHERTZ.
        Bot.KILOBYTE -> BotVisuals(
            botAvatarWithBackgroundRes = R.drawable.robots_avatar_kilobyte,
            botAvatarNoBackgroundRes = R.drawable.robots_avatar_kilobyte_no_background,
            animation = AnimationSource.Lottie(R.raw.robots_kilobyte),
            botBackgroundRes = R.drawable.robots_background_gold,
            botBackgroundHorizontalRes = R.drawable.robots_background_gold_horizontal,
            botBackgroundVerticalRes = R.drawable.robots_background_gold_vertical,
        )
        // Resource names here drop the underscore of the constant (hyperlink), as with SAFE_MODE
        // and QUAD_CORE. So resource names cannot be derived mechanically from the constant name.
        Bot.HYPER_LINK -> BotVisuals(
            botAvatarWithBackgroundRes = R.drawable.robots_avatar_hyperlink,
            botAvatarNoBackgroundRes = R.drawable.robots_avatar_hyperlink_no_background,
            animation = AnimationSource.Lottie(R.raw.robots_hyperlink),
            botBackgroundRes = R.drawable.robots_background_gold,
            botBackgroundHorizontalRes = R.drawable.robots_background_gold_horizontal,
            botBackgroundVerticalRes = R.drawable.robots_background_gold_vertical,
        )
        // Robot sounds come from the robots folder, keyed by bot.code rather than by these
        // resources. Renaming a drawable or raw file here therefore leaves the sound files
        // untouched.
        Bot.OVERRIDE -> BotVisuals(
            botAvatarWithBackgroundRes = R.drawable.robots_avatar_override,
            botAvatarNoBackgroundRes = R.drawable.robots_avatar_override_no_background,
            animation = AnimationSource.Lottie(R.raw.robots_override),
            botBackgroundRes = R.drawable.robots_background_gold,
            botBackgroundHorizontalRes = R.drawable.robots_background_gold_horizontal,
            botBackgroundVerticalRes = R.drawable.robots_background_gold_vertical,
        )
        // Resource names spell quadcore with no underscore, unlike the constant QUAD_CORE. Search
        // by the joined form when locating its drawables and raw file.
        Bot.QUAD_CORE -> BotVisuals(
            botAvatarWithBackgroundRes = R.drawable.robots_avatar_quadcore,
            botAvatarNoBackgroundRes = R.drawable.robots_avatar_quadcore_no_background,
            animation = AnimationSource.Lottie(R.raw.robots_quadcore),
            botBackgroundRes = R.drawable.robots_background_gold,
            botBackgroundHorizontalRes = R.drawable.robots_background_gold_horizontal,
            botBackgroundVerticalRes = R.drawable.robots_background_gold_vertical,
        )
        // Every field is passed by name, so the order here can differ from the BotVisuals
        // constructor without effect. The backgrounds are listed square, horizontal, vertical
        // here, versus horizontal, vertical, square in the constructor.
        Bot.FIREWALL -> BotVisuals(
            botAvatarWithBackgroundRes = R.drawable.robots_avatar_firewall,
            botAvatarNoBackgroundRes = R.drawable.robots_avatar_firewall_no_background,
            animation = AnimationSource.Lottie(R.raw.robots_firewall),
            botBackgroundRes = R.drawable.robots_background_gold,
            botBackgroundHorizontalRes = R.drawable.robots_background_gold_horizontal,
            botBackgroundVerticalRes = R.drawable.robots_background_gold_vertical,
        )
        // Unlike SAFE_MODE, HYPER_LINK and QUAD_CORE, this bot's resource names keep the
        // underscore of the constant (circuit_breaker).
        Bot.CIRCUIT_BREAKER -> BotVisuals(
            botAvatarWithBackgroundRes = R.drawable.robots_avatar_circuit_breaker,
            botAvatarNoBackgroundRes = R.drawable.robots_avatar_circuit_breaker_no_background,
            animation = AnimationSource.Lottie(R.raw.robots_circuit_breaker),
            botBackgroundRes = R.drawable.robots_background_gold,
            botBackgroundHorizontalRes = R.drawable.robots_background_gold_horizontal,
            botBackgroundVerticalRes = R.drawable.robots_background_gold_vertical,
        )
        // Last of the ten robots, each of which uses one of two shared background sets. The animal
        // entries below each point at their own background drawables instead.
        Bot.MEGAHERTZ -> BotVisuals(
            botAvatarWithBackgroundRes = R.drawable.robots_avatar_megahertz,
            botAvatarNoBackgroundRes = R.drawable.robots_avatar_megahertz_no_background,
            animation = AnimationSource.Lottie(R.raw.robots_megahertz),
            botBackgroundRes = R.drawable.robots_background_gold,
            botBackgroundHorizontalRes = R.drawable.robots_background_gold_horizontal,
            botBackgroundVerticalRes = R.drawable.robots_background_gold_vertical,
        )

        // Animals
        Bot.MISS_PICKLES -> BotVisuals(
            botAvatarWithBackgroundRes = R.drawable.pets_avatar_miss_pickles,
            botAvatarNoBackgroundRes = R.drawable.pets_avatar_miss_pickles_no_background,
            animation = AnimationSource.Lottie(R.raw.pets_miss_pickles),
            botBackgroundRes = R.drawable.pets_background_miss_pickles,
            botBackgroundHorizontalRes = R.drawable.pets_background_miss_pickles_horizontal,
            botBackgroundVerticalRes = R.drawable.pets_background_miss_pickles_vertical,
        )
        // Like MISS_PICKLES above, its resources use the pets_ prefix, while the other six animals
        // use animals_. Each animal still has its own background trio.
        Bot.ZIGGY -> BotVisuals(
            botAvatarWithBackgroundRes = R.drawable.pets_avatar_ziggy,
            botAvatarNoBackgroundRes = R.drawable.pets_avatar_ziggy_no_background,
            animation = AnimationSource.Lottie(R.raw.pets_ziggy),
            botBackgroundRes = R.drawable.pets_background_ziggy,
            botBackgroundHorizontalRes = R.drawable.pets_background_ziggy_horizontal,
            botBackgroundVerticalRes = R.drawable.pets_background_ziggy_vertical,
        )
        // First entry with the animals_ prefix. Its three background drawables are used by no
        // other bot, so getBackgroundResForRatio yields a drawable unique to it at every ratio.
        Bot.SHELLEY_SHARK -> BotVisuals(
            botAvatarWithBackgroundRes = R.drawable.animals_avatar_shelley_shark,
            botAvatarNoBackgroundRes = R.drawable.animals_avatar_shelley_shark_no_background,
            animation = AnimationSource.Lottie(R.raw.animals_shelley_shark),
            botBackgroundRes = R.drawable.animals_background_shelley_shark,
            botBackgroundHorizontalRes = R.drawable.animals_background_shelley_shark_horizontal,
            botBackgroundVerticalRes = R.drawable.animals_background_shelley_shark_vertical,
        )
        // Animal sounds come from the animals folder by bot.code, one file per BotAnimation. They
        // are independent of the visual resources set here.
        Bot.OLIVER_OWL -> BotVisuals(
            botAvatarWithBackgroundRes = R.drawable.animals_avatar_oliver_owl,
            botAvatarNoBackgroundRes = R.drawable.animals_avatar_oliver_owl_no_background,
            animation = AnimationSource.Lottie(R.raw.animals_oliver_owl),
            botBackgroundRes = R.drawable.animals_background_oliver_owl,
            botBackgroundHorizontalRes = R.drawable.animals_background_oliver_owl_horizontal,
            botBackgroundVerticalRes = R.drawable.animals_background_oliver_owl_vertical,
        )
        // Follows the animals_ pattern: both avatars, the Lottie file and all three backgrounds
        // carry the bob_monkey stem.
        Bot.BOB_MONKEY -> BotVisuals(
            botAvatarWithBackgroundRes = R.drawable.animals_avatar_bob_monkey,
            botAvatarNoBackgroundRes = R.drawable.animals_avatar_bob_monkey_no_background,
            animation = AnimationSource.Lottie(R.raw.animals_bob_monkey),
            botBackgroundRes = R.drawable.animals_background_bob_monkey,
            botBackgroundHorizontalRes = R.drawable.animals_background_bob_monkey_horizontal,
            botBackgroundVerticalRes = R.drawable.animals_background_bob_monkey_vertical,
        )
        // The horizontal and vertical drawables are returned only when the ratio text matches one
        // of their strings in getBackgroundResForRatio. Any other ratio gives the plain
        // background.
        Bot.ELLY_ELEPHANT -> BotVisuals(
            botAvatarWithBackgroundRes = R.drawable.animals_avatar_elly_elephant,
            botAvatarNoBackgroundRes = R.drawable.animals_avatar_elly_elephant_no_background,
            animation = AnimationSource.Lottie(R.raw.animals_elly_elephant),
            botBackgroundRes = R.drawable.animals_background_elly_elephant,
            botBackgroundHorizontalRes = R.drawable.animals_background_elly_elephant_horizontal,
            botBackgroundVerticalRes = R.drawable.animals_background_elly_elephant_vertical,
        )
        // Every field is a plain Int resource id, so a swapped pair of drawable ids still
        // compiles. The mistake only appears as the wrong image on screen.
        Bot.PEDRO_PENGUIN -> BotVisuals(
            botAvatarWithBackgroundRes = R.drawable.animals_avatar_pedro_penguin,
            botAvatarNoBackgroundRes = R.drawable.animals_avatar_pedro_penguin_no_background,
            animation = AnimationSource.Lottie(R.raw.animals_pedro_penguin),
            botBackgroundRes = R.drawable.animals_background_pedro_penguin,
            botBackgroundHorizontalRes = R.drawable.animals_background_pedro_penguin_horizontal,
            botBackgroundVerticalRes = R.drawable.animals_background_pedro_penguin_vertical,
        )
        // Last animal. The personalities that follow return to one shared trio:
        // personalities_background with its horizontal and vertical variants.
        Bot.TIKI_TIGER -> BotVisuals(
            botAvatarWithBackgroundRes = R.drawable.animals_avatar_tiki_tiger,
            botAvatarNoBackgroundRes = R.drawable.animals_avatar_tiki_tiger_no_background,
            animation = AnimationSource.Lottie(R.raw.animals_tiki_tiger),
            botBackgroundRes = R.drawable.animals_background_tiki_tiger,
            botBackgroundHorizontalRes = R.drawable.animals_background_tiki_tiger_horizontal,
            botBackgroundVerticalRes = R.drawable.animals_background_tiki_tiger_vertical,
        )

        // Personalities
        Bot.LITTLE_GOTHAM -> BotVisuals(
            botAvatarWithBackgroundRes = R.drawable.personalities_avatar_little_gotham,
            botAvatarNoBackgroundRes = R.drawable.personalities_avatar_little_gotham_no_background,
            animation = AnimationSource.Rive(
                riveRes = R.raw.personalities_little_gotham,
                stateMachineName = "sm-main",
            ),
            botBackgroundRes = R.drawable.personalities_background,
            botBackgroundHorizontalRes = R.drawable.personalities_background_horizontal,
            botBackgroundVerticalRes = R.drawable.personalities_background_vertical,
        )
        // Rive state machine names differ per file: State Machine 1 here, sm-main in the entry
        // above. The Rive runtime looks this name up in the referenced file, so it must match
        // exactly, spaces included.
        Bot.FUN_JUDIT -> BotVisuals(
            botAvatarWithBackgroundRes = R.drawable.personalities_avatar_fun_judit,
            botAvatarNoBackgroundRes = R.drawable.personalities_avatar_fun_judit_no_background,
            animation = AnimationSource.Rive(
                riveRes = R.raw.personalities_fun_judit,
                stateMachineName = "State Machine 1",
            ),
            botBackgroundRes = R.drawable.personalities_background,
            botBackgroundHorizontalRes = R.drawable.personalities_background_horizontal,
            botBackgroundVerticalRes = R.drawable.personalities_background_vertical,
        )
        // From here on the personalities use Lottie again; only the two entries above use
        // AnimationSource.Rive.
        Bot.IVETTE_GARCIA -> BotVisuals(
            botAvatarWithBackgroundRes = R.drawable.personalities_avatar_ivette_garcia,
            botAvatarNoBackgroundRes = R.drawable.personalities_avatar_ivette_garcia_no_background,
            animation = AnimationSource.Lottie(R.raw.personalities_ivette_garcia),
            botBackgroundRes = R.drawable.personalities_background,
            botBackgroundHorizontalRes = R.drawable.personalities_background_horizontal,
            botBackgroundVerticalRes = R.drawable.personalities_background_vertical,
        )
        // Personality sound files are built from the trigger label and a suffix under the
        // personalities folder. This entry therefore holds only the visuals.
        Bot.JAMES_CANTY -> BotVisuals(
            botAvatarWithBackgroundRes = R.drawable.personalities_avatar_james_canty,
            botAvatarNoBackgroundRes = R.drawable.personalities_avatar_james_canty_no_background,
            animation = AnimationSource.Lottie(R.raw.personalities_james_canty),
            botBackgroundRes = R.drawable.personalities_background,
            botBackgroundHorizontalRes = R.drawable.personalities_background_horizontal,
            botBackgroundVerticalRes = R.drawable.personalities_background_vertical,
        )
        // Shares personalities_background and its two variants with all thirteen personalities, so
        // editing those drawables changes every one of them at once.
        Bot.JORGE_CORI -> BotVisuals(
            botAvatarWithBackgroundRes = R.drawable.personalities_avatar_jorge_cori,
            botAvatarNoBackgroundRes = R.drawable.personalities_avatar_jorge_cori_no_background,
            animation = AnimationSource.Lottie(R.raw.personalities_jorge_cori),
            botBackgroundRes = R.drawable.personalities_background,
            botBackgroundHorizontalRes = R.drawable.personalities_background_horizontal,
            botBackgroundVerticalRes = R.drawable.personalities_background_vertical,
        )
        // Plain MIKE uses the mike stem. The numbered variants below are separate bots with their
        // own avatars and Lottie files.
        Bot.MIKE -> BotVisuals(
            botAvatarWithBackgroundRes = R.drawable.personalities_avatar_mike,
            botAvatarNoBackgroundRes = R.drawable.personalities_avatar_mike_no_background,
            animation = AnimationSource.Lottie(R.raw.personalities_mike),
            botBackgroundRes = R.drawable.personalities_background,
            botBackgroundHorizontalRes = R.drawable.personalities_background_horizontal,
            botBackgroundVerticalRes = R.drawable.personalities_background_vertical,
        )
        // Numbered variants join the digits to the stem (mike6), dropping the underscore of the
        // constant MIKE_6.
        Bot.MIKE_6 -> BotVisuals(
            botAvatarWithBackgroundRes = R.drawable.personalities_avatar_mike6,
            botAvatarNoBackgroundRes = R.drawable.personalities_avatar_mike6_no_background,
            animation = AnimationSource.Lottie(R.raw.personalities_mike6),
            botBackgroundRes = R.drawable.personalities_background,
            botBackgroundHorizontalRes = R.drawable.personalities_background_horizontal,
            botBackgroundVerticalRes = R.drawable.personalities_background_vertical,
        )
        // Uses the same shared personality backgrounds; only the avatar pair and Lottie file set
        // it apart from the other MIKE variants.
        Bot.MIKE_8 -> BotVisuals(
            botAvatarWithBackgroundRes = R.drawable.personalities_avatar_mike8,
            botAvatarNoBackgroundRes = R.drawable.personalities_avatar_mike8_no_background,
            animation = AnimationSource.Lottie(R.raw.personalities_mike8),
            botBackgroundRes = R.drawable.personalities_background,
            botBackgroundHorizontalRes = R.drawable.personalities_background_horizontal,
            botBackgroundVerticalRes = R.drawable.personalities_background_vertical,
        )
        // Data class equality compares all six fields. These visuals and those of MIKE_14 differ
        // only in avatars and animation; their backgrounds are the same ids.
        Bot.MIKE_10 -> BotVisuals(
            botAvatarWithBackgroundRes = R.drawable.personalities_avatar_mike10,
            botAvatarNoBackgroundRes = R.drawable.personalities_avatar_mike10_no_background,
            animation = AnimationSource.Lottie(R.raw.personalities_mike10),
            botBackgroundRes = R.drawable.personalities_background,
            botBackgroundHorizontalRes = R.drawable.personalities_background_horizontal,
            botBackgroundVerticalRes = R.drawable.personalities_background_vertical,
        )
        // For a horizontal ratio, getBackgroundResForRatio on this entry returns
        // personalities_background_horizontal, the same drawable it returns for any personality.
        Bot.MIKE_14 -> BotVisuals(
            botAvatarWithBackgroundRes = R.drawable.personalities_avatar_mike14,
            botAvatarNoBackgroundRes = R.drawable.personalities_avatar_mike14_no_background,
            animation = AnimationSource.Lottie(R.raw.personalities_mike14),
            botBackgroundRes = R.drawable.personalities_background,
            botBackgroundHorizontalRes = R.drawable.personalities_background_horizontal,
            botBackgroundVerticalRes = R.drawable.personalities_background_vertical,
        )
        // Last numbered MIKE: the numbered list runs 6, 8, 10, 14, 18. Each of these must also
        // appear in the personality group of getBotSoundPath.
        Bot.MIKE_18 -> BotVisuals(
            botAvatarWithBackgroundRes = R.drawable.personalities_avatar_mike18,
            botAvatarNoBackgroundRes = R.drawable.personalities_avatar_mike18_no_background,
            animation = AnimationSource.Lottie(R.raw.personalities_mike18),
            botBackgroundRes = R.drawable.personalities_background,
            botBackgroundHorizontalRes = R.drawable.personalities_background_horizontal,
            botBackgroundVerticalRes = R.drawable.personalities_background_vertical,
        )
        // A Lottie personality on the shared background trio. A ratio text that matches no known
        // string still returns personalities_background through the fallback branch.
        Bot.TANI -> BotVisuals(
            botAvatarWithBackgroundRes = R.drawable.personalities_avatar_tani,
            botAvatarNoBackgroundRes = R.drawable.personalities_avatar_tani_no_background,
            animation = AnimationSource.Lottie(R.raw.personalities_tani),
            botBackgroundRes = R.drawable.personalities_background,
            botBackgroundHorizontalRes = R.drawable.personalities_background_horizontal,
            botBackgroundVerticalRes = R.drawable.personalities_background_vertical,
        )
        // Last branch of the exhaustive when. With no default branch, the function never returns a
        // fallback BotVisuals; each bot gets the entry written for it.
        Bot.VISHY -> BotVisuals(
            botAvatarWithBackgroundRes = R.drawable.personalities_avatar_vishy,
            botAvatarNoBackgroundRes = R.drawable.personalities_avatar_vishy_no_background,
            animation = AnimationSource.Lottie(R.raw.personalities_vishy),
            botBackgroundRes = R.drawable.personalities_background,
            botBackgroundHorizontalRes = R.drawable.personalities_background_horizontal,
            botBackgroundVerticalRes = R.drawable.personalities_background_vertical,
        )
    }
}
