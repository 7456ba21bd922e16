/*
 * Handles clicks on main-menu entries, with the option number set at construction choosing the
 * action. The actions are a settings notice, a reset confirmation, and creating or changing the
 * adult password in the GSPlayer preferences. Others start channel, movie or series loading on the
 * activity's lifecycle scope, open the update dialog, or, for any other number, start
 * SpeedTestActivity. The password and update dialogs read preferences each time they open, so they
 * reflect the latest saved values. The update dialog gathers its views and hands them to
 * LoadOptionsClickListener, which takes over once its button is pressed.
 */
package com.gs.player

import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import h.a
import h.b
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MainMenuClickListener(
    private val option: Int,
    private val activity: MainActivity
) : View.OnClickListener {
    /**
     * Options 0 to 6 have their own branches; every other value, including negative ones, falls
     * through to the speed test.
     */
    override fun onClick(v: View?) {
        when (option) {
            0 -> {
                // Configurações
                val message = "Configurações indisponíveis"
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
            }
            1 -> {
                // Resetar Aplicativo
                val dialogResetApp =
                    h.f_2(activity).setTitle("Resetar Aplicativo")
                dialogResetApp.setMessage(
                    "Tem certeza de que deseja resetar o aplicativo? Isso apagará todos os dados salvos."
                )
                dialogResetApp
                    .a("Sim", ResetDialogListener(activity, 0))
                dialogResetApp.setNegativeButton("Cancelar", DismissListener(0))
                dialogResetApp.b()
            }
            2 -> {
                // This code never stores an empty password, so only a missing key means no
                // password has been set.
                val sharedPreferences = activity.getSharedPreferences("GSPlayer", Context.MODE_PRIVATE)

                // Verifica se já existe uma senha salva no SharedPreferences
                val senhaSalva = sharedPreferences.getString("senha_adulto", null)

                // Infla o layout correto com base na situação
                val dialogView = if (senhaSalva == null) {
                    // Sem senha salva, então inflamos o layout com apenas 1 campo (Nova senha)
                    LayoutInflater.from(activity).inflate(R.layout.dialog_definir_senha, null)
                } else {
                    // Já existe uma senha salva, então inflamos o layout com 2 campos (Senha atual e Nova senha)
                    LayoutInflater.from(activity).inflate(R.layout.dialog_alterar_senha, null)
                }

                // Inicializar os campos de texto
                val senhaNovaInput = dialogView.findViewById<EditText>(R.id.senhaNovaInput)
                // Both layouts must contain senhaNovaInput and btnSalvar, because these lookups
                // run for either layout; otherwise the later calls on them fail.
                val btnSalvar = dialogView.findViewById<LinearLayout>(R.id.btnSalvar)

                // Criar o diálogo genérico
                val dialogGenerico = h.f_2(activity)
                    .setTitle(if (senhaSalva == null) "Criar Senha" else "Alterar Senha")
                    .setView(dialogView) // Aqui, setting o layout inflado
                dialogGenerico.setCancelable(true)

                // Criar o diálogo
                val dialog = dialogGenerico.create()

                // Ação de salvar senha
                if (senhaSalva == null) {
                    // The save action is a click listener on a view inside the layout, not a
                    // dialog button, so the dialog stays open after a validation error and closes
                    // only after a successful save.
                    btnSalvar.setOnClickListener {
                        // Caso não tenha senha salva, então apenas define a nova senha
                        val novaSenha = senhaNovaInput.text.toString()

                        // An empty field is rejected with a toast and nothing is written, which
                        // keeps the missing-key rule above.
                        if (novaSenha.isEmpty()) {
                            val message = "Digite a senha e salve novamente!"
                            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
                        } else {
                            with(sharedPreferences.edit()) {
                                putString("senha_adulto", novaSenha)
                                // apply updates the in-memory preferences at once and writes to
                                // disk in the background, so the next dialog opened already sees
                                // the new password.
                                apply()
                            }
                            val message = "Senha salva com sucesso!"
                            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
                            dialog.dismiss()
                        }
                    }
                } else {
                    // Caso tenha senha salva, validar a senha atual e definir a nova senha
                    val senhaAtualInput = dialogView.findViewById<EditText>(R.id.senhaAtualInput)
                    btnSalvar.setOnClickListener {
                        val senhaAtual = senhaAtualInput.text.toString()
                        val novaSenha = senhaNovaInput.text.toString()
                        // The empty check comes first, so a blank current field is reported as
                        // missing input rather than as a wrong password. Example: saved "1234",
                        // current typed "123", new "9" gives the second case: an "incorrect" toast
                        // and nothing saved.
                        when {
                            senhaAtual.isEmpty() || novaSenha.isEmpty() -> {
                                val message = "Preencha os dois campos!"
                                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
                            }
                            // An exact, case-sensitive comparison with the value read when the
                            // dialog was opened.
                            senhaAtual != senhaSalva -> {
                                val message = "Senha atual incorreta!"
                                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
                            }
                            else -> {
                                with(sharedPreferences.edit()) {
                                    putString("senha_adulto", novaSenha)
                                    apply()
                                }
                                val message = "Senha alterada com sucesso!"
                                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
                                dialog.dismiss()
                            }
                        }
                    }
                }

                // Exibir o diálogo
                dialog.show()
            }
            3 -> {
                // lifecycleScope cancels these jobs when the activity is destroyed; the IO
                // dispatcher keeps loading off the main thread.
                activity.lifecycleScope
                    .launch(Dispatchers.IO) { loadChannelsCoroutine(activity) }
            }
            4 -> {
                activity.lifecycleScope
                    .launch(Dispatchers.IO) { loadMoviesCoroutine(activity) }
            }
            5 -> {
                // Series loading is an object that is created and then invoked as a function,
                // unlike the two suspend functions above.
                activity.lifecycleScope
                    .launch(Dispatchers.IO) { LoadSeriesCoroutine(activity)() }
            }
            6 -> {
                // Diálogo de atualização
                val customDialogPushView = activity.layoutInflater.inflate(R.layout.dialog_update, null)
                val dialogbuilderpush = h.f_2(activity)
                    .setView(customDialogPushView)
                val dialogpush = dialogbuilderpush.create()

                // Fundo transparente para o diálogo
                val paint = GradientDrawable()
                // A fully transparent fill and stroke replace the default window background, so
                // only the inflated layout's own background shows.
                paint.setColor(android.graphics.Color.TRANSPARENT)
                // Define o raio para cantos arredondados
                paint.cornerRadius = 30f // Ajuste o valor conforme necessário
                paint.setStroke(5, android.graphics.Color.TRANSPARENT)  // Define a espessura da borda

                // Aplica o fundo ao diálogo
                dialogpush.window?.setBackgroundDrawable(paint)

                val linearLayoutCheckbox = customDialogPushView.findViewById<LinearLayout>(R.id.checkboxs)
                val linearBarProgress = customDialogPushView.findViewById<LinearLayout>(R.id.linearProgress)
                val btnUpdateFechar =
                    customDialogPushView.findViewById<LinearLayout>(R.id.btnAtualizar)

                // TextViews para o cronômetro
                val cronometroFechar =
                    customDialogPushView.findViewById<TextView>(R.id.cronometro_fechar)

                // The four checkboxes choose which lists are refreshed: channels, movies, series
                // and EPG.
                val btnLCRefresh = customDialogPushView.findViewById<CheckBox>(R.id.imgRefreshCanais)
                val btnLFRefresh = customDialogPushView.findViewById<CheckBox>(R.id.imgRefreshFilmes)
                val btnLSRefresh = customDialogPushView.findViewById<CheckBox>(R.id.imgRefreshSeries)
                val btnBuscarEPGService = customDialogPushView.findViewById<CheckBox>(R.id.imgRefreshEpg)

                // Views for each list's check mark, status text and progress bar; they are passed
                // to the listener in matching groups.
                val deselecionarCheckLoadChannels = customDialogPushView.findViewById<ImageView>(R.id.check1)
                val deselecionarCheckLoadMovies = customDialogPushView.findViewById<ImageView>(R.id.check2)
                val deselecionarCheckLoadSeries = customDialogPushView.findViewById<ImageView>(R.id.check3)
                val deselecionarCheckLoadEPG = customDialogPushView.findViewById<ImageView>(R.id.check4)

                val loadChannelsProgressStart = customDialogPushView.findViewById<TextView>(R.id.statusCanais)
                val loadChannelsProgressBar = customDialogPushView.findViewById<ProgressBar>(R.id.progressBar)

                val loadChannelsProgressBar2 = customDialogPushView.findViewById<ProgressBar>(R.id.progressBar2)
                val loadChannelsProgressBar3 = customDialogPushView.findViewById<ProgressBar>(R.id.progressBar3)
                val loadChannelsProgressStart2 = customDialogPushView.findViewById<TextView>(R.id.statusFilmes)
                val loadChannelsProgressStart3 = customDialogPushView.findViewById<TextView>(R.id.statusSeries)

                val loadChannelsProgressStart4 = customDialogPushView.findViewById<TextView>(R.id.statusEpg)
                val loadChannelsProgressBar4 = customDialogPushView.findViewById<ProgressBar>(R.id.progressBarEpg)

                val sharedPreferencesCheckBox = activity.getSharedPreferences(
                    "GSPlayer",
                    Context.MODE_PRIVATE
                )
                val previousTypeUser = sharedPreferencesCheckBox.getString("tipo_login", null)
                val canaisStatus = sharedPreferencesCheckBox.getBoolean("canaisStatus", false)
                val filmesSeriesStatus =
                    sharedPreferencesCheckBox.getBoolean("filmesSeriesStatus", false)

                // Only the exact value "pin" counts; a missing or different login type leaves
                // every checkbox visible.
                val isLoginByPin = previousTypeUser == "pin"

                // Example: a PIN login with canaisStatus true and filmesSeriesStatus false hides
                // only the movies and series checkboxes.
                if (isLoginByPin) {
                    // Se o login for por PIN, verifica o status das listas
                    // Canais ao Vivo: se NÃO houver dados (canaisStatus == false), oculta os checkboxes
                    if (!canaisStatus) {
                        // The EPG checkbox is hidden together with channels, so it depends on
                        // channel data being present.
                        btnLCRefresh.visibility = View.GONE
                        btnBuscarEPGService.visibility = View.GONE
                    }
                    // Filmes e Séries: se NÃO houver dados (filmesSeriesStatus == false), oculta seus checkboxes
                    if (!filmesSeriesStatus) {
                        btnLFRefresh.visibility = View.GONE
                        btnLSRefresh.visibility = View.GONE
                    }
                }

                dialogpush.show()
                cronometroFechar.setOnClickListener(DialogCloseListener(dialogpush, 1))
                // Focus starts on the update button, so key or D-pad input reaches it first.
                btnUpdateFechar.requestFocus()
                // The status flags read above are passed as values, so the listener works with the
                // state from when the dialog was opened.
                btnUpdateFechar.setOnClickListener(
                    LoadOptionsClickListener(
                        linearLayoutCheckbox,
                        btnUpdateFechar,
                        linearBarProgress,
                        dialogpush,
                        btnLCRefresh,
                        isLoginByPin,
                        canaisStatus,
                        btnBuscarEPGService,
                        btnLFRefresh,
                        filmesSeriesStatus,
                        btnLSRefresh,
                        activity,
                        cronometroFechar,
                        loadChannelsProgressStart,
                        loadChannelsProgressBar,
                        deselecionarCheckLoadChannels,
                        loadChannelsProgressStart4,
                        loadChannelsProgressBar4,
                        deselecionarCheckLoadEPG,
                        loadChannelsProgressStart2,
                        loadChannelsProgressBar2,
                        deselecionarCheckLoadMovies,
                        loadChannelsProgressStart3,
                        loadChannelsProgressBar3,
                        deselecionarCheckLoadSeries
                    )
                )
            }
            else -> {
                // SpeedTest
                val intent = Intent(activity, SpeedTestActivity::class.java)
                activity.startActivity(intent)
            }
        }
    }
}
