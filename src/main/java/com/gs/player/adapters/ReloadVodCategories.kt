package com.gs.player.adapters

import androidx.lifecycle.lifecycleScope
import com.gs.player.LoadVodItemsLambda
import com.gs.player.PlayerVodActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Dispara LoadVodItemsLambda em IO na PlayerVodActivity do adapter
suspend fun reloadVodCategories(adapter: VodContentAdapter) {
    val context = adapter.context as PlayerVodActivity
    context.lifecycleScope.launch(Dispatchers.IO) {
        LoadVodItemsLambda(context).invoke(this)
    }
}
