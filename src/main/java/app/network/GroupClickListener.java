/*
 * Handles clicks on a MultiLineRadioGroup's buttons by passing the clicked view, cast to
 * RadioButton, to the group's static checkButton; the checked-change listener fires only when that
 * returns true, while the button-click listener fires on every click, each with group.checkedId.
 */
package app.network;

import android.view.View;
import android.widget.RadioButton;

import com.vallenix.tutorial.util.MultiLineRadioGroup;

public class GroupClickListener implements View.OnClickListener {

    public final MultiLineRadioGroup group;

    public GroupClickListener(MultiLineRadioGroup group) {
        this.group = group;
    }

    @Override
    public void onClick(View v) {
        if (MultiLineRadioGroup.checkButton(group, (RadioButton) v)) {
            // Notify on change
            if (group.onCheckedChangeListener != null) {
                group.onCheckedChangeListener.onCheckedChanged(group, group.checkedId);
            }
        }
        // Notify button click
        if (group.onButtonClickListener != null) {
            group.onButtonClickListener.onButtonClick(group, group.checkedId);
        }

    }
}
