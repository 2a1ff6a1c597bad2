/*
 * RecyclerView adapter that lists course packages, one row each with the shared package item
 * layout: rows are inflated into PackageViewHolder, and binding a row sets its title and a
 * PackageClickListener that opens that package's lectures.
 */
package app.video.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.api.model.RequestVideoDetailsResponse;
import app.ui.binding.FreeVideoPackageItemBinding;

import java.util.List;

public class PackageListAdapter extends RecyclerView.Adapter {

    public interface PackageListener {
    }

    public PackageListener listener;
    public List<RequestVideoDetailsResponse.CourseItem> packages;


    public PackageListAdapter(Context context, List<RequestVideoDetailsResponse.CourseItem> packages, PackageListener listener) {
        this.packages = packages;
        this.listener = listener;
    }


    @Override
    public int getItemCount() {
        return packages.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vHolder, int position) {
        // The cast holds since onCreateViewHolder only returns PackageViewHolder.
        PackageViewHolder holder = (PackageViewHolder) vHolder;
        RequestVideoDetailsResponse.CourseItem packageItem = packages.get(position);
        // Set again on every bind, so a recycled row opens the package now at its position.
        holder.itemView.setOnClickListener(new PackageClickListener(holder, listener, packageItem, position));
        // packageTitle is parsed as HTML, so entities and tags are rendered.
        holder.binding.packageName.setText(Html.fromHtml(packageItem.packageTitle));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflated without attaching; RecyclerView attaches the row when it lays it out.
        FreeVideoPackageItemBinding binding = FreeVideoPackageItemBinding.inflate(inflater, parent, false);
        return new PackageViewHolder(binding);
    }

    public static class PackageViewHolder extends RecyclerView.ViewHolder {
        public FreeVideoPackageItemBinding binding;

        public PackageViewHolder(FreeVideoPackageItemBinding binding) {
            // getRootView returns the unattached row root itself, which becomes itemView.
            super(binding.rootView.getRootView());
            this.binding = binding;
        }
    }
}
