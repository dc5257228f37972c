/*
 * Serializable holder of a name with its pinyin and letters strings and a number. Each accessor
 * only reads or writes its own field, with no checks and no defaults beyond Java's null and 0.
 */
package com.branoro.model;

import java.io.Serializable;

public class SortModel implements Serializable
{
    private int num;
    private String name;
    private String pinyin;
    private String letters;
    /**
     * Deprecated, but default serialization still writes and reads it, and its accessors still
     * expose it.
     */
    @Deprecated
    private String positionName;


    public String getLetters()
    {
        return letters;
    }

    public String getName()
    {
        return name;
    }

    public int getNum()
    {
        return num;
    }

    public String getPinyin()
    {
        return pinyin;
    }

    public String getPositionName() {
        return positionName;
    }


    public void setLetters(String letters)
    {
        this.letters = letters;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setNum(int num)
    {
        this.num = num;
    }

    public void setPinyin(String pinyin)
    {
        this.pinyin = pinyin;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }
}
