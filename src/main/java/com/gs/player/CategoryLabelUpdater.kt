package com.gs.player

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import com.gs.player.room.MovieCategoryEntity
import com.gs.player.room.SeriesCategory
import kotlinx.coroutines.CoroutineScope

/**
 * Runs as a coroutine block that sets the header label, gives the filtered list to the adapter and
 * schedules the search button.
 */
class CategoryLabelUpdater(
    private val activity: PlayerVodActivity,
    private val categoria: Any?,
    private val conteudos_filtrados: List<Any>
) : suspend (CoroutineScope) -> Boolean {

    /**
     * Atualiza o rótulo de cabeçalho (tipo e categoria) com base na categoria selecionada
     * e entrega a lista filtrada ao adapter.
     */
    private fun updateCategoryLabel(categoria: Any?): Boolean {
        val categoriatxt = activity.findViewById<TextView>(ViewIds.name_Categoriatxt)
        val progressBar = activity.findViewById<ProgressBar>(ViewIds.progress_bar)

        // Only movie and series categories supply a name; anything else, including null, shows
        // "Desconhecido".
        val nameCategoria = when (categoria) {
            is MovieCategoryEntity -> categoria.categoryName
            is SeriesCategory -> categoria.categoryName
            else -> "Desconhecido"
        }

        categoriatxt.text = "${activity.tipoConteudo} | ${nameCategoria}"  // Exibe o tipo e o nome da categoria

        categoriatxt.visibility = View.VISIBLE
        progressBar.visibility = View.GONE


        activity.vodAdapter.updateList(conteudos_filtrados)

        val btnsearchview = activity.findViewById<ImageButton>(ViewIds.btn_show_search_view)
         // Returns postDelayed's result, which is true if the task was queued on the main looper.
         return Handler(Looper.getMainLooper()).postDelayed(
                    ImageButtonVisibleTask(btnsearchview, 1),
                    500
                )  // Agenda a tarefa do botão de busca após 500ms
   }

    override suspend fun invoke(scope: CoroutineScope): Boolean = updateCategoryLabel(categoria)

}
