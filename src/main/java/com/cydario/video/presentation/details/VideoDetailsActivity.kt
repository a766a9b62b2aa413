/*
 * Plays one video in a VideoView under its author's details, as a thin view over
 * VideoDetailsViewModel. User and player callbacks are forwarded to the view model. Each state it
 * emits while the screen is started goes to render, which updates the views and drives the player
 * by comparing the new state with the previous one kept in uiState. While playing, a coroutine
 * polls the player position into the view model. Screen metadata is saved with the instance state
 * and handed back to the view model in onCreate.
 */
package com.cydario.video.presentation.details

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.media.MediaPlayer
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.content.IntentCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.cydario.R
import com.cydario.utils.OnDialogClickListener
import com.cydario.utils.OnDialogDismissListener
import com.cydario.utils.interfaces.ImageLoader
import com.cydario.video.databinding.VideoDetailsBinding
import com.cydario.video.model.VideoDetailsDisplayItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

private const val TAG = "VideoDetailsActivity"
private const val METADATA_KEY = "metadata"

private const val HIDE_DELAY_MS = 500L
private const val SEEK_STEP_MS = 250L

private const val EXTRA_VIDEO = "video"

/**
 * Plays one video, given in the intent by [createIntent], under the details of its author.
 */
internal class VideoDetailsActivity : Hilt_VideoDetailsActivity(), OnDialogClickListener,
    OnDialogDismissListener {

    /**
     * The viewModels factory lambda uses this only when something has set it. The lambda runs
     * lazily, on the first access to viewModel.
     */
    lateinit var viewModelFactory: VideoDetailsViewModelFactory
    lateinit var imageLoader: ImageLoader

    /**
     * The factory is set where a graph injects it; otherwise Hilt's default factory, which knows
     * VideoDetailsViewModel by its key, makes the view model.
     */
    val viewModel: VideoDetailsViewModel by viewModels {
        if (::viewModelFactory.isInitialized) viewModelFactory else defaultViewModelProviderFactory
    }
    lateinit var binding: VideoDetailsBinding

    /**
     * The last state passed to render. Render reads it as the previous state before overwriting
     * it, and the fullscreen toggle and state saving read it too.
     */
    var uiState: VideoDetailsViewModel.State = VideoDetailsViewModel.State.Idle
    private var playLoopJob: Job = Job()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = VideoDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Throws when the intent carries no video, so the screen has to be started with an intent
        // from createIntent.
        val video = requireNotNull(
            IntentCompat.getParcelableExtra(intent, EXTRA_VIDEO, VideoDetailsDisplayItem::class.java),
        )
        binding.overlayLayout.back.setOnClickListener(BackClickListener(this))
        binding.overlayLayout.play.setOnClickListener(PlayPauseClickListener(this))
        binding.overlayContainer.setOnClickListener { viewModel.onScreenClick() }
        binding.videoDetails.topSection.buttonsSection.like.setOnClickListener { viewModel.onLikeClick() }
        binding.videoDetails.topSection.buttonsSection.dislike.setOnClickListener { viewModel.onDislikeClick() }
        binding.videoDetails.topSection.buttonsSection.saved.setOnClickListener { viewModel.onSavedClick() }
        binding.videoDetails.topSection.buttonsSection.upgrade.setOnClickListener { viewModel.onUpgradeClick() }
        binding.overlayLayout.seekBar.addOnSliderTouchListener(SliderTrackingListener(this))
        // Only user drags are forwarded. Render also sets the slider value, and without the
        // fromUser check every position update would come back as a seek.
        binding.overlayLayout.seekBar.addOnChangeListener { _, value, fromUser ->
            if (fromUser) viewModel.onSeek(value)
        }
        binding.player.setOnPreparedListener { player ->
            viewModel.onPrepared(player.videoWidth, player.videoHeight, player.duration)
        }
        binding.player.setOnCompletionListener(VideoCompletionListener(this))
        binding.player.setOnErrorListener(VideoErrorListener(this))
        binding.player.setOnInfoListener(VideoInfoListener(this))

        // The saved metadata is null on a first launch and is the value written by
        // onSaveInstanceState after recreation.
        viewModel.onScreenCreated(
            resources.configuration.orientation,
            video,
            savedInstanceState?.let {
                androidx.core.os.BundleCompat.getParcelable(it, METADATA_KEY, VideoDetailsViewModel.ScreenMetadata::class.java)
            },
        )
        lifecycleScope.launch {
            // Collection stops when the activity drops below STARTED and restarts when it is
            // started again, so render does not run on a stopped screen.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { render(it) }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // VideoView reports -1 as the duration while it holds no prepared media; the value is
        // passed on unchanged.
        viewModel.onResume(binding.player.duration)
    }

    override fun onPause() {
        viewModel.onPause()
        super.onPause()
    }

    override fun onStop() {
        viewModel.onStop()
        super.onStop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Idle is checked before metadata is read, as in render and onFullscreenClicked, so
        // nothing is saved before the first state arrives.
        if (uiState != VideoDetailsViewModel.State.Idle) {
            outState.putParcelable(METADATA_KEY, uiState.metadata)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        viewModel.onConfigurationChanged(newConfig.orientation)
    }

    override fun onDialogClick(tag: String, viewId: Int) {
        if (tag == VideoUpgradeDialogFragment.TAG) viewModel.onUpgradeToGoldClick()
    }

    override fun onDialogDismiss(tag: String) {
        if (tag == VideoUpgradeDialogFragment.TAG) viewModel.onUpgradeDialogDismiss()
    }

    /**
     * Applies one state in three steps: the views every non-Idle state shares, then the dialogs,
     * then player commands chosen by the state kind. The player commands depend on previous or on
     * isPlaying, so a repeated emission of the same kind does not reload or restart the player.
     */
    private fun render(state: VideoDetailsViewModel.State) {
        val previous = uiState
        uiState = state
        if (state == VideoDetailsViewModel.State.Idle) return
        val metadata = state.metadata
        val loading = state is VideoDetailsViewModel.State.Starting ||
            state is VideoDetailsViewModel.State.Preparing || state is VideoDetailsViewModel.State.Resizing
        // The spinner shows while loading (Starting, Preparing or Resizing) or while buffering.
        binding.progress.isGone = !loading && !metadata.buffering
        binding.details.isGone = metadata.fullScreen
        binding.overlayLayout.title.text = metadata.video.title
        binding.overlayLayout.title.isVisible = metadata.fullScreen
        binding.overlayLayout.root.isVisible = metadata.controlsVisible
        binding.overlayLayout.play.setImageResource(
            if (state is VideoDetailsViewModel.State.Playing) {
                R.drawable.ic_media_control_pause
            } else {
                R.drawable.ic_media_control_play
            },
        )
        binding.videoDetails.topSection.buttonsSection.apply {
            like.isSelected = metadata.videoLiked
            dislike.isSelected = metadata.videoDisliked
            saved.isSelected = metadata.videoSaved
            upgrade.isGone = metadata.userPremium || metadata.video.isFree
        }
        // The slider range is set only once a duration is known. Clamping keeps the value within
        // 0..valueTo, so a position of 130000 with a duration of 120000 becomes 120000.
        if (metadata.duration > 0) {
            binding.overlayLayout.seekBar.valueTo = metadata.duration.toFloat()
            binding.overlayLayout.seekBar.value = metadata.position.coerceIn(0, metadata.duration).toFloat()
        }
        binding.overlayLayout.time.text = formatTime(metadata.position)
        // Details are bound on the first non-Idle state and whenever the video changes. Binding on
        // every position update would reload the avatar each time.
        if (previous == VideoDetailsViewModel.State.Idle || previous.metadata.video != metadata.video) {
            bindVideoDetails(metadata.video)
        }
        // Both dialogs follow their metadata flags on every render: shown while a flag is set, and
        // dismissed by tag through the fragment manager once it clears.
        if (metadata.upgradeDialogShown) {
            VideoUpgradeDialogFragment.showVideoUpgradeDialog(supportFragmentManager)
        } else {
            VideoUpgradeDialogFragment.dismissVideoUpgradeDialog(supportFragmentManager)
        }
        if (metadata.error) {
            ErrorDialogFragment.showErrorDialog(supportFragmentManager)
        } else {
            ErrorDialogFragment.dismissErrorDialog(supportFragmentManager)
        }

        when (state) {
            is VideoDetailsViewModel.State.Starting -> if (previous !is VideoDetailsViewModel.State.Starting) {
                binding.player.setVideoPath(metadata.video.url)
            }
            is VideoDetailsViewModel.State.Resizing -> {
                // A seekTo of -1 means no seek position. onResized is reported at once so the view
                // model can leave Resizing.
                if (metadata.seekTo != -1) binding.player.seekTo(metadata.seekTo)
                viewModel.onResized()
            }
            is VideoDetailsViewModel.State.Playing -> if (!binding.player.isPlaying) {
                if (metadata.seekTo != -1) binding.player.seekTo(metadata.seekTo)
                binding.player.start()
                startPlayLoop()
            }
            is VideoDetailsViewModel.State.Paused, is VideoDetailsViewModel.State.Stopped -> {
                playLoopJob.cancel()
                if (binding.player.isPlaying) binding.player.pause()
            }
            else -> Unit
        }
    }

    private fun bindVideoDetails(video: VideoDetailsDisplayItem) {
        binding.videoDetails.topSection.titleSection.apply {
            title.text = video.title
            date.text = video.date
            level.text = video.skillLevel
            icon.setImageResource(video.iconResId)
            icon.setBackgroundResource(video.iconBackgroundResId)
        }
        binding.videoDetails.author.text = video.author
        binding.videoDetails.chessTitle.text = video.chessTitle.orEmpty()
        binding.videoDetails.chessTitle.isGone = video.chessTitle.isNullOrEmpty()
        binding.videoDetails.description.text = video.description
        imageLoader.load(binding.videoDetails.authorAvatar, video.avatarUrl)
    }

    /**
     * Cancels any previous loop so only one poll runs at a time. The job lives in lifecycleScope,
     * and delay is where its cancellation takes effect.
     */
    private fun startPlayLoop() {
        playLoopJob.cancel()
        playLoopJob = lifecycleScope.launch {
            while (true) {
                kotlinx.coroutines.delay(SEEK_STEP_MS)
                viewModel.onPositionUpdate(binding.player.currentPosition)
            }
        }
    }

    /**
     * Minutes are not wrapped into hours: 125000 ms gives 125 s and "2:05", while 3725000 ms gives
     * "62:05".
     */
    private fun formatTime(millis: Int): String {
        val seconds = millis / 1000
        return "%d:%02d".format(seconds / 60, seconds % 60)
    }

    fun onBackClicked() {
        onBackPressedDispatcher.onBackPressed()
    }

    fun onFullscreenClicked() {
        // Requests portrait when the current state is fullscreen, and landscape otherwise,
        // including while Idle.
        requestedOrientation = if (uiState != VideoDetailsViewModel.State.Idle && uiState.metadata.fullScreen) {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
    }

    fun onPlayPauseClicked() {
        viewModel.onPlayClick()
    }

    fun onReplayClicked() {
        // Seeks the player to 0 directly; the view model only sees an ordinary play click.
        binding.player.seekTo(0)
        viewModel.onPlayClick()
    }

    fun onVideoCompleted() {
        viewModel.onComplete()
    }

    fun onVideoError(what: Int, extra: Int) {
        viewModel.onError()
    }

    fun onVideoInfo(what: Int, extra: Int) {
        when (what) {
            MediaPlayer.MEDIA_INFO_BUFFERING_START -> viewModel.onBufferingStart()
            MediaPlayer.MEDIA_INFO_BUFFERING_END -> viewModel.onBufferingEnd()
        }
    }

    companion object {
        fun createIntent(context: Context, video: VideoDetailsDisplayItem): Intent =
            Intent(context, VideoDetailsActivity::class.java).putExtra(EXTRA_VIDEO, video)
    }
}
