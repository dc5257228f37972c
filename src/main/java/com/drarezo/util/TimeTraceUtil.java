/*
 * Collects timing samples per reflected Method in one shared static map and logs their totals.
 * Callers add samples with addCollect; resetAndPrint logs each method's hit count and summed cost,
 * then the overall sum under a tag, and clears the map so the next round starts empty. Both are
 * synchronized on the class, so a reset cannot interleave with an add.
 */
package com.drarezo.util;

import com.drarezo.log.MLog;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TimeTraceUtil {
    /**
     * Collect the time cost of different methods
     */
    public static ConcurrentHashMap<Method, List<Long>> countCostMap = new ConcurrentHashMap<>();

    /**
     * Add a timeCost
     *
     * @param method
     * @param time
     */
    public static synchronized void addCollect(Method method, long time) {
        AppMethodBeat.i(110407);
        // The get-then-put relies on the class lock; without it two first adds for one method
        // could each create a list and one sample would be lost.
        List<Long> timeList = countCostMap.get(method);
        if (timeList == null) {
            timeList = new ArrayList<>();
            countCostMap.put(method, timeList);
        }
        timeList.add(time);
        AppMethodBeat.o(110407);
    }

    public static String getMethodName(Method method) {
        AppMethodBeat.i(110412);
        String className = method.getDeclaringClass().getName();
        // Keeps only the simple class name, e.g. StringUtils's ellipsize becomes
        // "StringUtils.ellipsize()"; for a class with no package lastIndexOf gives -1 and the
        // whole name is kept.
        className = className.substring(className.lastIndexOf(".") + 1);
        className += ".";
        className += method.getName();
        className += "()";
        AppMethodBeat.o(110412);
        return className;
    }

    public static synchronized void resetAndPrint(String tag) {
        AppMethodBeat.i(110410);
        if (countCostMap.size() == 0) {
            AppMethodBeat.o(110410);
            return;
        }

        long costSum = 0;
        for (Map.Entry<Method, List<Long>> entry : countCostMap.entrySet()) {
            long perCost = 0;
            for (Long cost : entry.getValue()) {
                perCost += cost;
            }
            MLog.i(getMethodName(entry.getKey()) + ":  " + entry.getValue().size() + " hits   cost " + perCost + " ms");
            costSum += perCost;
        }

        // The grand total sums every method's cost.
        MLog.i(tag + ":   cost " + costSum + " ms");
        countCostMap.clear();
        AppMethodBeat.o(110410);
    }
}
