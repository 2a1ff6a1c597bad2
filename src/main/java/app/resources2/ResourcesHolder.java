/*
 * Wraps an Android Resources instance as a ResourceSource and exposes it through a public final
 * field.
 */
package app.resources2;

import android.content.res.Resources;

public class ResourcesHolder implements ResourceSource {
    public final Resources resources;

    public ResourcesHolder(Resources resources) {
        // Rejecting null here keeps the field non-null, so callers need no null check.
        if (resources == null) {
            throw new NullPointerException();
        }

        this.resources = resources;
    }
}
