package com.gs.player.loginfragment

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.databinding.FragmentXcBinding
import com.google.gson.GsonBuilder
import com.gs.player.api.AuthResponse
import com.gs.player.api.PlayerApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.dnsoverhttps.DnsOverHttps
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

// Login Xtream Codes: servidor, usuario e senha
class XcFragment : Fragment() {

    private var _binding: FragmentXcBinding? = null
    val binding get() = _binding!!

    private lateinit var sharedPreferences: SharedPreferences

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentXcBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, XcBackCallback(this))

        sharedPreferences = requireActivity().getSharedPreferences("GSPlayer", Context.MODE_PRIVATE)

        // Se um login Xtream já foi feito antes, preencher os campos
        if (sharedPreferences.getString("tipo_login", null) == "xtream") {
            sharedPreferences.getString("server_url", null)?.let { binding.etServidor.setText(it) }
            sharedPreferences.getString("username", null)?.let { binding.etUsuario.setText(it) }
            sharedPreferences.getString("password", null)?.let { binding.etSenha.setText(it) }
        }

        binding.buttonMenu.setOnClickListener(XcClickListener(this, 0))
        binding.btnLogin.setOnClickListener(XcClickListener(this, 1))

        binding.etServidor.requestFocus()
    }

    companion object {
        @JvmStatic
        fun onLoginClick(fragment: XcFragment) {
            val servidor = fragment.binding.etServidor.text.toString().trim()
            val usuario = fragment.binding.etUsuario.text.toString().trim()
            val senha = fragment.binding.etSenha.text.toString().trim()

            if (servidor.isEmpty() || usuario.isEmpty() || senha.isEmpty()) {
                Toast.makeText(fragment.requireContext(), "Preencha todos os campos!", Toast.LENGTH_SHORT).show()
                return
            }
            fragment.binding.relativeBlock.visibility = View.VISIBLE

            // Resolução de nomes via DNS-over-HTTPS
            val dns = DnsOverHttps.Builder()
                .client(OkHttpClient())
                .url("https://dns.google/dns-query".toHttpUrl())
                .build()
            val okHttpClient = OkHttpClient.Builder()
                .dns(dns)
                .addInterceptor(XcBraceFixInterceptor())
                .build()

            val gson = GsonBuilder().setLenient().create()
            val retrofit = Retrofit.Builder()
                .baseUrl(if (servidor.startsWith("http://") || servidor.startsWith("https://")) "$servidor/" else "http://$servidor/")
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()

            retrofit.create(PlayerApi::class.java).authenticate(usuario, senha)
                .enqueue(XcLoginCallback(fragment))
        }

        @JvmStatic
        fun showMessage(fragment: XcFragment, message: String) {
            if (!fragment.isAdded) return
            CoroutineScope(Dispatchers.Main).launch(block = ServerErrorToastLambda(fragment, message))
        }

        @JvmStatic
        fun saveAuthResponse(fragment: XcFragment, authResponse: AuthResponse) {
            val editor = fragment.sharedPreferences.edit()

            val rawUrl = authResponse.serverInfo?.url ?: ""
            val correctedUrl = if (rawUrl.startsWith("http://") || rawUrl.startsWith("https://")) {
                rawUrl
            } else {
                "http://$rawUrl"
            }
            Log.d("XcFragment", "URL corrigida antes de salvar: $correctedUrl")
            val applicationContext = fragment.context ?: return

            CoroutineScope(Dispatchers.IO).launch(block = ClearDatabaseLambda(applicationContext))

            editor.remove("ultima_atualizacao_canais")
            editor.remove("ultima_atualizacao_filmes")
            editor.remove("ultima_atualizacao_series")

            authResponse.userInfo?.let {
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

            authResponse.serverInfo?.let {
                editor.putString("server_url", correctedUrl)
                editor.putString("server_port", it.port)
                editor.putString("https_port", it.httpsPort)
                editor.putString("server_protocol", it.serverProtocol)
                editor.putString("rtmp_port", it.rtmpPort)
                editor.putString("timezone", it.timezone)
                editor.putLong("timestamp_now", it.timestampNow)
                editor.putString("time_now", it.timeNow)
                editor.putString("tipo_login", "xtream")
            }

            editor.apply()
        }
    }
}
