// The first commit's names for androidx.media3.common.text members
package j0

typealias c_2 = androidx.media3.common.text.CueGroup
