/*
 * Holds what was read from one bank card as a mutable bean: each field has a plain getter and
 * setter with no checks, so a field stays null until its setter runs, and any value, null
 * included, is accepted.
 */
package com.fenvatia.cc.bank.card.vo;

/**
 * What the OCR engine read from a bank card: the number and its place on the card, the card and
 * bank names, and the saved card picture.
 */
public class BankCardInfo {
    private String num;
    private String cardType;
    private String cardName;
    private String bankName;
    private String nameCode;
    private int[] numRect;
    private int[] charInfo;
    private String imgPath;

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getNameCode() {
        return nameCode;
    }

    public void setNameCode(String nameCode) {
        this.nameCode = nameCode;
    }

    public int[] getNumRect() {
        return numRect;
    }

    /**
     * Stores the caller's array itself, not a copy, and getNumRect returns that same array, so
     * changing its elements through either side changes this object's value; setCharInfo does the
     * same.
     */
    public void setNumRect(int[] numRect) {
        this.numRect = numRect;
    }

    public int[] getCharInfo() {
        return charInfo;
    }

    public void setCharInfo(int[] charInfo) {
        this.charInfo = charInfo;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }
}
