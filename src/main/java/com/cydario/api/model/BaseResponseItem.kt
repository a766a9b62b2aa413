/*
 * Generic response envelope: a status, a message, a code, a count, more_info and a request_id sit
 * beside an optional payload of type T, which subclasses may override.
 */
package com.cydario.api.model

open class BaseResponseItem<T>(
    @Transient
    open var data: T? = null,
    val status: String = "",
    val message: String? = "",
    val code: Int? = 0,
    val more_info: String? = "",
    val count: Int? = 0,
    val request_id: Int? = 0
) {
    /**
     * Includes data too, even though its JVM-transient backing field is skipped by serializers
     * that honor transient.
     */
    override fun toString(): String {
        return "BaseResponseItem(" +
                "status='$status', " +
                "message='$message', " +
                "count=$count, " +
                "code=$code, " +
                "more_info='$more_info', " +
                "request_id=$request_id, " +
                "data=$data" +
                ")"
    }
}
