/*
 * Groups standalone lambdas used as mappers. One builds display text from a proto sentence, one
 * builds an animated-content transform, and one marks the friend list state as refreshing. The
 * last converts an IntOffset to an animation vector, which PointPackMapper converts back.
 */
package com.cydario.gamereview.review.model

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.o_2
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.spring
import androidx.compose.ui.unit.IntOffset
import com.cydario.live.client.EofExceptionMapper
import com.cydario.live.client.UnconnectedIoPredicate
import com.cydario.profile.friend.FriendListViewModel
import org.orbitmvi.orbit.syntax.IntentContext
import app.game.proto.Sentence

internal object ReviewMapper {

    /**
     * Fragments are joined with no separator, so any spacing must come from the fragments
     * themselves; trim removes only leading and trailing whitespace.
     */
    val sentenceMapper = { sentence: Sentence ->
        sentence.sentenceFragments
            .joinToString(separator = "", transform = { it.fragment })
            .trim()
    }

    /**
     * The first part uses a spring with damping ratio 0.75 and stiffness 50.
     */
    val contentTransformMapper: AnimatedContentTransitionScope<*>.() -> ContentTransform = {
        ContentTransform(
            o_2.l(spring(dampingRatio = 0.75f, stiffness = 50f), EofExceptionMapper(1)),
            o_2.n(UnconnectedIoPredicate(1)),
        )
    }

    /**
     * Only the refreshing flag changes; copy keeps every other state field.
     */
    val refreshingStateMapper = { context: IntentContext<FriendListViewModel.State> ->
        context.state.copy(isRefreshing = true)
    }

    /**
     * Each integer coordinate becomes a float, and PointPackMapper.intOffsetMapper rounds it back.
     */
    val intOffsetMapper = { offset: IntOffset -> AnimationVector2D(offset.x.toFloat(), offset.y.toFloat()) }
}
