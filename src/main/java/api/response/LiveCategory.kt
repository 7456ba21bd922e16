package api.response

import com.google.gson.annotations.SerializedName

data class LiveCategory(
    @SerializedName("category_id") val categoryId: String,
    @SerializedName("category_name") val categoryName: String,
    @SerializedName("parent_id") val parentId: Int
) {
    override fun toString(): String {
        return "ChannelCategoryResponse(category_id=$categoryId, category_name=$categoryName, parent_id=$parentId)"
    }
}
