/*
 * Wraps an EPG load as a one-argument function whose argument must be the no-argument callback to
 * run afterwards. The private constructor keeps a case number plus the activity, progress bar,
 * status text and check icon in untyped fields, and invoke casts them back before calling
 * activity.loadXmlEpg. Case 1 first makes the bar and status visible with an updating message;
 * case 0 loads without touching visibility.
 */
package com.gs.player

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import kotlin.jvm.internal.Ref

// Ação de cadeia para o EPG
class EpgUpdateAction private constructor(private val caseId: Int, private val p1: Any, private val p2: Any, private val p3: Any, private val p4: Any?) : (Any?) -> Unit {

    /**
     * Parameter order selects the case: status text first gives case 1, activity first gives case
     * 0; the label is not stored.
     */
    constructor(statusUpdate: TextView, progressBar: ProgressBar, activity: MainActivity, checkEpg: ImageView?, label: TextView) : this(1, activity, progressBar, statusUpdate, checkEpg)

    constructor(activity: MainActivity, progressBar: ProgressBar, statusUpdate: TextView, checkEpg: ImageView?, label: TextView) : this(0, activity, progressBar, statusUpdate, checkEpg)


    /**
     * Passing anything other than a () -> Unit throws ClassCastException; other case numbers do
     * nothing.
     */
    override fun invoke(result: Any?) {
        when (caseId) {
            0 -> {
                val activity = p1 as com.gs.player.MainActivity
                val progressBar = p2 as android.widget.ProgressBar
                val statusUpdate = p3 as android.widget.TextView
                val checkEpg = p4 as android.widget.ImageView
                val onComplete = result as () -> Unit
                activity.loadXmlEpg(progressBar, statusUpdate, checkEpg) {
                    onComplete()
                }
            }
            1 -> {
                val activity = p1 as com.gs.player.MainActivity
                val progressBar = p2 as android.widget.ProgressBar
                val statusUpdate = p3 as android.widget.TextView
                val checkEpg = p4 as android.widget.ImageView
                val onComplete = result as () -> Unit
                
                progressBar.visibility = View.VISIBLE
                statusUpdate.visibility = View.VISIBLE
                statusUpdate.text = "Atualizando EPG..."
                activity.loadXmlEpg(progressBar, statusUpdate, checkEpg) {
                    onComplete()
                }
            }
            else -> {}
        }
    }
}
// Ação de progresso XML
