/*
 * Each test writes an event into a Parcel, rewinds it, reads it into a new event built with empty
 * JSON, and checks that the JSON and the event process come back unchanged.
 */
package com.branoro.events;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Parcel;

import com.branoro.map.sdk.event.UpdatingMapLocationEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A navigation event, and a map location update, cross to the web process in a Parcel and keep
 * their JSON and their process.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NavigationEventTest {

    @Test
    public void readFromParcelGetsBackWhatWriteToParcelWrote() {
        NavigationEvent sent = new NavigationEvent("{\"type\":5}");
        Parcel parcel = Parcel.obtain();
        sent.writeToParcel(parcel, 0);
        // Writing leaves the position at the end; without the rewind, the read would start past
        // the data.
        parcel.setDataPosition(0);
        // Built with empty JSON, so a matching JSON can only have come from the parcel.
        NavigationEvent received = new NavigationEvent("");
        received.readFromParcel(parcel);
        // The parcel goes back to the pool only after everything has been read out of it.
        parcel.recycle();
        assertEquals("{\"type\":5}", received.getJson());
        assertEquals(sent.getEventProcess(), received.getEventProcess());
    }

    @Test
    public void aLocationUpdateReadsBackWhatItWrote() {
        // Same round trip for the map location event, with a latitude payload.
        UpdatingMapLocationEvent sent = new UpdatingMapLocationEvent("{\"latitude\":22.5}");
        Parcel parcel = Parcel.obtain();
        sent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        UpdatingMapLocationEvent received = new UpdatingMapLocationEvent("");
        received.readFromParcel(parcel);
        parcel.recycle();
        assertEquals("{\"latitude\":22.5}", received.getJson());
        assertEquals(sent.getEventProcess(), received.getEventProcess());
    }
}
