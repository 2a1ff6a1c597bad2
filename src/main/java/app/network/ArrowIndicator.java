/*
 * Draws the expand/collapse arrow of an ExpandableItemIndicator: initialize inflates the layout
 * into the owner and keeps its image view, which updateState then sets to the arrow matching the
 * group's expanded state, ignoring animate.
 */
package app.network;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.vallenix.tutorial.R;
import com.vallenix.tutorial.util.ExpandableItemIndicator;

public class ArrowIndicator extends ExpandableItemIndicator.IndicatorDelegate {
    public AppCompatImageView imageView;

    @Override
    public void initialize(Context context, AttributeSet attrs, int defStyle, ExpandableItemIndicator owner) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot true the layout is added to owner and owner is returned, so the lookup
        // searches owner's new children.
        final View root = inflater.inflate(R.layout.widget_expandable_item_indicator, owner, true);
        imageView = root.findViewById(R.id.image_view);
    }

    @Override
    public void updateState(boolean groupIsExpanded, boolean animate) {
        final int res = (groupIsExpanded ? R.drawable.ic_expand_less : R.drawable.ic_expand_more);
        imageView.setImageResource(res);
    }
}
