/*
 * Account details from the login reply. Gson maps the snake_case keys, and dates and connection
 * counts stay strings.
 */
package com.gs.player.api

import com.google.gson.annotations.SerializedName

data class UserInfo(
    val username: String,
    val password: String,
    val message: String,
    val auth: Int,
    val status: String,
    @SerializedName("exp_date") val expDate: String,
    @SerializedName("is_trial") val isTrial: String,
    @SerializedName("active_cons") val activeCons: String,
    @SerializedName("created_at") val createdAt: String,
    @SerializedName("max_connections") val maxConnections: String
)
