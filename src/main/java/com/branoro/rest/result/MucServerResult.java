/*
 * Holds one server entry as a code and raw value text; the JsonAdapter annotation makes Gson build
 * it through the named deserializer instead of by field.
 */
package com.branoro.rest.result;

import com.branoro.bean.MucServerListBean;
import com.google.gson.annotations.JsonAdapter;

/**
 * 一个服务地址配置：code 为服务名，value 为配置的原始 JSON 文本
 */
@JsonAdapter(MucServerListBean.FileServerResultJsonDeserializer.class)
public class MucServerResult {

    private String code;
    private String value;

    public String getCode() {
        return code;
    }

    public String getValue() {
        return value;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
