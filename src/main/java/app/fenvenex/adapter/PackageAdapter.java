/*
 * Lists free video packages in a RecyclerView, one row per package showing its title parsed as
 * HTML. Rows are inflated through FreeVideoPackageItemBinding. Each bind attaches a
 * PackageClickListener that hands the tapped package to the PackageItemListener given to the
 * constructor.
 */
package app.fenvenex.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.api.model.FreeVideoListResponse;
import app.ui.binding.FreeVideoPackageItemBinding;

import java.util.List;

public class PackageAdapter extends RecyclerView.Adapter<PackageAdapter.PackageViewHolder> {

    public interface PackageItemListener {
        void onItemClick(FreeVideoListResponse.FreeVideoPackage item);
    }

    /**
     * Shared with the caller, not copied; later changes show only after the adapter is notified.
     */
    public List<FreeVideoListResponse.FreeVideoPackage> packages;
    public PackageItemListener listener;

    public PackageAdapter(Context context, List<FreeVideoListResponse.FreeVideoPackage> data, PackageItemListener listener) {
        this.packages = data;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return packages.size();
    }

    @Override
    public void onBindViewHolder(PackageViewHolder holder, int position) {
        final FreeVideoListResponse.FreeVideoPackage packageItem = packages.get(position);

        // Replaced on every bind, so a recycled row reports the package it now shows.
        holder.itemView.setOnClickListener(new PackageClickListener(holder, listener, packageItem, position));

        holder.binding.packageName.setText(Html.fromHtml(packageItem.packageTitle));
    }

    @Override
    public PackageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attach false, because RecyclerView adds the row view itself.
        FreeVideoPackageItemBinding binding = FreeVideoPackageItemBinding
                .inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new PackageViewHolder(binding);
    }


    public static class PackageViewHolder extends RecyclerView.ViewHolder {

        public FreeVideoPackageItemBinding binding;

        public PackageViewHolder(FreeVideoPackageItemBinding binding) {
            super(binding.rootView.getRootView());
            this.binding = binding;
        }
    }
}
