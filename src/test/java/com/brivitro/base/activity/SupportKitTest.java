/*
 * Robolectric tests of the activity and fragment base kit, run through two small subclasses. Page
 * is a BaseFragment with a fixed layout and a back answer the test can switch. Host is a
 * SupportFragmentActivity that adds a title-bar button and records scans and clicks. Each test
 * builds its own activity with Robolectric's controller and idles the main looper after work that
 * posts to it. The tests cover the fragment in its container and title bar, the progress dialog,
 * the reused toast, double back, scan delivery to the front activity, removing a page from a
 * shared container, and tab switching in FragmentTabAdapter.
 */
package com.brivitro.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brivitro.base.R;
import com.brivitro.base.annotation.DoubleBack;
import com.brivitro.base.fragment.BaseFragment;
import com.brivitro.base.tab.FragmentTabAdapter;
import com.brivitro.pda.device.PDAScanDrive;
import com.brivitro.scan.PdaScanManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The activity side of the base kit, through small subclasses of the abstract classes. */
@RunWith(RobolectricTestRunner.class)
public class SupportKitTest {

    public static class Page extends BaseFragment {
        /**
         * The value canHandleBack returns; tests flip it to decide whether back may finish the
         * activity.
         */
        boolean back = true;
        @Override protected int getLayoutId() { return R.layout.layout_list_loading; }
        @Override public boolean canHandleBack() { return back; }
    }

    public static class Host extends SupportFragmentActivity {
        final List<String> scans = new ArrayList<>();
        final List<String> clicks = new ArrayList<>();
        /**
         * Supplies the fragment that SupportFragmentActivity places in its container; tests read
         * it back with getCurrentFragment.
         */
        @Override public BaseFragment createFragment() { return new Page(); }
        @Override protected void initView() {
            super.initView();
            // Adds the button only after the base initView has built the bar; the listener records
            // the label so the test can see the click arrived.
            getTitleBar().showButton("保存", v -> clicks.add("保存"));
        }
        @Override protected void onScanResult(String code) { scans.add(code); }
    }

    /**
     * Same host, but the annotation makes back need two presses, as
     * doubleBackLeavesOnlyOnSecondPress checks.
     */
    @DoubleBack
    public static class DoubleBackHost extends Host {}

    /**
     * Runs every task queued on the main looper, such as fragment transactions and broadcast
     * deliveries.
     */
    private static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    @Test
    public void fragmentInContainerWithTitleBar() {
        ActivityController<Host> controller = Robolectric.buildActivity(Host.class);
        // a title set before the content view, when there is no bar yet
        controller.get().setTitle("维修");
        // setup runs create, start and resume, so the fragment is attached by the time it is read.
        Host host = controller.setup().get();
        Page page = (Page) host.getCurrentFragment();
        // The fragment must be the one in R.id.container, and its view must be a direct child of
        // that container.
        assertSame(page, host.getSupportFragmentManager().findFragmentById(R.id.container));
        assertSame(page.getView().getParent(), host.findViewById(R.id.container));

        host.setTitle("维修登记");
        assertEquals("维修登记", ((TextView) host.findViewById(R.id.title)).getText().toString());
        // The button added in initView appears as the confirm view, and its click must reach
        // Host's listener.
        View confirm = host.findViewById(R.id.confirm);
        assertEquals(View.VISIBLE, confirm.getVisibility());
        confirm.performClick();
        assertEquals(List.of("保存"), host.clicks);

        // back goes through the fragment: swallowed while it refuses, leaves once it agrees
        page.back = false;
        // The back view consults canHandleBack; while that returns false the activity must not
        // finish.
        host.findViewById(R.id.back).performClick();
        assertFalse(host.isFinishing());
        page.back = true;
        host.findViewById(R.id.back).performClick();
        assertTrue(host.isFinishing());
    }

    @Test
    public void toastAndProgress() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        host.showProgressDialog("正在上传");
        idle();
        // The progress dialog is a DialogFragment under the tag progress_dialog, added by a
        // transaction, so it shows only after the looper is idled.
        assertTrue(((DialogFragment) host.getSupportFragmentManager().findFragmentByTag("progress_dialog")).getDialog().isShowing());
        host.dismissProgressDialog();
        idle();
        assertNull(host.getSupportFragmentManager().findFragmentByTag("progress_dialog"));
        // shown and dismissed in one pass
        host.showProgressDialog("正在删除");
        // A dismiss right after show, before the looper runs, must still leave no dialog fragment
        // behind.
        host.dismissProgressDialog();
        idle();
        assertNull(host.getSupportFragmentManager().findFragmentByTag("progress_dialog"));

        host.showToast("已保存");
        Toast toast = ShadowToast.getLatestToast();
        // showToast uses a custom view that holds the message in txt_message_toast.
        assertEquals("已保存", ((TextView) toast.getView().findViewById(R.id.txt_message_toast)).getText().toString());
        // a second message while it shows reuses the same toast
        host.showToast("已上传");
        assertSame(toast, ShadowToast.getLatestToast());
        assertEquals("已上传", ((TextView) toast.getView().findViewById(R.id.txt_message_toast)).getText().toString());
        // idleFor advances the looper clock as well as running tasks, so posts delayed by up to
        // one second run here.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        host.showToast("第三条");
        // after its second the toast is dropped and the next message builds a new one
        assertNotSame(toast, ShadowToast.getLatestToast());
    }

    @Test
    public void doubleBackLeavesOnlyOnSecondPress() {
        DoubleBackHost host = Robolectric.buildActivity(DoubleBackHost.class).setup().get();
        // The first press is expected to show a toast and keep the activity open.
        host.onBackPressed();
        assertFalse(host.isFinishing());
        // This toast's view is itself a TextView, unlike the layout that showToast uses.
        assertEquals("再按一次返回", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        host.onBackPressed();
        assertTrue(host.isFinishing());
    }

    @Test
    public void scanReachesTheFrontActivity() {
        // Resets both singletons so init sets up a new manager and driver against this test's
        // application.
        ReflectionHelpers.setStaticField(PdaScanManager.class, "instance", null);
        ReflectionHelpers.setStaticField(PDAScanDrive.class, "mInstance", null);
        // The model is set before init so that init sees it.
        ShadowBuild.setModel("N2");
        PdaScanManager.getInstance().init(RuntimeEnvironment.getApplication());
        // The activity is resumed after the manager is set up; the broadcast below then has to
        // reach its onScanResult.
        ActivityController<Host> controller = Robolectric.buildActivity(Host.class).setup();
        Intent scan = new Intent("com.android.receive_scan_action").putExtra("data", "7731000");
        RuntimeEnvironment.getApplication().sendBroadcast(scan);
        idle();
        assertEquals(List.of("7731000"), controller.get().scans);
        // a destroyed screen no longer hears the scanner
        controller.pause().stop().destroy();
        RuntimeEnvironment.getApplication().sendBroadcast(scan.putExtra("data", "7731001"));
        idle();
        assertEquals(List.of("7731000"), controller.get().scans);
    }

    @Test
    public void pageLeavingItsContainerKeepsTheOtherViews() {
        // A plain FragmentActivity with a hand-made container lets the container also hold a view
        // the page does not own.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        container.setId(R.id.container);
        activity.setContentView(container);
        View other = new View(activity);
        container.addView(other);
        Page page = new Page();
        activity.getSupportFragmentManager().beginTransaction().add(R.id.container, page).commitNow();
        activity.getSupportFragmentManager().beginTransaction().remove(page).commitNow();
        // Removing the page must take out only the page's view and leave the other child in place.
        assertEquals(1, container.getChildCount());
        assertSame(other, container.getChildAt(0));
    }

    @Test
    public void tabAdapterSwitchesFragments() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        container.setId(R.id.container);
        activity.setContentView(container);
        Fragment first = new Page();
        Fragment second = new Page();
        // The adapter gets both fragments and the container id; tabs are added in order, so tab0
        // maps to position 0 and tab1 to position 1.
        FragmentTabAdapter tabs = new FragmentTabAdapter(activity, Arrays.asList(first, second), R.id.container);
        View tab0 = new View(activity);
        tab0.setId(1);
        View tab1 = new View(activity);
        tab1.setId(2);
        tabs.addTab(tab0);
        tabs.addTab(tab1);

        // Selecting tab 0 adds only the first fragment; the second is added only when it is first
        // selected.
        tabs.setCurrentTab(0);
        idle();
        assertTrue(first.isAdded() && !first.isHidden() && tab0.isSelected());
        assertFalse(second.isAdded());

        // Clicking a tab view switches to it: the first fragment is hidden, not removed, and the
        // second is added and shown.
        tab1.performClick();
        idle();
        assertEquals(1, tabs.getCurrentIndex());
        assertTrue(first.isHidden() && second.isAdded() && !second.isHidden());
        assertTrue(tab1.isSelected() && !tab0.isSelected());

        // an interceptor keeps the current tab and fragment
        tabs.setInterceptListener(position -> position == 0);
        tab0.performClick();
        idle();
        assertEquals(1, tabs.getCurrentIndex());
        assertTrue(tab1.isSelected() && !tab0.isSelected() && first.isHidden());
    }
}
