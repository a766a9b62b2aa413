/*
 * A raw Function whose behavior is fixed by the kind given at construction: kind 0 parses a String
 * code into a CompetitionOption, and any other kind returns the class-loader location of a Class
 * through Jetty's TypeUtil.
 */
package com.dorvolio.live.client.competition.cometd;

import com.dorvolio.live.common.competition.CompetitionOption;

import java.util.function.Function;

import org.eclipse.jetty.util.TypeUtil;

public final class ParseOrClassLoaderLocationFunction implements Function {
   public final int kind;

   public ParseOrClassLoaderLocationFunction(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object apply(Object value) {
      // The argument must match the kind, a String for 0 and a Class otherwise, or the cast throws
      // ClassCastException.
      switch(this.kind) {
      case 0:
         return CompetitionOption.fromCode((String)value);
      default:
         return TypeUtil.getClassLoaderLocation((Class<?>)value);
      }
   }
}
