// The first commit's names for OkHttp members (Interceptor, Request, HttpUrl, Response, ResponseBody)
package T3

import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

typealias w_2 = Interceptor
typealias Q_2 = ResponseBody.Companion
val Request.a: HttpUrl get() = url
val HttpUrl.d: String get() = host
fun Response.Q(): ResponseBody = body!!
val Response.t: ResponseBody? get() = body
fun Response.o(): Response.Builder = newBuilder()
fun Response.Builder.a(): Response = build()
fun ResponseBody.Companion.c(content: String, contentType: MediaType?): ResponseBody = content.toResponseBody(contentType)
