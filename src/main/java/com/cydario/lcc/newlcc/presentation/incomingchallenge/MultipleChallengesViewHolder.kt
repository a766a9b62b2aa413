/*
 * Holds one challenge row's binding and the seek it currently shows. The accept listener is set
 * once, at creation, and reads `item` when clicked, so it follows rebinding; a click before the
 * first bind finds null and does nothing.
 */
package com.cydario.lcc.newlcc.presentation.incomingchallenge

import androidx.recyclerview.widget.RecyclerView
import com.dorvolio.live.client.game.GameSeek
import com.cydario.databinding.MultipleChallengesItemBinding
import com.cydario.utils.widget.setDebounceOnClickListener

internal class MultipleChallengesViewHolder(
    val binding: MultipleChallengesItemBinding,
    onAcceptButtonClickListener: (GameSeek) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    var item: GameSeek? = null

    init {
        binding.accept.setDebounceOnClickListener {
            val challenge = item
            if (challenge != null) {
                onAcceptButtonClickListener.invoke(challenge)
            }
        }
    }
}
