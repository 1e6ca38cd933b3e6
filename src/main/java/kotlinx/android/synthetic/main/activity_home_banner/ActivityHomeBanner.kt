// The views of activity_home_banner by their ids, as the Kotlin Android Extensions plugin used to
// generate them.
package kotlinx.android.synthetic.main.activity_home_banner

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.Switch
import com.braviria.techiapplib.R

val Activity.inputOffer: EditText get() = findViewById(R.id.inputOffer)
val Activity.inputTitle: EditText get() = findViewById(R.id.inputTitle)
val Activity.inputIndex: EditText get() = findViewById(R.id.inputIndex)
val Activity.ivThumb: ImageView get() = findViewById(R.id.ivThumb)
val Activity.ivDelete: ImageView get() = findViewById(R.id.ivDelete)
val Activity.btnAdd: Button get() = findViewById(R.id.btnAdd)
val Activity.switchEnable: Switch get() = findViewById(R.id.switchEnable)
