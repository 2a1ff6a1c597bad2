/*
 * Holds the dashboard's root layout, four section views and two title texts, each picked from a
 * longer constructor argument list.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class DashboardBinding {
    public final LinearLayout rootLayout;
    public final RelativeLayout sectionOne, sectionTwo, sectionThree, sectionFour;
    public final TextView titleView, subtitleView;

    public DashboardBinding(LinearLayout outerLayout, ImageView imgLogo, RelativeLayout sectionOne, LinearLayout section2, LinearLayout section3,
                            LinearLayout section4, LinearLayout section5,
                            LinearLayout rootLayout,
                            RelativeLayout rlMyCourse, RelativeLayout rlMyBooks, RelativeLayout rlShopBooks, RelativeLayout rlNotes,
                            TextView titleView, TextView subtitleView) {
        // rootLayout comes from the rootLayout argument, not from the first outerLayout argument.
        this.rootLayout = rootLayout;


        // sectionOne to sectionFour take the rlMyCourse, rlMyBooks, rlShopBooks and rlNotes
        // arguments in that order. The like-named sectionOne parameter does not feed the
        // sectionOne field.
        this.sectionOne = rlMyCourse;
        this.sectionTwo = rlMyBooks;
        this.sectionThree = rlShopBooks;
        this.sectionFour = rlNotes;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }


}
