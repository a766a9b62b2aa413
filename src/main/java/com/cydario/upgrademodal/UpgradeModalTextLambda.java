/*
 * Two-argument function that stores a text element's parameters and, when invoked, passes them
 * with p1 as the Composer to UpgradeModalComposables.upgradeModalText. The second argument is
 * ignored.
 */
package com.cydario.upgrademodal;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class UpgradeModalTextLambda implements Function2 {
  public final int resId;
  public final Integer badgeRes;
  public final String label;
  public final Modifier modifier;
  public final int changed;

  public UpgradeModalTextLambda(int resId, Integer badgeRes, String label,
      Modifier modifier, int changed) {
    super();
    this.resId = resId;
    this.badgeRes = badgeRes;
    this.label = label;
    this.modifier = modifier;
    this.changed = changed;
  }

  @Override
  public Object invoke(Object p1, Object p2) {
    return UpgradeModalComposables.upgradeModalText(resId, changed, (Composer) p1, modifier, badgeRes, label);
  }
}
