package com.branoro.agent.trace.items;

/**
 * 方法调用栈中的一项：方法 id、耗时（毫秒）、深度，以及同一位置连续调用的次数
 */
public class MethodItem {
    public int methodId;
    public int durTime;
    public int depth;
    public int count = 1;

    public MethodItem(int methodId, int durTime, int depth) {
        this.methodId = methodId;
        this.durTime = durTime;
        this.depth = depth;
    }

    /**
     * Folds another call of the same method at the same place into this item.
     */
    public void mergeMore(long cost) {
        count++;
        durTime += cost;
    }

    @Override
    public String toString() {
        return depth + "," + methodId + "," + count + "," + durTime;
    }
}
