package com.braviria.techiapplib.course.user_home

import com.braviria.techiapplib.models.VideoCommentsModel

/**
 * Orders comments newest first by swapping the arguments; null timestamps sort last in this order.
 */
class DateDescComparator : Comparator<VideoCommentsModel> {
    override fun compare(first: VideoCommentsModel, second: VideoCommentsModel): Int =
        compareValues(second.addedDateTimeStamp, first.addedDateTimeStamp)
}
