package kr.fennevio.common.util.exception

/**
 * A RuntimeException with a code, an optional payload and a severity. It is open so a subclass can
 * override getFriendlyMessage.
 */
open class FriendlyException(
    val code: String,
    val data: Any?,
    cause: Throwable?,
    message: String?,
    val level: ExceptionLevel,
) : RuntimeException(message, cause) {

    /**
     * The message for a reader of the given language: here the plain message, or null when there
     * is none; a subclass can answer in the caller's language.
     */
    open fun getFriendlyMessage(language: String?): String? = message
}
