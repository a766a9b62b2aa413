/*
 * A RecyclerView adapter whose list and selection are both pushed in from outside. submitFriends
 * replaces the whole list and redraws every row, while setSelectedIndex redraws only the rows that
 * lose and gain the selection. onBindViewHolder fills each row's avatar, name and selected state.
 * onViewRecycled clears the avatar so that a reused row drops its image. The selection is kept as
 * a position, not as a friend, so it stays on the same index when a new list arrives.
 */
package com.cydario.slowchess

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cydario.R
import com.cydario.utils.chess.AvatarSource
import com.cydario.utils.interfaces.AvatarLoader
import com.cydario.utils.widget.setDebounceOnClickListener

/**
 * The friends to challenge, "anyone" included: a tap reports the friend, and the item at the
 * selected index is shown selected.
 */
class FriendsAdapter(
    private val avatarLoader: AvatarLoader,
    private val onFriendClicked: (Friend) -> Unit,
) : RecyclerView.Adapter<FriendsAdapter.ViewHolder>() {

    private var friends: List<Friend> = emptyList()
    /**
     * -1 means nothing is selected; any index outside the list draws no row as selected, because
     * binding only compares positions.
     */
    private var selectedIndex = -1

    fun submitFriends(friends: List<Friend>) {
        // Lists are compared with List equality, so submitting an equal list skips the full
        // redraw.
        if (this.friends != friends) {
            this.friends = friends
            notifyDataSetChanged()
        }
    }

    fun setSelectedIndex(index: Int) {
        if (selectedIndex != index) {
            val previous = selectedIndex
            selectedIndex = index
            // These bounds checks skip -1 and stale indexes. For example, moving from -1 to 2
            // refreshes only row 2.
            if (previous in friends.indices) notifyItemChanged(previous)
            if (index in friends.indices) notifyItemChanged(index)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.friends_adapter_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val friend = friends[position]
        when (friend) {
            Friend.Anyone -> {
                avatarLoader.load(holder.avatar, AvatarSource.Default, R.dimen.buttonMinHeightSmall)
                holder.name.setText(R.string.anyone)
            }
            is Friend.FriendMember -> {
                avatarLoader.load(holder.avatar, friend.member.avatar, R.dimen.buttonMinHeightSmall)
                holder.name.text = friend.member.username
            }
        }
        // This is set on every bind because holders are reused, and a reused row would otherwise
        // keep its old selection.
        holder.itemView.isSelected = position == selectedIndex
        holder.itemView.setDebounceOnClickListener { onFriendClicked(friend) }
    }

    override fun onViewRecycled(holder: ViewHolder) {
        avatarLoader.clear(holder.avatar)
    }

    override fun getItemCount(): Int = friends.size

    class ViewHolder(view: android.view.View) : RecyclerView.ViewHolder(view) {
        val avatar: ImageView = view.findViewById<ImageView>(R.id.avatar)!!
        val name: TextView = view.findViewById<TextView>(R.id.name)!!
    }
}
