/*
 * Log severities, with INFO placed between WARNING and DEBUG.
 */
package kr.fennevio.logger.model

enum class Level {
    ERROR,
    WARNING,
    INFO,
    DEBUG,
}
