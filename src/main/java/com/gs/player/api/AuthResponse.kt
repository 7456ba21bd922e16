/*
 * Gson-mapped login reply, and either section may be null.
 */
package com.gs.player.api

import com.google.gson.annotations.SerializedName

data class AuthResponse(
    @SerializedName("user_info") val userInfo: UserInfo?,
    @SerializedName("server_info") val serverInfo: ServerInfo?
)
