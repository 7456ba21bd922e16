/*
 * An episode entry with an id, a title, season and episode numbers and a nested EpisodeInfo; it
 * can pass through a Parcel and is compared by value. writeToParcel writes two strings, then two
 * ints, then the info as a nested Parcelable. The Parcel constructor reads them back in that same
 * sequence, using EpisodeInfo's class loader for the nested object.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

class SeriesEpisode(
    val id: String,
    val title: String,
    val season: Int,
    val episode_num: Int,
    val info: EpisodeInfo,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeInt(season)
        parcel.writeInt(episode_num)
        // writeParcelable records the nested object's class name along with its fields, so the
        // reader needs a class loader that can find EpisodeInfo.
        parcel.writeParcelable(info, flags)
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SeriesEpisode) return false

        if (id != other.id) return false
        if (title != other.title) return false
        if (season != other.season) return false
        if (episode_num != other.episode_num) return false
        if (info != other.info) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        // season and episode_num go into the hash as raw Int values.
        result = 31 * result + season
        result = 31 * result + episode_num
        result = 31 * result + info.hashCode()
        return result
    }

    override fun toString(): String {
        return "EpisodeDetail(id=$id, title=$title, season=$season, episode_num=$episode_num, info=$info)"
    }

    class EpisodeDetailCreator : Parcelable.Creator<SeriesEpisode> {
        override fun createFromParcel(parcel: Parcel): SeriesEpisode {
            return SeriesEpisode(parcel)
        }

        override fun newArray(size: Int): Array<SeriesEpisode?> {
            return arrayOfNulls(size)
        }
    }


    /**
     * A null string read from the Parcel becomes "" to fit the non-null id and title. A missing
     * info makes !! throw a NullPointerException instead of building a half-filled episode.
     */
    constructor(parcel: Parcel) : this(
        id = parcel.readString() ?: "",
        title = parcel.readString() ?: "",
        season = parcel.readInt(),
        episode_num = parcel.readInt(),
        info = parcel.readParcelable(EpisodeInfo::class.java.classLoader)!!
    )

    companion object {
        @JvmField
        val CREATOR = EpisodeDetailCreator()
    }

}
