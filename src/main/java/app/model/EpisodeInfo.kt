/*
 * Holds four optional text fields about an episode and lets the object travel through an Android
 * Parcel, with equality over all four fields. writeToParcel writes the fields in a fixed order.
 * The Parcel constructor, reached through CREATOR's createFromParcel, reads them back in that same
 * order, so the two lists must change together.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

class EpisodeInfo(
    val duration: String?,
    val plot: String?,
    val rating: String?,
    val movie_image: String?,
) : Parcelable {

    /**
     * Null fields are written as they are and come back as null from readString, so no field gets
     * a default value on the way through.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(duration)
        parcel.writeString(plot)
        parcel.writeString(rating)
        parcel.writeString(movie_image)
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EpisodeInfo) return false

        if (duration != other.duration) return false
        if (plot != other.plot) return false
        if (rating != other.rating) return false
        if (movie_image != other.movie_image) return false

        return true
    }

    /**
     * Each step multiplies the running hash by 31 and adds the next field's hash, using 0 for a
     * null field; if all four fields are null the result is 0.
     */
    override fun hashCode(): Int {
        var result = duration?.hashCode() ?: 0
        result = 31 * result + (plot?.hashCode() ?: 0)
        result = 31 * result + (rating?.hashCode() ?: 0)
        result = 31 * result + (movie_image?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "EpisodeInfo(duration=$duration, plot=$plot, rating=$rating, movie_image=$movie_image)"
    }

    class EpisodeInfoCreator : Parcelable.Creator<EpisodeInfo> {
        override fun createFromParcel(parcel: Parcel): EpisodeInfo {
            return EpisodeInfo(parcel)
        }

        override fun newArray(size: Int): Array<EpisodeInfo?> {
            return arrayOfNulls(size)
        }
    }


    /**
     * All four values are strings, so the reads must follow the write order exactly; swapping two
     * reads would move values into the wrong fields without any error.
     */
    constructor(parcel: Parcel) : this(
        duration = parcel.readString(),
        plot = parcel.readString(),
        rating = parcel.readString(),
        movie_image = parcel.readString()
    )

    companion object {
        @JvmField
        val CREATOR = EpisodeInfoCreator()
    }


}
