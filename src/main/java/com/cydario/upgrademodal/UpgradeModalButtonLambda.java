/*
 * Two-argument function that stores every parameter of an upgrade modal button and, when invoked,
 * passes them to UpgradeModalComposables.upgradeModalButton. The first argument is the Composer,
 * and the second is ignored.
 */
package com.cydario.upgrademodal;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class UpgradeModalButtonLambda implements Function2 {
  public final int resId;
  public final Integer badgeRes;
  public final String label;
  public final String description;
  public final String trackingValue;
  public final Function0 onClick;
  public final Function0 onSecondary;
  public final Modifier modifier;
  /**
   * Passed to upgradeModalButton as its second argument, right after resId, on every invocation.
   */
  public final int changed;

  public UpgradeModalButtonLambda(int resId, Integer badgeRes, String label,
      String description, String trackingValue, Function0 onClick, Function0 onSecondary, Modifier modifier, int changed) {
    super();
    this.resId = resId;
    this.badgeRes = badgeRes;
    this.label = label;
    this.description = description;
    this.trackingValue = trackingValue;
    this.onClick = onClick;
    this.onSecondary = onSecondary;
    this.modifier = modifier;
    this.changed = changed;
  }

  @Override
  public Object invoke(Object p1, Object p2) {
    // p1 must be a Composer or the cast fails. The result is whatever upgradeModalButton returns.
    return UpgradeModalComposables.upgradeModalButton(resId, changed, (Composer) p1, modifier, badgeRes, label,
        description, trackingValue, onClick, onSecondary);
  }
}
