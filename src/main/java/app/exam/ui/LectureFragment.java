package app.exam.ui;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.vallenix.tutorial.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import adapters.ExpandableAdapter;
import app.network.api.MainApiClient;
import app.network.api.MainApiService;
import app.api.model.PackageDetailResponse2;
import app.network.LayerDataSource;
import app.network.ProgressDialogHelper;
import app.storage.SessionPrefs;

import f.e.a.c.h.g.ca;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Lists lecture layers as expandable groups. The fragment is handed to the manager in
 * onViewCreated through the two interfaces it implements.
 */
public class LectureFragment extends Fragment implements f.f.a.a.a.e.f_2.b, f.f.a.a.a.e.f_2.c_2 {

    public RecyclerView recyclerView;
    public RecyclerView.LayoutManager layoutManager;
    public RecyclerView.Adapter wrappedAdapter;
    public f.f.a.a.a.e.f_2 expandableManager;
    public ProgressDialogHelper loadingHelper;
    public TextView emptyView;

    public SessionPrefs sessionManager;
    public MainApiService apiService;

    @Override
    public void L(int i, boolean smoothScroll, Object payload) {
        if (smoothScroll) {
            int extraSpace = getActivity().getResources().getDimensionPixelSize(R.dimen.list_item_height);
            // 16dp in pixels; at density 2.0 this is 32.
            final int topMaring = ( int ) (16 * getActivity().getResources().getDisplayMetrics().density);
            f.f.a.a.a.e.f_2 manager =  expandableManager;
            int extraTop = 0;
                // The row height is multiplied by the wrapper's value for group i. The result is
                // used only when the group is expanded.
                extraSpace = extraSpace * manager.c.l.h(i);
            long groupOffset = ca.j0(i);
            // -1 when no adapter has been wrapped yet.
            int adapterPosition = expandableManager.c == null ? -1 : expandableManager.c.n.e(groupOffset);
            RecyclerView.ViewHolder vh = expandableManager.b.findViewHolderForLayoutPosition(adapterPosition);
            if (vh != null) {
                f.f.a.a.a.e.e_2 wrapper = expandableManager.c;
                // A collapsed group only needs the top gap, since extraTop stays 0.
                boolean isGroupExpanded =  wrapper == null ? false : wrapper.n.g(i);

                int rvTop = vh.itemView.getTop();
                int rvBottom = vh.itemView.getBottom();
                int rvHeight = expandableManager.b.getHeight();
                int overBottom = rvHeight - rvBottom;
                int extraTopTotal = ((isGroupExpanded ? extraSpace : extraTop) + topMaring);
                // The row is already at or above the gap, so it jumps to the gap instead of
                // animating.
                if (rvTop <= topMaring) {

                    int scrollPosition = adapterPosition;
                    // Subtracts list padding and the item's own top margin so the row's edge lands
                    // exactly topMaring below the top.
                    int scrollOffset = topMaring - expandableManager.b.getPaddingTop() - ((RecyclerView.LayoutParams) vh.itemView.getLayoutParams()).topMargin;
                    LinearLayoutManager llm = (LinearLayoutManager) expandableManager.b.getLayoutManager();
                    llm.scrollToPositionWithOffset(scrollPosition, scrollOffset);
                } else if (overBottom < extraTopTotal) {
                    // Scrolls just enough to free extraTopTotal below the row, capped so the row
                    // never passes the top gap. Example: height 1000, bottom 900, so overBottom is
                    // 100. If extraTopTotal is 300 and rvTop is 400, this gives min(368, 200) =
                    // 200.
                    int scrollBy = Math.min(rvTop - topMaring, Math.max(0, extraTopTotal - overBottom));
                    expandableManager.b.smoothScrollBy(0, scrollBy);
                }

            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lecture_new, container, false);
        loadingHelper = new ProgressDialogHelper(requireActivity());
        sessionManager = new SessionPrefs(requireContext());
        apiService = MainApiClient.getRetrofit(requireContext()).create(MainApiService.class);

        return view;
    }

    @Override
    public void onDestroyView() {
        if (expandableManager != null) {
            // release the expandable item manager
            RecyclerView managedView = expandableManager.b;
            if (managedView != null) {
                RecyclerView.OnItemTouchListener touchListener = expandableManager.d;
                if (touchListener != null) {
                    managedView.removeOnItemTouchListener(touchListener);
                }
            }
            expandableManager.d = null;
            expandableManager.e = null;
            expandableManager.f_4 = null;
            expandableManager.b = null;
            expandableManager.a = null;
            expandableManager = null;
        }

        if (recyclerView != null) {
            // Detach animator and adapter so the view drops its references before the fields are
            // cleared.
            recyclerView.setItemAnimator(null);
            recyclerView.setAdapter(null);
            recyclerView = null;
        }

        if (wrappedAdapter != null) {
            ca.P0(wrappedAdapter);
            wrappedAdapter = null;
        }

        layoutManager = null;

        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (expandableManager != null) {
            f.f.a.a.a.e.e_2 wrapper = expandableManager.c;
            long[] expandedItems = wrapper != null && wrapper.n != null ? wrapper.n.f() : null;
            Parcelable eimSavedState = new f.f.a.a.a.e.f_2.d_2(expandedItems);
            outState.putParcelable("RecyclerViewExpandableItemManager", eimSavedState);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = getView().findViewById(R.id.recycler_view);
        emptyView = getView().findViewById(R.id.tv_no_dataFound);

        layoutManager = new LinearLayoutManager(requireContext());

        // The restored state goes into the new manager. The wrapping step below takes it out once
        // and clears it.
        Parcelable eimSavedState =  (savedInstanceState != null) ? savedInstanceState.getParcelable("RecyclerViewExpandableItemManager") : null;
        expandableManager = new f.f.a.a.a.e.f_2(eimSavedState);

        // group listeners go to the wrapper adapter if it already exists, else they are kept until wrapping
        if (expandableManager.c != null) {
            expandableManager.c.s = this;
        } else {
            expandableManager.e = this;
        }
        if (expandableManager.c != null) {
            expandableManager.c.t = this;
        } else {
            expandableManager.f_4 = this;
        }

        // Disable the change animation.
        SimpleItemAnimator animator = new f.f.a.a.a.b.c_2();
        animator.setSupportsChangeAnimations(false);
        // TypeToken keeps the generic element type that a plain List class would lose.
        Type type = new TypeToken<List<PackageDetailResponse2.PackageVideoLayer>>(){}.getType();

        Gson gson = new Gson();
        List<PackageDetailResponse2.PackageVideoLayer> layerList = gson.fromJson(getArguments().getString("LectureList"), type);
        // The list is shown only when non-empty and "order_status" is exactly "Start Learning";
        // otherwise only the empty view shows. The "order_status" argument must be present.
        if (layerList != null && layerList.size() > 0 && getArguments().getString("order_status").equals("Start Learning")){
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            ExpandableAdapter adapter = new ExpandableAdapter(new LayerDataSource(layerList), getArguments().getString("OrderId"),getArguments().getString("TotalHour"),getArguments().getString("SpentHour"), getContext(), new ExpandableAdapter.Listener() {

            });

            //wrap for expanding
            f.f.a.a.a.e.f_2 manager = expandableManager;
            // Expanded state is kept as long ids, so item ids must be stable.
            if (!adapter.hasStableIds()) {
                throw new IllegalArgumentException("The passed adapter does not support stable IDs");
            }
            // One manager wraps at most one adapter.
            if (manager.c != null) {
                throw new IllegalStateException("already have a wrapped adapter");
            }
            f.f.a.a.a.e.f_2.d_2 managerSavedState = manager.a;
            long[] adapterSavedState = managerSavedState != null ? managerSavedState.g : null;
            // Saved expanded ids are used once, by this wrapper only.
            manager.a = null;
            f.f.a.a.a.e.e_2 wrapper = new f.f.a.a.a.e.e_2(manager, adapter, adapterSavedState);
            manager.c = wrapper;
            // Hand over the listeners held back in onViewCreated, then clear the holding fields.
            wrapper.s = manager.e;
            manager.e = null;
            wrapper.t = manager.f_4;
            manager.f_4 = null;
            wrappedAdapter = wrapper;

            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(wrappedAdapter);  // requires *wrapped* adapter
            recyclerView.setItemAnimator(animator);
            recyclerView.setHasFixedSize(false);

            // additional decorations
            recyclerView.addItemDecoration(new f.f.a.a.a.c.a(ContextCompat.getDrawable(requireContext(), R.drawable.list_divider_h), true));

            // attach the expandable item manager to the RecyclerView
            if (manager.d == null) {
                // The touch listener is nulled in onDestroyView, so a null here means the manager
                // was released.
                throw new IllegalStateException("Accessing released object");
            }
            if (manager.b != null) {
                throw new IllegalStateException("RecyclerView instance has already been set");
            }
            manager.b = recyclerView;
            recyclerView.addOnItemTouchListener(manager.d);
            // Touch slop is cached in pixels for the list's context.
            manager.h = ViewConfiguration.get(manager.b.getContext()).getScaledTouchSlop();
        } else {

            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }


    }
}
