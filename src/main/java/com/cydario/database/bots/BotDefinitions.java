/*
 * Builds the fixed catalog of ten bot entities returned by getBots. Every entry passes the same
 * shape of arguments to BotEntity: a 32-character hex id, an empty string, a display name, the
 * same name in lower case, the string "robot", null, two booleans, two style strings, an integer
 * and 0. Entries are listed in ascending order of that integer, from 100 for Qwerty up to 1550 for
 * MegaHertz. Only the first three entries set the first boolean to true and use "beginner" as
 * their first style string; the second boolean is false for all ten. A new list and new entities
 * are built on each call.
 */
package com.cydario.database.bots;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

/**
 * Contains predefined bot configurations and provides access to them.
 * This class serves as a central place for all bot definitions.
 */
public final class BotDefinitions {
    /**
     * Returns a list of all available bot configurations.
     * @return List of bot entities
     */
    @NotNull
    public static final List<BotEntity> getBots() {
        // listOf over the array keeps declaration order and yields a list backed by that array, so
        // its size is fixed at ten and callers that need to add or remove bots must copy it first.
        // Because the array and every BotEntity are allocated inside the call, two calls return
        // distinct objects, and changes made to one result never show up in the next.
        return CollectionsKt.listOf(new BotEntity[]{
            new BotEntity(
                "11eda2700162de8483d4409c2b020280",
                "",
                "Qwerty",
                "qwerty",
                "robot",
                null,
                true,
                false,
                "beginner",
                "beginner",
                100,
                0
            ),
            new BotEntity(
                "11eda270016476409259409c2b020280",
                "",
                "ReBoot",
                "reboot",
                "robot",
                null,
                true,
                false,
                "beginner",
                "beginner",
                300,
                0
            ),
            new BotEntity(
                "11eda270016478ca9b6e409c2b020280",
                "",
                "SafeMode",
                "safemode",
                "robot",
                null,
                true,
                false,
                "beginner",
                "defensive",
                500,
                0
            ),
            new BotEntity(
                "11eda27001647a0a8ac4409c2b020280",
                "",
                "KiloByte",
                "kilobyte",
                "robot",
                null,
                false,
                false,
                "classical",
                "default",
                700,
                0
            ),
            new BotEntity(
                "11eda27001647b18b341409c2b020280",
                "",
                "HyperLink",
                "hyperlink",
                "robot",
                null,
                false,
                false,
                "aggressive",
                "human",
                850,
                0
            ),
            new BotEntity(
                "11eda27001647c12ac88409c2b020280",
                "",
                "OverRide",
                "override",
                "robot",
                null,
                false,
                false,
                "classical",
                "endgame",
                950,
                0
            ),
            new BotEntity(
                "11eda27001647d0caa6c409c2b020280",
                "",
                "QuadCore",
                "quadcore",
                "robot",
                null,
                false,
                false,
                "classical",
                "active",
                1150,
                0
            ),
            new BotEntity(
                "11eda27001647e06ad39409c2b020280",
                "",
                "FireWall",
                "firewall",
                "robot",
                null,
                false,
                false,
                "balanced",
                "positional",
                1300,
                0
            ),
            new BotEntity(
                "11eda27001647ef6ae07409c2b020280",
                "",
                "CircuitBreaker",
                "circuitbreaker",
                "robot",
                null,
                false,
                false,
                "aggressive",
                "human",
                1400,
                0
            ),
            new BotEntity(
                "11eda27001647fe6b572409c2b020280",
                "",
                "MegaHertz",
                "megahertz",
                "robot",
                null,
                false,
                false,
                "positional",
                "defensive",
                1550,
                0
            )
        });
    }
}
