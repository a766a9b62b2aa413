/*
 * Click callback for the modal's call-to-action. It dispatches an OnCtaClicked event that carries
 * the modal context and the current CTA label, then runs onDismissed.
 */
package com.cydario.upgrademodal;

import androidx.compose.runtime.y1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UpgradeModalClickAction implements Function0 {
  public final UpgradeModalViewModel viewModel;

  public final UpgradeModalContext state;

  public final Function0 onDismissed;

  /**
   * Holder whose current value must be an UpgradeModalState when a click happens.
   */
  public final y1_2 buttonState;

  public UpgradeModalClickAction(UpgradeModalViewModel viewModel, UpgradeModalContext state,
      Function0 onDismissed, y1_2
      buttonState) {
    super();
    this.viewModel = viewModel;
    this.state = state;
    this.onDismissed = onDismissed;
    this.buttonState = buttonState;
  }

  @Override
  public final Object invoke() {
    // The label is read at click time, not at construction, so it reflects the state's latest
    // value.
    viewModel.dispatchEvent(new UpgradeModalViewModel.UpgradeModalEvent.OnCtaClicked(state,
            ((UpgradeModalViewModel.UpgradeModalState) buttonState.getValue()).getCtaLabel()));
    // Runs only after the event is dispatched, so dismissal always follows the report.
    onDismissed.invoke();
    return Unit.INSTANCE;
  }
}
