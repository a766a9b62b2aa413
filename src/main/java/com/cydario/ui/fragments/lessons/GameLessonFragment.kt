/*
 * Runs an interactive chess lesson. It first shows the lesson's intro video, then fetches a topic
 * from the lessons service and leads the user through that topic's positions on a lesson board.
 * Each board move is checked against the position's listed moves by verifyMoveLocally and sent to
 * the service by verifyMove; the reply can mark the move wrong or finish the topic or the lesson.
 * Progress is held in shared fields (currentTopicPosition, lastUserMoveFlag, topicCompleted,
 * nextTopicId, haveComputerResponseMove) that the click, touch and delayed handlers read in turn.
 * Several of these fields are saved in onSaveInstanceState and read back in onCreate. Delayed
 * steps go through the base handler, and every Rx subscription is added to subscriptions.
 */
package com.cydario.ui.fragments.lessons

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.LayoutTransition
import android.animation.ObjectAnimator
import android.graphics.Bitmap
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.MediaController
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.VideoView
import com.cydario.R
import com.cydario.analytics.event.lessons.LessonCompletedEvent
import com.cydario.analytics.event.lessons.LessonVideoWatchedEvent
import com.cydario.analytics.tracking.AmplitudeTracker
import com.cydario.api.model.LessonItem
import com.cydario.api.model.LevelData
import com.cydario.api.model.MoveItem
import com.cydario.api.model.MoveType
import com.cydario.api.model.PositionItem
import com.cydario.api.model.PositionType
import com.cydario.api.model.RecordedMoveItem
import com.cydario.api.model.TopicItem
import com.cydario.api.v1.users.lessons.LessonsService
import com.cydario.backend.image_load.ImageFetcherListener
import com.cydario.backend.image_load.PictureView
import com.cydario.backend.image_load.bitmapfun.SmartImageFetcher
import com.cydario.dagger.AppComponentHolder
import com.cydario.logging.AppLog
import com.cydario.model.GameAnalysisItem
import com.cydario.model.engine.ChessBoardLessons
import com.cydario.mvvm.lessons.dialogs.LessonCompleteDialogFragment
import com.cydario.mvvm.lessons.dialogs.ShowHintDialogFragment
import com.cydario.ui.fragments.game.GameAnalyzeFragment
import com.cydario.ui.fragments.game.GameBaseFragment
import com.cydario.ui.helpers.logScreenView
import com.cydario.ui.helpers.showDialogNoDuplicates
import com.cydario.ui.helpers.showPreviousFragmentSafe
import com.cydario.ui.interfaces.AbstractAnimatorListener
import com.cydario.ui.interfaces.boards.LessonsBoardFace
import com.cydario.ui.interfaces.game_ui.GameLessonFace
import com.cydario.ui.views.chess_boards.ChessBoardLessonsView
import com.cydario.ui.views.drawables.BoardAvatarDrawable
import com.cydario.ui.views.drawables.IconDrawable
import com.cydario.ui.views.game_controls.ControlsLessonsView
import com.cydario.utilities.AppUtils
import com.cydario.utilities.LevelUtil
import com.cydario.utils.TextUtil
import com.cydario.utils.VideoUrlResolver
import com.cydario.utils.interfaces.ImageUrlFixer
import com.cydario.widgets.RoboTextView

/**
 * The fragment is its own listener for board touches, text and button clicks, video player events,
 * the first global layout pass and both lesson dialogs, so all of these callbacks share the fields
 * below.
 */
class GameLessonFragment : GameBaseFragment(), GameLessonFace, View.OnTouchListener, MediaPlayer.OnCompletionListener,
    MediaPlayer.OnPreparedListener, ViewTreeObserver.OnGlobalLayoutListener, MediaPlayer.OnErrorListener,
    LessonCompleteDialogFragment.Listener, ShowHintDialogFragment.Listener, View.OnClickListener {

    /**
     * Receives the video-watched and lesson-completed analytics events.
     */
    @JvmField
    var amplitudeTracker: AmplitudeTracker? = null
    private var boardView: ChessBoardLessonsView? = null
    private var boardViewFrame: View? = null
    /**
     * Tracks whether the comments button is expanded; only showControlsComments writes it, and
     * showComments and showHints read it to decide whether to animate.
     */
    private var commentsVisible = false
    private var controlsView: ControlsLessonsView? = null
    /**
     * Index into topic.positions of the position on the board. It starts at
     * lesson.nextPositionIndex, loadNextPosition raises it by one, and position() pulls it back to
     * the last index when it runs past the end.
     */
    private var currentTopicPosition = 0
    private var descriptionTxt: TextView? = null
    /**
     * Set by showErrorState and cleared by adjustBoardForGame; while it is set, restart reloads
     * through updateUiData instead of only resetting the board.
     */
    private var errorState = false
    private var goalCommentTxt: TextView? = null
    /**
     * True when the accepted DEFAULT move has a short response move still to play.
     * showComputerMove plays that move and clears the flag.
     */
    private var haveComputerResponseMove = false
    private var hintColorSpan: ForegroundColorSpan? = null
    /**
     * Set once the service accepts a hint for the current position, so the same position does not
     * record a hint twice. fillLessonData and loadNextPosition clear it.
     */
    private var hintRecorded = false
    private var hintTxt: TextView? = null
    private var hintsView: View? = null
    private var hintsVisible = false
    @JvmField
    var imageUrlFixer: ImageUrlFixer? = null
    /**
     * Taken once in onCreate from the base class; the inLandscape and inPortrait overrides answer
     * from this copy.
     */
    private var inLandscape = false
    /**
     * True while the intro video screen is shown. onPrepared starts playback only in this mode,
     * and onResume restores the video position only in this mode.
     */
    private var isIntroMode = false
    /**
     * Outcome of the last checked move: 1 for correct, 2 for wrong or not yet checked, 3 for
     * alternate. These match MOVE_CORRECT, MOVE_WRONG and MOVE_ALTERNATE. dismissTextsAndStart
     * advances only on 1 or 3.
     */
    private var lastUserMoveFlag = 0
    private var lesson: LessonItem? = null
    private var lessonCompleteView: View? = null
    /**
     * lessonPassed and scorePercent come from the service reply that finishes the lesson, and they
     * are passed to the completion dialog.
     */
    private var lessonPassed = false
    private var lessonStarted = false
    private var lessonTitleTxt: TextView? = null
    @JvmField
    var lessonsService: LessonsService? = null
    @JvmField
    var levelUtil: LevelUtil? = null
    private var moveCommentsDrawer: View? = null
    private var moveResultTxt: RoboTextView? = null
    private var moveResultView: View? = null
    private var pieceMoveImg: ImageView? = null
    private var positionDescriptionTxt: TextView? = null
    private var questionOrderTxt: TextView? = null
    private var resultIconPadding = 0
    private var scorePercent = 0
    /**
     * Video playback position in milliseconds, recorded in onPause and saved across recreation.
     */
    private var seekPosition = 0
    private var showKeySquares = false
    @JvmField
    var smartImageFetcher: SmartImageFetcher? = null
    private var topLevelIconBtn: Button? = null
    private var topic: TopicItem? = null
    private var topicCompleted = false
    /**
     * Number of positions in the loaded topic, set by fillLessonData.
     */
    private var totalLearningPositionsCnt = 0
    /**
     * Becomes true once the user confirms the hint dialog. While it is false, showHints opens the
     * dialog instead of showing the advice.
     */
    private var userAskedForHintDeduction = false
    private var videoFrame: LinearLayout? = null
    private var videoPlayBtn: View? = null
    private var videoPlaying = false
    private var videoPreviewImg: ImageView? = null
    private var videoProgress: ProgressBar? = null
    private var videoTitleTxt: TextView? = null
    @JvmField
    var videoUrlResolver: VideoUrlResolver? = null
    private var videoView: VideoView? = null
    /**
     * Set after a wrong move. The next tap on the board or texts then calls restart, which puts
     * the position back.
     */
    private var wrongState = false
    private var yourMoveView: View? = null
    /**
     * Holds the id of the topic that follows, or the sentinel "no_next_topic" (NO_NEXT_TOPIC) when
     * there is none. newGame and nextPosition compare against the sentinel.
     */
    private var nextTopicId: String = "no_next_topic"
    /**
     * A single shared instance, so dismissTextsAndStart can remove it from the handler by
     * identity.
     */
    private val loadNextPositionRunnable = Runnable { handleNextPositionDelay() }

    /**
     * Rebuilds the board and header for the current position. It clears the error and wrong
     * states, loads the position's FEN, sets the labels with the computer on top and the user at
     * the bottom, and picks which buttons appear. It then fetches the level icon and sets the
     * title by lessonStarted and the position type.
     */
    private fun adjustBoardForGame() {
        errorState = false
        wrongState = false
        // No move is accepted yet, so a tap cannot advance the position until verifyMoveLocally
        // sets 1 or 3.
        lastUserMoveFlag = 2
        resetBoardInstance()
        val boardFace = getBoardFace()
        boardView!!.setGameUiFace(this)
        val position = position()
        boardFace.setupBoard(position.fen)
        boardView!!.resetValidMoves()
        // userToMove 1 gives flag 1 and userSide 0; any other value gives flag 0 and userSide 1.
        val userToMoveFlag = if (position.userToMove == 1) 1 else 0
        labelsConfig.userSide = userToMoveFlag xor 1
        labelsConfig.topPlayerName = getString(R.string.comp)
        labelsConfig.topPlayerRating = ""
        labelsConfig.bottomPlayerName = username
        labelsConfig.bottomPlayerRating = appData.getUserRating().toString()
        invalidateGameScreen()
        controlsView!!.enableGameControls(true)
        // The comments button shows when the previous position's correct move has a response
        // commentary or the current position has about text. At index 0 only the about text
        // counts.
        var hasPreviousComment = false
        if (currentTopicPosition > 0) {
            val correctMove = getCorrectMove(topic!!.positions[currentTopicPosition - 1])
            if (currentTopicPosition > 0 && TextUtil.isNotEmpty(correctMove!!.responseMoveCommentary)) {
                hasPreviousComment = true
            }
        }
        val c = TextUtil.isNotEmpty(position.about)
        val controlsLessonsView = controlsView
        controlsLessonsView!!.showCommentsButton(hasPreviousComment || c)
        controlsView!!.showHintButton(TextUtil.isNotEmpty(position.advice1))
        setLessonTitleTxt(topic!!.name)
        val topicNumber = topic!!.topicNumber
        val topicCount = lesson!!.topicCount
        questionOrderTxt!!.text = getString(R.string.topic_n_of_t_arg, topicNumber, topicCount)
        // Gold users get the gold level colour and all other users the basic one.
        val color = resources.getColor(if (appData.isGoldUser()) R.color.level_gold_color else R.color.level_basic_color)
        topLevelIconBtn!!.setTextColor(color)
        // The level arrives asynchronously. Its subscription joins subscriptions, and a failure is
        // only logged, leaving the icon unchanged.
        levelUtil!!.currentLessonLevel
            .doOnSubscribe { subscriptions.add(it) }
            .subscribe(
                { data -> setTopLevelIcon(data) },
                { error -> AppLog.error("GameLessonFragment", error, "Error getting user's current lesson level") }
            )
        setGoalCommentText("")
        if (lessonStarted) {
            // Comment-only and free-move positions need no move from the user, so they show
            // Continue and lock the board. Other types ask for the user's move.
            when (position.type) {
                PositionType.COMMENT_ONLY_MOVE, PositionType.FREE_MOVE -> {
                    controlsView!!.showCorrect()
                    showContinueTitle()
                }
                else -> {
                    controlsView!!.showDefault()
                    showYourMoveTitle()
                }
            }
            boardView!!.setKeyPositions(topic!!.positions[currentTopicPosition].hyperPosition, showKeySquares)
        } else {
            controlsView!!.showStart()
            showYourMoveTitle()
        }
    }

    /**
     * Fills the description texts for the current position and opens or closes the comments panel.
     * At index 0 the position's about text is shown; later positions show the previous correct
     * move's commentary. The hints panel is always closed.
     */
    private fun adjustTextForLessonStartView(show: Boolean) {
        // position() may pull currentTopicPosition back in range, so the index checks below see
        // the clamped value.
        val position = position()
        if (currentTopicPosition == 0) {
            setDescriptionText(position.about)
        } else {
            val correctMove = getCorrectMove(topic!!.positions[currentTopicPosition - 1])
            if (currentTopicPosition == totalLearningPositionsCnt) {
                showLessonCompleteView()
                setGoalCommentText(correctMove!!.moveCommentary)
            } else {
                goalCommentTxt!!.visibility = View.GONE
                setDescriptionText(correctMove!!.responseMoveCommentary)
                setPositionDescriptionText(position.about)
            }
        }
        showComments(show)
        showHints(false)
        if (!lessonStarted) {
            controlsView!!.showStart()
            lessonCompleteView!!.visibility = View.GONE
        }
        // Comment-only and free-move positions keep the board locked from showContinueTitle; every
        // other type passes false to lockBoard.
        when (position.type) {
            PositionType.COMMENT_ONLY_MOVE, PositionType.FREE_MOVE -> return
            else -> boardView!!.lockBoard(false)
        }
    }

    /**
     * Runs on any board touch and on taps on the result or text views. It closes the panels,
     * advances after an accepted move, starts the lesson if needed, and resets the board after a
     * wrong move.
     */
    private fun dismissTextsAndStart() {
        if (topic == null) {
            return
        }
        showComments(false)
        showHints(false)
        val i = lastUserMoveFlag
        // For example, after a correct move (flag 1) in an unfinished topic a tap calls
        // nextPosition. After a wrong move (flag 2) the tap only closes texts and then restarts.
        if ((i == 1 || i == 3) && !topicCompleted) {
            nextPosition()
            handler.removeCallbacks(loadNextPositionRunnable)
        }
        if (!lessonStarted) {
            startLesson()
        }
        if (wrongState) {
            restart()
        }
    }

    /**
     * Resets per-topic state after a new topic arrives. A null nextPositionIndex starts at 0;
     * otherwise the lesson resumes at the index that onSaveInstanceState stored.
     */
    private fun fillLessonData() {
        totalLearningPositionsCnt = topic!!.positions.size
        currentTopicPosition = lesson!!.nextPositionIndex ?: 0
        hintRecorded = false
        userAskedForHintDeduction = false
        nextTopicId = "no_next_topic"
    }

    /**
     * Returns the first DEFAULT move of the current position, or null when it has none.
     */
    private fun getCorrectMove(): MoveItem? {
        return position().moves.firstOrNull { it.moveType == MoveType.DEFAULT }
    }

    private fun getCorrectMove(item: PositionItem): MoveItem? {
        return item.moves.firstOrNull { it.moveType == MoveType.DEFAULT }
    }

    /**
     * Returns the current position and has a side effect: an index at or past the end is set to
     * the last index. For example, with 5 positions and index 5 the field becomes 4 and
     * positions[4] is returned.
     */
    private fun position(): PositionItem {
        val size = topic!!.positions.size
        val i = currentTopicPosition
        if (i >= size) {
            currentTopicPosition = size - 1
        }
        return topic!!.positions[currentTopicPosition]
    }

    /**
     * Clears the result line and shows the side-to-move image, white or black, from the board
     * state.
     */
    private fun hideMoveTitle() {
        moveResultTxt!!.setText(R.string.empty)
        setIconToResultView(R.string.empty)
        moveResultTxt!!.visibility = View.GONE
        if (getBoardFace().isWhiteToMove) {
            pieceMoveImg!!.setImageResource(R.drawable.img_white_move)
        } else {
            pieceMoveImg!!.setImageResource(R.drawable.img_black_move)
        }
    }

    /**
     * Called from onCreate before any view exists, so it only sets up resources, the labels config
     * and the key-squares setting.
     */
    private fun init() {
        hintColorSpan = ForegroundColorSpan(resources.getColor(R.color.black))
        labelsConfig = GameBaseFragment.LabelsConfig()
        showKeySquares = appData.isShowKeySquares()
        resultIconPadding = resources.getDimensionPixelSize(R.dimen.glyph_icon_padding)
    }

    /**
     * The background depends on the level and gold status, the number is drawn as text, and the
     * padding is adjusted for that icon.
     */
    private fun setTopLevelIcon(data: LevelData) {
        topLevelIconBtn!!.setBackgroundResource(com.cydario.utilities.LevelData.getSmallIconId(data, appData.isGoldUser()))
        topLevelIconBtn!!.text = data.number.toString()
        com.cydario.utilities.LevelData.setPaddingForSmallIcon(data, topLevelIconBtn)
    }

    /**
     * Runs 1000 ms after showComputerMove plays the reply. It shows the reply's commentary and the
     * next position's about text, then offers New Game if the topic is finished or goes to the
     * next position at once.
     */
    private fun handleComputerMoveShown(moveItem: MoveItem) {
        // The delayed call can arrive after the fragment has left its activity; it then does
        // nothing.
        if (activity == null) {
            return
        }
        controlsView!!.showCommentsButton(TextUtil.isNotEmpty(moveItem.responseMoveCommentary))
        setDescriptionText(moveItem.responseMoveCommentary)
        // The next index is checked against the size, because the reply can come from the last
        // position.
        if (currentTopicPosition + 1 < topic!!.positions.size) {
            setPositionDescriptionText(topic!!.positions[currentTopicPosition + 1].about)
        }
        showComments(true)
        boardView!!.lockBoard(false)
        controlsView!!.enableGameControls(true)
        if (topicCompleted) {
            controlsView!!.showNewGame()
        } else {
            loadNextPosition()
        }
    }

    /**
     * Order matters: fillLessonData sets the position count and index before startLesson and
     * adjustBoardForGame read position().
     */
    private fun handleTopicLoaded(topicItem: TopicItem?) {
        topic = topicItem
        fillLessonData()
        startLesson()
        adjustBoardForGame()
        adjustTextForLessonStartView(true)
        // Cleared so a later onResume rebuilds from the loaded topic and does not go through
        // updateUiData again.
        need2update = false
    }

    private fun handleTopicDownloadError(error: Throwable) {
        AppLog.error("GameLessonFragment", error, "Error while downloading topic " + lesson!!.nextTopicId)
        showErrorState()
    }

    /**
     * markVideoAsWatched returns a LessonItem that replaces the field. The event's level name
     * joins the category title and number, so a title T with number 3 gives "T3".
     */
    private fun handleVideoWatched() {
        showLoadingProgress(false)
        lesson = LessonItem.markVideoAsWatched(lesson!!)
        val level = lesson!!.level
        amplitudeTracker!!.track(
            LessonVideoWatchedEvent(
                lesson!!.name, lesson!!.id,
                level.number, level.category.title + level.number, level.category.title
            )
        )
    }

    private fun handleVideoTrackError(url: String?, error: Throwable?) {
        AppLog.error("GameLessonFragment", error, "Error while tracking video " + url + " watched")
        showLoadingProgress(false)
    }

    /**
     * Same work as setTopLevelIcon, used from updateUiData.
     */
    private fun setTopLevelIconFromUpdate(data: LevelData) {
        topLevelIconBtn!!.setBackgroundResource(com.cydario.utilities.LevelData.getSmallIconId(data, appData.isGoldUser()))
        topLevelIconBtn!!.text = data.number.toString()
        com.cydario.utilities.LevelData.setPaddingForSmallIcon(data, topLevelIconBtn)
    }

    /**
     * Handles the service reply to verifyMove. The local check runs first and sets the UI. The
     * reply then wins: a next topic id finishes the topic and queues that topic; a pass flag
     * together with a score finishes the lesson; a null move id marks the move wrong. Any other
     * reply keeps the local result, and the controls are enabled in every case.
     */
    private fun handleMoveVerified(
        positionItem: PositionItem,
        recordedMoveItem: RecordedMoveItem
    ) {
        verifyMoveLocally()
        val recordedNextTopicId = recordedMoveItem.nextTopicId
        if (recordedNextTopicId != null) {
            moveResultTxt!!.text = getString(R.string.arg_complete, topic!!.topicNumber)
            // The completion line has no icon, so the drawable set by verifyMoveLocally is
            // removed.
            moveResultTxt!!.setCompoundDrawables(null, null, null, null)
            topicCompleted = true
            nextTopicId = recordedNextTopicId
        } else if (recordedMoveItem.isPassed != null && recordedMoveItem.lessonScore != null) {
            moveResultTxt!!.text =
                getString(R.string.arg_complete, topic!!.topicNumber)
            moveResultTxt!!.setCompoundDrawables(null, null, null, null)
            topicCompleted = true
            // No topic follows, so nextPosition and newGame will open the lesson-complete dialog.
            nextTopicId = "no_next_topic"
            scorePercent = recordedMoveItem.lessonScore!!
            lessonPassed = recordedMoveItem.isPassed!!
            val levelItem = lesson!!.level
            amplitudeTracker!!.track(
                LessonCompletedEvent(
                    lesson!!.name, lesson!!.id,
                    levelItem.category.title + levelItem.number, levelItem.category.title,
                    levelItem.number, lessonPassed, scorePercent
                )
            )
        } else if (recordedMoveItem.moveId == null) {
            // The service rejected the move, so its standard wrong-move text and the try-again
            // state replace whatever the local check showed.
            setDescriptionText(positionItem.standardWrongMoveCommentary)
            setGoalCommentText("")
            moveResultTxt!!.setText(R.string.try_again)
            setIconToResultView(R.string.ic_close)
            controlsView!!.showWrong()
            showWrongState()
        }
        controlsView!!.enableGameControls(true)
    }

    /**
     * Called from doOnEvent on both success and failure of getTopic, so the loading progress is
     * hidden however the request ends. Both arguments are ignored.
     */
    private fun handleTopicLoadFailed(
        topicItem: TopicItem?,
        th: Throwable?
    ) {
        showLoadingProgress(false)
    }

    /**
     * A failed move record enters the error state; restart then reloads the lesson through
     * updateUiData.
     */
    private fun handleMoveRecordFailed(
        move: String?,
        th: Throwable?
    ) {
        AppLog.error("GameLessonFragment", th, "Error while recording move " + move)
        showErrorState()
    }

    /**
     * The runnable can fire after the fragment has left its activity; it then does nothing.
     */
    private fun handleNextPositionDelay() {
        if (activity == null) {
            return
        }
        loadNextPosition()
    }

    private fun recordHint() {
        hintRecorded = true
    }

    /**
     * Clears the hint flags for the new position and moves the index by one, for example from 2 to
     * 3. It then rebuilds the board. An index past the end is pulled back by position().
     */
    private fun loadNextPosition() {
        hintRecorded = false
        userAskedForHintDeduction = false
        currentTopicPosition++
        showDefaultState()
        adjustBoardForGame()
    }

    /**
     * Locks moves on the board but leaves the board controls active.
     */
    private fun lockBoardOnly() {
        boardView!!.lockBoard(true)
        boardView!!.lockBoardControls(false)
    }

    /**
     * Showing scales from 0 past 1.2 back to 1, slides up from the view's own height and fades in;
     * hiding runs the reverse. Visibility changes only when the set ends, so a hidden view stays
     * visible during the 100 ms animation. The started set is returned so callers can add their
     * own end listener.
     */
    private fun playAnimationShowForView(show: Boolean, viewToAnimate: View): AnimatorSet {
        val height = viewToAnimate.height.toFloat()
        val animatorSet = AnimatorSet()
        val objectAnimator: Animator
        val objectAnimator2: Animator
        val objectAnimator3: Animator
        val objectAnimator4: Animator
        if (show) {
            objectAnimator = ObjectAnimator.ofFloat(viewToAnimate, "scaleY", *floatArrayOf(0.0f, 1.2f, 1.0f))
            objectAnimator2 = ObjectAnimator.ofFloat(viewToAnimate, "scaleX", *floatArrayOf(0.0f, 1.2f, 1.0f))
            objectAnimator3 = ObjectAnimator.ofFloat(viewToAnimate, "translationY", *floatArrayOf(height, 0.0f))
            objectAnimator4 = ObjectAnimator.ofFloat(viewToAnimate, "alpha", *floatArrayOf(0.0f, 1.0f))
        } else {
            objectAnimator = ObjectAnimator.ofFloat(viewToAnimate, "scaleY", *floatArrayOf(1.0f, 1.2f, 0.0f))
            objectAnimator2 = ObjectAnimator.ofFloat(viewToAnimate, "scaleX", *floatArrayOf(1.0f, 1.2f, 0.0f))
            objectAnimator3 = ObjectAnimator.ofFloat(viewToAnimate, "translationY", *floatArrayOf(0.0f, height))
            objectAnimator4 = ObjectAnimator.ofFloat(viewToAnimate, "alpha", *floatArrayOf(1.0f, 0.0f))
        }
        animatorSet.addListener(object : AbstractAnimatorListener() {
            override fun onAnimationEnd(animator: Animator?) {
                viewToAnimate.visibility = if (show) View.VISIBLE else View.GONE
            }
        })
        animatorSet.duration = COMMENTS_ANIMATION_DURATION
        animatorSet.playTogether(objectAnimator3, objectAnimator, objectAnimator2, objectAnimator4)
        animatorSet.start()
        return animatorSet
    }

    /**
     * Starts 200 ms before the saved position, but not below 0: 5000 resumes at 4800, 150 at 0,
     * and 0 stays at 0. Playback restarts only if it was running when paused.
     */
    private fun resumeVideoAtPosition(seekPosition2: Int) {
        var timeToResume = seekPosition2
        if (timeToResume > 0) {
            timeToResume = 0.coerceAtLeast(timeToResume - 200)
        }
        videoView!!.seekTo(timeToResume)
        if (videoPlaying) {
            videoView!!.start()
        }
    }

    /**
     * Non-empty text is parsed as HTML and shown; otherwise the view is emptied and hidden.
     * showComments and showWrongState test this text for emptiness.
     */
    private fun setDescriptionText(commentText: String?) {
        if (TextUtil.isNotEmpty(commentText)) {
            setDescriptionTxt(commentText!!)
            descriptionTxt!!.visibility = View.VISIBLE
            return
        }
        descriptionTxt!!.text = ""
        descriptionTxt!!.visibility = View.GONE
    }

    /**
     * Same show-or-clear rule, for the goal comment line.
     */
    private fun setGoalCommentText(commentText: String?) {
        if (TextUtil.isNotEmpty(commentText)) {
            setGoalCommentTxt(commentText!!)
            goalCommentTxt!!.visibility = View.VISIBLE
            return
        }
        goalCommentTxt!!.text = ""
        goalCommentTxt!!.visibility = View.GONE
    }

    /**
     * The default icon takes the theme's font colours; check and close get green and red with a
     * shadow. R.string.empty keeps the default. The result line is always made visible and padded.
     */
    private fun setIconToResultView(icon: Int) {
        var iconDrawable = IconDrawable(
            activity, icon, themeFontColorStateList,
            R.dimen.img_your_move_size
        )
        when (icon) {
            R.string.ic_check -> {
                iconDrawable = IconDrawable(
                    activity, icon, R.color.new_light_green,
                    R.dimen.img_your_move_size
                )
                iconDrawable.setUseShadow(true)
            }
            R.string.ic_close -> {
                iconDrawable = IconDrawable(
                    activity, icon, R.color.light_red,
                    R.dimen.img_your_move_size
                )
                iconDrawable.setUseShadow(true)
            }
        }
        moveResultTxt!!.visibility = View.VISIBLE
        moveResultTxt!!.setCompoundDrawablesWithIntrinsicBounds(iconDrawable, null, null, null)
        moveResultTxt!!.compoundDrawablePadding = resultIconPadding
    }

    /**
     * Same show-or-clear rule, for the position description line.
     */
    private fun setPositionDescriptionText(s: String?) {
        if (TextUtil.isNotEmpty(s)) {
            setPositionDescriptionTxt(s!!)
            positionDescriptionTxt!!.visibility = View.VISIBLE
            return
        }
        positionDescriptionTxt!!.text = ""
        positionDescriptionTxt!!.visibility = View.GONE
    }

    /**
     * Leaves the wrong state so a tap no longer restarts the position, and opens the comments.
     */
    private fun showAlternateState() {
        wrongState = false
        showComments(true)
    }

    /**
     * Plays the answer for the current position. The board is reset to the position's FEN; a
     * comment-only position is verified at once. For other positions, showNextMoveTask runs after
     * 700 ms (the SHOW_FIRST_MOVE_DELAY value), plays the correct move and verifies 1700 ms later.
     */
    private fun showAnswer() {
        logGameEvent("Show", "Answer")
        controlsView!!.enableGameControls(false)
        val position = position()
        resetBoardInstance()
        boardView!!.setGameFace(this)
        if (inPortrait()) {
            showComments(false)
        }
        getBoardFace().setupBoard(position.fen)
        if (PositionType.COMMENT_ONLY_MOVE == position.type) {
            controlsView!!.enableGameControls(true)
            verifyMove()
            return
        }
        handler.postDelayed(showNextMoveTask, adjustedDelayValue(700))
    }

    /**
     * Returns false when no reply is pending, so nextPosition falls through to its other checks.
     * Otherwise it plays the correct move's short response on the board and defers the rest to
     * handleComputerMoveShown.
     */
    private fun showComputerMove(): Boolean {
        if (!haveComputerResponseMove) {
            return false
        }
        setGoalCommentText("")
        showComments(false)
        controlsView!!.enableGameControls(false)
        yourMoveView!!.visibility = View.GONE
        val boardFace = getBoardFace()
        // The flag is set only from a DEFAULT move in verifyMoveLocally, or restored from saved
        // state, so a DEFAULT move is expected here.
        val correctMove = getCorrectMove()!!
        val convertMoveCoordinate = boardFace.convertMoveCoordinate(correctMove.shortResponseMove)
        boardView!!.setMoveAnimator(convertMoveCoordinate, true)
        boardView!!.resetValidMoves()
        boardFace.makeMove(convertMoveCoordinate, true)
        invalidateGameScreen()
        handler.postDelayed({ handleComputerMoveShown(correctMove) }, adjustedDelayValue(1000))
        // The flag is cleared before the delayed callback runs, so a second call cannot play the
        // reply again.
        haveComputerResponseMove = false
        return true
    }

    /**
     * Used where no user move is needed: the board is locked, and Continue appears without an
     * icon.
     */
    private fun showContinueTitle() {
        lockBoardOnly()
        yourMoveView!!.visibility = View.GONE
        moveResultView!!.visibility = View.VISIBLE
        moveResultTxt!!.visibility = View.VISIBLE
        moveResultTxt!!.setText(R.string.continue_)
        setIconToResultView(R.string.empty)
    }

    private fun showControlsComments(show: Boolean) {
        controlsView!!.expandCommentsButton(show)
        commentsVisible = show
    }

    private fun showControlsHint(show: Boolean) {
        controlsView!!.expandHintsButton(show)
        hintsVisible = show
    }

    private fun showCorrectState() {
        wrongState = false
        showComments(true)
    }

    private fun showDefaultState() {
        controlsView!!.showDefault()
        controlsView!!.expandHintsButton(false)
    }

    /**
     * Sets errorState so restart goes through updateUiData, closes comments and shows the error
     * result with the close icon.
     */
    private fun showErrorState() {
        controlsView!!.enableGameControls(true)
        errorState = true
        showComments(false)
        moveResultView!!.visibility = View.VISIBLE
        yourMoveView!!.visibility = View.GONE
        moveResultTxt!!.setText(R.string.error)
        setIconToResultView(R.string.ic_close)
        controlsView!!.showError()
    }

    /**
     * Opens the completion dialog with "passed" and "percentage" arguments. The tag stops a
     * duplicate dialog and lets onStart reattach this fragment as its listener.
     */
    private fun showLessonCompleteView() {
        logGameEvent("Complete", "Lesson")
        if (!lessonPassed) {
            setLessonTitleTxt(topic!!.name)
            lessonTitleTxt!!.visibility = View.VISIBLE
        }
        boardView!!.lockBoard(false)
        val lessonPassed = this.lessonPassed
        val scorePercent = this.scorePercent
        val lessonCompleteDialogFragment = LessonCompleteDialogFragment()
        val bundle = Bundle()
        bundle.putBoolean("passed", lessonPassed)
        bundle.putInt("percentage", scorePercent)
        lessonCompleteDialogFragment.arguments = bundle
        lessonCompleteDialogFragment.setListener(this)
        showDialogNoDuplicates(this, lessonCompleteDialogFragment, "LessonCompleteDialogFragment")
    }

    /**
     * Comments open only if descriptionTxt already has text, such as a wrong-move commentary.
     */
    private fun showWrongState() {
        setPositionDescriptionText("")
        wrongState = true
        if (TextUtil.isNotEmpty(descriptionTxt!!.text)) {
            showComments(true)
        }
    }

    /**
     * Prompts for the user's move with the side-to-move image and hides the result line.
     */
    private fun showYourMoveTitle() {
        if (getBoardFace().isWhiteToMove) {
            pieceMoveImg!!.setImageResource(R.drawable.img_white_move)
        } else {
            pieceMoveImg!!.setImageResource(R.drawable.img_black_move)
        }
        yourMoveView!!.visibility = View.VISIBLE
        moveResultView!!.visibility = View.GONE
    }

    /**
     * Called when the video completes or fails, and from startTest while the video is unwatched.
     * On success handleVideoWatched marks the local lesson copy as watched.
     */
    private fun trackVideoWatched() {
        videoProgress!!.visibility = View.GONE
        val url = lesson!!.video.url
        lessonsService!!.markVideoWatched(userId, url)
            .doOnSubscribe { subscriptions.add(it) }
            .doOnSubscribe { handleVideoTrackLoadingStarted() }
            .subscribe(
                { handleVideoWatched() },
                { error -> handleVideoTrackError(url, error) }
            )
    }

    /**
     * With an unwatched video it enters intro mode: it loads the thumbnail and hides the board
     * frame (INVISIBLE in landscape so it keeps its space, GONE in portrait). It also shows the
     * lesson description and fetches the level icon. With a watched video it goes straight to
     * startTest.
     */
    private fun updateUiData() {
        if (!lesson!!.video.isViewed) {
            val fixImageUrl = imageUrlFixer!!.fixImageUrl(lesson!!.video.thumbnail)
            val data =
                SmartImageFetcher.Data(fixImageUrl, screenWidth)
            smartImageFetcher!!.loadImage(data, videoPreviewImg, R.drawable.popup_white_back)
            videoFrame!!.visibility = View.VISIBLE
            boardViewFrame!!.visibility = if (inLandscape()) View.INVISIBLE else View.GONE
            if (inPortrait()) {
                if (moveCommentsDrawer != null) {
                    controlsView!!.expandIntroButton(true)
                    moveCommentsDrawer!!.visibility = View.VISIBLE
                }
            }
            setVideoTitleTxt(lesson!!.name)
            lessonTitleTxt!!.visibility = View.GONE
            setGoalCommentTxt(lesson!!.description)
            questionOrderTxt!!.setText(R.string.lesson)
            topLevelIconBtn!!.setTextColor(resources.getColor(R.color.level_basic_color))
            levelUtil!!.currentLessonLevel
                .doOnSubscribe { subscriptions.add(it) }
                .subscribe(
                    { data -> setTopLevelIconFromUpdate(data) },
                    { error -> AppLog.error("GameLessonFragment", error, "Error getting user's current lesson level") }
                )
            isIntroMode = true
        } else {
            startTest()
        }
        controlsView!!.enableGameControls(true)
    }

    /**
     * Compares the last board move with each listed move of the position through
     * isLastLessonMoveIsCorrect and handles the first match. With no match it returns and changes
     * nothing, leaving flag 2. Comment-only positions skip the match and always count as correct.
     */
    private fun verifyMoveLocally() {
        val boardFace = getBoardFace()
        haveComputerResponseMove = false
        // True on the last position, for example index 3 of 4 positions.
        val currentTopicPositionEquals = currentTopicPosition == totalLearningPositionsCnt - 1
        val position = position()
        if (PositionType.COMMENT_ONLY_MOVE != position.type) {
            lastUserMoveFlag = 2
            val checkPosition = position.moves.firstOrNull { m -> boardFace.isLastLessonMoveIsCorrect(m.moveSan) } ?: return
            if (MoveType.DEFAULT == checkPosition.moveType) {
                if (TextUtil.isNotEmpty(checkPosition.shortResponseMove)) {
                    haveComputerResponseMove = true
                }
                setDescriptionText("")
                setPositionDescriptionText("")
                controlsView!!.showCommentsButton(TextUtil.isNotEmpty(checkPosition.moveCommentary))
                setGoalCommentText(checkPosition.moveCommentary)
                if (PositionType.FREE_MOVE == position.type) {
                    moveResultView!!.visibility = View.VISIBLE
                    yourMoveView!!.visibility = View.GONE
                    moveResultTxt!!.setText(R.string.continue_)
                    setIconToResultView(R.string.ic_check)
                } else {
                    moveResultView!!.visibility = View.VISIBLE
                    yourMoveView!!.visibility = View.GONE
                    moveResultTxt!!.setText(R.string.correct)
                    setIconToResultView(R.string.ic_check)
                }
                // New Game is offered only on the last position when no computer reply is still to
                // be played.
                if (!currentTopicPositionEquals || haveComputerResponseMove) {
                    controlsView!!.showCorrect()
                } else {
                    controlsView!!.showNewGame()
                }
                showCorrectState()
                lastUserMoveFlag = 1
                lockBoardOnly()
            } else if (MoveType.ALTERNATE == checkPosition.moveType) {
                val controlsLessonsView = controlsView
                controlsLessonsView!!.showCommentsButton(
                    TextUtil.isNotEmpty(
                        checkPosition.moveCommentary
                    )
                )
                setDescriptionText(checkPosition.moveCommentary)
                setPositionDescriptionText("")
                moveResultTxt!!.setText(R.string.correct)
                setIconToResultView(R.string.ic_check)
                controlsView!!.showAlternate()
                showAlternateState()
                lastUserMoveFlag = 3
            } else if (MoveType.WRONG == checkPosition.moveType) {
                val controlsLessonsView2 = controlsView
                controlsLessonsView2!!.showCommentsButton(
                    TextUtil.isNotEmpty(
                        checkPosition.moveCommentary
                    ) || TextUtil.isNotEmpty(
                        position.standardWrongMoveCommentary
                    )
                )
                if (TextUtil.isNotEmpty(checkPosition.moveCommentary)) {
                    setDescriptionText(checkPosition.moveCommentary)
                } else {
                    setDescriptionText(position.standardWrongMoveCommentary)
                }
                moveResultTxt!!.setText(R.string.try_again)
                setIconToResultView(R.string.ic_close)
                controlsView!!.showWrong()
                showWrongState()
            }
            return
        }
        setDescriptionText("")
        setPositionDescriptionText("")
        controlsView!!.showCommentsButton(false)
        moveResultView!!.visibility = View.VISIBLE
        yourMoveView!!.visibility = View.GONE
        moveResultTxt!!.setText(R.string.continue_)
        setIconToResultView(R.string.ic_check)
        controlsView!!.showCorrect()
        showCorrectState()
        lastUserMoveFlag = 1
        lockBoardOnly()
    }

    /**
     * Binds views and wires the board and controls to each other before resetBoardInstance. Game
     * controls stay disabled until content is ready.
     */
    private fun widgetsInit(view: View) {
        val findViewById = view.findViewById<View>(R.id.topBarView)
        if (inLandscape()) {
            findViewById.setBackgroundResource(R.color.semitransparent_black_10)
        }
        pieceMoveImg = view.findViewById(R.id.pieceMoveImg)
        yourMoveView = view.findViewById(R.id.yourMoveView)
        val findViewById2 = view.findViewById<TextView>(R.id.yourMoveTxt)
        controlsView = view.findViewById(R.id.controlsView)
        boardView = view.findViewById(R.id.boardview)
        boardView!!.isFocusable = true
        boardView!!.setControlsView(controlsView)
        boardView!!.setOnTouchListener(this)
        boardView!!.setGameUiFace(this)
        controlsView!!.setBoardViewFace(boardView)
        setBoardView(boardView)
        resetBoardInstance()
        controlsView!!.enableGameControls(false)
        moveCommentsDrawer = view.findViewById(R.id.commentsView)
        hintsView = view.findViewById(R.id.hintsView)
        moveResultTxt = view.findViewById(R.id.moveResultTxt)
        moveResultTxt!!.setOnClickListener(this)
        moveResultView = view.findViewById(R.id.moveResultView)
        val linearLayout = view.findViewById<LinearLayout>(R.id.descriptionView)
        lessonTitleTxt = view.findViewById(R.id.lessonTitleTxt)
        goalCommentTxt = view.findViewById(R.id.goalCommentTxt)
        descriptionTxt = view.findViewById(R.id.descriptionTxt)
        positionDescriptionTxt = view.findViewById(R.id.positionDescriptionTxt)
        hintTxt = view.findViewById(R.id.hintTxt)
        goalCommentTxt!!.setOnClickListener(this)
        descriptionTxt!!.setOnClickListener(this)
        positionDescriptionTxt!!.setOnClickListener(this)
        hintTxt!!.setOnClickListener(this)
        val layoutTransition = linearLayout.layoutTransition
        // CHANGING transitions animate size changes of the description lines as their texts
        // change.
        layoutTransition?.enableTransitionType(LayoutTransition.CHANGING)
        lessonCompleteView = view.findViewById(R.id.lessonCompleteView)
        bottomAvatarImg = view.findViewById<PictureView>(R.id.avatarView).imageView
        imageDownloader.loadImage(
            appData.getUserAvatar(),
            gameAvatarSize,
            ImageUpdateListener(),
            bottomAvatarImg
        )
        topLevelIconBtn = view.findViewById(R.id.topLevelIconBtn)
        questionOrderTxt = view.findViewById(R.id.questionOrderTxt)
        // On short screens the move prompt and result row shrink. getDimension returns pixels
        // while the textSize setter takes scaled pixels, so the value is divided by density.
        if (AppUtils.isShortScreen(activity)) {
            val layoutParams = pieceMoveImg!!.layoutParams
            layoutParams.width = resources.getDimensionPixelSize(R.dimen.img_your_move_small_size)
            layoutParams.height = resources.getDimensionPixelSize(R.dimen.img_your_move_small_size)
            pieceMoveImg!!.layoutParams = layoutParams
            val layoutParams2 = yourMoveView!!.layoutParams
            layoutParams2.height = resources.getDimensionPixelSize(R.dimen.img_your_move_small_size)
            yourMoveView!!.layoutParams = layoutParams2
            val layoutParams3 = moveResultView!!.layoutParams
            layoutParams3.height = resources.getDimensionPixelSize(R.dimen.img_your_move_small_size)
            moveResultView!!.layoutParams = layoutParams3
            findViewById2.textSize = resources.getDimension(R.dimen.your_move_text_smaller_size) / density
        }
        // Video sizes need the laid-out screen, so onGlobalLayout sets them once and then removes
        // itself.
        view.viewTreeObserver.addOnGlobalLayoutListener(this)
        videoPreviewImg = view.findViewById(R.id.videoPreviewImg)
        videoTitleTxt = view.findViewById(R.id.videoTitleTxt)
        videoView = view.findViewById(R.id.videoView)
        videoProgress = view.findViewById(R.id.videoProgress)
        videoPlayBtn = view.findViewById(R.id.playBtn)
        videoFrame = view.findViewById(R.id.videoFrame)
        boardViewFrame = view.findViewById(R.id.boardViewFrame)
        videoPlayBtn!!.setOnClickListener(this)
        // If the media controller cannot be created, the video plays without one.
        try {
            val mediaController = MediaController(activity)
            mediaController.show(1)
            videoView!!.setMediaController(mediaController)
        } catch (e: NullPointerException) {
            // The video stays usable without playback controls
        }
    }

    override fun close() {
        goToMainScreen()
    }

    /**
     * A game exists once a topic has loaded.
     */
    override fun currentGameExist(): Boolean {
        return topic != null
    }

    override fun getBlackPlayerName(): String? {
        return null
    }

    /**
     * Creates the lesson board on first use, then returns the base-class chessBoard cast to
     * LessonsBoardFace.
     */
    override fun getBoardFace(): LessonsBoardFace {
        if (chessBoard == null) {
            chessBoard =
                ChessBoardLessons(this)
        }
        return chessBoard as LessonsBoardFace
    }

    /**
     * Lessons have no stored game, so the id is always 0.
     */
    override fun getGameId(): Long? {
        return 0L
    }

    override fun getWhitePlayerName(): String? {
        return null
    }

    override fun inLandscape(): Boolean {
        return inLandscape
    }

    override fun inPortrait(): Boolean {
        return !inLandscape
    }

    override fun invalidateGameScreen() {
        boardView!!.invalidateMe()
    }

    /**
     * Clears the topic state and texts. If another topic follows, the lesson is switched to it and
     * updateUiData goes to startTest, or to the intro while the video is unwatched. Otherwise the
     * completion dialog opens.
     */
    override fun newGame() {
        AppLog.debug("GameLessonFragment", "newGame")
        isIntroMode = false
        topicCompleted = false
        lessonStarted = false
        showControlsComments(false)
        lessonCompleteView!!.visibility = View.GONE
        hideMoveTitle()
        lessonTitleTxt!!.text = ""
        setGoalCommentText("")
        setDescriptionText("")
        setPositionDescriptionText("")
        if ("no_next_topic" != nextTopicId) {
            lesson = LessonItem.setNewTopicId(lesson!!, nextTopicId)
            showDefaultState()
            updateUiData()
            return
        }
        showLessonCompleteView()
    }

    /**
     * The checks run in this order. First, a finished topic with a following topic and no pending
     * reply loads that topic. Second, a pending computer reply is played. Third, comment-only and
     * free-move positions play their answer. Fourth, a finished topic with no next topic
     * completes the lesson. Otherwise the index advances.
     */
    override fun nextPosition() {
        if (topicCompleted && !haveComputerResponseMove && "no_next_topic" != nextTopicId) {
            // setNewTopicId returns a new LessonItem, and startTest fetches that item's
            // nextTopicId.
            lesson = LessonItem.setNewTopicId(lesson!!, nextTopicId)
            startTest()
        } else if (!showComputerMove()) {
            // The range check comes first, so position() is called only with an index in range.
            if (currentTopicPosition < totalLearningPositionsCnt && (PositionType.FREE_MOVE == position().type || PositionType.COMMENT_ONLY_MOVE == position().type)) {
                showAnswer()
                boardView!!.lockBoard(false)
            } else if (topicCompleted && "no_next_topic" == nextTopicId) {
                showLessonCompleteView()
            } else {
                loadNextPosition()
            }
        }
    }

    /**
     * Any text or result tap acts like a board touch; the play button closes the intro drawer and
     * starts the video.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.descriptionTxt,
            R.id.goalCommentTxt,
            R.id.hintTxt,
            R.id.moveResultTxt,
            R.id.positionDescriptionTxt -> dismissTextsAndStart()
            R.id.playBtn -> showIntro(false)
        }
    }

    /**
     * Shows the preview and play button again, marks the video watched and activates the Start
     * button.
     */
    override fun onCompletion(mediaPlayer: MediaPlayer) {
        videoPreviewImg!!.visibility = View.VISIBLE
        videoPlayBtn!!.visibility = View.VISIBLE
        trackVideoWatched()
        controlsView!!.activateStartButton()
    }

    override fun onContinueToNextLesson() {
        AppLog.debug(
            "GameLessonFragment", "onContinueToNextLesson, lessonPassed: %b, lessonId: %s",
            *arrayOf(lessonPassed, lesson!!.id)
        )
        showPreviousFragmentSafe(this)
    }

    /**
     * Injection runs before super.onCreate. After recreation, need2update makes onResume reload
     * through updateUiData. The keys must match onSaveInstanceState exactly, including
     * "seek_postion".
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        AppComponentHolder.getInstance().getAppComponent().inject(this)
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            need2update = true
            videoPlaying = savedInstanceState.getBoolean("video_playing")
            seekPosition = savedInstanceState.getInt("seek_postion")
            lessonStarted = savedInstanceState.getBoolean("lesson_started")
            topicCompleted = savedInstanceState.getBoolean("topic_completed")
            lesson = savedInstanceState.getParcelable<LessonItem>("lesson")
            haveComputerResponseMove = savedInstanceState.getBoolean("have_computer_response_move")
            userAskedForHintDeduction = savedInstanceState.getBoolean("user_asked_for_hint_deduction")
            hintRecorded = savedInstanceState.getBoolean("hint_recorded")
        } else {
            // Fresh start: the lesson comes from the arguments set by createInstance.
            lesson = arguments!!.getParcelable<LessonItem>("lesson")
            seekPosition = 0
            videoPlaying = false
        }
        logScreenView("Game Lessons")
        init()
        inLandscape = super.inLandscape()
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View? {
        return layoutInflater.inflate(R.layout.game_lessons_frame, viewGroup, false)
    }

    /**
     * A playback error still marks the video watched. Returning false reports the error as not
     * handled.
     */
    override fun onError(mediaPlayer: MediaPlayer, i: Int, i2: Int): Boolean {
        trackVideoWatched()
        return false
    }

    /**
     * Runs once: portrait makes the video square at screen width, landscape gives it half the
     * screen width. The same layout params go to the preview image so both match.
     */
    override fun onGlobalLayout() {
        val view = getView()
        if (view != null && view.viewTreeObserver != null) {
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            val layoutParams = videoView!!.layoutParams
            if (inPortrait()) {
                layoutParams.height = screenWidth
            } else {
                layoutParams.width = screenWidth / 2
            }
            videoView!!.layoutParams = layoutParams
            videoPreviewImg!!.layoutParams = layoutParams
        }
    }

    override fun onGoToNetworkSettings() {
        goToNetworkSettings()
    }

    /**
     * Records playing state and position before pausing, so onResume and onSaveInstanceState can
     * restore them.
     */
    override fun onPause() {
        super.onPause()
        videoPlaying = videoView!!.isPlaying
        seekPosition = videoView!!.currentPosition
        videoView!!.pause()
    }

    /**
     * Playback starts only in intro mode.
     */
    override fun onPrepared(mediaPlayer: MediaPlayer) {
        videoProgress!!.visibility = View.GONE
        if (isIntroMode) {
            videoView!!.start()
        }
    }

    /**
     * After recreation it reloads through updateUiData; otherwise it rebuilds the board for the
     * current topic. In intro mode the progress shows only while playing with nothing buffered,
     * then the video resumes.
     */
    override fun onResume() {
        super.onResume()
        if (need2update) {
            updateUiData()
        } else {
            startLesson()
            adjustBoardForGame()
            adjustTextForLessonStartView(true)
        }
        if (isIntroMode) {
            if (videoView!!.bufferPercentage != 0 || !videoPlaying) {
                videoProgress!!.visibility = View.INVISIBLE
            } else {
                videoProgress!!.visibility = View.VISIBLE
            }
            resumeVideoAtPosition(seekPosition)
        }
    }

    /**
     * The current index is written into the lesson before saving, so fillLessonData resumes at the
     * same position after recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        lesson = LessonItem.setNextPositionIndex(lesson!!, currentTopicPosition)
        outState.putBoolean("video_playing", videoPlaying)
        outState.putInt("seek_postion", seekPosition)
        outState.putBoolean("lesson_started", lessonStarted)
        outState.putBoolean("topic_completed", topicCompleted)
        outState.putParcelable("lesson", lesson)
        outState.putBoolean("have_computer_response_move", haveComputerResponseMove)
        outState.putBoolean("user_asked_for_hint_deduction", userAskedForHintDeduction)
        outState.putBoolean("hint_recorded", hintRecorded)
    }

    /**
     * Rotation is locked to the current orientation while started and unlocked in onStop. Dialogs
     * that survived recreation get this fragment back as their listener by tag.
     */
    override fun onStart() {
        super.onStart()
        screenUtil.lockRotation(activity, super.inLandscape())
        reattachListenerToDialogFragment(
            this,
            "LessonCompleteDialogFragment",
            "NoNetworkDialogFragment",
            "OptionsDialogFragment"
        )
    }

    override fun onStop() {
        super.onStop()
        screenUtil.unlockRotation(activity)
    }

    /**
     * Returns false so the board still handles the touch after the texts are dismissed.
     */
    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        dismissTextsAndStart()
        return false
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        widgetsInit(view)
    }

    /**
     * Opens analysis on the current board FEN with the same labels and computer help allowed.
     */
    override fun openAnalysis() {
        val gameAnalysisItem = GameAnalysisItem()
        gameAnalysisItem.setGameType(1)
        gameAnalysisItem.setFen(getBoardFace().generateFullFen())
        gameAnalysisItem.copyLabelConfig(labelsConfig)
        gameAnalysisItem.setAllowUseComp(true)
        parentFace.openFragment(GameAnalyzeFragment.createInstance(gameAnalysisItem), "GameAnalyzeFragment")
    }

    /**
     * An error state reloads the lesson. Otherwise the board goes back to the position's FEN with
     * the comments closed.
     */
    override fun restart() {
        if (errorState) {
            updateUiData()
            return
        }
        adjustBoardForGame()
        adjustTextForLessonStartView(false)
    }

    /**
     * Does nothing when the layout has no comments drawer. Showing comments closes hints first. If
     * all three texts are empty, only the button collapses. In portrait the drawer animates when
     * opening or when already open, and the button expands after the animation ends. Once the
     * lesson starts, the lesson title is hidden.
     */
    override fun showComments(show: Boolean) {
        if (moveCommentsDrawer == null) {
            return
        }
        if (show && hintsVisible) {
            showHints(false)
        }
        if (show && TextUtil.isEmpty(positionDescriptionTxt!!.text) && TextUtil.isEmpty(descriptionTxt!!.text) && TextUtil.isEmpty(
                goalCommentTxt!!.text
            )
        ) {
            showControlsComments(false)
        } else {
            if (inPortrait() && (commentsVisible || show)) {
                val playAnimationShowForView = playAnimationShowForView(show, moveCommentsDrawer!!)
                if (show) {
                    playAnimationShowForView.addListener(object : AbstractAnimatorListener() {
                        override fun onAnimationEnd(animator: Animator?) {
                            showControlsComments(true)
                        }
                    })
                } else {
                    showControlsComments(false)
                }
            }
            if (lessonStarted && lessonTitleTxt!!.visibility == View.VISIBLE) {
                lessonTitleTxt!!.visibility = View.GONE
            } else if (!lessonStarted) {
                lessonTitleTxt!!.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Called after the user confirms the hint dialog; setting the flag first makes showHints show
     * the advice instead of the dialog.
     */
    override fun showHintSelected() {
        userAskedForHintDeduction = true
        showHints(true)
    }

    /**
     * Does nothing for a position without advice1. The first request opens the confirmation
     * dialog. Later requests close comments, show the advice and record the hint once per
     * position. Portrait animates the panel; landscape toggles its visibility.
     */
    override fun showHints(show: Boolean) {
        val position = position()
        val advice1 = position.advice1
        if (TextUtil.isEmpty(advice1)) {
            return
        }
        if (show) {
            if (!userAskedForHintDeduction) {
                val showHintDialogFragment =
                    ShowHintDialogFragment()
                showHintDialogFragment.setListener(this)
                showDialogNoDuplicates(this, showHintDialogFragment, "ShowHintDialogFragment")
                return
            }
            if (commentsVisible) {
                showComments(false)
            }
            // The advice passes through setSpanBetweenTokens with the "##" token, then becomes a
            // string for HTML parsing.
            setHintTxt(AppUtils.setSpanBetweenTokens(advice1, "##", hintColorSpan).toString())
            if (!hintRecorded) {
                // A failed recording leaves hintRecorded false, so the next request tries again.
                lessonsService!!.recordHintUsed(position.id)
                    .doOnSubscribe { subscriptions.add(it) }
                    .subscribe(
                        { recordHint() },
                        {
                            // A failed hint recording is ignored
                        }
                    )
            }
        }
        if (inPortrait()) {
            if (hintsVisible || show) {
                val playAnimationShowForView = playAnimationShowForView(show, hintsView!!)
                if (show) {
                    playAnimationShowForView.addListener(object : AbstractAnimatorListener() {
                        override fun onAnimationEnd(animator: Animator?) {
                            showControlsHint(true)
                        }
                    })
                } else {
                    showControlsHint(false)
                }
            }
        } else {
            hintsView!!.visibility = if (show) View.VISIBLE else View.GONE
        }
    }

    /**
     * In portrait the intro drawer follows the show flag. In intro mode the video URI is resolved
     * from the lesson's full video key and the player listeners are set; onPrepared then starts
     * playback.
     */
    override fun showIntro(show: Boolean) {
        if (inPortrait() && moveCommentsDrawer != null) {
            controlsView!!.expandIntroButton(show)
            moveCommentsDrawer!!.visibility = if (show) View.VISIBLE else View.GONE
        }
        if (isIntroMode) {
            videoProgress!!.visibility = View.VISIBLE
            videoPlayBtn!!.visibility = View.GONE
            videoPreviewImg!!.visibility = View.GONE
            lesson?.let { lessonItem ->
                setVideoTitleTxt(lessonItem.name)
                videoView!!.setVideoURI(Uri.parse(videoUrlResolver!!.resolveUrl(lessonItem.video.fullVideoKey)))
            }
            videoView!!.setOnErrorListener(this)
            videoView!!.setOnCompletionListener(this)
            videoView!!.requestFocus()
            videoView!!.setOnPreparedListener(this)
        }
    }

    /**
     * Needs a loaded topic. It marks the lesson started, resets topicCompleted, sets the title by
     * position type, shows the key squares and closes the comments.
     */
    override fun startLesson() {
        if (topic == null) {
            return
        }
        logGameEvent("Start", "Lesson")
        lessonStarted = true
        topicCompleted = false
        val position = position()
        when (position.type) {
            PositionType.COMMENT_ONLY_MOVE, PositionType.FREE_MOVE -> {
                controlsView!!.showCorrect()
                showContinueTitle()
            }
            else -> {
                controlsView!!.showDefault()
                showYourMoveTitle()
            }
        }
        boardView!!.setKeyPositions(position.hyperPosition, showKeySquares)
        showComments(false)
    }

    /**
     * Leaves the intro: it marks an unwatched video, requests the next topic and switches the
     * screen to the board with Start controls. The topic arrives asynchronously in
     * handleTopicLoaded, which enables the controls again. With no nextTopicId nothing is fetched.
     */
    override fun startTest() {
        if (!lesson!!.video.isViewed) {
            trackVideoWatched()
        }
        controlsView!!.enableGameControls(false)
        if (lesson!!.nextTopicId != null) {
            lessonsService!!.getTopic(lesson!!.nextTopicId!!)
                .doOnSubscribe { subscriptions.add(it) }
                .doOnSubscribe { showLoadingProgress(true) }
                .doOnEvent { topicItem, error -> handleTopicLoadFailed(topicItem, error) }
                .subscribe(
                    { topicItem -> handleTopicLoaded(topicItem) },
                    { error -> handleTopicDownloadError(error) }
                )
        }
        videoPlaying = false
        videoView!!.stopPlayback()
        isIntroMode = false
        lessonStarted = false
        videoFrame!!.visibility = View.GONE
        boardViewFrame!!.visibility = View.VISIBLE
        controlsView!!.showStart()
    }

    override fun updateAfterMove() {}

    /**
     * Sends the move to the service: comment-only positions send "comment-only-move" and others
     * the board's last move. The position is captured now, so the reply is handled against the
     * position that was played.
     */
    override fun verifyMove() {
        boardView!!.showKeySquares(false)
        val boardFace = getBoardFace()
        val position = position()
        val idOfMove = if (PositionType.COMMENT_ONLY_MOVE == position.type) "comment-only-move" else boardFace.lastMoveForLessons
        controlsView!!.enableGameControls(false)
        lessonsService!!.recordMove(position.id, idOfMove)
            .doOnSubscribe { subscriptions.add(it) }
            .doOnSubscribe { showLoadingProgress(true) }
            .doOnEvent { _, _ -> showLoadingProgress(false) }
            .subscribe(
                { recordedMoveItem -> handleMoveVerified(position, recordedMoveItem) },
                { error -> handleMoveRecordFailed(idOfMove, error) }
            )
    }

    override fun toggleSides() {}

    override fun showOptions() {

    }

    /**
     * Returns the delay unchanged.
     */
    private fun adjustedDelayValue(delay: Long): Long {
        return delay
    }

    /**
     * Each of these setters parses its text as HTML before showing it.
     */
    private fun setDescriptionTxt(descriptionText: String) {
        descriptionTxt!!.text = Html.fromHtml(descriptionText)
    }

    private fun setGoalCommentTxt(commentText: String) {
        goalCommentTxt!!.text = Html.fromHtml(commentText)
    }

    private fun setHintTxt(hintText: String) {
        hintTxt!!.text = Html.fromHtml(hintText)
    }

    private fun setLessonTitleTxt(topicTitles: String) {
        lessonTitleTxt!!.text = Html.fromHtml(topicTitles)
    }

    private fun setPositionDescriptionTxt(s: String) {
        positionDescriptionTxt!!.text = Html.fromHtml(s)
    }

    private fun setVideoTitleTxt(videoTitle: String) {
        videoTitleTxt!!.text = Html.fromHtml(videoTitle)
    }

    private fun handleVideoTrackLoadingStarted() {
        showLoadingProgress(true)
    }

    /**
     * Plays the current position's correct move, shows a toast and re-enables the controls if the
     * move cannot be parsed, then verifies it after SHOW_ANSWER_DELAY. Both runnables first remove
     * their own pending posts and stop if the fragment has left its activity.
     */
    private val showNextMoveTask = object : Runnable {
        override fun run() {
            handler.removeCallbacks(this)
            if (activity == null) {
                return
            }
            val boardFace = getBoardFace()
            val correctMove: MoveItem = getCorrectMove() ?: return
            val moveSan = correctMove.moveSan
            val convertMoveAlgebraic = boardFace.convertMoveAlgebraic(moveSan)
            if (convertMoveAlgebraic == null) {
                showToast("Error parsing move = " + moveSan)
                controlsView!!.enableGameControls(true)
                return
            }
            boardView!!.setMoveAnimator(convertMoveAlgebraic, true)
            boardView!!.resetValidMoves()
            boardFace.makeMove(convertMoveAlgebraic, true)
            invalidateGameScreen()
            handler.postDelayed(object : Runnable {
                override fun run() {
                    handler.removeCallbacks(this)
                    if (activity == null) {
                        return
                    }
                    controlsView!!.enableGameControls(true)
                    verifyMove()
                }
            }, adjustedDelayValue(SHOW_ANSWER_DELAY))
        }
    }

    /**
     * Wraps the downloaded avatar in a board avatar drawable, skipping it once the fragment has
     * left its activity.
     */
    private inner class ImageUpdateListener : ImageFetcherListener() {
        override fun onImageReady(bitmap: Bitmap) {
            if (activity == null) {
                return
            }
            val boardAvatarDrawable = BoardAvatarDrawable(context, bitmap)
            bottomAvatarImg.setImageDrawable(boardAvatarDrawable)
        }
    }

    /**
     * The keys, the sentinel, the move-flag values and the delays match the literal values written
     * in the code above.
     */
    companion object {
        private const val ARG_LESSON = "lesson"
        private const val COMMENTS_ANIMATION_DURATION = 100L
        private const val CORRECT_MOVE_DELAY = 1000L
        private const val HINT_TOKEN = "##"
        private const val KEY_HAVE_COMPUTER_RESPONSE_MOVE = "have_computer_response_move"
        private const val KEY_HINT_RECORDED = "hint_recorded"
        private const val KEY_LESSON = "lesson"
        private const val KEY_LESSON_STARTED = "lesson_started"
        private const val KEY_SEEK_POSITION = "seek_postion"
        private const val KEY_TOPIC_COMPLETED = "topic_completed"
        private const val KEY_USER_ASKED_FOR_HINT_DEDUCTION = "user_asked_for_hint_deduction"
        private const val KEY_VIDEO_PLAYING = "video_playing"
        private const val MOVE_ALTERNATE = 3
        private const val MOVE_CORRECT = 1
        private const val MOVE_WRONG = 2
        private const val NO_NEXT_TOPIC = "no_next_topic"
        private const val SHOW_ANSWER_DELAY = 1700L
        private const val SHOW_FIRST_MOVE_DELAY = 700L
        const val TAG = "GameLessonFragment"

        /**
         * Stores the lesson under the "lesson" argument that onCreate reads on a fresh start.
         */
        @JvmStatic
        fun createInstance(lessonData: LessonItem?): GameLessonFragment {
            val fragment = GameLessonFragment()
            val args = Bundle()
            args.putParcelable("lesson", lessonData)
            fragment.arguments = args
            return fragment
        }
    }


}
