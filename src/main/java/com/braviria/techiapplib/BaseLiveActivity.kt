/*
 * Gives subclasses UI helpers that act on the current activity: one progress dialog created on
 * demand and reused, plus toasts, immersive mode and keyboard hiding.
 */
package com.braviria.techiapplib

import android.app.ProgressDialog
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the app's screens: one progress dialog, toasts, the system bars and the soft keyboard.
 */
open class BaseLiveActivity : AppCompatActivity() {
    private var progressDialog: ProgressDialog? = null

    fun showProgressDialog() {
        // Created once and then reused; the user cannot cancel it, so every show needs a matching
        // hideProgressDialog.
        if (progressDialog == null) {
            progressDialog = ProgressDialog(this).apply {
                setMessage("Please wait...")
                setCancelable(false)
            }
        }
        progressDialog?.show()
    }

    fun hideProgressDialog() {
        progressDialog?.dismiss()
    }

    fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    @Suppress("DEPRECATION")
    fun hideSystemUi() {
        // Assignment replaces all earlier flags, and sticky immersive brings the bars back only
        // briefly on a swipe.
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    }

    @Suppress("DEPRECATION")
    fun showSystemUi() {
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
    }

    fun hideKeyboard() {
        // Falls back to the root view so the keyboard can be hidden even when nothing has focus.
        val view = currentFocus ?: window.decorView
        getSystemService(InputMethodManager::class.java).hideSoftInputFromWindow(view.windowToken, 0)
    }
}
