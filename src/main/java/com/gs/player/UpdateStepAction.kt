/*
 * Wraps one step of the sequential data refresh as a one-argument function: invoke expects the
 * no-argument callback that should run when the step's load finishes. The caseId chosen at
 * construction picks the loader: 0 and 3 call loadCategories, 1 and 4 loadMovies, 2 and 5
 * loadSeries. Cases 3 to 5 first show the progress bar and status text and set an updating
 * message, while 0 to 2 leave visibility as it is. The activity and views are held in untyped
 * fields and cast back on each call.
 */
package com.gs.player

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import kotlin.jvm.internal.Ref

// Ação de cadeia para as atualizações sequenciais de dados
class UpdateStepAction private constructor(private val caseId: Int, private val p1: Any, private val p2: Any, private val p3: Any, private val p4: Any?, private val p5: Any?) : (Any?) -> Unit {

    /**
     * Both public constructors store the same fields in the same order; only the argument order
     * differs, and caseId is passed explicitly rather than implied by it.
     */
    constructor(statusUpdate: TextView, progressBar: ProgressBar, activity: MainActivity, check: ImageView?, label: TextView, caseId: Int) : this(caseId, activity, progressBar, statusUpdate, check, label)

    constructor(activity: MainActivity, progressBar: ProgressBar, statusUpdate: TextView, check: ImageView?, label: TextView, caseId: Int) : this(caseId, activity, progressBar, statusUpdate, check, label)


    /**
     * Example: UpdateStepAction(activity, bar, status, checkFilmes, label, 4)(done) shows bar and
     * status, writes "Atualizando Filmes...", and calls loadMovies(bar, status, checkFilmes,
     * label) with a lambda that calls done. A caseId outside 0 to 5 does nothing, so the callback
     * is never called.
     */
    override fun invoke(result: Any?) {
        when (caseId) {
            0 -> {
                // Parâmetros: activity, progressBar, statusUpdate, checkCategorias, checkCanais
                val activity = p1 as com.gs.player.MainActivity
                val progressBar = p2 as android.widget.ProgressBar
                val statusUpdate = p3 as android.widget.TextView
                val checkCategorias = p4 as android.widget.ImageView
                // p5 always holds the constructor's label argument, hence the TextView cast in
                // every case.
                val checkCanais = p5 as android.widget.TextView
                // A result that is not a () -> Unit fails here with ClassCastException before any
                // loading starts.
                val onComplete = result as () -> Unit
                // The callback is wrapped, not passed directly, so loadCategories receives a fresh
                // lambda that forwards to onComplete.
                activity.loadCategories(progressBar, statusUpdate, checkCategorias, checkCanais) {
                    onComplete()
                }
            }
            1 -> {
                // Parâmetros: activity, progressBar, statusUpdate, checkFilmes, checkEpg
                val activity = p1 as com.gs.player.MainActivity
                val progressBar = p2 as android.widget.ProgressBar
                val statusUpdate = p3 as android.widget.TextView
                val checkFilmes = p4 as android.widget.ImageView
                val checkEpg = p5 as android.widget.TextView
                val onComplete = result as () -> Unit
                activity.loadMovies(progressBar, statusUpdate, checkFilmes, checkEpg) {
                    onComplete()
                }
            }
            2 -> {
                // Parâmetros: activity, progressBar, statusUpdate, checkSeries, button2
                val activity = p1 as com.gs.player.MainActivity
                val progressBar = p2 as android.widget.ProgressBar
                val statusUpdate = p3 as android.widget.TextView
                val checkSeries = p4 as android.widget.ImageView
                val button2 = p5 as android.widget.TextView
                val onComplete = result as () -> Unit
                activity.loadSeries(progressBar, statusUpdate, checkSeries, button2) {
                    onComplete()
                }
            }
            3 -> {
                // Parâmetros: activity, progressBar, statusUpdate, checkCanais, checkFilmes
                val activity = p1 as com.gs.player.MainActivity
                val progressBar = p2 as android.widget.ProgressBar
                val statusUpdate = p3 as android.widget.TextView
                val checkCanais = p4 as android.widget.ImageView
                val checkFilmes = p5 as android.widget.TextView
                val onComplete = result as () -> Unit
                
                // Unlike case 0, this path makes the progress UI visible itself before loading
                // categories.
                progressBar.visibility = View.VISIBLE
                statusUpdate.visibility = View.VISIBLE
                statusUpdate.text = "Atualizando Canais..."
                activity.loadCategories(progressBar, statusUpdate, checkCanais, checkFilmes) {
                    onComplete()
                }
            }
            4 -> {
                // Parâmetros: activity, progressBar, statusUpdate, checkFilmes, checkSeries
                val activity = p1 as com.gs.player.MainActivity
                val progressBar = p2 as android.widget.ProgressBar
                val statusUpdate = p3 as android.widget.TextView
                val checkFilmes = p4 as android.widget.ImageView
                val checkSeries = p5 as android.widget.TextView
                val onComplete = result as () -> Unit
                
                // Same as case 3 but for movies: reveal the UI, then delegate to loadMovies.
                progressBar.visibility = View.VISIBLE
                statusUpdate.visibility = View.VISIBLE
                statusUpdate.text = "Atualizando Filmes..."
                activity.loadMovies(progressBar, statusUpdate, checkFilmes, checkSeries) {
                    onComplete()
                }
            }
            5 -> {
                // Parâmetros: activity, progressBar, statusUpdate, checkCanais, checkFilmes
                val activity = p1 as com.gs.player.MainActivity
                val progressBar = p2 as android.widget.ProgressBar
                val statusUpdate = p3 as android.widget.TextView
                val checkCanais = p4 as android.widget.ImageView
                val checkFilmes = p5 as android.widget.TextView
                val onComplete = result as () -> Unit
                
                // Series variant of the visible-progress path; its fourth and fifth views go to
                // loadSeries in the same slots.
                progressBar.visibility = View.VISIBLE
                statusUpdate.visibility = View.VISIBLE
                statusUpdate.text = "Atualizando Séries..."
                activity.loadSeries(progressBar, statusUpdate, checkCanais, checkFilmes) {
                    onComplete()
                }
            }
            else -> {
            }
        }
    }
}
