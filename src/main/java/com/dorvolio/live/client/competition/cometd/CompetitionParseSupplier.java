package com.dorvolio.live.client.competition.cometd;

import java.util.function.Supplier;

/**
 * Each get call returns the result of CompetitionParseUtils.emptyOptions.
 */
public final class CompetitionParseSupplier implements Supplier {
   @Override
   public final Object get() {
      return CompetitionParseUtils.emptyOptions();
   }
}
