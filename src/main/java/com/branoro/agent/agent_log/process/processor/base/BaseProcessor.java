/*
 * Base of a singly linked chain: each processor handles a report and calls next() to forward it,
 * and returning without next() stops the chain.
 */
package com.branoro.agent.agent_log.process.processor.base;

import com.branoro.agent.agent_log.model.ReportData;

public abstract class BaseProcessor {
    protected BaseProcessor next = null;

    public abstract void process(ReportData data);

    public void setNext(BaseProcessor next) {
        this.next = next;
    }

    protected void next(ReportData data) {
        if (next != null) {
            next.process(data);
        }
    }
}
