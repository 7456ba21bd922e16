/*
 * Reports a finished EPG save: it sets the status text, hides the progress bar, shows the check
 * icon and logs how many entries arrived.
 */
package com.gs.player

import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.gs.player.epg.EpgProgramme

fun saveEpgSuccess(
    statusText: TextView,
    progressBar: ProgressBar,
    checkIcon: ImageView,
    epgList: List<EpgProgramme>,
    onComplete: () -> Unit
) {
    statusText.text = "EPG atualizado!"
    progressBar.visibility = View.GONE
    checkIcon.visibility = View.VISIBLE
    Log.d("API_RESPONSE", "EPG baixado: ${epgList.size} entradas")
    // Runs last, so whatever comes next already sees the updated views.
    onComplete.invoke()
}
