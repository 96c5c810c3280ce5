/*
 * Builds success and failure ApiResponse values; the JvmName lets Java call them as static methods
 * of ApiResponseKt.
 */
@file:JvmName("ApiResponseKt")

package kr.fennevio.common.apiserver.protocol

fun <T> SuccessResponse(data: T): ApiResponse<T> {
    return ApiResponse(data = data)
}

fun <T> ErrorResponse(errorCode: String, errorMessage: String, data: T? = null): ApiResponse<T> {
    return ApiResponse(isSuccess = false, errorCode = errorCode, errorMessage = errorMessage, data = data)
}
