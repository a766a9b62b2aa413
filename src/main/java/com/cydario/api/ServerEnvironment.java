package com.cydario.api;

import org.jetbrains.annotations.NotNull;

import x.n_2;

/**
 * Only the four URL getters below use host. All TEST_n entries share the same staging API,
 * analysis and web URLs, because those depend only on testServer.
 */
public enum ServerEnvironment {
    PRODUCTION("learnplay.example", false),
    TEST_4(TestHosts.testHost(4), true),
    TEST_5(TestHosts.testHost(5), true),
    TEST_6(TestHosts.testHost(6), true),
    TEST_7(TestHosts.testHost(7), true),
    TEST_8(TestHosts.testHost(8), true);

    private static final xh.a_2 $ENTRIES = xh.b_2.a(values());

    private final boolean testServer;

    @NotNull
    private final String host;

    @NotNull
    public static final Companion Companion = new Companion();

    public static final class Companion {
    }

    ServerEnvironment(String host, boolean testServer) {
        this.host = host;
        this.testServer = testServer;
    }

    @NotNull
    public static xh.a_2<ServerEnvironment> getEntries() {
        return $ENTRIES;
    }

    /**
     * Depends only on testServer, never on host.
     */
    @NotNull
    public final String getApiUrl() {
        return n_2.a("https://learnplay", this.testServer ? "-staging" : "", ".gameplatform.example");
    }

    @NotNull
    public final String getAnalysisHost() {
        return n_2.a("analysis", this.testServer ? "-staging" : "", ".boardgames.example");
    }

    /**
     * Built from getWwwHost, so unlike getApiUrl it differs per environment.
     */
    @NotNull
    public final String getBaseUrl() {
        return org.eclipse.jetty.io.ssl.d_2.a("https://", getWwwHost());
    }

    @NotNull
    public final String getHost() {
        return this.host;
    }

    /**
     * Fixed per flag. All test servers share one web URL.
     */
    @NotNull
    public final String getWebUrl() {
        return this.testServer ? "https://staging.gameplatform.example" : "https://www.boardgames.example";
    }

    @NotNull
    public final String getWwwHost() {
        return org.eclipse.jetty.io.ssl.d_2.a("www.", this.host);
    }

    public final boolean isTestServer() {
        return this.testServer;
    }
}
