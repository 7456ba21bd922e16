package com.gs.player

private suspend fun backendDataLoader(activity: LoginGestorActivity) = activity.secureBackendClient.fetchDecryptedConfig(activity)
