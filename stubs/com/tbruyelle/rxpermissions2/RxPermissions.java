// Stand-in for RxPermissions (com.github.tbruyelle:rxpermissions 0.10.x, RxJava 2), which no registry here serves.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Asks for runtime permissions through the Android API, from a headless fragment that receives the
 * answer, and reports it as an Observable.
 */
public class RxPermissions {

    static final String TAG = "RxPermissions";

    private final Activity activity;
    private final androidx.fragment.app.Fragment fragment;

    public RxPermissions(Activity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public RxPermissions(androidx.fragment.app.Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    private Activity getActivity() {
        return activity != null ? activity : fragment.requireActivity();
    }

    /** True when the permission is granted (always true before Android 6). */
    public boolean isGranted(String permission) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || getActivity().checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks for the permissions still missing (from the main thread) and emits once: true when all
     * of them are granted.
     */
    public Observable<Boolean> request(final String... permissions) {
        // Asked for no permissions, this emits true here, because merging no sources gives an
        // empty list. The library throws IllegalArgumentException when it is asked for none.
        return Observable.defer(() -> requestEach(permissions))
                .toList()
                .map(results -> {
                    for (Boolean granted : results) {
                        if (!granted) return false;
                    }
                    return true;
                })
                .toObservable();
    }

    /**
     * Emits true when Android would show a rationale for every one of the permissions not yet
     * granted.
     */
    public Observable<Boolean> shouldShowRequestPermissionRationale(Activity activity, String... permissions) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return Observable.just(false);
        }
        for (String permission : permissions) {
            if (!isGranted(permission) && !activity.shouldShowRequestPermissionRationale(permission)) {
                return Observable.just(false);
            }
        }
        return Observable.just(true);
    }

    private Observable<Boolean> requestEach(String[] permissions) {
        List<Observable<Boolean>> results = new ArrayList<>();
        List<String> toRequest = new ArrayList<>();
        PermissionsFragment permissionsFragment = null;
        for (String permission : permissions) {
            if (isGranted(permission)) {
                results.add(Observable.just(true));
                continue;
            }
            if (permissionsFragment == null) {
                permissionsFragment = getPermissionsFragment(getActivity());
            }
            PublishSubject<Boolean> subject = permissionsFragment.subjects.get(permission);
            if (subject == null) {
                subject = PublishSubject.create();
                permissionsFragment.subjects.put(permission, subject);
                toRequest.add(permission);
            }
            results.add(subject);
        }
        if (!toRequest.isEmpty()) {
            permissionsFragment.requestPermissions(toRequest.toArray(new String[0]), PermissionsFragment.REQUEST_CODE);
        }
        return Observable.merge(results);
    }

    private static PermissionsFragment getPermissionsFragment(Activity activity) {
        // The headless fragment is a framework fragment added through the activity's framework
        // FragmentManager, even when a support Fragment was passed. The library uses the support
        // FragmentManager of the FragmentActivity it was given, or the child FragmentManager of
        // the Fragment.
        FragmentManager fragmentManager = activity.getFragmentManager();
        PermissionsFragment permissionsFragment = (PermissionsFragment) fragmentManager.findFragmentByTag(TAG);
        if (permissionsFragment == null) {
            permissionsFragment = new PermissionsFragment();
            fragmentManager.beginTransaction().add(permissionsFragment, TAG).commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        }
        return permissionsFragment;
    }

    /** The headless fragment that makes the request and gets the result. */
    public static class PermissionsFragment extends android.app.Fragment {
        static final int REQUEST_CODE = 42;

        final Map<String, PublishSubject<Boolean>> subjects = new HashMap<>();

        public PermissionsFragment() {
            setRetainInstance(true);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE) return;
            if (permissions.length == 0) {
                // The request was interrupted: what was asked counts as refused.
                for (PublishSubject<Boolean> subject : subjects.values()) {
                    subject.onNext(false);
                    subject.onComplete();
                }
                subjects.clear();
                return;
            }
            for (int i = 0; i < permissions.length; i++) {
                PublishSubject<Boolean> subject = subjects.remove(permissions[i]);
                if (subject == null) continue;
                subject.onNext(grantResults[i] == PackageManager.PERMISSION_GRANTED);
                subject.onComplete();
            }
        }
    }
}
