// The first commit's names for androidx.media3.exoplayer.analytics (AnalyticsListener.Events) members
package f2

typealias b_2 = androidx.media3.exoplayer.analytics.AnalyticsListener.Events
