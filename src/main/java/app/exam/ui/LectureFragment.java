/*
 * Shows a package's lecture videos as an expandable list of layers, built from JSON passed in the
 * fragment arguments. onCreateView creates the loading dialog helper, session store and API
 * service. onViewCreated then parses LectureList and wraps an ExpandableAdapter in the
 * advrecyclerview expandable item manager, which owns the expanded and collapsed state. That state
 * is saved in onSaveInstanceState and given to a new manager when the view is rebuilt, and
 * onDestroyView releases the manager, the RecyclerView and the wrapped adapter. A LectureListener
 * lets adapter rows reach this fragment, and VideoLinkCallback uses its loadingHelper and
 * arguments.
 */
package app.exam.ui;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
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

import com.h6ah4i.android.widget.advrecyclerview.animator.RefactoredDefaultItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.decoration.SimpleListDividerDecorator;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;

import java.lang.reflect.Type;
import java.util.List;

public class LectureFragment extends Fragment implements RecyclerViewExpandableItemManager.OnGroupCollapseListener, RecyclerViewExpandableItemManager.OnGroupExpandListener {

    /**
     * Set in onViewCreated and cleared in onDestroyView, so it is null outside the view's
     * lifetime.
     */
    public RecyclerView recyclerView;
    public RecyclerView.LayoutManager layoutManager;
    /**
     * The adapter that the expandable manager produced around ExpandableAdapter; this, not the
     * inner adapter, is what the RecyclerView holds.
     */
    public RecyclerView.Adapter wrappedAdapter;
    public RecyclerViewExpandableItemManager expandableManager;
    /**
     * The loading dialog that VideoLinkCallback dismisses when a video-link reply or failure
     * arrives.
     */
    public ProgressDialogHelper loadingHelper;
    public TextView emptyView;

    public SessionPrefs sessionManager;
    public MainApiService apiService;

    @Override
    public void onGroupExpand(int groupPosition, boolean smoothScroll, Object payload) {
        // Only smooth-scroll expansions move the list: the group is scrolled so that one list-item
        // height of its children stays in view, with topMargin kept at both top and bottom.
        // Sixteen dp becomes 32 px at a density of 2.0.
        if (smoothScroll) {
            int extraSpace = getActivity().getResources().getDimensionPixelSize(R.dimen.list_item_height);
            final int topMargin = ( int ) (16 * getActivity().getResources().getDisplayMetrics().density);
            expandableManager.scrollToGroup(groupPosition, extraSpace, topMargin, topMargin);
        }
    }

    /**
     * Collapsing needs no scrolling, so this does nothing.
     */
    @Override
    public void onGroupCollapse(int groupPosition, boolean smoothScroll, Object payload) {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lecture_new, container, false);
        // requireActivity and requireContext throw if the fragment is not attached, which it is
        // during onCreateView.
        loadingHelper = new ProgressDialogHelper(requireActivity());
        sessionManager = new SessionPrefs(requireContext());
        apiService = MainApiClient.getRetrofit(requireContext()).create(MainApiService.class);

        return view;
    }

    @Override
    public void onDestroyView() {
        // Teardown goes in order: release the manager first, then detach the animator and adapter
        // from the RecyclerView, then release the wrapped adapter chain. Each field is nulled so
        // the destroyed view is not kept alive.
        if (expandableManager != null) {
            // release the expandable item manager
            expandableManager.release();
            expandableManager = null;
        }

        if (recyclerView != null) {
            recyclerView.setItemAnimator(null);
            recyclerView.setAdapter(null);
            recyclerView = null;
        }

        if (wrappedAdapter != null) {
            WrapperAdapterUtils.releaseAll(wrappedAdapter);
            wrappedAdapter = null;
        }

        layoutManager = null;

        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saved only after onViewCreated has built a manager; this key must match the one read
        // back in onViewCreated.
        if (expandableManager != null) {
            Parcelable savedState = expandableManager.getSavedState();
            outState.putParcelable("RecyclerViewExpandableItemManager", savedState);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getView() returns the view just passed in, since onCreateView returned it.
        recyclerView = getView().findViewById(R.id.recycler_view);
        emptyView = getView().findViewById(R.id.tv_no_dataFound);

        layoutManager = new LinearLayoutManager(requireContext());

        // Restores which groups were expanded before a rebuild; with null, the manager starts from
        // a fresh state.
        Parcelable savedState =  (savedInstanceState != null) ? savedInstanceState.getParcelable("RecyclerViewExpandableItemManager") : null;
        expandableManager = new RecyclerViewExpandableItemManager(savedState);

        expandableManager.setOnGroupExpandListener(this);
        expandableManager.setOnGroupCollapseListener(this);

        // Disable the change animation.
        SimpleItemAnimator animator = new RefactoredDefaultItemAnimator();
        // Change animations are turned off so that rebinding a row does not cross-fade it.
        animator.setSupportsChangeAnimations(false);
        Type type = new TypeToken<List<PackageDetailResponse2.PackageVideoLayer>>(){}.getType();

        Gson gson = new Gson();
        // getArguments() must be set, since it is used without a null check; a missing LectureList
        // string parses to null and shows the empty view.
        List<PackageDetailResponse2.PackageVideoLayer> layerList = gson.fromJson(getArguments().getString("LectureList"), type);
        // The same gate as the documents list: the list must be non-empty and order_status exactly
        // "Start Learning".
        if (layerList != null && layerList.size() > 0 && getArguments().getString("order_status").equals("Start Learning")){
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // The order id and the total and spent hours are passed to the adapter unchanged, as
            // strings.
            ExpandableAdapter adapter = new ExpandableAdapter(new LayerDataSource(layerList), getArguments().getString("OrderId"),getArguments().getString("TotalHour"),getArguments().getString("SpentHour"), getContext(), new LectureListener(this));

            //wrap for expanding
            wrappedAdapter = expandableManager.createWrappedAdapter(adapter);

            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(wrappedAdapter);  // requires *wrapped* adapter
            recyclerView.setItemAnimator(animator);
            recyclerView.setHasFixedSize(false);

            // additional decorations
            recyclerView.addItemDecoration(new SimpleListDividerDecorator(ContextCompat.getDrawable(requireContext(), R.drawable.list_divider_h), true));

            // attach the expandable item manager to the RecyclerView
            expandableManager.attachRecyclerView(recyclerView);
        } else {

            // The empty view also covers an order whose status is not "Start Learning", not only
            // an empty list.
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }


    }

    /**
     * Adapter listener that gives the child row click listeners their fragment.
     */
    public static class LectureListener implements ExpandableAdapter.Listener {
        /**
         * Lets adapter rows call back into this fragment.
         */
        public final LectureFragment fragment;

        public LectureListener(LectureFragment fragment) {
            this.fragment = fragment;
        }
    }
}
