package com.drarezo.im.model;

/**
 * Data of a search_teams request (sid team): groups of this app whose name matches, one page.
 */
public class SearchTeamsReq {
    public String app_key;
    public String name;
    public int pageno;
    public int pagesize;
    public String type;
}
