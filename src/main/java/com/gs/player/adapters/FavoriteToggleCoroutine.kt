package com.gs.player.adapters

import androidx.lifecycle.lifecycleScope
import com.gs.player.loadCategoriesCoroutine
import com.gs.player.PlayerActivity
import com.gs.player.room.AppDatabase
import com.gs.player.room.ChannelEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Grava o novo estado de favorito do canal e, se estiver na PlayerActivity, dispara LoadCategoriesCoroutine
suspend fun favoriteToggle(adapter: ChannelAdapter, canal: ChannelEntity, novoEstadoFavorito: Boolean) {
    // The write comes first so the category reload reads the new favorite state.
    val db = AppDatabase.getDatabase(adapter.context).channelDao()
    db.setFavorite(canal.id, novoEstadoFavorito)
    
    val context = adapter.context
    // Other hosts get only the database write, with no reload.
    if (context is PlayerActivity) {
        context.lifecycleScope.launch(Dispatchers.IO) {
            loadCategoriesCoroutine(context)
        }
    }
}
