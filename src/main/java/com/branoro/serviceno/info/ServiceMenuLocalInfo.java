/*
 * ORMLite row in ServiceMenuTable keyed by the "sid" column, storing a service's menu as one
 * content string. BaseDaoEnabled lets a row save or refresh itself through its own DAO once that
 * DAO is set.
 */
package com.branoro.serviceno.info;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.misc.BaseDaoEnabled;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "ServiceMenuTable")
public class ServiceMenuLocalInfo extends BaseDaoEnabled<ServiceMenuLocalInfo, String> implements Serializable {

    @DatabaseField
    private String content;
    /**
     * The Java name differs from the column name, so queries must use "sid", not "serviceId".
     */
    @DatabaseField(id = true, columnName = "sid")
    private String serviceId;


    public String getContent() {
        return content;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }
}
