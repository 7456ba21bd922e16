/*
 * Patches truncated JSON responses as an OkHttp interceptor. It proceeds with the request and
 * reads the whole body as text. It then counts unmatched square brackets and curly braces outside
 * string literals and appends the missing closers. The caller always gets back a rebuilt response
 * whose body comes from this possibly patched string.
 */
package com.gs.player

import android.util.Log
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

class DetailsBraceFixInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        if (BuildConfig.LOGS) {
            Log.d("DNS PlayerVod", "Resolvendo hostname: ${request.url.host} via DNS 8.8.8.8 (DoH)")
        }

        val response = chain.proceed(request)
        val responseBody = response.body!!
        // Reading the body consumes it, so the response below must be rebuilt with a new body
        // instead of reusing this one.
        var responseBodyString = responseBody.string()

        // Correção de JSON incompleto
        var openBrackets = 0
        var closeBrackets = 0
        var openBraces = 0
        var closeBraces = 0

        for (char in jsonOutsideStrings(responseBodyString)) { // chaves e colchetes dentro de textos não contam
            when (char) {
                '[' -> openBrackets++
                ']' -> closeBrackets++
                '{' -> openBraces++
                '}' -> closeBraces++
            }
        }

        // Only a surplus of openers is repaired, and extra closers are left untouched. All missing
        // ']' are appended before any '}', so {"a":[1,2 gains "]" and then "}", giving
        // {"a":[1,2]}.
        if (openBrackets > closeBrackets) {
            Log.d("VodsDetails", "JSON incompleto detectado! Adicionando ] para balancear array.")
            responseBodyString += "]".repeat(openBrackets - closeBrackets)
        }

        if (openBraces > closeBraces) {
            Log.d("VodsDetails", "JSON incompleto detectado! Adicionando } para balancear objetos.")
            responseBodyString += "}".repeat(openBraces - closeBraces)
        }

        // Nova resposta
        val modifiedRequest = response.newBuilder()
            .body(
                responseBodyString.toResponseBody(
                    contentType = response.body?.contentType()
                        // Se não existir a mediaType, definimos manualmente
                        ?: try {
                            "application/json".toMediaType()
                        } catch (e: IllegalArgumentException) {
                            // When the fallback media type cannot be parsed, the new body is
                            // created without a content type.
                            null
                        }

                )
            )
            .build()

        if (BuildConfig.LOGS) {
            Log.d("VodsDetails", "Resposta bruta recebida (tamanho: ${responseBodyString.length}): $responseBodyString")
            Log.d("VodsDetails", "Resposta recebida de: ${modifiedRequest.request.url}")
        }


        return modifiedRequest
    }
}
