/*
 * Groups a drawer screen: the main DrawerLayout, a second DrawerLayout, a nested
 * CoordinatorBinding for the content and a NavigationBinding. The constructor retains only these
 * four, each in a final field.
 */
package app.ui.binding;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

public final class DrawerBinding {
    public final CoordinatorBinding contentBinding;
    public final DrawerLayout drawerLayout;
    public final NavigationBinding navigationBinding;
    public final DrawerLayout secondDrawerLayout;

    /**
     * drawerLayout and secondDrawerLayout are separate arguments; passing one instance for both
     * gives two names for the same view.
     */
    public DrawerBinding(DrawerLayout drawerLayout, CoordinatorBinding contentBinding, DrawerLayout secondDrawerLayout, NavigationBinding navigationBinding, NavigationView navigationView) {
        this.drawerLayout = drawerLayout;
        this.contentBinding = contentBinding;
        this.secondDrawerLayout = secondDrawerLayout;
        this.navigationBinding = navigationBinding;
    }
}
