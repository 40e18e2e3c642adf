/*
 * Stand-in for com.tbruyelle.rxpermissions2.RxPermissions (RxPermissions, not served): asks the
 * system for runtime permissions and emits one Permission per name when the answer comes. Granted
 * permissions are emitted at once; the others are asked through a headless fragment added to the
 * activity, which hears the system's answer and passes it to onRequestPermissionsResult here.
 */
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxPermissions {
    static final int REQUEST_CODE = 42;
    private static final Map<String, PublishSubject<Permission>> PENDING = new HashMap<>();
    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public RxPermissions(Fragment fragment) {
        this.activity = fragment.requireActivity();
    }

    public boolean isGranted(String permission) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Asks the permissions and emits each one's result. */
    public Observable<Permission> requestEach(final String... permissions) {
        List<Observable<Permission>> results = new ArrayList<>(permissions.length);
        List<String> unrequested = new ArrayList<>();
        synchronized (PENDING) {
            for (String permission : permissions) {
                if (isGranted(permission)) {
                    results.add(Observable.just(new Permission(permission, true, false)));
                    continue;
                }
                PublishSubject<Permission> subject = PENDING.get(permission);
                if (subject == null) {
                    subject = PublishSubject.create();
                    PENDING.put(permission, subject);
                    unrequested.add(permission);
                }
                results.add(subject);
            }
        }
        if (!unrequested.isEmpty()) {
            asker().requestPermissions(unrequested.toArray(new String[0]), REQUEST_CODE);
        }
        return Observable.concat(Observable.fromIterable(results));
    }

    private AskingFragment asker() {
        FragmentManager fragments = activity.getSupportFragmentManager();
        AskingFragment asker = (AskingFragment) fragments.findFragmentByTag(AskingFragment.TAG);
        if (asker == null) {
            asker = new AskingFragment();
            fragments.beginTransaction().add(asker, AskingFragment.TAG).commitNowAllowingStateLoss();
        }
        asker.owner = this;
        return asker;
    }

    /** The activity's fragment without a view that asks the permissions and hears the answer. */
    public static class AskingFragment extends Fragment {
        static final String TAG = "RxPermissions";
        RxPermissions owner;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode == REQUEST_CODE && owner != null) {
                owner.onRequestPermissionsResult(permissions, grantResults);
            }
        }
    }

    /** Emits true when all permissions are granted. */
    public Observable<Boolean> request(final String... permissions) {
        return requestEach(permissions).buffer(permissions.length).map(list -> {
            for (Permission p : list) {
                if (!p.granted) {
                    return false;
                }
            }
            return true;
        });
    }

    /** Hands the system's answer to the waiting requests. */
    public void onRequestPermissionsResult(String[] permissions, int[] grantResults) {
        for (int i = 0; i < permissions.length; i++) {
            PublishSubject<Permission> subject;
            synchronized (PENDING) {
                subject = PENDING.remove(permissions[i]);
            }
            if (subject == null) {
                continue;
            }
            boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
            subject.onNext(new Permission(permissions[i], granted,
                    ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])));
            subject.onComplete();
        }
    }
}
