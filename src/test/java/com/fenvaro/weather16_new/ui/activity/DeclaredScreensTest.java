package com.fenvaro.weather16_new.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.fenvaro.base.ui.activity.TestIconActivity;
import com.fenvaro.common.component.activity.SelectCityFromGoogleMapActivity;
import com.fenvaro.jpweatherinfo.sun.SunInfoActivity;
import com.fenvaro.weather16_new.ui.MainActivity;
import com.fenvaro.weather16_new.ui.MainScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import weather.forecast.radar.channel.R;

/** J34: each screen that only the manifest names starts from a plain intent, as the host starts it. */
@RunWith(RobolectricTestRunner.class)
public class DeclaredScreensTest {

    @Test
    public void eachDeclaredScreenStartsFromAnIntent() {
        Context context = RuntimeEnvironment.getApplication();
        MainScreen.addCityAt(35.68, 139.69);
        List<Class<? extends Activity>> screens = Arrays.asList(BackgroundAlphaActivity.class, SunInfoActivity.class,
                JapanCitySelectActivity.class, LocalTyphoonActivity.class, SelectCityFromGoogleMapActivity.class,
                TestIconActivity.class);
        for (Class<? extends Activity> screen : screens) {
            Activity activity = Robolectric.buildActivity(screen, new Intent(context, screen)).setup().get();
            MainScreen.settle();
            assertFalse(screen.getSimpleName(), activity.isFinishing());
        }
        // the trampoline hands its extras on to the main screen and closes
        Activity station = Robolectric.buildActivity(IntentStationNoBackAdActivity.class,
                new Intent(context, IntentStationNoBackAdActivity.class).putExtra("main_activity_intent_data", new android.os.Bundle())).setup().get();
        assertTrue(station.isFinishing());
        Intent next = shadowOf(station).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.hasExtra("main_activity_intent_data"));

        // on a 400x2000dp screen the sun info's calendar and back show and can be tapped
        RuntimeEnvironment.setQualifiers("w400dp-h2000dp");
        SunInfoActivity sun = Robolectric.buildActivity(SunInfoActivity.class, new Intent(context, SunInfoActivity.class)).setup().get();
        View back = sun.findViewById(R.id.iv_back);
        View pick = sun.findViewById(R.id.iv_caledar_select);
        int[] at = new int[2];
        pick.getLocationInWindow(at);
        assertTrue(back.getWidth() + "x" + back.getHeight(), back.getWidth() > 0 && back.getHeight() > 0 && back.getWidth() < 400
                && pick.getHeight() > 0 && pick.getWidth() < 400 && at[1] + pick.getHeight() <= sun.getWindow().getDecorView().getHeight());
        pick.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
        back.performClick();
        assertTrue(sun.isFinishing());
    }
}
