package com.RaldaDex.BomDiaTardeNoiteSemanaAmor;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.util.Constant;

/** Says that a newer version is out and opens the app's store page. */
public class Activity_Updated extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_updated);
        ((TextView) findViewById(R.id.tv_update)).setText(getString(R.string.update_text, Constant.LATEST_VER));
        // pk is read at click time, not at creation.
        findViewById(R.id.btn_update).setOnClickListener(v ->
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + Constant.pk))));
    }
}
