/*
 * A single Function1 that dispatches on kind. Kind 0 calls
 * FlipIndicatorComposables.drawFlipIndicator with target as a w4_2 and the DrawScope argument.
 * Kind 1 passes a username string to SelectUsernameFragment.onUsernameChanged for target. Any
 * other kind treats target as a Throwable and maps an IntentContext to a new
 * FriendListViewModel.State. The caller must pair kind with a matching target type, or the casts
 * throw ClassCastException.
 */
package com.cydario.avatar.presentation.composables;

import androidx.compose.runtime.w4_2;

import com.cydario.onboarding.presentation.signup.username.SelectUsernameFragment;
import com.cydario.profile.friend.FriendListViewModel;
import com.cydario.utils_ui.StringResource;

import drawing.DrawScope;

import kotlin.jvm.functions.Function1;

import network.HttpException;

import org.orbitmvi.orbit.syntax.IntentContext;

public final class MultiLambda implements Function1 {
   public final int kind;
   public final Object target;

   public MultiLambda(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final Object invoke(Object arg) {
      switch (this.kind) {
         case 0:
            DrawScope drawScope = (DrawScope)arg;
            return FlipIndicatorComposables.drawFlipIndicator((w4_2)this.target, drawScope);
         case 1:
            String username = (String)arg;
            return SelectUsernameFragment.onUsernameChanged((SelectUsernameFragment)this.target, username);
         default:
            // The error branch copies the current state with a message chosen by error type. An
            // HttpException with code 500 yields network_error_please_try_again, and any Throwable
            // that is not an HttpException yields unknown_error_please_contact_support.
            Throwable error = (Throwable)this.target;
            // a 404 is not reported as an error
            return FriendListViewModel.State.copy$default((FriendListViewModel.State)((IntentContext)arg).getState(), false, null, null, null, null,
                  kotlin.collections.d0_2.b, true,
                  error instanceof HttpException
                  ? ((HttpException)error).code() == 404 ? null
                  : StringResource.Companion.from(com.cydario.R.string.network_error_please_try_again)
                  : StringResource.Companion.from(com.cydario.R.string.unknown_error_please_contact_support), null,
                  286);
      }
   }
}
