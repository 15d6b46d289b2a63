// Stand-in for the view properties that the Kotlin Android Extensions compiler plugin (Gradle
// only) makes for layout activity_image_details: each looks its view up by id.
package kotlinx.android.synthetic.main.activity_image_details

import android.app.Activity
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import calrezo.vswp.wallpaper.R

val Activity.back_button: Button get() = requireViewById<Button>(R.id.back_button)
val Activity.download_button: Button get() = requireViewById<Button>(R.id.download_button)
val Activity.ad_container: FrameLayout get() = requireViewById<FrameLayout>(R.id.ad_container)
val Activity.image: ImageView get() = requireViewById<ImageView>(R.id.image)
