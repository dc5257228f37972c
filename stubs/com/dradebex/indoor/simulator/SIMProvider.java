// Stand-in for the indoor positioning engine's replay source (com.dradebex.indoor, native engine
// not part of the app): keeps the name of the recorded scan log the engine would replay.
package com.dradebex.indoor.simulator;

public class SIMProvider {
    private static SIMProvider instance;
    private String simulateFile = "";

    public static synchronized SIMProvider getInstance() {
        if (instance == null) {
            instance = new SIMProvider();
        }
        return instance;
    }

    public void setSimulateFile(String filename) {
        this.simulateFile = filename;
    }

    public String getSimulateFile() {
        return simulateFile;
    }
}
