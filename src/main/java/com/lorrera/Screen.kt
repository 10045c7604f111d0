/*
 * Screen size helpers shared by the views.
 */
package com.lorrera

import android.content.Context

/**
 * Width of the display in pixels.
 */
fun getScreenWidth(context: Context): Int {
    return context.resources.displayMetrics.widthPixels
}
