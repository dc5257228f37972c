/*
 * Builds a string map with fixed keys: the constructor stores the team id, and chained calls add
 * the type, type id and extra. Each builder call returns this, except type. The five type helpers
 * store their constant as a decimal string, so new TeamMngExtra("t1").task().typeId("9") holds
 * teamId "t1", type "2" and typeId "9".
 */
package com.branoro.model;

import androidx.collection.ArrayMap;

import com.branoro.agent.trace.core.AppMethodBeat;

public class TeamMngExtra extends ArrayMap<String, String> {

    public static final String KEY_TYPE        = "type";
    public static final String KEY_TEAM_ID     = "teamId";
    public static final String KEY_TYPE_ID     = "typeId";
    public static final String KEY_EXTRA       = "extra";


    public static final int    TYPE_TEAM       = 1;
    public static final int    TYPE_TASK       = 2;
    public static final int    TYPE_SHARE      = 3;
    public static final int    TYPE_NEW_TASK   = 4;
    public static final int    TYPE_NEW_SHARE  = 5;

    /**
     * A null id is stored as a null value under teamId, which ArrayMap allows.
     */
    public TeamMngExtra(String teammngId){
        AppMethodBeat.i(33729);
        put(KEY_TEAM_ID,teammngId);
        AppMethodBeat.o(33729);
    }

    public TeamMngExtra team(){
        AppMethodBeat.i(33735);
        type(String.valueOf(TYPE_TEAM));
        AppMethodBeat.o(33735);
        return this;
    }
    public TeamMngExtra task(){
        AppMethodBeat.i(33737);
        type(String.valueOf(TYPE_TASK));
        AppMethodBeat.o(33737);
        return this;
    }
    public TeamMngExtra share(){
        AppMethodBeat.i(33739);
        type(String.valueOf(TYPE_SHARE));
        AppMethodBeat.o(33739);
        return this;
    }
    public TeamMngExtra newTask(){
        AppMethodBeat.i(33741);
        type(String.valueOf(TYPE_NEW_TASK));
        AppMethodBeat.o(33741);
        return this;
    }
    public TeamMngExtra newShare(){
        AppMethodBeat.i(33744);
        type(String.valueOf(TYPE_NEW_SHARE));
        AppMethodBeat.o(33744);
        return this;
    }
    /**
     * Returns void, so it ends a chain. Calling it or any type helper again replaces the earlier
     * type, because put overwrites the key.
     */
    public void type(String type){
        AppMethodBeat.i(33732);
        put(KEY_TYPE,type);
        AppMethodBeat.o(33732);
    }
    public TeamMngExtra typeId(String typeId){
        AppMethodBeat.i(33747);
        put(KEY_TYPE_ID,typeId);
        AppMethodBeat.o(33747);
        return this;
    }

    public TeamMngExtra extras(String extra){
        AppMethodBeat.i(33749);
        put(KEY_EXTRA,extra);
        AppMethodBeat.o(33749);
        return this;
    }
}
