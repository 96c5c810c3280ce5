/*
 * Error with code CAS-3, no message, status 400, debug level.
 */
package kr.fennevio.common.apiserver.exception

import kr.fennevio.logger.model.Level

class MaintenanceException : ApiException("CAS-3", logLevel = Level.DEBUG)
