package com.gs.player;

import android.util.Log;

public final class JsonFixInterceptor2 implements T3.w_2 {
    @Override // T3.w_2
    public final T3.N_2 a(Z3.f_2 chain) {
        try {
            T3.F_2 httpRequest = chain.e;
            Log.d("XcFragment", "Resolvendo hostname: " + httpRequest.a.d + " via DNS 8.8.8.8 (DoH)");
            T3.N_2 response = chain.b(httpRequest);
            String body = response.Q().string();
            int i = 0;
            int i2 = 0;
            for (int i3 = 0; i3 < body.length(); i3++) {
                char charAt = body.charAt(i3);
                if (charAt == '{') {
                    i++;
                }
                if (charAt == '}') {
                    i2++;
                }
            }
            if (i > i2) {
                Log.d("XcFragment", "JSON incompleto detectado! Adicionando } para balancear.");
                body = kotlinx.coroutines.flow.e.f(body, O3.r_2.a0(i - i2, "}"));
            }
            Log.d("XcFragment", "Resposta bruta recebida (tamanho: " + body.length() + ")");
            StringBuilder sb = new StringBuilder("Resposta recebida de: ");
            sb.append(response.e.a.d);
            Log.d("XcFragment", sb.toString());
            T3.Q_2 bodyFactory = T3.S_2.Companion;
            T3.S_2 originalBody = response.t;
            T3.M_2 builder = response.o();
            builder.g = bodyFactory.c(body, originalBody == null ? null : originalBody.contentType());
            return builder.a();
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
