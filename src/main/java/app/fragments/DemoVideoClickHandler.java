/*
 * Carries only a final fragment reference set once in the constructor, and overrides no Listener
 * method itself.
 */
package app.fragments;

import adapters.DemoVideoAdapter;
import app.exam.ui.DemoVideoFragment;

/**
 * Adapter listener of DemoVideoFragment; the row click listener reaches the fragment through the fragment field.
 */
public class DemoVideoClickHandler implements DemoVideoAdapter.Listener {
    public final DemoVideoFragment fragment;

    public DemoVideoClickHandler(DemoVideoFragment fragment) {
        this.fragment = fragment;
    }
}
