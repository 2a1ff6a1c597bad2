/*
 * Renders notification items as cards. Each card shows the HTML title and message, a capitalized
 * first-letter badge on a randomly colored background, and an optional image loaded by Glide that
 * is hidden when the item has no image URL. Each bind attaches a NotificationClickListener.
 * onCreateViewHolder looks up the card's five child views by id in a fixed order and stops with a
 * NullPointerException naming the first one that is absent.
 */
package adapters;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.vallenix.tutorial.R;

import app.api.model.NotificationListResponse;
import app.text.StringHelper;
import app.ui.binding.NotificationItemBinding;

import java.util.List;
import java.util.Random;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.ViewHolder> {
    public List<NotificationListResponse.NotificationItem> items;
    public Listener listener;
    /**
     * Kept for Glide.with when loading notification images.
     */
    public Context context;

    /**
     * The items list is held by reference, and getItemCount reads its size on each call.
     */
    public NotificationAdapter(Context context, List<NotificationListResponse.NotificationItem> items, Listener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        final NotificationListResponse.NotificationItem notificationItem = items.get(position);
        NotificationListResponse.NotificationItem clickedItem = items.get(position);

        holder.itemView.setOnClickListener(new NotificationClickListener(holder, listener, clickedItem, position));

        holder.binding.messageText.setText(Html.fromHtml(notificationItem.message));
        holder.binding.titleText.setText(Html.fromHtml(notificationItem.title));
        // As in the news list, the title must be non-empty. The title "exam result" gives the
        // badge "E".
        holder.binding.firstLetterText.setText(""+notificationItem.title.toUpperCase().charAt(0));


        // The badge color is drawn anew on every bind, so it is not tied to the notification.
        Random rnd = new Random();
        int color = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
        holder.binding.firstLetterText.setBackgroundColor(color);


        // Both branches set visibility because holders are recycled. Without the GONE branch, a
        // row without an image would keep a previous row's visible picture.
        if (!TextUtils.isEmpty(notificationItem.image))
        {
            Glide.with(context).load(notificationItem.image).into(holder.binding.notificationImage);
            holder.binding.notificationImage.setVisibility(View.VISIBLE);
        }else {
            holder.binding.notificationImage.setVisibility(View.GONE);
        }


    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView= StringHelper.inflateLayout(viewGroup, R.layout.item_notificatiob, viewGroup, false);
        // missingId tracks the id being looked up, so the exception names the first view that is missing,
        // for example ll_content.
        int missingId = R.id.img_notification;
        ImageView notificationImage = itemView.findViewById(R.id.img_notification);
        if (notificationImage != null) {
            missingId = R.id.ll_content;
            LinearLayout contentLayout = itemView.findViewById(R.id.ll_content);
            if (contentLayout != null) {
                missingId = R.id.txt_description;
                TextView descriptionText = itemView.findViewById(R.id.txt_description);
                if (descriptionText != null) {
                    missingId = R.id.txt_first_letter;
                    TextView firstLetterText = itemView.findViewById(R.id.txt_first_letter);
                    if (firstLetterText != null) {
                        missingId = R.id.txt_title;
                        TextView titleText = itemView.findViewById(R.id.txt_title);
                        if (titleText != null) {
                            // The inflated root must be a CardView, or the cast throws
                            // ClassCastException.
                            NotificationItemBinding binding  = new NotificationItemBinding((CardView) itemView, notificationImage,  contentLayout, descriptionText, firstLetterText, titleText);

                            return new ViewHolder(binding);
                        }
                    }
                }
            }
        }
        // For a layout missing txt_first_letter, the image, content and description lookups pass,
        // and the message names txt_first_letter.
        throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(missingId)));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
            public NotificationItemBinding binding;
            public ViewHolder(NotificationItemBinding binding){
                super(binding.cardView.getRootView());
                this.binding = binding;
            }
    }



    public interface Listener {
    }
}
