/*
 * Moves well-known keys out of the free-form params map into dedicated report fields, then calls
 * addParamsToMessage with whatever remains. Reserved keys are deleted first, so callers cannot set
 * those fields through params. Each known key is removed whether or not its value is accepted, so
 * a rejected value is lost rather than left behind.
 */
package com.branoro.agent.agent_log.process.processor;

import android.text.TextUtils;

import com.branoro.agent.agent_log.model.ReportData;
import com.branoro.agent.agent_log.process.processor.base.BaseProcessor;
import com.branoro.agent.common.data.CRASH_TYPE;

import java.util.Map;

public class ParamsProcessor extends BaseProcessor {
    /**
     * Keys that are removed from params and ignored here.
     */
    private final String[] invalidParams = {
            "stepname", "category", "type", "level", "time", "clientTime",
            "curpage", "symUUID", "trackerId", "network"
    };

    private void processEvent(ReportData data) {
        Map<String, Object> params = data.getParams();
        if (params == null) {
            return;
        }

        // 删除非法参数
        for (String invalidParam : invalidParams) {
            params.remove(invalidParam);
        }

        // maintype, like subtype, name, url, diskSize and fileUrlPath, accepts only a non-empty
        // string; a non-string or "" is discarded because the key is already removed.
        Object maintype = params.remove("maintype");
        if(maintype instanceof String) {
            if(!TextUtils.isEmpty((String)maintype)) {
                data.setMainType((String)maintype);
            }
        }


        Object subtype = params.remove("subtype");
        if(subtype instanceof String) {
            if(!TextUtils.isEmpty((String)subtype)) {
                data.setSubType((String)subtype);
            }
        }

        // connection
        Object connection = params.remove("connection");
        // connection, like request, response, loadPage, pages and message, accepts any non-null
        // value.
        if (connection != null) {
            data.setConnection(connection);
        }

        // name
        Object name = params.remove("name");
        if (name instanceof String) {
            if( !TextUtils.isEmpty((String)name)){
                data.setName((String) name);
            }
        }

        // url
        Object url = params.remove("url");
        if (url instanceof String) {
            if( !TextUtils.isEmpty((String)url)){
                data.setUrl((String) url);
            }
        }

        // request
        Object request = params.remove("request");
        if (request != null) {
            data.setRequest(request);
        }

        // elapsedTime
        Object elapsedTime = params.remove("elapsedTime");
        // Only a boxed Long is accepted; an Integer elapsed time such as 120 fails the check and
        // is dropped.
        if (elapsedTime instanceof Long) {
            data.setElapsedTime((Long) elapsedTime);
        }

        // response
        Object response = params.remove("response");
        if (response != null) {
            data.setResponse(response);
        }

        // size
        Object size = params.remove("diskSize");
        if (size instanceof String) {
            if( !TextUtils.isEmpty(((String) size))){
                data.setDiskSize((String) size);
            }
        }

        // loadPage
        Object loadPage = params.remove("loadPage");
        if (loadPage != null) {
            data.setLoadpage(loadPage);
        }

        // pages
        Object pages = params.remove("pages");
        if (pages != null) {
            data.setPages(pages);
        }

        // fileUrlPath
        Object fileUrlPath = params.remove("fileUrlPath");
        if (fileUrlPath instanceof String) {
            if( !TextUtils.isEmpty(((String) fileUrlPath))){
                data.setFileUrlPath((String) fileUrlPath);
            }
        }

        // crashtype
        Object crashtype = params.remove("crashtype");
        // crashtype must be a CRASH_TYPE constant and its toString form is stored; a plain string
        // value is discarded.
        if (crashtype instanceof CRASH_TYPE) {
            data.setCrashType(crashtype.toString());
        }

        // message
        Object message = params.remove("message");
        if (message != null) {
            data.setMessage(message);
        }

        // Runs after every known key is removed, so only the remaining custom params reach this
        // call.
        data.addParamsToMessage();
    }

    @Override
    public void process(ReportData data) {
        processEvent(data);

        next(data);
    }
}
