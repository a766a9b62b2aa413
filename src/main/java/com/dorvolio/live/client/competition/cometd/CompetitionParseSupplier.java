/*
 * Supplies a set of competition options, answering each get call with whatever
 * CompetitionParseUtils.emptyOptions returns.
 */
package com.dorvolio.live.client.competition.cometd;

import com.dorvolio.live.common.competition.CompetitionOption;

import java.util.Set;
import java.util.function.Supplier;

public final class CompetitionParseSupplier implements Supplier<Set<CompetitionOption>> {
   @Override
   public final Set<CompetitionOption> get() {
      return CompetitionParseUtils.emptyOptions();
   }
}
