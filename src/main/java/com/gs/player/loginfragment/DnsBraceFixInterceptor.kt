/*
 * OkHttp interceptor that reads each response body, counts braces in what jsonOutsideStrings
 * returns, appends any missing closing braces, and rebuilds the response keeping the original
 * content type.
 */
package com.gs.player.loginfragment

import com.gs.player.jsonOutsideStrings
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

// Interceptor para corrigir JSON incompleto
class DnsBraceFixInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        // string() consumes the body, so a new body must be attached below.
        val originalBody = response.body!!.string()
        val outsideStrings = jsonOutsideStrings(originalBody) // chaves dentro de textos não contam
        val openBraces = outsideStrings.count { it == '{' }
        val closeBraces = outsideStrings.count { it == '}' }
        // Example: three '{' and one '}' gives "}}" appended; surplus closing braces are left
        // untouched.
        val fixedBody = if (openBraces > closeBraces) {
            originalBody + "}".repeat(openBraces - closeBraces)
        } else originalBody
        val newBody = fixedBody.toResponseBody(response.body?.contentType())
        return response.newBuilder().body(newBody).build()
    }
}
