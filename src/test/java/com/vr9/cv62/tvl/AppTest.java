/*
 * Robolectric tests with native graphics. They build MainActivity through its full setup and tap
 * tabs through performClick. After each tap they run the main looper, so queued work finishes
 * before the checks. The checks look at which fragment is visible, at fields of the tab pages'
 * views, and at the intent the four tab starts. The first test also saves a drawing of the decor
 * view as a PNG.
 */
package com.vr9.cv62.tvl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.bafenyi.battery_health.ui.BatteryHealthModuleGuideView;
import com.bafenyi.tax.ui.TaxView;
import com.vr9.cv62.tvl.fragment.FourFragment;
import com.vr9.cv62.tvl.fragment.GeneralFragment;
import com.vr9.cv62.tvl.fragment.HomeFragment;
import com.vr9.cv62.tvl.fragment.ThreeFragment;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Start and tabs: the app opens on home, the tab bar switches pages, and each maker tab gets what
 * it needs. The start test writes the first screen to target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppTest {

    /**
     * The last visible fragment in manager order wins; null means none is visible.
     */
    public static Fragment shownFragment(MainActivity activity) {
        Fragment shown = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                shown = fragment;
            }
        }
        return shown;
    }

    public static void tap(MainActivity activity, int tabId) {
        activity.findViewById(tabId).performClick();
        // Runs pending main looper tasks, such as the commit and the fragment's view work, so the
        // checks see the new page.
        shadowOf(activity.getMainLooper()).idle();
    }

    @Test
    public void startsOnHomeAndSwitchesTabs() throws Exception {
        // setup() takes the activity through create, start and resume, so initView has already
        // shown home.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(shownFragment(activity) instanceof HomeFragment);
        View root = activity.getWindow().getDecorView();
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        // FileOutputStream needs the target folder to exist, or it throws FileNotFoundException.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        tap(activity, R.id.tv_tab_general);
        assertTrue(shownFragment(activity) instanceof GeneralFragment);
        tap(activity, R.id.tv_tab_three);
        assertTrue(shownFragment(activity) instanceof ThreeFragment);
        tap(activity, R.id.tv_tab_four);
        assertTrue(shownFragment(activity) instanceof FourFragment);
        // Checks that showPage marked the tapped tab as selected.
        assertTrue(activity.findViewById(R.id.tv_tab_four).isSelected());
        tap(activity, R.id.tv_tab_home);
        assertTrue(shownFragment(activity) instanceof HomeFragment);
    }

    @Test
    public void makerTabsGetTheirHostAndAppId() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(activity, R.id.tv_tab_general);
        TaxView taxView = activity.findViewById(R.id.taxView);
        // The view must hold this very activity, so assertSame is used instead of an equality
        // check.
        assertSame(activity, taxView.activity);
        assertEquals("YOUR_APP_ID", taxView.appId);
        tap(activity, R.id.tv_tab_three);
        BatteryHealthModuleGuideView battery = activity.findViewById(R.id.bmgv_battery);
        assertEquals("YOUR_APP_ID", battery.appId);
    }

    @Test
    public void fourTabOpensTheDailyScreenWhoseBackCloses() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(activity, R.id.tv_tab_four);
        activity.findViewById(R.id.tv_go).performClick();
        // Robolectric records the started intent instead of launching it, so the test builds the
        // next screen itself from that intent.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(EveryDayActivity.class.getName(), intent.getComponent().getClassName());

        EveryDayActivity daily = Robolectric.buildActivity(EveryDayActivity.class, intent).setup().get();
        daily.findViewById(R.id.iv_back).performClick();
        // isFinishing becomes true once finish() is called from the back click.
        assertTrue(daily.isFinishing());
    }
}
