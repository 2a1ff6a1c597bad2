package com.vallenix.tutorial.activity.zalnotra;

import androidx.appcompat.app.AppCompatActivity;

/**
 * MINIMAL placeholder (exams branch only), named by StartExamListener; the test maker issue writes
 * the real screen, which replaces this file.
 */
public class ZalnoTraListActivity extends AppCompatActivity {
}
