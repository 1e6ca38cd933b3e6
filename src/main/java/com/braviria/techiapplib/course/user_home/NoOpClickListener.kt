/*
 * Dialog button listener that does nothing, used where a button only dismisses.
 */
package com.braviria.techiapplib.course.user_home

import android.content.DialogInterface

internal object NoOpClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {

    }
}
