package com.zalralia.manavsadhna

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import com.zalralia.manavsadhna.feature.waste.PickupHistoryActivity
import com.zalralia.manavsadhna.feature.waste.WastePickupActivity
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start: with the backend stand-in running and the preferences that the dashboard leaves,
 * launches each launcher screen under Robolectric and writes its screenshot to screenshots.dir.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp : AppTest() {

    @Test
    fun start() {
        val folder = File(System.getProperty("screenshots.dir", "target/screenshots"))
        folder.mkdirs()
        screenshot(Robolectric.buildActivity(WastePickupActivity::class.java).setup().get(), File(folder, "waste_pickup.png"))
        screenshot(Robolectric.buildActivity(PickupHistoryActivity::class.java).setup().get(), File(folder, "pickup_history.png"))
    }

    private fun screenshot(activity: Activity, file: File) {
        // Lets the screen's first answers from the backend arrive.
        val end = System.currentTimeMillis() + 1_000
        waitUntil { System.currentTimeMillis() > end }
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: $file")
    }
}
