// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2), which no registry serves: request()
// hands the permissions to Android's runtime-permission request through a headless fragment and
// emits true when all of them are granted.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.HashMap;
import java.util.Map;

public class RxPermissions {

    private static final String TAG = "RxPermissions";
    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(emitter -> {
            boolean granted = true;
            for (String p : permissions) {
                granted &= ContextCompat.checkSelfPermission(activity, p) == PackageManager.PERMISSION_GRANTED;
            }
            if (granted) {
                emitter.onNext(true);
                emitter.onComplete();
                return;
            }
            FragmentManager fm = activity.getSupportFragmentManager();
            PermissionsFragment fragment = (PermissionsFragment) fm.findFragmentByTag(TAG);
            if (fragment == null) {
                fragment = new PermissionsFragment();
                fm.beginTransaction().add(fragment, TAG).commitNow();
            }
            // Each request keeps its own emitter, under its own request code.
            fragment.emitters.put(++fragment.lastRequestCode, emitter);
            fragment.requestPermissions(permissions, fragment.lastRequestCode);
        });
    }

    public static class PermissionsFragment extends Fragment {

        final Map<Integer, ObservableEmitter<Boolean>> emitters = new HashMap<>();
        /**
         * The first request asks with code 43 and each later one with the next code, so requests
         * that overlap get separate answers; RxPermissions itself asks with the fixed code 42.
         */
        int lastRequestCode = 42;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            boolean granted = grantResults.length > 0;
            for (int r : grantResults) {
                granted &= r == PackageManager.PERMISSION_GRANTED;
            }
            ObservableEmitter<Boolean> emitter = emitters.remove(requestCode);
            if (emitter != null) {
                emitter.onNext(granted);
                emitter.onComplete();
            }
        }
    }
}
