/*
 * Builds an ApiResponse from false, the given error code and message, and data that defaults to
 * null.
 */
package kr.fennevio.common.apiserver.protocol

open class ErrorResponse<T : Any>(errorCode: String, errorMessage: String, data: T? = null) : ApiResponse<T>(
        false,
        errorCode,
        errorMessage,
        data)
