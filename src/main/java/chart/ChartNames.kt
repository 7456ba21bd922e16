// The first commit's name for the MPAndroidChart Entry type
package chart

import com.github.mikephil.charting.data.Entry

typealias ChartEntry = Entry
