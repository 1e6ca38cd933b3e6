package com.braviria.techiapplib.course.user_home

import com.braviria.techiapplib.models.VideoCommentsModel

/**
 * Orders comments newest first by swapping the arguments; null timestamps sort last in this order.
 * Any element that is not a VideoCommentsModel throws on the cast.
 */
class DateDescComparator<T> : Comparator<T> {
    override fun compare(model: T, model1: T): Int =
        compareValues((model1 as VideoCommentsModel).addedDateTimeStamp, (model as VideoCommentsModel).addedDateTimeStamp)
}
