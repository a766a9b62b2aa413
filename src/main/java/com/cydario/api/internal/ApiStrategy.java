package com.cydario.api.internal;

import io.reactivex.SingleTransformer;

import retrofit2.adapter.rxjava2.Result;

/**
 * Transformers applied to Retrofit RxJava2 singles returned by API calls.
 */
public interface ApiStrategy {

    /**
     * Apply schedulers to the request
     */
    <T> SingleTransformer<T, T> applySchedulers();

    /**
     * Unwrap result
     */
    <T> SingleTransformer<Result<T>, T> unwrapResults();
}
