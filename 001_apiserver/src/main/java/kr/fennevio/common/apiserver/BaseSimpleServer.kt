/*
 * Runs the JDK's built-in HttpServer behind the AbstractServer lifecycle. The socket is bound
 * while the object is constructed, so a busy port fails then and not at start(). Subclasses add
 * handlers with route() and reply from inside them with response().
 */
package kr.fennevio.common.apiserver

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpHandler
import com.sun.net.httpserver.HttpServer
import java.io.PrintWriter
import java.net.InetSocketAddress
import java.nio.charset.Charset
import java.time.Duration
import kr.fennevio.common.apiserver.enumuration.Environment
import kr.fennevio.common.apiserver.enumuration.IEnvironment

abstract class BaseSimpleServer(
    serverName: String? = null,
    environment: IEnvironment = Environment.LOCAL,
    version: String? = null,
    serviceHost: String = "0.0.0.0",
    servicePort: Int = 80
) : AbstractServer(serverName, environment, version, serviceHost, servicePort) {

    /**
     * A backlog of 0 lets the system choose the queue length.
     */
    private val server = HttpServer.create(InetSocketAddress(serviceHost, servicePort), 0)

    override fun onStart() {
        server.start()
    }

    override fun onStop(timeout: Duration) {
        // Only whole seconds reach HttpServer.stop, so 1500 ms waits 1 second and anything under a
        // second waits 0.
        server.stop(timeout.seconds.toInt())
    }

    protected fun route(path: String, block: (HttpExchange) -> Unit) {
        // The context matches by path prefix, so "/api" also receives "/api/users".
        server.createContext(path, HttpHandler(block))
    }

    /**
     * Adds rather than replaces Content-Type. Headers must be sent before the body is written.
     */
    protected fun HttpExchange.response(body: String, httpStatus: Int = 200, contentType: String = "text/plain") {
        responseHeaders.add("Content-Type", contentType)

        // Length in bytes, encoded the same way the PrintWriter below writes the body
        sendResponseHeaders(httpStatus, body.toByteArray(Charset.defaultCharset()).size.toLong())

        // Closing the writer closes the response body, which ends the exchange.
        PrintWriter(responseBody).use {
            it.print(body)
        }
    }
}
