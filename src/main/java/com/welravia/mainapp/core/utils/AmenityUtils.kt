/*
 * Small helpers for dates, views, colors and images. Formatting defaults to the selected
 * building's zone, while parsing defaults to the device zone, so round trips need an explicit zone
 * to match. Each call creates its own SimpleDateFormat with Locale.US.
 */
package com.welravia.mainapp.core.utils

import android.graphics.BitmapFactory
import android.graphics.Color
import android.view.*
import android.widget.ImageView
import com.welravia.mainapp.calendar.utils.BuildingTimeProvider
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.net.URL
import java.text.SimpleDateFormat
import java.util.*

fun formatTime(pattern: String, date: Date, zone: TimeZone = BuildingTimeProvider().timeZone): String =
    SimpleDateFormat(pattern, Locale.US).apply { timeZone = zone }.format(date)

/**
 * Null text, or text that does not fit the pattern, yields null instead of an exception.
 */
fun parseDateString(pattern: String, text: String?, zone: TimeZone = TimeZone.getDefault()): Date? =
    text?.let { runCatching { SimpleDateFormat(pattern, Locale.US).apply { timeZone = zone }.parse(it) }.getOrNull() }

fun parseDate(pattern: String, text: String?) = parseDateString(pattern, text)

/** The same calendar day by UTC (the days offered are UTC midnights). */
fun isSameDate(a: Date?, b: Date?) = a?.time?.div(86400000) == b?.time?.div(86400000)

/**
 * The parent is passed with attachToRoot false, so the child gets the parent's layout params
 * without being added, as RecyclerView requires.
 */
fun ViewGroup.inflate(layout: Int): View = LayoutInflater.from(context).inflate(layout, this, false)

/**
 * "#FF0000" and "red" both parse; null or "abc" falls back to gray.
 */
fun String?.toTintColor(): Int = runCatching { Color.parseColor(this) }.getOrDefault(Color.GRAY)

/** Shows the picture once it is fetched off the main thread. */
fun ImageView.loadImage(url: String) {
    // use closes the stream after decoding. A failed fetch or decode reaches the empty error
    // handler and leaves the image unchanged.
    Single.fromCallable { URL(url).openStream().use(BitmapFactory::decodeStream) }.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread()).subscribe({ setImageBitmap(it) }, {})
}
