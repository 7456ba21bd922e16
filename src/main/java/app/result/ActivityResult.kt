/*
 * Carries an activity's result code and optional result Intent through a Parcel. writeToParcel
 * writes the code, then a 0 or 1 presence flag, then the Intent only when it is present, and
 * CREATOR reads them back in that same order.
 */
package app.result

import android.app.Activity
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable

class ActivityResult(@JvmField val data: Intent?, @JvmField val resultCode: Int) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ActivityResult?> = object : Parcelable.Creator<ActivityResult?> {
            override fun createFromParcel(source: Parcel): ActivityResult {
                val code = source.readInt()
                // The code must be read before the flag because it was written first. A flag of 0
                // means no Intent bytes follow, so data stays null.
                return ActivityResult(if (source.readInt() == 0) null else Intent.CREATOR.createFromParcel(source), code)
            }

            override fun newArray(size: Int): Array<ActivityResult?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        // Only the two standard codes get names; any other code, such as 5, prints as its number.
        val rc = when (resultCode) {
            Activity.RESULT_OK -> "RESULT_OK"
            Activity.RESULT_CANCELED -> "RESULT_CANCELED"
            else -> resultCode.toString()
        }
        return "ActivityResult{resultCode=$rc, data=$data}"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(resultCode)
        if (data == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            data.writeToParcel(dest, flags)
        }
    }
}
