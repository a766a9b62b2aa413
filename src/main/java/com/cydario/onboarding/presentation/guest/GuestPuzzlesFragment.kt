/*
 * Hosts the guest puzzles tab and drives its quota dialog with a single Boolean state, canProceed,
 * shared by three callbacks. A puzzles click runs PuzzleQuotaClickAction, which sets the flag when
 * guestPuzzleQuota reports the limit reached and otherwise navigates to bots. The sign-up click
 * and the modal's dismiss both clear it. GuestPuzzlesSection turns the flag into the UpgradeModal
 * context.
 */
package com.cydario.onboarding.presentation.guest

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.fragment.compose.content
import com.cydario.navigation.AppNavigator
import com.cydario.onboarding.navigation.OnboardingNavigator
import com.cydario.puzzles.worldmap.data.SolveSession
import com.cydario.upgrademodal.UpgradeModal
import com.cydario.upgrademodal.UpgradeModalContext
import androidx.compose.runtime.Composable
import javax.inject.Inject

class GuestPuzzlesFragment : GuestHiltFragment() {

    @Inject
    lateinit var appRouter: AppNavigator

    @Inject
    lateinit var router: OnboardingNavigator

    /**
     * This field is internal so that PuzzleQuotaClickAction can read isLimitReached from it, just
     * as the action classes read appRouter and router.
     */
    @Inject
    internal lateinit var guestPuzzleQuota: SolveSession

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return content {
            // remember keeps the flag across recompositions only, so each newly created view
            // starts with the dialog closed.
            val canProceed = remember { mutableStateOf(false) }
            // The actions hold the fragment rather than the routers, so the injected fields are
            // read only at click time.
            GuestPuzzlesSection(
                showQuotaDialog = canProceed.value,
                onPuzzlesClick = PuzzleQuotaClickAction(this, canProceed),
                onSignUpClick = OpenPuzzlesHomeAction(this, canProceed),
                onDismiss = { canProceed.value = false },
            )
        }
    }
}

/**
 * Guest puzzles tab: the puzzles illustration, and the upgrade modal for logged-out guests while
 * [showQuotaDialog] is true (the free puzzles are used up).
 */
@Composable
internal fun GuestPuzzlesSection(
    showQuotaDialog: Boolean,
    onPuzzlesClick: () -> Unit,
    onSignUpClick: () -> Unit,
    onDismiss: () -> Unit,
) {
    GuestPuzzlesIllustration(onPuzzlesClick, onSignUpClick)
    // The context is null while showQuotaDialog is false. The CTA reuses the sign-up callback, so
    // tapping it also clears the flag and tracks PUZZLES_HOME.
    UpgradeModal(
        context = if (showQuotaDialog) UpgradeModalContext.PUZZLES_LOGGED_OUT else null,
        onCtaClick = onSignUpClick,
        onDismissed = onDismiss,
    )
}
