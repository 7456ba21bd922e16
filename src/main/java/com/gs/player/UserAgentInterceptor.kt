package com.gs.player

import android.util.Log
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class UserAgentInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // 1. Pega a requisição original
        val originalRequest = chain.request()

        if (BuildConfig.LOGS) { Log.d("HTTP_CLIENT", "Request URL: ${originalRequest.url}") }

        // 2. Cria a nova requisição com os headers desejados
        val newBuilder: Request.Builder = originalRequest.newBuilder()
        // header() replaces any existing User-Agent instead of adding a second one.
        newBuilder.header("User-Agent", "GSPlayer/(Android)")

        val newRequest = newBuilder.build()

        // 3. Envia a requisição EDITADA pela "corrente de processamento"
        val response = chain.proceed(newRequest)

        // 4. Pega e loga os detalhes da RESPOSTA
        Log.d("HTTP_CLIENT", "Response Code: ${response.code}, Headers: ${response.headers}")

        // The response is returned unread, so its body is still available to the caller.
        return response
    }
}
