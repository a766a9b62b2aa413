/*
 * Enumerates the backend environments: production plus five test servers numbered 4 to 8, each
 * with a host and a test flag. The www host and base URL are built from the host. The API URL,
 * analysis host and web URL depend only on the test flag, so all five test entries share those
 * three values.
 */
package com.cydario.api;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ServerEnvironment {
    PRODUCTION("learnplay.example", false),
    TEST_4(TestHosts.testHost(4), true),
    TEST_5(TestHosts.testHost(5), true),
    TEST_6(TestHosts.testHost(6), true),
    TEST_7(TestHosts.testHost(7), true),
    TEST_8(TestHosts.testHost(8), true);

    private static final EnumEntries<ServerEnvironment> $ENTRIES = EnumEntriesKt.enumEntries(values());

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
    public static EnumEntries<ServerEnvironment> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getApiUrl() {
        return "https://learnplay" + (this.testServer ? "-staging" : "") + ".gameplatform.example";
    }

    @NotNull
    public final String getAnalysisHost() {
        return "analysis" + (this.testServer ? "-staging" : "") + ".boardgames.example";
    }

    @NotNull
    public final String getBaseUrl() {
        return "https://" + getWwwHost();
    }

    @NotNull
    public final String getHost() {
        return this.host;
    }

    @NotNull
    public final String getWebUrl() {
        return this.testServer ? "https://staging.gameplatform.example" : "https://www.boardgames.example";
    }

    @NotNull
    public final String getWwwHost() {
        return "www." + this.host;
    }

    public final boolean isTestServer() {
        return this.testServer;
    }
}
