package app.fragments;

import adapters.DemoVideoAdapter;
import app.exam.ui.DemoVideoFragment;

/**
 * Adapter listener of DemoVideoFragment; the row click listener reaches the fragment through this$0.
 */
public class DemoVideosFragment$DemoVideoClickHandler implements DemoVideoAdapter.Listener {
    public final DemoVideoFragment this$0;

    public DemoVideosFragment$DemoVideoClickHandler(DemoVideoFragment fragment) {
        this.this$0 = fragment;
    }
}
