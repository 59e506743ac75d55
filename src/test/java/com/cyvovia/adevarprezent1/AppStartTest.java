/*
 * Checks that the app starts as configured: the running Application is ApplicationClass, and the
 * activity that the package manager names for launch shows the home screen's English titles once
 * Robolectric runs it through setup.
 */
package com.cyvovia.adevarprezent1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startsTheLauncherActivityOnTheHomeScreenInEnglish() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof ApplicationClass);
        // The launcher is taken from the manifest's launch intent rather than a named class, so
        // whichever activity the manifest declares is the one checked.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity home = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();

        // No language is stored here, so these are the default English strings; two of the labels
        // carry a line break.
        assertEquals("Bible Quiz", ((TextView) home.findViewById(R.id.txtTitle)).getText().toString());
        assertEquals("Answer\nQuestions", ((TextView) home.findViewById(R.id.txtAnsQues)).getText().toString());
        assertEquals("Top\nScore", ((TextView) home.findViewById(R.id.txtTopScore)).getText().toString());
        assertEquals("Free Bible Guide", ((TextView) home.findViewById(R.id.txtFreeTitle)).getText().toString());
    }
}
