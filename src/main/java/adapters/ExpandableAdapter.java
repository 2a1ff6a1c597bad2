/*
 * Adapts an ExpandableDataSource to the advanced RecyclerView expandable list. Groups are
 * LayerDataSource layers shown with a title and an expand indicator, and children are
 * LayerDataSource videos shown as tappable titles. Counts and items come from the model, whose
 * groups and children are cast to the layer and video types, so the model must be a
 * LayerDataSource. Stable ids come from each item's id field, and every child row gets a
 * ChildClickListener that uses the adapter's listener to request the video's link.
 */
package adapters;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.expandable.ExpandableItemState;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder;
import com.vallenix.tutorial.R;
import com.vallenix.tutorial.util.ExpandableItemIndicator;

import app.network.ExpandableDataSource;
import app.network.LayerDataSource;
import app.text.StringHelper;

public class ExpandableAdapter  extends AbstractExpandableItemAdapter<RecyclerView.ViewHolder, RecyclerView.ViewHolder> {


    /**
     * Read on every count, id and bind call. The adapter holds no copy, so the model must not
     * change without notifying the adapter.
     */
    public ExpandableDataSource model;

    /**
     * Exposed for ChildClickListener, which casts it to LectureFragment.LectureListener when a
     * child is tapped.
     */
    public Listener listener;


    @Override
    public int getGroupCount() {
        return model.getGroupCount();
    }

    @Override
    public int getChildCount(int groupPosition) {
        // The child count is the size of the second element of the group's entry in the model's
        // groups list, read directly rather than through the ExpandableDataSource interface.
        return ((LayerDataSource) model).groups.get(groupPosition).second.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids must be unique among groups and stay fixed for a given layer, because stable ids are
        // turned on in the constructor.
        return ((LayerDataSource.LayerItem) model
                .getGroup(groupPosition)).id;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return ((LayerDataSource.VideoItem) model
                .getChild(groupPosition, childPosition)).id;
    }

    @Override
    public int getGroupItemViewType(int groupPosition) {
        // There is one view type for all groups and one for all children, so the create methods
        // ignore viewType.
        return 0;
    }

    @Override
    public int getChildItemViewType(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        View view = StringHelper.inflateLayout(parent, R.layout.list_group_item, parent, false);
        return new GroupViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        View view = StringHelper.inflateLayout(parent, R.layout.list_item, parent, false);
        return new ChildViewHolder(view);
    }

    @Override
    public void onBindGroupViewHolder(RecyclerView.ViewHolder holder, int groupPosition, int viewType) {
        GroupViewHolder groupHolder = (GroupViewHolder) holder;
        ExpandableDataSource.GroupItem groupItem = model.getGroup(groupPosition);

        groupHolder.titleView.setText(Html.fromHtml(((LayerDataSource.LayerItem) groupItem).title));
        // The row is made clickable on every bind because onCheckCanExpandOrCollapseGroup() allows expansion only while it is
        // enabled and clickable.
        groupHolder.itemView.setClickable(true);
        groupHolder.itemView.setBackgroundResource(R.drawable.bg_group_item);

        // Refresh background and expand indicator when the state flags are marked as updated
        final ExpandableItemState expandState = groupHolder.getExpandState();
        // isExpanded() is passed as the expanded state and hasExpandedStateChanged() as stateChanged.
        // For example, flags 0x8000000C give expanded with stateChanged true. Unless isUpdated(),
        // neither the background nor the indicator changes.
        if (expandState.isUpdated()){
            final boolean stateChanged = expandState.hasExpandedStateChanged();
            groupHolder.container.setBackgroundResource(R.drawable.bg_group_item);

            // The indicator is only touched when the library flags the state as updated, so a
            // recycled holder keeps its previous indicator state until then.
            groupHolder.indicator.delegate.updateState(expandState.isExpanded(), stateChanged);
        }
    }

    @Override
    public void onBindChildViewHolder(RecyclerView.ViewHolder holder, final int groupPosition, final int childPosition, int viewType) {

        ChildViewHolder childHolder = (ChildViewHolder) holder;
        final ExpandableDataSource.ChildItem item = model.getChild(groupPosition, childPosition);
        childHolder.titleView.setText(((LayerDataSource.VideoItem) item).title);
        // A new listener is created on each bind and captures this row's item, so a recycled
        // holder never fires for the item it showed before.
        childHolder.container.setOnClickListener(new ChildClickListener( this, item, childPosition));
        childHolder.container.setBackgroundResource(R.drawable.bg_item_normal_state);
    }

    // Track whether group can be expanded or not
    @Override
    public boolean onCheckCanExpandOrCollapseGroup(RecyclerView.ViewHolder holder, int groupPosition, int x, int y, boolean expand) {
        GroupViewHolder groupViewHolder = (GroupViewHolder) holder;
        ExpandableDataSource.GroupItem groupItem = model.getGroup(groupPosition);
        // A missing group fails fast with NullPointerException instead of allowing a toggle.
        if (groupItem == null) {
            throw new NullPointerException();
        }
        return groupViewHolder.itemView.isEnabled() && groupViewHolder.itemView.isClickable();
    }


    public ExpandableAdapter(final ExpandableDataSource model, String id, String packageId, String typeName, Context context, Listener listener) {
        this.model = model;
        this.listener = listener;

        // Items use stable IDs
        setHasStableIds(true);
    }

    public static class GroupViewHolder extends BaseViewHolder {
        public ExpandableItemIndicator indicator;

        public GroupViewHolder(View itemView) {
            super(itemView);
            // The group layout must also contain an indicator view.
            this.indicator = itemView.findViewById(R.id.indicator);
        }
    }

    public static class ChildViewHolder extends BaseViewHolder {
        public ChildViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Both holder types look up the row's container layout and the text1 title view, so both
     * layouts need those ids. A missing id leaves the field null, and the row then fails at bind.
     */
    public abstract static class BaseViewHolder extends AbstractExpandableItemViewHolder {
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
