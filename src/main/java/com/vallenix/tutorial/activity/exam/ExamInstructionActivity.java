/*
 * Shows an exam before it starts. The "ExamData" extra is parsed with Gson into an ExamItem, whose
 * name, duration, question count and negative marks fill the header above fixed instruction text.
 * Start proceeds only once the check box is ticked. It then opens ExamActivity with this screen's
 * own extras, so the exam screen receives the same ExamData JSON.
 */
package com.vallenix.tutorial.activity.exam;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.vallenix.tutorial.R;

import app.api.model.ExamListResponse;
import app.ui.binding.ActionPanelBinding;
import app.ui.binding.ToolbarBinding;
import d.x.AppHelper;

/** The chosen exam ("ExamData", the ExamItem as JSON) and its rules; Start opens ExamActivity. */
public class ExamInstructionActivity extends AppCompatActivity {

    public ActionPanelBinding binding;
    public ExamListResponse.ExamItem exam;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_instruction);
        binding = new ActionPanelBinding(findViewById(R.id.root_layout),
                findViewById(R.id.action_button), findViewById(R.id.check_box),
                findViewById(R.id.expired), findViewById(R.id.view_forgot),
                findViewById(R.id.main_id), ToolbarBinding.bind(findViewById(R.id.toolbar)));
        binding.innerBinding.titleView.setText("Instructions");
        binding.innerBinding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The extra must be present and must hold an ExamItem's JSON, because the item's fields
        // are read right after with no null check.
        exam = new Gson().fromJson(getIntent().getStringExtra("ExamData"), ExamListResponse.ExamItem.class);
        ((TextView) findViewById(R.id.txt_exam_title)).setText(exam.examName);
        ((TextView) findViewById(R.id.txt_exam_info)).setText("Duration: " + exam.duration + "    Questions: "
                + exam.noOfQuestions + "    Negative marks: " + exam.negativeMarks);
        ((TextView) findViewById(R.id.txt_instructions)).setText("1. The timer starts as soon as the exam opens.\n"
                + "2. A correct answer earns the question's marks; a wrong answer costs the negative marks; an unanswered question costs nothing.\n"
                + "3. You may flag a question, clear an answer, or drop the exam and continue it later.\n"
                + "4. The exam is submitted when you finish the last question or when the time is over.");
        binding.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An unticked box only shows a toast and returns, so nothing is opened.
                if (!binding.checkBox.isChecked()) {
                    Toast.makeText(ExamInstructionActivity.this, "Please read and accept the instructions", Toast.LENGTH_SHORT).show();
                    return;
                }
                // getIntent().getExtras() forwards every extra this screen received, ExamData
                // included, to ExamActivity.
                AppHelper.openScreen(ExamInstructionActivity.this, ExamActivity.class, getIntent().getExtras(), true);
            }
        });
    }
}
