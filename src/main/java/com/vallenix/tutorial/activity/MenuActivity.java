/*
 * The home screen after sign-in. onCreate first creates the session, progress helper and API
 * service, then binds the layout, loads streams through StreamsScreen and wires the drawer, cart,
 * shortcut and logout buttons. It starts ForceLogoutService every time the activity is created.
 * onResume refreshes the cart count from SessionPrefs, so a count stored by another screen shows
 * on return. A drawer choice maps the item id to an activity class and starts it.
 */
package com.vallenix.tutorial.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.vallenix.tutorial.R;
import com.vallenix.tutorial.activity.zalnotra.ZalnoTraListActivity;
import com.vallenix.tutorial.book.activity.BooksCategoryListActivity;
import com.vallenix.tutorial.book.activity.MyBooksListActivity;

import com.vallenix.tutorial.util.ForceLogoutService;

import app.callback.LogoutCallback;
import app.callback.NotificationScreen;
import app.data.request.LogoutRequest;
import app.network.ProgressDialogHelper;
import app.network.api.MainApiClient;
import app.network.api.MainApiService;
import app.screens.MyCoursesScreen;
import app.screens.MyNotesScreen;
import app.screens.StreamsScreen;
import app.storage.SessionPrefs;
import app.ui.binding.HomeBinding;
import app.ui.binding.ToolbarHomeBinding;

/** The home screen after sign-in: the home toolbar with the cart count, and the drawer of entries. */
public class MenuActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    public HomeBinding binding;
    public DrawerLayout drawerLayout;
    public SessionPrefs session;
    public ProgressDialogHelper progress;
    public MainApiService apiService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        // Created before anything else, because both the logout icon and the drawer reach logout,
        // which uses all three.
        session = new SessionPrefs(this);
        progress = new ProgressDialogHelper(this);
        apiService = MainApiClient.getRetrofit(this).create(MainApiService.class);
        drawerLayout = findViewById(R.id.drawer_layout);
        binding = new HomeBinding(findViewById(R.id.right),
                findViewById(R.id.button1), findViewById(R.id.button2),
                findViewById(R.id.img_slider), findViewById(R.id.section1),
                findViewById(R.id.section2), findViewById(R.id.section3),
                findViewById(R.id.section4), findViewById(R.id.section5),
                findViewById(R.id.recycler_view),
                ToolbarHomeBinding.bind(findViewById(R.id.toolbar_home)), findViewById(R.id.title_view),
                findViewById(R.id.subtitle_view), findViewById(R.id.caption_view),
                findViewById(R.id.footer_view), findViewById(R.id.spacer_view),
                findViewById(R.id.divider_view));
        // StreamsScreen is given this activity and loaded right after the views are bound.
        new StreamsScreen(this).load();
        binding.toolbar.toolbarTitleView.setText("Welcome " + session.getFirstName());
        // The toolbar's back button is reused as the drawer toggle, with a menu icon.
        binding.toolbar.backButton.setImageResource(R.drawable.ic_menu);
        binding.toolbar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawerLayout.openDrawer(GravityCompat.START);
            }
        });
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        binding.toolbar.cartIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MenuActivity.this, CartActivity.class));
            }
        });
        // The two shortcut buttons open the same screens as the drawer's My Courses and Exams
        // items.
        binding.button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MenuActivity.this, MyCoursesScreen.class));
            }
        });
        binding.button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MenuActivity.this, com.vallenix.tutorial.activity.exam.ExamDashBoardActivity.class));
            }
        });
        binding.toolbar.logoutIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                logout();
            }
        });
        // Runs on every creation of this activity. Android delivers the intent again to a service
        // that is already running instead of creating a second one.
        startService(new Intent(this, ForceLogoutService.class));
    }

    /** Signs out on the server; LogoutCallback clears the session and opens LoginActivity. */
    void logout() {
        // The progress dialog is shown here; nothing in this class dismisses it.
        progress.show();
        apiService.logout(new LogoutRequest(String.valueOf(session.getUserId()))).enqueue(new LogoutCallback(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, so it shows what SessionPrefs holds now, for
        // example the total CourseDetailsActivity stored after adding to the cart.
        binding.toolbar.cartQuantityView.setText(String.valueOf(session.getCartQuantity()));
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // The drawer closes first, whatever item was tapped.
        drawerLayout.closeDrawer(GravityCompat.START);
        int id = item.getItemId();
        // Stays null for logout and for any id not listed, so no activity starts for those.
        Class<?> target = null;
        // account
        if (id == R.id.nav_edit_profile) { target = EditProfileActivity.class; }
        // Logout calls the server directly and sets no target.
        if (id == R.id.nav_logout) { logout(); }

        // catalogue, learning and notes
        if (id == R.id.nav_my_courses) { target = MyCoursesScreen.class; }
        if (id == R.id.nav_my_notes) { target = MyNotesScreen.class; }

        // cart and books
        if (id == R.id.nav_cart) { target = CartActivity.class; }
        if (id == R.id.nav_shop_books) { target = BooksCategoryListActivity.class; }
        if (id == R.id.nav_my_books) { target = MyBooksListActivity.class; }

        // exams and practice tests
        if (id == R.id.nav_exams) { target = com.vallenix.tutorial.activity.exam.ExamDashBoardActivity.class; }
        if (id == R.id.nav_test_maker) { target = ZalnoTraListActivity.class; }

        // faculty and videos
        if (id == R.id.nav_ask_faculty) { target = com.vallenix.tutorial.askfaculty.activity.AFPackageListActivity.class; }
        if (id == R.id.nav_all_conversion) { target = com.vallenix.tutorial.askfaculty.activity.AllConversionActivity.class; }
        if (id == R.id.nav_request_video) { target = com.vallenix.tutorial.requestvideo.activity.RvPackageListActivity.class; }
        if (id == R.id.nav_free_videos) { target = com.vallenix.tutorial.fenvenex.activity.FreeVideoPackageListActivity.class; }

        // notifications, news and contact
        if (id == R.id.nav_notifications) { target = NotificationScreen.class; }
        if (id == R.id.nav_latest_news) { target = LatestNewsActivity.class; }
        if (id == R.id.nav_contact_us) { target = ContactUsActivity.class; }

        if (target != null) {
            startActivity(new Intent(this, target));
        }
        // Returns true for every item, so the tapped item is shown as selected even when nothing
        // opened.
        return true;
    }
}
