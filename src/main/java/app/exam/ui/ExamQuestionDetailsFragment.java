/*
 * Lists an exam result's questions for review and opens a per-question review screen when one is
 * tapped. The question rows arrive as a serialized list of string maps under "QUE_REVIEW_LIST" and
 * are shown through QuestionReviewAdapter. The "ExamResultId" and "Type" arguments are kept in
 * fields because the click listener reads them later. The review type decides which activity a tap
 * opens, while both branches pass the same extras.
 */
package app.exam.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.tutorial.R;
import com.vallenix.tutorial.activity.exam.ExamReviewActivity;
import com.vallenix.tutorial.activity.zalnotra.ZalnoTraReviewActivity;

import app.exam.list.QuestionReviewAdapter;
import app.ui.binding.FrameListBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class ExamQuestionDetailsFragment extends Fragment {

    public ArrayList<HashMap<String, String>> questionList;
    public String examResultId, reviewType;
    public QuestionReviewAdapter adapter;

    public FrameListBinding binding;
    public LinearLayoutManager layoutManager;

    public ExamQuestionDetailsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_exam_question_details, container, false);
        RecyclerView rvQueWiseList = root.findViewById(R.id.rv_que_wise_list);
        if (rvQueWiseList == null) {
            String resourceName = root.getResources().getResourceName(R.id.rv_que_wise_list);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        binding = new FrameListBinding((FrameLayout) root, rvQueWiseList);
        // With a fixed size, the RecyclerView can skip re-measuring itself when items change. This
        // holds only while its size does not depend on its content.
        binding.rvQueWiseList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity());
        binding.rvQueWiseList.setLayoutManager(layoutManager);

        // This is an unchecked cast, so the argument must be an ArrayList of HashMap<String,
        // String> or a ClassCastException follows. A missing argument passes to the adapter as
        // null.
        questionList = (ArrayList<HashMap<String, String>>) getArguments().getSerializable("QUE_REVIEW_LIST");
        examResultId = getArguments().getString("ExamResultId");
        reviewType = getArguments().getString("Type");

        adapter = new QuestionReviewAdapter(getActivity(), questionList);
        binding.rvQueWiseList.setAdapter(adapter);

        // Only "Exam" (any letter case) opens ExamReviewActivity. Every other value, including
        // "ZalnoTra", goes to ZalnoTraReviewActivity. A missing "Type" argument throws
        // NullPointerException here.
        if (reviewType.equalsIgnoreCase("Exam")) {
            adapter.listener = new QuestionReviewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    Intent intent = new Intent(getActivity(), ExamReviewActivity.class);
                    // The extras use upper-case "TYPE", unlike the "Type" argument this fragment
                    // reads. position is the index the adapter reports for the tapped row.
                    intent.putExtra("POSITION", position);
                    intent.putExtra("ExamResultId", examResultId);
                    intent.putExtra("TYPE", reviewType);
                    startActivity(intent);
                }
            };
        } else {
            adapter.listener = new QuestionReviewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    Intent intent = new Intent(getActivity(), ZalnoTraReviewActivity.class);
                    // These are the same three extras as in the Exam branch; only the target
                    // activity differs.
                    intent.putExtra("POSITION", position);
                    intent.putExtra("ExamResultId", examResultId);
                    intent.putExtra("TYPE", reviewType);
                    startActivity(intent);
                }
            };
        }
        return binding.rootView;
    }
}
