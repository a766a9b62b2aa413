/*
 * Hosts the intro screen in a fragment whose Compose view leaves the intro by popping the
 * navigator's back stack on click.
 */
package com.cydario.avatar.presentation.intro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cydario.avatar.navigation.AvatarNavigator
import androidx.fragment.compose.content

class AvatarFragment : IntroFragmentBase() {

    /**
     * Must be assigned before the intro's click runs, or reading this lateinit field throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var avatarRouter: AvatarNavigator

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return content { IntroScreen(onClick = { avatarRouter.popBackStack() }) }
    }

}
