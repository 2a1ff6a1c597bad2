/*
 * Shows an expand/collapse indicator whose work is handed to an IndicatorDelegate chosen in the
 * constructor, which then lets the delegate initialize itself against this view. Callers drive the
 * indicator afterwards through delegate.updateState.
 */
package com.vallenix.tutorial.util;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.widget.FrameLayout;

import app.network.ArrowIndicatorAnimated;
import app.network.ArrowIndicator;

public class ExpandableItemIndicator extends FrameLayout {

    public abstract static class IndicatorDelegate {
        public abstract void initialize(Context context, AttributeSet attrs, int defStyle, ExpandableItemIndicator view);
        public abstract void updateState(boolean expanded, boolean isAnimationRequested);
    }

    public IndicatorDelegate delegate;

    public ExpandableItemIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // shouldUseCompat returns true here, so the animated delegate is built unless a subclass
        // returns false.
        if(shouldUseCompat()) {
            this.delegate = new ArrowIndicatorAnimated();
        } else {
            this.delegate = new ArrowIndicator();
        }
        this.delegate.initialize(context, attrs, 0, this);
    }

    @Override
    public void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
        // Restores only this view's own state and skips its children, to pair with
        // dispatchSaveInstanceState below.
        super.dispatchThawSelfOnly(container);
    }

    @Override
    public void dispatchSaveInstanceState(SparseArray<Parcelable> container) {
        super.dispatchFreezeSelfOnly(container);
    }

    public boolean shouldUseCompat() {
        return true;
    }
}
