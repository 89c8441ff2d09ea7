// Stand-in for the app's backend server, used by the tests and the start. Not part of the app.
package standin.backend

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.sun.net.httpserver.HttpExchange
import okhttp3.MultipartReader
import okio.Buffer
import java.io.IOException
import java.net.URLDecoder
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.time.format.ResolverStyle
import java.util.Locale

/** Thrown by handlers; answered as {"success":false,"message":...} with this status. */
internal class ApiError(val status: Int, override val message: String) : RuntimeException(message)

internal fun fail(status: Int, message: String): Nothing = throw ApiError(status, message)

/** Named text values of a query, a form body or the text parts of a multipart body. */
internal class Fields(private val values: Map<String, List<String>>) {
    fun text(name: String): String? = values[name]?.firstOrNull()
    fun all(name: String): List<String> = values[name].orEmpty()
    fun int(name: String): Int =
        text(name)?.trim()?.toIntOrNull() ?: fail(422, "The $name field must be a whole number.")
}

internal class FilePart(val name: String, val filename: String, val contentType: String?, val bytes: ByteArray)

internal class Multipart(val fields: Fields, val files: List<FilePart>)

/** One request, with the path relative to the API base ("purchase/items/detail/3"). */
internal class Call(private val exchange: HttpExchange, val path: String) {
    val method: String = exchange.requestMethod.uppercase(Locale.US)
    val body: ByteArray = exchange.requestBody.use { it.readBytes() }
    val query = Fields(decodePairs(exchange.requestURI.rawQuery))
    val form by lazy { Fields(decodePairs(String(body, Charsets.UTF_8))) }
    val multipart by lazy { parseMultipart() }

    /** The user of the bearer token; set by the router before a protected handler runs. */
    var userId: Int = 0

    fun headers(name: String): List<String> = exchange.requestHeaders[name].orEmpty()

    fun bearerToken(): String? = headers("Authorization").firstNotNullOfOrNull {
        val value = it.trim()
        if (value.startsWith("Bearer ", ignoreCase = true)) value.substring(7).trim() else null
    }

    fun <T> json(type: Class<T>): T = try {
        Gson().fromJson(String(body, Charsets.UTF_8), type) ?: fail(422, "A JSON body is required.")
    } catch (e: JsonParseException) {
        fail(422, "The request body is not valid JSON.")
    }

    private fun parseMultipart(): Multipart {
        val boundary = headers("Content-Type").firstNotNullOfOrNull {
            Regex("boundary=\"?([^\";]+)\"?").find(it)?.groupValues?.get(1)
        } ?: String(body, Charsets.UTF_8).lineSequence().firstOrNull()?.trim()
            ?.takeIf { it.startsWith("--") }?.removePrefix("--")
        ?: fail(422, "A multipart body is required.")
        val fields = linkedMapOf<String, MutableList<String>>()
        val files = mutableListOf<FilePart>()
        try {
            MultipartReader(Buffer().write(body), boundary).use { reader ->
                while (true) {
                    val part = reader.nextPart() ?: break
                    part.use {
                        val disposition = it.headers["Content-Disposition"].orEmpty()
                        val name = Regex("\\bname=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1).orEmpty()
                        val filename = Regex("filename=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1)
                        val bytes = it.body.readByteArray()
                        if (filename != null) files += FilePart(name, filename, it.headers["Content-Type"], bytes)
                        else fields.getOrPut(name) { mutableListOf() } += String(bytes, Charsets.UTF_8)
                    }
                }
            }
        } catch (e: IOException) {
            fail(422, "The multipart body could not be read.")
        }
        return Multipart(Fields(fields), files)
    }
}

/** "a=1&b%5B%5D=2&b%5B%5D=3" -> {a=[1], b[]=[2, 3]}, decoding with UTF-8. */
internal fun decodePairs(raw: String?): Map<String, List<String>> {
    val out = linkedMapOf<String, MutableList<String>>()
    if (raw.isNullOrBlank()) return out
    for (pair in raw.split('&')) {
        if (pair.isEmpty()) continue
        val key = URLDecoder.decode(pair.substringBefore('='), Charsets.UTF_8)
        val value = if ('=' in pair) URLDecoder.decode(pair.substringAfter('='), Charsets.UTF_8) else ""
        out.getOrPut(key) { mutableListOf() } += value
    }
    return out
}

/* ---------- Dates, numbers ---------- */

private val DATE_TIME = DateTimeFormatter.ofPattern("uuuu-MM-dd HH:mm:ss").withResolverStyle(ResolverStyle.STRICT)
private val DATE = DateTimeFormatter.ofPattern("uuuu-MM-dd").withResolverStyle(ResolverStyle.STRICT)

internal fun now(): String = LocalDateTime.now().format(DATE_TIME)

internal fun parseDateTime(text: String?): LocalDateTime? =
    try { text?.let { LocalDateTime.parse(it.trim(), DATE_TIME) } } catch (e: DateTimeParseException) { null }

internal fun parseDate(text: String?): LocalDate? =
    try { text?.let { LocalDate.parse(it.trim(), DATE) } } catch (e: DateTimeParseException) { null }

/** Two decimals with a dot, as the app shows money: 12.5 -> "12.50". */
internal fun money(value: Double): String = String.format(Locale.US, "%.2f", value)

/** Trims floating-point noise from summed weights. */
internal fun roundWeight(value: Double): Double = Math.round(value * 1000.0) / 1000.0

/** The posted weight, trimmed, if it is a finite number above zero; otherwise a 422. */
internal fun positiveWeight(text: String?): String {
    val weight = text?.trim().orEmpty()
    val value = weight.toDoubleOrNull()
    if (value == null || !value.isFinite() || value <= 0.0) fail(422, "The weight must be a number greater than 0.")
    return weight
}
