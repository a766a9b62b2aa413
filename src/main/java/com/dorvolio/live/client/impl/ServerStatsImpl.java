/*
 * Mutable holder for server statistics: the client fills it through the setters, and callers read
 * it through the ServerStats getters. Several getters return a field with a different name, as
 * noted on each one. Fields never set keep 0 or null. The map setters keep the given maps as they
 * are, so the getters return those same map objects.
 */
package com.dorvolio.live.client.impl;

import com.dorvolio.live.client.ClientTransportType;
import com.dorvolio.live.client.MemoryUsage;
import com.dorvolio.live.client.ServerStats;

import java.util.Map;

public class ServerStatsImpl implements ServerStats {

	private int usersCount;
	private int gamesCount;
	private int seeksCount;
	private int tournamentsCount;

	private Map<ClientTransportType, Long> usersCounts;

	private int dcUsersCount;
	private Map<ClientTransportType, Long> dcUsersCounts;
	private int dcUsersProp;
	private int dcGamesCount;
	private int dcGamesProp;

	private Map<String, Long> countsByName;

	private MemoryUsage memoryUsage;

	private int minDispatchedActive;
	private int avgDispatchedActive;
	private int maxDispatchedActive;
	private int dispatchedActiveMax;
	private double dispatchedTimeAverage;
	private int templateServletResponseSenderDirectCount;

	/**
	 * Backs getChallengeCount().
	 */
	public void setDispatchedActiveMax(int dispatchedActiveMax) {
		this.dispatchedActiveMax = dispatchedActiveMax;
	}

	public void setDispatchedTimeAverage(double dispatchedTimeAverage) {
		this.dispatchedTimeAverage = dispatchedTimeAverage;
	}

	public void setGamesCount(int gamesCount) {
		this.gamesCount = gamesCount;
	}

	public void setMaxDispatchedActive(int maxDispatchedActive) {
		this.maxDispatchedActive = maxDispatchedActive;
	}

	public void setMemoryUsage(MemoryUsage memoryUsage) {
		this.memoryUsage = memoryUsage;
	}

	public void setMinDispatchedActive(int minDispatchedActive) {
		this.minDispatchedActive = minDispatchedActive;
	}

	public void setSeeksCount(int seeksCount) {
		this.seeksCount = seeksCount;
	}

	public void setTemplateServletResponseSenderDirectCount(int templateServletResponseSenderDirectCount) {
		this.templateServletResponseSenderDirectCount = templateServletResponseSenderDirectCount;
	}

	public void setTournamentsCount(int tournamentsCount) {
		this.tournamentsCount = tournamentsCount;
	}

	public void setUsersCount(int usersCount) {
		this.usersCount = usersCount;
	}

	public void setUsersCounts(Map<ClientTransportType, Long> usersCounts) {
		this.usersCounts = usersCounts;
	}

	/**
	 * Load is the dispatched time average.
	 */
	@Override
	public double getLoad() {
		return dispatchedTimeAverage;
	}

	@Override
	public int getConnectionCount() {
		return usersCount;
	}

	/**
	 * Active connections are read from minDispatchedActive.
	 */
	@Override
	public int getActiveConnectionCount() {
		return minDispatchedActive;
	}

	@Override
	public int getGameCount() {
		return gamesCount;
	}

	/**
	 * Returns the same usersCount as getConnectionCount().
	 */
	@Override
	public int getUserCount() {
		return usersCount;
	}

	/**
	 * Command counts are the countsByName map from setCountsByName.
	 */
	@Override
	public Map<String, Long> getCommandCounts() {
		return countsByName;
	}

	/**
	 * Sessions and seeks both read seeksCount, so getSessionCount() and getSeekCount() always
	 * agree.
	 */
	@Override
	public int getSessionCount() {
		return seeksCount;
	}

	@Override
	public int getTournamentCount() {
		return tournamentsCount;
	}

	/**
	 * Challenges are read from dispatchedActiveMax, which is a separate field from the
	 * maxDispatchedActive that getMessageCount() returns.
	 */
	@Override
	public int getChallengeCount() {
		return dispatchedActiveMax;
	}

	@Override
	public int getSeekCount() {
		return seeksCount;
	}

	/**
	 * Per-transport connection counts come from the usersCounts map.
	 */
	@Override
	public Map<ClientTransportType, Long> getTransportConnectionCounts() {
		return usersCounts;
	}

	/**
	 * Listeners are read from avgDispatchedActive.
	 */
	@Override
	public int getListenerCount() {
		return avgDispatchedActive;
	}

	@Override
	public MemoryUsage getMemoryUsage() {
		return memoryUsage;
	}

	/**
	 * Messages are read from maxDispatchedActive.
	 */
	@Override
	public int getMessageCount() {
		return maxDispatchedActive;
	}

	/**
	 * Errors are read from dcUsersCount, set by setDcUsersCount.
	 */
	@Override
	public int getErrorCount() {
		return dcUsersCount;
	}

	/**
	 * Threads are read from dcGamesCount.
	 */
	@Override
	public int getThreadCount() {
		return dcGamesCount;
	}

	/**
	 * Queue size is the templateServletResponseSenderDirectCount value.
	 */
	@Override
	public int getQueueSize() {
		return templateServletResponseSenderDirectCount;
	}

	/**
	 * Per-transport message counts are the dcUsersCounts map, separate from the usersCounts map
	 * behind getTransportConnectionCounts().
	 */
	@Override
	public Map<ClientTransportType, Long> getTransportMessageCounts() {
		return dcUsersCounts;
	}

	public void setAvgDispatchedActive(int avgDispatchedActive) {
		this.avgDispatchedActive = avgDispatchedActive;
	}

	/**
	 * Lists every field except countsByName.
	 */
	@Override
	public String toString() {
		return getClass().getSimpleName() + "{" + "usersCount=" + usersCount + ", usersCounts=" + usersCounts + ", gamesCount="
				+ gamesCount + ", seeksCount=" + seeksCount + ", tournamentsCount=" + tournamentsCount + ", dcUsersCount="
				+ dcUsersCount + ", dcUsersCounts=" + dcUsersCounts + ", dcUsersProp=" + dcUsersProp + ", dcGamesCount="
				+ dcGamesCount + ", dcGamesProp=" + dcGamesProp + ", memoryUsage=" + memoryUsage + ", minDispatchedActive="
				+ minDispatchedActive + ", avgDispatchedActive=" + avgDispatchedActive + ", maxDispatchedActive="
				+ maxDispatchedActive + ", dispatchedActiveMax=" + dispatchedActiveMax + ", dispatchedTimeAverage="
				+ dispatchedTimeAverage + ", templateServletResponseSenderDirectCount="
				+ templateServletResponseSenderDirectCount + '}';
	}
	public void setDcGamesCount(int dcGamesCount) {
		this.dcGamesCount = dcGamesCount;
	}

	public void setDcGamesProp(int dcGamesProp) {
		this.dcGamesProp = dcGamesProp;
	}

	public void setCountsByName(Map<String, Long> countsByName) {
		this.countsByName = countsByName;
	}

	public void setDcUsersCount(int dcUsersCount) {
		this.dcUsersCount = dcUsersCount;
	}

	public void setDcUsersCounts(Map<ClientTransportType, Long> dcUsersCounts) {
		this.dcUsersCounts = dcUsersCounts;
	}

	public void setDcUsersProp(int dcUsersProp) {
		this.dcUsersProp = dcUsersProp;
	}

	public int getUsersCountByTransport(ClientTransportType transport) {
		return 0;
	}
}
