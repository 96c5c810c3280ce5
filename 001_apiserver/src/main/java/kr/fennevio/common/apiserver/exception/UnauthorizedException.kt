/*
 * Error with code CAS-2, a required message, status 401, warning level.
 */
package kr.fennevio.common.apiserver.exception

class UnauthorizedException(message: String, cause: Throwable? = null) :
    ApiException("CAS-2", httpStatus = 401, cause = cause, message = message)
