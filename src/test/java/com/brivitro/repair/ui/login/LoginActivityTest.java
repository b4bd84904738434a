/*
 * Checks the order in which LoginActivity shows its fragments in android.R.id.content. A plain
 * start shows VersionFragment, asks for permissions including CAMERA, and only after the grant and
 * about two seconds switches to LoginFragment. An intent with open_login true puts LoginFragment
 * there at once as the only fragment.
 */
package com.brivitro.repair.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.brivitro.repair.AppHost;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Splash, permissions, then the login form once start-up has ended; at once with open_login. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * The fragment currently occupying the activity's content container, which is the one the user
     * sees.
     */
    private static Fragment shown(LoginActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    @Test
    public void splashAsksForPermissionsAndShowsTheFormAfterStartUp() throws Exception {
        AppHost.startUp();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertTrue(shown(activity) instanceof VersionFragment);
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertTrue(java.util.Arrays.asList(asked).contains(Manifest.permission.CAMERA));

        // Grants in the shadow application first, so later permission checks inside the activity
        // also see the permissions as granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        int[] granted = new int[asked.length];
        java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        // The result callback is invoked directly with request code 1 and every requested
        // permission granted.
        activity.onRequestPermissionsResult(1, asked, granted);
        // 1900 ms is just under two seconds and the later 200 ms brings the total to 2100 ms, so
        // the switch is pinned between those two points.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertTrue("the splash stays for two seconds", shown(activity) instanceof VersionFragment);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(shown(activity) instanceof LoginFragment);
        System.out.println("screen: " + AppHost.screen(activity));
    }

    @Test
    public void openLoginShowsTheFormAtOnce() throws Exception {
        // Only the backend is prepared here, without AppHost.startUp, so this path needs no
        // start-up work before the form appears.
        AppHost.backend();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("open_login", true);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof LoginFragment);
        // Exactly one fragment exists, so with open_login the splash fragment is never added.
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
    }
}
