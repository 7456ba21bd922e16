/*
 * Handles the result of one asynchronous ping in a list of server URLs for the live player. Every
 * outcome first stores the current time under "servidor_tempo". A network failure or any non-429
 * HTTP error moves to the next URL through LivePingAndRestartTask.pingServerList with index + 1. A
 * 429 ends the chain. A successful JSON body whose "mensagem" matches a known text shows a message
 * and, 3 seconds later, runs a PlayerActionRunnable with an action code on the activity. These
 * callbacks run off the main thread, so the delayed action is posted to a main-looper Handler.
 */
package com.gs.player;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class PlayerPingCallback implements okhttp3.Callback {

   /**
    * The URL this request targeted; it is used only in the failure log.
    */
   final String url;
   final SharedPreferences sharedPreferences;
   /**
    * Position of url inside urls; the next attempt uses index + 1.
    */
   final int index;
   final List<String> urls;
   final okhttp3.OkHttpClient client;
   final PlayerActivity activity;

   public PlayerPingCallback(String url, SharedPreferences sharedPreferences, int index, List<String> urls, okhttp3.OkHttpClient client, PlayerActivity activity) {
      super();
      this.url = url;
      this.sharedPreferences = sharedPreferences;
      this.index = index;
      this.urls = urls;
      this.client = client;
      this.activity = activity;
   }

   @Override
   public final void onFailure(okhttp3.Call call, IOException exception) {
      Log.e("PING_USUARIO", "Falha no ping (" + this.url + "): " + exception.getMessage());
      long currentTime = System.currentTimeMillis();
      // The time is stored even on failure, so "servidor_tempo" records the last attempt, not the
      // last success. apply() writes it asynchronously.
      this.sharedPreferences.edit().putLong("servidor_tempo", currentTime).apply();
      if (BuildConfig.LOGS) {
         Log.d("PING_USUARIO", "Tempo atualizado mesmo com falha: " + currentTime);
      }
      // For example, a failure at index 0 pings urls at index 1 next.
      LivePingAndRestartTask.pingServerList(this.urls, this.client, this.sharedPreferences, this.activity, this.index + 1);
   }

   @Override
   public final void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
      JSONObject jsonObject;
      String string;
      int responseCode = response.code();
      long currentTime = System.currentTimeMillis();
      // The time is stored before the status is checked, so error responses also update it.
      this.sharedPreferences.edit().putLong("servidor_tempo", currentTime).apply();
      Log.d("PING_USUARIO", "Tempo atualizado após resposta: " + currentTime);
      // Holds any exception thrown in the try block so closeFinally can attach a close error to it
      // instead of replacing it.
      Throwable failure = null;
      try {
         if (!response.isSuccessful()) {
            Log.e("PING_USUARIO", "Resposta não foi bem-sucedida: " + responseCode);
            // A 429 ends the chain without trying more URLs. Any other error moves on; for
            // example, a 500 at index 2 tries index 3.
            if (responseCode != 429) {
               LivePingAndRestartTask.pingServerList(this.urls, this.client, this.sharedPreferences, this.activity, this.index + 1);
               return;
            } else {
               // With LOGS off, a 429 returns silently.
               if (!BuildConfig.LOGS) return;
               Log.w("PING_USUARIO", "Recebido código 429, não tentando novamente.");
               return;
            }
         }
         okhttp3.ResponseBody responseBody = response.body();
         String responseString;
         if (responseBody != null) {
            // string() reads the whole body once; it cannot be read a second time.
            responseString = responseBody.string();
         } else {
            responseString = null;
         }
         Log.d("PING_USUARIO", "Resposta do servidor: " + responseString);
         if (responseString == null) {
            // A missing body becomes "{}", which parses but has no "mensagem", so no action
            // follows.
            responseString = "{}";
         }
         try {
            jsonObject = new JSONObject(responseString);
            if (jsonObject.has("mensagem")) {
               string = jsonObject.getString("mensagem");
               if (string != null) {
                  // Matching is exact and case-sensitive. Any other text, or a missing field, does
                  // nothing.
                  switch (string) {
                     case "necessário atualização":
                        if (BuildConfig.LOGS) {
                           Log.e("PING_USUARIO", "Atualização necessária detectada, removendo versão pulada e redirecionando.");
                        }
                        SharedPreferences prefs = this.sharedPreferences;
                        // Removes the "skipped_version" preference before the update message is
                        // shown.
                        prefs.edit().remove("skipped_version").apply();
                        PlayerActivity.showMessage(this.activity, "Necessário atualização!");
                        // The 3000 ms delay lets the message show before the action runs on the
                        // main thread. The handler is not kept, so this post cannot be cancelled
                        // from here.
                        Handler handler4 = new Handler(Looper.getMainLooper());
                        // Action code 4 is the update case; the other cases pass 2, 1 and 3.
                        PlayerActionRunnable runnable4 = new PlayerActionRunnable(this.activity, 4);
                        long delay4 = 3000L;
                        handler4.postDelayed(runnable4, delay4);
                        break;
                     case "Usuário já está em uso.":
                        if (BuildConfig.LOGS) {
                           Log.e("PING_USUARIO", "Usuário já em uso detectado, redirecionando para ServerSelect.");
                        }
                        String message3 = "Necessário Obter Novo Acesso!";
                        PlayerActivity.showMessage(this.activity, message3);
                        Handler handler3 = new Handler(Looper.getMainLooper());
                        PlayerActionRunnable runnable3 = new PlayerActionRunnable(this.activity, 2);
                        long delay3 = 3000L;
                        handler3.postDelayed(runnable3, delay3);
                        break;
                     case "Autenticação inválida":
                        if (BuildConfig.LOGS) {
                           Log.e("PING_USUARIO", "Autenticação inválida detectada, redirecionando para ActivityLogin.");
                        }
                        String message = "Necessário Recarregar!";
                        PlayerActivity.showMessage(this.activity, message);
                        Handler handler1 = new Handler(Looper.getMainLooper());
                        PlayerActionRunnable runnable1 = new PlayerActionRunnable(this.activity, 1);
                        long delay1 = 3000L;
                        handler1.postDelayed(runnable1, delay1);
                        break;
                     case "desconectado":
                        if (BuildConfig.LOGS) {
                           Log.e("PING_USUARIO", "Usuário desconectado detectado, redirecionando para ActivityLogin.");
                        }
                        String message2 = "Desconectado!";
                        PlayerActivity.showMessage(this.activity, message2);
                        
                        Handler handler2 = new Handler(Looper.getMainLooper());
                        PlayerActionRunnable runnable2 = new PlayerActionRunnable(this.activity, 3);
                        long delay2 = 3000L;
                        handler2.postDelayed(runnable2, delay2);
                        break;
                  }
               }
            }
         } catch (JSONException exception) {
            // Malformed JSON is only logged; unlike HTTP errors, it does not move on to the next
            // URL.
            Log.e("PING_USUARIO", "Erro ao processar JSON: " + exception.getLocalizedMessage());
         }
      } catch (Throwable throwable) {
         // The exception is recorded and rethrown, so OkHttp still receives the error.
         failure = throwable;
         throw throwable;
      } finally {
         // Closes the response on every path, including the early returns, and adds any close
         // error as a suppressed exception.
         kotlin.io.CloseableKt.closeFinally(response, failure);
      }
   }
}
