package com.braviria.techiapplib.models

/** One viewer's presence, stored as comments/<videoId>/video_watching/<mobile number>. */
data class LiveWatchingModel(val userMobile: String, val watching: Boolean)
