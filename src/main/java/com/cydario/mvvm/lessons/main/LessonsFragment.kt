/*
 * Shows the lesson screen: the user's level, star count, progress and a card for the next lesson,
 * all driven by LiveData from LessonsViewModel. Dependencies are injected in onAttach, observers
 * and click handlers are wired in onViewCreated, and the view model is refreshed in onStart, so
 * every view update flows from the view model's streams into the binding. Clicks either go back to
 * the view model (open, reset, restart) or open other fragments through parentFace. The thumbnail
 * is loaded by Picasso into fenTarget, which sets it as the card's background; the request is
 * cancelled when the view is destroyed.
 */
package com.cydario.mvvm.lessons.main

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.viewModels
import com.cydario.R
import com.cydario.api.model.LessonItem
import com.cydario.dagger.DaggerUtil
import com.cydario.databinding.LessonsFrameBinding
import com.cydario.internal.utils.showSnackbarShort
import com.cydario.logging.Logger
import com.cydario.mvvm.common.BaseFragment
import com.cydario.mvvm.lessons.dialogs.EarnStarsDialogFragment
import com.cydario.mvvm.lessons.dialogs.LevelUpDialogFragment
import com.cydario.mvvm.lessons.dialogs.WelcomeDialogFragment
import com.cydario.ui.fragments.dialogs.UpgradeRequiredDialogFragment
import com.cydario.ui.fragments.lessons.GameLessonFragment
import com.cydario.ui.fragments.live.NewGameLiveFragment
import com.cydario.ui.fragments.puzzles.GamePuzzlesFragment
import com.cydario.utilities.DiagramsHelper
import com.cydario.utilities.LevelData
import com.cydario.utils.LoadingState
import com.cydario.utils.color
import com.cydario.utils.toSpannedHtml
import com.cydario.utils.viewBinding
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import javax.inject.Inject

class LessonsFragment : BaseFragment(), UpgradeRequiredDialogFragment.Listener {

    @Inject
    lateinit var viewModelFactory: LessonsViewModelFactory

    @Inject
    lateinit var diagramsHelper: DiagramsHelper

    override val layoutId = R.layout.lessons_frame
    /**
     * The factory is lateinit and injected in onAttach, so this lazy delegate must not be read
     * before then; its first read is in initSubscriptions.
     */
    private val viewModel: LessonsViewModel by viewModels { viewModelFactory }

    private val binding by viewBinding(LessonsFrameBinding::bind)

    /**
     * Kept in a field so the same Target instance can be handed to cancelRequest in onDestroyView.
     */
    private val fenTarget: Target = object : Target {
        override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
            binding.nextLessonLayout.thumbnailImg.videoBackImg.background = BitmapDrawable(resources, bitmap)
        }

        override fun onBitmapFailed(errorDrawable: Drawable?) {}

        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}
    }

    private fun initSubscriptions() {
        viewModel.levelData.observeNotNull { levelData ->
            Logger.debug(TAG, "Retrieved user's current lesson level successfully: $levelData")
            binding.levelTxt.text = LevelData.getStringValue(levelData, requireContext())
            binding.iconImage.setImageResource(LevelData.getChillDrawable(levelData))
        }
        viewModel.lessonSettings.observeNotNull { lessonSettings ->
            Logger.debug(TAG, "Retrieved lesson settings successfully: $lessonSettings")
        }
        viewModel.progress.observeNotNull { progress ->
            binding.progressBar.progress = progress
        }
        viewModel.lessonItem.observeNotNull { lessonItem ->
            Logger.debug(TAG, "Retrieved lesson successfully: $lessonItem")
            binding.nextLessonLayout.nextLessonTitleTxt.text = lessonItem.name.toSpannedHtml()
            setStarsText(lessonItem)
            loadThumbnailImage()
            // A completed and passed lesson shows the status icon, a completed but failed one
            // shows restart, and an uncompleted lesson hides both.
            binding.nextLessonLayout.lessonStatusIconTxt.visibility =
                if (lessonItem.isCompleted && lessonItem.isPassed) View.VISIBLE else View.GONE
            binding.nextLessonLayout.restart.visibility =
                if (lessonItem.isCompleted && !lessonItem.isPassed) View.VISIBLE else View.GONE
        }
        // When true, the upgrade button shows, the card stops being clickable, the play button
        // hides, and the upgrade picture is drawn centered over the thumbnail and mirrored with
        // scaleX -1; when false the overlay is cleared and the scale goes back to 1.
        viewModel.goldRequired.observeNotNull {
            binding.nextLessonLayout.upgrade.visibility = if (it) View.VISIBLE else View.GONE
            binding.nextLessonLayout.nextLessonView.isClickable = !it
            binding.nextLessonLayout.thumbnailImg.playBtn.visibility =
                if (it) View.GONE else View.VISIBLE
            if (it) {
                loadThumbnailImage()
                binding.nextLessonLayout.thumbnailImg.videoBackImg.imageView
                    .setImageResource(R.drawable.lessons_upgrade_thumbnail)
                binding.nextLessonLayout.thumbnailImg.videoBackImg.imageView
                    .scaleType = ImageView.ScaleType.CENTER_INSIDE
            } else {
                binding.nextLessonLayout.thumbnailImg.videoBackImg.imageView
                    .setImageDrawable(null)
            }
            binding.nextLessonLayout.thumbnailImg.videoBackImg.imageView.scaleX =
                if (it) -1f else 1f
        }
        viewModel.loadingState.observeNotNull { state ->
            showLoadingProgress(state == LoadingState.IN_PROGRESS)
            when (state) {
                LoadingState.IN_PROGRESS -> Unit
                LoadingState.SUCCESS -> Unit
                LoadingState.ERROR -> showSnackbarShort(R.string.lessons_error)
                LoadingState.ALL_LESSONS_COMPLETED -> showSnackbarShort(R.string.all_lessons_completed)
                else -> {
                    showLoadingProgress(false)
                }
            }
        }
        viewModel.openLesson.observeNotNull { lesson ->
            parentFace.openFragment(
                GameLessonFragment.createInstance(lesson),
                "GameLessonFragment"
            )
        }
        // The emitted value is ignored; any emission opens the earn-stars dialog under its own
        // tag.
        viewModel.passedLesson.observeNotNull {
            showDialogNoDuplicates(EarnStarsDialogFragment.newInstance(), "EarnStarsDialogFragment")
        }
        viewModel.levelUp.observeNotNull {
            showDialogNoDuplicates(LevelUpDialogFragment.newInstance(), "LevelUpDialogFragment")
        }
        viewModel.reset.observeNotNull {
            // This fragment is passed as the dialog's listener, so the user's choice comes back
            // through onUpgradeSelected.
            showUpgradeRequiredDialog(this)
        }
        viewModel.specialLesson.observeNotNull {
            showDialogNoDuplicates(WelcomeDialogFragment.newInstance(), "WelcomeDialogFragment")
        }
    }

    // Loads an empty-board diagram as the background of the next lesson's thumbnail.
    private fun loadThumbnailImage() {
        // The same fixed position is used for every lesson, so the thumbnail does not depend on
        // lessonItem.
        val thumbnailImage = diagramsHelper.getFenImage(
            "8/8/8/8/8/8/8/8 w KQkq - 0 1",
            false
        )
        // Picasso resizes the image to lessons_thumbnail_size on both sides before onBitmapLoaded
        // sets it as the background.
        Picasso.with(requireContext()).load(thumbnailImage)
            .resizeDimen(R.dimen.lessons_thumbnail_size, R.dimen.lessons_thumbnail_size)
            .placeholder(R.drawable.lessons_thumbnail_placeholder).into(fenTarget)
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so viewModelFactory and diagramsHelper are set
        // before any later lifecycle code reads them.
        DaggerUtil.getInstance().lessonsComponent.injectLessonsFragment(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showMainNavigation(true)
        logScreenView("Lessons")
    }

    override fun onDestroyView() {
        // Cancels a pending thumbnail load so onBitmapLoaded does not write to a binding whose
        // view is gone.
        Picasso.with(requireContext()).cancelRequest(fenTarget)
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so data is requested again each time the screen becomes visible,
        // for example on return from a lesson.
        viewModel.refresh()
        // Called on each start with the tags of the dialogs that report back to this fragment.
        reattachListenerToDialogFragment(
            this,
            "ShowHintDialogFragment",
            "UpgradeRequiredDialogFragment"
        )
    }

    /**
     * Callback required by UpgradeRequiredDialogFragment.Listener.
     */
    override fun onUpgradeSelected() {
        openUpgradeActivity()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are set up here, after the view exists, since each one writes to binding.
        initSubscriptions()
        binding.progressLayout.setOnClickListener {
            parentFace.openFragment(NewGameLiveFragment.newInstance(), "NewGameLiveFragment")
        }
        binding.footerLayout.setOnClickListener {
            parentFace.openFragment(
                GamePuzzlesFragment.newInstance(),
                "GamePuzzles"
            )
        }
        binding.nextLessonLayout.also {
            it.thumbnailImg.playBtn
                .setTextColor(color(requireContext(), R.color.lessons_play_button_text))
            it.nextLessonView.setOnClickListener {
                viewModel.openNextLesson()
            }
            it.upgrade.setOnClickListener {
                viewModel.requestReset()
            }
            it.restart.setOnClickListener {
                viewModel.restartLesson()
            }
        }
    }

    /**
     * Formats stars earned over the level's total, e.g. stars 3 and level.stars 10 give "3 / 10".
     */
    private fun setStarsText(data: LessonItem) {
        val starsEarned = data.stars
        val starsTotal = data.level.stars
        binding.starsCountTxt.text = String.format("%s / %s", starsEarned, starsTotal)
    }

    companion object {
        const val TAG = "LessonsFragment"

        @JvmStatic
        fun create(): LessonsFragment {
            return LessonsFragment()
        }
    }
}
