/*
 * Reloads VOD categories by launching LoadVodCategoriesLambda on IO in the lifecycleScope of the
 * adapter's context, which the cast requires to be a PlayerVodActivity; it returns without
 * waiting.
 */
package com.gs.player.adapters

import androidx.lifecycle.lifecycleScope
import com.gs.player.LoadVodCategoriesLambda
import com.gs.player.PlayerVodActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Dispara LoadVodCategoriesLambda em IO na PlayerVodActivity do adapter
suspend fun reloadVodCategories(adapter: VodContentAdapter) {
    val context = adapter.context as PlayerVodActivity
    context.lifecycleScope.launch(Dispatchers.IO) {
        LoadVodCategoriesLambda(context).invoke(this)
    }
}
