package com.gs.player

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

// The text without the contents of its JSON strings: braces and brackets inside a string value are not structure
fun jsonOutsideStrings(text: String): String {
    // An escaped character is dropped and never toggles inString, so \" inside a value does not
    // end the string; a backslash outside a string is kept.
    var inString = false
    var escaped = false
    return text.filter { c ->
        if (escaped) { escaped = false; false }
        else if (inString && c == '\\') { escaped = true; false }
        else { if (c == '"') inString = !inString; !inString }
    }
}

internal class BraceFixInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        // string() consumes the body, so the response must be rebuilt with a new body below.
        val body = response.body!!.string()

        // Conta as chaves abertas e fechadas
        val outsideStrings = jsonOutsideStrings(body)
        val openCount = outsideStrings.count { it == '{' }
        val closeCount = outsideStrings.count { it == '}' }

        // Only missing closers are appended: {"a":{"b":1} has 2 opens and 1 close, so one } is
        // added. Extra closers and brackets stay unchanged.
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
