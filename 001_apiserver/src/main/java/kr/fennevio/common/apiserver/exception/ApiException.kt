/*
 * Defines an error with a string code, an HTTP status and a log level that converts into a failed
 * ApiResponse. At construction the log level is translated into the parent's ExceptionLevel.
 */
package kr.fennevio.common.apiserver.exception

import java.util.Locale

import kr.fennevio.common.apiserver.protocol.ApiResponse
import kr.fennevio.common.util.exception.FriendlyException
import kr.fennevio.logger.model.Level

open class ApiException(
    code: String,
    val httpStatus: Int = 400,
    data: Any? = null,
    cause: Throwable? = null,
    message: String? = cause?.message,
    val logLevel: Level = Level.WARNING
) : FriendlyException(code, data, cause, message, logLevel.exceptionLevel) {

    companion object {

        /**
         * Status and log level come from the source's level alone. For example,
         * ExceptionLevel.ERROR gives 500 and Level.ERROR.
         */
        @JvmStatic
        fun of(exception: FriendlyException): ApiException {
            return ApiException(
                exception.code,
                exception.level.httpStatus,
                exception.data,
                exception.cause,
                exception.message,
                exception.level.logLevel
            )
        }

    }

    open fun toResponse(locale: Locale? = null): ApiResponse<Any> {
        // Only the locale's language code picks the message, and a null locale passes null.
        return ApiResponse(isSuccess = false, errorCode = code, errorMessage = getFriendlyMessage(locale?.language), data = data)
    }
}
