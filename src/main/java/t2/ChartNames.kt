// The first commit's names for MPAndroidChart members (Entry, LineData, LineDataSet, Description, ComponentBase, YAxis)
package t2

import com.github.mikephil.charting.components.ComponentBase
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet

typealias c_2 = Entry
typealias d_2 = LineData
val Entry.e: Float get() = y
var LineDataSet.x: Int get() = fillColor; set(value) { fillColor = value }
var Description.f: String get() = text; set(value) { text = value }
var ComponentBase.a: Boolean get() = isEnabled; set(value) { isEnabled = value }
var YAxis.w: Float get() = axisMinimum; set(value) { axisMinimum = value }
var YAxis.v: Float get() = axisMaximum; set(value) { axisMaximum = value }
