/*
 * Shows incoming challenges as list rows, each with an avatar, username, optional rating, time
 * controls and an accept button. The adapter reads every row from `challenges` by position, both
 * when binding and when computing stable ids. Binding stores the row's `GameSeek` on the holder,
 * which the holder's accept button later passes to `onAcceptButtonClickListener`. Avatars follow
 * the window lifecycle: they are cleared on detach and loaded again on attach, besides the load
 * done at bind time.
 */
package com.cydario.lcc.newlcc.presentation.incomingchallenge

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorvolio.live.client.game.GameSeek
import com.cydario.R
import com.cydario.databinding.MultipleChallengesItemBinding
import com.cydario.utils.adapterListProperty
import com.cydario.utils.asRecyclerViewId
import com.cydario.utils.interfaces.AvatarLoader

internal class MultipleChallengesAdapter(
    private val avatarLoader: AvatarLoader,
    private val onAcceptButtonClickListener: ((GameSeek) -> Unit)
) : RecyclerView.Adapter<MultipleChallengesViewHolder>() {

    init {
        // `setHasStableIds` is an overridable call made from the constructor, which is what the
        // suppression covers; it must run before the adapter is attached to a `RecyclerView`.
        @Suppress("LeakingThis")
        setHasStableIds(true)
    }

    var challenges: List<ChallengeItem> by adapterListProperty(emptyList())

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MultipleChallengesViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val viewBinding = MultipleChallengesItemBinding.inflate(layoutInflater, parent)
        return MultipleChallengesViewHolder(viewBinding, onAcceptButtonClickListener)
    }

    override fun onBindViewHolder(holder: MultipleChallengesViewHolder, position: Int) {
        val challengeItem = challenges[position]
        // The holder keeps the seek so its accept click sends the challenge currently shown, even
        // after the holder has been recycled for another row.
        holder.item = challengeItem.challenge
        holder.binding.run {
            avatarLoader.load(avatar, challengeItem.playerInfo.avatar, R.dimen.buttonMinHeightSmall)
            name.text = challengeItem.playerInfo.username
            rating.text = holder.itemView.context.getString(R.string.rating_with_arg, challengeItem.playerInfo.rating)
            // `GONE` rather than `INVISIBLE`, so a hidden rating takes up no space in the row.
            rating.visibility = if (challengeItem.playerInfo.ratingVisible) View.VISIBLE else View.GONE
            timeControls.text = challengeItem.timeControls
        }
    }

    /**
     * Clears the avatar when the row leaves the window; onViewAttachedToWindow loads it again when
     * the row returns.
     */
    override fun onViewDetachedFromWindow(holder: MultipleChallengesViewHolder) {
        super.onViewDetachedFromWindow(holder)
        avatarLoader.clear(holder.binding.avatar)
    }

    override fun onViewAttachedToWindow(holder: MultipleChallengesViewHolder) {
        super.onViewAttachedToWindow(holder)
        // The position can be `NO_POSITION` while an update is pending, and the list may have
        // shrunk since binding. Both checks stop `challenges[position]` from throwing.
        val position = holder.adapterPosition
        if (position != RecyclerView.NO_POSITION && position < challenges.size) {
            avatarLoader.load(holder.binding.avatar, challenges[position].playerInfo.avatar, R.dimen.buttonMinHeightSmall)
        }
    }

    override fun getItemCount(): Int = challenges.size

    /**
     * Stable ids let `RecyclerView` match rows across list updates; they come from
     * `asRecyclerViewId` on the item.
     */
    override fun getItemId(position: Int): Long {
        val item = challenges[position]
        return item.asRecyclerViewId()
    }
}
