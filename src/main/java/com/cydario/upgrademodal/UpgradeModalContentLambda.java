/*
 * Two-argument function that stores the dialog state, modal context, title, confirm callback and
 * dismiss handler. When invoked, it renders the modal body through
 * UpgradeModalComposables.upgradeModalContent.
 */
package com.cydario.upgrademodal;

import androidx.compose.runtime.Composer;

import com.composables.core.DialogState;

import com.cydario.utils_ui.StringResource;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class UpgradeModalContentLambda implements Function2 {
  public final DialogState controller;

  public final Function1 onDismissed;

  public final UpgradeModalContext state;

  public final StringResource title;

  public final Function0 onConfirm;

  public UpgradeModalContentLambda(DialogState controller, Function1 onDismissed,
      UpgradeModalContext state, StringResource title, Function0 onConfirm) {
    super();
    this.controller = controller;
    this.onDismissed = onDismissed;
    this.state = state;
    this.title = title;
    this.onConfirm = onConfirm;
  }

  @Override
  public Object invoke(Object p1, Object p2) {
    // Arguments are swapped relative to the call: p2 is cast to Integer and passed first, and p1
    // is passed as the Composer. A non-Integer p2 throws ClassCastException.
    return UpgradeModalComposables.upgradeModalContent((Integer) p2, (Composer) p1, state, title, controller,
        onConfirm, onDismissed);
  }
}
