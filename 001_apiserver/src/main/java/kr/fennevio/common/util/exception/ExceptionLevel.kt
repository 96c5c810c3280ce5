/*
 * Severity carried by a FriendlyException, next to its code, data and message.
 */
package kr.fennevio.common.util.exception

enum class ExceptionLevel {
    ERROR,
    WARNING,
    DEBUG,
}
