// The first commit's names for OkHttp (okhttp3) members: client, calls, Interceptor, Request, HttpUrl, Response, ResponseBody
package T3

import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

typealias C_2 = OkHttpClient
typealias E_2 = Request.Builder
fun F_2(builder: Request.Builder): Request = builder.build()
fun Request.Builder.e(url: String): Request.Builder = url(url)
fun OkHttpClient.a(request: Request): Call = newCall(request)
fun Call.c(callback: Callback) = enqueue(callback)
typealias w_2 = Interceptor
typealias Q_2 = ResponseBody.Companion
val Request.a: HttpUrl get() = url
val HttpUrl.d: String get() = host
fun Response.Q(): ResponseBody = body!!
val Response.t: ResponseBody? get() = body
fun Response.o(): Response.Builder = newBuilder()
fun Response.Builder.a(): Response = build()
fun ResponseBody.Companion.c(content: String, contentType: MediaType?): ResponseBody = content.toResponseBody(contentType)
