/*
 * Reads the text of the response obtained through the chain and checks with Gson whether it parses
 * as JSON. If it does not, a fixed sequence of repairs runs, each more aggressive than the last,
 * with a re-parse after each one; the sequence stops at the first repair that succeeds. Each
 * repair works on the output of the ones before it, so later steps see text that is already
 * trimmed and stripped. If no repair works, the body becomes "[]". The final text, with the
 * content type from response.t, is set as the body on the value built from response.o().
 */
package com.gs.player

import android.util.Log
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import java.util.regex.Pattern
import T3.Q
import T3.a
import T3.c
import T3.d
import T3.o
import T3.t
import Z3.b
import Z3.e

class JsonFixInterceptor(private val activity: MainActivity) : T3.w_2 {
    override fun intercept(chain: okhttp3.Interceptor.Chain): okhttp3.Response {
        val request = chain.e
        if (BuildConfig.LOGS) {
            Log.d("DNS PlayerVod", "Resolvendo hostname: ${request.a.d} via DNS 8.8.8.8 (DoH)")
        }
        val response = chain.b(request)
        // This single string is reassigned by every repair step and becomes the new body.
        var originalResponseString = response.Q().string()
        Log.d("XcFragment", "Tamanho do response: ${originalResponseString.length}")

        // Separar o JSON em partes de 4000 caracteres
        val chunkSize = 4000
        // The pieces exist only for logging. Example: 9,500 characters give parts 0 to 2 of 4000,
        // 4000 and 1500 characters.
        val chunks = originalResponseString.chunked(chunkSize)
        chunks.forEachIndexed { index, chunk ->
            if (BuildConfig.LOGS) {
                Log.d("XcFragment", "Parte $index: $chunk")
            }
        }
        try {
            // If this first parse succeeds, every repair is skipped and the body is rebuilt from
            // the unchanged text.
            JsonParser.parseString(originalResponseString)
        } catch (e: JsonParseException) {
            Log.e("XcFragment", "JSON inválido: ${e.message}")
            // 1. Remover espaços iniciais/finais
            originalResponseString = originalResponseString.trim()
            try {
                JsonParser.parseString(originalResponseString)
                Log.d("XcFragment", "JSON válido, nenhuma correção necessária")
            } catch (e: JsonParseException) {
                Log.e("XcFragment", "Tentando corrigir JSON: ${e.message}")
                // 2. Corrigir escapes Unicode inválidos
                val invalidUnicodeRegex = Pattern.compile("\\\\u[0-9a-fA-F]{0,3}(?![0-9a-fA-F]{1})[^0-9a-fA-F]?")
                originalResponseString = invalidUnicodeRegex
                    .matcher(originalResponseString)
                    .replaceAll("")
                try {
                    JsonParser.parseString(originalResponseString)
                    Log.d("XcFragment", "JSON corrigido após remover escapes Unicode inválidos")
                } catch (e: JsonParseException) {
                    Log.e("XcFragment", "Falha ao corrigir escapes Unicode: ${e.message}")
                    // 3. Remover caracteres de controle
                    val controlChars = Pattern.compile("[\\x00-\\x1F\\x7F-\\x9F]")
                    originalResponseString = controlChars
                        .matcher(originalResponseString)
                        .replaceAll("")
                    try {
                        JsonParser.parseString(originalResponseString)
                        Log.d("XcFragment", "JSON corrigido após remover caracteres de controle")
                    } catch (e: JsonParseException) {
                        Log.e("XcFragment", "Falha ao remover caracteres de controle: ${e.message}")
                        // 4. Corrigir category_ids (garantir array válido)
                        val categoryIdsRegex = Pattern.compile("\"category_ids\"\\s*:\\s*[^\\[]*?(\\d+)([^0-9\\],\\[]|$)")
                        originalResponseString = categoryIdsRegex
                            .matcher(originalResponseString)
                            .replaceAll("\"category_ids\":[$1]")
                        try {
                            JsonParser.parseString(originalResponseString)
                            Log.d("XcFragment", "JSON corrigido após consertar category_ids")
                        } catch (e: JsonParseException) {
                            Log.e("XcFragment", "Falha ao corrigir category_ids: ${e.message}")
                            // 5. Corrigir direct_source (substituir por string vazia)
                            val directSourceRegex = Pattern.compile("\"direct_source\"\\s*:\\s*[^\"\\{].*?(?=(,|\\}))")
                            originalResponseString = directSourceRegex
                                .matcher(originalResponseString)
                                .replaceAll("\"direct_source\":\"\"")
                            try {
                                JsonParser.parseString(originalResponseString)
                                Log.d("XcFragment", "JSON corrigido após consertar direct_source")
                            } catch (e: JsonParseException) {
                                Log.e("XcFragment", "Falha ao corrigir direct_source: ${e.message}")
                                // 6. Adicionar fechamento do array, se necessário
                                var closedArray = false
                                // The ']' is appended only when the text does not already end with
                                // one. If parsing still fails, the appended ']' stays in the text
                                // that step 7 works on.
                                if (!originalResponseString.endsWith("]")) {
                                    originalResponseString += "]"
                                    try {
                                        JsonParser.parseString(originalResponseString)
                                        Log.d("XcFragment", "JSON corrigido após adicionar ']'")
                                        closedArray = true
                                    } catch (e: JsonParseException) {
                                        Log.e("XcFragment", "Falha ao adicionar ']': ${e.message}")
                                    }
                                }
                                // Step 7 runs when no ']' was appended or when appending one did
                                // not make the text parse.
                                if (!closedArray) {
                                    // 7. Última tentativa: truncar até o último objeto válido
                                    var lastValidJson = originalResponseString
                                    // Searches backwards through each "}," and keeps the text up
                                    // to that '}', closed with ']'. Example:
                                    // [{"a":1},{"b":2},{"c": is cut to [{"a":1},{"b":2}]. The loop
                                    // ends on the first candidate that parses, or when no earlier
                                    // "}," remains.
                                    var index = originalResponseString.lastIndexOf("},")
                                    while (index > 0) {
                                        val truncatedJson = originalResponseString.substring(0, index + 1) + "]"
                                        try {
                                            JsonParser.parseString(truncatedJson)
                                            lastValidJson = truncatedJson
                                            Log.d("XcFragment", "JSON corrigido após truncamento até índice $index")
                                            break
                                        } catch (e: JsonParseException) {
                                            index = originalResponseString.substring(0, index).lastIndexOf("},")
                                        }
                                    }
                                    // A candidate always differs from the text it was cut from, so
                                    // equality here means no truncation parsed.
                                    originalResponseString = if (lastValidJson != originalResponseString) lastValidJson else {
                                        Log.e("XcFragment", "Não foi possível corrigir JSON. Retornando array vazio.")
                                        "[]"
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Criar uma nova resposta com o conteúdo corrigido
        val contentType = response.t?.contentType()
        // The final text and response.t?.contentType() are passed to T3.Q_2.c; when response.t is
        // null, the content type passed is null.
        val newBody = T3.Q_2.c(originalResponseString, contentType)
        return response.o().apply {
            body(newBody)
        }.a()
    }
}
