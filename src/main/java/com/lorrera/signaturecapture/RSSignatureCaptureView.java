/*
 * The pad a signature is written on by touch. Each four touch points give a cubic Bezier segment
 * between the middle two, drawn dot by dot into an off-screen bitmap; the faster the pen moves,
 * the thinner the line.
 */
package com.lorrera.signaturecapture;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.lorrera.signaturecapture.utils.Bezier;
import com.lorrera.signaturecapture.utils.TimedPoint;

import java.util.ArrayList;
import java.util.List;

public class RSSignatureCaptureView extends View {
    /**
     * Share of the new velocity in the smoothed one, so the width does not jump between segments.
     */
    private static final float VELOCITY_FILTER_WEIGHT = 0.9f;

    private final List<TimedPoint> mPoints = new ArrayList<>();
    private final Paint mPaint = new Paint();
    private final float mMinWidth;
    private final float mMaxWidth;
    private float mLastVelocity;
    private float mLastWidth;
    private Bitmap mSignatureBitmap;
    private Canvas mSignatureBitmapCanvas;

    public RSSignatureCaptureView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        mMinWidth = 1.5f * density;
        mMaxWidth = 4f * density;
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.BLACK);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        TimedPoint point = new TimedPoint(event.getX(), event.getY(), event.getEventTime());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A scrolling parent must not take the stroke away.
                getParent().requestDisallowInterceptTouchEvent(true);
                mPoints.clear();
                mLastVelocity = 0;
                mLastWidth = (mMinWidth + mMaxWidth) / 2;
                addPoint(point);
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                addPoint(point);
                break;
            default:
                return false;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mSignatureBitmap != null) {
            canvas.drawBitmap(mSignatureBitmap, 0, 0, mPaint);
        }
    }

    /**
     * The signature on a white background, the size of the view.
     */
    public Bitmap getSignature() {
        Bitmap signature = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(signature);
        canvas.drawColor(Color.WHITE);
        if (mSignatureBitmap != null) {
            canvas.drawBitmap(mSignatureBitmap, 0, 0, null);
        }
        return signature;
    }

    public void clear() {
        mPoints.clear();
        mSignatureBitmap = null;
        mSignatureBitmapCanvas = null;
        invalidate();
    }

    /**
     * With four points kept, draws the segment from the second to the third and drops the first.
     */
    private void addPoint(TimedPoint point) {
        mPoints.add(point);
        if (mPoints.size() < 4) {
            return;
        }
        TimedPoint[] controls1 = controlPoints(mPoints.get(0), mPoints.get(1), mPoints.get(2));
        TimedPoint[] controls2 = controlPoints(mPoints.get(1), mPoints.get(2), mPoints.get(3));
        Bezier curve = new Bezier(mPoints.get(1), controls1[1], controls2[0], mPoints.get(2));

        float velocity = curve.endPoint.velocityFrom(curve.startPoint);
        velocity = VELOCITY_FILTER_WEIGHT * velocity + (1 - VELOCITY_FILTER_WEIGHT) * mLastVelocity;
        float newWidth = Math.max(mMaxWidth / (velocity + 1), mMinWidth);
        addBezier(curve, mLastWidth, newWidth);
        mLastVelocity = velocity;
        mLastWidth = newWidth;
        mPoints.remove(0);
    }

    /**
     * One dot per pixel of curve length, the width going from startWidth to endWidth.
     */
    private void addBezier(Bezier curve, float startWidth, float endWidth) {
        if (mSignatureBitmap == null) {
            mSignatureBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            mSignatureBitmapCanvas = new Canvas(mSignatureBitmap);
        }
        float widthDelta = endWidth - startWidth;
        float drawSteps = (float) Math.floor(curve.length());
        for (int i = 0; i < drawSteps; i++) {
            float t = i / drawSteps;
            float x = (float) curve.point(t, curve.startPoint.x, curve.control1.x, curve.control2.x, curve.endPoint.x);
            float y = (float) curve.point(t, curve.startPoint.y, curve.control1.y, curve.control2.y, curve.endPoint.y);
            mPaint.setStrokeWidth(startWidth + t * t * t * widthDelta);
            mSignatureBitmapCanvas.drawPoint(x, y, mPaint);
        }
    }

    /**
     * The two control points around s2 that make the curve through s1, s2 and s3 smooth: the
     * midpoints of s1-s2 and s2-s3, moved so their split point (by segment length) lies on s2.
     */
    private static TimedPoint[] controlPoints(TimedPoint s1, TimedPoint s2, TimedPoint s3) {
        float m1X = (s1.x + s2.x) / 2;
        float m1Y = (s1.y + s2.y) / 2;
        float m2X = (s2.x + s3.x) / 2;
        float m2Y = (s2.y + s3.y) / 2;
        float l1 = s1.distanceTo(s2);
        float l2 = s2.distanceTo(s3);
        float k = l1 + l2 == 0 ? 0 : l2 / (l1 + l2);
        float cmX = m2X + (m1X - m2X) * k;
        float cmY = m2Y + (m1Y - m2Y) * k;
        float tx = s2.x - cmX;
        float ty = s2.y - cmY;
        return new TimedPoint[]{
                new TimedPoint(m1X + tx, m1Y + ty, s2.timestamp),
                new TimedPoint(m2X + tx, m2Y + ty, s2.timestamp)
        };
    }
}
