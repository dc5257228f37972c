package com.branoro.events;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A navigation event crosses to the web process in a Parcel and keeps its JSON and its process. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NavigationEventTest {

    @Test
    public void readFromParcelGetsBackWhatWriteToParcelWrote() {
        NavigationEvent sent = new NavigationEvent("{\"type\":5}");
        Parcel parcel = Parcel.obtain();
        sent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        NavigationEvent received = new NavigationEvent("");
        received.readFromParcel(parcel);
        parcel.recycle();
        assertEquals("{\"type\":5}", received.getJson());
        assertEquals(sent.getEventProcess(), received.getEventProcess());
    }
}
