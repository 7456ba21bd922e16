package com.gs.player.loginfragment;

import app.db.query.NumberParser;

import http.BodyFactory;
import http.ErrorBody;
import http.HttpInterceptor;
import http.HttpRequest;
import http.HttpResponse;
import http.MediaType;
import http.ResponseBody;
import http.ResponseBuilder;
import httpchain.InterceptorChain;

import android.util.Log;

public final class DohInterceptor implements HttpInterceptor {
    @Override // http.HttpInterceptor
    public final HttpResponse intercept(InterceptorChain interceptorChain) {
        try {
            HttpRequest httpRequest = interceptorChain.request;
            Log.d("XcFragment", "Resolvendo hostname: " + httpRequest.url.host + " via DNS 8.8.8.8 (DoH)");
            HttpResponse httpResponseB = interceptorChain.proceed(httpRequest);
            String string = httpResponseB.requireBody().string();
            int i = 0;
            int i4 = 0;
            for (int iIntValue = 0; iIntValue < string.length(); iIntValue++) {
                char cCharAt = string.charAt(iIntValue);
                if (cCharAt == '{') {
                    i++;
                }
                if (cCharAt == '}') {
                    i4 = i4 + 1;
                }
            }
            if (i > i4) {
                Log.d("XcFragment", "JSON incompleto detectado! Adicionando } para balancear.");
                string = kotlinx.coroutines.flow.e.f(string, NumberParser.repeat(i - i4, "}"));
            }
            Log.d("XcFragment", "Resposta bruta recebida (tamanho: " + string.length() + ")");
            Log.d("XcFragment", "Resposta recebida de: " + httpResponseB.request.url.host);
            ErrorBody errorBody = httpResponseB.body;
            MediaType mediaTypeContentType = errorBody != null ? errorBody.contentType() : null;
            ResponseBody responseBody = BodyFactory.create(string, mediaTypeContentType);
            ResponseBuilder responseBuilder = httpResponseB.newBuilder();
            responseBuilder.body = responseBody;
            return responseBuilder.build();
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows checked exceptions from the chain without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
