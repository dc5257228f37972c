package com.branoro.brcode.result;

import java.util.HashMap;

public final class MideaParsedResult extends ParsedResult {

    private String option;
    private HashMap<String,String> value;
    private String text;


    public MideaParsedResult(String option, HashMap<String,String> value, String text) {
        super(ParsedResultType.MIDEA);
        this.option = option;
        // The map is stored as given and getValue returns the same reference, so changes made by
        // the caller or a reader are seen by both.
        this.value = value;

        this.text = text;
    }


    @Override
    public String getDisplayResult() {
        return option;
    }

    public String getOption() {
        return option;
    }

    public String getText() {
        return text;
    }

    public HashMap<String,String> getValue() {
        return value;
    }

}
