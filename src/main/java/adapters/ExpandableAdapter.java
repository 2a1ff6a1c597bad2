package adapters;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.tutorial.R;
import com.vallenix.tutorial.util.ExpandableItemIndicator;

import app.network.ExpandableDataSource;
import app.network.LayerDataSource;
import app.text.StringHelper;

/**
 * Two-level list over an ExpandableDataSource. The model must be a LayerDataSource, because
 * counts, ids and titles are read through casts to its types.
 */
public class ExpandableAdapter  extends f.f.a.a.a.f.a {


    public ExpandableDataSource model;

    public Listener listener;


    @Override
    public int B() {
        return model.getGroupCount();
    }

    @Override
    public int h(int groupPosition) {
        // Reads the child count straight from LayerDataSource.groups. A groupPosition out of range
        // throws IndexOutOfBoundsException.
        return ((LayerDataSource) model).groups.get(groupPosition).children.size();
    }

    @Override
    public long o(int groupPosition) {
        // Returns the group's own id, so the id must stay the same for a group across updates to
        // match the stable IDs set in the constructor.
        return ((LayerDataSource.Group) model
                .getGroup(groupPosition)).id;
    }

    @Override
    public long x(int groupPosition, int childPosition) {
        return ((LayerDataSource.Child) model
                .getChild(groupPosition, childPosition)).id;
    }

    @Override
    public int m(int groupPosition) {
        // Every group uses view type 0, so all groups share the list_group_item layout.
        return 0;
    }

    @Override
    public int s(int groupPosition, int childPosition) {
        // Every child uses view type 0, so all children share the list_item layout.
        return 0;
    }

    @Override
    public RecyclerView.d0 n(ViewGroup parent, int i) {
        View view = StringHelper.inflateLayout(parent, R.layout.list_group_item, parent, false);
        return new GroupViewHolder(view);
    }

    @Override
    public RecyclerView.d0 l(ViewGroup parent, int i) {
        View view = StringHelper.inflateLayout(parent, R.layout.list_item, parent, false);
        return new ChildViewHolder(view);
    }

    @Override
    public void g(RecyclerView.d0 holder, int groupPosition, int positionStart) {
        GroupViewHolder holder2 = (GroupViewHolder) holder;
        ExpandableDataSource.GroupItem groupItem = model.getGroup(groupPosition);

        holder2.titleView.setText(Html.fromHtml(((LayerDataSource.Group) groupItem).title));
        // The row is made clickable on every bind because z() allows expansion only while it is
        // enabled and clickable.
        holder2.g.setClickable(true);
        holder2.g.setBackgroundResource(R.drawable.bg_group_item);

        // Refresh background and expand indicator when the state flags are marked as updated
        final f.f.a.a.a.e.b payloads = holder2.z;
        // Bits of payloads.a: bit 4 is passed as the expanded state and bit 8 as isUpdated. For
        // example, a = 0x8000000C gives expanded with isUpdated true. With the top bit clear,
        // neither the background nor the indicator changes.
        if ((payloads.a & 0x80000000) != 0){
            final boolean isUpdated = (payloads.a & 8) != 0;
            holder2.container.setBackgroundResource(R.drawable.bg_group_item);

            holder2.indicator.impl.setExpandedState((payloads.a & 4) != 0, isUpdated);
        }
    }

    @Override
    public void v(RecyclerView.d0 holder, final int headerPosition, final int itemPosition, int flatPosition) {

        ChildViewHolder holder2 = (ChildViewHolder) holder;
        final ExpandableDataSource.ChildItem item = model.getChild(headerPosition, itemPosition);
        holder2.titleView.setText(((LayerDataSource.Child) item).title);
        // A new listener is built on every bind, so a reused holder always clicks through to the
        // item it currently shows.
        holder2.container.setOnClickListener(new ChildClickListener( this, item, itemPosition));
        holder2.container.setBackgroundResource(R.drawable.bg_item_normal_state);
    }

    // Track whether group can be expanded or not
    @Override
    public boolean z(RecyclerView.d0 holder, int groupPos, int childPos, int flatPos, boolean payload) {
        GroupViewHolder groupViewHolder = (GroupViewHolder) holder;
        ExpandableDataSource.GroupItem groupItem = model.getGroup(groupPos);
        // A position with no group fails here with NullPointerException instead of returning
        // false.
        if (groupItem == null) {
            throw new NullPointerException();
        }
        return groupViewHolder.g.isEnabled() && groupViewHolder.g.isClickable();
    }


    public ExpandableAdapter(final ExpandableDataSource model, String id, String packageId, String typeName, Context context, Listener listener) {
        this.model = model;
        this.listener = listener;

        // Items use stable IDs
        R(true);
    }

    /**
     * Only group rows have the expand indicator; it is null if list_group_item lacks
     * R.id.indicator.
     */
    public static class GroupViewHolder extends BaseViewHolder {
        public ExpandableItemIndicator indicator;

        public GroupViewHolder(View itemView) {
            super(itemView);
            this.indicator = itemView.findViewById(R.id.indicator);
        }
    }

    public static class ChildViewHolder extends BaseViewHolder {
        public ChildViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Shared lookup of container and android.R.id.text1. Both are null if the inflated layout
     * lacks them.
     */
    public abstract static class BaseViewHolder extends f.f.a.a.a.f.b {
        public RelativeLayout container;
        public TextView titleView;

        public BaseViewHolder(View itemView) {
            super(itemView);
            this.container = itemView.findViewById(R.id.container);
            this.titleView = itemView.findViewById(android.R.id.text1);
        }
    }


    public interface Listener {
    }
}
