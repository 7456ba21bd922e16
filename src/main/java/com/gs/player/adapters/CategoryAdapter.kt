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
import com.gs.player.room.ChannelCategoryEntity

/**
 * Adapter responsável por exibir categorias na interface.
 *
 * ADAPTER RESPONSIBLE FOR DISPLAYING CATEGORIES IN THE INTERFACE.
 *
 * Responsabilidades / Responsibilities:
 * - Renderiza a lista de categorias com nome e quantidade
 *   Render the list of categories with name and count
 * - Exibe ícone de cadeado para conteúdo adulto com estados
 *   Display lock icon for adult content with states
 * - Gerencia foco e seleção de itens
 *   Manage focus and item selection
 * - Permite atualização dinâmica da lista
 *   Allow dynamic list update
 *
 * Parâmetros / Parameters:
 * @param context Contexto necessário para layout inflation
 *                Context required for layout inflation
 * @param categorias Lista de categorias a serem exibidas
 *                   List of categories to display
 * @param isAdultUnlocked Callback que verifica se conteúdo adulto está desbloqueado
 *                        Callback that checks if adult content is unlocked
 * @param onItemClick Callback executado ao clicar em um item
 *                    Callback executed when clicking an item
 */
class CategoryAdapter(
    private val context: Context,
    private var categorias: List<Pair<ChannelCategoryEntity, Int>>,
    private val isAdultUnlocked: () -> Boolean,
    private val onItemClick: (ChannelCategoryEntity) -> Unit
) : BaseAdapter() {

    /**
     * DEFAULT_POSITION is both the initial selection and the row that gets automatic focus.
     */
    companion object {
        /**
         * Posição padrão selecionada ao inicializar o adapter
         * Default selected position when initializing adapter
         */
        const val DEFAULT_POSITION = 0
    }

    /**
     * Índice do item atualmente selecionado
     * Index of currently selected item
     */
    private var selectedPosition = 0

    /**
     * Flag para controle do foco no primeiro carregamento
     * Flag to control focus on first load
     */
    private var isFirstLoad = true

    /**
     * Atualiza a lista de categorias e reseta a seleção.
     * Update category list and reset selection.
     *
     * @see notifyDataSetChanged
     */
    fun updateList(novaLista: List<Pair<ChannelCategoryEntity, Int>>) {
        // Selection goes back to 0 so it cannot point past the end of a shorter list. isFirstLoad
        // is not reset, so a new list gets no automatic focus.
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
     * Cria e configura a view para um item.
     * Creates and configures the view for an item.
     *
     * Comportamento / Behavior:
     * 1. Reutiliza view existente se possível
     *    Reuse existing view if possible
     * 2. Infla novo layout se necessário
     *    Inflate new layout if needed
     * 3. Configura visualização com dados da categoria
     *    Configure display with category data
     * 4. Trata estados: selecionado, ativo, bloqueado
     *    Handle states: selected, active, locked
     * 5. Configura listeners de foco e clique
     *    Configure focus and click listeners
     *
     * @param position Posição do item na lista
     *                 Item position in the list
     * @param convertView View reutilizável (pode ser null)
     *                   Reusable view (may be null)
     * @param parent ViewGroup pai necessário para inflation
     *              Parent ViewGroup required for inflation
     * @return View configurada para o item
     *         Configured view for the item
     */
    @SuppressLint("SetTextI18n")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View

        // Reuso da view, se possível, para evitar inflar repetidamente.
        // Reutilização de convertView para melhorar performance.
        if (convertView == null) {
            // attachToRoot is false because the AdapterView adds the row itself. The parent is
            // passed only for layout params.
            view = LayoutInflater.from(context)
                .inflate(LayoutIds.item_categoria, parent, false)
        } else {
            view = convertView
        }

        // Inicializa referências das views
        val nome: TextView = view.findViewById(ViewIds.txtCategoryName)
        val qtd: TextView = view.findViewById(ViewIds.txtChannelCount)
        val cadeado: ImageView = view.findViewById(ViewIds.lock)

        // Aplica os dados da categoria atual à view
        // Apply data from current category to view
        val categoria = categorias[position]
        val categoryEntity = categoria.first
        val count = categoria.second
        nome.text = categoryEntity.categoryName
        // The count is shown in parentheses, so 12 becomes "(12)".
        qtd.text = "($count)"

        // Turning off touch-mode focus lets a tap fire the click directly, instead of first
        // spending the tap on gaining focus.
        view.isFocusableInTouchMode = false

        // Seleção visual baseada na posição selecionada
        // Visual selection based on selected position
        nome.setTextColor(
            if (position == selectedPosition)
                context.getColor(ColorResources.colorSelected)
            else
                context.getColor(ColorResources.colorDefault)
        )

        // Controle do ícone de cadeado para conteúdo adulto
        // Lock icon control for adult content
        val ehAdulto = categoryEntity.categoryName.startsWith("+18", true) ||
                categoryEntity.categoryName.startsWith("adulto", true) ||
                categoryEntity.categoryName.startsWith("xxx", true)

        // Adult detection is a case-insensitive prefix match on "+18", "adulto" or "xxx". "XXX
        // Filmes" matches and "Filmes +18" does not. Visibility is set on both branches because
        // recycled rows may carry an earlier state.
        cadeado.visibility = if (ehAdulto) View.VISIBLE else View.GONE

        if (ehAdulto) {
            // The unlock state is queried on every bind, so notifyDataSetChanged is enough to
            // refresh the lock icons.
            val desbloqueado = isAdultUnlocked.invoke()
            cadeado.setImageResource(
                if (desbloqueado) DrawableIds.lock_open
                else DrawableIds.lock
            )
        }

        // Listener de foco para destacar item ativo
        // Focus listener to highlight active item
        view.setOnFocusChangeListener { _, hasFocus ->
            nome.setTextColor(
                if (hasFocus)
                    context.getColor(ColorResources.colorFocada)
                else if (position == selectedPosition)
                    context.getColor(ColorResources.colorSelected)
                else
                    context.getColor(ColorResources.colorDefault)
            )
        }

        // Foca no primeiro item automaticamente (apenas no primeiro carregamento)
        // Automatically focus on first item (only on first load)
        if (isFirstLoad && position == DEFAULT_POSITION) {
            // Focus is posted so it runs after the row is attached. isFirstLoad is cleared only
            // when the post runs, so each bind of row 0 before then posts another request.
            view.post {
                view.requestFocus()
                isFirstLoad = false
            }
        }

        // Listener de clique para seleção de categoria
        // Click listener for category selection
        view.setOnClickListener {
            // The full refresh repaints the previously selected row in the default color before
            // the callback runs.
            selectedPosition = position
            notifyDataSetChanged()
            onItemClick(categoryEntity)
        }

        // Listeners are replaced on every bind, so a recycled row always uses the position and
        // entity it currently shows.
        return view
    }
}
