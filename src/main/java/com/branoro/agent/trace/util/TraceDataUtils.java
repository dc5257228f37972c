package com.branoro.agent.trace.util;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.agent.trace.items.MethodItem;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

/**
 * 解析 AppMethodBeat 的记录，整理成方法调用栈。
 * <p>
 * A beat is one long (see {@link AppMethodBeat}): the top bit is 1 when a method is entered and 0
 * when it leaves, the next 20 bits are the method id and the low 43 bits the time in ms.
 */
public class TraceDataUtils {

    public interface IStructuredDataFilter {
        /**
         * Whether a call that took {@code during} ms is dropped in the given round (from 1).
         */
        boolean isFilter(long during, int filterCount);

        /**
         * The number of rounds after which {@link #fallback} is used.
         */
        int getFilterMaxCount();

        /**
         * Cuts the stack when the rounds did not bring it down to the target size.
         */
        void fallback(List<MethodItem> stack, int size);
    }

    private static final long TIME_MASK = 0x7FFFFFFFFFFL;

    private static boolean isIn(long beat) {
        return (beat >>> 63) == 1;
    }

    private static int getMethodId(long beat) {
        return (int) ((beat >>> 43) & AppMethodBeat.METHOD_ID_MAX);
    }

    private static long getTime(long beat) {
        return beat & TIME_MASK;
    }

    private static final class Frame {
        final int methodId;
        final long start;
        final MethodItem item;

        Frame(int methodId, long start, MethodItem item) {
            this.methodId = methodId;
            this.start = start;
            this.item = item;
        }
    }

    /**
     * Turns beats, oldest first, into the calls they record, in call order: each item holds the
     * depth of the call, the method id and how long it ran.
     * <p>
     * A leave whose enter lies before the copied beats is skipped. A leave closes the calls
     * entered inside it that never left (an exception went through them) at its own time. Calls
     * still open at the end are dropped when {@code isStrict}, else closed at {@code endTime}, or
     * at the time of the last beat when endTime is negative. Calls of one method that follow each
     * other at the same depth with no calls inside are folded into one item with a count.
     */
    public static void structuredDataToStack(long[] buffer, LinkedList<MethodItem> result, boolean isStrict, long endTime) {
        Deque<Frame> frames = new ArrayDeque<>();
        LinkedList<MethodItem> items = new LinkedList<>();
        long lastTime = 0;
        for (long beat : buffer) {
            int methodId = getMethodId(beat);
            long time = getTime(beat);
            lastTime = time;
            if (isIn(beat)) {
                MethodItem item = new MethodItem(methodId, 0, frames.size());
                items.add(item);
                frames.push(new Frame(methodId, time, item));
            } else {
                boolean open = false;
                for (Frame frame : frames) {
                    if (frame.methodId == methodId) {
                        open = true;
                        break;
                    }
                }
                if (!open) {
                    continue;
                }
                Frame frame;
                do {
                    frame = frames.pop();
                    frame.item.durTime = (int) (time - frame.start);
                } while (frame.methodId != methodId);
            }
        }
        long end = endTime < 0 ? lastTime : endTime;
        while (!frames.isEmpty()) {
            Frame frame = frames.pop();
            if (isStrict) {
                items.remove(frame.item);
            } else {
                frame.item.durTime = (int) (end - frame.start);
            }
        }
        MethodItem last = null;
        for (MethodItem item : items) {
            if (last != null && last.depth == item.depth && last.methodId == item.methodId) {
                last.mergeMore(item.durTime);
            } else {
                result.add(item);
                last = item;
            }
        }
    }

    /**
     * Drops calls until at most targetCount are left: in round n every call the filter rejects
     * for n is removed, newest first, until the target is reached; after the filter's last round
     * the filter's fallback cuts the rest.
     */
    public static void trimStack(List<MethodItem> stack, int targetCount, IStructuredDataFilter filter) {
        if (targetCount < 0) {
            stack.clear();
            return;
        }
        int filterCount = 1;
        int curStackSize = stack.size();
        while (curStackSize > targetCount) {
            ListIterator<MethodItem> iterator = stack.listIterator(stack.size());
            while (iterator.hasPrevious()) {
                MethodItem item = iterator.previous();
                if (filter.isFilter(item.durTime, filterCount)) {
                    iterator.remove();
                    curStackSize--;
                    if (curStackSize <= targetCount) {
                        return;
                    }
                }
            }
            curStackSize = stack.size();
            filterCount++;
            if (filter.getFilterMaxCount() < filterCount) {
                break;
            }
        }
        int size = stack.size();
        if (size > targetCount) {
            filter.fallback(stack, size);
        }
    }

    /**
     * Writes one line per call, indented by depth: "method id, count, ms". The second builder,
     * when given, gets the same lines.
     */
    public static void stackToString(List<MethodItem> stack, StringBuilder reportBuilder, StringBuilder logcatBuilder) {
        for (MethodItem item : stack) {
            StringBuilder line = new StringBuilder();
            for (int i = 0; i < item.depth; i++) {
                line.append('.');
            }
            line.append(item.methodId).append(' ').append(item.count).append(' ').append(item.durTime).append('\n');
            reportBuilder.append(line);
            if (logcatBuilder != null) {
                logcatBuilder.append(line);
            }
        }
    }
}
