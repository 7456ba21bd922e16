/*
 * Fetches backend config via the login activity's client, as backendDataLoader does.
 */
package com.gs.player

internal suspend fun loadConfigForLogin(activity: LoginGestorActivity)
        = activity.secureBackendClient.fetchConfig(activity)
