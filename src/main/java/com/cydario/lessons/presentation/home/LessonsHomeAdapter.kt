/*
 * Binds LessonsDisplayItem rows into a RecyclerView with three view types: the learn-to-play
 * button, piece headers and lesson tokens. Callers assign items and selectedLevel and may set the
 * upgrade label; each bind reads them, so only the token row at selectedLevel.position shows its
 * title and action button. Ids from stableIdOf serve both getItemId and the observableById
 * delegate on items, keeping them consistent. Constructor callbacks are attached on bind, and
 * token clicks report the holder's current adapter position.
 */
package com.cydario.lessons.presentation.home

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.cydario.R
import com.cydario.lessons.databinding.LessonsListHeaderBinding
import com.cydario.lessons.databinding.LessonsListLearnToPlayBinding
import com.cydario.lessons.databinding.LessonsListTokenBinding
import com.cydario.lessons.presentation.home.LessonsDisplayItem.HeaderDisplayItem
import com.cydario.lessons.presentation.home.LessonsDisplayItem.LearnToPlayButtonItem
import com.cydario.lessons.presentation.home.LessonsDisplayItem.TokenDisplayItem
import com.cydario.utils.identityHash
import com.cydario.utils.observableById
import com.cydario.utils.user.LevelPiece
import com.cydario.utils.widget.setDebounceOnClickListener
import com.cydario.utils_ui.StringResource

internal class LessonsHomeAdapter(
    context: Context,
    private val onLearnToPlayClickListener: () -> Unit,
    private val onHeaderClickListener: (LevelPiece) -> Unit,
    private val onTokenClickListener: (Int) -> Unit,
    private val onButtonClickListener: () -> Unit,
) : RecyclerView.Adapter<LessonsItemViewHolder>() {
    /**
     * Stable ids must be enabled before any observer attaches, which is why this runs in init;
     * getItemId then supplies them.
     */
    init {
        setHasStableIds(true)
    }

    /**
     * Assigning a new list goes through observableById, which is handed stableIdOf as its key.
     */
    var items: List<LessonsDisplayItem> by observableById(emptyList()) { stableIdOf(it) }
    /**
     * Its position picks the one token row showing title and button, and its buttonTitle chooses
     * that button's text, icon and padding.
     */
    var selectedLevel: LessonsHomeViewModel.LevelButton by PieceSelectionDelegate()
    private var upgradeLabel: StringResource = StringResource.ofId(R.string.upgrade_to_gold)

    private val attachTitleToToken = context.resources.getBoolean(R.bool.homeAttachTitleToToken)
    /**
     * Read once at construction, so later width changes are not reflected in the title's max
     * width.
     */
    private val halfScreenWidth = context.resources.displayMetrics.widthPixels / 2
    private val bindFailureHandler: (LessonsItemViewHolder, LessonsDisplayItem) -> Nothing = BindFailureHandler

    /**
     * Only the selected row shows the label, so only it is rebound; an equal label triggers
     * nothing.
     */
    fun setUpgradeLabel(upgradeLabel: StringResource) {
        if (this.upgradeLabel != upgradeLabel) {
            this.upgradeLabel = upgradeLabel
            notifyItemChanged(selectedLevel.position)
        }
    }

    /**
     * Rebinds the row of the lesson with this id; an id with no row changes nothing.
     */
    fun notifyLessonChanged(lessonId: String) {
        val position = items.indexOfFirst { it.itemId == lessonId }
        if (position >= 0) notifyItemChanged(position)
    }

    override fun getItemCount(): Int = items.size

    override fun getItemId(position: Int): Long = stableIdOf(items[position])

    /**
     * These view type numbers must match the cases in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int) = when (val item = items[position]) {
        is LearnToPlayButtonItem -> 0
        is HeaderDisplayItem -> 1
        is TokenDisplayItem -> 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LessonsItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> LessonsItemViewHolder.ConstraintItemViewHolder(
                LessonsListLearnToPlayBinding.inflate(inflater, parent),
            )
            1 -> LessonsItemViewHolder.FrameItemViewHolder(
                LessonsListHeaderBinding.inflate(inflater, parent),
            )
            2 -> LessonsItemViewHolder.LevelItemViewHolder(
                LessonsListTokenBinding.inflate(inflater, parent),
            )
            else -> throw IllegalArgumentException("Can't create a ViewHolder from viewType $viewType")
        }
    }

    override fun onBindViewHolder(holder: LessonsItemViewHolder, position: Int) {
        val item = items[position]
        when (item) {
            is LearnToPlayButtonItem -> {
                // A mismatched holder makes bindFailureHandler throw; because it returns Nothing,
                // holder is smart-cast to the expected class afterwards.
                holder as? LessonsItemViewHolder.ConstraintItemViewHolder ?: bindFailureHandler(holder, item)
                holder.binding.learnToPlay.setDebounceOnClickListener { onLearnToPlayClickListener() }
            }
            is HeaderDisplayItem -> {
                holder as? LessonsItemViewHolder.FrameItemViewHolder ?: bindFailureHandler(holder, item)
                holder.binding.header.piece = item.piece
                holder.binding.header.setDebounceOnClickListener { onHeaderClickListener(item.piece) }
            }
            is TokenDisplayItem -> {
                holder as? LessonsItemViewHolder.LevelItemViewHolder ?: bindFailureHandler(holder, item)
                // Compared by adapter position, so selectedLevel.position must index the current
                // items.
                val isSelected = position == selectedLevel.position
                holder.isSelected = isSelected
                holder.level = item.level
                holder.binding.token.level = item.level
                holder.binding.token.tokenStatus = item.tokenStatus
                // Starts from the row's current constraints and rewrites token and title anchors
                // every bind, because a recycled holder keeps the layout of its previous token.
                ConstraintSet().also { set ->
                    set.clone(holder.binding.rootLayout)
                    // START and END clear the opposite side so the token hugs one edge; CENTER
                    // ties both sides, centering it in tokenLayout.
                    when (item.tokenPosition) {
                        TokenPosition.START -> {
                            set.connect(R.id.token, ConstraintSet.START, R.id.tokenLayout, ConstraintSet.START)
                            set.clear(R.id.token, ConstraintSet.END)
                        }
                        TokenPosition.CENTER -> {
                            set.connect(R.id.token, ConstraintSet.START, R.id.tokenLayout, ConstraintSet.START)
                            set.connect(R.id.token, ConstraintSet.END, R.id.tokenLayout, ConstraintSet.END)
                        }
                        TokenPosition.END -> {
                            set.clear(R.id.token, ConstraintSet.START)
                            set.connect(R.id.token, ConstraintSet.END, R.id.tokenLayout, ConstraintSet.END)
                        }
                    }
                    // Without the flag the title spans the parent with max width 0; with it, the
                    // title is centered on the token and capped at half the screen width.
                    if (!attachTitleToToken) {
                        set.connect(R.id.title, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                        set.connect(R.id.title, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                        set.constrainMaxWidth(R.id.title, 0)
                    } else {
                        set.connect(R.id.title, ConstraintSet.START, R.id.token, ConstraintSet.START)
                        set.connect(R.id.title, ConstraintSet.END, R.id.token, ConstraintSet.END)
                        set.constrainMaxWidth(R.id.title, halfScreenWidth)
                    }
                }.applyTo(holder.binding.rootLayout)
                // Locked tokens get a null listener; others read bindingAdapterPosition at click
                // time, so the reported position follows later moves rather than this bind.
                holder.binding.token.setOnTokenClickListener(
                    onTokenClick = item.tokenStatus.takeIf { it != LessonLevelTokenStatus.Locked }?.let {
                        { onTokenClickListener(holder.bindingAdapterPosition) }
                    },
                )
                holder.binding.title.isVisible = isSelected
                holder.binding.title.text = item.levelTitle
                holder.binding.button.setDebounceOnClickListener { onButtonClickListener() }
                holder.binding.button.isVisible = isSelected
                val selection = selectedLevel.buttonTitle
                // Only UPGRADE_TO_GOLD uses the settable upgradeLabel, the gold icon and icon
                // padding; every other label shows its string resource with icon resource 0 and
                // zero padding.
                if (selection == LessonsActionLabel.UPGRADE_TO_GOLD) {
                    holder.binding.button.text = upgradeLabel.resolve(holder.itemView.context)
                } else {
                    holder.binding.button.setText(selection.titleRes)
                }
                holder.binding.button.setIconResource(
                    if (selection == LessonsActionLabel.UPGRADE_TO_GOLD) {
                        R.drawable.ic_go_gold
                    } else {
                        0
                    },
                )
                holder.binding.button.iconPadding = if (selection == LessonsActionLabel.UPGRADE_TO_GOLD) {
                    holder.itemView.resources.getDimensionPixelSize(R.dimen.buttonIconPadding)
                } else {
                    0
                }
            }
        }
    }

    companion object {
        /**
         * Builds a stable item id from the item's id and its type-specific content.
         */
        private fun stableIdOf(item: LessonsDisplayItem): Long {
            // Sums the id hash with a per-type part: the header adds its piece, the token its
            // status, so a token whose status changes gets a new id and is treated as a new row;
            // the learn-to-play row adds its own id hash twice.
            val prefix = item.itemId.identityHash()
            val suffix = when (item) {
                is LearnToPlayButtonItem -> item.itemId.identityHash()
                is HeaderDisplayItem -> item.piece.identityHash()
                is TokenDisplayItem -> item.tokenStatus.identityHash()
            }
            return prefix + suffix
        }
    }
}
