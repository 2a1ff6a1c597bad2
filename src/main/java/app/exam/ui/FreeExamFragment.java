/*
 * Loads the user's upcoming exams from the quiz API each time its view is created, and lets
 * ExamListCallback fill the list. onCreateView checks the two required views, builds the binding,
 * session and API service, shows a progress dialog and queues the request with the stored user id.
 * The callback reads binding and progressDialog from this fragment, so both are set before the
 * call is queued.
 */
package app.exam.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.tutorial.R;

import app.network.api.QuizApiClient;
import app.network.api.QuizApiService;
import app.api.model.ExamListResponse;
import app.data.request.ExamCall;
import app.ui.binding.FreeExamListBinding;
import app.storage.SessionPrefs;
import app.network.ProgressDialogHelper;

import retrofit2.Call;

public class FreeExamFragment extends Fragment {

    public FreeExamListBinding binding;
    public SessionPrefs session;

    public ProgressDialogHelper progressDialog;
    public QuizApiService apiService;

    public FreeExamFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_free_exam, container, false);
        RecyclerView rvUpcomingExams = root.findViewById(R.id.rv_upcoming_exams);
        TextView txtNoDataFound = root.findViewById(R.id.txt_no_data_found);

        // the first required view that is missing, if any
        int missingId = 0;
        if (rvUpcomingExams == null) {
            missingId = R.id.rv_upcoming_exams;
        } else if (txtNoDataFound == null) {
            missingId = R.id.txt_no_data_found;
        }
        if (missingId != 0) {
            String resourceName = root.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The root must be a RelativeLayout for this cast to succeed.
        binding = new FreeExamListBinding((RelativeLayout) root, rvUpcomingExams, txtNoDataFound);
        session = new SessionPrefs(requireContext());

        apiService = QuizApiClient.getRetrofit(requireContext()).create(QuizApiService.class);

        progressDialog = new ProgressDialogHelper(requireActivity());

        ExamCall examCall = new ExamCall(session.getUserId());

        // The dialog is shown before the call is queued, and ExamListCallback dismisses it on both
        // reply and failure.
        progressDialog.show();

        Call<ExamListResponse> call = apiService.getUpcomingExams(examCall);

        // enqueue returns at once and the reply arrives later through the callback, so the view is
        // returned before the list is filled.
        call.enqueue(new ExamListCallback(this));

        return binding.rootView;
    }
}
