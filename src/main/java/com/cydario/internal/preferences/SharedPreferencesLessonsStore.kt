/*
 * Implements LessonsStore with property delegates backed by a private SharedPreferences file.
 * Every key is prefixed with the username from AppData at the moment of access. Switching users
 * therefore changes which stored values the same properties read and write. LessonLevelData is
 * split into two stored fields and rebuilt from them on each read.
 */
package com.cydario.internal.preferences

import android.content.Context
import android.content.SharedPreferences
import com.cydario.R
import com.cydario.mvvm.lessons.LessonLevelData
import com.cydario.statics.AppData
import javax.inject.Inject

const val PIECE_FOR_LEVEL_UP_KEY = "piece for level up"
const val LEVEL_NUMBER_FOR_LEVEL_UP_KEY = "level number for level up"
const val HAS_SEEN_LEVEL_UP_FOR_LEVEL_KEY = "has seen level up for level"
const val HAS_SEEN_WELCOME_KEY = "has seen welcome"

class SharedPreferencesLessonsStore(
    appData: AppData,
    sharedPreferences: SharedPreferences,
) : LessonsStore {

    @Inject
    constructor(context: Context, appData: AppData) : this(
        appData,
        context.getSharedPreferences(context.getString(R.string.Tg), Context.MODE_PRIVATE),
    )

    /**
     * The empty string is returned while the current user has no stored piece.
     */
    private var _pieceForLevelUp: String by createStringStore(
        sharedPreferences,
        appData,
        PIECE_FOR_LEVEL_UP_KEY,
        "",
    )

    /**
     * -1 is returned while the current user has no stored level number.
     */
    private var _levelNumberForLevelUp: Int by createIntStore(
        sharedPreferences,
        appData,
        LEVEL_NUMBER_FOR_LEVEL_UP_KEY,
        -1,
    )

    private var _hasSeenWelcomeDialog: Boolean by createBooleanStore(
        sharedPreferences,
        appData,
        HAS_SEEN_WELCOME_KEY,
        false,
    )

    override fun setHasSeenWelcome(seen: Boolean) {
        _hasSeenWelcomeDialog = seen
    }

    override fun isWelcomeDialogSeen(): Boolean = _hasSeenWelcomeDialog

    /**
     * The piece and the number are written as two separate edits, each applied on its own.
     */
    override fun setLessonLevelData(lessonLevelData: LessonLevelData) {
        _pieceForLevelUp = lessonLevelData.piece
        _levelNumberForLevelUp = lessonLevelData.number
    }

    /**
     * Built fresh on each call. Before any save it yields LessonLevelData("", -1) for the current
     * user.
     */
    override fun getLessonLevelData(): LessonLevelData =
        LessonLevelData(_pieceForLevelUp, _levelNumberForLevelUp)
}
