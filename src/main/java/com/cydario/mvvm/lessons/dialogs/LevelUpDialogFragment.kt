/*
 * Celebrates reaching a new level. onAttach injects a LevelUtil, and onViewCreated subscribes to
 * its current lesson level to fill in the level name and happy image while a confetti stream
 * starts. The subscription is held in a manual disposer that onDestroyView clears, which ties the
 * Rx work to the view's lifetime. The action button only dismisses, and no result is passed back.
 */
package com.cydario.mvvm.lessons.dialogs

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cydario.R
import com.cydario.dagger.DaggerUtil
import com.cydario.databinding.DialogLevelUpBinding
import com.cydario.logging.Logger
import com.cydario.ui.fragments.dialogs.BaseDialogFragment
import com.cydario.utilities.LevelUtil
import com.cydario.utilities.getHappyDrawable
import com.cydario.utilities.getStringValue
import com.cydario.utils.RxDisposerManual
import com.cydario.utils.RxDisposerManualImpl
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import kotlin.jvm.JvmStatic
import nl.dionsegijn.konfetti.models.Shape
import nl.dionsegijn.konfetti.models.Size

class LevelUpDialogFragment : BaseDialogFragment(), RxDisposerManual {

    companion object {
        const val TAG = "LevelUpDialogFragment"

        private const val COLOR_GREEN = "#64a243"
        private const val COLOR_BLUE = "#2aa3d3"
        private const val COLOR_ORANGE = "#f5891f"
        private const val COLOR_RED = "#ec1c24"
        private const val COLOR_YELLOW = "#f8bc2c"

        private const val ANGLE_MIN = 0.0
        private const val ANGLE_MAX = 359.0
        private const val STROKE_WIDTH = 5f
        private const val SPEED_MIN = 1f
        private const val SPEED_MAX = 5f
        private const val SIZE = 12
        private const val POSITION_OFFSET = 50f
        private const val POSITION_MIN_X = -POSITION_OFFSET
        private const val POSITION_MIN_Y = -POSITION_OFFSET
        /**
         * Both Y bounds are the same value, so the emitter is a horizontal line rather than an
         * area.
         */
        private const val POSITION_MAX_Y = -POSITION_OFFSET
        private const val TIME_TO_LIVE = 2000L
        private const val STREAM_AMOUNT = 150
        private const val STREAM_DURATION = 5000L

        @JvmStatic
        fun newInstance(): LevelUpDialogFragment {
            return LevelUpDialogFragment()
        }
    }

    @Inject
    lateinit var levelUtil: LevelUtil

    private val disposer = RxDisposerManualImpl()

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so levelUtil is set before any later callback uses
        // it. Reading the lateinit field uninjected would throw
        // UninitializedPropertyAccessException.
        DaggerUtil.getInstance()
            .lessonsComponent
            .injectLevelUpDialog(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_level_up, container, false)
    }

    override fun onDestroyView() {
        // Disposing before the view is torn down stops a late level result from writing to the
        // binding or calling requireContext after the view is gone.
        dispose()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = DialogLevelUpBinding.bind(view)

        levelUtil.getCurrentLessonLevel().subscribe(
            {
                binding.levelNameTxt.text = it.getStringValue(requireContext())
                binding.imageView.setImageResource(it.getHappyDrawable())
            },
            {
                // A failed lookup is only logged, and the layout's default name and image stay in
                // place.
                Logger.errorWithThrowable(TAG, it, "Error retrieving current level")
            },
        ).registerDisposable()

        binding.actionButton.setOnClickListener { dismiss() }

        showConfetti(binding)
    }

    /**
     * Particles fly in any direction from 0 to 359 degrees at speeds from 1 to 5 and fade out
     * after 2000 ms. They stream at 150 per second for 5000 ms, about 750 in all. The emitter sits
     * 50 px above the top and runs from 50 px left of the view to 50 px past the
     * level_up_confetti_width dimension, so pieces enter from just off-screen.
     */
    private fun showConfetti(binding: DialogLevelUpBinding) {
        binding.confettiView.build()
            .addColors(
                Color.parseColor(COLOR_GREEN),
                Color.parseColor(COLOR_BLUE),
                Color.parseColor(COLOR_ORANGE),
                Color.parseColor(COLOR_RED),
                Color.parseColor(COLOR_YELLOW),
            )
            .setDirection(ANGLE_MIN, ANGLE_MAX)
            .setSpeed(SPEED_MIN, SPEED_MAX)
            .setFadeOutEnabled(true)
            .setTimeToLive(TIME_TO_LIVE)
            .addShapes(Shape.RECT, Shape.CIRCLE)
            .addSizes(Size(SIZE, STROKE_WIDTH))
            .setPosition(
                POSITION_MIN_X,
                resources.getDimension(R.dimen.level_up_confetti_width) + POSITION_OFFSET,
                POSITION_MIN_Y,
                POSITION_MAX_Y,
            )
            .streamFor(STREAM_AMOUNT, STREAM_DURATION)
    }

    override fun dispose() = disposer.dispose()

    override fun Disposable.registerDisposable(): Disposable {
        // with(disposer) brings the disposer's own registerDisposable extension into scope.
        // this@registerDisposable keeps the receiver as the Disposable rather than the disposer.
        return with(disposer) { this@registerDisposable.registerDisposable() }
    }
}
