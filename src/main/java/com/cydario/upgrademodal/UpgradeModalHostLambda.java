/*
 * Two-argument function that stores the dialog state, modal context, title and both callbacks.
 * When invoked, it renders the whole modal through UpgradeModalComposables.upgradeModalHost, using
 * p1 as the Composer.
 */
package com.cydario.upgrademodal;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.composables.core.DialogState;

import com.cydario.utils_ui.StringResource;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class UpgradeModalHostLambda implements Function2 {
  public final DialogState controller;

  public final UpgradeModalContext state;

  public final StringResource title;

  public final Function0 onConfirm;

  public final Function1 onDismissed;

  public UpgradeModalHostLambda(DialogState controller, UpgradeModalContext state,
      StringResource title, Function0 onConfirm, Function1 onDismissed, int changed) {
    super();
    this.controller = controller;
    this.state = state;
    this.title = title;
    this.onConfirm = onConfirm;
    this.onDismissed = onDismissed;
  }

  @Override
  public Object invoke(Object p1, Object p2) {
    // The flags come from the constant 1 run through updateChangedFlags, not from p2. The host's
    // return value is discarded, and Unit is returned instead.
    UpgradeModalComposables.upgradeModalHost(RecomposeScopeImplKt.updateChangedFlags(1), (Composer) p1, state, title,
        controller, onConfirm, onDismissed);
    return Unit.INSTANCE;
  }
}
