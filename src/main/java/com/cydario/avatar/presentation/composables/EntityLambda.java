/*
 * Wraps a FlipIndicatorComposables.flipPieceColorIndicator call for one PieceColor, Modifier and
 * click handler, replayed each time invoke gets a Composer and a change mask; it returns Unit.
 */
package com.cydario.avatar.presentation.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.dorvolio.entities.PieceColor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class EntityLambda implements Function2 {
   public final PieceColor color;
   public final Modifier modifier;
   public final Function0 onClick;
   public final int flags;

   public EntityLambda(PieceColor color, Modifier modifier, Function0 onClick, int flags) {
      this.color = color;
      this.modifier = modifier;
      this.onClick = onClick;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      ((Number)changedArg).intValue();
      int changed = this.flags;
      // The stored flags get bit 0 before updateChangedFlags, so flags 0 is sent as
      // updateChangedFlags(1) and flags 3 stays updateChangedFlags(3).
      FlipIndicatorComposables.flipPieceColorIndicator(this.color, this.modifier, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
      return Unit.INSTANCE;
   }
}
