// The first commit's names for androidx.appcompat members (AppCompatActivity, AlertDialog.Builder)
package h

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

typealias i = AppCompatActivity
typealias f_2 = AlertDialog.Builder
fun AlertDialog.Builder.a(text: CharSequence, listener: DialogInterface.OnClickListener): AlertDialog.Builder = setPositiveButton(text, listener)
fun AlertDialog.Builder.b(): AlertDialog = show()
