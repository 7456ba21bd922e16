/*
 * Lets the user scrub a VOD with a seek bar counted in whole seconds. Dragging previews the time
 * label and pauses progress updates. Releasing seeks when the item allows it, and the updater
 * restarts either way.
 */
package com.gs.player

import android.util.Log
import android.widget.SeekBar

class VodSeekBarListener(private val owner: PlayngVodActivity) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        if (fromUser) {
            owner.tempoAtual.text = PlayngVodActivity.formatTime(progress.toLong() * 1000)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        owner.handler.removeCallbacks(owner.updateProgressRunnable)
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        seekBar?.let {
            // Progress is in seconds, so 90 becomes 90,000 ms.
            val seekPosition = it.progress.toLong() * 1000
            if (owner.exoPlayer.isCurrentMediaItemSeekable) {
                owner.exoPlayer.seekTo(seekPosition)
                Log.d("PLAYNG_VOD", "Seeking para: $seekPosition ms")
                owner.handler.post(owner.updateProgressRunnable)
            } else {
                Log.w("PLAYNG_VOD", "Vídeo não suporta busca")
                owner.handler.post(owner.updateProgressRunnable)
            }
        }
    }
}
