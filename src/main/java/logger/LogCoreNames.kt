// The first commit's names for android.util.Log calls (Log.println at a given priority).
package logger

import android.util.Log

object LogCore { fun log(message: String, priority: Int, throwable: Throwable?): Int = Log.println(priority, "AppLogger", if (throwable == null) message else message + "\n" + Log.getStackTraceString(throwable)) }
