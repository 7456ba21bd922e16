package com.gs.player

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.provider.Settings
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.io.FileOutputStream
import java.time.Duration
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * The start: launches the manifest's launcher activity (SplashActivity) under Robolectric as a device would,
 * keeps the main looper running, follows every activity the app starts and reads typed commands from stdin:
 * tap ID | type ID TEXT | key DPAD_UP|DPAD_DOWN|DPAD_LEFT|DPAD_RIGHT|ENTER|BACK | wait MS | screen | shot FILE | quit
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    private val activities = ArrayList<Activity>()
    private var lastToast: CharSequence? = null
    private var clock = System.currentTimeMillis()

    @Test
    fun run() {
        // What every device has: an id and a network with internet
        val app = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "appstart-device")
        val cm = app.getSystemService(ConnectivityManager::class.java)
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        val launcher = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        activities.add(launcher)
        val input = LinkedBlockingQueue<String>()
        Thread { generateSequence(::readLine).forEach(input::put); input.put("quit") }.apply { isDaemon = true }.start()
        println("app: ${launcher.javaClass.simpleName}")
        while (true) {
            val line = input.poll(50, TimeUnit.MILLISECONDS)
            step()
            if (line.isNullOrBlank()) continue
            val words = line.trim().split(" ", limit = 3)
            try {
                when (words[0]) {
                    "tap" -> find(words[1])!!.performClick()
                    "type" -> (find(words[1]) as EditText).setText(words.getOrElse(2) { "" })
                    "key" -> key(words[1])
                    "wait" -> { val end = System.currentTimeMillis() + words[1].toLong(); while (System.currentTimeMillis() < end) { Thread.sleep(50); step() } }
                    "screen" -> screen()
                    "shot" -> shot(File(words[1]))
                    "quit" -> return
                    else -> println("? tap ID | type ID TEXT | key NAME | wait MS | screen | shot FILE | quit")
                }
            } catch (e: Exception) {
                println("error: $e")
            }
            step()
        }
    }

    /** Moves the main looper's clock by the real time elapsed, runs what is due and follows started activities. */
    private fun step() {
        val now = System.currentTimeMillis()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - clock))
        clock = now
        val top = activities.lastOrNull() ?: return
        val next = shadowOf(top).nextStartedActivity
        if (next?.component != null) {
            val cls = Class.forName(next.component!!.className).asSubclass(Activity::class.java)
            activities.add(Robolectric.buildActivity(cls, next).setup().get())
            println("app: ${cls.simpleName}")
        }
        activities.removeAll { it.isFinishing && it !== activities.last() || it.isDestroyed }
        ShadowToast.getTextOfLatestToast()?.let { if (it != lastToast) { lastToast = it; println("toast: $it") } }
    }

    private fun root(): View {
        val dialog = ShadowDialog.getLatestDialog()
        return if (dialog != null && dialog.isShowing) dialog.window!!.decorView else activities.last().window.decorView
    }

    private fun find(name: String): View? {
        val activity = activities.last()
        val id = activity.resources.getIdentifier(name, "id", activity.packageName)
        return root().findViewById(id) ?: activity.window.decorView.findViewById(id)
    }

    private fun key(name: String) {
        val code = KeyEvent.keyCodeFromString("KEYCODE_$name")
        val activity = activities.last()
        val focused = root().findFocus()
        for (action in intArrayOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) {
            val event = KeyEvent(action, code)
            if (focused?.dispatchKeyEvent(event) != true) activity.dispatchKeyEvent(event)
        }
    }

    private fun screen() {
        val rootView = root()
        println("screen: ${activities.last().javaClass.simpleName}")
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && v.text.isNotBlank()) println("  ${idName(v)}: ${v.text}")
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(rootView)
        println("  focused: ${rootView.findFocus()?.let(::idName)}")
    }

    private fun idName(v: View) = if (v.id == View.NO_ID) v.javaClass.simpleName else
        runCatching { v.resources.getResourceEntryName(v.id) }.getOrDefault(v.id.toString())

    private fun shot(file: File) {
        val view = root()
        val bitmap = Bitmap.createBitmap(maxOf(view.width, 1), maxOf(view.height, 1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("shot: ${file.absolutePath}")
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            System.setProperty("java.vm.name", "Dalvik") // as surefire does: Retrofit answers on the main thread
            val result = JUnitCore.runClasses(AppStart::class.java)
            result.failures.forEach { println(it.trace) }
            System.exit(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
