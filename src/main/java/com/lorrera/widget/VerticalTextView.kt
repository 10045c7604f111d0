/*
 * Draws text sideways, turned a quarter turn, so that it runs down the view, with a separate
 * colour for each segment. setTexts stores the segments and joins them into one string. onMeasure
 * sizes the view from that joined string with width and height swapped, and onDraw draws each
 * segment in turn along a vertical line.
 */
package com.lorrera.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Path
import android.graphics.Rect
import android.util.AttributeSet
import android.util.Log
import androidx.appcompat.widget.AppCompatTextView

/**
 * 垂直文字
 */

class VerticalTextView : androidx.appcompat.widget.AppCompatTextView {

    constructor(context: Context, attrs: AttributeSet?) : this(
        context,
        attrs,
        android.R.attr.textViewStyle
    )

    constructor(
        context: Context,
        attributes: AttributeSet?,
        defStyleAttribute: Int
    ) : super(context, attributes, defStyleAttribute)

    var TAG = this.javaClass.simpleName
    var textList: List<TextBean> = mutableListOf()
    var drawTexts: String = ""

    class TextBean(var text: String, var color: Int = Color.BLACK)

    fun setTexts(list: List<TextBean>) {
        textList = list
        /**
         * The joined string is used only for measuring. Re-layout is requested before the redraw
         * because the size depends on it.
         */
        drawTexts = ""
        list.forEach {
            drawTexts += it.text
        }
        requestLayout()
        postInvalidate()
    }

    override fun onDraw(canvas: Canvas?) {
        Log.i(TAG, "width:$width/height:${height}")
        // The running y offset at which the next segment starts.
        var offsetY = 0f
        textList.forEach {
            val textBound = Rect()
            paint.getTextBounds(it.text, 0, it.text.length, textBound)
            val path = Path()
            // Each segment follows a downward path at x = paint.density. It has the same length as
            // the segment's horizontal bound width, so the segments sit end to end without gaps.
            path.moveTo(paint.density, 0f + offsetY)
            path.lineTo(paint.density, textBound.width() + offsetY)
            offsetY += textBound.width()
            Log.i(
                TAG,
                "onDraw: textWidth:${textBound.width()}height:${textBound.height()}offsetY:${offsetY}"
            )
            paint.color = it.color
            canvas?.drawTextOnPath(it.text, path, 0f, 0f, paint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val textBound = Rect()
        paint.getTextBounds(drawTexts, 0, drawTexts.length, textBound)
        Log.i(TAG, "rect:${textBound.width()}/height:${textBound.height()}$drawTexts")
        // The dimensions are swapped for the rotated text. For example, density 3 and bounds 300 ×
        // 40 give a measured size of 43 × 300.
        setMeasuredDimension((paint.density + textBound.height()).toInt(), textBound.width())
    }

}
