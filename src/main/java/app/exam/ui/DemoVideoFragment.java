/*
 * Shows a vertical list of demo videos passed in as JSON. onCreateView inflates the layout, checks
 * that the RecyclerView exists, wraps both in a binding, parses the "listDemoVideo" argument with
 * Gson into DemoVideo objects and gives a non-empty list to DemoVideoAdapter with a click handler
 * built on this fragment.
 */
package app.exam.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.tutorial.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import adapters.DemoVideoAdapter;
import app.api.model.PackageDetailResponse2;
import app.fragments.DemoVideoClickHandler;
import app.ui.binding.RecyclerLayoutBinding;

import java.lang.reflect.Type;
import java.util.List;

public class DemoVideoFragment extends Fragment {

    public List<PackageDetailResponse2.DemoVideo> videos;
    public RecyclerLayoutBinding binding;

    public DemoVideoFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without attaching it to the container, because the fragment manager
        // adds the returned view itself.
        View root = inflater.inflate(R.layout.fragment_demo_video, container, false);
        RecyclerView rvDemoVideo = root.findViewById(R.id.rv_demo_video);
        if (rvDemoVideo == null) {
            String resourceName = root.getResources().getResourceName(R.id.rv_demo_video);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        binding = new RecyclerLayoutBinding((RelativeLayout) root, rvDemoVideo);
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // DemoVideo objects rather than plain maps.
        Type type = new TypeToken<List<PackageDetailResponse2.DemoVideo>>() {
        }.getType();
        // With no arguments bundle this throws NullPointerException; a missing key gives a null
        // string, which Gson turns into a null list.
        this.videos = gson.fromJson(getArguments().getString("listDemoVideo"), type);

        binding.rvDemoVideo.setLayoutManager(new LinearLayoutManager(requireContext()));

        // A null or empty list gets no adapter, so the list stays blank.
        if (videos != null && videos.size() > 0)
        {
            DemoVideoAdapter adapter = new DemoVideoAdapter(requireContext(), videos, new DemoVideoClickHandler(this));
            binding.rvDemoVideo.setAdapter(adapter);
        }

        return binding.rootView;
    }
}
