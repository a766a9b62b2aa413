package com.cydario.dagger;

import sh.o_2;

/**
 * Provides the API key for the production server environment, or an empty key
 * when that environment does not use one.
 */
public final class ApiKeyProvider implements rh.a_2 {

    @Override
    public final Object get() {
        // Only PRODUCTION is consulted here; no other environment affects which key is returned.
        boolean usesEmptyApiKey = com.cydario.api.ServerEnvironment.PRODUCTION.usesEmptyApiKey();
        if (usesEmptyApiKey) {
            return "";
        }
        if (usesEmptyApiKey) {
            throw new o_2(0);
        }
        return "YOUR_API_KEY";
    }
}
