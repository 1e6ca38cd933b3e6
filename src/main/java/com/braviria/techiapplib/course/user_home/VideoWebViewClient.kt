package com.braviria.techiapplib.course.user_home

import android.webkit.WebView
import android.webkit.WebViewClient

class VideoWebViewClient : WebViewClient() {
    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)

        // Calls the page's replace() script to switch the quality label
        view.loadUrl("javascript:replace('240p', '144p')")
    }
}
