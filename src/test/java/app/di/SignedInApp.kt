package app.di

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import com.cydario.MainApplication
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import androidx.compose.runtime.Composer
import app.rive.runtime.kotlin.RiveAnimationView
import app.rive.runtime.kotlin.controllers.RiveFileController

/**
 * The app from its start for a signed-in user, as a device that signed in earlier starts it: the manifest's
 * application signs in through its own AuthRepository against the stand-in server, the application's start runs again
 * with the login the app keeps, then the launcher activity starts (as StartTest launches it).
 * Finds and taps what is on screen, in every Compose root of the activity and of its dialogs.
 */
class SignedInApp(username: String?, password: String?, extras: Intent.() -> Unit = {}) {
    private val component = (RuntimeEnvironment.getApplication() as MainApplication).generatedComponent() as AppComponent
    val activity: FragmentActivity

    /** The app's router, as the screens reach it. */
    val router: com.cydario.navigation.AppRouterImpl get() = component.navigatorProvider.get()

    init {
        // No user name: a guest, as on a fresh install.
        if (username != null) {
            runBlocking { component.createAuthRepository().signIn(username, password!!) }
            // The start of a device that signed in earlier: with the login the app keeps (the wall is a guest's).
            RuntimeEnvironment.getApplication().onCreate()
        }
        // A frame comes a frame's time after the last, as on a device: screens with endless animations
        // (the star wheel, loading spinners) would otherwise draw frame after frame at one instant.
        org.robolectric.shadows.ShadowChoreographer.setFrameDelay(java.time.Duration.ofMillis(16))
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!.apply(extras)
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(launch.component!!.className) as Class<Activity>
        activity = Robolectric.buildActivity(launcher, launch).setup().get() as FragmentActivity
        idle()
    }

    /** The signed-in user's profile as the app holds it (membership, access level). */
    val profile: com.cydario.utils.interfaces.UserProfile get() = component.staticsProvider.get()

    private val user = username to password

    /**
     * The other player's turn: the app's own clients, signed in as [username] on the stand-in, run [block] on
     * the app's signed REST client; then the app's user is signed in again.
     */
    fun <T> asOtherPlayer(username: String, password: String, block: suspend (retrofit2.Retrofit) -> T): T = runBlocking {
        component.createAuthRepository().signIn(username, password)
        try {
            block(component.signedWithLoginTokenRetrofitProvider.get())
        } finally {
            component.createAuthRepository().signIn(user.first!!, user.second!!)
        }
    }

    companion object {
        /**
         * The end of a test's app, as its process ends on a device (this JVM keeps the app's clients and threads
         * running): the app's live clients log out (the lcc client as the app's logout does it, the game screens' client
         * as its live service's stop does) and the stand-in sees them leave; then no live game or seek is left there.
         * Else the next test's app would get a game of the same account, and this app's screens its live events.
         */
        fun endLive() {
            val app = RuntimeEnvironment.getApplication() as? MainApplication ?: return
            val component = app.generatedComponent() as AppComponent
            component.lccRepositoryProvider.get().sendResetEvent()
            component.lccHelperProvider.get().stopServiceAndLogout(true)
            val live = component.signedWithLoginTokenRetrofitProvider.get().create(StandInLiveServer::class.java)
            runBlocking {
                repeat(300) { if (live.online()["online"] == 0) return@runBlocking; Thread.sleep(100) }
                error("the app's live sessions are still online on the stand-in")
            }
            runBlocking { live.endGames() }
            shadowOf(Looper.getMainLooper()).idle()
        }

        /** Signs [username] in on the app's component and calls the stand-in through the app's signed REST client. */
        fun <T> asUser(username: String, password: String, call: suspend (retrofit2.Retrofit) -> T): T {
            val component = (RuntimeEnvironment.getApplication() as MainApplication).generatedComponent() as AppComponent
            return runBlocking {
                component.createAuthRepository().signIn(username, password)
                call(component.signedWithLoginTokenRetrofitProvider.get())
            }
        }
    }

    /** The signed-in user's star balance as the app's rewards service holds it. */
    val stars: Int get() = component.rewardsServiceProvider.get().balance.value.stars

    /** Stars and gems together. */
    val rewards: Int get() = component.rewardsServiceProvider.get().balance.value.let { it.stars + it.gems }

    /** Reports [event] through the app's analytics tracker, as the screen that finished an activity does. */
    fun track(event: com.cydario.analytics.event.AnalyticsEvent) = component.amplitudeTrackerProvider.get().trackEvent(event)

    /**
     * A screen that is open posts work without end from each frame (an endless Lottie animation: each frame moves
     * the clock on and posts the next at once, so the looper is never idle): idling runs a bounded number of tasks.
     */
    var busy = false

    /**
     * The next launch of the installed app: the activity closes, the process starts again (the application's start
     * runs once more, with what the app keeps in its preferences), then the launcher activity starts.
     */
    fun restart(): SignedInApp {
        val instrumentation = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation()
        activity.finish()
        instrumentation.callActivityOnPause(activity)
        instrumentation.callActivityOnStop(activity)
        instrumentation.callActivityOnDestroy(activity)
        idle()
        RuntimeEnvironment.getApplication().onCreate()
        return SignedInApp(null, null)
    }

    /** Lets the main looper and the app's background calls to the stand-in server run. */
    fun idle(rounds: Int = 20) = repeat(rounds) {
        // Screens with endless animations post a frame after each frame: the clock moves on in steps.
        if (busy) runTasks(100) else shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
        Thread.sleep(50)
    }

    /**
     * Draws each window once, as the device's renderer does each frame. The host draws no window itself, and
     * Compose lays out a change that keeps its view's size (a list replacing its placeholder) in its draw pass.
     */
    fun drawFrame() = windows().forEach { w ->
        if (w.width > 0 && w.height > 0) w.draw(android.graphics.Canvas(android.graphics.Bitmap.createBitmap(w.width, w.height, android.graphics.Bitmap.Config.ARGB_8888)))
    }

    /** Saves what the activity's window shows as target/screens/[name].png; [dialog]: with a showing dialog's over it, where its gravity puts it. */
    fun screenshot(name: String, dialog: Boolean = false) {
        settle()
        val screen = activity.window.decorView
        val bitmap = android.graphics.Bitmap.createBitmap(screen.width, screen.height, android.graphics.Bitmap.Config.ARGB_8888)
        val canvas = android.graphics.Canvas(bitmap)
        windows().take(if (dialog) 2 else 1).forEach { w ->
            val bottom = (w.layoutParams as? android.view.WindowManager.LayoutParams)?.gravity?.and(android.view.Gravity.VERTICAL_GRAVITY_MASK) == android.view.Gravity.BOTTOM
            canvas.save()
            canvas.translate((screen.width - w.width) / 2f, if (bottom) (screen.height - w.height).toFloat() else (screen.height - w.height) / 2f)
            w.draw(canvas)
            canvas.restore()
        }
        java.io.File("target/screens/$name.png").apply { parentFile?.mkdirs() }.outputStream().use { bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** Idles until [check] holds (server answers come on other threads), or fails after a while. */
    fun <T> waitFor(what: String, rounds: Int = 600, check: () -> T?): T {
        repeat(rounds) { check()?.let { return it }; idle(1) }
        error("not seen: $what; screen: ${texts()}")
    }

    /** The latest dialog shown, of this app (not one that an earlier test's app showed late, as a slow analysis does). */
    private fun dialog() =
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.context.applicationContext == activity.applicationContext }

    private fun windows(): List<View> = listOf(activity.window.decorView) + listOfNotNull(dialog()?.window?.decorView)

    fun texts(): List<String> = windows().flatMap { w -> nodes(w).flatMap { n -> n.texts() } + viewTexts(w) }

    private fun find(text: String): Pair<ViewRootForTest, SemanticsNode>? =
        windows().asReversed().flatMap { roots(it).asReversed() }.firstNotNullOfOrNull { root ->
            all(root.semanticsOwner.unmergedRootSemanticsNode).lastOrNull { n ->
                text in n.texts() || n.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(text) == true
            }?.let { root to it }
        }

    fun shows(text: String) = find(text) != null

    /** Whether what shows [text] takes a tap: the nearest clickable around it is not disabled. */
    fun enabled(text: String) = SemanticsProperties.Disabled !in waitFor(text) { find(text) }.second.let { n ->
        generateSequence(n) { it.parent }.first { androidx.compose.ui.semantics.SemanticsActions.OnClick in it.config }
    }.config

    /** What [view] alone shows (a screen's own texts, without the screens under it). */
    fun textsIn(view: View): List<String> = nodes(view).flatMap { n -> n.texts() } + viewTexts(view)

    /** What the screen describes (content descriptions), for finding images and icons. */
    fun descriptions(): List<String> = windows().flatMap { w ->
        nodes(w).flatMap { n -> n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
    }

    /**
     * Taps the middle of what shows [text] (or is described by it) with a real down and up. [busy]: the screen
     * that opens posts work without end (learn to play), so a bounded number of main-looper tasks run instead.
     */
    fun tap(text: String, busy: Boolean = false) {
        settle()
        val (root, node) = waitFor(text) { find(text) }
        // A text laid out with no size of its own (a button's label beside its icon) is tapped where its button is.
        val center = generateSequence(node) { it.parent }.first { !it.boundsInRoot.isEmpty || it.parent == null }.boundsInRoot.center
        press(root.view, center.x, center.y) { if (busy) runTasks() else idle(2) }
        if (busy) runTasks() else idle()
    }

    /** Taps the first thing in the activity that shows [text] (a list's top row of several alike), where [tap] takes the last. */
    fun tapFirst(text: String) {
        settle()
        val (root, node) = waitFor(text) {
            roots(activity.window.decorView).firstNotNullOfOrNull { r -> all(r.semanticsOwner.unmergedRootSemanticsNode).firstOrNull { text in it.texts() }?.let { r to it } }
        }
        val center = node.boundsInRoot.center
        press(root.view, center.x, center.y)
        idle()
    }

    /** The system back key, as the top window takes it: a showing dialog's, else the activity's. */
    fun back() {
        dialog()?.onBackPressed() ?: activity.onBackPressedDispatcher.onBackPressed()
        idle()
    }

    /** Runs at most [count] of the main looper's due tasks. */
    fun runTasks(count: Int = 400) {
        val looper = shadowOf(Looper.getMainLooper())
        for (task in 0 until count) if (looper.isIdle) break else looper.runOneTask()
    }

    /**
     * Lays out what is pending in each Compose root (as Compose's own test rule does before it reads the
     * screen): the host draws no frames, where a device lays out a state change made during layout, such as a
     * header's measured height that moves a list.
     */
    fun settle() = repeat(3) {
        windows().flatMap { roots(it) }.forEach { it.measureAndLayoutForTest() }
        idle(1)
    }

    /** Types [text] into the text field labelled [field], as the keyboard's input replaces its text. */
    fun enter(field: String, text: String) {
        val node = waitFor(field) { find(field) }.second.let { n ->
            generateSequence(n) { it.parent }.first { it.config.getOrNull(androidx.compose.ui.semantics.SemanticsActions.SetText) != null }
        }
        node.config[androidx.compose.ui.semantics.SemanticsActions.SetText].action!!(androidx.compose.ui.text.AnnotatedString(text))
        idle()
    }

    /** Replaces the text [shown] that an editable field holds (a field with no label) with [text], as [enter] does. */
    fun replace(shown: String, text: String) {
        val node = waitFor(shown) {
            windows().asReversed().flatMap { nodes(it) }.lastOrNull { it.config.getOrNull(SemanticsProperties.EditableText)?.text == shown }
        }
        node.config[androidx.compose.ui.semantics.SemanticsActions.SetText].action!!(androidx.compose.ui.text.AnnotatedString(text))
        idle()
    }

    /** Drags across what is described by [text], left to right along its upper part, and lets go moving. */
    fun swipe(text: String) {
        val (root, node) = waitFor(text) { find(text) }
        val b = node.boundsInRoot
        val y = b.top + b.height / 4
        val time = SystemClock.uptimeMillis()
        val steps = 8
        for (i in 0..steps + 1) {
            val action = when (i) { 0 -> MotionEvent.ACTION_DOWN; steps + 1 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            val x = b.left + b.width * (0.2f + 0.6f * minOf(i, steps) / steps)
            val event = MotionEvent.obtain(time, time + 16L * i, action, x, y, 0)
            root.view.dispatchTouchEvent(event)
            event.recycle()
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16))
        }
        idle()
    }

    /**
     * The texts on screen that [match] takes, each with its bounds in its window and whether it reads whole: each of its
     * lines fits its width and breaks between words, none ends in an ellipsis, and no line is cut off below.
     */
    fun textLayouts(match: (String) -> Boolean): List<Triple<String, androidx.compose.ui.geometry.Rect, Boolean>> {
        settle()
        return windows().flatMap { nodes(it) }.flatMap { n ->
            n.texts().filter(match).map { text ->
                val layouts = mutableListOf<androidx.compose.ui.text.TextLayoutResult>()
                n.config.getOrNull(androidx.compose.ui.semantics.SemanticsActions.GetTextLayoutResult)?.action?.invoke(layouts)
                val whole = layouts.singleOrNull()?.let { l ->
                    !l.didOverflowHeight && (0 until l.lineCount).all { !l.isLineEllipsized(it) && l.getLineRight(it) - l.getLineLeft(it) <= l.size.width + 0.5f &&
                        (it == l.lineCount - 1 || l.layoutInput.text[l.getLineEnd(it) - 1].isWhitespace()) }
                }
                Triple(text, n.boundsInWindow, whole == true)
            }
        }
    }

    /**
     * The contrast ratio (as WCAG counts it, 1 to 21) of [text]'s colour (an unset one draws black) with what lies behind
     * it: the commonest pixel in its bounds, in its window drawn as the screen shows it.
     */
    fun contrast(text: String): Float {
        settle()
        val (root, node) = waitFor(text) { find(text) }
        val window = root.view.rootView
        val bitmap = android.graphics.Bitmap.createBitmap(window.width, window.height, android.graphics.Bitmap.Config.ARGB_8888)
        window.draw(android.graphics.Canvas(bitmap))
        val b = node.boundsInWindow
        val behind = Color((b.top.toInt() until b.bottom.toInt()).flatMap { y -> (b.left.toInt() until b.right.toInt()).map { x -> bitmap.getPixel(x, y) } }
            .groupingBy { it }.eachCount().maxBy { it.value }.key)
        val layouts = mutableListOf<androidx.compose.ui.text.TextLayoutResult>()
        node.config[androidx.compose.ui.semantics.SemanticsActions.GetTextLayoutResult].action?.invoke(layouts)
        val ink = layouts.single().layoutInput.style.color.takeOrElse { Color.Black }.compositeOver(behind).luminance()
        return (maxOf(ink, behind.luminance()) + 0.05f) / (minOf(ink, behind.luminance()) + 0.05f)
    }

    /** Where [text] shows in its window (to choose an icon button beside it for [tapClickable]). */
    fun boundsOf(text: String) = waitFor(text) { find(text) }.second.boundsInWindow

    /**
     * Taps one of the activity's clickables, chosen by its bounds in the window: for an icon button that shows
     * no text and has no description; [window]: a dialog's window instead.
     */
    fun tapClickable(window: View = activity.window.decorView, choose: (List<androidx.compose.ui.geometry.Rect>) -> androidx.compose.ui.geometry.Rect?) {
        settle()
        val (root, node) = clickable(window, choose)
        val center = node.boundsInRoot.center
        press(root.view, center.x, center.y)
        idle()
    }

    /** Holds a press on the text that [match] takes whose bounds [choose] picks (a game panel's clock); [during] runs while it is down. */
    fun <T> holdOnText(match: (String) -> Boolean, choose: (List<androidx.compose.ui.geometry.Rect>) -> androidx.compose.ui.geometry.Rect?, during: () -> T): T {
        settle()
        val (root, node) = waitFor("a text of its kind") {
            val texts = roots(activity.window.decorView).flatMap { root ->
                all(root.semanticsOwner.unmergedRootSemanticsNode).filter { n -> n.texts().any(match) }.map { root to it }
            }
            choose(texts.map { it.second.boundsInWindow })?.let { bounds -> texts.first { it.second.boundsInWindow == bounds } }
        }
        var result: T? = null
        press(root.view, node.boundsInRoot.center.x, node.boundsInRoot.center.y) { idle(2); if (result == null) result = during() }
        idle()
        return result!!
    }

    private fun clickable(window: View, choose: (List<androidx.compose.ui.geometry.Rect>) -> androidx.compose.ui.geometry.Rect?) =
        waitFor("a clickable of its kind") {
            val clickables = roots(window).flatMap { root ->
                all(root.semanticsOwner.unmergedRootSemanticsNode)
                    .filter { it.config.getOrNull(androidx.compose.ui.semantics.SemanticsActions.OnClick) != null }
                    .map { root to it }
            }
            choose(clickables.map { it.second.boundsInWindow })?.let { bounds -> clickables.first { it.second.boundsInWindow == bounds } }
        }

    /** Taps the last clickable in the smallest group around [text]: a sheet's icon-only confirm button below its title. */
    fun tapLastClickableBeside(text: String) {
        settle()
        val (root, node) = waitFor(text) { find(text) }
        val target = generateSequence(node) { it.parent }.firstNotNullOf { group ->
            all(group).lastOrNull { it.config.getOrNull(androidx.compose.ui.semantics.SemanticsActions.OnClick) != null }
        }
        val center = target.boundsInRoot.center
        press(root.view, center.x, center.y)
        idle()
    }

    /** One of the app's REST APIs as the signed-in app calls it (its own Retrofit, with the session's token). */
    fun <T> api(type: Class<T>): T = component.signedWithLoginTokenRetrofitProvider.get().create(type)

    /**
     * The stand-in server ends the signed-in session, as a test's own call through the app's client: the token is
     * answered 401 from then on, with the code [reason] ("expired": this app version is no longer served).
     */
    fun endSession(reason: String? = null) = runBlocking { api(StandInSession::class.java).end(reason) }

    /** The stand-in's live server at a test's end (stubs/server LiveEndpoints). */
    interface StandInLiveServer {
        @retrofit2.http.GET("/stand-in/live/sessions")
        suspend fun online(): Map<String, Int>

        @retrofit2.http.DELETE("/stand-in/live/games")
        suspend fun endGames(): retrofit2.Response<Unit>
    }

    interface StandInSession {
        @retrofit2.http.DELETE("/api/v1/users/me/session")
        suspend fun end(@retrofit2.http.Query("reason") reason: String?): retrofit2.Response<Unit>
    }

    /** One of the app's Twirp services as the signed-in app calls it (its own client, with the session's token). */
    fun <S> twirp(type: Class<S>, routes: Map<Class<*>, Pair<retrofit2.Converter<*, okhttp3.RequestBody>?, retrofit2.Converter<okhttp3.ResponseBody, *>?>>): S =
        component.twirpService(type, routes)

    /** Clicks the view (a button of a View layout) that shows [text], as a tap on it does. */
    fun click(text: String) {
        fun find(v: View): View? = when {
            v.visibility != View.VISIBLE -> null
            v is TextView && v.text.toString() == text -> v
            v is ViewGroup -> (v.childCount - 1 downTo 0).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        val view = waitFor(text) { windows().asReversed().firstNotNullOfOrNull { find(it) } }
        generateSequence(view) { it.parent as? View }.first { it.isClickable || it.parent !is View }.performClick()
        idle()
    }

    /** Taps [view] at the fractions [fx], [fy] of its width and height with a real down and up, as [tap] does. */
    fun tapIn(view: View, fx: Float, fy: Float) {
        val x = view.width * fx
        val y = view.height * fy
        press(view, x, y)
    }

    /**
     * Taps at the fractions [fx], [fy] of the largest square that takes pointer input in the activity's Compose
     * roots: a Compose chessboard, which gives its squares no semantics.
     */
    fun tapInBoard(fx: Float, fy: Float) {
        settle()
        fun nodes(n: androidx.compose.ui.semantics.SemanticsInfo): List<androidx.compose.ui.semantics.SemanticsInfo> =
            listOf(n) + n.childrenInfo.flatMap { nodes(it) }
        val (root, bounds) = waitFor("a board") {
            roots(activity.window.decorView).flatMap { root ->
                nodes(root.semanticsOwner.unmergedRootSemanticsNode.layoutInfo as androidx.compose.ui.semantics.SemanticsInfo)
                    .filter { n -> n.isPlaced && n.width == n.height && n.getModifierInfo().any { it.modifier.javaClass.simpleName == "SuspendPointerInputElement" } }
                    .map { root to it.coordinates.boundsInRoot() }
            }.maxByOrNull { it.second.width }
        }
        press(root.view, bounds.left + bounds.width * fx, bounds.top + bounds.height * fy)
    }

    /** Bounds in its root of the largest square laid out in [view]'s Compose roots: a Compose chessboard, interactive or not. */
    fun largestSquare(view: View = activity.window.decorView): androidx.compose.ui.geometry.Rect {
        fun nodes(n: androidx.compose.ui.semantics.SemanticsInfo): List<androidx.compose.ui.semantics.SemanticsInfo> =
            listOf(n) + n.childrenInfo.flatMap { nodes(it) }
        return roots(view).flatMap { root ->
            nodes(root.semanticsOwner.unmergedRootSemanticsNode.layoutInfo as androidx.compose.ui.semantics.SemanticsInfo)
                .filter { it.isPlaced && it.width == it.height }.map { it.coordinates.boundsInRoot() }
        }.maxBy { it.width }
    }

    /** A real down and up at [x], [y] in [view], with [between] run after each. */
    private fun press(view: View, x: Float, y: Float, between: () -> Unit = { idle(2) }) {
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val event = MotionEvent.obtain(time, time + 50L * action, action, x, y, 0)
            view.dispatchTouchEvent(event)
            event.recycle()
            between()
        }
    }

    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    private fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }

    private fun nodes(window: View) = roots(window).flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }

    private fun roots(v: View): List<ViewRootForTest> = when {
        v.visibility != View.VISIBLE -> emptyList()
        // A dialog's window is not laid out by the host: what it shows is laid out before it is read.
        v is ViewRootForTest -> listOf(v.apply { measureAndLayoutForTest() })
        v is ViewGroup -> (0 until v.childCount).flatMap { roots(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun viewTexts(v: View): List<String> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is TextView -> listOf(v.text.toString()).filter { it.isNotBlank() }
        v is ViewGroup -> (0 until v.childCount).flatMap { viewTexts(v.getChildAt(it)) }
        else -> emptyList()
    }
}

/** No Rive file loads on the host (its native reader is a no-op): no scene is set up. */
@Implements(RiveFileController::class)
class NoRiveScene {
    @Implementation
    @JvmName("setupScene\$kotlin_release")
    fun setupScene(attributes: RiveAnimationView.RendererAttributes) = Unit
}

/**
 * Rive's Compose worker runs on its native renderer, which has no host build: the worker is made without its
 * native half and never used, as a Rive file stays loading ([NoRiveFile]): a Rive animation (a map's landmark)
 * shows its still state.
 */
@Implements(className = "app.rive.RememberRiveWorkerKt")
class NoRiveWorker {
    companion object {
        @JvmStatic
        @Implementation
        fun rememberRiveWorker(a: Boolean, b: Boolean, backend: app.rive.RenderBackend?, composer: Composer?, changed: Int, defaults: Int): app.rive.core.CommandQueue =
            sun.misc.Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }
                .let { (it.get(null) as sun.misc.Unsafe).allocateInstance(app.rive.core.CommandQueue::class.java) as app.rive.core.CommandQueue }
    }
}

@Implements(className = "app.rive.RiveFileKt")
class NoRiveFile {
    companion object {
        @JvmStatic
        @Implementation
        fun rememberRiveFile(source: app.rive.RiveFileSource?, worker: app.rive.core.CommandQueue?, composer: Composer?, changed: Int): app.rive.Result<app.rive.RiveFile> = app.rive.Result.Loading
    }
}
