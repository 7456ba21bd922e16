/*
 * Groups a series' details with its episodes, which are kept in lists under String keys, plus a
 * private untyped seasons list; equality covers all three.
 */
package app.model

class SeriesInfo(
    private val seasons: List<Any?>,
    val info: SeriesDetails,
    val episodes: Map<String, List<SeriesEpisode>>,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SeriesInfo) return false

        if (seasons != other.seasons) return false
        if (info != other.info) return false
        // Map equality ignores key order, but each key's episode list must match element by
        // element, in order, through SeriesEpisode.equals.
        if (episodes != other.episodes) return false

        return true
    }

    override fun hashCode(): Int {
        var result = seasons.hashCode()
        result = 31 * result + info.hashCode()
        result = 31 * result + episodes.hashCode()
        return result
    }

    override fun toString(): String {
        return "SeriesDetailResponse(seasons=$seasons, info=$info, episodes=$episodes)"
    }

}
