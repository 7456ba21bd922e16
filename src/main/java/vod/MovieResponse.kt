package vod

import com.google.gson.annotations.SerializedName

// The get_vod_info answer
data class MovieResponse(
    val info: MovieInfo,
    @SerializedName("movie_data") val movieData: MovieData?
)

data class MovieInfo(
    val name: String?,
    val title: String?,
    val genre: String?,
    val director: String?,
    @SerializedName("releasedate") val releaseDate: String?,
    val duration: String?,
    val plot: String?,
    val age: String?,
    @SerializedName("cover_big") val cover: String?,
    @SerializedName("movie_image") val image: String?,
    val rating: Float?
)

data class MovieData(
    @SerializedName("stream_id") val streamId: Int?,
    val name: String?,
    @SerializedName("container_extension") val containerExtension: String?
)
