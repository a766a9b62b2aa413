/*
 * Participant in an arena, adding a chess group id and current and longest streak values to the
 * common standing fields. Equality and hash code stay those of the base class, so the extra fields
 * do not affect identity. toString replaces the base rendering entirely, labelling the competition
 * id as arenaId and placing the arena fields among the base values.
 */
package com.dorvolio.live.client.competition.arena;

import com.dorvolio.live.client.competition.CompetitionParticipant;
import com.dorvolio.live.client.user.AuthenticatedUser;
import com.dorvolio.live.client.user.User;

public final class ArenaParticipant extends CompetitionParticipant {
    /**
     * This class has only setters for its own fields; their values are read back just in toString.
     */
    private Long chessGroupId;
    private Long currentStreak;
    private Long longestStreak;

    public final void setChessGroupId(Long chessGroupId) {
        this.chessGroupId = chessGroupId;
    }

    public final void setCurrentStreak(Long currentStreak) {
        this.currentStreak = currentStreak;
    }

    /**
     * Builds the whole string itself instead of extending super.toString, so a field added to
     * CompetitionParticipant won't show here unless added to this method too.
     */
    @Override
    public final String toString() {
        final User user = getUser();
        // Same auth key rule as the base class: only an AuthenticatedUser shows one, in
        // parentheses, and getUser must be non-null.
        final String authKey = user instanceof AuthenticatedUser ? "(" + ((AuthenticatedUser) user).getAuthKey() + ")" : null;
        return ArenaParticipant.class.getSimpleName() + '{' +
                "arenaId" +
                '=' +
                getCompetitionId() +
                ", " +
                "username" +
                '=' +
                user.getUsername() +
                ", " +
                "authKey" +
                '=' +
                authKey +
                ", " +
                "chessGroupId" +
                '=' +
                chessGroupId +
                ", " +
                "startPlace" +
                '=' +
                getStartPlace() +
                ", " +
                "place" +
                '=' +
                getPlace() +
                ", " +
                "finishedGameCount" +
                '=' +
                getFinishedGameCount() +
                ", " +
                "allGamesPlayed" +
                '=' +
                getAllGamesPlayed() +
                ", " +
                "score" +
                '=' +
                getScore() +
                ", " +
                "opponentScore" +
                '=' +
                getOpponentScore() +
                ", " +
                "rating" +
                '=' +
                getRating() +
                ", " +
                "currentStreak" +
                '=' +
                currentStreak +
                ", " +
                "longestStreak" +
                '=' +
                longestStreak +
                '}';
    }

    public final void setLongestStreak(Long longestStreak) {
        this.longestStreak = longestStreak;
    }
}
