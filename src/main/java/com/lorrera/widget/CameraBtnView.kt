/*
 * Draws a round white button whose outer ring fades in and out while a looping animator runs. The
 * animator's update listener stores the current value in process and asks for a redraw, and onDraw
 * reads process as the outer ring's alpha.
 */
package com.lorrera.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class CameraBtnView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    val paint: Paint by lazy {
        Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
        }
    }

    /**
     * Alpha of the outer ring, which stays 0 and invisible until startAnimator runs. After a pause
     * it keeps its last value.
     */
    var process = 0

    // Pulses the alpha of the outer circle between 0 and 80
    val animator: ValueAnimator by lazy {
        ValueAnimator.ofArgb(0, 80, 0).apply {
            duration = 1500
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            addUpdateListener {
                process = it.animatedValue as Int
                postInvalidate()
            }
        }
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        paint.color = Color.argb(process, 255, 255, 255)
        // The outer circle fills the view's width, and the opaque inner circle covers 75 percent
        // of it. For example, at width 200 the radii are 100 and 75, so only a 25-pixel ring shows
        // the pulse.
        canvas?.drawCircle(width / 2f, height / 2f, width / 2f, paint)

        paint.color = Color.WHITE
        canvas?.drawCircle(width / 2f, height / 2f, width * 0.75f / 2, paint)
    }

    fun startAnimator(){
        animator.start()
    }

    fun stopAnimator(){
        // Pausing freezes the animator at its current value, so the ring keeps whatever alpha it
        // had instead of going back to 0.
        animator.pause()
    }
}
