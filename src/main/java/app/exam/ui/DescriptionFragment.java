/*
 * Shows the "PackageDescription" argument as HTML-styled text in one TextView, after checking that
 * the view exists in the inflated layout.
 */
package app.exam.ui;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.vallenix.tutorial.R;

import app.ui.binding.EmptyStateBinding;

public class DescriptionFragment extends Fragment {

    public EmptyStateBinding binding;
    public DescriptionFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_description, container, false);
        TextView txtDescription = root.findViewById(R.id.txt_Description);
        if (txtDescription == null) {
            String resourceName = root.getResources().getResourceName(R.id.txt_Description);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The root is cast to RelativeLayout, so the layout's root must be one or a
        // ClassCastException follows.
        binding = new EmptyStateBinding((RelativeLayout) root, txtDescription);

        // Throws NullPointerException if the fragment was created without an arguments bundle.
        String description = getArguments().getString("PackageDescription");

        // Markup in the argument is rendered as styling rather than shown as literal tags.
        binding.txtDescription.setText(Html.fromHtml(description));

        return binding.rootView;
    }
}
