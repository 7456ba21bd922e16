// The first commit's names for androidx.media3.common (Player.Listener and its callback types) members
package h0

import androidx.media3.common.AudioAttributes
import androidx.media3.common.DeviceInfo
import androidx.media3.common.MediaMetadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.text.Cue
import androidx.media3.common.text.CueGroup

typealias G_2 = PlaybackException
typealias L_2 = Player.PositionInfo
typealias M_2 = Player
typealias d0_2 = VideoSize
typealias y_2 = Timeline
typealias H_2 = Tracks
typealias X_2 = MediaMetadata
typealias D_2 = Player.Commands
typealias J_2 = TrackSelectionParameters
typealias I_2 = PlaybackParameters
typealias B_2 = AudioAttributes
typealias Z_2 = DeviceInfo

val G_2.e_2: Int get() = errorCode
fun Player.D(): Boolean = isPlaying

// Player.Listener under the first commit's member names: each callback of the player reaches the member of that name
interface K : Player.Listener {
    fun s(error: G_2)
    fun u(state: Int)
    fun f(value: G_2)
    fun a(value: d0_2)
    fun b(value: Int)
    fun c(value: Int)
    fun e(value: Int)
    fun t(value: Int)
    fun h(value: Boolean)
    fun k(value: Boolean)
    fun y(value: Boolean)
    fun G(value: Boolean)
    fun d(value: H_2)
    fun g(value: X_2)
    fun n(value: D_2)
    fun C(value: J_2)
    fun A(value: I_2)
    fun D(value: B_2)
    fun E(value: Z_2)
    fun j()
    fun m(value: List<*>) {}
    fun v(value: j0.c_2)
    fun o(windowIndex: Int, isPlaying: Boolean)
    fun p(windowIndex: Int, isPlaying: Boolean)
    fun r(value: y_2, value1: Int)
    fun F(windowIndex: Int, oldPosition: L_2, newPosition: L_2)
    fun B(value: Int, value1: Int)

    override fun onPlayerError(error: PlaybackException) = s(error)
    override fun onPlaybackStateChanged(playbackState: Int) = u(playbackState)
    override fun onPlayerErrorChanged(error: PlaybackException?) { if (error != null) f(error) }
    override fun onVideoSizeChanged(videoSize: VideoSize) = a(videoSize)
    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) = b(playbackSuppressionReason)
    override fun onRepeatModeChanged(repeatMode: Int) = c(repeatMode)
    override fun onAudioSessionIdChanged(audioSessionId: Int) = e(audioSessionId)
    @Deprecated("Player.Listener") override fun onPositionDiscontinuity(reason: Int) = t(reason)
    override fun onIsLoadingChanged(isLoading: Boolean) = h(isLoading)
    override fun onIsPlayingChanged(isPlaying: Boolean) = k(isPlaying)
    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) = y(shuffleModeEnabled)
    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) = G(skipSilenceEnabled)
    override fun onTracksChanged(tracks: Tracks) = d(tracks)
    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) = g(mediaMetadata)
    override fun onAvailableCommandsChanged(availableCommands: Player.Commands) = n(availableCommands)
    override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) = C(parameters)
    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) = A(playbackParameters)
    override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) = D(audioAttributes)
    override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) = E(deviceInfo)
    override fun onRenderedFirstFrame() = j()
    @Deprecated("Player.Listener") override fun onCues(cues: List<Cue>) = m(cues)
    override fun onCues(cueGroup: CueGroup) = v(cueGroup)
    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) = o(volume, muted)
    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) = p(reason, playWhenReady)
    override fun onTimelineChanged(timeline: Timeline, reason: Int) = r(timeline, reason)
    override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) = F(reason, oldPosition, newPosition)
    override fun onSurfaceSizeChanged(width: Int, height: Int) = B(width, height)
}
