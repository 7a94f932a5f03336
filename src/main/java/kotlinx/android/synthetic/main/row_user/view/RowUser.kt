/*
 * Exposes row_user's child views as properties of any View. Each getter runs findViewById again on
 * every read, and its non-null assertion throws when the receiver holds no view with that id, so
 * these properties suit only a row inflated from row_user.
 */
package kotlinx.android.synthetic.main.row_user.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.dorterio.app.R

// row_user's views as properties of the row, as the Kotlin Android Extensions plugin made them.
val View.rnd_content_photo: ImageView get() = findViewById<ImageView>(R.id.rnd_content_photo)!!
val View.sl_content_photo: FrameLayout get() = findViewById<FrameLayout>(R.id.sl_content_photo)!!
val View.txt_content_full_name: TextView get() = findViewById<TextView>(R.id.txt_content_full_name)!!
val View.txt_content_username: TextView get() = findViewById<TextView>(R.id.txt_content_username)!!
val View.sl_user_action: LinearLayout get() = findViewById<LinearLayout>(R.id.sl_user_action)!!
val View.txt_user_action: TextView get() = findViewById<TextView>(R.id.txt_user_action)!!
val View.img_is_blocked: ImageView get() = findViewById<ImageView>(R.id.img_is_blocked)!!
val View.txt_block_date: TextView get() = findViewById<TextView>(R.id.txt_block_date)!!
