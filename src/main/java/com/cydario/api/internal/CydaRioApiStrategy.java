/*
 * Supplies two RxJava Single transformers for Retrofit calls: one runs the work on IO threads and
 * delivers on the Android main thread, the other turns a Retrofit Result into its body or an
 * ApiException error. Unwrapping goes checkResult, then responseMapper, then parseResponse. A
 * transport failure becomes fromThrowable, a 2xx response yields its body, and any other status
 * reads the error body text and picks an exception by its content. Raw types are used internally
 * and cast back to the generic signatures.
 */
package com.cydario.api.internal;

import androidx.annotation.NonNull;

import com.cydario.api.model.BaseResponseItem;
import com.cydario.logging.Logger;
import com.cydario.utils.Preconditions;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.adapter.rxjava2.Result;

public class CydaRioApiStrategy implements ApiStrategy {

    private static final String TAG = CydaRioApiStrategy.class.getSimpleName();
    private static final String ERROR_BODY_CANNOT_BE_NULL =
            "response.errorBody() cannot be null for an unsuccessful response";

    /**
     * subscribeOn(io) keeps the network call off the main thread; observeOn(mainThread) lets
     * subscribers touch UI directly.
     */
    private static SingleSource scheduleSingle(Single single) {
        return single.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public <T> SingleTransformer<T, T> applySchedulers() {
        return single -> scheduleSingle(single);
    }

    private static SingleSource handleResults(Single single) {
        // An exception thrown inside map is delivered as the Single's onError, which is how
        // ApiExceptions reach callers.
        return single.map((Function<Result, Object>) result -> checkResult(result));
    }

    @Override
    public <T> SingleTransformer<Result<T>, T> unwrapResults() {
        return single -> handleResults(single);
    }

    private static Object checkResult(Result result) throws Exception {
        // isError means no HTTP response arrived at all (e.g. I/O failure), as opposed to a
        // non-2xx status.
        if (result.isError()) {
            Throwable throwable = result.error();
            Preconditions.checkNotNullWithMessage(throwable,
                    "result.error() cannot be null if result.isError() returns true");
            Logger.errorWithThrowable(TAG, throwable, "HTTP error");
            throw ApiException.fromThrowable(throwable);
        }
        Logger.debug(TAG, "HTTP result is not an error");
        // The mapper is built and applied at once, passing the Response of a non-error Result.
        return responseMapper().apply(result.response());
    }

    @NonNull
    private static <T> Function<Response<T>, T> responseMapper() {
        return response -> (T) parseResponse(response);
    }

    private static Object parseResponse(Response response) throws Exception {
        int code = response.code();
        Logger.debug(TAG, "code = %d", code);

        if (response.isSuccessful()) {
            Logger.info(TAG, "successful response");
            return response.body();
        } else {
            ResponseBody errorBody;
            try {
                errorBody = response.errorBody();
                assert errorBody != null : ERROR_BODY_CANNOT_BE_NULL;
                // string() reads the whole body into memory, which is why OutOfMemoryError is
                // caught below and reduced to a code-only exception.
                String error = errorBody.string();
                Logger.error(TAG, "error = %s", error);
                // Any brace counts as JSON, e.g. an HTML page containing "{" goes to parseError,
                // which falls back to a code-only exception if Gson cannot parse it.
                if (error.contains("{")) {
                    //error contains json
                    throw parseError(error, code);
                } else if (error.equals("Access denied.")) {
                    // Exact, case-sensitive match on the whole body text.
                    throw ApiException.fromMessage(code, "Access denied.");
                } else {
                    //all other errors go here
                    throw ApiException.fromCode(code);
                }
            } catch (OutOfMemoryError e) {
                throw ApiException.fromCode(code);
            }
        }
    }

    @NonNull
    private static ApiException parseError(@NonNull String error, int code) throws Exception {
        try {
            Gson gson = GsonAdapterFactory.createGson();
            // Uses the same Gson naming policy as the Retrofit converter, so error bodies map to
            // fields the same way successful bodies do.
            BaseResponseItem errorItem = gson.fromJson(error, BaseResponseItem.class);
            Logger.error(TAG, "error as JSON = %s", errorItem.toString());
            return ApiException.fromResponse(errorItem);
        } catch (JsonSyntaxException e) {
            return ApiException.fromCode(code);
        }
    }
}
