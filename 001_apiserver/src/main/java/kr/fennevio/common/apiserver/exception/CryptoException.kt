/*
 * Wraps a cryptographic failure's cause in an ApiException carrying code "3", logged at ERROR
 * level.
 */
package kr.fennevio.common.apiserver.exception

import kr.fennevio.logger.model.Level

class CryptoException(
    cause: Throwable,
) : ApiException("3", cause = cause, logLevel = Level.ERROR)
