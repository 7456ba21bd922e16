// The first commit's names for androidx Fragment members (isAdded, getView, requireContext)
package com.gs.player.loginfragment

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment

fun Fragment.v(): Boolean = isAdded
fun Fragment.q(): View? = view
fun Fragment.c0(): Context = requireContext()
