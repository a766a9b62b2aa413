package com.cydario.profile.friend

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.compose.content

class FriendListFragment : FriendFragmentHiltComponent() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The view is a Compose host. Side effects come back to this fragment through
        // FragmentStateCollector.
        return content {
            FriendListScreen(onSideEffect = FragmentStateCollector(this@FriendListFragment))
        }
    }
}
