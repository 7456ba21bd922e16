/*
 * OkHttp interceptor that reads each response body as text, appends closing braces when the text
 * opens more JSON objects than it closes, and returns a copy of the response carrying the patched
 * body, logging the request host, body length and response host along the way.
 */
package com.gs.player;

import android.util.Log;

public final class LoggingBraceFixInterceptor implements okhttp3.Interceptor {
    @Override // T3.w_2
    public final okhttp3.Response intercept(okhttp3.Interceptor.Chain chain) {
        try {
            okhttp3.Request httpRequest = chain.request();
            Log.d("XcFragment", "Resolvendo hostname: " + httpRequest.url().host() + " via DNS 8.8.8.8 (DoH)");
            okhttp3.Response response = chain.proceed(httpRequest);
            // Reading the body consumes it, so the response must be rebuilt with a fresh body
            // below rather than passed on unchanged.
            String body = response.body().string();
            int i = 0;
            int i2 = 0;
            String outside = BraceFixInterceptorKt.jsonOutsideStrings(body); // chaves dentro de textos não contam
            for (int i3 = 0; i3 < outside.length(); i3++) {
                char charAt = outside.charAt(i3);
                if (charAt == '{') {
                    i++;
                }
                if (charAt == '}') {
                    i2++;
                }
            }
            // Only a surplus of opening braces is patched: for {"a":{"b":1} the counts are 2 and
            // 1, so one } is appended; surplus closing braces are left alone.
            if (i > i2) {
                Log.d("XcFragment", "JSON incompleto detectado! Adicionando } para balancear.");
                body = body + "}".repeat(i - i2);
            }
            Log.d("XcFragment", "Resposta bruta recebida (tamanho: " + body.length() + ")");
            StringBuilder sb = new StringBuilder("Resposta recebida de: ");
            sb.append(response.request().url().host());
            Log.d("XcFragment", sb.toString());
            okhttp3.ResponseBody originalBody = response.body();
            okhttp3.Response.Builder builder = response.newBuilder();
            // The rebuilt body keeps the original content type, so callers still see the same
            // media type.
            builder.body(okhttp3.ResponseBody.create(body, originalBody == null ? null : originalBody.contentType()));
            return builder.build();
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows checked exceptions that the interface method does not declare.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
