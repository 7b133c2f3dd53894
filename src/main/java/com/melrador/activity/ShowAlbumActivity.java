/*
 * Reads the image URLs and the start index from the intent and gives the URLs to an
 * AlbumPagerAdapter. It then jumps the pager to that index. A missing list becomes an empty one,
 * so the adapter is not handed null.
 */
package com.melrador.activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.landato.etimerx.btnotification.R;
import com.melrador.adapter.AlbumPagerAdapter;

import java.util.ArrayList;

/** Pages through the album's photos (extra imgUrl), starting at the tapped one (imgPosition). */
public class ShowAlbumActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_album);
        ArrayList<String> imgUrl = getIntent().getStringArrayListExtra("imgUrl");
        int imgPosition = getIntent().getIntExtra("imgPosition", 0);
        ViewPager viewPager = findViewById(R.id.album_view_pager);
        viewPager.setAdapter(new AlbumPagerAdapter(imgUrl != null ? imgUrl : new ArrayList<>(), this));
        viewPager.setCurrentItem(imgPosition);
    }
}
