/*
 * Holds one channel record with every field nullable, so a missing value stays null rather than
 * failing construction. The snake-case constructor properties carry the data, and the camel-case
 * getters below read them without keeping any state of their own.
 */
package api.response

/**
 * As a data class, equals, hashCode and copy use only these constructor properties; the body
 * getters have no backing fields and are left out of them.
 */
data class Channel(
    val num: Int?,
    val name: String?,
    val stream_type: String?,
    val stream_id: Int?,
    val stream_icon: String?,
    val epg_channel_id: String?,
    val added: String?,
    val custom_sid: String?,
    val tv_archive: Int?,
    val direct_source: String?,
    val tv_archive_duration: Int?,
    val category_id: String?,
    val category_ids: List<Int>?,
    val thumbnail: String?,
) {
    // The names the rest of the app reads (RestoreFavoritesAction, the tests): the panel's fields under Kotlin names
    val streamType: String? get() = stream_type
    /**
     * Each getter reads its property on every call, so a copy with changed fields shows the new
     * values here too.
     */
    val streamId: Int? get() = stream_id
    val streamIcon: String? get() = stream_icon
    val epgChannelId: String? get() = epg_channel_id
    val customSid: String? get() = custom_sid
    val tvArchive: Int? get() = tv_archive
    val directSource: String? get() = direct_source
    val tvArchiveDuration: Int? get() = tv_archive_duration
    val categoryId: String? get() = category_id
    val categoryIds: List<Int>? get() = category_ids

    // The channel key (channels.id): the stream id
    val id: Int? get() = streamId

    /**
     * Prints all fourteen constructor properties in declaration order, with null values written as
     * null.
     */
    override fun toString(): String {
        return "ChannelResponse(" +
                "num=$num, " +
                "name=$name, " +
                "stream_type=$stream_type, " +
                "stream_id=$stream_id, " +
                "stream_icon=$stream_icon, " +
                "epg_channel_id=$epg_channel_id, " +
                "added=$added, " +
                "custom_sid=$custom_sid, " +
                "tv_archive=$tv_archive, " +
                "direct_source=$direct_source, " +
                "tv_archive_duration=$tv_archive_duration, " +
                "category_id=$category_id, " +
                "category_ids=$category_ids, " +
                "thumbnail=$thumbnail" +
                ")"
    }
}
