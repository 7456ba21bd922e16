/*
 * Drives a PIN login screen. The user types a PIN, a user name and a password, and the fragment
 * fetches a configuration for that PIN, stores its flags and server list in the GSPlayer
 * preferences, then tries to authenticate against the listed servers. startLogin validates the
 * input and starts a worker thread running fetchPinConfig. On success that hands the server list
 * to onPinConfigLoaded on the main thread; on any failure it falls back to loadSavedDnsList and
 * the last cached list. Both routes end in testDnsServers, whose coroutine authenticates through
 * the Retrofit calls built by testDns, and saveAuthResponse persists a successful login for
 * prefilling later.
 */
package com.gs.player.loginfragment

import com.gs.player.BuildConfig
import com.gs.player.LoginActivity
import com.gs.player.R
import com.gs.player.api.AuthResponse
import com.gs.player.api.PlayerApi
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.net.ConnectivityManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import app.databinding.FragmentPinBinding

import com.google.gson.GsonBuilder

import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.dnsoverhttps.DnsOverHttps

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class PinFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws outside that
     * window, so background paths check _binding or isAdded first.
     */
    private var _binding: FragmentPinBinding? = null
    val binding get() = _binding!!

    private var apiService: PlayerApi? = null

    /**
     * Assigned in onViewCreated; saveAuthResponse uses this field, so it must not run before the
     * view has been created.
     */
    private lateinit var sharedPreferences: SharedPreferences

    /**
     * Base domain read from the "server_gs" preference in onViewCreated; fetchPinConfig builds its
     * request host from it.
     */
    private var servidorGs : String? = null

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?, savedInstanceState: Bundle?): View {
       _binding = FragmentPinBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the view be collected; late callbacks detect the closed screen
        // through the null _binding.
        _binding = null
    }

    /**
     * Re-checks connectivity each time the screen returns to the foreground, so the indicator set
     * in onViewCreated stays current.
     */
    override fun onResume() {
        super.onResume()

        val connectivityManager =
            requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // activeNetworkInfo is null when there is no default network, and the "== true" turns that
        // case into false.
        val isConnected = connectivityManager.activeNetworkInfo?.isConnectedOrConnecting == true

        if (isConnected) {
            binding.wifiStatus.setImageResource(R.drawable.on_wifi)
            binding.txtWifi.text = "Conectado"
        } else {
            binding.wifiStatus.setImageResource(R.drawable.wifi_off_24)
            binding.txtWifi.text = "Desconectado"
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Modo tela cheia
        activity?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        activity?.window?.decorView?.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_IMMERSIVE or
                        View.SYSTEM_UI_FLAG_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                )

        // Tied to viewLifecycleOwner, so the callback is removed automatically when the view is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Opens LoginActivity, then disables this callback before re-dispatching back;
                    // without disabling, onBackPressed would call this same handler again instead
                    // of the default back behaviour.
                    startActivity(Intent(requireContext(), LoginActivity::class.java))
                    isEnabled = false // Libera o retorno original
                    requireActivity().onBackPressed()
                }
            })

        val connectivityManager =
            requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val isConnected = connectivityManager.activeNetworkInfo?.isConnectedOrConnecting == true

        if (isConnected) {
            binding.wifiStatus.setImageResource(R.drawable.on_wifi)
            binding.txtWifi.text = "Conectado"
        } else {
            binding.wifiStatus.setImageResource(R.drawable.wifi_off_24)
            binding.txtWifi.text = "Desconectado"
        }

        // Every method here reads and writes the same "GSPlayer" private preferences file.
        sharedPreferences = requireActivity().getSharedPreferences("GSPlayer", Context.MODE_PRIVATE)

        // saveAuthResponse writes "pin" here only when the response had server info, so prefilling
        // needs an earlier successful PIN login.
        val tipoLogin = sharedPreferences.getString("tipo_login", null)
        servidorGs = sharedPreferences.getString("server_gs", null)

        if (BuildConfig.LOGS) {
            Log.d("SERVIDOR PIN", servidorGs.toString())
        }

        // Se um login com PIN já foi feito antes, preencher os campos
        if (tipoLogin == "pin") {
            val username = sharedPreferences.getString("username", null)
            val password = sharedPreferences.getString("password", null)
            val pin = sharedPreferences.getString("pin", null)

            username?.let { binding.etUsuario.setText(it) }
            password?.let { binding.etSenha.setText(it) }
            // The etServidor field holds the PIN, both when typed and when restored.
            pin?.let { binding.etServidor.setText(it) }
        }

        // popBackStack returns to the previous navigation destination.
        binding.buttonMenu.setOnClickListener { findNavController().popBackStack() }

        binding.btnLogin.setOnClickListener {
            startLogin()
        }

        binding.etServidor.requestFocus()
    }

    /**
     * Runs on the main thread: checks connectivity, validates the three fields, shows the blocking
     * overlay, then moves the network request to a plain thread, because a blocking
     * HttpURLConnection call is not allowed on the main thread.
     */
    fun startLogin() {
        val connectivityManager =
            requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val isConnected = connectivityManager.activeNetworkInfo?.isConnectedOrConnecting == true
        if (!isConnected) {
            Toast.makeText(requireContext(), "Sem conexão com a internet!", Toast.LENGTH_SHORT).show()
            return
        }
        // Example: a typed " AbC " becomes "abc"; saveAuthResponse normalises the stored PIN the
        // same way.
        val servidor = binding.etServidor.text.toString().trim().lowercase(Locale.ROOT)
        val usuario = binding.etUsuario.text.toString().trim()
        val senha = binding.etSenha.text.toString().trim()

        if (servidor.isEmpty() || usuario.isEmpty() || senha.isEmpty()) {
            Toast.makeText(requireContext(), "Preencha todos os campos!", Toast.LENGTH_SHORT).show()
            return
        }
        // The overlay stays visible while the request runs; onPinConfigLoaded hides it when the
        // PIN is rejected.
        binding.relativeBlock.visibility = View.VISIBLE
        Thread { fetchPinConfig(servidor) }.start()
    }

    /**
     * Runs on the worker thread started by startLogin; UI work is sent back with runOnUiThread,
     * and every failure is routed to loadSavedDnsList.
     */
    fun fetchPinConfig(servidor: String) {
        try {
            // Monta a URL de request
            val urlString = "https://api.${servidorGs}/${servidor}/api.php"
            val url = URL(urlString)

            Log.d("PinFragment", "URL usada: $url")

            val connection = url.openConnection() as HttpURLConnection
            connection.requestMethod = "GET"
            connection.setRequestProperty("User-Agent", "Android-App")
            // A connect or read that takes longer than 5 seconds throws, which lands in the catch
            // and uses the cached list.
            connection.connectTimeout = 5000
            connection.readTimeout = 5000

            val responseCode = connection.responseCode
            // Only a 200 reply is parsed; any other status goes to the cached list.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                // Lê o JSON de retorno
                val resposta = connection.inputStream.bufferedReader().use { it.readText() }
                Log.d("PinFragment", "Resposta do PIN: $resposta")
                // A body that is not a JSON object throws JSONException here and ends in the same
                // catch fallback.
                val jsonResponse = JSONObject(resposta)

                // Extrai dados do JSON
                val esconderURL = jsonResponse.optBoolean("esconderURL", false)
                val desativarAplicativo = jsonResponse.optBoolean("desativarAplicativo", false)
                val mostrarDataExpiracao = jsonResponse.optBoolean("mostrarDataExpiracao", false)
                val mostrarAcessoLogado = jsonResponse.optBoolean("mostrarAcessoLogado", false)
                val mensagemExpiracao = jsonResponse.optBoolean("mensagemExpiracao", false)
                val canaisStatus = jsonResponse.optBoolean("canaisStatus", false)
                val filmesSeriesStatus = jsonResponse.optBoolean("filmesSeriesStatus", false)

                // Null when the key is missing or its value is not an array.
                val dnsListString = jsonResponse.optJSONArray("dnsList")

                // Salva no SharedPreferences
                requireContext().getSharedPreferences("GSPlayer", Context.MODE_PRIVATE).edit().apply {
                    putBoolean("esconderURL", esconderURL)
                    putBoolean("desativarAplicativo", desativarAplicativo)
                    putBoolean("mostrarDataExpiracao", mostrarDataExpiracao)
                    putBoolean("mostrarAcessoLogado", mostrarAcessoLogado)
                    putBoolean("mensagemExpiracao", mensagemExpiracao)
                    putBoolean("canaisStatus", canaisStatus)
                    putBoolean("filmesSeriesStatus", filmesSeriesStatus)

                    // Only a non-empty list replaces the cache, so an empty or absent list keeps
                    // the previous cached list, while onPinConfigLoaded still reports this reply
                    // as an invalid PIN.
                    if (dnsListString != null && dnsListString.length() > 0) {
                        putString("dnsList", dnsListString.toString())
                    }

                    // Inside the apply block this resolves to Editor.apply(), which commits all
                    // the puts together asynchronously.
                    apply()
                }
                // The binding may only be touched on the main thread, so the result is posted
                // there.
                requireActivity().runOnUiThread {
                    onPinConfigLoaded(dnsListString)
                }
            } else {
                Log.e("PinFragment", "Falha ao obter PIN. Código de resposta: $responseCode")
                connection.disconnect()
                loadSavedDnsList()
            }
        } catch (e: Exception) {
            Log.e("PinFragment", "Exceção ao obter URL do PIN", e)
            // Catches any exception in the block, including network, URL and JSON errors, and
            // tries the cached list instead.
            loadSavedDnsList()
        }
    }

    // Testa os DNS recebidos ou avisa que o PIN é inválido
    fun onPinConfigLoaded(dnsList: JSONArray?) {
        if (!isAdded || view == null) return // a tela já foi fechada
        if (dnsList != null && dnsList.length() > 0) {
            // Credentials are read from the fields at this moment on the main thread, not from the
            // values validated in startLogin.
            val username = binding.etUsuario.text.toString()
            testDnsServers(dnsList, username, binding.etSenha.text.toString())
            return
        }
        // An empty or missing list is treated as an unknown PIN.
        showMessage("PIN Invalido!")
        if (isAdded && view != null) {
            binding.relativeBlock.visibility = View.GONE
        }
    }

    /**
     * Writes a successful login into the preferences and starts clearing the local database, so
     * the next PIN login screen can prefill its fields.
     */
    fun saveAuthResponse(authResponse: AuthResponse) {
        val editor = sharedPreferences.edit()

        // Verifica a url e adiciona o protocolo se necessário
        val rawUrl = authResponse.serverInfo?.url ?: ""
        val correctedUrl = if (rawUrl.startsWith("http://") || rawUrl.startsWith("https://")) {
            rawUrl
        } else {
            "http://$rawUrl"
        }
        Log.d("XcFragment", "URL corrigida antes de salvar: $correctedUrl")
        // Returns before any edit is committed when the fragment is detached, so nothing is saved
        // in that case.
        val applicationContext = context ?: return

        // The database clear runs on the IO dispatcher without being awaited, so it can still be
        // running while the preference writes below complete.
        CoroutineScope(Dispatchers.IO).launch(block = ClearDatabaseLambda(applicationContext))

        editor.remove("ultima_atualizacao_canais")
        editor.remove("ultima_atualizacao_filmes")
        editor.remove("ultima_atualizacao_series")

        val userInfo = authResponse.userInfo
        // When userInfo is null, the previously stored account keys are left unchanged.
        userInfo?.let {
            editor.putString("username", it.username)
            editor.putString("password", it.password)
            editor.putString("message", it.message)
            editor.putInt("auth", it.auth)
            editor.putString("status", it.status)
            editor.putString("exp_date", it.expDate)
            editor.putString("is_trial", it.isTrial)
            editor.putString("active_cons", it.activeCons)
            editor.putString("created_at", it.createdAt)
            editor.putString("max_connections", it.maxConnections)
        }

        val serverInfo = authResponse.serverInfo
        // tipo_login and pin are written only inside this block, so a response without server info
        // leaves the prefill state as it was.
        serverInfo?.let {
            // Armazena a URL com o protocolo apropriado
            editor.putString("server_url", correctedUrl)
            editor.putString("server_port", it.port)
            editor.putString("https_port", it.httpsPort)
            editor.putString("server_protocol", it.serverProtocol)
            editor.putString("rtmp_port", it.rtmpPort)
            editor.putString("timezone", it.timezone)
            editor.putLong("timestamp_now", it.timestampNow)
            editor.putString("time_now", it.timeNow)
            editor.putString("tipo_login", "pin")
            // Reads the live field, so the view must still exist when this runs.
            val pin = binding.etServidor.text.toString().trim().lowercase(Locale.ROOT)
            editor.putString("pin", pin)
        }

        editor.apply()
    }

    /**
     * Splits the servers into the one whose "nome" equals the saved "dnsPrincipal" and all others,
     * then launches PinDnsAuthLambda on the main dispatcher with both lists.
     */
    fun testDnsServers(dnsList: JSONArray, username: String, password: String) {
        // One mutable boolean holder is shared by reference with the lambda and every
        // DnsAuthCallback created by testDns, so a write by any of them is visible to the rest.
        val scope = Ref.BooleanRef()
        val sharedPreferences = requireContext().getSharedPreferences("GSPlayer", Context.MODE_PRIVATE)
        val dnsPrincipal = sharedPreferences.getString("dnsPrincipal", null)

        val dnsPrincipalList = ArrayList<JSONObject>()
        val dnsSecundarioList = ArrayList<JSONObject>()

        // Example: with dnsPrincipal "A" and entries named A, B and C, A goes to the first list
        // and B and C to the second; a null dnsPrincipal matches nothing, because nome is never
        // null. getJSONObject throws JSONException for an element that is not an object.
        for (i in 0 until dnsList.length()) {
            val dnsJson = dnsList.getJSONObject(i)
            val nome = dnsJson.optString("nome", "desconhecido")
            if (nome == dnsPrincipal) {
                dnsPrincipalList.add(dnsJson)
            } else {
                dnsSecundarioList.add(dnsJson)
            }
        }

        CoroutineScope(Dispatchers.Main).launch(
            block = PinDnsAuthLambda(dnsPrincipalList, scope, dnsSecundarioList, this, username, password, sharedPreferences)
        )
    }

    /**
     * Builds a fresh OkHttp and Retrofit stack for each server URL and starts one asynchronous
     * authenticate call against it.
     */
    fun testDns(username: String,
                password: String,
                scope: Ref.BooleanRef,
                sharedPreferences: SharedPreferences,
                url: String,
                dnsName: String) {

        Log.d("PinFragment", "Testando DNS: $dnsName -> $url")
        // Resolução de nomes via DNS-over-HTTPS
        val apiClientConfig = DnsOverHttps.Builder()
            .client(OkHttpClient())
            .url("https://dns.google/dns-query".toHttpUrl())
            .build()

        // Cria o OkHttpClient com o DNS acima e o interceptor
        val okBuilder = OkHttpClient.Builder().apply {
            dns(apiClientConfig)
            addInterceptor(DnsBraceFixInterceptor())
        }
        val okHttpClient = okBuilder.build()

        // Lenient Gson accepts some malformed JSON that strict parsing would reject.
        val gson = GsonBuilder().setLenient().create()
        val retrofitInstance = Retrofit.Builder()
            .baseUrl("$url/") // Concatena com "/"
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()

        val testApi = retrofitInstance.create(PlayerApi::class.java)
        // enqueue returns at once; on Android, Retrofit delivers the result to DnsAuthCallback on
        // the main thread.
        testApi.authenticate(username, password).enqueue(
            DnsAuthCallback(url, scope, dnsName, sharedPreferences, this)
        )
    }

    /**
     * Fallback used when the PIN request fails, reached from the worker thread in fetchPinConfig.
     */
    fun loadSavedDnsList() {
        val binding = _binding ?: return // a tela já foi fechada (roda fora da thread principal)
        val context = requireContext()
        val sharedPreferences = context.getSharedPreferences("GSPlayer", Context.MODE_PRIVATE)

        // Verifica se a dnsList foi salva como string
        val dnsListString = sharedPreferences.getString("dnsList", null)

        // With a cached string, it is parsed and tested; a parse failure launches PinErrorLambda
        // and an absent cache launches PinServerFailLambda, both on the main dispatcher.
        if (dnsListString != null) {
            try {
                // Converte a string para JSONArray
                val dnsListJson = JSONArray(dnsListString)

                // Obtém o nome de usuário e a senha dos campos
                val username = binding.etUsuario.text.toString()
                val password = binding.etSenha.text.toString()

                // Testa os servidores da dnsList carregada
                testDnsServers(dnsListJson, username, password)
            } catch (e: JSONException) {
                Log.e("PinFragment", "Erro ao converter string JSON de dnsList", e)
                CoroutineScope(Dispatchers.Main).launch(block = PinErrorLambda(this))
            }
        } else {
            // Nenhuma dnsList salva
            CoroutineScope(Dispatchers.Main).launch(block = PinServerFailLambda(this))
        }
    }

    /**
     * Does nothing once detached; otherwise the toast work is launched on the main dispatcher, so
     * this can be called from any thread.
     */
    fun showMessage(message: String) {
        if (!isAdded) return
        CoroutineScope(Dispatchers.Main).launch(block = ServerErrorToastLambda(this, message))
    }
}
