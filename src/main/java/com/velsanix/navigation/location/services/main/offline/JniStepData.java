package com.velsanix.navigation.location.services.main.offline;

/**
 * The step state the native engine reports: the total step count.
 */
public class JniStepData {
    public int step_num_;
}
