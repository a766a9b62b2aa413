/*
 * Hosts the play screen as a Compose view, handing PlayScreen this fragment's view model plus the
 * injected avatar manager and animation controller. On creation it asks for notification
 * permission if needed, and every resume is passed on to the view model.
 */
package com.cydario.play

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.cydario.avatar.model.AvatarManager
import com.cydario.avatar.presentation.AvatarAnimationControllerImpl
import com.cydario.notifications.PostNotificationPermissionRequester
import javax.inject.Inject
import ui.composeView

class PlayFragment : BaseHiltFragment() {

    /**
     * viewModels() scopes the view model to this fragment, so it outlives view recreation and
     * configuration changes.
     */
    private val viewModel: PlayViewModel by viewModels()

    @Inject
    lateinit var notificationsPermissionHandler: PostNotificationPermissionRequester

    @Inject
    lateinit var avatarAnimationController: AvatarAnimationControllerImpl

    @Inject
    internal lateinit var avatarManager: AvatarManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate rather than onCreateView, so the request is not repeated each time the
        // view is rebuilt.
        notificationsPermissionHandler.requestPermissionIfNeeded(requireActivity())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = composeView {
        PlayScreen(viewModel, avatarManager, avatarAnimationController)
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }
}
