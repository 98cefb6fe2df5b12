/*
 * Builds one of two card screens chosen by mode: mode 0 shows a console with two typing views,
 * spinning line images and a group of progress bars, and mode 1 shows a radar with a map, a grid
 * and three text views. The untyped fields change meaning by mode: in mode 0 init fills them with
 * two text blocks and a map of bar ids, and in mode 1 inflateView replaces them with views.
 * inflateView must run before the lifecycle overrides, because they read the lateinit views it
 * sets. In mode 0, runAction scales the bars in, and animateBarProgress then starts at most one
 * progress animation per bar id.
 */
package app.widget2

import android.content.Context
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import app.anim.BarAnimatorListener
import androidx.core.graphics.ColorUtils
import app.widget.ProgressAnimatorListener
import app.widget.NextBarAnimationListener
import aris.hacker.launcher.R
import aris.hacker.launcher.view.CodingView
import aris.hacker.launcher.view.GridLineView
import aris.hacker.launcher.view.RadarView
import aris.hacker.launcher.view.progress.BarProgressView
import java.util.Random
import kotlin.math.abs

/**
 * Mode 0 shows the console card (coding views and progress bars),
 * mode 1 the radar card; both share the same fields.
 */
class ConsoleScreen(context: Context, val mode: Int) : BaseCard(context) {

    /**
     * These lateinit views are set only in inflateView, so reading them earlier throws. In mode 0
     * primaryView is the bar group, and in mode 1 it is the grid.
     */
    lateinit var primaryView: View
    lateinit var secondaryView: View
    lateinit var tertiaryView: View

    /**
     * This field is typed Any because its content depends on mode: the boot text String in mode 0,
     * and the RadarView that getRadarView casts back in mode 1.
     */
    var bootLog: Any? = null
    /**
     * Holds the config text String given to secondaryView in mode 0, and the map ImageView in mode
     * 1.
     */
    var configTemplate: Any? = null
    /**
     * Holds the bar-id map used by animateBarProgress in mode 0, and the third TextView in mode 1.
     */
    var animatedBars: Any? = null

    /**
     * In mode 1 the three Any fields stay null until inflateView fills them.
     */
    init {
        when (mode) {
            1 -> {
            }
            else -> {
                val logBuilder = StringBuilder()
                logBuilder.append("wsp_stp_auth_build.bui\n")
                logBuilder.append("Access granted\n")
                logBuilder.append("Loading configurations...\n")
                logBuilder.append("Loading variables...\n")
                logBuilder.append("Loading system config...\n")
                logBuilder.append("Initializing Protocol Aris...\n")
                logBuilder.append("Initialization completed.\n")
                logBuilder.append("Aris Console version 2.33\n")
                logBuilder.append("wsp_stp_auth_build.bui")
                // The lines are joined with newlines, but the last one has no trailing newline. In
                // runAction this text goes to tertiaryView.
                bootLog = logBuilder.toString()

                val configBuilder = StringBuilder()
                configBuilder.append("....__IDESERVICE={}\n")
                configBuilder.append("....__UPVARIANT={}\n")
                configBuilder.append("....__LDVARIANT={}\n")
                configBuilder.append("....__TCPPROTOCAL={}\n")
                configBuilder.append("....__IDECONNECTIONS={}\n")
                configBuilder.append("....__IDETERMINAL={}\n")
                configBuilder.append("....__IDECONSOLE={}\n")
                configBuilder.append("....__IDEPROFILES={}")
                // Each of the eight lines keeps its literal {} text. This block goes to
                // secondaryView in runAction.
                configTemplate = configBuilder.toString()

                // Bar ids whose progress animation has already been started
                animatedBars = mutableMapOf<Int, Boolean>()
            }
        }
    }

    /**
     * Both branches read their views by id right after inflating, so each layout must contain
     * every id used here. The console layout is inflated from baseContext and the radar layout
     * from viewContext.
     */
    override fun inflateView(parent: ViewGroup): View {
        when (mode) {
            0 -> {
                val layout = LayoutInflater.from(baseContext).inflate(R.layout.screen_console, parent, false)
                secondaryView = layout.findViewById(R.id.codingView1)
                tertiaryView = layout.findViewById(R.id.codingView2)
                primaryView = layout.findViewById(R.id.barGroup)
                return layout
            }
            else -> {
                val layout = LayoutInflater.from(viewContext).inflate(R.layout.view_radar2, parent, false)
                // This replaces the mode-0 contents of the Any fields with views, and getRadarView
                // depends on this assignment.
                bootLog = layout.findViewById<RadarView>(R.id.radarView)
                configTemplate = layout.findViewById<ImageView>(R.id.map)
                primaryView = layout.findViewById(R.id.grid)
                secondaryView = layout.findViewById(R.id.text1)
                tertiaryView = layout.findViewById(R.id.text2)
                animatedBars = layout.findViewById<TextView>(R.id.text3)
                return layout
            }
        }
    }

    /**
     * In mode 0 clearing running on both coding views stops their typing. In mode 1 scanning is
     * stopped, the points are dropped and angle is reset to 0, so the next sweep starts fresh.
     */
    override fun onPause() {
        when (mode) {
            0 -> {
                super.onPause()
                (secondaryView as CodingView).running = false
                (tertiaryView as CodingView).running = false
            }
            else -> {
                super.onPause()
                val radarView = getRadarView()
                if (radarView.scanning) {
                    radarView.scanning = false
                    radarView.points.clear()
                    radarView.angle = 0f
                }
            }
        }
    }

    override fun onResume() {
        when (mode) {
            0 -> {
                // Resuming in mode 0 starts both coding views and, only when paused is set, runs
                // the progress step; paused is cleared first so the step runs once per resume.
                running = true
                (secondaryView as CodingView).startTyping()
                (tertiaryView as CodingView).startTyping()
                if (paused) {
                    paused = false
                    animateBars(false)
                }
            }
            else -> {
                // Unlike mode 0, this branch leaves paused as it is. It only restarts the radar if
                // it is stopped, and invalidate requests a redraw so drawing resumes.
                running = true
                val radarView = getRadarView()
                if (!radarView.scanning) {
                    radarView.scanning = true
                    radarView.invalidate()
                }
            }
        }
    }

    /**
     * Mode 0 defers to the base class, while mode 1 also stops and resets the radar the same way
     * onPause does.
     */
    override fun onDetach() {
        when (mode) {
            1 -> {
                // Mode 1 clears paused itself instead of calling super.onDetach.
                paused = false
                val radarView = getRadarView()
                if (radarView.scanning) {
                    radarView.scanning = false
                    radarView.points.clear()
                    radarView.angle = 0f
                }
            }
            else -> {
                super.onDetach()
            }
        }
    }

    override fun runAction(then: () -> Unit) {
        when (mode) {
            0 -> {
                // then.invoke runs before the animations so the bound action happens first.
                then.invoke()

                // Both rotations pivot on the image centre (0.5 relative to self) and repeat
                // forever at a constant speed.
                val fastSpin = android.view.animation.RotateAnimation(0f, 360f, 
                    android.view.animation.Animation.RELATIVE_TO_SELF, 0.5f, 
                    android.view.animation.Animation.RELATIVE_TO_SELF, 0.5f)
                // One turn takes 6.5 s here and 8 s for slowSpin, so line3 and line1 slowly drift
                // out of phase.
                fastSpin.duration = 6500
                fastSpin.interpolator = android.view.animation.LinearInterpolator()
                fastSpin.repeatCount = android.view.animation.Animation.INFINITE
                fastSpin.repeatMode = android.view.animation.Animation.RESTART

                val slowSpin = android.view.animation.RotateAnimation(0f, 360f, 
                    android.view.animation.Animation.RELATIVE_TO_SELF, 0.5f, 
                    android.view.animation.Animation.RELATIVE_TO_SELF, 0.5f)
                slowSpin.duration = 8000
                slowSpin.interpolator = android.view.animation.LinearInterpolator()
                slowSpin.repeatCount = android.view.animation.Animation.INFINITE
                slowSpin.repeatMode = android.view.animation.Animation.RESTART

                view.findViewById<ImageView>(R.id.line1).startAnimation(slowSpin)
                view.findViewById<ImageView>(R.id.line3).startAnimation(fastSpin)

                (secondaryView as CodingView).configure(3, configTemplate as String)
                (tertiaryView as CodingView).configure(3, bootLog as String)
                (secondaryView as CodingView).startTyping()
                (tertiaryView as CodingView).startTyping()
                // Passing true takes the scale-in path rather than starting progress animations
                // directly.
                animateBars(true)
            }
            else -> {
                // Here then runs before scanning restarts, matching the order in mode 0.
                then.invoke()
                val radarView = getRadarView()
                if (!radarView.scanning) {
                    radarView.scanning = true
                    radarView.invalidate()
                }
            }
        }
    }

    override fun onApplyColor(color: Int) {
        when (mode) {
            0 -> {
                // MULTIPLY tints the images by multiplying each pixel with the colour, so white
                // parts take the colour fully.
                view.findViewById<ImageView>(R.id.line0).setColorFilter(color, PorterDuff.Mode.MULTIPLY)
                view.findViewById<ImageView>(R.id.line1).setColorFilter(color, PorterDuff.Mode.MULTIPLY)
                view.findViewById<ImageView>(R.id.line2).setColorFilter(color, PorterDuff.Mode.MULTIPLY)
                view.findViewById<ImageView>(R.id.line3).setColorFilter(color, PorterDuff.Mode.MULTIPLY)
                for (i in 0 until (primaryView as ViewGroup).childCount) {
                    val child = (primaryView as ViewGroup).getChildAt(i)
                    (child as BarProgressView).setBarColor(color)
                }
            }
            else -> {
                // setAlphaComponent(color, 72) keeps the RGB values and sets alpha to 72 of 255.
                // For example, 0xFF00FF00 becomes 0x4800FF00, so the grid boundary is drawn at
                // about 28% opacity.
                getRadarView().setColor(color)
                (configTemplate as ImageView).setColorFilter(color)
                (primaryView as GridLineView).setBoundaryColor(ColorUtils.setAlphaComponent(color, 72))
                (secondaryView as TextView).setTextColor(color)
                (tertiaryView as TextView).setTextColor(color)
                (animatedBars as TextView).setTextColor(color)
            }
        }
    }

    /**
     * This is valid only in mode 1 after inflateView. In mode 0 the field holds a String or null
     * and the cast fails.
     */
    fun getRadarView(): RadarView {
        return bootLog as RadarView
    }

    fun animateBars(animate: Boolean) {
        for (i in 0 until (primaryView as ViewGroup).childCount) {
            val bar = (primaryView as ViewGroup).getChildAt(i) as BarProgressView
            // Each bar's id is overwritten with its child index, giving the map keys 0 to
            // childCount-1 and replacing any id the bar had from the layout.
            bar.id = i
            if (animate) {
                bar.scaleX = 0f
                bar.scaleY = 0f
                // Each bar grows from scale 0 to 1 over 800 ms, starting 200 ms after the previous
                // one. For example, bar 0 starts at once and bar 3 starts after 600 ms.
                bar.animate()
                    .scaleX(1f)
                    .scaleY(1f)
                    .setDuration(800)
                    .setStartDelay((i * 200).toLong())
                    .setInterpolator(DecelerateInterpolator())
                    .setListener(NextBarAnimationListener(this, bar, 1))
                    .start()
            } else {
                // With animate false, the scale-in is skipped and each bar goes straight to its
                // progress animation.
                animateBarProgress(bar)
            }
        }
    }

    fun animateBarProgress(bar: BarProgressView) {
        // Only the first call for a given id passes this check. Nothing in this class removes
        // entries, so later calls for the same bar do nothing.
        if ((animatedBars as MutableMap<Int?, Boolean?>)[bar.id] != true) {
            (animatedBars as MutableMap<Int?, Boolean?>)[bar.id] = true
            // The animation runs from the bar's current progress to a random target between 0 and
            // 99 over 200 ms.
            val anim = android.animation.ValueAnimator.ofInt(bar.progress, 
                abs(Random().nextInt(100))).setDuration(200)
            anim.addUpdateListener(ProgressAnimatorListener(bar, 1))
            anim.addListener(BarAnimatorListener(this, bar, 2))
            anim.start()
        }
    }
}
