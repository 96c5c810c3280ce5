/*
 * Error with code CAS-1, status 404, error level, message from cause.
 */
package kr.fennevio.common.apiserver.exception

import kr.fennevio.logger.model.Level

class NotFoundException(cause: Throwable? = null) :
    ApiException("CAS-1", httpStatus = 404, cause = cause, logLevel = Level.ERROR)
