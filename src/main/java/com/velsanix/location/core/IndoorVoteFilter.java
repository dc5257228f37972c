/*
 * Base for the indoor/outdoor filters: subclasses push one indoor vote per result into a rolling
 * window through updateHistory and call notifyResult to pass accepted results to the listener,
 * which receives nothing while unset.
 */
package com.velsanix.location.core;

import com.velsanix.location.api.DXLocationResult;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.ArrayList;

public class IndoorVoteFilter {
    protected ArrayList<Integer> history;
    ResultListener listener;
    /**
     * Used while indoor is true; outdoorThreshold applies while it is false, both compared against
     * the fraction of indoor votes.
     */
    protected float indoorThreshold = 0.4f;
    protected float outdoorThreshold = 0.6f;
    protected int windowSize = 10;
    protected boolean indoor = false;

    public IndoorVoteFilter() {
        AppMethodBeat.i(17940);
        this.history = new ArrayList<>();
        this.listener = null;
        AppMethodBeat.o(17940);
    }

    public void notifyResult(DXLocationResult result, boolean forceIndoor) {
        AppMethodBeat.i(17941);
        if (this.listener != null) {
            this.listener.onResult(result);
        }
        AppMethodBeat.o(17941);
    }

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    // Vote over the recent samples; the threshold depends on the current state (hysteresis).
    protected boolean updateHistory(boolean currentStatus) {
        AppMethodBeat.i(17942);
        // Once the window is full, entries shift one place left, dropping the oldest, and the new
        // vote takes the last slot.
        if (this.history.size() == this.windowSize) {
            for (int i = 1; i < this.windowSize; i++) {
                this.history.set(i - 1, this.history.get(i));
            }
            this.history.set(this.windowSize - 1, Integer.valueOf(currentStatus ? 1 : 0));
        } else {
            this.history.add(Integer.valueOf(currentStatus ? 1 : 0));
        }
        float ratio = 0.0f;
        int next = 0;
        while (true) {
            int index = next;
            if (index < this.history.size()) {
                float sum = this.history.get(index).intValue() + ratio;
                next = index + 1;
                ratio = sum;
            } else {
                // Averages over the votes held so far, which is never zero since one was just
                // added; e.g. votes 1,1,0 give 0.67.
                float average = ratio / this.history.size();
                // With indoor false, 0.67 exceeds 0.6 and returns true; a window average of 0.5
                // keeps whichever state indoor holds.
                boolean result = this.indoor ? average > this.indoorThreshold : average > this.outdoorThreshold;
                AppMethodBeat.o(17942);
                return result;
            }
        }
    }

    public interface ResultListener {
        void onResult(DXLocationResult result);
    }
}
