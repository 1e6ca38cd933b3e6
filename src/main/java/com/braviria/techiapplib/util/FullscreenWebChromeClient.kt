/*
 * Puts the view that WebView hands over for full screen on top of the window's decor view, removes
 * it when WebView asks, and notifies the callback both times.
 */
package com.braviria.techiapplib.util

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.widget.FrameLayout

/**
 * Shows a WebView player's fullscreen view over the whole window and reports entering and leaving
 * fullscreen to the callback.
 */
class FullscreenWebChromeClient(private val activity: Activity, private val callback: Callback) :
    WebChromeClient() {

    interface Callback {
        fun onEnterFullscreen()
        fun onExitFullscreen()
    }

    /**
     * Kept so that onHideCustomView can remove the same view and tell WebView it is gone.
     */
    private var customView: View? = null
    private var customViewCallback: CustomViewCallback? = null

    /**
     * The decor view is a FrameLayout on Android, and MATCH_PARENT makes the content cover the
     * whole window.
     */
    override fun onShowCustomView(view: View, viewCallback: CustomViewCallback) {
        customView = view
        customViewCallback = viewCallback
        (activity.window.decorView as FrameLayout).addView(
            view,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        callback.onEnterFullscreen()
    }

    override fun onHideCustomView() {
        (activity.window.decorView as FrameLayout).removeView(customView)
        customView = null
        // onCustomViewHidden lets WebView leave full screen; the callback runs after this cleanup.
        customViewCallback?.onCustomViewHidden()
        customViewCallback = null
        callback.onExitFullscreen()
    }
}
