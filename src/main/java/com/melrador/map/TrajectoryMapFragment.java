/*
 * Shows the session's GPS track as a red polyline on a Google MapView. onCreateView parses the
 * arrLat and arrLng strings of the intent's GpsPointDetailData extra pairwise into track, then
 * asks for the map asynchronously. showTrack runs once the map is ready: it sets the map type,
 * draws the track and fits the camera to it. The fragment forwards its lifecycle calls to the
 * MapView, which needs them to work.
 */
package com.melrador.map;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.PolylineOptions;
import com.landato.etimerx.btnotification.R;
import com.melrador.base.BaseApplication;
import com.melrador.data.greendao.GpsPointDetailData;
import com.melrador.util.SharedPreUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The track of the session that the hosting activity holds as "Vo" (arrLat / arrLng, comma
 * separated), drawn as a line on the map, in the map type saved in USER/MAP_TYPE.
 */
public class TrajectoryMapFragment extends Fragment {

    private MapView mapView;
    /**
     * Outlives the fragment's view, so onCreateView clears it before refilling to avoid appending
     * a second copy of the points when the view is recreated.
     */
    private final List<LatLng> track = new ArrayList<>();

    public static TrajectoryMapFragment newInstance() {
        return new TrajectoryMapFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.frag_trajectory_map, container, false);
        GpsPointDetailData data = (GpsPointDetailData) getActivity().getIntent().getSerializableExtra("Vo");
        track.clear();
        if (data != null && data.getArrLat() != null && data.getArrLng() != null) {
            String[] lats = data.getArrLat().split(",");
            String[] lngs = data.getArrLng().split(",");
            // Points are paired by index up to the shorter array. For example, three latitudes and
            // two longitudes give two points, and the extra latitude is dropped.
            for (int i = 0; i < Math.min(lats.length, lngs.length); i++) {
                try {
                    // A value that fails to parse drops the whole pair, while later pairs keep
                    // their order.
                    track.add(new LatLng(Double.parseDouble(lats[i].trim()), Double.parseDouble(lngs[i].trim())));
                } catch (NumberFormatException e) {
                    // a point that is not a number is left out of the track
                }
            }
        }
        mapView = root.findViewById(R.id.map_view);
        // The MapView needs the saved state passed to its onCreate before the map is requested.
        mapView.onCreate(savedInstanceState);
        mapView.getMapAsync(this::showTrack);
        return root;
    }

    private void showTrack(GoogleMap map) {
        String type = SharedPreUtil.readPre(BaseApplication.getInstance(), "USER", "MAP_TYPE");
        // Any saved value other than "MAP_TYPE_SATELLITE", including none, gives the normal map.
        map.setMapType("MAP_TYPE_SATELLITE".equals(type) ? GoogleMap.MAP_TYPE_SATELLITE : GoogleMap.MAP_TYPE_NORMAL);
        if (track.isEmpty()) {
            // With no points, nothing is drawn and the camera stays where the map starts.
            return;
        }
        map.addPolyline(new PolylineOptions().addAll(track).width(8).color(Color.RED));
        // The bounds grow to include every point, so the camera can show the whole track with a
        // 48-pixel margin.
        LatLngBounds.Builder bounds = new LatLngBounds.Builder();
        for (LatLng point : track) {
            bounds.include(point);
        }
        // bounds need the map's size, known once it has loaded
        map.setOnMapLoadedCallback(() -> map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 48)));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The forwarding methods use mapView without a null check, so they rely on onCreateView
        // having run first.
        mapView.onResume();
    }

    @Override
    public void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Destroyed together with the fragment's view, because the MapView belongs to that view.
        mapView.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }
}
