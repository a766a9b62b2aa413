/*
 * Hands out RxSchedulersProvider objects. create returns one shared factory that holds no state,
 * while get and newInstance build a new RxSchedulersProvider on every call.
 */
package com.cydario.lcc.newlcc.common;

import javax.inject.Provider;

public final class RxSchedulersProvider_Factory implements Provider<RxSchedulersProvider> {
    @Override
    public RxSchedulersProvider get() {
        return newInstance();
    }

    /**
     * Loaded only when create first runs, so INSTANCE is built once.
     */
    private static final class InstanceHolder {
        private static final RxSchedulersProvider_Factory INSTANCE = new RxSchedulersProvider_Factory();
    }

    public static RxSchedulersProvider_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static RxSchedulersProvider newInstance() {
        return new RxSchedulersProvider();
    }
}
