/*
 * Response model for the smart-answer endpoint, filled by Gson, with nested beans for suggestion
 * and semantic intent. The raw data field is kept as a string and parsed into a JSONObject on
 * demand by getAnswerData. getViewType combines operation with that object's "type" key to choose
 * an integer view code, and getErrorDes builds an error label.
 */
package com.branoro.serviceno.info;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.JsonAdapter;
import com.drarezo.util.AllToStringTypeAdapter;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 智能回答接口返回结果
 */
public class ServiceMikaInfo {
    /**
     * 对话是否结束
     */
    private boolean is_end;
    /**
     * 处理错误提示
     */
    private String error;
    /**
     * 意图猜测
     */
    private SuggestBean suggest;
    /**
     * 回复消息
     */
    private String text;
    /**
     * 回复消息的具体命名
     */
    private String operation;
    /**
     * 消息创建时间
     */
    private double timestamp;
    /**
     * 服务号
     */
    private String service;
    /**
     * 会话id
     */
    private String recipient_id;
    /**
     * 错误码
     */
    private int rc;

    /**
     * 回复消息的语义信息
     */
    private SemanticBean semantic;
    /**
     * 相应的数据结构
     */
    @JsonAdapter(value = AllToStringTypeAdapter.class)
    private String data;

    /**
     * Lazily filled from data; it starts as an empty object, so getAnswerData never returns null.
     */
    @Expose
    private JSONObject answerData = new JSONObject();

    /**
     * Parses data only while the cached object is still empty. A parse failure leaves the object
     * empty, so the next call tries again. Once a non-empty object is cached, later setData calls
     * do not change it.
     */
    public JSONObject getAnswerData() {
        if (answerData.length() == 0 && getData() != null) {
            try {
                answerData = new JSONObject(getData());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return answerData;
    }

    public String getData() {
        return data;
    }

    public String getError() {
        return error;
    }

    /**
     * A null data field takes precedence, so the error text is shown only when data is present;
     * for example, error "timeout" with rc 5 gives "timeout[5]".
     */
    public String getErrorDes() {
        if (getData() == null) {
            return "data is null";
        }
        return getError() + "[" + getRc() + "]";
    }

    public String getOperation() {
        return operation;
    }

    public int getRc() {
        return rc;
    }

    public String getRecipient_id() {
        return recipient_id;
    }

    public SemanticBean getSemantic() {
        return semantic;
    }

    public String getService() {
        return service;
    }

    public SuggestBean getSuggest() {
        return suggest;
    }

    public String getText() {
        return text;
    }

    public double getTimestamp() {
        return timestamp;
    }

    /**
     * 根据操作和数据类型返回视图类型
     */
    public int getViewType() {
        // Null data is checked before anything else, so it returns 19 whatever the operation is.
        if (getData() == null) {
            return 19;
        }
        if ("ANSWER".equals(getOperation())) {
            String type = getAnswerData().optString("type");
            if ("T".equals(type)) {
                return 11;
            } else if ("TL".equals(type)) {
                return 11;
            } else if ("TB".equals(type)) {
                return 12;
            } else if ("I".equals(type)) {
                return 13;
            } else if ("TLB".equals(type)) {
                return 14;
            }
        }
        // Operations prefixed "S_" map type TL or TLB to 14. A missing type key gives "" from
        // optString and falls through.
        if (getOperation() != null && getOperation().startsWith("S_")) {
            String type = getAnswerData().optString("type");
            if ("TL".equals(type)) {
                return 14;
            } else if ("TLB".equals(type)) {
                return 14;
            }
        }
        // Default for every other combination, including data that failed to parse as JSON.
        return 18;
    }

    public boolean isIs_end() {
        return is_end;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setIs_end(boolean is_end) {
        this.is_end = is_end;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public void setRc(int rc) {
        this.rc = rc;
    }

    public void setRecipient_id(String recipient_id) {
        this.recipient_id = recipient_id;
    }

    public void setSemantic(SemanticBean semantic) {
        this.semantic = semantic;
    }

    public void setService(String service) {
        this.service = service;
    }

    public void setSuggest(SuggestBean suggest) {
        this.suggest = suggest;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTimestamp(double timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Top guessed intent, with a name and a confidence score.
     */
    public static class SuggestBean {
        private double confidence;
        private String name;

        public double getConfidence() {
            return confidence;
        }

        public String getName() {
            return name;
        }

        public void setConfidence(double confidence) {
            this.confidence = confidence;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Shape of a text entry with a type label, matching the "type" key that getViewType reads from
     * the parsed data.
     */
    public static class DataBean {

        private String text;
        private String type;

        public String getText() {
            return text;
        }

        public String getType() {
            return type;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * Semantic result: one intent plus an untyped entity list, whose element type is not fixed
     * here.
     */
    public static class SemanticBean {
        private IntentBean intent;
        private List<?> entities;

        public List<?> getEntities() {
            return entities;
        }

        public IntentBean getIntent() {
            return intent;
        }

        public void setEntities(List<?> entities) {
            this.entities = entities;
        }

        public void setIntent(IntentBean intent) {
            this.intent = intent;
        }

        public static class IntentBean {

            private double confidence;
            private String name;

            public double getConfidence() {
                return confidence;
            }

            public String getName() {
                return name;
            }

            public void setConfidence(double confidence) {
                this.confidence = confidence;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
