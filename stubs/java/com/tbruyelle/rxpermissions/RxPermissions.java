package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.subjects.AsyncSubject;

/**
 * Stand-in for RxPermissions, RxJava 1 variant (com.tbruyelle.rxpermissions:rxpermissions, not
 * served by any registry). request() emits once whether all the given permissions are granted:
 * at once when Android (ContextCompat.checkSelfPermission) says they already are, else after
 * Android's permission request, asked through a headless fragment that receives the answer.
 */
public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return Observable.just(true);
        }
        FragmentManager fm = activity.getFragmentManager();
        RequestFragment fragment = (RequestFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            fm.beginTransaction().add(fragment, TAG).commitNow();
        }
        AsyncSubject<Boolean> result = AsyncSubject.create();
        fragment.ask(missing.toArray(new String[0]), result);
        return result;
    }

    /** Headless fragment: asks Android for the permissions and passes the answer on. */
    public static class RequestFragment extends Fragment {
        private final List<AsyncSubject<Boolean>> pending = new ArrayList<>();

        void ask(String[] permissions, AsyncSubject<Boolean> result) {
            pending.add(result);
            requestPermissions(permissions, pending.size() - 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            boolean granted = grantResults.length > 0;
            for (int grantResult : grantResults) {
                granted &= grantResult == PackageManager.PERMISSION_GRANTED;
            }
            AsyncSubject<Boolean> result = pending.get(requestCode);
            result.onNext(granted);
            result.onCompleted();
        }
    }
}
