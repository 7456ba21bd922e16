/*
 * Click listener whose behaviour is fixed by the action code: 0 plays the next channel, 1 the
 * previous one, and any other value opens a search dialog on the PlayerActivity. The dialog
 * debounces typing: each change cancels the pending search and schedules a new one 800 ms later on
 * the main looper, so only the last text of a typing burst reaches searchChannels.
 */
package com.gs.player

import android.app.Dialog
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar

/**
 * Any action other than 0 or 1, e.g. 2 or -1, opens the search dialog.
 */
class PlayerControlClickListener(
    val playerActivity: PlayerActivity,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> with(playerActivity) {
                playNextChannel()
            }

            1 -> with(playerActivity) {
                playPreviousChannel()
            }

            else -> with(playerActivity) {
                // A new dialog, handler and watcher are built on every click.
                val dialog = Dialog(this)
                dialog.setContentView(R.layout.dialog_search)

                // Set background as transparent
                dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

                // Dialog width is half of the screen width
                val width = (resources.displayMetrics.widthPixels * 0.5).toInt()
                dialog.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)

                val editTextSearch = dialog.findViewById<EditText>(R.id.edit_text_search)
                val progressBar = dialog.findViewById<ProgressBar>(R.id.progress_bar2)
                val closeButton = dialog.findViewById<Button>(R.id.btn_close_dialog)

                // Delay para evento de input antes de executar a ação

                val handler = Handler(Looper.getMainLooper())
                // Holds the last scheduled search so the next keystroke can cancel it.
                var searchRunnable: Runnable? = null

                editTextSearch.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                    override fun afterTextChanged(s: Editable?) {
                        searchRunnable?.let { handler.removeCallbacks(it) }
                        val query = s?.toString().orEmpty()
                        // The bar shows at once and hides only when the delayed search runs;
                        // typing "abc" quickly yields one search for "abc" 800 ms after the last
                        // key.
                        progressBar.visibility = View.VISIBLE
                        val runnable = Runnable {
                            searchChannels(query)
                            progressBar.visibility = View.GONE
                        }
                        searchRunnable = runnable
                        handler.postDelayed(runnable, 800L)
                    }
                })

                // Close button listener to dismiss the dialog
                closeButton.setOnClickListener {
                    dialog.dismiss()
                }


                dialog.show()
            }
        }
    }

}
