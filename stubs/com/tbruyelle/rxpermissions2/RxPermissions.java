// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2): reads the real grant state and asks Android
// (through a headless fragment) for the permissions not yet granted, emitting one Permission per name.
// Subscribe on the main thread.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    /**
     * Unlike the library, this checks the grant state on every API level; the library reports any
     * permission as granted below Android 6.0 without checking.
     */
    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** true once every permission is granted. */
    public Observable<Boolean> request(String... permissions) {
        return requestEach(permissions).all(permission -> permission.granted).toObservable();
    }

    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.create(emitter -> {
            List<String> missing = new ArrayList<>();
            // Granted names come out first and the rest only after the answer, whereas the library
            // keeps the order of the arguments; an empty list simply completes here, where the
            // library throws.
            for (String permission : permissions) {
                if (isGranted(permission)) emitter.onNext(new Permission(permission, true, false));
                else missing.add(permission);
            }
            if (missing.isEmpty()) {
                emitter.onComplete();
                return;
            }
            FragmentManager manager = activity.getFragmentManager();
            RequestFragment fragment = (RequestFragment) manager.findFragmentByTag(TAG);
            if (fragment == null) {
                fragment = new RequestFragment();
                manager.beginTransaction().add(fragment, TAG).commit();
                manager.executePendingTransactions();
            }
            fragment.emitter = emitter;
            fragment.asked = missing.toArray(new String[0]);
            fragment.requestPermissions(fragment.asked, 42);
        });
    }

    public static class RequestFragment extends Fragment {
        ObservableEmitter<Permission> emitter;
        String[] asked;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (emitter == null) return;
            ObservableEmitter<Permission> answer = emitter;
            emitter = null;
            // An interrupted request answers with empty arrays: every permission asked is then not granted.
            for (int i = 0; i < asked.length; i++) {
                boolean granted = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
                answer.onNext(new Permission(asked[i], granted, !granted && shouldShowRequestPermissionRationale(asked[i])));
            }
            answer.onComplete();
        }
    }
}
