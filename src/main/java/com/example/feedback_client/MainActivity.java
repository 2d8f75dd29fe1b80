package com.example.feedback_client;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import newer.galaxya.launcher.R;

/**
 * The feedback screen: the user writes feedback and sends it with an app of their choice (mail,
 * messenger), with the device model and Android version added; a link opens the FAQ.
 */
public class MainActivity extends AppCompatActivity {
    public static final String TAG = "FeedbackClient";
    public EditText feedbackText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback_client_main);
        feedbackText = (EditText) findViewById(R.id.feedback_text);
        findViewById(R.id.feedback_send).setOnClickListener(view -> sendFeedback());
        findViewById(R.id.feedback_faq).setOnClickListener(view -> startActivity(new Intent(this, FeedbackFAQActivity.class)));
    }

    /**
     * Empty feedback is not sent; a toast asks for some text instead.
     */
    public final void sendFeedback() {
        String text = feedbackText.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            Toast.makeText(this, R.string.feedback_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.feedback_subject, getString(R.string.app_name)));
        send.putExtra(Intent.EXTRA_TEXT, text + "\n\n" + Build.MANUFACTURER + " " + Build.MODEL
                + ", Android " + Build.VERSION.RELEASE);
        startActivity(Intent.createChooser(send, getString(R.string.feedback)));
    }
}
