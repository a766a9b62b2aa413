/*
 * A raw Predicate passing non-null values; a non-null argument that is not a String fails the cast
 * with ClassCastException.
 */
package com.dorvolio.live.client.competition.cometd;

import java.util.Objects;
import java.util.function.Predicate;

public final class NonNullStringPredicate implements Predicate {
   @Override
   public final boolean test(Object value) {
      return Objects.nonNull((String)value);
   }
}
