/*
 * Lists the items in the user's cart, showing package name, variant, duration, price, and a
 * struck-through second price when one is given. onCreateViewHolder inflates item_cart_list and
 * collects seven views into a CartItemBinding, throwing if any is missing. onBindViewHolder fills
 * them from the cart item at the position and wires the delete icon to a CartDeleteClickListener,
 * which sends the delete request through the cart activity. The adapter reads the list it was
 * given directly, so the row count follows that list.
 */
package adapters;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.tutorial.R;

import app.api.model.CartListResponse;
import app.databinding.CartItemBinding;
import app.text.StringHelper;

import java.util.List;

public class CartAdapter extends RecyclerView.Adapter<CartAdapter.ViewHolder> {

    public List<CartListResponse.CartItem> items;
    public Listener listener;

    public CartAdapter(final Context context, final List<CartListResponse.CartItem> items,  final Listener listener) {
        this.items = items;
        this.listener = listener;

    }

    @Override
    public CartAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = StringHelper.inflateLayout(parent, R.layout.item_cart_list, parent, false);
        // Binds the row views, reporting the first one missing from the layout
        int missingId = R.id.img_delete;
        ImageView deleteImage = view.findViewById(R.id.img_delete);
        if (deleteImage != null) {
            missingId = R.id.txt_discount_price;
            TextView discountPriceText = view.findViewById(R.id.txt_discount_price);
            if (discountPriceText != null) {
                missingId = R.id.txt_duration;
                TextView durationText = view.findViewById(R.id.txt_duration);
                if (durationText != null) {
                    missingId = R.id.txt_package_name;
                    TextView packageNameText = view.findViewById(R.id.txt_package_name);
                    if (packageNameText != null) {
                        missingId = R.id.txt_price;
                        TextView priceText = view.findViewById(R.id.txt_price);
                        if (priceText != null) {
                            missingId = R.id.txt_variant;
                            TextView variantText = view.findViewById(R.id.txt_variant);
                            if (variantText != null) {
                                missingId = R.id.view;
                                View divider = view.findViewById(R.id.view);
                                if (divider != null) {
                                    CartItemBinding binding = new CartItemBinding((CardView) view, deleteImage, discountPriceText, durationText, packageNameText, priceText, variantText, divider);
                                    return new CartAdapter.ViewHolder(binding);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached when a lookup fails, and missingId names the first absent view. For
        // example, a layout missing both txt_price and view reports txt_price, because it is
        // checked first.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public void onBindViewHolder(CartAdapter.ViewHolder holder, int position) {
        final CartListResponse.CartItem item = items.get(position);
        final CartListResponse.CartItem clickedItem = items.get(position);

        // Only the delete icon gets a listener; a tap on the rest of the row does nothing. The
        // listener is recreated on each bind, so a recycled row deletes the item it now shows.
        holder.binding.deleteImage.setOnClickListener(new CartDeleteClickListener(holder, listener, clickedItem, position));

        holder.binding.packageNameText.setText(item.packageTitle);
        holder.binding.variantText.setText(item.variantName);
        // A fresh builder starts with the ₹ prefix and is handed, together with the price and its
        // target view, to StringHelper.appendAndShow.
        StringHelper.appendAndShow(StringHelper.newBuilderFrom("₹ "), item.price, holder.binding.priceText);
        holder.binding.durationText.setText(item.totalDuration);

        // The second price shows only when discountedPrice is non-empty and parses above zero. An
        // empty string or "0" hides it, while "450.00" shows it. A value that parseDouble cannot
        // read throws NumberFormatException during binding.
        if (!TextUtils.isEmpty(item.discountedPrice) && Double.parseDouble(item.discountedPrice) > 0) {
            holder.binding.discountPriceText.setVisibility(View.VISIBLE);
            StringHelper.appendAndShow(StringHelper.newBuilderFrom("₹ "), item.discountedPrice, holder.binding.discountPriceText);
            // OR-ing the flag adds the strike-through while keeping the view's other paint flags.
            holder.binding.discountPriceText.setPaintFlags(holder.binding.discountPriceText.getPaintFlags() |
                    Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            // Both branches set visibility because holders are recycled; without this, a row could
            // keep a discount view left visible by an earlier item.
            holder.binding.discountPriceText.setVisibility(View.GONE);
        }

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public CartItemBinding binding;

        public ViewHolder(CartItemBinding binding) {
            super(binding.cardView.getRootView());
            this.binding = binding;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Marker type. CartDeleteClickListener casts it to CartDeleteClickHandler, so any other
     * implementation fails on the first delete tap.
     */
    public interface Listener { }
}
