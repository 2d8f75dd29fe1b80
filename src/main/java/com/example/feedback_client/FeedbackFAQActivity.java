/*
 * Lists the FAQ from the feedback_faq string array, one row per array entry in the
 * feedback_client_faq_item layout.
 */
package com.example.feedback_client;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import newer.galaxya.launcher.R;

/**
 * Frequently asked questions, each a question followed by its answer.
 */
public class FeedbackFAQActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback_client_faq);
        ListView list = (ListView) findViewById(R.id.feedback_faq_list);
        // This ArrayAdapter constructor needs the item layout's root to be a TextView, since it
        // sets each entry as that view's text.
        list.setAdapter(new ArrayAdapter<>(this, R.layout.feedback_client_faq_item,
                getResources().getStringArray(R.array.feedback_faq)));
    }
}
