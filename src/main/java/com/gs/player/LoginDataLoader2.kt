package com.gs.player

internal suspend fun loginDataLoader2(activity: LoginGestorActivity)
        = activity.secureBackendClient.fetchDecryptedConfig(activity)
