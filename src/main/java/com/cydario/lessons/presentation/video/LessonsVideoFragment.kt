/*
 * Drives a VideoView from a view model. User taps, slider drags and player callbacks become events
 * dispatched to LessonsVideoViewModel, and its state stream is collected into a
 * ScreenStateRenderer built on this fragment, whose public methods act on the player and the
 * overlay. While playing, a main-thread Runnable reposts itself every 500 ms to report the
 * playback position, and each pause, stop or view teardown removes it first. The last state is
 * kept so its metadata can be saved and handed back through OnCreate after recreation. The loaded
 * URL is kept so a repeated Starting state does not reload the video.
 */
package com.cydario.lessons.presentation.video

import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.os.BundleCompat
import androidx.fragment.app.viewModels
import com.cydario.api.lesson.LessonDetailsItem
import com.cydario.lessons.databinding.LessonDetailBinding
import com.cydario.lessons.presentation.video.LessonsVideoViewModel.Event
import com.cydario.lessons.presentation.video.LessonsVideoViewModel.ScreenMetadata
import com.cydario.lessons.presentation.video.LessonsVideoViewModel.State
import com.cydario.utils.ValueListener
import com.cydario.utils.collectOnStarted
import com.cydario.utils.lazyNone
import com.cydario.utils.viewBinding
import com.google.android.material.slider.Slider
import java.util.Locale

/**
 * The lesson's video: plays it in a VideoView under an overlay of playback controls, and opens the
 * lesson test from its button. The lesson comes in the arguments under "lesson".
 */
internal class LessonsVideoFragment : LessonsVideoFragmentBase(), ValueListener {

    private val viewModel by viewModels<LessonsVideoViewModel>()
    val binding by viewBinding(LessonDetailBinding::bind)
    private val lessonDetails by lazyNone {
        // The `!!` makes the fragment throw if its arguments hold no "lesson" parcelable.
        BundleCompat.getParcelable(requireArguments(), "lesson", LessonDetailsItem::class.java)!!
    }
    /**
     * The last state passed to onStateChanged, which onSaveInstanceState reads.
     */
    private var state: State = State.Idle
    /**
     * The URL last given to the player. It is null until a video loads and again after stopVideo,
     * so the next Starting state loads the video anew.
     */
    private var videoUrl: String? = null
    private val positionHandler = Handler(Looper.getMainLooper())
    /**
     * Reports the player's position in milliseconds, then queues itself again, so one post keeps a
     * loop running until removeCallbacks.
     */
    private val positionUpdate = object : Runnable {
        override fun run() {
            viewModel.dispatch(Event.OnPositionUpdate(binding.player.currentPosition))
            positionHandler.postDelayed(this, POSITION_UPDATE_MS)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This is null on first creation, so the view model starts without previous metadata.
        val previousMetadata = savedInstanceState?.let {
            BundleCompat.getParcelable(it, KEY_METADATA, ScreenMetadata::class.java)
        }
        viewModel.dispatch(Event.OnCreate(resources.configuration.orientation, lessonDetails, previousMetadata))
        with(binding) {
            title.text = lessonDetails.lesson.name
            description.text = lessonDetails.lesson.description
            levelView.setLevel(lessonDetails.lesson.level)
            toolbar.setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
            overlayBinding.back.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
            overlayBinding.play.setOnClickListener { viewModel.dispatch(Event.OnPlayClick) }
            overlayContainer.setOnClickListener { viewModel.dispatch(Event.OnScreenClick) }
            takeTestButton.setOnClickListener { viewModel.dispatch(Event.OnTakeTestClick) }
            overlayBinding.seekBar.addOnSliderTouchListener(object : Slider.OnSliderTouchListener {
                override fun onStartTrackingTouch(slider: Slider) = viewModel.dispatch(Event.OnStartSeek)
                override fun onStopTrackingTouch(slider: Slider) = viewModel.dispatch(Event.OnFinishSeek)
            })
            // The slider runs from 0 to 1000, per mille of the duration.
            overlayBinding.seekBar.addOnChangeListener { _, value, fromUser ->
                if (fromUser) viewModel.dispatch(Event.OnSeek(value))
            }
            // The duration in milliseconds is only known once the player is prepared.
            player.setOnPreparedListener { viewModel.dispatch(Event.OnPrepared(it.duration)) }
            player.setOnCompletionListener { viewModel.dispatch(Event.OnComplete) }
            // Returning true marks the error as handled, so VideoView shows no error dialog of its
            // own and the view model's Error event takes over.
            player.setOnErrorListener { _, _, _ ->
                viewModel.dispatch(Event.Error)
                true
            }
            // Only buffering start and end are forwarded, and returning false leaves the info
            // unhandled.
            player.setOnInfoListener { _, what, _ ->
                when (what) {
                    MediaPlayer.MEDIA_INFO_BUFFERING_START -> viewModel.dispatch(Event.OnBufferingStart)
                    MediaPlayer.MEDIA_INFO_BUFFERING_END -> viewModel.dispatch(Event.OnBufferingEnd)
                }
                false
            }
        }
        viewModel.getState().collectOnStarted(viewLifecycleOwner.lifecycle, ScreenStateRenderer(this))
    }

    override fun onResume() {
        super.onResume()
        // The player reports -1 before it is prepared.
        viewModel.dispatch(Event.OnResume(binding.player.duration))
    }

    override fun onPause() {
        viewModel.dispatch(Event.OnPause)
        super.onPause()
    }

    override fun onStop() {
        viewModel.dispatch(Event.OnStop)
        super.onStop()
    }

    override fun onDestroyView() {
        // Stops the position loop so no queued Runnable reads the player after the view is gone.
        positionHandler.removeCallbacks(positionUpdate)
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Idle has no metadata; the rest is restored by OnCreate.
        if (state != State.Idle) outState.putParcelable(KEY_METADATA, state.metadata)
    }

    /** The error dialog was closed. */
    override fun onValue(tag: String) {
        viewModel.dispatch(Event.OnErrorDismissed)
    }

    /**
     * Keeps the state for saving. For any non-Idle state it also refreshes the time and slider
     * from the state's metadata.
     */
    fun onStateChanged(state: State) {
        this.state = state
        if (state != State.Idle) onScreenMetadataChanged(state.metadata)
    }

    /** Loads the lesson's video once; later Starting states keep the loaded one. */
    fun onVideoUrlChanged(state: State.Starting) {
        // Only the first source is used. With no sources the method returns and nothing loads.
        val url = state.metadata.lessonDetails.lesson.videoMedia.sources.firstOrNull() ?: return
        // A Starting state with the same URL leaves the player alone, so playback is not reset.
        if (url != videoUrl) {
            videoUrl = url
            binding.player.setVideoURI(Uri.parse(url))
        }
    }

    fun onPlaybackStarted(state: State.Playing) {
        // start() is skipped when the player is already playing, and the position loop is
        // restarted either way.
        if (!binding.player.isPlaying) binding.player.start()
        // Removing before posting keeps a single loop, since two loops would double the report
        // rate.
        positionHandler.removeCallbacks(positionUpdate)
        positionHandler.post(positionUpdate)
    }

    fun pauseVideo() {
        positionHandler.removeCallbacks(positionUpdate)
        if (binding.player.isPlaying) binding.player.pause()
    }

    fun stopVideo() {
        positionHandler.removeCallbacks(positionUpdate)
        // stopPlayback unloads the video, so videoUrl is cleared to let the next Starting state
        // load it again.
        binding.player.stopPlayback()
        videoUrl = null
    }

    /** Moves the player to the pending seek of [state]. */
    fun seekTo(state: State) {
        // seekTo takes milliseconds. The time and slider are refreshed at once rather than at the
        // next position report.
        binding.player.seekTo(state.metadata.seekTo)
        onScreenMetadataChanged(state.metadata)
    }

    /** Shows the position as time and on the slider. */
    fun onScreenMetadataChanged(metadata: ScreenMetadata) {
        // Whole seconds, truncated: 75500 ms gives 75 s, shown as 1:15 with Locale.US digits.
        val seconds = metadata.position / 1000
        binding.overlayBinding.time.text = String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60)
        // Skipped while the duration is 0 or -1 (not yet prepared), which avoids dividing by zero;
        // the slider keeps its value.
        if (metadata.duration > 0) {
            // Computed in Long so position times 1000 cannot overflow. For example, 75500 ms of
            // 300000 gives 75500000 / 300000 = 251, then it is clamped to the slider's 0 to 1000
            // range.
            binding.overlayBinding.seekBar.value =
                (metadata.position * 1000L / metadata.duration).toFloat().coerceIn(0f, 1000f)
        }
    }

    companion object {
        private const val KEY_METADATA = "metadata"
        /**
         * The interval between position reports while playing.
         */
        private const val POSITION_UPDATE_MS = 500L
    }
}
