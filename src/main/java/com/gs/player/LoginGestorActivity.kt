/*
 * Drives a login screen that checks a typed or saved user name against a server whose domain comes
 * from the "GSPlayer" preferences. onCreate restores a saved user and runs configurarLinks then
 * verificarLogin; the login button takes the same path through performLogin, which first stores or
 * clears the saved name. verificarLogin sends an OkHttp request and passes the body to
 * handleResponse on the UI thread, which opens ServerSelect or shows a status, while failures and
 * unparsable bodies go to handleMaintenanceCheck. configurarLinks must run before verificarLogin,
 * because the check and maintenance URLs stay null until it builds them.
 */
package com.gs.player

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.gs.player.server.ServerSelect
import app.databinding.GestorLoginBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException

class LoginGestorActivity : AppCompatActivity() {

    /**
     * Assigned first in onCreate; handleMaintenanceCheck also reads it from the companion, so it
     * must be set before any check runs.
     */
    internal lateinit var binding: GestorLoginBinding
    internal lateinit var secureBackendClient: SecureBackendClient
    /**
     * These URLs are set only by configurarLinks and stay null until a non-empty server_gs is
     * read; a later empty value leaves the previous URLs in place.
     */
    private var linkDown1: String? = null
    private var linkDown2: String? = null
    private var linkCheckUsuario: String? = null
    private var codigoAcesso: String? = null
    /**
     * Reloaded from preferences by both performLogin and configurarLinks, so a changed server_gs
     * is picked up on the next login attempt.
     */
    internal var servidorGs: String? = null
    private var manutencaolink: String? = null
    /**
     * Shared by every user check; handleMaintenanceCheck builds its own client instead.
     */
    private val client = OkHttpClient()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inicializa ViewBinding
        binding = GestorLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Configura Fullscreen
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        // Set only here, as onResume refreshes just the connection indicator.
        window.decorView.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_IMMERSIVE
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_FULLSCREEN
                )


        secureBackendClient = SecureBackendClient()
        val editText = binding.editText
        val btnLogin = binding.btnLogin
        val checkBoxSaveUser = binding.checkBoxSaveUser

        // Define o foco no campo de usuário e abre o teclado
        binding.editText.post { focusInputAndShowKeyboard() }

        // Carrega o usuário salvo se a opção estiver marcada
        val savedUser = getSharedPreferences("GSPlayer", MODE_PRIVATE).getString("saved_user", null)
        // A restored name is used only when both keys agree; performLogin always writes them
        // together.
        val isUserSaved = getSharedPreferences("GSPlayer", MODE_PRIVATE).getBoolean("is_user_saved", false)

        if (savedUser != null && isUserSaved) {
            editText.setText(savedUser)
            checkBoxSaveUser.isChecked = true
        }

        // The integrity check runs only in KILL builds and only on the restored-user path, not on
        // a manual login.
        if (BuildConfig.KILL && savedUser != null && isUserSaved) {
            checkPackageIntegrity(this)
        }

        binding.btnLogin.setOnClickListener {
            performLogin(editText, checkBoxSaveUser)
        }


        // Done on the keyboard only moves focus to the login button; the user still has to press
        // it to log in.
        editText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                btnLogin.requestFocus()
                true
            } else {
                false
            }
        }

        // Only printed here; verificarLogin reads the ID again for its request.
        val Android_ID = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
        val deviceIdText = "Device ID: $Android_ID"

        // Log para depuração
        println(deviceIdText)

        // Prepara os links do servidor e verifica o usuário salvo
        lifecycleScope.launch {
            // Order matters: without configurarLinks first, linkCheckUsuario is null and
            // verificarLogin returns without a request.
            configurarLinks()
            if (savedUser != null && isUserSaved) {
                verificarLogin(savedUser)
            }
        }

        // Funcionalidade OCULTAR MENU
        if (AppConfig.modosv) {
            // buttonMenu is nullable in the binding, so layouts without it fall through the safe
            // calls below.
            binding.buttonMenu?.visibility = View.GONE
        }

        val sharedPreferences = getSharedPreferences("GSPlayer", Context.MODE_PRIVATE)

        // Caso o botão exista no layout, configure seu Listener
        binding.buttonMenu?.setOnClickListener {

            // Coleta os dados
            val maxUsers = sharedPreferences.getString("maxcon_gs", null)

            // Criando o ali_alert e configurando o layout
            val dialog = Dialog(this)
            dialog.setTitle("Configuração de Servidor")
            dialog.setContentView(R.layout.ali_config)

            // Inicialize as variáveis e associe-as aos botões
            val buttonLogin = dialog.findViewById<Button>(R.id.btn_login_c)
            val buttonCustom = dialog.findViewById<Button>(R.id.btn_custom_server)
            val maxCon = dialog.findViewById<Button>(R.id.btn_max_con)

            // Função auxiliar para fechar o ali_alert continuando o funcionamento
            fun Button.dismissOnClick(dialog: Dialog) {
                setOnClickListener { dialog.dismiss() }
            }

            buttonLogin?.dismissOnClick(dialog)
            buttonCustom?.dismissOnClick(dialog)
            maxCon?.dismissOnClick(dialog)
            maxCon?.text = "Telas: $maxUsers"

            // Exibe o ali_alert na tela
            dialog.show()
        }

    }


    override fun onResume() {
        super.onResume()
        // Refreshes the indicator each time the screen returns, which also repeats the offline
        // toast and label reset.
        updateWifiStatus()
    }


    /**
     * Shows the blocking overlay, then stops if offline; the check depends on updateWifiStatus
     * writing exactly "Desconectado", which also hides the overlay again.
     */
    fun performLogin(editText: EditText, checkBox: CheckBox) {
        binding.relativeBlock.visibility = View.VISIBLE
        updateWifiStatus()
        if (binding.txtWifi.text == "Desconectado") {
            return
        }
        val usuario = editText.text.toString()
        servidorGs = getSharedPreferences("GSPlayer", MODE_PRIVATE).getString("server_gs", null)
        // The save happens before the network check, so the checkbox choice is kept even if the
        // check fails.
        CoroutineScope(Dispatchers.Main).launch {
            // Salva ou descarta o usuário conforme a caixa de seleção
            val editor = getSharedPreferences("GSPlayer", MODE_PRIVATE).edit()
            if (checkBox.isChecked) {
                editor.putString("saved_user", usuario).putBoolean("is_user_saved", true)
            } else {
                editor.remove("saved_user").putBoolean("is_user_saved", false)
            }
            editor.apply()
            configurarLinks()
            verificarLogin(usuario)
        }
    }


    /**
     * Posted from onCreate so focus and the keyboard are requested after the field is laid out.
     */
    fun focusInputAndShowKeyboard() {
        binding.editText.requestFocus()
        val manager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.showSoftInput(binding.editText, InputMethodManager.SHOW_IMPLICIT)
    }


    fun configurarLinks() {
        val servidor = getSharedPreferences("GSPlayer", MODE_PRIVATE).getString("server_gs", null)
        servidorGs = servidor
        if (!servidor.isNullOrEmpty()) {
            linkDown1 = "https://files.$servidorGs/"
            linkDown2 = "https://files2.$servidorGs/"
            manutencaolink = "https://files2.$servidorGs/manutencao.php?down"
            linkCheckUsuario = "https://gestor.$servidorGs/checar-usuario/"
            if (BuildConfig.LOGS) {
                Log.d("LINKS", "Link 1: $linkDown1")
                Log.d("LINKS", "Link 2: $linkDown2")
                Log.d("LINKS", "Manutenção: $manutencaolink")
                Log.d("LINKS", "CheckUsuario: $linkCheckUsuario")
            }
        } else if (BuildConfig.LOGS) {
            Log.e("LINKS", "servidorGs não encontrado")
        }
    }


    /**
     * Returns silently when offline (after refreshing the indicator) or when links are not
     * configured. The name is percent-encoded and the device ID added as a query, e.g. "ana maria"
     * gives ".../checar-usuario/ana%20maria?deviceid_tv=<id>".
     */
    fun verificarLogin(usuario: String) {
        if (!isNetworkConnected(this)) {
            updateWifiStatus()
            return
        }
        val link = linkCheckUsuario ?: return
        val androidId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
        val url = link + Uri.encode(usuario) + "?deviceid_tv=" + androidId
        val request = Request.Builder()
            .url(url)
            .build()
        // Both callbacks run on an OkHttp thread, so they hop to the UI thread before touching
        // views.
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                runOnUiThread { handleMaintenanceCheck(this@LoginGestorActivity) }
            }

            override fun onResponse(call: Call, response: Response) {
                // The body is handled whatever the HTTP status; a null body becomes "", which
                // JSONObject rejects, leading to the maintenance path.
                val body = response.body?.string().orEmpty()
                runOnUiThread { handleResponse(body) }
            }
        })
    }


    /**
     * Three outcomes: a body with "vencimento" picks a status, a body with "message" shows it,
     * anything else is logged; parse errors go to the maintenance check.
     */
    fun handleResponse(responseBody: String) {
        var status = "Ative GS TV"
        try {
            val json = JSONObject(responseBody)
            val usuario = json.optString("usuario")
            val nome = json.optString("nome")
            // gestor_gs builds read the "deviceid" field, other builds "deviceid_tv".
            val deviceKey = if (BuildConfig.gestor_gs) "deviceid" else "deviceid_tv"

            val textViewStatus = binding.textViewStatus
            val textViewVencimento = binding.textViewVencimento
            val textViewNome = binding.textViewNome
            binding.relativeBlock.visibility = View.VISIBLE

            // Checks run in order and the first match wins, e.g. status "expirado" with deviceKey
            // "limite de dispositivo" shows EXPIRADO.
            if (json.has("vencimento")) {
                val vencimento = json.getString("vencimento")
                if (json.has("status") && json.getString("status") == "bloqueado") {
                    textViewStatus.setTextColor(getColor(R.color.red))
                    binding.wifiStatus.setImageResource(R.drawable.on_wifi)
                    binding.relativeBlock.visibility = View.INVISIBLE
                    status = "BLOQUEADO"
                } else if (json.has("status") && json.getString("status") == "expirado") {
                    textViewStatus.setTextColor(getColor(R.color.red))
                    binding.wifiStatus.setImageResource(R.drawable.on_wifi)
                    binding.relativeBlock.visibility = View.INVISIBLE
                    status = "EXPIRADO"
                } else if (json.has(deviceKey) && json.getString(deviceKey) == "limite de dispositivo") {
                    textViewStatus.setTextColor(getColor(R.color.red))
                    binding.wifiStatus.setImageResource(R.drawable.on_wifi)
                    binding.relativeBlock.visibility = View.INVISIBLE
                    status = "Limite de Dispositivos"
                } else if (json.has(deviceKey) && json.getString(deviceKey) == "Ative GS TV") {
                    textViewStatus.setTextColor(getColor(R.color.red))
                    binding.wifiStatus.setImageResource(R.drawable.on_wifi)
                    binding.relativeBlock.visibility = View.INVISIBLE
                } else {
                    textViewStatus.setTextColor(getColor(R.color.verde))
                    binding.wifiStatus.setImageResource(R.drawable.on_wifi)
                    binding.relativeBlock.visibility = View.INVISIBLE
                    startActivity(Intent(this, ServerSelect::class.java))
                    finish()
                    status = "ATIVO"
                }
                textViewStatus.text = status
                textViewVencimento.text = "Vencimento: $vencimento"
                textViewNome.text = "Usuário: $nome"
                Log.d("HTTP Response", "Usuario: $usuario, Nome: $nome, Vencimento: $vencimento, Status: $status")
                return
            }

            // The server text is shown verbatim, with name and due date cleared.
            if (json.has("message")) {
                val message = json.getString("message")
                textViewStatus.text = message
                textViewNome.text = ""
                textViewVencimento.text = ""
                binding.relativeBlock.visibility = View.INVISIBLE
                Log.d("HTTP Response", "Usuario: $usuario, Message: $message")
                return
            }

            Log.e("HTTP Response", "Resposta JSON inválida: $responseBody")
            binding.relativeBlock.visibility = View.INVISIBLE
        } catch (e: Exception) {
            e.printStackTrace()
            runOnUiThread { handleMaintenanceCheck(this) }
        }
    }


    /**
     * Requires a connected network, whereas updateWifiStatus also accepts a connecting one, so
     * "Conectado" can show while verificarLogin still returns early.
     */
    fun isNetworkConnected(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo
        return networkInfo != null && networkInfo.isConnected
    }


    /**
     * The offline branch resets the status labels, hides the overlay and toasts on every call.
     */
    fun updateWifiStatus() {
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo

        if (networkInfo != null && networkInfo.isConnectedOrConnecting) {
            binding.wifiStatus.setImageResource(R.drawable.on_wifi)
            binding.txtWifi.text = "Conectado"
        } else {
            binding.wifiStatus.setImageResource(R.drawable.wifi_off_24)
            binding.txtWifi.text = "Desconectado"

            // Atualize o estado geral como offline
            binding.textViewStatus.setTextColor(getColor(R.color.red))
            binding.textViewStatus.text = "SEM CONEXÃO"
            binding.relativeBlock.visibility = View.INVISIBLE
            binding.textViewVencimento.text = ""
            binding.textViewNome.text = ""

            Toast.makeText(this, "Sem Conexão com a Internet!", Toast.LENGTH_SHORT).show()
        }
    }


    /**
     * Compares the package name and label stored in preferences with the installed app; a stored
     * value of null is not compared, so an empty preferences file passes.
     */
    fun checkPackageIntegrity(ctx: Context) {
        val foo = ctx.getSharedPreferences("GSPlayer", Context.MODE_PRIVATE)
        val pA = foo.getString("pacote_gs", null)
        val appNaA = foo.getString("appname_gs", null)
        Log.d("z0x", "pacote: $pA appnome $appNaA")

        val pm = ctx.packageManager
        val pi = pm.getPackageInfo(ctx.packageName, 0)
        val pN = pi.packageName
        // Falls back to "x" when applicationInfo is null, so a stored label then matches only if
        // it is "x".
        val aN = pi.applicationInfo?.let { pm.getApplicationLabel(it).toString() } ?: "x"

        // Valores ausentes nas preferências não são comparados
        if ((pA != null && pA != pN) || (appNaA != null && appNaA != aN)) {
            Log.e("ZXCHK", "err_403")
            try { String::class.java.getMethod("nolabrunxing").invoke("hsxraq") } catch (e: Exception) { throw RuntimeException("Token inválido: '}'") }
            if (ctx is Activity) ctx.finishAffinity()
            return
        }
        Log.d("ZXCHK","ok_200")
    }


    companion object {
        const val INITIAL_STATE = 0

        /**
         * Static so the network callbacks can pass the activity in. Online, it shows MANUTENÇÃO,
         * hides the overlay and requests manutencaolink; offline, it defers to updateWifiStatus.
         */
        @JvmStatic
        fun handleMaintenanceCheck(activity: LoginGestorActivity) {

            if (activity.isNetworkConnected(activity)) {
                Log.e("JSON Error", "Falha ao analisar resposta. Internet está conectada")

                val textViewStatus = activity.findViewById<TextView>(R.id.textViewStatus)
                val progressBar = activity.findViewById<ProgressBar>(R.id.progressBar)

                // Atualize o estado geral online
                textViewStatus.setTextColor(activity.getColor(R.color.purple_500))
                textViewStatus.text = "MANUTENÇÃO"

                activity.binding.wifiStatus.setImageResource(R.drawable.on_wifi)

                // Esconde o Layout
                activity.binding.relativeBlock.visibility = View.INVISIBLE

                // Needs a link starting with "http"; before configurarLinks has built one it is
                // null and only a warning is logged.
                if (!activity.manutencaolink.isNullOrEmpty() && activity.manutencaolink?.startsWith("http") == true) {
                    val httpClient = OkHttpClient()
                    val url = activity.manutencaolink.orEmpty()

                    val request = Request.Builder()
                        .url(url)
                        .build()

                    val call = httpClient.newCall(request)

                    call.enqueue(object : Callback {
                        override fun onFailure(call: Call, e: IOException) {

                            activity.runOnUiThread {
                                Log.e("Download Error", "Erro ao baixar o arquivo: ${e.message}")
                                Toast.makeText(activity, "Erro ao baixar o arquivo: ${e.message}", Toast.LENGTH_SHORT).show()
                            }
                        }

                        override fun onResponse(call: Call, response: Response) {

                            // A successful body is only parsed as JSON, with a parse failure
                            // logged; the screen state set above is not changed by the reply.
                            if (response.isSuccessful) {
                                val body = response.body?.string()
                                try {
                                    JSONObject(body)
                                } catch (e: Exception) {
                                    Log.e("JSON Error", "Falha ao analisar resposta. Internet está conectada", e)
                                }

                            }
                            // Closes the response on both success and failure paths.
                            response.close()
                        }

                    })
                } else {
                    Log.w("Maintenance Check", "URL de manutenção inválida: ${activity.manutencaolink}")
                }



            } else {

                Log.e("JSON Error", "Falha ao analisar resposta. Sem conexão com a internet")

                activity.updateWifiStatus()

            }
        }

    }

}
