/*
 * Reducer for an Orbit intent: reads the current UpgradeModalState from the IntentContext and
 * builds a new one with copy$default.
 */
package com.cydario.upgrademodal;

import kotlin.jvm.functions.Function1;

import org.orbitmvi.orbit.syntax.IntentContext;

public final class UpgradeModalStateMapper implements Function1 {
  public final UpgradeModalContext state;

  public UpgradeModalStateMapper(UpgradeModalContext state) {
    super();
    this.state = state;
  }

  /**
   * Mask 3 sets bits 0 and 1, so the first two copy parameters keep their current values and only
   * the third takes the captured context.
   */
  @Override
  public final Object invoke(Object p1) {
    // Copies the current state with only the modal context replaced
    return UpgradeModalViewModel.UpgradeModalState.copy$default(
        (UpgradeModalViewModel.UpgradeModalState) ((IntentContext) p1).getState(), null, null, state, 3);
  }
}
