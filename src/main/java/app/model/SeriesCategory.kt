/*
 * A category record with an id, a display name and a private numeric parent_id, compared and
 * hashed by value over all three fields. Outside this class, parent_id shows up only in equals,
 * hashCode and toString.
 */
package app.model

class SeriesCategory(
    val category_id: String,
    val category_name: String,
    private val parent_id: Int,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SeriesCategory) return false

        if (category_id != other.category_id) return false
        if (category_name != other.category_name) return false
        if (parent_id != other.parent_id) return false

        return true
    }

    override fun hashCode(): Int {
        var result = category_id.hashCode()
        result = 31 * result + category_name.hashCode()
        // parent_id is already an Int, so its value is added as it is, with no hashCode call.
        result = 31 * result + parent_id
        return result
    }

    override fun toString(): String {
        return "SeriesCategoryResponse(category_id=$category_id, category_name=$category_name, parent_id=$parent_id)"
    }

}
