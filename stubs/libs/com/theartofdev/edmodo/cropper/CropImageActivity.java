// Stand-in for com.theartofdev.edmodo.cropper.CropImageActivity (Android-Image-Cropper, not served):
// a minimal crop screen naming the image; "Crop" answers RESULT_OK with the same image unchanged,
// Back leaves it with RESULT_CANCELED. It draws no preview (decoding the image is the renderer's
// part). Declared in the app's manifest.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CropImageActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri source = getIntent().getParcelableExtra(CropImage.EXTRA_SOURCE);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView name = new TextView(this);
        name.setText(String.valueOf(source));
        layout.addView(name);
        Button crop = new Button(this);
        crop.setText("Crop");
        crop.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putExtra(CropImage.EXTRA_RESULT, source));
            finish();
        });
        layout.addView(crop);
        setContentView(layout);
    }
}
