// The first commit's names for androidx.media3.exoplayer.analytics (AnalyticsListener) members
package q0

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.exoplayer.DecoderCounters
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.source.MediaLoadData
import java.io.IOException

typealias a_2 = AnalyticsListener.EventTime

// AnalyticsListener under the first commit's member names: each callback of the player reaches the member of that name
interface b_2 : AnalyticsListener {
    fun a(value: h0.d0_2)
    fun b(value: Int)
    fun c(eventTime: a_2, error: h0.G_2)
    fun d(value: MediaLoadData)
    fun e(value: h0.M_2, value2: AnalyticsListener.Events)
    fun f(eventTime: a_2, value: MediaLoadData)
    fun g(eventTime: a_2, value: Int, value2: Long)
    fun h(value: DecoderCounters)

    override fun onVideoSizeChanged(eventTime: a_2, videoSize: VideoSize) = a(videoSize)
    override fun onPositionDiscontinuity(eventTime: a_2, oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) = b(reason)
    override fun onPlayerError(eventTime: a_2, error: PlaybackException) = c(eventTime, error)
    override fun onLoadError(eventTime: a_2, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData, error: IOException, wasCanceled: Boolean) = d(mediaLoadData)
    override fun onEvents(player: Player, events: AnalyticsListener.Events) = e(player, events)
    override fun onDownstreamFormatChanged(eventTime: a_2, mediaLoadData: MediaLoadData) = f(eventTime, mediaLoadData)
    override fun onBandwidthEstimate(eventTime: a_2, totalLoadTimeMs: Int, totalBytesLoaded: Long, bitrateEstimate: Long) = g(eventTime, totalLoadTimeMs, totalBytesLoaded)
    override fun onVideoDisabled(eventTime: a_2, decoderCounters: DecoderCounters) = h(decoderCounters)
}
