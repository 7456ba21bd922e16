package com.gs.player.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.gs.player.ColorResources
import com.gs.player.DrawableIds
import com.gs.player.LayoutIds
import com.gs.player.ViewIds
import com.gs.player.room.MovieCategoryEntity
import com.gs.player.room.SeriesCategory

/**
 * Adapter para exibição de categorias mistas na interface.
 *
 * ADAPTER FOR DISPLAYING MIXED CATEGORIES IN THE INTERFACE.
 *
 * Responsabilidades / Responsibilities:
 * - Renderiza categorias de diferentes tipos (filmes, séries, etc)
 *   Render categories of different types (movies, series, etc)
 * - Mostra nome da categoria com contador de itens
 *   Display category name with item counter
 * - Gerencia estados visuais: seleção, bloqueio adulto
 *   Manage visual states: selection, adult lock
 * - Controla foco e cliques entre categorias
 *   Control focus and clicks between categories
 * - Permite atualização dinâmica da lista
 *   Allow dynamic list update
 *
 * Parâmetros / Parameters:
 * @param context Contexto da aplicação
 *                Application context
 * @param categorias Lista de categorias a serem exibidas
 *                   List of categories to display
 * @param isAdultUnlocked Callback para verificar se conteúdo adulto está desbloqueado
 *                        Callback to check if adult content is unlocked
 * @param onItemClick Callback executado quando uma categoria é selecionada
 *                    Callback executed when a category is selected
 */
class MixedCategoryAdapter(
    private val context: Context,
    private var categorias: List<Pair<Any?, Int>>,
    private val isAdultUnlocked: () -> Boolean,
    private val onItemClick: (Any?) -> Unit
) : BaseAdapter() {

    /**
     * DEFAULT_POSITION is both the initial selection and the row that receives automatic focus.
     */
    companion object {
        /**
         * Posição selecionada padrão ao carregar
         * Default selected position when loading
         */
        const val DEFAULT_POSITION = 0
    }

    /**
     * Posição atualmente selecionada na lista
     * Currently selected position in the list
     */
    private var selectedPosition = DEFAULT_POSITION

    /**
     * Flag para controle do primeiro foco automático
     * Flag to control automatic first focus
     */
    private var isFirstLoad = true

    /**
     * Atualiza a lista de categorias e reseta a seleção.
     * Update category list and reset selection.
     *
     * @see notifyDataSetChanged
     */
    fun updateList(novaLista: List<Pair<Any?, Int>>) {
        // Selection is reset so it stays within the new list. isFirstLoad is kept, so automatic
        // focus happens only once per adapter.
        categorias = novaLista
        selectedPosition = DEFAULT_POSITION
        notifyDataSetChanged()
    }

    /**
     * Retorna a quantidade de itens na lista.
     * Returns the number of items in the list.
     *
     * @return Quantidade de categorias / Number of categories
     */
    override fun getCount(): Int = categorias.size

    /**
     * Retorna o item na posição especificada.
     * Returns the item at the specified position.
     *
     * @return Par (categoria, quantidade) na posição / (category, count) pair at position
     */
    override fun getItem(position: Int): Any = categorias[position]

    /**
     * Retorna o ID do item na posição especificada.
     * Returns the item ID at the specified position.
     *
     * @return ID como Long / ID as Long
     */
    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * Cria e configura a view para um item da lista.
     * Creates and configures the view for a list item.
     *
     * Comportamento / Behavior:
     * 1. Reutiliza views quando possível
     *    Reuse views when possible
     * 2. Infla novo layout quando necessário
     *    Inflate new layout when necessary
     * 3. Aplica estilos baseados em estado (selecionado, focado, etc)
     *    Apply styles based on state (selected, focused, etc)
     * 4. Trata tipos diferentes de conteúdo (filmes/séries)
     *    Handle different content types (movies/series)
     * 5. Configura listeners de foco e clique
     *    Configure focus and click listeners
     *
     * @param position Posição do item na lista
     *                 Item position in the list
     * @param convertView View reutilizável (pode ser null)
     *                    Reusable view (may be null)
     * @param parent ViewGroup pai necessário para inflation
     *               Parent ViewGroup required for inflation
     * @return View configurada para o item
     *         Configured view for the item
     */
    @SuppressLint("SetTextI18n")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View

        if (convertView == null) {
            // attachToRoot is false because the AdapterView attaches the row. The parent supplies
            // only layout params.
            view = LayoutInflater.from(context)
                .inflate(LayoutIds.item_categoria, parent, false)
        } else {
            view = convertView
        }

        val txtCategoryName: TextView = view.findViewById(ViewIds.txtCategoryName)
        val txtChannelCount: TextView = view.findViewById(ViewIds.txtChannelCount)
        val lock: ImageView = view.findViewById(ViewIds.lock)

        val categoria = categorias[position]
        // The first element may be null or of any type. Only movie and series categories yield a
        // real name.
        val mixedCategoryEntity = categoria.first
        val count = categoria.second

        // Recupera o nome da categoria
        // Retrieve category name
        val categoryName = when (mixedCategoryEntity) {
            is MovieCategoryEntity -> mixedCategoryEntity.categoryName
            is SeriesCategory -> mixedCategoryEntity.categoryName
            else -> "Categoria Desconhecida" // Fallback null-safe
        }

        txtCategoryName.text = categoryName
        // The count is wrapped in parentheses, so 7 shows as "(7)".
        txtChannelCount.text = "($count)"

        // With touch-mode focus off, a tap triggers the click directly instead of only focusing
        // the row.
        view.isFocusableInTouchMode = false

        // Seleção visual
        // Visual selection
        txtCategoryName.setTextColor(
            if (position == selectedPosition)
                context.getColor(ColorResources.colorSelected)
            else
                context.getColor(ColorResources.colorDefault)
        )

        // Verificar se a categoria é de conteúdo adulto
        // Check if category is adult content
        val isAdult = categoryName.startsWith("+18", ignoreCase = true) ||
                categoryName.startsWith("adulto", ignoreCase = true) ||
                categoryName.startsWith("xxx", ignoreCase = true)

        // The check uses a case-insensitive prefix. The fallback name never matches, so unknown
        // entries are never locked.
        if (isAdult) {
            lock.visibility = View.VISIBLE
            // The unlock callback is read on each bind, so notifyDataSetChanged is enough to
            // refresh the icons.
            val desbloqueado = isAdultUnlocked.invoke()
            lock.setImageResource(
                if (desbloqueado) DrawableIds.lock_open
                else DrawableIds.lock
            )
        } else {
            // The lock is hidden explicitly because a recycled row may still show it from an adult
            // category.
            lock.visibility = View.GONE
        }

        // The focus color overrides the selection color. When focus leaves, the row returns to
        // selected or default based on the position captured at bind time.
        view.setOnFocusChangeListener { _, hasFocus ->
            txtCategoryName.setTextColor(
                if (hasFocus)
                    context.getColor(ColorResources.colorFocada)
                else if (position == selectedPosition)
                    context.getColor(ColorResources.colorSelected)
                else
                    context.getColor(ColorResources.colorDefault)
            )
        }

        // Primeiro item recebe foco automaticamente
        // First item automatically receives focus
        if (isFirstLoad && position == DEFAULT_POSITION) {
            // The post delays focus until the row is attached. Until it runs, every rebind of row
            // 0 queues another request.
            view.post {
                view.requestFocus()
                isFirstLoad = false
            }
        }

        // Listener de clique
        // Click listener
        view.setOnClickListener {
            // The refresh repaints the old selection before onItemClick receives the raw entry,
            // which can be null or of an unrecognized type.
            selectedPosition = position
            notifyDataSetChanged()
            onItemClick(mixedCategoryEntity)
        }

        // Listeners are reset on every bind, so recycled rows never keep an earlier position.
        return view
    }
}
