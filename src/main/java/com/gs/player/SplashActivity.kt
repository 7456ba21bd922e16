/*
 * Decides where the app goes at startup and re-validates stored logins before leaving the splash
 * screen. onCreate hands off to SplashInitLambda. checkForAppUpdate can show an update dialog
 * whose "later" button continues into checkSavedLogin. checkSavedLogin either routes to another
 * screen or re-authenticates saved credentials through Retrofit, resolving hosts with DNS over
 * HTTPS. When a PIN is stored, PIN settings are fetched from api.<servidorGs> on a background
 * thread and written to the "GSPlayer" preferences, and the saved DNS list is then handed to
 * checkDnsServers. The companion functions receive the activity and read or write its private
 * fields, so checkSavedLogin must run first to set sharedPreferences and servidorGs.
 */
package com.gs.player

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope

import com.google.gson.GsonBuilder
import com.gs.player.api.AuthResponse
import com.gs.player.api.PlayerApi
import com.gs.player.room.AppDatabase
import com.gs.player.server.ServerSelect

import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.util.zip.ZipFile

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.dnsoverhttps.DnsOverHttps

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class SplashActivity : AppCompatActivity() {
    /**
     * Assigned only by authenticateSavedUser, which builds it for the saved server URL; reading it
     * before then throws UninitializedPropertyAccessException.
     */
    private lateinit var apiService: PlayerApi
    private var servidorGs: String? = null
    /**
     * The "GSPlayer" preferences, assigned at the start of checkSavedLogin. startPinOrXtreamLogin,
     * goToLoginActivity, authenticateSavedUser and saveAuthResponse all read it, so none of them
     * may run before checkSavedLogin.
     */
    private lateinit var sharedPreferences: SharedPreferences
    companion object {
        @JvmField
        val INITIAL_STATE = 0

        /**
         * Opening the file as a ZipFile succeeds only if its central directory can be read, so a
         * missing or truncated download throws and yields false. It does not check individual
         * entries or the package signature.
         */
        @JvmStatic
        fun isApkValid(apkFile: File): Boolean {
            return try {
                val zipFile = ZipFile(apkFile)
                zipFile.close()
                true
            } catch (e: Exception) {
                Log.e("Verificacao", "Arquivo APK corrompido: ${e.message}", e)
                false
            }
        }

        /**
         * Has three exits, in order. On API 26+ without install permission, it opens the "unknown
         * sources" settings screen and returns, so the user must trigger installation again
         * afterwards. Next, a file that fails isApkValid is rejected with a toast. Otherwise, it
         * hands a content URI to the system installer.
         */
        @JvmStatic
        fun installApk(context: Context, apkFile: File) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (!context.packageManager.canRequestPackageInstalls()) {
                    val intent = Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES).apply {
                        data = Uri.parse("package:${context.packageName}")
                        // NEW_TASK is required because context may be a non-Activity context, from
                        // which startActivity would otherwise throw.
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    context.startActivity(intent)
                    Toast.makeText(context, "Ative 'Permitir desta fonte' para instalar atualizações.", Toast.LENGTH_LONG).show()
                    return
                }
            }

            if (!isApkValid(apkFile)) {
                Log.e("Atualizacao", "Arquivo APK corrompido ou inválido: ${apkFile.absolutePath}")
                Toast.makeText(context, "Erro: O arquivo de atualização está corrompido.", Toast.LENGTH_LONG).show()
                return
            }

            try {
                // The authority must match a FileProvider registered as "<package>.provider" that
                // covers this file's directory. Otherwise getUriForFile throws
                // IllegalArgumentException, which the catch below turns into a toast.
                val apkUri: Uri = FileProvider.getUriForFile(context, "${context.packageName}.provider", apkFile)
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    setDataAndType(apkUri, "application/vnd.android.package-archive")
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    // Lets the installer read the content URI, since it has no access of its own
                    // to this app's files.
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }

                // Checking for a handler first avoids an ActivityNotFoundException when no
                // installer can take the intent.
                if (intent.resolveActivity(context.packageManager) != null) {
                    context.startActivity(intent)
                    Log.d("Atualizacao", "Instalação iniciada para: ${apkFile.absolutePath}")
                } else {
                    Log.e("Atualizacao", "Nenhum app encontrado para lidar com a instalação do APK")
                    Toast.makeText(context, "Erro: Não foi possível iniciar a instalação.", Toast.LENGTH_LONG).show()
                }

            } catch (e: Exception) {
                Log.e("Atualizacao", "Erro ao iniciar instalação: ${e.message}", e)
                Toast.makeText(context, "Erro ao iniciar a instalação: ${e.message}", Toast.LENGTH_LONG).show()
            }
        }

        @JvmStatic
        fun syncPinSettings(activity: SplashActivity, pin: String, sharedPreferences: SharedPreferences) {
            try {
                val api = URL("https://api.${activity.servidorGs}/$pin/api.php")

                val conn = api.openConnection() as HttpURLConnection
                conn.requestMethod = "GET"
                conn.setRequestProperty("User-Agent", "Android-App")
                // 5 s limits on connecting and reading. A slow server raises
                // SocketTimeoutException, which the outer catch absorbs.
                conn.connectTimeout = 5000
                conn.readTimeout = 5000

                val responseCode = conn.responseCode
                if (responseCode != HttpURLConnection.HTTP_OK) {
                    Log.e("PinFragment", "Falha ao consultar API do PIN salvo $pin. Código de resposta: $responseCode")
                    conn.disconnect()
                    return
                }

                val reader = BufferedReader(InputStreamReader(conn.inputStream, Charsets.UTF_8))
                val response = reader.use { it.readText() }
                Log.d("PinFragment", "Resposta da API para PIN salvo: $response")

                val jsonResponse = JSONObject(response)

                // Missing keys default to false. A response lacking a flag therefore switches that
                // stored setting off on the next write.
                val novoEsconderURL       = jsonResponse.optBoolean("esconderURL", false)
                val novoDesativarApp      = jsonResponse.optBoolean("desativarAplicativo", false)
                val novoMostrarData       = jsonResponse.optBoolean("mostrarDataExpiracao", false)
                val novoMostrarAcesso     = jsonResponse.optBoolean("mostrarAcessoLogado", false)
                val novoMostrarMsg        = jsonResponse.optBoolean("mensagemExpiracao", false)
                val novoCanaisStatus      = jsonResponse.optBoolean("canaisStatus", false)
                val novoFilmesSeries      = jsonResponse.optBoolean("filmesSeriesStatus", false)

                val dnsListNova: JSONArray? = jsonResponse.optJSONArray("dnsList")
                // A missing list becomes "" so it can be compared as text with the stored string.
                // Any change in the serialized form, such as a different order of entries, counts
                // as a change.
                val dnsStrNova = dnsListNova?.toString() ?: ""

                // Example: the stored flags all match, the server sends no dnsList, and a list is
                // stored. Then "" differs from the stored text, so jaAtualizado is false. The
                // flags are rewritten while the stored list is kept, as the next block shows.
                val jaAtualizado =
                    novoEsconderURL   == sharedPreferences.getBoolean("esconderURL", false) &&
                            novoDesativarApp  == sharedPreferences.getBoolean("desativarAplicativo", false) &&
                            novoMostrarData   == sharedPreferences.getBoolean("mostrarDataExpiracao", false) &&
                            novoMostrarAcesso == sharedPreferences.getBoolean("mostrarAcessoLogado", false) &&
                            novoMostrarMsg    == sharedPreferences.getBoolean("mensagemExpiracao", false) &&
                            novoCanaisStatus  == sharedPreferences.getBoolean("canaisStatus", false) &&
                            novoFilmesSeries  == sharedPreferences.getBoolean("filmesSeriesStatus", false) &&
                            dnsStrNova        == sharedPreferences.getString("dnsList", "")

                if (jaAtualizado) {
                    Log.d("PinFragment", "Os dados do PIN já estão atualizados")
                    return
                }

                with(sharedPreferences.edit()) {
                    putBoolean("esconderURL", novoEsconderURL)
                    putBoolean("desativarAplicativo", novoDesativarApp)
                    putBoolean("mostrarDataExpiracao", novoMostrarData)
                    putBoolean("mostrarAcessoLogado", novoMostrarAcesso)
                    putBoolean("mensagemExpiracao", novoMostrarMsg)
                    putBoolean("canaisStatus", novoCanaisStatus)
                    putBoolean("filmesSeriesStatus", novoFilmesSeries)
                    // An absent or empty list never overwrites a stored one, so the last known DNS
                    // list survives a response without entries.
                    if (dnsListNova != null && dnsListNova.length() > 0) putString("dnsList", dnsStrNova)
                    // apply() updates the in-memory preferences at once and writes to disk
                    // asynchronously, so later reads in this process already see the new values.
                    apply()
                }

                Log.d("PinFragment", "Preferências atualizadas com os dados do PIN")

            } catch (e: Exception) {
                Log.e("PinFragment", "Erro ao consultar API do PIN salvo", e)
            }
        }

        @JvmStatic
        fun testDnsServer(
            username: String, password: String,
            shouldTry: Ref.BooleanRef,
            sharedPreferences: SharedPreferences,
            activity: SplashActivity,
            dnsUrl: String,
            dnsNome: String,
            answered: CompletableDeferred<Unit>? = null
        ) {
            Log.d("PinFragment", "Testando DNS: $dnsNome -> $dnsUrl")
            // Configura DNS customizado (DNS over HTTPS)
            val dns = DnsOverHttps.Builder()
                .client(OkHttpClient())
                .url("https://dns.google/dns-query".toHttpUrl())
                .build()

            // The bootstrap OkHttpClient inside DnsOverHttps only carries the DoH queries to
            // dns.google. The client built here uses that resolver for every hostname of dnsUrl
            // instead of the system resolver.
            val clientBuilder = OkHttpClient.Builder()
            clientBuilder.dns(dns)

            clientBuilder.addInterceptor(BraceFixInterceptor())

            val client = clientBuilder.build()

            // Lenient parsing accepts loosely formed JSON, such as unquoted names, that strict
            // Gson would reject.
            val gson = GsonBuilder().setLenient().create()

            val retrofit = Retrofit.Builder()
                .baseUrl("$dnsUrl/") // Adiciona a barra final para consistência
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()

            val service = retrofit.create(PlayerApi::class.java)

            // enqueue returns immediately. On Android, Retrofit delivers the callback on the main
            // thread.
            service.authenticate(username, password)
                .enqueue(DnsAuthCallback(dnsUrl, shouldTry, dnsNome, sharedPreferences, activity, answered))
        }

        @JvmStatic
        fun saveAuthResponse(activity: SplashActivity, authResponse: AuthResponse) {
            val editor = activity.sharedPreferences.edit()
            val oldUrl = activity.sharedPreferences.getString("server_url", null)

            val userInfo = authResponse.userInfo
            val serverInfo = authResponse.serverInfo

            var newUrl = serverInfo?.url ?: ""

            if (!newUrl.startsWith("http://") && !newUrl.startsWith("https://")) {
                newUrl = "http://$newUrl"
            }

            Log.d("PinFragment", "URL corrigida antes de salvar: $newUrl")

            if (serverInfo != null && oldUrl != null && oldUrl != newUrl) {
                Log.d("PinFragment", "Servidor mudou! Apagando o banco de dados.")
                // The wipe runs in a standalone IO scope that is neither awaited nor tied to the
                // activity's lifecycle. The preferences below can therefore be applied before the
                // tables are empty.
                CoroutineScope(Dispatchers.IO).launch {
                    // Apaga os dados do banco local
                    AppDatabase.getDatabase(activity.applicationContext).clearAllTables()
                }

                // Removing the last-update markers for channels, films and series makes their data
                // count as never loaded after the switch.
                editor.remove("ultima_atualizacao_canais")
                editor.remove("ultima_atualizacao_filmes")
                editor.remove("ultima_atualizacao_series")

            }

            if (userInfo != null) {
                // Per SharedPreferences, putString with a null value removes the key, so fields
                // absent from the response clear their stored values.
                editor.putString("username", userInfo.username)
                editor.putString("password", userInfo.password)
                editor.putString("message", userInfo.message)
                editor.putInt("auth", userInfo.auth)
                editor.putString("status", userInfo.status)
                editor.putString("exp_date", userInfo.expDate)
                editor.putString("is_trial", userInfo.isTrial)
                editor.putString("active_cons", userInfo.activeCons)
                editor.putString("created_at", userInfo.createdAt)
                editor.putString("max_connections", userInfo.maxConnections)
            }

            if (serverInfo != null) {
                editor.putString("server_url", newUrl)
                editor.putString("server_port", serverInfo.port)
                editor.putString("https_port", serverInfo.httpsPort)
                editor.putString("server_protocol", serverInfo.serverProtocol)
                editor.putString("rtmp_port", serverInfo.rtmpPort)
                editor.putString("timezone", serverInfo.timezone)
                editor.putLong("timestamp_now", serverInfo.timestampNow)
                editor.putString("time_now", serverInfo.timeNow)
                // Marks the session as PIN-based whenever server info arrived.
                // startPinOrXtreamLogin and goToLoginActivity branch on this value.
                editor.putString("tipo_login", "pin")
            }
            editor.apply()
        }

        @JvmStatic
        fun handlePinLogin(activity: SplashActivity, pin: String, username: String, password: String) {

            try {
                val url = URL("https://api.${activity.servidorGs}/$pin/api.php")
                val conn = url.openConnection() as HttpURLConnection
                conn.requestMethod = "GET"
                conn.setRequestProperty("User-Agent", "Android-App")
                conn.connectTimeout = 5000
                conn.readTimeout = 5000

                val responseCode = conn.responseCode
                if (responseCode != HttpURLConnection.HTTP_OK) {
                    val errorMsg = "Falha ao obter PIN. Código: $responseCode"
                    Log.e("PinLogin", errorMsg)
                    conn.disconnect()
                    // loadSavedDns starts activities and main-thread coroutines, so the call is
                    // posted to the UI thread rather than made from this worker thread.
                    activity.runOnUiThread {
                        activity.loadSavedDns(username, password)
                    }
                    return
                }

                val reader = BufferedReader(InputStreamReader(conn.inputStream, Charsets.UTF_8))
                val response = reader.use { it.readText() }

                Log.d("PinLogin", "Resposta do PIN: $response")
                val jsonResponse = JSONObject(response)

                val esconderURL            = jsonResponse.optBoolean("esconderURL", false)
                val desativarAplicativo    = jsonResponse.optBoolean("desativarAplicativo", false)
                val mostrarDataExpiracao   = jsonResponse.optBoolean("mostrarDataExpiracao", false)
                val mostrarAcessoLogado    = jsonResponse.optBoolean("mostrarAcessoLogado", false)
                val mensagemExpiracao      = jsonResponse.optBoolean("mensagemExpiracao", false)

                val canaisStatus        = jsonResponse.optBoolean("canaisStatus", false)
                val filmesSeriesStatus  = jsonResponse.optBoolean("filmesSeriesStatus", false)

                val dnsList = jsonResponse.optJSONArray("dnsList")

                // Same "GSPlayer" file as the activity's sharedPreferences, opened by name because
                // this runs outside the activity's own code path.
                val editor = activity.getSharedPreferences("GSPlayer", Context.MODE_PRIVATE).edit()
                editor.putBoolean("esconderURL", esconderURL)
                editor.putBoolean("desativarAplicativo", desativarAplicativo)
                editor.putBoolean("mostrarDataExpiracao", mostrarDataExpiracao)
                editor.putBoolean("mostrarAcessoLogado", mostrarAcessoLogado)
                editor.putBoolean("mensagemExpiracao", mensagemExpiracao)
                editor.putBoolean("canaisStatus", canaisStatus)
                editor.putBoolean("filmesSeriesStatus", filmesSeriesStatus)

                // An empty or missing list leaves the previously stored one in place.
                if (dnsList != null && dnsList.length() > 0) {
                    editor.putString("dnsList", dnsList.toString())
                }
                editor.apply()

                // Runs after apply(), whose in-memory update makes the new dnsList visible to
                // loadSavedDns right away.
                activity.runOnUiThread { activity.loadSavedDns(username, password) }
            } catch (e: Exception) {
                Log.e("PinLogin", "Erro ao obter URL do PIN", e)
                activity.runOnUiThread {
                    activity.loadSavedDns(username, password)
                }
            }
        }

        @JvmStatic
        fun authenticateSavedUser(activity: SplashActivity) {
            val username = activity.sharedPreferences.getString("username", null)
            val password = activity.sharedPreferences.getString("password", null)
            val url = activity.sharedPreferences.getString("server_url", null)

            if (username == null || password == null || url == null) {
                activity.startPinOrXtreamLogin()
                return
            }

            // Configura DNS customizado (DNS over HTTPS)
            val dns = DnsOverHttps.Builder()
                .client(OkHttpClient())
                .url("https://dns.google/dns-query".toHttpUrl())
                .build()

            val clientBuilder = OkHttpClient.Builder()
            clientBuilder.dns(dns)

            // Unlike testDnsServer, this client uses LoggingBraceFixInterceptor.
            clientBuilder.addInterceptor(LoggingBraceFixInterceptor())

            val client = clientBuilder.build()

            val gson = GsonBuilder().setLenient().create()

            val retrofit = Retrofit.Builder()
                .baseUrl("$url/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()

            activity.apiService = retrofit.create(PlayerApi::class.java)

            // The password is masked in the log line; only the username and URL appear.
            Log.d("XcFragment", "Iniciando autenticação com URL: $url/player_api.php?username=$username&password=***")

            activity.apiService.authenticate(username, password)
                .enqueue(LoginCallback(activity))
        }
    }

    /**
     * Created in onCreate before the init coroutine is launched, so code running in that coroutine
     * can use it.
     */
    internal lateinit var secureBackendClient: SecureBackendClient
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.splash_activity)
        // Esconde barra de status e navegação
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // Hides both system bars with the non-sticky immersive flag, so a swipe brings the bars
        // back until the flags are set again.
        window.decorView.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_IMMERSIVE
                )
        // Only logged when BuildConfig.LOGS is set; it does not affect layout here.
        val smallestWidthDp = resources.configuration.smallestScreenWidthDp
        if (BuildConfig.LOGS) {
            Log.d("MARGEM", "Largura: $smallestWidthDp")
        }
        secureBackendClient = SecureBackendClient()
        // lifecycleScope cancels SplashInitLambda if the activity is destroyed before it finishes.
        lifecycleScope.launch(block = SplashInitLambda(this))
    }


    fun checkSavedLogin() {
        // Initialises the lateinit sharedPreferences that the companion functions and the other
        // navigation methods depend on.
        sharedPreferences = getSharedPreferences("GSPlayer", Context.MODE_PRIVATE)
        val tipoLogin = sharedPreferences.getString("tipo_login", null)
        val isUserSaved = sharedPreferences.getBoolean("is_user_saved", false)
        val rotaSelecionada = sharedPreferences.getString("rotaSelecionada", null)

        if (BuildConfig.LOGS) Log.d("LoginCheck", "tipoLogin: $tipoLogin | modosv: ${AppConfig.modosv} | isUserSaved: $isUserSaved")

        // Precedence is (modosv && saved) || (route "sv" && saved). The else-if runs only when
        // neither modosv nor route "sv" applies. The final else catches modosv or route "sv"
        // without a saved user. Example: modosv false, route "sv", not saved: both tests fail, so
        // LoginGestorActivity opens.
        if (AppConfig.modosv && isUserSaved || rotaSelecionada == "sv" && isUserSaved) {
            startActivity(Intent(this, ServerSelect::class.java))
            finish()
        } else if (!AppConfig.modosv && rotaSelecionada != "sv") {
            val sharedPrefs = getSharedPreferences("GSPlayer", Context.MODE_PRIVATE)
            val pinSalvo = sharedPrefs.getString("pin", null)
            val servidorGsSalvo = sharedPrefs.getString("server_gs", null)

            // Must be set before the sync thread and any later PIN request build their URL from
            // it.
            servidorGs = sharedPreferences.getString("server_gs", null)
            if (!pinSalvo.isNullOrEmpty()) {
                // The sync runs in parallel with the delayed authentication below and is not
                // awaited.
                Thread { syncPinSettings(this, pinSalvo, sharedPrefs) }.start()
            } else {
                Log.d("SplashActivity", "Nenhum PIN salvo encontrado")
            }

            // Authentication starts 2000 ms later on the main looper. This keeps the splash up for
            // at least that long and gives the PIN sync a head start, but the sync may still be
            // running.
            val delay = 2000
            Handler(Looper.getMainLooper()).postDelayed({
                authenticateSavedUser(this)
            }, delay.toLong())
        } else {
            if (BuildConfig.LOGS) Log.d("LoginCheck", "tipoLogin: $tipoLogin | modosv: ${AppConfig.modosv} | isUserSaved: $isUserSaved")
            startActivity(Intent(this, LoginGestorActivity::class.java))
            finish()
        }
    }
    /**
     * Chooses the fallback login path from "tipo_login". "xtream" opens LoginActivity with the XC
     * extra. "pin" re-runs the PIN flow on a background thread when username, password and pin are
     * all non-empty. Any other value opens LoginActivity plainly.
     */
    fun startPinOrXtreamLogin() {
        val tipoLogin = sharedPreferences.getString("tipo_login", null)

        if (tipoLogin == "xtream") {
            val intent = Intent(applicationContext, LoginActivity::class.java)
            intent.putExtra("navigate_to_xc", true)
            startActivity(intent)
            finish()
        } else if (tipoLogin == "pin") {
            val username = sharedPreferences.getString("username", null)
            val password = sharedPreferences.getString("password", null)
            val pin = sharedPreferences.getString("pin", null)

            // With incomplete PIN data, the activity finishes after the toast without opening
            // another screen.
            if (username.isNullOrEmpty() || password.isNullOrEmpty() || pin.isNullOrEmpty()) {
                Toast.makeText(applicationContext, "Dados de login com PIN estão incompletos", Toast.LENGTH_SHORT).show()
                finish()
            } else {
                Thread { handlePinLogin(this, pin, username, password) }.start()
            }
        } else {
            startActivity(Intent(applicationContext, LoginActivity::class.java))
            finish()
        }
    }
    /**
     * Always opens LoginActivity and finishes. The extra selects the XC or PIN screen by
     * "tipo_login"; any other value adds no extra.
     */
    fun goToLoginActivity() {
        val tipoLogin = sharedPreferences.getString("tipo_login", null)

        val intent = Intent(applicationContext, LoginActivity::class.java)
        if (tipoLogin == "xtream") {
            intent.putExtra("navigate_to_xc", true)
        } else if (tipoLogin == "pin") {
            intent.putExtra("navigate_to_pin", true)
        }

        startActivity(intent)
        finish()
    }


    /**
     * Creates views and a Toast, so it must be called on a thread with a Looper, normally the main
     * thread.
     */
    fun showServerError(errorMessage: String?) {
        // Obtém a instância de LayoutInflater para carregar o layout personalizado do Toast
        val inflater = LayoutInflater.from(this)
        // Infla o layout personalizado "custom_erro_servidor" (definido em um arquivo XML)
        val view = inflater.inflate(R.layout.custom_erro_servidor, null)

        // Encontra o TextView dentro do layout personalizado
        val textView = view.findViewById<TextView>(R.id.text)
        // Define a mensagem de erro no TextView
        textView.text = errorMessage

        // Cria um novo objeto Toast
        val toast = Toast(this)
        // Define a duração da mensagem como longa
        toast.duration = Toast.LENGTH_LONG
        // Define a visualização do Toast como o layout personalizado inflado
        toast.view = view
        // Exibe a mensagem de erro com o layout personalizado
        toast.show()
    }





    /**
     * Verifica se a nova versão é maior que a salva e exibe a tela de atualização
     * @param context O contexto da aplicação
     * @return true se houver atualização disponível, false caso contrário
     */
    fun checkForAppUpdate(context: Context): Boolean {
        // Update data is read from preferences that other code fills. Without "version" or
        // "update", no check is made.
        val preferences = context.getSharedPreferences("GSPlayer", Context.MODE_PRIVATE)
        val version = preferences.getString("version", null)
        val update = preferences.getString("update", null)
        val changelog = preferences.getString("changelog", null)

        val versionName = try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            Log.e("Versao", "Erro ao obter versão do app: ${e.message}")
            // A failed package lookup aborts the check with false and shows no dialog.
            return false
        }

        if (version == null || update == null) {
            Log.d("Versao", "Dados incompletos para verificar atualização.")
            return false
        }

        // A null versionName becomes the text "null". Its only part is not a number, so it counts
        // as 0.
        val safeVersionName = versionName.toString()

        // Parts are compared numerically from the left, and missing or non-numeric parts count as
        // 0. The first part that differs decides. Example: saved "1.10" against app "1.9" gives 1
        // = 1, then 10 > 9, so an update is offered. Saved "2.0" against app "2" ends equal, and
        // the method returns false.
        val savedParts = version.split(".")
        val appParts = safeVersionName.split(".")

        val maxLength = maxOf(savedParts.size, appParts.size)
        for (i in 0 until maxLength) {
            val savedNum = (savedParts.getOrNull(i)?.toIntOrNull() ?: 0)
            val appNum = (appParts.getOrNull(i)?.toIntOrNull() ?: 0)

            if (savedNum > appNum) {

                // Verifica se essa versão já foi pulada
                val skippedVersion = preferences.getString("skipped_version", null)
                // Only an exact text match with the skipped version suppresses the dialog, so any
                // newer saved version shows it again.
                if (skippedVersion == version) {
                    Log.d("Versao", "Versão $version já foi pulada anteriormente.")
                    return false
                }
                // Naming the file after the version keeps one download per version in app-specific
                // external storage.
                val fileName = "update_gs$version.apk"
                val apkFile = File(context.getExternalFilesDir(null), fileName)

                Log.d("Versao", "Versões diferentes! App: $versionName | Salva: $version")

                val builder = AlertDialog.Builder(context)
                val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_update_app, null)
                builder.setView(dialogView)

                val progressBar = dialogView.findViewById<ProgressBar>(R.id.progressBar)
                val downloadNow = dialogView.findViewById<LinearLayout>(R.id.downloadNow)
                val downloadLater = dialogView.findViewById<LinearLayout>(R.id.downloadLater)
                val textBaixarDps = dialogView.findViewById<TextView>(R.id.textBaixarDps)
                val skipVersion   = dialogView.findViewById<LinearLayout>(R.id.skipVersion)
                val installUpdate = dialogView.findViewById<LinearLayout>(R.id.installUpdate)
                val statusUpdate = dialogView.findViewById<TextView>(R.id.statusUpdate)
                val textDescription = dialogView.findViewById<TextView>(R.id.updateDescription)

                progressBar.max = 100
                installUpdate.visibility = View.GONE
                textDescription.text = if (changelog != null) {
                    "Versão: $version\n\n$changelog"
                } else {
                    "Versão: $version\n\nSem Detalhes da Versão."
                }


                val dialog = builder.create()
                // The dialog cannot be dismissed by back or outside taps, so one of its buttons
                // must decide the next step.
                dialog.setCancelable(false)
                dialog.setCanceledOnTouchOutside(false)
                dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
                downloadNow.requestFocus()

                // A valid file already on disk switches the dialog to install-only mode. A
                // corrupted one offers download, later and skip again. Without a file, the
                // layout's default state is kept, with the install button hidden.
                if (apkFile.exists()) {

                    if (isApkValid(apkFile)) {
                        progressBar.visibility = View.GONE
                        downloadNow.visibility = View.GONE
                        downloadLater.visibility = View.VISIBLE
                        textBaixarDps.text = "Instalar Depois"
                        skipVersion.visibility = View.GONE
                        statusUpdate.text = "Aperte para instalar..."
                        installUpdate.isClickable = true
                        installUpdate.isEnabled = true

                        installUpdate.visibility = View.VISIBLE
                        installUpdate.viewTreeObserver.addOnPreDrawListener(object : android.view.ViewTreeObserver.OnPreDrawListener {
                            override fun onPreDraw(): Boolean {
                                installUpdate.viewTreeObserver.removeOnPreDrawListener(this)
                                return true
                            }
                        })
                    } else {
                        Log.e("Verificacao", "APK existente está corrompido: ${apkFile.absolutePath}")
                        statusUpdate.text = "Arquivo corrompido. Baixe novamente."
                        downloadNow.visibility = View.VISIBLE
                        downloadLater.visibility = View.VISIBLE
                        skipVersion.visibility = View.VISIBLE
                        installUpdate.visibility = View.GONE
                    }

                }

                // The download handler receives the update URL, the target file name and every
                // view it must switch between states.
                downloadNow.setOnClickListener(
                    DownloadClickListener(
                        update, statusUpdate, progressBar, downloadNow, downloadLater,
                        skipVersion, installUpdate, this, context, fileName, textBaixarDps
                    )
                )

                downloadLater.setOnClickListener {
                    dialog.dismiss()
                    // Choosing "later" resumes the normal startup routing.
                    checkSavedLogin()
                }

                skipVersion.setOnClickListener(ActionClickListener(preferences, dialog, version, context))

                installUpdate.setOnClickListener {
                    // installApk repeats the permission and ZIP checks at click time, so a file
                    // that changed since the dialog opened is still rejected.
                    installApk(context, apkFile)
                }

                dialog.show()
                val window = dialog.window
                // The size is set after show() because the dialog window only takes layout changes
                // then. For example, on a 1920 px wide screen the width becomes 864 px.
                val width = (context.resources.displayMetrics.widthPixels * 0.45).toInt()
                window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)

                // true means the dialog now controls the flow: only its "later" button calls
                // checkSavedLogin from here.
                return true

            } else if (savedNum < appNum) {
                if (BuildConfig.LOGS) Log.d("Versao", "Versão atual ($versionName) é igual ou mais recente que a salva ($version).")
                return false
            }
        }

        if (BuildConfig.LOGS) Log.d("Versao", "Versão atual ($versionName) é igual ou mais recente que a salva ($version).")
        return false
    }


    @Throws(PackageManager.NameNotFoundException::class)
    fun verifyAppSignature(ctx: Context) {
        val p = ctx.getSharedPreferences("GSPlayer", Context.MODE_PRIVATE)
        val pkg = p.getString("pacote_gs", null)
        val appn = p.getString("appname_gs", null)

        val pm = ctx.packageManager
        val pi = pm.getPackageInfo(ctx.packageName, 0)
        val li = pi.packageName
        // Falls back to "x" when no ApplicationInfo is available. A stored label then matches only
        // if it is also "x".
        val nm: String = pi.applicationInfo?.let { pm.getApplicationLabel(it).toString() } ?: "x"

        // Compara o pacote e o nome do app com os valores salvos
        if ((pkg != null && pkg != li) ||
            (appn != null && appn != nm)) {

            Log.e("ZXCHK", "err_403")
            try {
                // Método inexistente: a chamada sempre lança exceção
                String::class.java.getMethod("nolabrunxing").invoke("hsxraq")
            } catch (e: Exception) {
                throw RuntimeException("Token inválido: '}'")
            }
            if (ctx is Activity) {
                ctx.finishAffinity()
                return
            }

        } else {
            if (BuildConfig.LOGS) Log.d("ZXCHK", "ok_200")
        }
    }



    fun loadSavedDns(username: String, password: String) {
        // Reads the list that syncPinSettings or handlePinLogin may just have stored.
        val sharedPreferences = getSharedPreferences("GSPlayer", Context.MODE_PRIVATE)
        val dnsListString = sharedPreferences.getString("dnsList", null)

        // A missing or empty list skips server testing and opens the login screen.
        if (dnsListString.isNullOrEmpty()) {
            goToLoginActivity()
            return
        }
        try {
            // JSONException here covers both text that is not a JSON array and, through
            // checkDnsServers, elements that are not objects. Either case sends the user to the
            // login screen.
            val dnsArray = JSONArray(dnsListString)
            checkDnsServers(dnsArray, username, password)
        } catch (e: JSONException) {
            Log.e("PinLogin", "Erro ao converter DNS salva", e)
            goToLoginActivity()
        }
    }

    fun checkDnsServers(dnsArray: JSONArray, username: String, password: String) {
        // One flag object shared by every server attempt that authenticateDnsCoroutine makes, so
        // all attempts see and change the same value.
        val shouldTry = Ref.BooleanRef()
        val sharedPreferences = getSharedPreferences("GSPlayer", Context.MODE_PRIVATE)
        val dnsPrincipal = sharedPreferences.getString("dnsPrincipal", null)

        val principalLinks = mutableListOf<JSONObject>()
        val outrosLinks = mutableListOf<JSONObject>()

        // Separar links com base no campo "nome"
        for (i in 0 until dnsArray.length()) {
            val jsonObject = dnsArray.getJSONObject(i)
            val nome = jsonObject.optString("nome", "desconhecido")
            // An entry whose "nome" equals the stored "dnsPrincipal" goes into the principal list;
            // every other entry goes into the second list. Entries without "nome" are treated as
            // "desconhecido", and with no stored principal, all entries end up in the second list.
            if (nome == dnsPrincipal) {
                principalLinks.add(jsonObject)  // DNS principal
            } else {
                outrosLinks.add(jsonObject)  // Outros DNSs
            }
        }

        // Executar a verificação em uma coroutine (para evitar travamentos na UI)
        CoroutineScope(Dispatchers.Main).launch {
            // This scope is not tied to the activity's lifecycle, so the attempts continue even if
            // the activity finishes meanwhile.
            authenticateDnsCoroutine(principalLinks, shouldTry, outrosLinks, this@SplashActivity, username, password, sharedPreferences)
        }
    }

}
