package com.gs.player;

import android.util.Log;

public final class HttpUserAgentInterceptor implements T3.w_2 {

   @Override
   public final T3.N_2 a(Z3.f_2 chain) {
      // Recebe request original
      T3.F_2 request = chain.e;
      T3.E_2 builder = request.a();
      builder.b("User-Agent", "GSPlayer/(Android)");
      T3.F_2 modifiedRequest = new T3.F_2(builder);
      if (BuildConfig.LOGS) {
         Log.d("HTTP_REQUEST", "Enviando solicitação para: " + modifiedRequest.a + ", Headers: " + modifiedRequest.c);
         Log.d("DNS_CHECK", "Resolvendo: " + modifiedRequest.a.d + " via DNS DoH (Google)");
      }
      T3.N_2 response = chain.b(modifiedRequest);
      if (BuildConfig.LOGS) {
         Log.d("HTTP_RESPONSE", "Resposta: " + response.q + ", URL: " + response.e.a + ", Headers: " + response.s);
      }
      return response;
   }
}
