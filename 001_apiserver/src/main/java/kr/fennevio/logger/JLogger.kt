package kr.fennevio.logger

import kr.fennevio.logger.context.GlobalLogContext
import kr.fennevio.logger.model.Level

class JLogger(val name: String) {

    /**
     * Writes one plain-text line to standard output: level, logger name, message, the global
     * fields and the meta.
     */
    fun info(message: String, meta: Map<String, Any?> = emptyMap()) {
        // The global fields are printed from a copy taken under the map's lock, so a concurrent
        // set cannot disturb this line.
        println("${Level.INFO} [$name] $message global=${GlobalLogContext.snapshot()} meta=$meta")
    }
}
