/*
 * Error with code CAS-5, a required message, status 400, warning level.
 */
package kr.fennevio.common.apiserver.exception

class InvalidParameterException(message: String, cause: Throwable? = null) :
    ApiException("CAS-5", cause = cause, message = message)
