/*
 * Holds the tournament-specific state on top of a generic competition: type, round counts,
 * next-round timing, a second player list and a tie-break value. copyFrom runs the base merge
 * first and then copies over each non-null field of the source. appendFieldsTo extends the base
 * string form in the same order, base fields first. CometDTournamentManager reads the type, total
 * rounds, next-round delay and tie break from this object when it schedules a tournament.
 */
package com.dorvolio.live.client.competition.tournament;

import com.dorvolio.live.client.competition.Competition;
import com.dorvolio.live.client.competition.CompetitionParticipant;
import com.dorvolio.live.common.competition.tournament.TournamentType;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class Tournament extends Competition<Tournament, TournamentInfo> {

	private TournamentType type;
	private Integer totalRounds;
	private Integer currentRound;
	/**
	 * Sent as "rounddelay" by CometDTournamentManager exactly as stored; no unit is applied here.
	 */
	private Long nextRoundDelay;
	private Date nextRoundStartTime;
	private List<String> players2;
	private Integer tieBreak;


	/**
	 * players2 is not included in the string form.
	 */
	@Override
	protected final void appendFieldsTo(StringBuilder sb) {
		// Base fields go first, so each tournament field is appended after them with its own ", "
		// separator.
		super.appendFieldsTo(sb);
		sb.append(", ").append("type=").append(this.type);
		sb.append(", ").append("totalRounds=").append(this.totalRounds);
		sb.append(", ").append("currentRound=").append(this.currentRound);
		sb.append(", ").append("nextRoundDelay=").append(this.nextRoundDelay);
		sb.append(", ").append("nextRoundStartTime=").append(this.nextRoundStartTime);
		sb.append(", ").append("tieBreak=").append(this.tieBreak);
	}

	/**
	 * Throws ClassCastException if the stored standing is not a TournamentInfo.
	 */
	@Override
	public final CompetitionParticipant getUserStanding() {
		return (TournamentInfo)super.getUserStanding();
	}

	@Override
	public final void copyFrom(Tournament s) {
		// Null fields in s never clear values already held here.
		// players2 is assigned by reference, so both objects share the list.
		super.copyFrom(s);
		if (s.type != null) {
			this.type = s.type;
		}
		if (s.totalRounds != null) {
			this.totalRounds = s.totalRounds;
		}
		if (s.currentRound != null) {
			this.currentRound = s.currentRound;
		}
		if (s.nextRoundDelay != null) {
			this.nextRoundDelay = s.nextRoundDelay;
		}
		if (s.nextRoundStartTime != null) {
			this.nextRoundStartTime = s.nextRoundStartTime;
		}
		if (s.players2 != null) {
			this.players2 = s.players2;
		}
		if (s.tieBreak != null) {
			this.tieBreak = s.tieBreak;
		}
	}

	public final Long getNextRoundDelay() {
		return nextRoundDelay;
	}
	public final void setNextRoundDelay(Long p) {
		this.nextRoundDelay = p;
	}

	public final void setNextRoundStartTime(Date p) {
		this.nextRoundStartTime = p;
	}

	public final Integer getTieBreak() {
		return tieBreak;
	}
	public final void setTieBreak(Integer p) {
		this.tieBreak = p;
	}

	/**
	 * scheduleTournament asserts this is non-null and sends it as "rounds".
	 */
	public final Integer getTotalRounds() {
		return totalRounds;
	}
	public final void setTotalRounds(Integer p) {
		this.totalRounds = p;
	}

	/**
	 * Stores the raw list by reference, so later changes made through p show up here, and its
	 * elements are not checked as String.
	 */
	public final void setPlayers2(ArrayList p) {
		this.players2 = p;
	}

	public final void setCurrentRound(Integer p) {
		this.currentRound = p;
	}

	/**
	 * @return the tournament type
	 */

	public final TournamentType getType() {
		return type;
	}
	/**
	 * A null type is allowed; scheduleTournament then leaves out "tournamenttype".
	 */
	public final void setType(TournamentType type) {
		this.type = type;
	}
}
