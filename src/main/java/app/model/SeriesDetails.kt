/*
 * Holds a series' descriptive data as read-only fields with equality over every field: names,
 * optional text fields and an optional list of backdrop paths. Many fields are private, so outside
 * code can read only name, cover, director, genre, releaseDate and rating. The other fields still
 * count in equals, hashCode and toString. Unlike the episode types, this class does not implement
 * Parcelable.
 */
package app.model

class SeriesDetails(
    val name: String,
    private val title: String,
    private val year: String?,
    val cover: String?,
    private val plot: String?,
    private val cast: String?,
    val director: String?,
    val genre: String?,
    val releaseDate: String?,
    private val last_modified: String?,
    val rating: String?,
    private val episode_run_time: String?,
    private val category_id: String,
    private val backdrop_path: List<String?>?,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SeriesDetails) return false

        if (name != other.name) return false
        if (title != other.title) return false
        if (year != other.year) return false
        if (cover != other.cover) return false
        if (plot != other.plot) return false
        if (cast != other.cast) return false
        if (director != other.director) return false
        if (genre != other.genre) return false
        if (releaseDate != other.releaseDate) return false
        if (last_modified != other.last_modified) return false
        if (rating != other.rating) return false
        if (episode_run_time != other.episode_run_time) return false
        if (category_id != other.category_id) return false
        // Lists are equal only when they hold equal elements in the same order. A null
        // backdrop_path matches only another null.
        if (backdrop_path != other.backdrop_path) return false

        return true
    }

    /**
     * Folds all fourteen fields in declaration order as 31 * result + fieldHash, using 0 for a
     * null field. The non-null name, title and category_id are hashed directly, and Int overflow
     * simply wraps around.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + (year?.hashCode() ?: 0)
        result = 31 * result + (cover?.hashCode() ?: 0)
        result = 31 * result + (plot?.hashCode() ?: 0)
        result = 31 * result + (cast?.hashCode() ?: 0)
        result = 31 * result + (director?.hashCode() ?: 0)
        result = 31 * result + (genre?.hashCode() ?: 0)
        result = 31 * result + (releaseDate?.hashCode() ?: 0)
        result = 31 * result + (last_modified?.hashCode() ?: 0)
        result = 31 * result + (rating?.hashCode() ?: 0)
        result = 31 * result + (episode_run_time?.hashCode() ?: 0)
        result = 31 * result + category_id.hashCode()
        result = 31 * result + (backdrop_path?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SeriesInfo(name=$name, title=$title, year=$year, cover=$cover, plot=$plot, " +
                "cast=$cast, director=$director, genre=$genre, releaseDate=$releaseDate, " +
                "last_modified=$last_modified, rating=$rating, episode_run_time=$episode_run_time, " +
                "category_id=$category_id, backdrop_path=$backdrop_path)"
    }

}
