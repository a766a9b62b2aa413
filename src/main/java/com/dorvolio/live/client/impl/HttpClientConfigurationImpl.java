/*
 * Holds the settings used to build an HTTP client and its thread pool: whether the client is
 * shared, the connector type, a per-address connection limit, an idle timeout, whether the pool is
 * shared, the pool's thread cap and whether its threads are daemons. Values are set by the
 * constructor, can be changed later through setters, and are read back through the
 * HttpClientConfiguration getters. Equality, hashing and the string form cover all seven fields,
 * so an instance used as a map key must not be changed afterwards.
 */
package com.dorvolio.live.client.impl;

import com.dorvolio.live.client.Constants;
import com.dorvolio.live.client.HttpClientConfiguration;

/**
 * <code>HttpClientConfigurationImpl</code> class encapsulates the configurable
 * properties of an http client and its thread pool.
 */
public class HttpClientConfigurationImpl implements HttpClientConfiguration, Constants {

	/**
	 * Returned by isPersistent; when that is true, HttpClientProvider keeps and reuses one
	 * process-wide client.
	 */
	private boolean shared;
	private ConnectorType connectorType;
	private int maxConnectionsPerAddress;
	/**
	 * HttpClientProvider passes this to HttpClient.setIdleTimeout; the default configuration sets
	 * it to 5000.
	 */
	private long idleTimeout;
	private boolean threadPoolShared;
	private int threadPoolMaxThreads;
	private boolean threadPoolDaemon;

	public HttpClientConfigurationImpl(boolean shared, ConnectorType connectorType, int maxConnectionsPerAddress,
			long idleTimeout, boolean threadPoolShared, int threadPoolMaxThreads, boolean threadPoolDaemon) {
		this.shared = shared;
		this.connectorType = connectorType;
		this.maxConnectionsPerAddress = maxConnectionsPerAddress;
		this.idleTimeout = idleTimeout;
		this.threadPoolShared = threadPoolShared;
		this.threadPoolMaxThreads = threadPoolMaxThreads;
		this.threadPoolDaemon = threadPoolDaemon;
	}

	@Override
	public long getIdleTimeout() {
		return idleTimeout;
	}

	@Override
	public boolean isTcpNoDelay() {
		return threadPoolDaemon;
	}

	@Override
	public boolean isDaemon() {
		return threadPoolShared;
	}

	@Override
	public int getMaxThreads() {
		return maxConnectionsPerAddress;
	}

	@Override
	public int getMaxConnections() {
		return threadPoolMaxThreads;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		// Comparing classes instead of using instanceof means a subclass instance never equals a
		// base instance, which keeps equals symmetric.
		if (o == null || getClass() != o.getClass()) return false;

		HttpClientConfigurationImpl that = (HttpClientConfigurationImpl) o;

		if (idleTimeout != that.idleTimeout) return false;
		if (maxConnectionsPerAddress != that.maxConnectionsPerAddress) return false;
		if (shared != that.shared) return false;
		if (threadPoolDaemon != that.threadPoolDaemon) return false;
		if (threadPoolMaxThreads != that.threadPoolMaxThreads) return false;
		if (threadPoolShared != that.threadPoolShared) return false;
		if (connectorType != that.connectorType) return false;

		return true;
	}

	@Override
	public ConnectorType getConnectorType() {
		return connectorType;
	}

	@Override
	public boolean isPersistent() {
		return shared;
	}

	public void setConnectorType(ConnectorType connectorType) {
		this.connectorType = connectorType;
	}

	@Override
	public int hashCode() {
		int result = (shared ? 1 : 0);
		// equals compares connectorType by reference and accepts null, but this line calls
		// hashCode on it, so a null connector type makes hashCode throw NullPointerException.
		result = 31 * result + connectorType.hashCode();
		result = 31 * result + maxConnectionsPerAddress;
		// XOR-ing the high 32 bits into the low 32 bits lets both halves of the long affect the
		// hash. For example, 5000 has zero high bits, so it contributes exactly 5000.
		result = 31 * result + (int) (idleTimeout ^ (idleTimeout >>> 32));
		result = 31 * result + (threadPoolShared ? 1 : 0);
		result = 31 * result + threadPoolMaxThreads;
		result = 31 * result + (threadPoolDaemon ? 1 : 0);
		return result;
	}

	public void setIdleTimeout(long idleTimeout) {
		this.idleTimeout = idleTimeout;
	}

	public void setMaxConnectionsPerAddress(int maxConnectionsPerAddress) {
		this.maxConnectionsPerAddress = maxConnectionsPerAddress;
	}

	public void setShared(boolean shared) {
		this.shared = shared;
	}

	public void setThreadPoolDaemon(boolean threadPoolDaemon) {
		this.threadPoolDaemon = threadPoolDaemon;
	}

	public void setThreadPoolMaxThreads(int threadPoolMaxThreads) {
		this.threadPoolMaxThreads = threadPoolMaxThreads;
	}

	public void setThreadPoolShared(boolean threadPoolShared) {
		this.threadPoolShared = threadPoolShared;
	}

	public String toString() {
		return getClass().getSimpleName() + "{" +
				"shared=" + shared +
				", connectorType=" + connectorType +
				", maxConnectionsPerAddress=" + maxConnectionsPerAddress +
				", idleTimeout=" + idleTimeout +
				", threadPoolShared=" + threadPoolShared +
				", threadPoolMaxThreads=" + threadPoolMaxThreads +
				", threadPoolDaemon=" + threadPoolDaemon + "}";
	}
}
