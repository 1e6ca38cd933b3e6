package com.braviria.techiapplib.util

object ListConfig {
    /** Comments loaded per page. */
    const val pageSize = 10
}
