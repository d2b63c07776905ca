package com.cytelor.abm;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appStartsAsPtyApplication() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof PtyApplication);
    }
}
