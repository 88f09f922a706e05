package com.caltatro.passwordvault

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.caltatro.passwordvault.feature.MainActivity
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (README): Robolectric hosts the app as Android would, starting the real
 * PasswordVaultApplication, then MainActivity from the launcher intent. Once it settles, the
 * window is written to target/start.png and the texts on screen are printed.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val intent = Intent(Intent.ACTION_MAIN)
            .addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName(RuntimeEnvironment.getApplication(), MainActivity::class.java.name)
        // setup() runs create, start, resume and visible.
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // Runs posted work and navigation so the screen has settled before drawing.
        shadowOf(Looper.getMainLooper()).idle()

        val window = activity.window.decorView
        // The bitmap takes the decor view's laid-out size, and NATIVE graphics mode gives real
        // pixels.
        val bitmap = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888)
        window.draw(Canvas(bitmap))
        // The path is relative to the working directory.
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Window written to target/start.png; texts on screen:")
        printTexts(window)
    }

    private fun printTexts(view: View) {
        // Skips invisible and gone subtrees, so only texts the user would see are printed.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) println("  ${view.text}")
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
