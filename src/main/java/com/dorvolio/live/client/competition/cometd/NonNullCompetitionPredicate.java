/*
 * A raw Predicate that accepts any non-null value; the cast to CompetitionOption makes a non-null
 * value of another type throw ClassCastException.
 */
package com.dorvolio.live.client.competition.cometd;

import com.dorvolio.live.common.competition.CompetitionOption;

import java.util.Objects;
import java.util.function.Predicate;

public final class NonNullCompetitionPredicate implements Predicate {
   @Override
   public final boolean test(Object value) {
      return Objects.nonNull((CompetitionOption)value);
   }
}
