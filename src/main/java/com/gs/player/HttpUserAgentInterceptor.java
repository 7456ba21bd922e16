/*
 * OkHttp interceptor that sets a fixed User-Agent on every outgoing request. When LOGS is on, it
 * also logs the request URL and headers and the response status.
 */
package com.gs.player;

import android.util.Log;

public final class HttpUserAgentInterceptor implements okhttp3.Interceptor {

   @Override
   public final okhttp3.Response intercept(okhttp3.Interceptor.Chain chain) throws java.io.IOException {
      // Recebe request original
      okhttp3.Request request = chain.request();
      okhttp3.Request.Builder builder = request.newBuilder();
      // header() replaces any User-Agent already on the request instead of adding a second one.
      builder.header("User-Agent", "GSPlayer/(Android)");
      okhttp3.Request modifiedRequest = builder.build();
      if (BuildConfig.LOGS) {
         Log.d("HTTP_REQUEST", "Enviando solicitação para: " + modifiedRequest.url() + ", Headers: " + modifiedRequest.headers());
         // This only writes a log line; no name resolution happens here.
         Log.d("DNS_CHECK", "Resolvendo: " + modifiedRequest.url().host() + " via DNS DoH (Google)");
      }
      // Sends the rewritten request on down the chain and returns its response unchanged.
      okhttp3.Response response = chain.proceed(modifiedRequest);
      if (BuildConfig.LOGS) {
         Log.d("HTTP_RESPONSE", "Resposta: " + response.code() + ", URL: " + response.request().url() + ", Headers: " + response.headers());
      }
      return response;
   }
}
