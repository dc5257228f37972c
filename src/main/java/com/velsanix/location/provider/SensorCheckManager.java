/*
 * Keeps named LocationProvider2 sensors, switches them on or off and runs their checks one after
 * another. startCheck queues the sensors to check and passes them to checkNextSensor, which checks
 * the head through a SensorCheckCallback. That callback removes the head and calls checkNextSensor
 * again until the list is empty (result 0) or a check fails (result 9). Activity results are
 * fanned out to the registered listeners.
 */
package com.velsanix.location.provider;

import android.content.Intent;

import com.dradebex.hgutils.hglog;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class SensorCheckManager {
   /**
    * Receives the final result of a check chain; while it is null, that result is dropped.
    */
   SensorCheckManager.CheckListener checkListener = null;
   ArrayList<SensorCheckManager.ActivityResultListener> activityResultListeners;
   /**
    * Keyed by sensor name. HashMap order is unspecified, so checking and enabling do not follow
    * registration order.
    */
   HashMap<String, LocationProvider2> sensors;

   public SensorCheckManager() {
      AppMethodBeat.i(23627);
      this.sensors = new HashMap<>();
      this.activityResultListeners = new ArrayList<>();
      AppMethodBeat.o(23627);
   }

   public LocationProvider2 getSensor(String name) {
      AppMethodBeat.i(23635);
      if (this.sensors.containsKey(name)) {
         LocationProvider2 sensor = this.sensors.get(name);
         AppMethodBeat.o(23635);
         return sensor;
      } else {
         AppMethodBeat.o(23635);
         return null;
      }
   }

   public void addSensor(String name, LocationProvider2 sensor) {
      AppMethodBeat.i(23631);
      // Registering an existing name replaces the earlier sensor.
      this.sensors.put(name, sensor);
      AppMethodBeat.o(23631);
   }

   // Checks the first pending sensor; the callback removes it and continues with the rest.
   void checkNextSensor(ArrayList<LocationProvider2> pending) {
      AppMethodBeat.i(23637);
      hglog.d("%d, %s", new Object[]{pending.size(), this.checkListener});
      // An empty list ends the chain with 0, so a startCheck with nothing to check reports success
      // at once.
      if (pending.size() == 0) {
         SensorCheckManager.CheckListener listener = this.checkListener;
         if (listener != null) {
            listener.onCheckFinished(0);
         }

         AppMethodBeat.o(23637);
      } else {
         LocationProvider2 sensor = pending.get(0);
         hglog.d("%d, %s", new Object[]{pending.size(), sensor});
         // The callback gets this same list object and removes its head, so the list must not be
         // changed elsewhere while a chain runs.
         sensor.checkSensors(new SensorCheckCallback(this, pending));
         AppMethodBeat.o(23637);
      }

   }

   /** Enables (and so starts) the sensor registered under name; an unknown name is ignored. */
   public void startProvider(String name) {
      LocationProvider2 sensor = this.getSensor(name);
      if (sensor != null) {
         sensor.setEnable(true);
      }
   }

   public void removeSensor(String name) {
      AppMethodBeat.i(23633);
      this.sensors.remove(name);
      AppMethodBeat.o(23633);
   }

   /**
    * Each registered sensor ends up enabled exactly when its name is in enabledNames, and
    * unregistered names are ignored. For example, sensors gps and ble with the list [ble, wifi]
    * disables gps, enables ble and skips wifi.
    */
   public void enableSensors(ArrayList<String> enabledNames) {
      AppMethodBeat.i(23641);
      Iterator<String> iterator = this.sensors.keySet().iterator();

      while(true) {
         while(iterator.hasNext()) {
            String name = iterator.next();
            LocationProvider2 sensor = this.sensors.get(name);
            if (!enabledNames.contains(name)) {
               sensor.setEnable(false);
            } else {
               sensor.setEnable(true);
            }
         }

         AppMethodBeat.o(23641);
         return;
      }
   }

   public void startCheck(SensorCheckManager.CheckListener listener) {
      AppMethodBeat.i(23643);
      // Replaces any earlier listener, and callbacks read this field when they report, so a chain
      // still running from a prior call would report here.
      this.checkListener = listener;
      ArrayList<LocationProvider2> pending = new ArrayList<>();
      Iterator<String> iterator = this.sensors.keySet().iterator();

      while(iterator.hasNext()) {
         String name = iterator.next();
         LocationProvider2 sensor = this.sensors.get(name);
         if (sensor.isEnable() && sensor.needCheckSensors()) {
            pending.add(sensor);
         }
      }

      this.checkNextSensor(pending);
      AppMethodBeat.o(23643);
   }

   public void removeActivityResultListener(SensorCheckManager.ActivityResultListener listener) {
      AppMethodBeat.i(23649);
      this.activityResultListeners.remove(listener);
      AppMethodBeat.o(23649);
   }

   public void setCheckListener(SensorCheckManager.CheckListener listener) {
      this.checkListener = listener;
   }

   public void dispatchActivityResult(int requestCode, int resultCode, Intent data) {
      AppMethodBeat.i(23645);
      Iterator<SensorCheckManager.ActivityResultListener> iterator = this.activityResultListeners.iterator();

      while(iterator.hasNext()) {
         // Listeners are called in registration order, and the boolean result is ignored, so one
         // listener claiming a request code does not stop the others.
         iterator.next().onActivityResult(requestCode, resultCode, data);
      }

      AppMethodBeat.o(23645);
   }

   public void addActivityResultListener(SensorCheckManager.ActivityResultListener listener) {
      AppMethodBeat.i(23647);
      this.activityResultListeners.add(listener);
      AppMethodBeat.o(23647);
   }

   public interface CheckListener {
      /**
       * Called with 0 when every queued check passed, and with 9 from SensorCheckCallback when one
       * failed.
       */
      void onCheckFinished(int result);
   }

   public interface ActivityResultListener {
      boolean onActivityResult(int requestCode, int resultCode, Intent data);
   }
}
