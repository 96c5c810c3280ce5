/*
 * Hands out loggers by name; each call builds a new JLogger.
 */
package kr.fennevio.logger

object JLog {

    fun get(name: String): JLogger = JLogger(name)
}
