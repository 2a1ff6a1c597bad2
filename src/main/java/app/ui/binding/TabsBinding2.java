/*
 * Binds a tabbed screen: a LinearLayout root, a TabLayout, a ViewPager, three label TextViews and
 * a nested ToolbarBinding. Each is a final field set once by the constructor, so the screen can
 * link the tabs to the pager directly.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public final class TabsBinding2 {
    public final TextView firstLabel;
    public final ToolbarBinding innerBinding;
    public final LinearLayout rootView;
    public final TabLayout tabLayout;
    public final TextView secondLabel;
    public final TextView thirdLabel;
    public final ViewPager viewPager;

    /**
     * The three TextView arguments map in order to firstLabel, secondLabel and thirdLabel;
     * viewPager is the last argument.
     */
    public TabsBinding2(LinearLayout rootView, TabLayout tabLayout, ToolbarBinding innerBinding, TextView firstLabel, TextView secondLabel, TextView thirdLabel, ViewPager viewPager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.innerBinding = innerBinding;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.viewPager = viewPager;
    }
}
