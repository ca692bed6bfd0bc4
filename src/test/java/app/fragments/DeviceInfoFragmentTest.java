package app.fragments;

import static org.junit.Assert.assertTrue;

import app.ui.ClipboardAdapter;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoFragmentTest {
    /** The advertising id lookup runs on a worker thread; a screen left before it runs ends it quietly. */
    @Test
    public void lookupAfterTheScreenIsLeftAddsNothing() {
        DeviceInfoFragment fragment = new DeviceInfoFragment();
        fragment.items = new ArrayList<>();
        fragment.new AdIdLoader(fragment, new ClipboardAdapter()).run();
        assertTrue(fragment.items.isEmpty());
    }
}
