// Stand-in for the app's backend server, used by the tests and the start. Not part of the app.
package standin.backend

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpHandler
import com.sun.net.httpserver.HttpServer
import com.zalralia.manavsadhna.network.response.BaseResponse
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URI
import java.util.concurrent.Executors

/**
 * A small in-memory replacement for the app's backend, served by the JDK's HttpServer on
 * 127.0.0.1. Every answer is JSON in the envelope the app's response classes read.
 */
object BackendStandIn {

    /** What is stored. Handlers change it only while holding its monitor. */
    val store = Store()

    private val gson: Gson = GsonBuilder().serializeNulls().disableHtmlEscaping().create()
    private val handler = HttpHandler { serve(it) }
    private var seedText: String? = null

    private var server: HttpServer? = null

    /**
     * Serves under [apiUrl]'s path on 127.0.0.1 at its port, loading the seed first. Calling it
     * again is harmless.
     */
    @Synchronized
    fun start(apiUrl: String) {
        if (server != null) return
        val uri = URI(apiUrl)
        val path = "/" + uri.path.orEmpty().trim('/').let { if (it.isEmpty()) "" else "$it/" }
        reset()
        server = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), uri.port), 0).apply {
            executor = Executors.newCachedThreadPool { job -> Thread(job, "backend-stand-in").apply { isDaemon = true } }
            createContext(path, handler)
            // Threads inherit daemon status, so the server's dispatcher will not keep the JVM alive.
            val starter = Thread { start() }.apply { isDaemon = true }
            starter.start(); starter.join()
        }
    }

    /** Back to the seed: drops everything stored since, and every issued token. */
    @Synchronized
    fun reset() {
        val text = seedText ?: readSeed().also { seedText = it }
        val seed = try {
            Gson().fromJson(text, Seed::class.java)
        } catch (e: JsonParseException) {
            throw IllegalStateException("Backend stand-in: the seed is not valid JSON: ${e.message}", e)
        }
        store.load(seed)
    }

    private fun readSeed(): String {
        val file = File(System.getProperty("backend.seed") ?: "stubs/backend/seed.json")
        check(file.isFile) { "Backend stand-in: no seed at ${file.absolutePath} (set -Dbackend.seed=<path>)" }
        return file.readText(Charsets.UTF_8)
    }

    /* ---------- Routing ---------- */

    private class Route(val method: String, pattern: String, val open: Boolean, val action: Store.(Call, Int) -> Any) {
        val regex = Regex(pattern.replace("{id}", "(\\d+)"))
    }

    private fun get(pattern: String, action: Store.(Call, Int) -> Any) = Route("GET", pattern, false, action)
    private fun post(pattern: String, action: Store.(Call, Int) -> Any) = Route("POST", pattern, false, action)

    private val routes = listOf(
        Route("POST", "login", open = true) { c, _ -> login(c) },
        get("users/{id}") { _, id -> userProfile(id) },
        get("dashboard") { _, _ -> dashboard() },
        get("assigned/areas") { c, _ -> assignedAreas(c) },
        get("areas") { _, _ -> allAreas() },
        get("inventories") { _, _ -> inventories() },
        get("warehouse-materials") { c, _ -> warehouseMaterialList(c) },
        get("materials") { c, _ -> pickupMaterialList(c) },
        get("vehicles") { _, _ -> vehicleList() },
        get("drivers") { _, _ -> driverList() },
        get("collection-teams") { _, _ -> collectionTeam() },
        get("sisters") { c, _ -> sistersOfArea(c) },
        post("warehouse/inwards") { c, _ -> addInward(c) },
        get("warehouse/inwards") { _, _ -> inwardList() },
        get("warehouse/inwards/{id}") { _, id -> inwardDetail(id) },
        post("materialwise/inwards") { c, _ -> saveInwardMaterials(c) },
        post("warehouse/material-inflows") { c, _ -> addInflow(c) },
        get("warehouse/material-inflows") { _, _ -> inflowList() },
        post("warehouse/material-outflows") { c, _ -> addOutflow(c) },
        get("warehouse/material-outflows") { _, _ -> outflowList() },
        post("warehouse/material-process-losses") { c, _ -> addWasteFlow(c) },
        get("warehouse/material-process-losses") { _, _ -> wasteFlowList() },
        get("buyers") { _, _ -> buyerList() },
        post("buyers") { c, _ -> addBuyer(c) },
        post("warehouse/sales") { c, _ -> addSale(c) },
        post("material-purchases") { c, _ -> addPurchase(c) },
        get("purchase-history") { c, _ -> purchaseHistory(c) },
        get("purchase/items/detail/{id}") { _, id -> purchaseDetail(id) },
        Route("PATCH", "update/print-count/{id}", open = false) { _, id -> increasePrintCount(id) },
        post("make/pending/payment") { c, _ -> payPending(c) },
    )

    private fun dispatch(call: Call): Any {
        val (route, match) = routes.firstNotNullOfOrNull { r ->
            if (r.method != call.method) null else r.regex.matchEntire(call.path)?.let { r to it }
        } ?: fail(404, "Not found: ${call.method} /${call.path}")
        val id = match.groupValues.getOrNull(1)?.toIntOrNull() ?: 0
        return synchronized(store) {
            if (!route.open) {
                call.userId = call.bearerToken()?.let { store.tokens[it] } ?: fail(401, "Unauthenticated.")
            }
            route.action(store, call, id)
        }
    }

    private fun serve(exchange: HttpExchange) {
        val (status, payload) = try {
            val relative = exchange.requestURI.path.removePrefix(exchange.httpContext.path).trim('/')
            200 to dispatch(Call(exchange, relative))
        } catch (e: ApiError) {
            e.status to BaseResponse(false, e.message)
        } catch (e: NullPointerException) {
            422 to BaseResponse(false, "A required field is missing.")
        } catch (e: Exception) {
            500 to BaseResponse(false, "Stand-in error: ${e.javaClass.simpleName}: ${e.message}")
        }
        val bytes = gson.toJson(payload).toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.set("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }
}
