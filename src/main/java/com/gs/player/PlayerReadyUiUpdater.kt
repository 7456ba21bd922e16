/*
 * Waits half a second, then switches the player screen from its loading state to playback view.
 * This happens only if the player exists, is playing and is in the ready state. It hides the
 * wallpaper, progress bars, EPG, channel switcher and schedule, and shows the player frame and
 * view.
 */
package com.gs.player

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.media3.common.Player
import kotlinx.coroutines.delay

internal suspend fun PlayerActivity.updatePlayerReady() {
                    // Because this is a suspending delay, cancelling the calling coroutine during
                    // the pause skips the whole update.
                    delay(500)
                    player?.let {
                        if (it.isPlaying && player?.playbackState == Player.STATE_READY) {
                            findViewById<ImageView>(ViewIds.maintenance_wallpaper)?.visibility = View.GONE
                            val progressBar: ProgressBar = findViewById(ViewIds.ProgressBarCanalEx)
                            findViewById<LinearLayout>(ViewIds.linear_EPG).visibility = View.GONE
                            linearTrocarCanal.visibility = View.GONE
                            val params = framePlayer.layoutParams
                            // The channel name is hidden only when the player frame's height is
                            // MATCH_PARENT; at any other height it stays visible.
                            if (params != null && params.height == ViewGroup.LayoutParams.MATCH_PARENT) {
                                canalNameTextView?.visibility = View.GONE
                            }
                            progressBar.visibility = View.GONE
                            progressCanal.visibility = View.GONE
                            framePlayer.visibility = View.VISIBLE
                            playerView.visibility = View.VISIBLE
                            programacao.visibility = View.GONE
                        }
                    }
                }
