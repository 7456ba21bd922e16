/*
 * Server details from the login reply. Gson maps its snake_case keys, and the ports arrive as
 * strings.
 */
package com.gs.player.api

import com.google.gson.annotations.SerializedName

data class ServerInfo(
    val url: String,
    val port: String,
    @SerializedName("https_port") val httpsPort: String,
    @SerializedName("server_protocol") val serverProtocol: String,
    @SerializedName("rtmp_port") val rtmpPort: String,
    val timezone: String,
    @SerializedName("timestamp_now") val timestampNow: Long,
    @SerializedName("time_now") val timeNow: String
)
