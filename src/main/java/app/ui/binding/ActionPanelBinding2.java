/*
 * Same shape as ActionPanelBinding: a RelativeLayout root, a Button, a CheckBox and a nested
 * ToolbarBinding. The constructor stores each once in a final field, so a screen can use the views
 * directly without finding them again.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

public final class ActionPanelBinding2 {
    public final Button actionButton;
    public final CheckBox checkBox;
    public final ToolbarBinding innerBinding;
    public final RelativeLayout rootView;

    public ActionPanelBinding2(RelativeLayout rootView, Button actionButton, CheckBox checkBox, LinearLayout expired, RelativeLayout actionLayout, ScrollView instructionsScroll, ToolbarBinding innerBinding) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.checkBox = checkBox;
        this.innerBinding = innerBinding;
    }
}
