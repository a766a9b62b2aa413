/*
 * Defers one of two composable calls chosen by kind. Kind 0 shows a String label through
 * AvatarGemComposables.showLabel with a Modifier. Any other kind provides a ContentValue around a
 * ComposableLambda through ContentValueProviderKt.ProvideContentValue. The untyped value and
 * modifierOrContent fields are cast to match kind, so the caller must supply matching types.
 */
package com.cydario.avatar.presentation.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import composition.ComposableLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import providers.ContentValueProviderKt;

import values.ContentValue;

public final class StringOrStateLambda implements Function2 {
   // 0: label content, otherwise: provided value around content
   public final int kind;
   public final Object value;
   public final Object modifierOrContent;
   public final int flags;

   /**
    * Takes flags first and kind second, unlike the field order.
    */
   public StringOrStateLambda(int flags, int kind, Object value, Object modifierOrContent) {
      this.kind = kind;
      this.value = value;
      this.modifierOrContent = modifierOrContent;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      // The label branch passes flags as stored and returns the callee's result. The other branch
      // sets bit 0 before updateChangedFlags and returns Unit, so flags 2 becomes
      // updateChangedFlags(3) there.
      switch (this.kind) {
         case 0:
            String label = (String)this.value;
            Modifier modifier = (Modifier)this.modifierOrContent;
            Composer labelComposer = (Composer)composerArg;
            ((Number)changedArg).intValue();
            return AvatarGemComposables.showLabel(this.flags, labelComposer, modifier, label);
         default:
            ContentValue contentValue = (ContentValue)this.value;
            ComposableLambda content = (ComposableLambda)this.modifierOrContent;
            Composer valueComposer = (Composer)composerArg;
            ((Number)changedArg).intValue();
            ContentValueProviderKt.ProvideContentValue(contentValue, content, valueComposer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
            return Unit.INSTANCE;
      }
   }
}
