/*
 * A touch point of a signature stroke with the time it was made, so Bezier segments between points
 * can tell how fast the pen moved.
 */
package com.lorrera.signaturecapture.utils;

public class TimedPoint {
    public final float x;
    public final float y;
    public final long timestamp;

    public TimedPoint(float x, float y, long timestamp) {
        this.x = x;
        this.y = y;
        this.timestamp = timestamp;
    }

    /**
     * Pixels per millisecond from start to this point; 0 when both share the same time.
     */
    public float velocityFrom(TimedPoint start) {
        long time = this.timestamp - start.timestamp;
        if (time <= 0) {
            return 0;
        }
        return distanceTo(start) / time;
    }

    public float distanceTo(TimedPoint point) {
        return (float) Math.sqrt(Math.pow(point.x - this.x, 2) + Math.pow(point.y - this.y, 2));
    }
}
