/*
 * Represents a failed API call as an exception carrying a numeric code and, when the server sent a
 * parseable JSON error body, that body. The constructors are private, so instances come only from
 * the four static factories. Each factory sets a different message format. equals and hashCode
 * compare only the code and the response, ignoring message and cause.
 */
package com.cydario.api.internal;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.cydario.api.model.BaseResponseItem;

public class ApiException extends Exception {

    /**
     * Stays -1 only when built from a Throwable, the one path that sets no code.
     */
    private int code = -1;
    private BaseResponseItem<?> response = null;

    private ApiException(int code) {
        super("Code: " + code);
        this.code = code;
    }

    private ApiException(int code, @NonNull String message) {
        super(message + " (" + code + ")");
        this.code = code;
    }

    private ApiException(@NonNull BaseResponseItem<?> response) {
        // Message is the body's message and its more-info text, joined by a newline.
        super(response.getMessage() + "\n" + response.getMore_info());
        this.response = response;
        this.code = response.getCode();
    }

    private ApiException(@NonNull Throwable cause) {
        super(cause.getMessage(), cause);
    }

    public static ApiException fromCode(int code) {
        return new ApiException(code);
    }

    public static ApiException fromMessage(int code, @NonNull String message) {
        return new ApiException(code, message);
    }

    public static ApiException fromResponse(@NonNull BaseResponseItem<?> response) {
        return new ApiException(response);
    }

    public static ApiException fromThrowable(@NonNull Throwable cause) {
        return new ApiException(cause);
    }

    public int getCode() {
        return code;
    }

    @Nullable
    public BaseResponseItem<?> getResponse() {
        return response;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ApiException that = (ApiException) o;

        if (code != that.code) {
            return false;
        }
        // Because message and cause are ignored, two exceptions made from different throwables
        // (both code -1, null response) compare equal.
        return response != null ? response.equals(that.response) : that.response == null;
    }

    @Override
    public int hashCode() {
        int result = code;
        result = 31 * result + (response != null ? response.hashCode() : 0);
        return result;
    }

}
