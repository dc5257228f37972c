/*
 * Serializable entry for one receiver of a lucky-money item, with a double amount, flags, times
 * and ids. Equality and hashing use only id, so in lists, sets and maps two entries with the same
 * id count as the same entry, whatever their other fields hold.
 */
package com.branoro.luckymoney.model;

import com.branoro.agent.trace.core.AppMethodBeat;

import java.io.Serializable;

public class RedEnvelopeDtlsList implements Serializable{
    private double amount;
    private int id;
    private boolean isAccountedFor;
    private boolean isBestLuck;
    private boolean isOpen;
    private String jid;
    private String message;
    private String openTime;
    /**
     * This class never fills this field; it stays null until setOpenTimeFormat is called and is
     * independent of openTime.
     */
    private String openTimeFormat;//拆开时间（本地转换之后的）
    private int rid;
    private String robTime;
    private int sendRecordId;

    public double getAmount() {
        return amount;
    }

    public int getId() {
        return id;
    }

    public String getJid() {
        return jid;
    }

    public String getMessage() {
        return message;
    }

    public String getOpenTime() {
        return openTime;
    }

    public int getRid() {
        return rid;
    }

    public String getRobTime() {
        return robTime;
    }

    public int getSendRecordId() {
        return sendRecordId;
    }

    public boolean isAccountedFor() {
        return isAccountedFor;
    }

    public boolean isBestLuck() {
        return isBestLuck;
    }

    /**
     * 	是否拆开
     */
    public boolean isOpen() {
        return isOpen;
    }


    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsAccountedFor(boolean isAccountedFor) {
        this.isAccountedFor = isAccountedFor;
    }

    public void setIsBestLuck(boolean isBestLuck) {
        this.isBestLuck = isBestLuck;
    }

    public void setIsOpen(boolean isOpen) {
        this.isOpen = isOpen;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public void setRid(int rid) {
        this.rid = rid;
    }

    public void setRobTime(String robTime) {
        this.robTime = robTime;
    }

    public void setSendRecordId(int sendRecordId) {
        this.sendRecordId = sendRecordId;
    }

    @Override
    public boolean equals(Object o) {
        AppMethodBeat.i(71832);
        // Starting at false makes null and objects of other types unequal. Subclasses pass
        // instanceof and are compared by id too.
        boolean result = false;
        if(o != null && o instanceof  RedEnvelopeDtlsList){
            // Only ids are compared, so entries with id 7 and amounts 1.0 and 2.0 are equal, and a
            // HashSet keeps only the first one added.
            result = ((RedEnvelopeDtlsList)o).getId() == id;
        }
        // Computing into one local gives a single exit, so the o call always follows the i call
        // with the same argument.
        AppMethodBeat.o(71832);
        return result;
    }

    @Override
    public int hashCode() {
        // Returning id keeps hashCode in line with equals. Calling setId while the entry is in a
        // HashSet or is a HashMap key changes its hash, and later lookups miss it.
        return id;
    }

    public String getOpenTimeFormat() {
        return openTimeFormat;
    }

    public void setOpenTimeFormat(String openTimeFormat) {
        this.openTimeFormat = openTimeFormat;
    }
}
