/*
 * Builds Retrofit service proxies over freshly configured OkHttp clients and turns failed response
 * bodies into BaseViewModel.ResultOf.Failure values. One builder adds caller-supplied headers,
 * BASIC logging and 60-second timeouts, while the other adds fixed JSON and close-connection
 * headers with 30-second timeouts. Every call creates a new client and Retrofit instance, so
 * nothing is cached between services. The error helpers read a ResponseBody once and fall back to
 * a generic server message when they cannot parse it.
 */
package com.zalralia.manavsadhna.network

import com.zalralia.manavsadhna.base.BaseViewModel
import com.zalralia.manavsadhna.network.response.ErrorResponse
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import okhttp3.ConnectionSpec
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object APIManager {

    fun <T> getRetrofitInstance(
        baseUrl: String,
        header: HashMap<String, String>? = null,
        interfaceClass: Class<T>
    ): T {
        val okBuilder: OkHttpClient.Builder = OkHttpClient.Builder()
        // Accepting both modern TLS and cleartext lets the client reach either an https or a plain
        // http base URL.
        okBuilder.connectionSpecs(listOf(ConnectionSpec.MODERN_TLS, ConnectionSpec.CLEARTEXT))
        okBuilder.connectTimeout(60, TimeUnit.SECONDS)
        okBuilder.readTimeout(60, TimeUnit.SECONDS)
        okBuilder.writeTimeout(60, TimeUnit.SECONDS)
        val httpLoggingInterceptor = HttpLoggingInterceptor()
        // BASIC logs only the request and response lines, not headers or bodies.
        httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.BASIC
        okBuilder.addInterceptor(httpLoggingInterceptor)
        // Adds every given header to each outgoing request
        val interceptor = object : Interceptor {
            override fun intercept(chain: Interceptor.Chain): Response {
                val requestBuilder = chain.request().newBuilder()
                // The map is read with !! each time a request runs rather than when the client is
                // built, so callers of this overload must pass a non-null map. Because addHeader
                // appends, a key the request already has gets a second value instead of being
                // replaced.
                for ((key, value) in header!!) {
                    requestBuilder.addHeader(key, value)
                }
                return chain.proceed(requestBuilder.build())
            }
        }
        okBuilder.addInterceptor(interceptor)

        val retrofit = Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(baseUrl)
            .client(okBuilder.build())
            .build()
        return retrofit.create(interfaceClass)
    }

    fun <T> getRetrofitInstance(baseUrl: String, interfaceClass: Class<T>): T {
        val okBuilder = OkHttpClient.Builder()
        okBuilder.connectionSpecs(listOf(ConnectionSpec.MODERN_TLS, ConnectionSpec.CLEARTEXT))
        okBuilder.connectTimeout(30, TimeUnit.SECONDS)
        okBuilder.readTimeout(30, TimeUnit.SECONDS)
        okBuilder.writeTimeout(30, TimeUnit.SECONDS)
        okBuilder.addInterceptor(Interceptor { chain ->
            val newRequest: Request = chain.request().newBuilder()
                .addHeader("Content-Type", "application/json")
                .addHeader("Connection", "close")
                .build()
            chain.proceed(newRequest)
        })
        val retrofit = Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(baseUrl)
            .client(okBuilder.build())
            .build()
        return retrofit.create(interfaceClass)
    }

    fun getAuthErrorResponse(errorResponse: ResponseBody, responseCode: Int): BaseViewModel.ResultOf.Failure {
        return try {
            // A 401 never reads the body and always yields the fixed session-expired text. A 422
            // with a parseable error body gives Failure(422, its message), while an empty or
            // unparsable body falls to the catch and keeps the original code.
            val errorMessage: String = if (responseCode == StatusCode.STATUS_CODE_UNAUTHORIZED_ERROR) {
                "Your session has been timed out, please login again"
            } else {
                Gson().fromJson<ErrorResponse>(
                    errorResponse.string(),
                    object : TypeToken<ErrorResponse?>() {}.type
                ).message
            }
            BaseViewModel.ResultOf.Failure(responseCode, errorMessage)
        } catch (e: Exception) {
            BaseViewModel.ResultOf.Failure(responseCode, StatusCode.SERVER_ERROR_MESSAGE)
        }
    }

    fun getErrorResponse(errorResponse: ResponseBody, responseCode: Int): BaseViewModel.ResultOf.Failure {
        return try {
            val response: ErrorResponse = Gson().fromJson(
                errorResponse.string(), object : TypeToken<ErrorResponse?>() {}.type
            )
            BaseViewModel.ResultOf.Failure(responseCode, response.message)
        } catch (e: Exception) {
            // Unlike getAuthErrorResponse, a parse failure here also replaces the status code with
            // the generic server-error code.
            BaseViewModel.ResultOf.Failure(StatusCode.STATUS_CODE_SERVER_ERROR, StatusCode.SERVER_ERROR_MESSAGE)
        }
    }
}
