package app.ui.binding;

import android.widget.Button;
import android.widget.RelativeLayout;

public final class DualButtonBinding2 {
    public final Button firstButton;
    public final ToolbarBinding innerBinding;
    public final RelativeLayout rootView;
    public final Button secondButton;

    /**
     * firstButton comes from txterms and secondButton from txtdeccline. Both are positional Button
     * arguments.
     */
    public DualButtonBinding2(RelativeLayout rootView, Button txterms, Button txtdeccline, ToolbarBinding innerBinding) {
        this.rootView = rootView;
        this.firstButton = txterms;
        this.secondButton = txtdeccline;
        this.innerBinding = innerBinding;
    }
}
