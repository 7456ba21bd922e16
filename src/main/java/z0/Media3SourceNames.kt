// The first commit's names for androidx.media3.exoplayer.source members
package z0

typealias x_2 = androidx.media3.exoplayer.source.MediaLoadData
