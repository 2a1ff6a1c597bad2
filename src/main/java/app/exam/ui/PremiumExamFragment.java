/*
 * Shows the premium exams from the user's upcoming exams, loading them each time this page becomes
 * visible. onCreateView binds the list and empty-state views, then creates the session store, exam
 * API and loading dialog helper that setUserVisibleHint needs. setUserVisibleHint sends the
 * request only when the page is visible and the binding exists, and ExamListCallback2 fills the
 * list from the reply.
 */
package app.exam.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.tutorial.R;

import app.network.api.QuizApiClient;
import app.network.api.QuizApiService;
import app.data.request.ExamCall;
import app.ui.binding.QuizListBinding;
import app.network.ProgressDialogHelper;
import app.storage.SessionPrefs;

public class PremiumExamFragment extends Fragment {

    public QuizListBinding binding;
    public SessionPrefs sessionManager;
    public QuizApiService examApi;
    public ProgressDialogHelper loadingHelper;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_premium_exam, container, false);
        int missingId = R.id.rv_upcoming_exams;
        RecyclerView rvUpcomingExams = view.findViewById(R.id.rv_upcoming_exams);
        if (rvUpcomingExams != null) {
            missingId = R.id.txt_no_data_found;
            TextView txtNoDataFound = view.findViewById(R.id.txt_no_data_found);
            if (txtNoDataFound != null) {
                // The binding is set only after both views are found; setUserVisibleHint uses its
                // non-null value as the sign that the views exist.
                binding = new QuizListBinding((RelativeLayout) view, rvUpcomingExams, txtNoDataFound);
                sessionManager = new SessionPrefs(requireContext());
                examApi = QuizApiClient.getRetrofit(requireContext()).create(QuizApiService.class);
                loadingHelper = new ProgressDialogHelper(requireActivity());
                // Made the visible page before its view existed: load now.
                if (getUserVisibleHint()) {
                    setUserVisibleHint(true);
                }
                return binding.rootView;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each visible call sends a new request and shows its own loading dialog, so swiping away
        // and back loads twice; the binding check skips hints that arrive before onCreateView.
        if (isVisibleToUser && binding != null) {
            // The request carries only the stored user id.
            ExamCall call = new ExamCall(sessionManager.getUserId());
            loadingHelper.show();
            examApi.getUpcomingExams(call).enqueue(new ExamListCallback2(this));
        }
    }
}
