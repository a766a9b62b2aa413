/*
 * Zero-argument callback for the close control: it hides the dialog, then reports a CLOSE_ICON
 * dismissal to onAction.
 */
package com.cydario.upgrademodal;

import com.composables.core.DialogState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DismissButtonAction implements Function0 {
  public final DialogState controller;

  public final Function1 onAction;

  public DismissButtonAction(DialogState controller, Function1 onAction) {
    super();
    this.controller = controller;
    this.onAction = onAction;
  }

  @Override
  public final Object invoke() {
    // The dialog is hidden before the handler runs, so the handler sees it already invisible.
    controller.setVisible(false);
    onAction.invoke(UpgradeModalDismissType.CLOSE_ICON);
    return Unit.INSTANCE;
  }
}
