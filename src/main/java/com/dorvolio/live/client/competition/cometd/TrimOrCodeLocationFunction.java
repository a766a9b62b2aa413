/*
 * A raw Function chosen by kind: kind 0 trims a String, and any other kind returns the code-source
 * location of a Class through Jetty's TypeUtil; a null String throws NullPointerException.
 */
package com.dorvolio.live.client.competition.cometd;

import java.util.function.Function;

import org.eclipse.jetty.util.TypeUtil;

public final class TrimOrCodeLocationFunction implements Function {
   public final int kind;

   public TrimOrCodeLocationFunction(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object apply(Object value) {
      switch(this.kind) {
      case 0:
         return ((String)value).trim();
      default:
         return TypeUtil.getCodeSourceLocation((Class<?>)value);
      }
   }
}
