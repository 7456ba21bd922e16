/*
 * Logs the result of each Glide episode-image load together with the URL it was given. Both
 * callbacks return false, so Glide still sets the loaded image or the error drawable on the
 * target.
 */
package com.gs.player.adapters

import android.graphics.drawable.Drawable
import android.util.Log
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class EpisodeImageListener(private val adjustedUrl: String) : RequestListener<Drawable> {
    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        Log.d("EPISODE_ADAPTER", "Imagem carregada com sucesso: $adjustedUrl")
        return false
    }
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        Log.w("EPISODE_ADAPTER", "Falha ao carregar $adjustedUrl: ${e?.message}")
        return false
    }
}
