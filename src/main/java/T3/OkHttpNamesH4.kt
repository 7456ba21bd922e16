// The first commit's names for OkHttp (okhttp3) members
package T3

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request

typealias C_2 = OkHttpClient
typealias E_2 = Request.Builder
fun F_2(builder: Request.Builder): Request = builder.build()
fun Request.Builder.e(url: String): Request.Builder = url(url)
fun OkHttpClient.a(request: Request): Call = newCall(request)
fun Call.c(callback: Callback) = enqueue(callback)
