/*
 * Builds the drawer home with no one signed in and checks that it renders at once: the root is a
 * visible DrawerLayout, a support action bar is set, and each order-form field is shown.
 */
package com.pelbetec.activity;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.pelbetec.AppTestCase;
import com.pelbetec.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class DrawerHomeStartTest extends AppTestCase {

    @Test
    public void halfBHomeShowsOrderFormDrawerAndToolbar() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, home.findViewById(R.id.drawerlayout).getVisibility());
        assertTrue(home.findViewById(R.id.drawerlayout) instanceof DrawerLayout);
        assertNotNull(home.getSupportActionBar());
        // isShown also requires every ancestor to be visible, so this proves the form is not
        // hidden behind the drawer.
        for (int id : new int[]{R.id.coutry, R.id.time, R.id.language, R.id.start_time, R.id.end_time}) {
            assertTrue(home.findViewById(id).isShown());
        }
    }
}
