/*
 * Holds two ComposableLambda instances, each built once when the class is initialized from a fixed
 * integer key, false and its content object. The getters return those same instances on every
 * call.
 */
package com.cydario.avatar.presentation.composables;

import composition.ComposableLambda;

import org.jetbrains.annotations.NotNull;

public final class ComposableSingletons {
   @NotNull
   private static ComposableLambda firstLambda = new ComposableLambda(-1323939678, false, new FirstSingletonContent());
   @NotNull
   private static ComposableLambda secondLambda = new ComposableLambda(16429043, false, new SecondSingletonContent());

   @NotNull
   public static ComposableLambda getFirstLambda() {
      return firstLambda;
   }

   @NotNull
   public static ComposableLambda getSecondLambda() {
      return secondLambda;
   }
}
