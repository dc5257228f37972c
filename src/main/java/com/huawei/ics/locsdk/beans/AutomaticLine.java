/*
 * Collects the magnetic magnitudes and directions added one by one for a single line, plus the
 * times, points, length and step count set from outside. After all magnitudes are added, call
 * calDiffMagList and calStdMagList to build two derived lists the same length as magList.
 * getResult and toString then read the three lists index by index. The calc methods append to
 * their lists, so a second call adds a second run after the first.
 */
package com.huawei.ics.locsdk.beans;

import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;

public class AutomaticLine {
    private double averageDirection;
    private ArrayList<Double> directionList;
    private long endTime;
    private double lineLength;
    private ArrayList<Double> magList;
    private ArrayList<Double> diffMagList;
    private ArrayList<Double> stdMagList;
    private int stepCnt;
    private long startTime;
    /**
     * Because of transient, both points are left out of serialization; the constructor fills them
     * with a default Coordinate whose fields are all -1.
     */
    private transient Coordinate startPoint;
    private transient Coordinate endPoint;

    public AutomaticLine() {
        AppMethodBeat.i(24821);
        this.startTime = 0;
        this.endTime = 0;
        this.magList = new ArrayList<>();
        this.directionList = new ArrayList<>();
        this.diffMagList = new ArrayList<>();
        this.stdMagList = new ArrayList<>();
        this.startPoint = new Coordinate();
        this.endPoint = new Coordinate();
        AppMethodBeat.o(24821);
    }

    public void addDirection(double d) {
        AppMethodBeat.i(24825);
        this.directionList.add(d);
        AppMethodBeat.o(24825);
    }

    public void addMag(double mag) {
        AppMethodBeat.i(24828);
        this.magList.add(mag);
        AppMethodBeat.o(24828);
    }

    /**
     * Builds first differences of magList, then repeats the last difference so the list matches
     * magList in length: [10, 12, 11] gives [2, -1, -1]. With fewer than two magnitudes and an
     * empty diffMagList, the last-entry lookup throws IndexOutOfBoundsException.
     */
    public void calDiffMagList() {
        AppMethodBeat.i(24831);
        for (int i = 1; i < this.magList.size(); i++) {
            this.diffMagList.add(this.magList.get(i) - this.magList.get(i - 1));
        }
        ArrayList arrayList = this.diffMagList;
        arrayList.add(arrayList.get(arrayList.size() - 1));
        AppMethodBeat.o(24831);
    }

    /**
     * Subtracts the mean of magList from each magnitude: [10, 12, 11] has mean 11 and gives [-1,
     * 1, 0]. An empty magList adds nothing, since the NaN mean is never used.
     */
    public void calStdMagList() {
        AppMethodBeat.i(24834);
        double sum = 0.0d;
        for (int i = 0; i < this.magList.size(); i++) {
            sum += this.magList.get(i);
        }
        double mid = sum / ((double) this.magList.size());
        for (int i2 = 0; i2 < this.magList.size(); i2++) {
            this.stdMagList.add(this.magList.get(i2) - mid);
        }
        AppMethodBeat.o(24834);
    }

    public double getAverageDirection() {
        return this.averageDirection;
    }

    /**
     * Returns the live list, not a copy, so callers' changes affect this line.
     */
    public ArrayList<Double> getDirectionList() {
        return this.directionList;
    }

    public Coordinate getEndPoint() {
        return this.endPoint;
    }

    public long getEndTime() {
        return this.endTime;
    }

    public double getLineLength() {
        return this.lineLength;
    }

    public ArrayList<Double> getMagList() {
        return this.magList;
    }

    /**
     * Pairs the three lists into one AutomaticLineBean per magnitude. Both derived lists must
     * already hold at least magList.size() entries, or get(i) throws.
     */
    public List<AutomaticLineBean> getResult() {
        AppMethodBeat.i(24830);
        List<AutomaticLineBean> beans = new ArrayList();
        for (int i = 0; i < this.magList.size(); i++) {
            beans.add(new AutomaticLineBean(this.magList.get(i), this.diffMagList.get(i), this.stdMagList.get(i)));
        }
        AppMethodBeat.o(24830);
        return beans;
    }

    public Coordinate getStartPoint() {
        return this.startPoint;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public ArrayList<Double> getStdMagList() {
        return this.stdMagList;
    }

    public int getStepCnt() {
        return this.stepCnt;
    }

    public void setAverageDirection(double averageDirection) {
        this.averageDirection = averageDirection;
    }

    public void setDiffMagList(ArrayList<Double> diffMagList) {
        this.diffMagList = diffMagList;
    }

    public void setDirectionList(ArrayList<Double> directionList) {
        this.directionList = directionList;
    }

    public void setEndPoint(Coordinate endPoint) {
        this.endPoint = endPoint;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setLineLength(double lineLength) {
        this.lineLength = lineLength;
    }

    public void setMagList(ArrayList<Double> magList) {
        this.magList = magList;
    }

    public void setStartPoint(Coordinate startPoint) {
        this.startPoint = startPoint;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setStdMagList(ArrayList<Double> stdMagList) {
        this.stdMagList = stdMagList;
    }

    public void setStepCnt(int stepCnt) {
        this.stepCnt = stepCnt;
    }

    /**
     * Writes one line per magnitude: the magnitude, its difference and its deviation, separated by
     * spaces and ended by the platform line separator. It has the same precondition as getResult.
     */
    public String toString() {
        AppMethodBeat.i(24829);
        StringBuffer result = new StringBuffer();
        for (int i = 0; i < this.magList.size(); i++) {
            result.append(this.magList.get(i));
            result.append(" ");
            result.append(this.diffMagList.get(i));
            result.append(" ");
            result.append(this.stdMagList.get(i));
            result.append(System.lineSeparator());
        }
        String stringBuffer = result.toString();
        AppMethodBeat.o(24829);
        return stringBuffer;
    }
}
