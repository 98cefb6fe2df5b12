/*
 * Turns vertical flings on the home screen into keyboard, status-bar and drawer actions. The
 * private constructor keeps a mode, a host and a state typed as Any. The public constructor
 * supplies mode 0 with the activity and its binding, and mode 0 casts them back. Each action also
 * depends on whether the keyboard is visible and on a boolean preference that defaults to true.
 * Every path ends by returning the superclass onFling result.
 */
package app.home

import android.content.Context
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import app.debug.DebugFlags
import keyboard.ConsoleKeyboard
import app.prefs.Prefs
import aris.hacker.launcher.ui.HomeActivity
import com.bumptech.glide.ActiveKeyboard
import com.google.android.gms.internal.ads.FragmentHomeBinding
import kotlin.math.abs

class SwipeGestureListener private constructor(
    private val mode: Int,
    private val host: Any,
    private val state: Any
) : GestureDetector.SimpleOnGestureListener() {
    /**
     * Mode 0 handles home-screen swipes for the activity and its binding.
     */
    constructor(activity: HomeActivity, binding: FragmentHomeBinding) : this(0, activity, binding)

    /**
     * The value returned is always the superclass onFling result, which SimpleOnGestureListener
     * gives as false, so a fling is never reported as consumed.
     */
    override fun onFling(
        e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float
    ) = when (mode) {
        0 -> {
            if (DebugFlags.debug) {
                Log.d("HomeActivity", "onFling: velocityX = $velocityX, velocityY = $velocityY")
            }
            // Only mostly-vertical flings act. For example, velocityX 200 and velocityY 1500 pass
            // this check, while velocityX 2000 and velocityY 1500 do nothing.
            if (abs(velocityY) > abs(velocityX)) {
                val activity = host as HomeActivity
                if (DebugFlags.debug) {
                    Log.d("HomeActivity", "onFling: mIsKeyboardVisible = ${activity.isKeyboardVisible}")
                }
                val binding = state as FragmentHomeBinding
                when {
                    // Positive velocityY means a downward fling in screen coordinates. Above 1000,
                    // a visible keyboard is hidden; otherwise the status bar is expanded.
                    velocityY > 1000f -> if (activity.isKeyboardVisible) {
                        if (Prefs.get().getBoolean("swipe_to_toggle_keyboard", true)) {
                            val input: View = binding.etInput as EditText
                            val ref = ActiveKeyboard.consoleKeyboard
                            // The hide logic matches AppListFragment.hideKeyboard: the console
                            // keyboard is used if referenced, and the system input method
                            // otherwise.
                            if (ref != null) {
                                (ref.get() as ConsoleKeyboard?)?.hide()
                            } else {
                                (input.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                                    .hideSoftInputFromWindow(input.windowToken, 0)
                            }
                        }
                    } else if (Prefs.get().getBoolean("swipe_down_to_status_bar", true)) {
                        val context = (binding.etInput as EditText).context
                        if (DebugFlags.debug) {
                            Log.d("InputHelper", "slideDownStatusBar: ")
                        }
                        // Expanding the status bar goes through reflection on StatusBarManager.
                        // Any failure, such as a missing method or a denied permission, is printed
                        // and ignored.
                        try {
                            val statusBar = context.getSystemService("statusbar")
                            Class.forName("android.app.StatusBarManager")
                                .getMethod("expandNotificationsPanel").invoke(statusBar)
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }
                    }
                    // Upward flings need a higher threshold than downward ones. For example,
                    // velocityY -2000 does nothing, while -3500 opens the drawer if the keyboard
                    // is visible and shows it if not.
                    velocityY < -3000f -> if (activity.isKeyboardVisible) {
                        if (Prefs.get().getBoolean("swipe_up_to_open_drawer", true)) {
                            activity.drawerDebouncer.open()
                        }
                    } else {
                        // The same swipe_to_toggle_keyboard key controls both hiding on a downward
                        // fling and showing on an upward one.
                        if (Prefs.get().getBoolean("swipe_to_toggle_keyboard", true)) {
                            ActiveKeyboard.show(binding.etInput as EditText)
                        }
                    }
                }
            }
            super.onFling(e1, e2, velocityX, velocityY)
        }
        else -> super.onFling(e1, e2, velocityX, velocityY)
    }
}
