/*
 * Converts logger levels to exception levels, and exception levels to HTTP statuses and logger
 * levels.
 */
package kr.fennevio.common.apiserver.exception

import kr.fennevio.common.util.exception.ExceptionLevel
import kr.fennevio.logger.model.Level

internal val Level.exceptionLevel: ExceptionLevel
    get() {
        return when (this) {
            Level.ERROR -> ExceptionLevel.ERROR
            Level.WARNING -> ExceptionLevel.WARNING
            else -> ExceptionLevel.DEBUG
        }
    }

internal val ExceptionLevel.httpStatus: Int
    get() {
        // Only ERROR yields 500; every other level yields 400.
        return when (this) {
            ExceptionLevel.ERROR -> 500
            else -> 400
        }
    }

internal val ExceptionLevel.logLevel: Level
    get() {
        // This is not an inverse of exceptionLevel: Level.DEBUG becomes ExceptionLevel.DEBUG,
        // which comes back as Level.INFO.
        return when (this) {
            ExceptionLevel.ERROR -> Level.ERROR
            ExceptionLevel.WARNING -> Level.WARNING
            else -> Level.INFO
        }
    }
