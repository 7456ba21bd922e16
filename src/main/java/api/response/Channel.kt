package api.response

import com.google.gson.annotations.SerializedName

data class Channel(
    val num: Int?,
    val name: String?,
    @SerializedName("stream_type") val streamType: String?,
    @SerializedName("stream_id") val streamId: Int?,
    @SerializedName("stream_icon") val streamIcon: String?,
    @SerializedName("epg_channel_id") val epgChannelId: String?,
    val added: String?,
    @SerializedName("custom_sid") val customSid: String?,
    @SerializedName("tv_archive") val tvArchive: Int?,
    @SerializedName("direct_source") val directSource: String?,
    @SerializedName("tv_archive_duration") val tvArchiveDuration: Int?,
    @SerializedName("category_id") val categoryId: String?,
    @SerializedName("category_ids") val categoryIds: List<Int>?,
    val thumbnail: String?,
) {
    // The channel key (channels.id): the stream id
    val id: Int? get() = streamId

    override fun toString(): String {
        return "ChannelResponse(" +
                "num=$num, " +
                "name=$name, " +
                "stream_type=$streamType, " +
                "stream_id=$streamId, " +
                "stream_icon=$streamIcon, " +
                "epg_channel_id=$epgChannelId, " +
                "added=$added, " +
                "custom_sid=$customSid, " +
                "tv_archive=$tvArchive, " +
                "direct_source=$directSource, " +
                "tv_archive_duration=$tvArchiveDuration, " +
                "category_id=$categoryId, " +
                "category_ids=$categoryIds, " +
                "thumbnail=$thumbnail" +
                ")"
    }
}
