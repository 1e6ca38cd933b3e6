// The views of activity_add_student_to_course by their ids, as the Kotlin Android Extensions
// plugin used to generate them.
package kotlinx.android.synthetic.main.activity_add_student_to_course

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.braviria.techiapplib.R

val Activity.inputMobile: EditText get() = findViewById(R.id.inputMobile)
val Activity.tvCourseName: TextView get() = findViewById(R.id.tvCourseName)
val Activity.btnAddToCourse: Button get() = findViewById(R.id.btnAddToCourse)
