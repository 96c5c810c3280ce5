/*
 * Runs a small JSON HTTP service on the loopback address. Its one route parses the query by hand
 * and answers either a greeting wrapped in a SuccessResponse or, when name is missing or blank, a
 * MissingParameterException's response with that exception's status. main chooses the port and
 * environment, registers a shutdown hook that stops the server with a one-second Duration, then
 * starts the server.
 */
package kr.fennevio.example

import java.time.Duration
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import kr.fennevio.common.apiserver.BaseSimpleServer
import kr.fennevio.common.apiserver.enumuration.Environment
import kr.fennevio.common.apiserver.enumuration.IEnvironment
import kr.fennevio.common.apiserver.exception.MissingParameterException
import kr.fennevio.common.apiserver.protocol.ApiResponse
import kr.fennevio.common.apiserver.protocol.SuccessResponse

/**
 * GET /hello?name=... answers a SuccessResponse as JSON; without a name, the
 * MissingParameterException's response with its httpStatus.
 */
class HelloServer(port: Int, environment: IEnvironment) :
    BaseSimpleServer("HelloServer", environment, "1.0.0", "127.0.0.1", port) {

    private val json = Json { encodeDefaults = true }

    init {
        route("/hello") { exchange ->
            val query = exchange.requestURI.query.orEmpty().split("&").associate { it.substringBefore("=") to it.substringAfter("=", "") }
            val name = query["name"]

            if (name.isNullOrBlank()) {
                val error = MissingParameterException("name is missing")
                // The error response's data type is not known statically, so it is encoded with
                // the polymorphic serializer over Any.
                val body = json.encodeToString(ApiResponse.serializer(PolymorphicSerializer(Any::class)), error.toResponse())
                exchange.response(body, error.httpStatus, "application/json")
            } else {
                val body = json.encodeToString(ApiResponse.serializer(String.serializer()), SuccessResponse("Hello, $name"))
                exchange.response(body, contentType = "application/json")
            }
        }
    }
}

/**
 * Argument: the port, 8080 by default. The environment comes from APP_ENV, LOCAL when unset.
 */
fun main(args: Array<String>) {
    val environment = Environment.from(System.getenv("APP_ENV")) ?: Environment.LOCAL
    // A non-numeric port argument makes toInt throw NumberFormatException before any server is
    // created.
    val server = HelloServer(args.getOrNull(0)?.toInt() ?: 8080, environment)

    Runtime.getRuntime().addShutdownHook(Thread { server.stop(Duration.ofSeconds(1)) })
    server.start()
}
