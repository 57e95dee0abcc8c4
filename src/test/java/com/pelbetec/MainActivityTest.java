package com.pelbetec;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class MainActivityTest extends AppTestCase {

    @Test
    public void appStartsOnTheMapHome() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNotNull(home.findViewById(R.id.activity_main_web_map));
        List<String> shown = texts(home.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("我", "消息", "立即预约", "即时翻译")));
    }
}
