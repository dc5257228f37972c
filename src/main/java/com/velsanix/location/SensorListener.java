package com.velsanix.location;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.dradebex.hgutils.hglog;
import com.branoro.agent.trace.core.AppMethodBeat;

/**
 * Copies orientation readings into the provider's orientation (azimuth) and pitch fields.
 */
class SensorListener implements SensorEventListener {
    final SIMProvider provider;

    SensorListener(SIMProvider provider) {
        this.provider = provider;
    }

    @Override // android.hardware.SensorEventListener
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        AppMethodBeat.i(17704);
        hglog.d(sensor, Integer.valueOf(accuracy));
        AppMethodBeat.o(17704);
    }

    @Override // android.hardware.SensorEventListener
    public void onSensorChanged(SensorEvent event) {
        AppMethodBeat.i(17703);
        // Sensor type 3 is the orientation sensor: values[0] azimuth, values[1] pitch
        if (event.sensor.getType() == 3) {
            // While PDR is simulated, the sensor never overwrites orientation; pitch is updated either
            // way.
            if (!this.provider.mSimulatePDR) {
                this.provider.orientation = event.values[0];
            }
            this.provider.mPitch = event.values[1];
        }
        AppMethodBeat.o(17703);
    }
}
