/*
 * Counts steps from the accelerometer by sampling its latest raw vector on a fixed 10 ms schedule,
 * not once per sensor event. Each tick low-pass filters the vector, subtracts 9.8 from its length
 * and feeds the result to a state machine that treats a rise above 0.9 followed by a drop below
 * -0.5 as one completed cycle. Every completed cycle increments stepCount. From the fourth cycle
 * on, a ring of four tick counters checks whether the last three cycles span a plausible time,
 * then marks the step pending or restarts the ring. Changes reach the listener through a handler
 * message at most once per 400 ms, and the raw fields are shared between the sensor callback and
 * the scheduler thread.
 */
package com.huawei.ics.locsdk.sensor.angle;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Message;
import android.util.Log;

import com.huawei.ics.locsdk.SafeHandler;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The Step Counter.
 */
public class StepCounter {

    /**
     * Invoked from StepHandler when stepCount has changed; it carries no count, so an
     * implementation reads getStepCount.
     */
    public interface StepListener {
        void onStep();
    }

    private final SensorManager sensorManager;
    private final StepListener stepListener;
    private Sensor accelerometer;

    /**
     * Only records the latest axis values; all filtering happens on scheduler ticks, so each
     * sample is used by every tick until the next sample replaces it.
     */
    private final SensorEventListener accelListener =
            new SensorEventListener() {
                @Override
                public void onSensorChanged(SensorEvent event) {
                    if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                        rawX = event.values[0];
                        rawY = event.values[1];
                        rawZ = event.values[2];
                    }
                }

                @Override
                public void onAccuracyChanged(Sensor sensor, int accuracy) {

                }
            };

    /**
     * deltaMagnitude is the filtered magnitude minus 9.8, the signal that every state transition
     * tests.
     */
    private double accelMagnitude = 0;
    private double deltaMagnitude = 0;
    /**
     * Low-pass filtered axes, restarted from zero by reset.
     */
    private float smoothedX = 0;
    private float smoothedY = 0;
    private float smoothedZ = 0;
    private float rawX = 0;
    private float rawY = 0;
    private float rawZ = 0;

    /**
     * States as driven below: 0 idle, 1 above 0.5, 2 at or above 0.9, 4 dipped below 0.5 from
     * state 1, 3 dropped below -0.5, 6 completed cycle.
     */
    private int state = 0;
    /**
     * Completed cycles since reset or since a ring restart; below 4 the ring is still being
     * filled, and from 4 on each cycle is checked.
     */
    private int phaseCount = 0;
    /** Ticks spent in state 2. */
    private int stateCount2;
    /**
     * Ring of tick counters: exactly one advances per tick, chosen by the lastAxis flags, and each
     * new running timer starts from its predecessor's value, so the stopped ones hold the tick
     * counts at earlier cycles.
     */
    private int timeA = 0;
    private int timeB = 0;
    private int timeC = 0;
    private int timeD = 0;
    /**
     * 0 means the matching timer (A, then B, then C) is the running one, checked in that order;
     * when all three are set, timeD runs.
     */
    private int lastAxisA = 0;
    private int lastAxisB = 0;
    private int lastAxisC = 0;

    /** Ticks spent in state 4. */
    private int stateCount4 = 0;

    /**
     * stepCount.
     */
    private int stepCount = 0;
    /**
     * Grows by 4 on the first pending step after a non-pending one, then by 1 for each further
     * pending step.
     */
    private int weightedSteps = 0;

    private int lastStepFlag = 0;
    private int updateCount = 0;
    private boolean stepPending = false;
    /**
     * Last stepCount sent to the listener, stored as a double.
     */
    private double lastReportedValue = 0;
    /**
     * Starts at 1, so the 399 ms gate is already passed on the first change.
     */
    private long lastReportTime = 1;


    /** handler. */
    private StepHandler handler = new StepHandler();
    /**
     * Runs every 10 ms on the scheduler thread.
     */
    private Runnable stepTask = new Runnable() {
        @Override
        public void run() {
            countInterval();
            updateSmoothing();

            // Set once a handler has acted on this tick, so each tick performs at most one
            // transition; it is also set when the tick starts in state 0, which leaves a new state
            // 1 for the next tick.
            int state0 = 0;
            // Output outside -5..6 cancels any cycle in progress. Right after reset the filter
            // starts from zero: with a steady 9.8 m/s² input the magnitude is 9.8 × (1 − 0.84^n),
            // which first exceeds 4.8 at n = 4, so the first 3 ticks land here.
            if ((deltaMagnitude > 6.0) || (deltaMagnitude < -5)) {
                // crazy motion, so forget things
                state = 0;
                updateCount = 0;
            } else {
                if (state == 0) {
                    state0 = 1;
                    stateCount4 = 0;
                    updateCount = 0;
                    // 0.5 is the entry level; below it the machine stays idle.
                    if (deltaMagnitude < 0.5) {
                        state = 0;
                    } else {
                        state = 1;
                    }
                }

                // The first handler whose state matches claims the tick; a state set by an earlier
                // handler is not processed by a later one until the next tick.
                state0 = handleState1(state0);
                state0 = handleState4(state0);
                state0 = handleState2(state0);
                state0 = handleState3(state0);
                // Example with delta 0.6, 1.0, -0.6 and then any in-range values: ticks go 0→1,
                // 1→2, 2→3, 3→6, and on the fifth tick state 6 completes the cycle and returns to
                // 0.
                handleState6(state0);
            }
            // Runs even after a crazy-motion tick, but only reports when stepCount has changed.
            notifyStepChanged();

        }
    };

    /**
     * Step Counter.
     */
    public StepCounter(SensorManager sensorManager, StepListener stepListener) {
        super();

        this.stepListener = stepListener;
        this.sensorManager = sensorManager;
        // The sensor is looked up once here; start registers this same object.
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        ensureScheduler();
    }

    /**
     * Advances the single running timer of the ring by one tick.
     */
    private void countInterval() {
        if (lastAxisA == 0) {
            timeA++;
        } else if (lastAxisB == 0) {
            timeB++;
        } else if (lastAxisC == 0) {
            timeC++;
        } else {
            timeD++;
        }
    }

    /**
     * Clears the counting state, including stepCount, so each start counts from zero; stateCount2
     * and lastReportTime keep their values.
     */
    private void reset() {
        stepPending = false;
        accelMagnitude = 0;
        deltaMagnitude = 0;
        smoothedX = 0;
        smoothedY = 0;
        smoothedZ = 0;
        rawX = 0;
        rawY = 0;
        rawZ = 0;
        state = 0;
        phaseCount = 0;
        timeA = 0;
        timeB = 0;
        timeC = 0;
        timeD = 0;
        lastAxisA = 0;
        lastAxisB = 0;
        lastAxisC = 0;
        stepCount = 0;
        stateCount4 = 0;
        weightedSteps = 0;
        lastStepFlag = 0;
        updateCount = 0;
        lastReportedValue = 0;
    }

    private ScheduledExecutorService scheduler;

    /**
     * Called from the constructor and from start, so a start after stop, which shut the executor
     * down, gets a fresh executor.
     */
    private void ensureScheduler() {
        if (scheduler == null || scheduler.isShutdown()) {
            scheduler = createScheduler();
        }
    }

    private ScheduledExecutorService createScheduler() {
        // One thread, so ticks never run at the same time as each other.
        return new ScheduledThreadPoolExecutor(1);
    }

    private void updateSmoothing() {
        // Exponential filter that keeps 84% of the old value and takes 16% of the new sample.
        smoothedX = smoothedX * 0.84F + rawX * 0.16000003F;
        smoothedY = smoothedY * 0.84F + rawY * 0.16000003F;
        smoothedZ = smoothedZ * 0.84F + rawZ * 0.16000003F;

        accelMagnitude = Math.sqrt((smoothedX * smoothedX) + (smoothedY * smoothedY)
                + (smoothedZ * smoothedZ));

        // 9.8 stands for gravity, so deltaMagnitude is near zero when the device is still.
        deltaMagnitude = accelMagnitude - 9.8;
        updateCount++;
    }

    private void notifyStepChanged() {
        // Reports only when the count changed and more than 399 ms have passed since the last
        // report; several steps in that window produce one message, and a change that arrives
        // inside the window is reported on a later tick.
        if (Math.abs(lastReportedValue - (double) stepCount) > 0.0000001
                && System.currentTimeMillis() - lastReportTime > 399) {
            lastReportTime = System.currentTimeMillis();
            if (stepListener != null) {
                Message message = handler.obtainMessage();
                message.what = 0;
                handler.sendMessage(message);
            }
            lastReportedValue = stepCount;
        }
    }

    /**
     * State 4 waits for delta to climb back to 0.5 or above, which resumes state 1; after 10 low
     * ticks it gives up to idle on the 11th. The count is not cleared on resuming, only when a
     * tick starts in state 0.
     */
    private int handleState4(int state0) {
        if ((state == 4) && (state0 == 0)) {
            if (stateCount4 >= 10) {
                state = 0;
            } else {
                if (deltaMagnitude >= 0.5) {
                    state = 1;
                } else {
                    stateCount4++;
                }
            }
            state0 = 1;
        }
        return state0;
    }

    /**
     * The running timer minus the stopped one three cycles older is the tick span of the last
     * three cycles, tried in ring order. Example: cycles 50 ticks (0.5 s) apart give a span of
     * 150, inside 20..300, so the step is pending and the oldest timer becomes the running one,
     * starting from the current count.
     */
    private void checkIntervals() {
        if (((timeD - timeA) < 300) && ((timeD - timeA) > 20)) {
            stepCount++;
            stepPending = true;
            lastAxisA = 0;
            timeA = timeD;
        } else if (((timeA - timeB) < 300) && ((timeA - timeB) > 20)) {
            stepCount++;
            stepPending = true;
            lastAxisB = 0;
            lastAxisA = 1;
            timeB = timeA;
        } else if (((timeB - timeC) < 300) && ((timeB - timeC) > 20)) {
            stepCount++;
            stepPending = true;
            lastAxisC = 0;
            lastAxisB = 1;
            timeC = timeB;
        } else if (((timeC - timeD) < 300) && ((timeC - timeD) > 20)) {
            stepCount++;
            stepPending = true;
            timeD = timeC;
            lastAxisC = 1;
        } else {
            // No span fits: the cycle still counts, but the ring restarts.
            flagNoStep();
        }

    }

    /**
     * Counts the cycle but marks it not pending, then restarts the ring as if a cycle had just
     * ended at tick 40: timeB runs from 40, and with phaseCount at 1, two more cycles are recorded
     * before checkIntervals runs again.
     */
    private void flagNoStep() {
        stepCount++;
        stepPending = false;
        phaseCount = 1;
        lastAxisA = 1;
        lastAxisB = 0;
        lastAxisC = 0;
        timeA = 40;
        timeB = 40;
        timeC = 0;
        timeD = 0;
    }

    /**
     * State 1 decides by delta: 0.9 or more goes to 2, below 0.5 goes to 4, anything between
     * stays; it also clears stateCount2 for the coming peak.
     */
    private int handleState1(int state0) {
        if ((state == 1) && (state0 == 0)) {
            stateCount2 = 0;
            if ((deltaMagnitude < 0.9) && (deltaMagnitude >= 0.5)) {
                state = 1;
            }
            if (deltaMagnitude >= 0.9) {
                state = 2;
            }
            if (deltaMagnitude < 0.5) {
                state = 4;
            }
            state0 = 1;
        }
        return state0;
    }

    /**
     * Stays in state 2 while delta is -0.5 or higher, moves to 3 once delta falls below -0.5, and
     * gives up after more than 100 ticks, about 1 s at 10 ms.
     */
    private int handleState2(int state0) {
        if ((state == 2) && (state0 == 0)) {
            stateCount2++;
            if (stateCount2 > 100) {
                state = 0;
            } else {
                if (deltaMagnitude >= 0.9) {
                    state = 2;
                }
                if (deltaMagnitude < -0.5) {
                    state = 3;
                }
            }
            state0 = 1;
        }
        return state0;
    }

    /**
     * State 3 holds the cycle for one tick before moving to 6.
     */
    private int handleState3(int state0) {
        if ((state == 3) && (state0 == 0)) {
            state0 = 1;
            state = 6;
        }
        return state0;
    }

    /**
     * State 6 ends a cycle: back to idle and one more phase, then record or check the step;
     * weightedSteps follows stepPending.
     */
    private void handleState6(int state0) {
        if ((state == 6) && (state0 == 0)) {
            state = 0;
            phaseCount++;
            if (phaseCount < 4) {
                recordStepEvent();
            } else {
                checkIntervals();
            }
            if (!stepPending) {
                lastStepFlag = 0;
            } else {
                if (lastStepFlag == 0) {
                    weightedSteps += 3;
                }
                weightedSteps++;
                lastStepFlag = 1;
            }
        }
    }

    /**
     * Used for the first three cycles: counts the step without marking it pending, stops the
     * running timer and starts the next one from its value.
     */
    private void recordStepEvent() {
        stepCount++;
        stepPending = false;
        if (lastAxisA == 0) {
            lastAxisA = 1;
            timeB = timeA;
        } else if (lastAxisB == 0) {
            lastAxisB = 1;
            timeC = timeB;
        } else if (lastAxisC == 0) {
            lastAxisC = 1;
            timeD = timeC;
        } else {
            Log.d("stepc", "else do nothing");
        }

    }

    public int getStepCount() {
        return stepCount;
    }

    /**
     * handleMessage
     */
    class StepHandler extends SafeHandler {

        /**
         * The message is only sent when stepListener is non-null, so it is called here without a
         * check.
         */
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            if (what == 0) {
                stepListener.onStep();
            }
        }
    }

    public void start() {
        ensureScheduler();
        reset();
        // The period is given in microseconds: 1/50 s is 20000 µs, about 50 Hz, so each sample is
        // seen by roughly two 10 ms ticks.
        sensorManager.registerListener(accelListener, accelerometer,
                (int) (1.0f / 50 * 1000 * 1000));
        // The first tick runs at once, then every 10 ms; this tick count is the time base for
        // every threshold.
        scheduler.scheduleAtFixedRate(stepTask, 0, 10, TimeUnit.MILLISECONDS);
    }

    public void stop() {
        sensorManager.unregisterListener(accelListener);
        // Shutdown stops later ticks; the next start builds a new executor through
        // ensureScheduler.
        scheduler.shutdown();
    }
}
