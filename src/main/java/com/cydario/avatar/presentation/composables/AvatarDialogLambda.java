/*
 * Stores the arguments for one of two composable calls and replays them when invoked with a
 * Composer and a change mask. The constructor you use fixes kind. The PurchaseState constructor
 * sets 0 and routes to AvatarGemComposables.showPurchaseState. The ModalBottomSheetState
 * constructor sets 1 and routes to ModalBottomSheetKt.ModalBottomSheet. Both shapes share the
 * untyped fields state and modifierOrContent, so invoke casts them according to kind.
 */
package com.cydario.avatar.presentation.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.composables.core.ModalBottomSheetState;

import com.cydario.avatar.model.PurchaseState;
import com.cydario.utils_ui.compose.dialog.ModalBottomSheetKt;

import composition.ComposableLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AvatarDialogLambda implements Function2 {
   // 0: purchase state content, otherwise: modal bottom sheet
   public final int kind;
   public final Object state;
   /**
    * Holds a Modifier when kind is 0 and a ComposableLambda otherwise; the two constructors take
    * it in different argument positions.
    */
   public final Object modifierOrContent;
   public final Function0 action;
   public final int flags;

   public AvatarDialogLambda(PurchaseState purchaseState, Modifier modifier, Function0 action, int flags) {
      this.kind = 0;
      this.state = purchaseState;
      this.modifierOrContent = modifier;
      this.action = action;
      this.flags = flags;
   }

   public AvatarDialogLambda(ModalBottomSheetState sheetState, Function0 action, ComposableLambda content, int flags) {
      this.kind = 1;
      this.state = sheetState;
      this.action = action;
      this.modifierOrContent = content;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      // Both branches set bit 0 of the stored flags before updateChangedFlags, and both return
      // Unit. For example, flags 4 is passed on as updateChangedFlags(5).
      switch (this.kind) {
         case 0:
            PurchaseState purchaseState = (PurchaseState)this.state;
            Modifier modifier = (Modifier)this.modifierOrContent;
            Composer purchaseComposer = (Composer)composerArg;
            ((Number)changedArg).intValue();
            AvatarGemComposables.showPurchaseState(RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), purchaseComposer, modifier, purchaseState, this.action);
            Unit result = Unit.INSTANCE;
            return result;
         default:
            ModalBottomSheetState sheetState = (ModalBottomSheetState)this.state;
            ComposableLambda content = (ComposableLambda)this.modifierOrContent;
            Composer sheetComposer = (Composer)composerArg;
            ((Number)changedArg).intValue();
            ModalBottomSheetKt.ModalBottomSheet(sheetState, this.action, content, sheetComposer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
            return Unit.INSTANCE;
      }
   }
}
