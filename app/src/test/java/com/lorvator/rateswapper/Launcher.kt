/*
 * Passes unless start-up or drawing throws, since it asserts nothing. Native graphics mode makes
 * view.draw render real pixels into the bitmap.
 */
package com.lorvator.rateswapper

import android.graphics.Bitmap
import android.graphics.Canvas
import java.io.File
import java.util.concurrent.TimeUnit
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

/**
 * Starts the app as its host does; no test. Robolectric creates RSApp and launches MainActivity,
 * the launcher waits past the 2-second splash and saves the screen as target/screen.png.
 * Run from the root: mvn -q -pl app -am test -Dtest=Launcher -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Launcher {
    @Test
    fun start() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The splash's delay runs on real time, the frames on Robolectric's clock: advance both.
        repeat(30) {
            // Thirty rounds of 100 ms give 3 s on each clock, a second past the splash.
            Thread.sleep(100)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        }
        val view = activity.window.decorView
        // setup() has laid out the decor view; a zero width or height would make createBitmap
        // throw.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File("target/screen.png")
        // PNG ignores the quality 100; use closes the stream even if compress throws, and the
        // target folder must already exist.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("RateSwapper started; screen saved to ${file.absolutePath}")
    }
}
