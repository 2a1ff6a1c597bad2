/*
 * Animated counterpart of the arrow indicator: initialize inflates the same layout into the owner
 * and keeps its image view. updateState either plays a transition drawable between the two arrows
 * or, when animate is false, sets the static arrow at once. initialize must run first, since
 * updateState uses imageView.
 */
package app.network;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.vallenix.tutorial.R;
import com.vallenix.tutorial.util.ExpandableItemIndicator;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class ArrowIndicatorAnimated extends ExpandableItemIndicator.IndicatorDelegate {
    public AppCompatImageView imageView;

    @Override
    public void initialize(Context context, AttributeSet attrs, int defStyle, ExpandableItemIndicator owner) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        final View root = inflater.inflate(R.layout.widget_expandable_item_indicator, owner, true);
        imageView = root.findViewById(R.id.image_view);
    }

    @Override
    public void updateState(boolean groupIsExpanded, boolean animate) {
        if (animate) {
            final int res = (groupIsExpanded ? R.drawable.ic_expand_more_to_expand_less : R.drawable.ic_expand_less_to_expand_more);
            imageView.setImageResource(res);
            // getDrawable returns the drawable just loaded from the transition resource; it is
            // cast to Animatable and started immediately, so that resource must be animatable.
            final Drawable d = imageView.getDrawable();
            ((Animatable) d).start();
        } else {
            final int res = (groupIsExpanded ? R.drawable.ic_expand_less : R.drawable.ic_expand_more);
            imageView.setImageResource(res);
        }
    }
}
