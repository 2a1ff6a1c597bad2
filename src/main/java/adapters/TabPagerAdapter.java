package adapters;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the fragments and their tab titles as two parallel lists.
 */
public class TabPagerAdapter extends d.n.d.w {
    public final List<Fragment> fragments = new ArrayList<>();
    public final List<String> titles = new ArrayList<>();

    @Override
    public int c() {
        return this.fragments.size();
    }

    @Override
    public CharSequence e(int i) {
        // Each fragment index needs a title, or this throws IndexOutOfBoundsException.
        return this.titles.get(i);
    }

    public TabPagerAdapter(d.n.d.r fragmentManager) {
        super(fragmentManager);
    }
}
