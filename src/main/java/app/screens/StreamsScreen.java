/*
 * Fetches the home screen's header banners and stream list through the activity's API service and
 * puts them into the activity's views. Both requests are sent together from load and finish
 * independently, so either may fill its view first or fail on its own. The screen holds no views
 * itself: it finds the pager by id and reaches the list through the activity's binding.
 * activity.apiService and activity.binding must therefore be set before load is called.
 */
package app.screens;

import android.content.Context;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.vallenix.tutorial.R;
import com.vallenix.tutorial.activity.MenuActivity;

import adapters.BannerPagerAdapter;
import adapters.StreamAdapter;
import app.api.model.CourseCategoryResponse;
import app.api.model.ImageListResponse;
import app.network.NetworkException;
import d.x.AppHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The catalogue part of the home screen (MenuActivity): the header banners and the list of streams.
 */
public class StreamsScreen {

    public final MenuActivity activity;
    public final Context context;

    public StreamsScreen(MenuActivity activity) {
        this.activity = activity;
        this.context = activity;
    }

    /** Loads the banners into the home pager and the streams into the home list. */
    public void load() {
        // A banner failure leaves the pager untouched. Only a successful body whose status is
        // exactly TRUE replaces its adapter, because Boolean.TRUE.equals reads a null status as
        // false.
        activity.apiService.getHeaderBanner().enqueue(new Callback<ImageListResponse>() {
            @Override
            public void onResponse(Call<ImageListResponse> call, Response<ImageListResponse> response) {
                if (response.isSuccessful() && response.body() != null && Boolean.TRUE.equals(response.body().status)) {
                    ViewPager pager = activity.findViewById(R.id.vp_banner);
                    pager.setAdapter(new BannerPagerAdapter(activity, response.body().data));
                }
            }

            @Override
            public void onFailure(Call<ImageListResponse> call, Throwable throwable) {
                // the placeholder image stays
            }
        });
        activity.apiService.getStream().enqueue(new Callback<CourseCategoryResponse>() {
            @Override
            public void onResponse(Call<CourseCategoryResponse> call, Response<CourseCategoryResponse> response) {
                // An HTTP error or an empty body ends silently: there is no toast and no error,
                // and the list keeps its old adapter.
                if (!response.isSuccessful() || response.body() == null) {
                    return;
                }
                if (Boolean.TRUE.equals(response.body().status)) {
                    activity.binding.recyclerView.setAdapter(new StreamAdapter(context, response.body().data,
                            new StreamClickHandler(StreamsScreen.this)));
                } else {
                    // A status other than TRUE, null included, shows the server's message and
                    // leaves the list alone.
                    Toast.makeText(context, response.body().message, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CourseCategoryResponse> call, Throwable throwable) {
                // Only a NetworkException is reported; any other throwable leaves the screen as it
                // was.
                if (throwable instanceof NetworkException) {
                    AppHelper.showError(activity, throwable.getMessage());
                }
            }
        });
    }
}
