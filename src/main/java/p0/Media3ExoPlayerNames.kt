// The first commit's names for androidx.media3.exoplayer members
package p0

typealias f_2 = androidx.media3.exoplayer.DecoderCounters
