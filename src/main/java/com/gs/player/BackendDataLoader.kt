/*
 * Fetches backend configuration for the login screen through its client.
 */
package com.gs.player

internal suspend fun backendDataLoader(activity: LoginGestorActivity) = activity.secureBackendClient.fetchConfig(activity)
