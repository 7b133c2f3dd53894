/*
 * Shows the .jpg files of a fixed DCIM subfolder as a four-column thumbnail grid, and opens the
 * tapped one in ShowAlbumActivity. Each onResume lists the folder on a worker thread. The
 * resulting paths are then swapped into urlList on the UI thread and the adapter is refreshed.
 * urlList is the one list behind the adapter's count, its bindings and the click handler, so the
 * position given to doItemClick indexes the same list that is sent to the viewer.
 */
package com.jalrarel.app.remotecamera;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.landato.etimerx.btnotification.R;
import com.jalrarel.app.applist.OnAlbumItemClickListener;
import com.jalrarel.app.applist.ScreenSwitchUtils;
import com.melrador.activity.ShowAlbumActivity;

import java.io.File;
import java.util.ArrayList;

public class AlbumActivity extends Activity implements OnAlbumItemClickListener {

    private ImageView iv_back;
    private RecyclerView albumRecyclerView;
    private AlbumRecyAdapter albumRecyAdapter;
    private File[] photos;
    /**
     * Only files directly inside this folder are listed; subfolders are not searched.
     */
    private String folderPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/TEKWatch/";
    /**
     * Backing list for the adapter; it is only changed inside the UI-thread runnable of scanFiles,
     * so layout and clicks always read a complete list.
     */
    private ArrayList<String> urlList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album);

        initUriProblem();
        initController();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();

        //当界面刚创建或者界面重新获取焦点时,重新加载文件夹下的资源
        scanFiles();
    }

    /**
     * Replaces the process-wide StrictMode VM policy with one built from a default builder.
     */
    private void initUriProblem() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }

    private void initController() {
        iv_back = findViewById(R.id.iv_back);
        albumRecyclerView = findViewById(R.id.albumRecyclerView);

        // Four thumbnails per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        albumRecyclerView.setLayoutManager(layoutManager);
        albumRecyAdapter = new AlbumRecyAdapter();
        albumRecyclerView.setAdapter(albumRecyAdapter);
    }

    private void initListener() {
        iv_back.setOnClickListener(v -> finish());
        albumRecyAdapter.setOnAlbumItemClickListener(this);
    }

    /**
     * Lists the folder on a worker thread. The list the adapter reads is replaced and refreshed
     * on the UI thread.
     */
    private void scanFiles() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<String> tempList = new ArrayList<>();
                if (!ScreenSwitchUtils.isEmpty(folderPath)) {
                    File file = new File(folderPath);
                    // The filter keeps names ending exactly in lowercase .jpg. listFiles returns
                    // null when the folder is missing or cannot be read, and that leaves the list
                    // empty.
                    photos = file.listFiles((dir, name) -> name.endsWith(".jpg"));
                    if (photos != null) {
                        if (photos.length > 0) {
                            for (int i = 0; i < photos.length; i++)
                                tempList.add(photos[i].getAbsolutePath());
                        }
                    }
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The list is cleared and refilled rather than replaced, because the
                        // adapter and doItemClick hold this same object; with no files the grid
                        // becomes empty.
                        urlList.clear();
                        urlList.addAll(tempList);
                        albumRecyAdapter.notifyDataSetChanged();
                    }
                });
            }
        }).start();
    }

    @Override
    public void doItemClick(int position) {
        Intent intent = new Intent(this, ShowAlbumActivity.class);
        // The grid index is also the index into the path list passed below.
        intent.putExtra("imgPosition", position);
        intent.putStringArrayListExtra("imgUrl", urlList);
        startActivity(intent);
    }


    class AlbumRecyAdapter extends RecyclerView.Adapter<AlbumRecyAdapter.AlbumHolder> {

        private OnAlbumItemClickListener onAlbumItemClickListener;

        public void setOnAlbumItemClickListener(OnAlbumItemClickListener onAlbumItemClickListener) {
            this.onAlbumItemClickListener = onAlbumItemClickListener;
        }

        @Override
        public AlbumHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(AlbumActivity.this).inflate(R.layout.item_publish, parent, false);
            return new AlbumHolder(view);
        }

        @Override
        public void onBindViewHolder(AlbumHolder holder, int position) {
            // thumbnail(0.1f) first shows a copy at a tenth of the requested size while the full
            // image loads.
            Glide.with(AlbumActivity.this).load(urlList.get(position)).thumbnail(0.1f).into(holder.imageView);
            holder.itemView.setOnClickListener(v -> {
                // The position is read when the click happens, not captured at bind time, so it
                // follows the holder if items shift after binding.
                int layoutPosition = holder.getLayoutPosition();
                if (onAlbumItemClickListener != null)
                    onAlbumItemClickListener.doItemClick(layoutPosition);

            });
        }

        @Override
        public int getItemCount() {
            return urlList.size();
        }

        class AlbumHolder extends RecyclerView.ViewHolder {
            ImageView imageView;

            public AlbumHolder(View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.item_grid_image);
            }
        }
    }
}
