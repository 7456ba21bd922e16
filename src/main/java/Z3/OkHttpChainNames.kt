// The first commit's names for OkHttp Interceptor.Chain members (request, proceed)
package Z3

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

val Interceptor.Chain.e: Request get() = request()
fun Interceptor.Chain.b(request: Request): Response = proceed(request)
