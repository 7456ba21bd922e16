package com.gs.player

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

internal class BraceFixInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        val body = response.body!!.string()

        // Conta as chaves abertas e fechadas
        var inString = false // chaves dentro de textos não contam
        var escaped = false
        val outsideStrings = body.filter { c ->
            if (escaped) { escaped = false; false }
            else if (inString && c == '\\') { escaped = true; false }
            else { if (c == '"') inString = !inString; !inString }
        }
        val openCount = outsideStrings.count { it == '{' }
        val closeCount = outsideStrings.count { it == '}' }

        val fixedBody = if (openCount > closeCount) {
            body + "}".repeat(openCount - closeCount)  // Adiciona chaves faltantes
        } else {
            body
        }

        return response.newBuilder()
            .body(fixedBody.toResponseBody(response.body?.contentType()))
            .build()
    }

}
