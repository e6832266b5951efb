// Stand-in for the app's web service (http://service.example/MangaService.svc/), for tests and local runs: not the real
// service. A plain JDK HTTP server on the loopback: every IMangaService call (GET /MangaService.svc/<path>?<query>) is
// answered from seed.json and an in-memory state, HTTP 200 with a JSON body in the envelope the app's Pojo declares (or,
// for the calls a test puts in [MangaService.failing], HTTP 500 with no body); every other path answers a placeholder PNG (the app's images). The app reaches it through the JVM's proxy settings:
//     val service = MangaService(appUser, appPassword); val port = service.start()
//     System.setProperty("http.proxyHost", "localhost"); System.setProperty("http.proxyPort", port.toString())
// so requests arrive with absolute URIs (http://service.example/...); both forms are handled.
package standin

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder

/** The query of one call, with the member it names (memberUsername), if known. */
class Q(private val params: Map<String, String>, private val state: State) {
    fun str(name: String) = params[name] ?: ""
    fun int(name: String) = str(name).toIntOrNull() ?: 0
    fun bool(name: String) = str(name) == "true"
    val member: Member? get() = state.members[str("memberUsername")]

    /** For the calls that carry the session token: a known member whose token is not the current one. */
    val elsewhere: Boolean get() = member.let { it != null && (it.token == null || it.token != str("token")) }
}

/**
 * [appUser] and [appPassword] are the app's service credentials (R.string.username / R.string.password): calls
 * carrying other ones are refused inside the body. Each instance starts afresh from [seed]; [state] is its state.
 */
class MangaService(private val appUser: String, private val appPassword: String, seed: File = File("stubs/server/seed.json")) {
    val state = State(Gson().fromJson(seed.readText(), Seed::class.java))

    internal class Route(val key: String, val refused: (String) -> Any?, val answer: (Q) -> Any?)
    private val routes = HashMap<String, Route>()
    private val gson = GsonBuilder().serializeNulls().disableHtmlEscaping().create()
    private var server: HttpServer? = null

    /** Calls (their path after MangaService.svc/) answered with HTTP 500 and no body, as a failing service answers. */
    val failing = HashSet<String>()

    /** Declares the call [path]: its envelope [key], its answer, and its answer when the credentials are wrong. */
    internal fun route(path: String, key: String, refused: (String) -> Any? = { it }, answer: (Q) -> Any?) {
        routes[path] = Route(key, refused, answer)
    }

    init {
        memberRoutes()
        catalogueRoutes()
    }

    /** Starts on the loopback and returns the bound port (any free one for 0). */
    fun start(port: Int = 0): Int {
        val s = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        s.createContext("/") { exchange ->
            try { handle(exchange) } finally { exchange.close() }
        }
        s.start()
        server = s
        return s.address.port
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path ?: "/"
        if (!path.startsWith("/MangaService.svc/")) {
            send(exchange, "image/png", Images.png(path))
            return
        }
        val params = (exchange.requestURI.rawQuery ?: "").split('&').filter { it.isNotEmpty() }.associate {
            val (k, v) = (it.split('=', limit = 2) + "")
            URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
        }
        if (path.removePrefix("/MangaService.svc/") in failing) {
            exchange.sendResponseHeaders(500, -1)
            return
        }
        val route = routes[path.removePrefix("/MangaService.svc/")]
        val body: Any? = when {
            route == null -> mapOf("HataMesajı" to "Bilinmeyen işlem: $path")
            params["username"] != appUser || params["password"] != appPassword ->
                mapOf(route.key to route.refused(REFUSED))
            else -> try {
                mapOf(route.key to synchronized(state) { route.answer(Q(params, state)) })
            } catch (e: Exception) {
                mapOf(route.key to route.refused("Sunucu hatası: $e"))
            }
        }
        send(exchange, "application/json; charset=utf-8", gson.toJson(body).toByteArray(Charsets.UTF_8))
    }

    private fun send(exchange: HttpExchange, type: String, bytes: ByteArray) {
        exchange.responseHeaders.set("Content-Type", type)
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    companion object {
        const val REFUSED = "Yetkisiz erişim: uygulama bilgileri geçersiz."
    }
}
