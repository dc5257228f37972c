/*
 * Runs each ReportData through a fixed main chain of processors and then through a separate post
 * chain. The constructor fills two arrays and links each element to the next with setNext, so
 * processData starts each chain only at its first element. The main chain goes type, auto-fill,
 * params, storage and upload, and the post chain holds only the recycling step. How far the data
 * travels along a chain depends on the processors' own process methods.
 */
package com.branoro.agent.agent_log.process;

import com.branoro.agent.agent_log.model.ReportData;
import com.branoro.agent.agent_log.process.processor.AutoFillProcessor;
import com.branoro.agent.agent_log.process.processor.DataStorageProcessor;
import com.branoro.agent.agent_log.process.processor.DataTypeProcessor;
import com.branoro.agent.agent_log.process.processor.ParamsProcessor;
import com.branoro.agent.agent_log.process.processor.RecycleDataProcessor;
import com.branoro.agent.agent_log.process.processor.UploadProcessor;
import com.branoro.agent.agent_log.process.processor.base.BaseProcessor;

/**
 * Description: 数据处理中心
 */
public class DataProcessor {
    private static volatile DataProcessor instance;

    private final BaseProcessor[] processors;
    private final BaseProcessor[] postProcessors;

    private DataProcessor() {
        // Init Processor
        processors = new BaseProcessor[5];
        processors[0] = new DataTypeProcessor();
        processors[1] = new AutoFillProcessor();
        processors[2] = new ParamsProcessor();
        processors[3] = new DataStorageProcessor();
        processors[4] = new UploadProcessor();

        postProcessors = new BaseProcessor[1];
        postProcessors[0] = new RecycleDataProcessor();

        // Link Processor
        for (int i = 1; i < processors.length; i++) {
            processors[i].setNext(null);
            processors[i - 1].setNext(processors[i]);
        }
        for (int i = 1; i < postProcessors.length; i++) {
            postProcessors[i].setNext(null);
            postProcessors[i - 1].setNext(postProcessors[i]);
        }
    }

    public static DataProcessor getInstance() {
        if (instance == null) {
            synchronized (DataProcessor.class) {
                if (null == instance) {
                    instance = new DataProcessor();
                }
            }
        }
        return instance;
    }

    public void processData(ReportData data) {
        // The post chain is started only after the main chain's call returns, so recycling comes
        // after the main steps.
        if (processors.length > 0 && null != processors[0]) {
            processors[0].process(data);
        }

        if (postProcessors.length > 0 && null != postProcessors[0]) {
            postProcessors[0].process(data);
        }
    }

}
