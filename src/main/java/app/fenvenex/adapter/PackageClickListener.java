/*
 * Handles a tap on one package row by passing the package captured at bind time to the adapter's
 * PackageItemListener.
 */
package app.fenvenex.adapter;

import android.view.View;

import app.api.model.FreeVideoListResponse;

public class PackageClickListener implements View.OnClickListener{

    public final PackageAdapter.PackageItemListener listener;
    public final FreeVideoListResponse.FreeVideoPackage packageItem;
    public final int position;

    public PackageClickListener(PackageAdapter.PackageViewHolder holder,
                                PackageAdapter.PackageItemListener listener,
                                FreeVideoListResponse.FreeVideoPackage packageItem,
                                int position) {
        this.listener = listener;
        this.packageItem = packageItem;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The same package object is delivered on every tap of this row until the adapter binds it
        // again.
        listener.onItemClick(packageItem);
    }
}
