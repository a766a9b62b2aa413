/*
 * Holds one game seek or direct challenge: who sent it, the optional target user, variant, color,
 * rating and time settings, and limits on who may accept it. The constructors and setters replace
 * a null variant with Chess and a null color with UNDEFINED, so those fields are never null. A
 * seek built from an AuthenticatedUser gets a fresh random UUID and no id. Identity is layered:
 * equals and hashCode use the id when set, else the UUID, and compare all fields only when neither
 * is available.
 */
package com.dorvolio.live.client.game;

import com.dorvolio.live.client.user.AuthenticatedUser;
import com.dorvolio.live.client.user.User;
import com.dorvolio.live.common.game.GameOption;
import com.dorvolio.live.common.game.GameTimeConfig;
import com.dorvolio.live.common.game.GameVariant;
import com.dorvolio.rules.Variant;

import util.ToStringUtils;
import com.fasterxml.uuid.Generators;
import com.fasterxml.uuid.NoArgGenerator;

import java.util.EnumSet;
import java.util.Set;
import java.util.UUID;

/**
 * Main class for seek presentation.
 */
public final class GameSeek {

	/**
	 * These are the same values that setGameType and setColor fall back to when given null.
	 */
	public static final Variant DEFAULT_GAME_TYPE = Variant.Chess;
	public static final PlayerColor DEFAULT_COLOR = PlayerColor.UNDEFINED;
	public static final Boolean DEFAULT_RATED = Boolean.TRUE;
	public static final GameTimeConfig DEFAULT_TIME_CONFIG = new GameTimeConfig(50, 3);

	/**
	 * One generator is shared by all instances, and it supplies the UUID for seeks built through
	 * the AuthenticatedUser constructor.
	 */
	private static final NoArgGenerator idGenerator = Generators.randomBasedGenerator(null);

	/**
	 * This is null for seeks made by the AuthenticatedUser constructor. When both seeks have an
	 * id, the id alone decides equals.
	 */
	private Long id;
	private final UUID uuid;
	private User from;
	/**
	 * A null value marks an open seek rather than a challenge to one user; toString reports it as
	 * isSeek=true.
	 */
	private String to;
	private Variant gameType;
	private String initialPosition;
	private PlayerColor color;
	private Boolean rated;
	private EnumSet modifiers;
	private GameTimeConfig gameTimeConfig;
	private Integer minMembershipLevel, minRating, maxRating;
	private Long rematchGameId;
	/**
	 * This field is left out of equals and hashCode and only appears in toString.
	 */
	private Boolean offline;

	public GameSeek(Long id, UUID uuid, User from, String to, Variant gameType, PlayerColor color, Boolean rated, GameTimeConfig gameTimeConfig,
					Long rematchGameId) {
		this.id = id;
		this.uuid = uuid;
		// The from field is checked here because equals and hashCode call from.equals and
		// from.hashCode without a null guard.
		if (from == null) {
			throw new NullPointerException("The user-initiator (the from property) must not be null");
		}
		this.from = from;
		this.to = to;
		setGameType(gameType);
		this.initialPosition = null;
		setColor(color);
		this.rated = rated;
		this.modifiers = null;
		this.gameTimeConfig = gameTimeConfig;
		this.minMembershipLevel = null;
		this.minRating = null;
		this.maxRating = null;
		this.rematchGameId = rematchGameId;
	}

	public GameSeek(AuthenticatedUser from, String to, Variant gameType, PlayerColor color, Boolean rated, GameTimeConfig gameTimeConfig,
					Long rematchGameId) {
		// The id is null and a new UUID is generated, so two seeks built this way are equal only
		// if they are the same object or share a UUID.
		this(null, idGenerator.generate(), from, to, gameType, color, rated, gameTimeConfig, rematchGameId);
	}

	public GameSeek() {
		// This constructor always fails, because throw null raises a NullPointerException, so a
		// seek can only be built through the other two constructors.
		throw null;
	}

	public void setTo(String to) {
		// An empty string is stored as null, so it counts as an open seek and equals a seek with
		// no target.
		this.to = to == null ? null : to.length() == 0 ? null : to;
	}

	public PlayerColor getColor() {
		return color;
	}

	public User getFrom() {
		return from;
	}

	public GameVariant getGameVariant() {
		// Without a time config, a null time class is passed, and the variant is then resolved
		// from the game type alone.
		return GameVariant.fromGameTypeAndTimeClass(gameType, gameTimeConfig != null ? gameTimeConfig.getGameTimeClass() : null);
	}

	public GameTimeConfig getGameTimeConfig() {
		return gameTimeConfig;
	}

	public Variant getGameType() {
		return gameType;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if ((o == null) || (GameSeek.class != o.getClass())) {
			return false;
		}

		GameSeek gameSeek = (GameSeek) o;

		// For example, two seeks with id 7 are equal even if their UUIDs differ. If only one side
		// has an id, the check moves on to the UUIDs.
		if (id != null && gameSeek.id != null) {
			return id.equals(gameSeek.id);
		}
		if (uuid != null && gameSeek.uuid != null) {
			return uuid.equals(gameSeek.uuid);
		}

		// This branch is reached only when at least one side lacks a UUID. It compares every field
		// except id, uuid and offline, and calls from.equals directly because from is non-null.
		return (gameType == null ? gameSeek.gameType == null : gameType.equals(gameSeek.gameType)) && (initialPosition == null ? gameSeek.initialPosition == null : initialPosition
				.equals(gameSeek.initialPosition)) && (color == null ? gameSeek.color == null : color.equals(gameSeek.color)) && from.equals(gameSeek.from)
				&& (gameTimeConfig == null ? gameSeek.gameTimeConfig == null : gameTimeConfig.equals(gameSeek.gameTimeConfig))
				&& (minMembershipLevel == null ? gameSeek.minMembershipLevel == null : minMembershipLevel.equals(gameSeek.minMembershipLevel))
				&& (minRating == null ? gameSeek.minRating == null : minRating.equals(gameSeek.minRating))
				&& (maxRating == null ? gameSeek.maxRating == null : maxRating.equals(gameSeek.maxRating))
				&& (rated == null ? gameSeek.rated == null : rated.equals(gameSeek.rated)) && (modifiers == null ? gameSeek.modifiers == null : modifiers
				.equals(gameSeek.modifiers)) && (to == null ? gameSeek.to == null : to.equals(gameSeek.to))
				&& (rematchGameId == null ? gameSeek.rematchGameId == null : rematchGameId.equals(gameSeek.rematchGameId));

	}

	public Long getId() {
		return id;
	}

	public String getInitialPosition() {
		return initialPosition;
	}

	public Integer getMaxRating() {
		return maxRating;
	}

	@Override
	public int hashCode() {
		// As in equals, a set id, else a set UUID, decides the hash alone; otherwise every field
		// except offline goes in, with multiplier 31.
		if (id != null) {
			return id.hashCode();
		}
		if (uuid != null) {
			return uuid.hashCode();
		}
		int result = 0;
		result = 31 * result + from.hashCode();
		result = 31 * result + (to != null ? to.hashCode() : 0);
		result = 31 * result + (gameType != null ? gameType.hashCode() : 0);
		result = 31 * result + (initialPosition != null ? initialPosition.hashCode() : 0);
		result = 31 * result + (color != null ? color.hashCode() : 0);
		result = 31 * result + (rated != null ? rated.hashCode() : 0);
		result = 31 * result + (modifiers != null ? modifiers.hashCode() : 0);
		result = 31 * result + (gameTimeConfig != null ? gameTimeConfig.hashCode() : 0);
		result = 31 * result + (minMembershipLevel != null ? minMembershipLevel.hashCode() : 0);
		result = 31 * result + (minRating != null ? minRating.hashCode() : 0);
		result = 31 * result + (maxRating != null ? maxRating.hashCode() : 0);
		result = 31 * result + (rematchGameId != null ? rematchGameId.hashCode() : 0);
		return result;
	}

	public Integer getMinMembershipLevel() {
		return minMembershipLevel;
	}

	public Integer getMinRating() {
		return minRating;
	}

	public EnumSet getModifiers() {
		// This returns the stored set itself, not a copy, so a caller that changes it also changes
		// this seek and its equals and hash results.
		return modifiers;
	}

	public Long getRematchGameId() {
		return rematchGameId;
	}

	public String getTo() {
		return to;
	}

	public UUID getUuid() {
		return uuid;
	}

	public Boolean getRated() {
		return rated;
	}

	public void setColor(PlayerColor color) {
		// A null color becomes UNDEFINED, the same as DEFAULT_COLOR.
		this.color = color == null ? PlayerColor.UNDEFINED : color;
	}

	public void setGameTimeConfig(GameTimeConfig gameTimeConfig) {
		this.gameTimeConfig = gameTimeConfig;
	}

	public void setGameType(Variant gameType) {
		// A null variant becomes Chess, so gameType is never null after construction.
		this.gameType = gameType == null ? Variant.Chess : gameType;
	}

	public void setInitialPosition(String initialPosition) {
		this.initialPosition = initialPosition;
	}

	public void setMaxRating(Integer maxRating) {
		this.maxRating = maxRating;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		ToStringUtils.appendHeader(GameSeek.class, builder, "{id=");
		// The sender is printed as its quoted username, or as null when there is none. The isSeek
		// value is derived from to, and by is always printed as null.
		return builder.toString() + id + ", uuid=" + uuid + ", from=" + (from != null && from.getUsername() != null ? "\"" + from.getUsername() + "\"" : null)
				+ ", to=" + (to != null ? "\"" + to + "\"" : null) + ", gameType=" + gameType + ", initialPosition=" + initialPosition + ", color=" + color + ", rated=" + rated
				+ ", modifiers=" + modifiers + ", gameTimeConfig=" + gameTimeConfig + ", minMembershipLevel=" + minMembershipLevel + ", minRating=" + minRating + ", maxRating="
				+ maxRating + ", isSeek=" + (to == null) + ", by=null" + ", rematchGameId=" + rematchGameId + ", offline=" + offline + "}";
	}

	public void setMinMembershipLevel(Integer minMembershipLevel) {
		this.minMembershipLevel = minMembershipLevel;
	}

	public void setMinRating(Integer minRating) {
		this.minRating = minRating;
	}

	public void setModifiers(Set<GameOption> modifiers) {
		// A copy is stored, so later changes to the caller's set are not seen. An empty set is
		// stored as an empty EnumSet.
		this.modifiers = modifiers != null ? (modifiers.isEmpty() ? EnumSet.noneOf(GameOption.class) : EnumSet.copyOf(modifiers)) : null;
	}

	public void setOffline(Boolean offline) {
		// Storing a value here does not change equality or the hash code.
		this.offline = offline;
	}

	public void setRated(Boolean rated) {
		this.rated = rated;
	}

	public void setRematchGameId(Long rematchGameId) {
		this.rematchGameId = rematchGameId;
	}
}
