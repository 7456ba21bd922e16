package models

import com.google.gson.annotations.SerializedName

// A VOD category of get_vod_categories
data class CategoryItem(
    @SerializedName("category_id") val categoryId: String,
    @SerializedName("category_name") val categoryName: String,
    @SerializedName("parent_id") val parentId: Int?
)
