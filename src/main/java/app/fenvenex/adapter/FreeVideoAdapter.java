/*
 * Lists free video items in a RecyclerView, one row per item showing its title parsed as HTML.
 * onCreateViewHolder inflates item_free_video and wraps it in a TextRowBinding3. onBindViewHolder
 * attaches a FreeVideoItemClickListener that passes the tapped item to the FreeVideoItemListener
 * given to the constructor.
 */
package app.fenvenex.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.tutorial.R;

import app.api.model.FreeVideoListResponse;
import app.text.StringHelper;
import app.ui.binding.TextRowBinding3;

import java.util.List;

public class FreeVideoAdapter extends RecyclerView.Adapter<FreeVideoAdapter.FreeVideoViewHolder> {

    public interface FreeVideoItemListener {
        void onItemClick(FreeVideoListResponse.FreeVideoItem item);
    }

    /**
     * Held by reference, not copied, so changes to the caller's list appear only after the adapter
     * is notified.
     */
    public List<FreeVideoListResponse.FreeVideoItem> items;
    public FreeVideoItemListener listener;

    public FreeVideoAdapter(Context context, List<FreeVideoListResponse.FreeVideoItem> data, FreeVideoItemListener listener) {
        this.items = data;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(FreeVideoViewHolder holder, int position) {
        final FreeVideoListResponse.FreeVideoItem item = items.get(position);

        // A new listener is set on every bind, so a recycled row reports the item it shows now,
        // not one from an earlier position.
        holder.itemView.setOnClickListener(new FreeVideoItemClickListener(holder, listener, item, position));

        // Html.fromHtml turns markup in the title into styled text, so "&amp;" shows as "&".
        holder.binding.titleText.setText(Html.fromHtml(item.title));
    }

    @Override
    public FreeVideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both child views are checked so a layout lacking one fails with its resource name; the
        // binding also needs the root to be a RelativeLayout.
        View view = StringHelper.inflateLayout(parent, R.layout.item_free_video, parent, false);
        ImageView arrowImage = view.findViewById(R.id.img_arrow);
        if (arrowImage == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.img_arrow)));
        }
        TextView titleText = view.findViewById(R.id.tx_package_name);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tx_package_name)));
        }
        TextRowBinding3 binding = new TextRowBinding3((RelativeLayout) view, arrowImage, titleText);
        return new FreeVideoViewHolder(binding);
    }

    public static class FreeVideoViewHolder extends RecyclerView.ViewHolder {

        public TextRowBinding3 binding;

        public FreeVideoViewHolder(TextRowBinding3 binding) {
            super(binding.rootView.getRootView());
            this.binding = binding;
        }
    }
}
