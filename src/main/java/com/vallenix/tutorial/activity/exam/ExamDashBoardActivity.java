package com.vallenix.tutorial.activity.exam;

import androidx.appcompat.app.AppCompatActivity;

/**
 * MINIMAL placeholder (testmaker branch only), named by TestStartDialogListener; the exams issue writes the real
 * screen, which replaces this file.
 */
public class ExamDashBoardActivity extends AppCompatActivity {
}
