/*
 * Opens the buy-courses list for one tapped layer. The adapter's listener is cast to
 * LayerClickHandler, and the context of its activity builds and starts the intent.
 */
package adapters;

import android.content.Intent;
import android.view.View;

import com.vallenix.tutorial.activity.BuyCoursesListActivity;

import app.api.model.LayerListResponse;
import app.screens.LayerClickHandler;

public class LayerClickListener implements View.OnClickListener {
    public final LayerAdapter.Listener listener;
    public final LayerListResponse.LayerItem layer;
    public final int position;

    public LayerClickListener(LayerAdapter.ViewHolder holder, LayerAdapter.Listener listener, LayerListResponse.LayerItem layer, int position) {
        this.listener = listener;
        this.layer = layer;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The listener is the host screen's handler; its activity field supplies the context
        LayerClickHandler handler = (LayerClickHandler) listener;
        Intent intent = new Intent(handler.activity.context, BuyCoursesListActivity.class);
        // The keys LayerId and LayerTitle must match the names BuyCoursesListActivity reads; the
        // stored position is not sent.
        intent.putExtra("LayerId", layer.layerId);
        intent.putExtra("LayerTitle", layer.layerTitle);
        handler.activity.context.startActivity(intent);
    }

}
