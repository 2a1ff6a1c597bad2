/*
 * Lists the user's purchased course packages as cards with an image, a name, an access-status
 * button and a duration. onCreateViewHolder inflates item_my_courses and gathers five views into a
 * MyCoursesItemBinding, throwing if any is absent. onBindViewHolder fills them from the order item
 * at the position and attaches a PackageClickListener. That listener opens the course only when
 * the status reads "Learn Now".
 */
package adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.vallenix.tutorial.R;

import app.api.model.OrderListResponse;
import app.databinding.MyCoursesItemBinding;
import app.text.StringHelper;

import java.util.List;

public class MyCoursesAdapter extends RecyclerView.Adapter<MyCoursesAdapter.ViewHolder> {

    public List<OrderListResponse.OrderItem> courses;
    public Context context;
    public Listener listener;

    public MyCoursesAdapter(final Context context, final List<OrderListResponse.OrderItem> courses,  final Listener listener) {
        this.courses = courses;
        this.context = context;
        this.listener = listener;

    }

    @Override
    public MyCoursesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = StringHelper.inflateLayout(parent, R.layout.item_my_courses, parent, false);
        // Binds the row views, reporting the first one missing from the layout
        int missingId = R.id.btn_start_learning;
        TextView startLearningButton = view.findViewById(R.id.btn_start_learning);
        if (startLearningButton != null) {
            missingId = R.id.clock;
            ImageView clock = view.findViewById(R.id.clock);
            if (clock != null) {
                missingId = R.id.img_course_image;
                ImageView courseImage = view.findViewById(R.id.img_course_image);
                if (courseImage != null) {
                    missingId = R.id.txt_course_name;
                    TextView courseNameText = view.findViewById(R.id.txt_course_name);
                    if (courseNameText != null) {
                        missingId = R.id.txt_remaining_hour;
                        TextView remainingHourText = view.findViewById(R.id.txt_remaining_hour);
                        if (remainingHourText != null) {
                            // The root is cast to CardView, so item_my_courses must have a
                            // CardView at its top.
                            MyCoursesItemBinding binding = new MyCoursesItemBinding((CardView) view, startLearningButton, clock, courseImage, courseNameText, remainingHourText);
                            return new MyCoursesAdapter.ViewHolder(binding);
                        }
                    }
                }
            }
        }
        // missingId names the first view not found. For example, when the first three views exist
        // but txt_course_name does not, txt_course_name is reported.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public void onBindViewHolder(MyCoursesAdapter.ViewHolder holder, int position) {
        final OrderListResponse.OrderItem course = courses.get(position);
        final OrderListResponse.OrderItem clickedCourse = courses.get(position);
        // The tap is handled on the whole row, not on startLearningButton, but its outcome depends
        // on the same packageAccessStatus text shown on that button.
        holder.itemView.setOnClickListener(new PackageClickListener(holder, listener, clickedCourse, position));

        Glide.with(context).load(course.packageThumb).into(holder.binding.courseImage); //Setting up the image

        holder.binding.courseNameText.setText(course.package_title); //Setting up the course name
        holder.binding.startLearningButton.setText(course.packageAccessStatus); // Setting up the access status on the button

        // A non-empty displayDuration is shown as is. Otherwise the hour count gets a suffix; for
        // example, a packageDurationInHour of 12 shows "12 Hours".
        if (!TextUtils.isEmpty(course.displayDuration))
            holder.binding.remainingHourText.setText(course.displayDuration); // Setting up duration
        else
            holder.binding.remainingHourText.setText(course.packageDurationInHour + " Hours"); // Setting up duration

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public MyCoursesItemBinding binding;

        public ViewHolder(MyCoursesItemBinding binding) {
            super(binding.cardView.getRootView());
            this.binding = binding;
        }
    }

    @Override
    public int getItemCount() {
        return courses.size();
    }

    /**
     * Marker type. PackageClickListener casts it to MyCourseClickHandler, so that is the type the
     * host must supply.
     */
    public interface Listener {

    }
}
