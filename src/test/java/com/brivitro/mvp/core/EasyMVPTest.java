/*
 * Checks that EasyMVP.bind gives an activity annotated with @MVP a new presenter of the named
 * class, with the activity as its view. It checks that view calls marked @UseHandler wait for the
 * main looper and that @UseAsync presenter calls run off the main thread. It also checks that
 * close drops the presenter and that an activity without the annotation gets none.
 */
package com.brivitro.mvp.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.brivitro.mvp.annotations.MVP;
import com.brivitro.mvp.annotations.UseAsync;
import com.brivitro.mvp.annotations.UseHandler;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EasyMVPTest {

    public interface ShowView extends MvpView {
        @UseHandler
        void show(String text);
    }

    public interface LoadPresenter extends MvpPresenter<ShowView> {
        void load(String text);

        @UseAsync
        void loadAsync(String text);
    }

    public static class Presenter extends AbstractPresenter<ShowView> implements LoadPresenter {
        public void load(String text) {
            getView().show(text);
        }

        public void loadAsync(String text) {
            // The suffix records which thread ran the call, so the assertion can tell a worker
            // thread from the main looper.
            getView().show(text + (Looper.myLooper() == Looper.getMainLooper() ? "@main" : "@worker"));
        }
    }

    @MVP(Presenter.class)
    public static class ScreenActivity extends Activity implements ShowView {
        /**
         * Records each text shown, in call order, so the test can read what reached the view.
         */
        final List<String> shown = new ArrayList<>();

        public void show(String text) {
            shown.add(text);
        }
    }

    public static class PlainActivity extends Activity implements ShowView {
        public void show(String text) {
        }
    }

    @Test
    public void boundScreenGetsItsPresenterWhoseViewCallsRunThroughTheHandler() throws Exception {
        ScreenActivity activity = Robolectric.buildActivity(ScreenActivity.class).create().get();
        EasyMVP mvp = new EasyMVP();
        mvp.bind(activity);
        assertTrue(mvp.getBasePresenter() instanceof Presenter);
        assertEquals(activity, mvp.getBaseView());

        mvp.getPresenter(LoadPresenter.class).load("a");
        assertTrue("@UseHandler posts to the presenter's handler", activity.shown.isEmpty());
        // Idling the main looper runs the posted show call.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[a]", activity.shown.toString());

        mvp.getPresenter(LoadPresenter.class).loadAsync("b");
        // Polls up to 100 times at 20 ms, about two seconds, idling each round because the
        // worker's show call is itself posted to the looper.
        for (int i = 0; i < 100 && activity.shown.size() < 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("[a, b@worker]", activity.shown.toString());

        mvp.close();
        assertNull(mvp.getBasePresenter());
    }

    @Test
    public void screenWithoutAnnotationGetsNoPresenter() {
        EasyMVP mvp = new EasyMVP();
        mvp.bind(Robolectric.buildActivity(PlainActivity.class).create().get());
        assertNull(mvp.getBasePresenter());
    }
}
