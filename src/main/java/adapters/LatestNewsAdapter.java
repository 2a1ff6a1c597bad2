/*
 * Shows news items as cards in a RecyclerView. Each row renders the HTML title and short
 * description, plus the capital first letter of the title on a random background color, and
 * attaches a LatestNewsClickListener. onCreateViewHolder binds the card's three text views by hand
 * and fails with a NullPointerException naming the first missing id.
 */
package adapters;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.tutorial.R;

import app.api.model.NewsListResponse;
import app.text.StringHelper;
import app.ui.binding.NewsItemBinding;

import java.util.List;
import java.util.Random;

public class LatestNewsAdapter extends RecyclerView.Adapter<LatestNewsAdapter.ViewHolder> {
    /**
     * Read live by getItemCount and onBindViewHolder, so replacing or changing the list needs a
     * notify call.
     */
    public List<NewsListResponse.NewsItem> items;
    public Listener listener;

    public LatestNewsAdapter(Context context, List<NewsListResponse.NewsItem> items, Listener listener) {
        this.items = items;
        this.listener = listener;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        final NewsListResponse.NewsItem newsItem = items.get(position);
        NewsListResponse.NewsItem clickedNews = items.get(position);

        holder.itemView.setOnClickListener(new LatestNewsClickListener(holder, listener, clickedNews, position));


        // descriptionText shows the short description and titleText the title.
        holder.binding.descriptionText.setText(Html.fromHtml(newsItem.shortDescription));

        holder.binding.titleText.setText(Html.fromHtml(newsItem.title));
        // The title must be non-empty: charAt(0) throws on an empty title, and a null title fails
        // on toUpperCase. For the title "exams" the badge shows "E".
        holder.binding.firstLetterText.setText(""+newsItem.title.toUpperCase().charAt(0));

        // A new Random on each bind picks a fresh color every time the row is rebound, so an
        // item's badge color can change while scrolling.
        Random rnd = new Random();
        int color = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
        holder.binding.firstLetterText.setBackgroundColor(color);


    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView= StringHelper.inflateLayout(viewGroup, R.layout.item_latest_news, viewGroup, false);
        // missingId tracks the id being looked up, so the exception names the first view that is missing.
        int missingId = R.id.txt_description;
        TextView descriptionText = itemView.findViewById(R.id.txt_description);
        if (descriptionText != null) {
            missingId = R.id.txt_first_letter;
            TextView firstLetterText = itemView.findViewById(R.id.txt_first_letter);
            if (firstLetterText != null) {
                missingId = R.id.txt_title;
                TextView titleText = itemView.findViewById(R.id.txt_title);
                if (titleText != null) {
                    // The layout's root must be a CardView, or this cast throws
                    // ClassCastException.
                    NewsItemBinding binding  = new NewsItemBinding((CardView) itemView, descriptionText, firstLetterText, titleText);

                    return new ViewHolder(binding);
                }
            }
        }
        // getResourceName turns the numeric id into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(missingId)));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
            public NewsItemBinding binding;
            public ViewHolder(NewsItemBinding binding){
                super(binding.cardView.getRootView());
                this.binding = binding;
            }
    }



    public interface Listener {
    }
}
