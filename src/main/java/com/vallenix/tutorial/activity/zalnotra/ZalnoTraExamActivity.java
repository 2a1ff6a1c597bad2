package com.vallenix.tutorial.activity.zalnotra;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * MINIMAL placeholder (exams branch only) with just the members ExamPagerAdapter reads; the test
 * maker issue writes the real screen, which replaces this file.
 */
public class ZalnoTraExamActivity extends AppCompatActivity {

    public static TextView tvTimer, timerTextView;

    public void autoSaveExam(String remainingTime) {
    }
}
