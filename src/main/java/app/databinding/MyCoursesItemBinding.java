/*
 * Keeps the views of one ordered-course row for an adapter. The references are final and are
 * assigned once.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

/**
 * Ordered-course row rooted at a CardView, exposed as cardView. The clock icon is accepted but not
 * stored.
 */
public final class MyCoursesItemBinding {
    public final CardView cardView;
    public final TextView startLearningButton;
    public final ImageView courseImage;
    public final TextView courseNameText;
    public final TextView remainingHourText;

    /**
     * Several parameters share the TextView type, so swapping them still compiles but puts text in
     * the wrong view. Keep call sites in this exact order, with the clock third.
     */
    public MyCoursesItemBinding(CardView cardView, TextView startLearningButton, ImageView clock, ImageView courseImage, TextView courseNameText, TextView remainingHourText) {
        this.cardView = cardView;
        this.startLearningButton = startLearningButton;
        this.courseImage = courseImage;
        this.courseNameText = courseNameText;
        this.remainingHourText = remainingHourText;
    }
}
