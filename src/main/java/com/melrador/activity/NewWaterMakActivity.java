/*
 * onCreate decodes the photo at reduced size, copies it to a mutable bitmap and draws the distance
 * text into its pixels, so save and share both use that same bitmap. save writes it to a
 * timestamped PNG in Pictures and remembers the file in saved. Share reuses that file when one
 * exists and saves first otherwise. If no photo decodes, photo stays null, and both buttons only
 * end in the no-photo toast.
 */
package com.melrador.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.landato.etimerx.btnotification.R;
import com.landato.etimerx.btnotification.databinding.ActNewWaterMakBinding;
import com.melrador.base.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The photo just taken (photo.png in the external storage root) with the session's distance (the
 * extra "distance", km) drawn on it. Save writes it to Pictures, share hands it to another app,
 * cancel closes the screen.
 */
public class NewWaterMakActivity extends BaseActivity {

    private ActNewWaterMakBinding mDataBinding;
    private Bitmap photo;
    private File saved;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.act_new_water_mak);
        String distance = getIntent().getStringExtra("distance") + " " + getString(R.string.kilometer);
        // the distance is drawn into the photo itself, so the text overlay stays hidden
        mDataBinding.shareTestVpager.setVisibility(View.GONE);
        mDataBinding.shareTishi.setVisibility(View.GONE);

        BitmapFactory.Options options = new BitmapFactory.Options();
        // inSampleSize 2 halves width and height and quarters memory; a 4000x3000 photo decodes as
        // 2000x1500.
        options.inSampleSize = 2;
        Bitmap taken = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory().getPath() + "/photo.png", options);
        if (taken != null) {
            // decodeFile returns an immutable bitmap, and a Canvas needs a mutable one, so the
            // text is drawn on this copy.
            photo = taken.copy(Bitmap.Config.ARGB_8888, true);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.WHITE);
            paint.setShadowLayer(2, 1, 1, Color.BLACK);
            // Text size and margins scale with width: on a 2000 px wide bitmap the text is 200 px
            // tall, 100 px from the left, with its baseline 100 px above the bottom.
            paint.setTextSize(photo.getWidth() / 10f);
            new Canvas(photo).drawText(distance, photo.getWidth() / 20f, photo.getHeight() - photo.getWidth() / 20f, paint);
            mDataBinding.ivPhoto.setImageBitmap(photo);
        }

        mDataBinding.back.setOnClickListener(v -> finish());
        mDataBinding.btCancel.setOnClickListener(v -> finish());
        mDataBinding.btSave.setOnClickListener(v -> {
            if (save()) {
                Toast.makeText(this, getString(R.string.sports_saved) + " " + saved.getPath(), Toast.LENGTH_SHORT).show();
            }
        });
        mDataBinding.btShare.setOnClickListener(v -> {
            // After an earlier save, sharing reuses that file instead of writing another copy.
            if (saved != null || save()) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/png");
                intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(saved));
                startActivity(Intent.createChooser(intent, getString(R.string.sports_share)));
            }
        });
    }

    /** Writes the watermarked photo to Pictures; false (with a toast) when there is none or it fails. */
    private boolean save() {
        if (photo == null) {
            Toast.makeText(this, R.string.sports_no_photo, Toast.LENGTH_SHORT).show();
            return false;
        }
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        // The millisecond timestamp gives each save its own name, so repeated saves leave separate
        // files.
        File file = new File(dir, "sport_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
            // saved is set only after compress returns, so a failed write keeps the previous saved
            // file.
            saved = file;
            return true;
        } catch (Exception e) {
            Toast.makeText(this, R.string.sports_no_photo, Toast.LENGTH_SHORT).show();
            return false;
        }
    }
}
