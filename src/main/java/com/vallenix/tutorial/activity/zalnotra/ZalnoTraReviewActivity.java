package com.vallenix.tutorial.activity.zalnotra;

import androidx.appcompat.app.AppCompatActivity;

/**
 * MINIMAL placeholder (exams branch only), named by ExamQuestionDetailsFragment; the test maker
 * issue writes the real screen, which replaces this file.
 */
public class ZalnoTraReviewActivity extends AppCompatActivity {
}
