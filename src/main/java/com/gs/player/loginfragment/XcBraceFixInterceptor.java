/*
 * OkHttp interceptor that reads each response body in full and counts curly braces outside JSON
 * strings. When opening braces outnumber closing ones, it appends the missing closing braces. It
 * then returns a copy of the response carrying the patched text, because reading the body with
 * string() consumes the original and a new ResponseBody has to take its place.
 */
package com.gs.player.loginfragment;

import kotlin.text.StringsKt;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import android.util.Log;

public final class XcBraceFixInterceptor implements Interceptor {
    @Override // okhttp3.Interceptor
    public final Response intercept(Interceptor.Chain interceptorChain) {
        try {
            Request httpRequest = interceptorChain.request();
            Log.d("XcFragment", "Resolvendo hostname: " + httpRequest.url().host() + " via DNS 8.8.8.8 (DoH)");
            Response httpResponseB = interceptorChain.proceed(httpRequest);
            // string() consumes the body stream, so the original body cannot be handed on and is
            // rebuilt from this text further down.
            String string = httpResponseB.body().string();
            int i = 0;
            int i4 = 0;
            String outside = com.gs.player.BraceFixInterceptorKt.jsonOutsideStrings(string); // chaves dentro de textos não contam
            for (int iIntValue = 0; iIntValue < outside.length(); iIntValue++) {
                char cCharAt = outside.charAt(iIntValue);
                if (cCharAt == '{') {
                    i++;
                }
                if (cCharAt == '}') {
                    i4 = i4 + 1;
                }
            }
            // For example, 3 opening and 1 closing brace outside strings gives "}}" appended at
            // the end; surplus closing braces are left as they are.
            if (i > i4) {
                Log.d("XcFragment", "JSON incompleto detectado! Adicionando } para balancear.");
                string = string.concat(StringsKt.repeat("}", i - i4));
            }
            Log.d("XcFragment", "Resposta bruta recebida (tamanho: " + string.length() + ")");
            Log.d("XcFragment", "Resposta recebida de: " + httpResponseB.request().url().host());
            ResponseBody errorBody = httpResponseB.body();
            // The rebuilt body keeps the media type of the original body, or none if there was no
            // body.
            MediaType mediaTypeContentType = errorBody != null ? errorBody.contentType() : null;
            ResponseBody responseBody = ResponseBody.create(string, mediaTypeContentType);
            Response.Builder responseBuilder = httpResponseB.newBuilder();
            responseBuilder.body(responseBody);
            return responseBuilder.build();
        } catch (Throwable th) {
            // Any failure, including an IOException from proceed, reaches OkHttp unchanged instead
            // of being wrapped.
            throw sneakyThrow(th);
        }
    }

    // Rethrows checked exceptions from the chain without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
