/*
 * Adds a HomeFragmentControl built with a title to a bare AppCompatActivity and checks that its tv
 * label shows that title.
 */
package com.lorrera.ui.home;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lorrera.R;
import com.lorrera.ui.home.control.HomeFragmentControl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentControlTest {

    @Test
    public void addedFragmentShowsItsTitle() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        HomeFragmentControl fragment = HomeFragmentControl.newInstance("首页");
        // commitNow runs the transaction at once, so getView() below already returns the
        // fragment's view.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        TextView tv = fragment.getView().findViewById(R.id.tv);
        assertEquals("首页", tv.getText().toString());
    }
}
