package com.jalrarel.app.applist;

/** Tap on a cell of the album grid. */
public interface OnAlbumItemClickListener {
    void doItemClick(int position);
}
