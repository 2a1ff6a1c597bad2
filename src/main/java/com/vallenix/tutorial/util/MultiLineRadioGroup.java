/*
 * A vertical LinearLayout whose radio buttons stay mutually exclusive even though each sits in its
 * own row. Every RadioButton that passes through addView gets an id and a GroupClickListener bound
 * to this group, and a button that arrives already checked becomes the selection. checkButton is
 * the only code that changes checkedId: it unchecks every other RadioButton child, checks the
 * given one and records its id.
 */
package com.vallenix.tutorial.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import app.network.GroupClickListener;

/**
 * Vertical list of RadioButtons that act as one group: checking one unchecks the others. Each
 * button gets a GroupClickListener when it is added, from XML or through addOption.
 */
public class MultiLineRadioGroup extends LinearLayout {

    /**
     * Callback shape for a change of the checked button, given the group and the new id.
     */
    public interface OnCheckedChangeListener {
        void onCheckedChanged(MultiLineRadioGroup group, int checkedId);
    }

    public interface OnButtonClickListener {
        void onButtonClick(MultiLineRadioGroup group, int checkedId);
    }

    public OnCheckedChangeListener onCheckedChangeListener;
    public OnButtonClickListener onButtonClickListener;
    /** id of the checked button, View.NO_ID while none is checked */
    public int checkedId = View.NO_ID;

    public MultiLineRadioGroup(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public MultiLineRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Buttons without an id get a generated one, so checkedId always names a button.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Only RadioButton children are touched; any other view is added unchanged.
        if (child instanceof RadioButton) {
            RadioButton button = (RadioButton) child;
            if (button.getId() == View.NO_ID) {
                // generateViewId returns an id that does not clash with the resource ids from the
                // layouts.
                button.setId(View.generateViewId());
            }
            // setOnClickListener replaces any click listener the button already had, so the
            // group's listener always wins.
            button.setOnClickListener(new GroupClickListener(this));
            // This runs before super.addView, so the new button is not yet a child, and
            // checkButton unchecks only the buttons added earlier. For example, if XML adds A and
            // then C, both checked, A is checked first; adding C then unchecks A and sets
            // checkedId to C's id.
            if (button.isChecked()) {
                checkButton(this, button);
            }
        }
        super.addView(child, index, params);
    }

    /** Adds the button at index, or at the end for -1. */
    public void addOption(int index, RadioButton button) {
        // LinearLayout's two-argument addView ends in the three-argument override above, so
        // options added here get the same id and listener setup as those from XML.
        addView(button, index);
    }

    public void selectOption(int index) {
        // index must name a RadioButton child. Out of range, getChildAt returns null and
        // checkButton throws; for another kind of view the cast throws.
        checkButton(this, (RadioButton) getChildAt(index));
    }

    /**
     * Checks button and unchecks every other button of the group. Returns true when the checked
     * button changed.
     */
    public static boolean checkButton(MultiLineRadioGroup group, RadioButton button) {
        // When the button is already the recorded selection and still checked, nothing is changed
        // and false is returned.
        if (button.getId() == group.checkedId && button.isChecked()) {
            return false;
        }
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // Buttons are compared by reference, so two children that share an id are still
            // treated as different buttons.
            if (child != button && child instanceof RadioButton) {
                ((RadioButton) child).setChecked(false);
            }
        }
        button.setChecked(true);
        group.checkedId = button.getId();
        return true;
    }
}
