/*
 * Base lifecycle for a named server that records its identity and binding in the global log
 * context when constructed. start() logs the metadata and then calls the subclass's onStart hook.
 * stop() logs before and after the subclass's onStop hook. Subclasses decide how to bind and
 * serve.
 */
package kr.fennevio.common.apiserver

import java.time.Duration
import kr.fennevio.common.apiserver.enumuration.Environment
import kr.fennevio.common.apiserver.enumuration.IEnvironment
import kr.fennevio.logger.JLog
import kr.fennevio.logger.JLogger
import kr.fennevio.logger.context.GlobalLogContext

abstract class AbstractServer(
    serverName: String? = null,
    val environment: IEnvironment = Environment.LOCAL,
    val version: String? = null,
    val serviceHost: String = "0.0.0.0",
    val servicePort: Int = 80,
) {
    /**
     * Falls back to the runtime subclass's simple name, so a subclass named ApiServer built
     * without a name is called "ApiServer".
     */
    val serverName: String = serverName ?: this::class.java.simpleName

    /**
     * Declared after serverName because initializers run in order, so the logger gets the resolved
     * name.
     */
    protected val logger: JLogger = JLog.get(this.serverName)

    /**
     * Runs at construction, so every later log line, including the one from start(), already
     * carries these keys.
     */
    init {
        GlobalLogContext.set("serverName", this.serverName)
        GlobalLogContext.set("environment", this.environment.getName())
        GlobalLogContext.set("version", this.version)
        GlobalLogContext.set("serviceHost", this.serviceHost)
        GlobalLogContext.set("servicePort", this.servicePort)
    }

    protected abstract fun onStart()

    protected abstract fun onStop(timeout: Duration)

    fun start() {
        val meta = mapOf(
            "environment" to environment.getName(),
            "version" to version,
            "serviceHost" to serviceHost,
            "servicePort" to servicePort.toString(),
        )
        val metaString = meta.toList().joinToString(transform = { "${it.first}=${it.second}" })

        logger.info("Start ${serverName} : $metaString", meta = meta)

        onStart()
    }

    fun stop(timeout: Duration = Duration.ofSeconds(30)) {
        logger.info("Request stop $serverName")
        // "Stopped" is logged only after onStop returns, and not if it throws.
        onStop(timeout)
        logger.info("Stopped $serverName")
    }
}
