/*
 * Runs a navigation step for PlayerActivity chosen by an integer code. Codes 1, 3 and 4 restart at
 * SplashActivity, code 2 opens ServerSelect, and any other code only moves the grid selection back
 * to its first item.
 */
package com.gs.player

import android.content.Intent
import com.gs.player.server.ServerSelect

class PlayerActionRunnable(
    private val activity: PlayerActivity,
    private val action: Int
) : Runnable {
    override fun run() {
        when (action) {
            1 -> {
                val intent = Intent(activity, SplashActivity::class.java).apply {
                    // NEW_TASK with CLEAR_TASK empties the back stack, so Back cannot return to
                    // the player; finish() then ends this activity as well.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                }
                activity.startActivity(intent)
                activity.finish()
            }
            2 -> {
                val intent = Intent(activity, ServerSelect::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                }
                activity.startActivity(intent)
                activity.finish()
            }
            3 -> {
                val intent = Intent(activity, SplashActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                }
                activity.startActivity(intent)
                activity.finish()
            }
            4 -> {
                val intent = Intent(activity, SplashActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                }
                activity.startActivity(intent)
                activity.finish()
            }
            else -> {
                // Covers 0, negative codes and any code above 4, without leaving the screen.
                activity.gridView.setSelection(0)
            }
        }
    }
}
