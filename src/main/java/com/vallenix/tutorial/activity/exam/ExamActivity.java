package com.vallenix.tutorial.activity.exam;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * MINIMAL placeholder (testmaker branch only) with just the members ExamQuestionAdapter reads; the exams issue
 * writes the real screen, which replaces this file.
 */
public class ExamActivity extends AppCompatActivity {

    public static TextView tvTimer, timerTextView;

    public void updateRemainingTime(String remainingTime) {
    }
}
