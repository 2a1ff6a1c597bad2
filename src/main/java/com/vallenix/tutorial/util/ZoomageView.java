/*
 * An image view that zooms with a pinch. onTouchEvent hands every event to a ScaleGestureDetector,
 * and its ZoomListener tracks the total zoom relative to the fitted image. On the first pinch the
 * listener saves the current scale type, copies the fitted image matrix and switches to MATRIX.
 * Later pinches post-scale that matrix around the pinch focus, clamped between 1 and MAX_SCALE.
 * When the zoom gets back to 1, the saved scale type is restored.
 */
package com.vallenix.tutorial.util;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView that can be zoomed with two fingers, from its fitted size up to MAX_SCALE times. At
 * the fitted size it uses its own scale type; while zoomed it draws through the image matrix.
 */
public class ZoomageView extends AppCompatImageView {

    public static final float MAX_SCALE = 4f;

    public final Matrix zoomMatrix = new Matrix();
    /** zoom relative to the fitted size */
    public float scale = 1f;
    /** the scale type to return to when zoomed back out */
    public ScaleType fitScaleType;
    /**
     * The field initializer may call getContext() because it runs after the superclass constructor
     * has set the context.
     */
    public final ScaleGestureDetector scaleDetector = new ScaleGestureDetector(getContext(), new ZoomListener());

    public ZoomageView(Context context) {
        super(context);
    }

    public ZoomageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZoomageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // Returning true keeps this view receiving the rest of each gesture. Events are never
        // passed to super, so the ImageView's own click handling does not run.
        return true;
    }

    public class ZoomListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            if (getDrawable() == null) {
                return false;
            }
            // The first zoom starts from the matrix of the fitted image.
            if (getScaleType() != ScaleType.MATRIX) {
                fitScaleType = getScaleType();
                zoomMatrix.set(getImageMatrix());
                setScaleType(ScaleType.MATRIX);
            }
            // The factor is clamped so that scale * factor stays within [1, MAX_SCALE]. For
            // example, at scale 3 with a detector factor of 1.5, min(1.5, 4/3) gives 1.333 and the
            // scale becomes 4. At scale 2 with a factor of 0.3, max(0.5, 0.3) gives 0.5 and the
            // scale becomes 1.
            float factor = Math.max(1f / scale, Math.min(detector.getScaleFactor(), MAX_SCALE / scale));
            scale *= factor;
            // Back at or below the fitted size, the scale snaps to exactly 1 and the saved scale
            // type is restored. The next zoom then copies a fresh fitted matrix, because the scale
            // type is no longer MATRIX.
            if (scale <= 1f) {
                scale = 1f;
                setScaleType(fitScaleType);
            } else {
                zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(zoomMatrix);
            }
            return true;
        }
    }
}
