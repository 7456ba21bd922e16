/*
 * Holds one live category record with non-null fields; camel-case getters read the snake-case
 * properties, and toString prints all three.
 */
package api.response

data class LiveCategory(
    val category_id: String,
    val category_name: String,
    val parent_id: Int
) {
    // The names ChannelCategoriesCallback reads
    val categoryId: String get() = category_id
    val categoryName: String get() = category_name

    override fun toString(): String {
        return "ChannelCategoryResponse(category_id=$category_id, category_name=$category_name, parent_id=$parent_id)"
    }
}
