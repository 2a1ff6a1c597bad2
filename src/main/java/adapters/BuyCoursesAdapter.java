/*
 * Shows purchasable course packages as cards, each with a title, an HTML description and a
 * thumbnail. onCreateViewHolder inflates item_buy_courses and gathers its views into a
 * CardItemBinding, throwing if the layout lacks one. onBindViewHolder fills that binding from the
 * package at the position and attaches a BuyCourseClickListener that opens the details screen. The
 * list is kept by reference, so its current size drives getItemCount.
 */
package adapters;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.vallenix.tutorial.R;

import app.api.model.PackageFromLayerResponse;
import app.ui.binding.CardItemBinding;
import app.text.StringHelper;

import java.util.List;

public class BuyCoursesAdapter extends RecyclerView.Adapter<BuyCoursesAdapter.ViewHolder> {

    public List<PackageFromLayerResponse.PackageItem> courses;
    public Context context;
    public Listener listener;

    public BuyCoursesAdapter(final Context context, final List<PackageFromLayerResponse.PackageItem> courses,  final Listener listener) {
        this.courses = courses;
        this.context = context;
        this.listener = listener;

    }

    @Override
    public BuyCoursesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = StringHelper.inflateLayout(parent, R.layout.item_buy_courses, parent, false);
        // Binds the row views, reporting the first one missing from the layout
        int missingId = R.id.img_thumbnail;
        ImageView thumbnailImage = view.findViewById(R.id.img_thumbnail);
        if (thumbnailImage != null) {
            missingId = R.id.txt_description;
            TextView descriptionText = view.findViewById(R.id.txt_description);
            if (descriptionText != null) {
                missingId = R.id.txt_read_more;
                TextView readMoreText = view.findViewById(R.id.txt_read_more);
                if (readMoreText != null) {
                    missingId = R.id.txt_title;
                    TextView titleText = view.findViewById(R.id.txt_title);
                    if (titleText != null) {
                        // The root view is cast to CardView, so item_buy_courses must have a
                        // CardView as its top element or this line throws ClassCastException.
                        CardItemBinding binding = new CardItemBinding((CardView) view, thumbnailImage, descriptionText, readMoreText, titleText);
                        return new BuyCoursesAdapter.ViewHolder(binding);
                    }
                }
            }
        }
        // Reached only when a lookup returned null, and missingId then holds the first absent id.
        // For example, a layout with img_thumbnail but no txt_description reports the resource
        // name of txt_description.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public void onBindViewHolder(BuyCoursesAdapter.ViewHolder holder, int position) {
        final PackageFromLayerResponse.PackageItem course = courses.get(position);
        final PackageFromLayerResponse.PackageItem clickedCourse = courses.get(position);
        // A new listener is attached on every bind, so a recycled row always opens the package it
        // now shows and not the one it showed before.
        holder.itemView.setOnClickListener(new BuyCourseClickListener(holder, listener, clickedCourse, position));

        // The binding's titleText gets the package title, and its descriptionText gets the
        // description parsed as HTML.
        holder.binding.titleText.setText(course.packageTitle);
        holder.binding.descriptionText.setText(Html.fromHtml(course.packageDescription));//Setting up the description for course
        // Glide loads the thumbnail URL into the binding's iconImage; Glide.with(context) ties the
        // request to the context given to the constructor.
        Glide.with(context).load(course.packageThumb).into(holder.binding.iconImage); //Setting up the image


    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public CardItemBinding binding;

        public ViewHolder(CardItemBinding binding) {
            super(binding.cardView.getRootView());
            this.binding = binding;
        }
    }

    @Override
    public int getItemCount() {
        return courses.size();
    }

    /**
     * Marker type with no methods. BuyCourseClickListener casts it to BuyCourseClickHandler, so
     * the object passed in must be one of those or the first tap throws ClassCastException.
     */
    public interface Listener { }
}
