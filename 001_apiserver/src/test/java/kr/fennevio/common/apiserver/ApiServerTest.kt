/*
 * Exercises the API server library: a real HTTP server on a free loopback port, its start and stop
 * log lines, environment aliases, the code, status and level of each ApiException type, the
 * conversion from FriendlyException, and JSON encoding of responses. Log output is checked by
 * swapping System.out for a UTF-8 buffer around a call. The assertions therefore match what
 * JLogger printed, including the global fields that the server has set.
 */
package kr.fennevio.common.apiserver

import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.net.BindException
import java.net.InetAddress
import java.net.ServerSocket
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import java.time.Duration
import java.util.Locale
import kotlin.test.Test
import kotlin.test.assertContains
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertNull
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import kr.fennevio.common.apiserver.enumuration.Environment
import kr.fennevio.common.apiserver.enumuration.IEnvironment
import kr.fennevio.common.apiserver.exception.ApiException
import kr.fennevio.common.apiserver.exception.CryptoException
import kr.fennevio.common.apiserver.exception.InvalidParameterException
import kr.fennevio.common.apiserver.exception.MaintenanceException
import kr.fennevio.common.apiserver.exception.MissingParameterException
import kr.fennevio.common.apiserver.exception.NotFoundException
import kr.fennevio.common.apiserver.exception.UnauthorizedException
import kr.fennevio.common.apiserver.protocol.ApiResponse
import kr.fennevio.common.apiserver.protocol.ErrorResponse
import kr.fennevio.common.apiserver.protocol.SuccessResponse
import kr.fennevio.common.util.exception.ExceptionLevel
import kr.fennevio.common.util.exception.FriendlyException
import kr.fennevio.logger.model.Level

class ApiServerTest {

    /**
     * One route echoes the raw query after a non-ASCII greeting with status 201, so a single
     * request checks the status, the content type and the UTF-8 body.
     */
    private class HelloServer(port: Int, environment: IEnvironment) :
        BaseSimpleServer("hello", environment, "1.2", "127.0.0.1", port) {
        init {
            route("/hello") { it.response("안녕 ${it.requestURI.query}", 201, "text/plain; charset=utf-8") }
        }
    }

    /**
     * The original stream is restored in finally, so a failing block cannot leave later output
     * going into this buffer; autoflush makes every println reach the buffer before it is read.
     */
    private fun captured(block: () -> Unit): String {
        val out = System.out
        val buffer = ByteArrayOutputStream()
        System.setOut(PrintStream(buffer, true, Charsets.UTF_8))
        try {
            block()
        } finally {
            System.setOut(out)
        }
        return buffer.toString(Charsets.UTF_8)
    }

    @Test
    fun serverLogsServesAndStops() {
        // Binding port 0 lets the system choose a free port; the socket is closed at once so the
        // server can bind that port.
        val port = ServerSocket(0).use { it.localPort }
        val server = HelloServer(port, object : IEnvironment {
            override fun getName() = "sandbox"
        })

        val started = captured { server.start() }
        assertContains(started, "INFO [hello] Start hello : environment=sandbox, version=1.2, serviceHost=127.0.0.1, servicePort=$port")
        // The global map lists the server's fields in insertion order, as the LinkedHashMap in
        // GlobalLogContext keeps them.
        assertContains(started, "global={serverName=hello, environment=sandbox, version=1.2, serviceHost=127.0.0.1, servicePort=$port}")

        // The query "x" has no value, so requestURI.query is "x" and the body ends in x.
        val request = HttpRequest.newBuilder(URI("http://127.0.0.1:$port/hello?x")).build()
        val response = HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString(Charsets.UTF_8))
        assertEquals(201, response.statusCode())
        assertEquals("text/plain; charset=utf-8", response.headers().firstValue("Content-Type").get())
        assertEquals("안녕 x", response.body())

        // Constructing a second server on the same port must fail, which shows the port is bound
        // at construction, not at start.
        assertFailsWith<BindException> { HelloServer(port, Environment.LOCAL) }

        val stopped = captured { server.stop(Duration.ZERO) }
        // Each line is cut to the text between the logger tag and " global=", leaving only the two
        // stop messages in order.
        assertEquals(listOf("Request stop hello", "Stopped hello"), stopped.lines().filter { it.isNotBlank() }.map { it.substringAfter("] ").substringBefore(" global=") })
        // This bind succeeds only after stop has released the port; otherwise it throws and the
        // test fails.
        ServerSocket(port, 0, InetAddress.getByName("127.0.0.1")).close()
    }

    @Test
    fun environmentFromAliasesInAnyCase() {
        mapOf(
            Environment.LOCAL to listOf("local", "LOCAL"),
            Environment.DEVELOPMENT to listOf("dev", "Development"),
            Environment.QA to listOf("qa", "QA"),
            Environment.STAGE to listOf("stg", "Stage", "STAGING"),
            Environment.PRODUCTION to listOf("prd", "Prod", "production", "REAL", "live"),
        ).forEach { (environment, names) -> names.forEach { assertEquals(environment, Environment.from(it), it) } }
        // Both null and an unknown name give null, not a default.
        assertNull(Environment.from(null))
        assertNull(Environment.from("sandbox"))
    }

    @Test
    fun apiErrorsCarryCodeStatusLevelAndResponse() {
        val cause = IllegalStateException("bad key")
        // Each exception is reduced to its code, status and log level; CryptoException is the only
        // one whose code lacks the CAS- prefix.
        listOf(
            NotFoundException() to "CAS-1 404 ERROR",
            UnauthorizedException("who") to "CAS-2 401 WARNING",
            MaintenanceException() to "CAS-3 400 DEBUG",
            MissingParameterException("name") to "CAS-4 400 WARNING",
            InvalidParameterException("age") to "CAS-5 400 WARNING",
            CryptoException(cause) to "3 400 ERROR",
        ).forEach { (exception, expected) -> assertEquals(expected, "${exception.code} ${exception.httpStatus} ${exception.logLevel}") }

        // When the exception is built from a cause alone, errorMessage is the cause's message and
        // data stays null.
        val fromCause = CryptoException(cause).toResponse(Locale.KOREA)
        assertEquals(listOf<Any?>(false, "3", "bad key", null), listOf(fromCause.isSuccess, fromCause.errorCode, fromCause.errorMessage, fromCause.data))
        val withData = ApiException("CAS-9", data = listOf(1), message = "own").toResponse()
        assertEquals(listOf<Any?>("own", listOf(1)), listOf(withData.errorMessage, withData.data))
    }

    @Test
    fun ofCarriesFriendlyExceptionOverByLevel() {
        val cause = RuntimeException("root")
        // ERROR gives status 500 and keeps the code, data, cause and message.
        val error = ApiException.of(FriendlyException("E1", "payload", cause, "broken", ExceptionLevel.ERROR))
        assertEquals(listOf<Any?>("E1", "payload", cause, "broken", 500, Level.ERROR), listOf(error.code, error.data, error.cause, error.message, error.httpStatus, error.logLevel))
        val warning = ApiException.of(FriendlyException("E2", null, null, null, ExceptionLevel.WARNING))
        assertEquals(400 to Level.WARNING, warning.httpStatus to warning.logLevel)
        // MaintenanceException logs at DEBUG on its own, yet of() returns 400 with Level.INFO.
        val debug = ApiException.of(MaintenanceException())
        assertEquals(400 to Level.INFO, debug.httpStatus to debug.logLevel)
    }

    @Test
    fun responsesEncodeToJson() {
        // With encodeDefaults, fields left at their defaults are still written, so each expected
        // string lists all five keys in order.
        val json = Json { encodeDefaults = true }
        val success = SuccessResponse("hi")
        assertEquals(
            """{"isSuccess":true,"errorCode":null,"errorMessage":null,"data":"hi","timestamp":${success.timestamp}}""",
            json.encodeToString(ApiResponse.serializer(String.serializer()), success),
        )
        val error = ErrorResponse<String>("CAS-4", "name missing")
        assertEquals(
            """{"isSuccess":false,"errorCode":"CAS-4","errorMessage":"name missing","data":null,"timestamp":${error.timestamp}}""",
            json.encodeToString(ApiResponse.serializer(String.serializer()), error),
        )
        // Data of unknown type needs the polymorphic serializer over Any; only the middle of the
        // output is compared, because the timestamp varies.
        val missing = MissingParameterException("name missing").toResponse()
        assertContains(json.encodeToString(ApiResponse.serializer(PolymorphicSerializer(Any::class)), missing), """"errorCode":"CAS-4","errorMessage":"name missing","data":null""")
    }
}
