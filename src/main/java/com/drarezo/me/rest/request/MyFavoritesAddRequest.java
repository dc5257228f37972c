/*
 * Holds the fields of a request to add a favorite, and toFiledMap flattens them into a string map
 * for sending, where the MyFavoriteInfo content becomes a Gson-produced JSON string and every
 * other field is copied as is.
 */
package com.drarezo.me.rest.request;

import com.google.gson.Gson;
import com.branoro.map.sdk.model.MyFavoriteInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 收藏的添加请求
 */
public class MyFavoritesAddRequest {

    //收藏人的工号
    private String user_id;
    //收藏人
    private String user_name;
    //收藏类型
    private String favorite_type;
    //收藏内容，提交时序列化为 JSON
    private MyFavoriteInfo content;
    //来源名称
    private String source_name = "";
    //来源mid
    private String mid;

    public MyFavoriteInfo getContent() {
        return content;
    }

    public String getFavorite_type() {
        return favorite_type;
    }

    public String getMid() {
        return mid;
    }

    public String getSource_name() {
        return source_name;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setContent(MyFavoriteInfo content) {
        this.content = content;
    }



    public void setFavorite_type(String favorite_type) {
        this.favorite_type = favorite_type;
    }



    public void setMid(String mid) {
        this.mid = mid;
    }

    public void setSource_name(String source_name) {
        this.source_name = source_name;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    /**
     * Builds a new HashMap on each call, keyed by the field names spelled as in the class. Any
     * string field never set goes in as a null value, which HashMap allows, while source_name
     * starts as an empty string and stays so unless setSource_name changes it.
     */
    public Map<String, String> toFiledMap() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", user_id);
        map.put("user_name", user_name);
        map.put("favorite_type", favorite_type);
        Gson gson = new Gson();
        map.put("content",gson.toJson(content));

        map.put("source_name", source_name);
        map.put("mid", mid);
        return map;
    }
}
