/*
 * Component manager contract for one kind of competition, adding lookup of a competition by id.
 */
package com.dorvolio.live.client.competition;

import com.dorvolio.live.client.ClientComponentManager;

public interface CompetitionManager<C extends Competition, CG extends CompetitionGameKey, CL extends CompetitionListener<C, CG>>
        extends ClientComponentManager<CL> {
    C getCompetitionById(Long competitionId);
}
