/*
 * Summarises a chess group with its score and win, loss and draw tallies, built by
 * ChessGroupParseUtils.parseChessGroupInfo from a server map. As with ChessGroup, equality and
 * hashing depend only on the id.
 */
package com.dorvolio.live.client.chessgroup;

import java.util.Objects;

public final class ChessGroupInfo {
    private Long id;
    private String name;
    private Float score;
    private Integer wins;
    private Integer losses;
    private Integer draws;
    private String url;
    private String avatar;

    /**
     * Leaves every field null; values then come in through the setters.
     */
    public ChessGroupInfo() {
        this(null, null, null, null, null, null, null, null);
    }

    /**
     * Any argument may be null; the parser passes null for each score or count missing from the
     * message.
     */
    public ChessGroupInfo(Long id, String name, Float score, Integer wins, Integer losses, Integer draws, String url, String avatar) {
        this.id = id;
        this.name = name;
        this.score = score;
        this.wins = wins;
        this.losses = losses;
        this.draws = draws;
        this.url = url;
        this.avatar = avatar;
    }

    public final String getAvatar() {
        return avatar;
    }

    public final Long getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    public final Float getScore() {
        return score;
    }

    public final String getUrl() {
        return url;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || ChessGroupInfo.class != o.getClass()) return false;

        final ChessGroupInfo chessGroupInfo = (ChessGroupInfo) o;
        // Objects.equals makes two instances with null ids equal, and name, score and tallies are
        // ignored.
        return Objects.equals(id, chessGroupInfo.id);
    }

    public final void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public final void setId(Long id) {
        this.id = id;
    }

    public final void setName(String name) {
        this.name = name;
    }

    @Override
    public final int hashCode() {
        // Hashes the id only, matching equals; Objects.hash over a single null gives 31.
        return Objects.hash(id);
    }

    public final void setScore(Float score) {
        this.score = score;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    @Override
    public final String toString() {
        // Prints id, name, score and the three tallies; url and avatar are left out.
        final StringBuilder sb = new StringBuilder(ChessGroupInfo.class.getSimpleName());
        sb.append("{id=").append(id);
        sb.append(", name=").append(name);
        sb.append(", score=").append(score);
        sb.append(", wins=").append(wins);
        sb.append(", losses=").append(losses);
        sb.append(", draws=").append(draws);
        sb.append('}');
        return sb.toString();
    }
}
