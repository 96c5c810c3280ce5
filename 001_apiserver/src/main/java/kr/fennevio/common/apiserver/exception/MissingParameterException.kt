/*
 * Error with code CAS-4, a required message, status 400, warning level.
 */
package kr.fennevio.common.apiserver.exception

class MissingParameterException(message: String, cause: Throwable? = null) :
    ApiException("CAS-4", cause = cause, message = message)
