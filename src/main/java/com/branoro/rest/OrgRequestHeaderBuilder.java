/*
 * Builds the comma-separated list of user fields to request. min starts from a fixed base list and
 * max from the word "all". Each with method appends one field name unless the builder is max, and
 * build returns null for max. getLength and compareLength rank field lists by text length, with
 * max counted as Integer.MAX_VALUE, so a new request can be set against the header a user was last
 * fetched with. equals and hashCode look only at the header text.
 */
package com.branoro.rest;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.branoro.model.BaseOrganizationUser;

public final class OrgRequestHeaderBuilder {
    private static final String QUERY_USER_BASE_HEADER =
            "id,uid,cn,en,photo,departmentId,departmentPathName,sourceId,employeeNumber";
    private static final String QUERY_USER_ALL_HEADER = "all";

    private static final String separate = ",";

    /**
     * Only MAX is read, by isMax and compareLength, as the reference "all" header.
     */
    private static final OrgRequestHeaderBuilder MIN = new OrgRequestHeaderBuilder(QUERY_USER_BASE_HEADER);

    private static final OrgRequestHeaderBuilder MAX = new OrgRequestHeaderBuilder(QUERY_USER_ALL_HEADER);

    private OrgRequestHeaderBuilder(String header) {
        mHeader = header;
    }

    /**
     * This initializer runs before the constructor body, so the header passed to the constructor
     * always wins.
     */
    private String mHeader = QUERY_USER_BASE_HEADER;

    private boolean withOtherPosition = false;

    private long expireTime = -1;

    public static OrgRequestHeaderBuilder max(){
        return new OrgRequestHeaderBuilder(QUERY_USER_ALL_HEADER);
    }

    public static OrgRequestHeaderBuilder min(){
        return new OrgRequestHeaderBuilder(QUERY_USER_BASE_HEADER);
    }

    /**
     * Max returns null instead of "all"; any other builder returns its accumulated list.
     */
    public String build(){
        if(TextUtils.equals(mHeader, QUERY_USER_ALL_HEADER)){
            return null;
        }
        return mHeader;
    }

    /**
     * A positive result means this builder's header text is longer than the user's last one. The
     * base list is 74 characters, so min().withMail() (79) against a user last fetched with the
     * base list gives 5. A last header of "all" counts as Integer.MAX_VALUE, giving 0 for max and
     * a large negative number for any other builder.
     */
    public int compareLength(@NonNull BaseOrganizationUser user){

        int last = TextUtils.equals(user.getLastQueryHeader(), MAX.toString()) ? Integer.MAX_VALUE : user.getLastQueryHeader().length();
        int length = getLength() - last;
        return length;
    }

    @Override
    public boolean equals(Object o) {
        if(o instanceof OrgRequestHeaderBuilder){
            return mHeader.equals(((OrgRequestHeaderBuilder) o).mHeader);
        }
        return false;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public int getLength(){
        if(TextUtils.equals(QUERY_USER_ALL_HEADER, mHeader)){
            return Integer.MAX_VALUE;
        }
        return mHeader.length();
    }

    @Override
    public int hashCode() {
        return mHeader.hashCode();
    }

    public boolean isMax(){
        return equals(MAX);
    }

    public boolean isWithOtherPosition() {
        return withOtherPosition;
    }

    public OrgRequestHeaderBuilder setExpireTime(long expireTime) {
        this.expireTime = expireTime;
        return this;
    }

    @Override
    public String toString() {
        return mHeader;
    }

    /**
     * Each with method appends to this same builder, and calling one twice appends its field
     * twice, which also raises getLength.
     */
    public OrgRequestHeaderBuilder withContactExtras(){
        if(!isMax()){
            mHeader += (separate + "contactExtras");
        }
        return this;
    }

    public OrgRequestHeaderBuilder withDepartmentName(){
        if(!isMax()){
            mHeader += (separate + "departmentName");
        }
        return this;
    }

    public OrgRequestHeaderBuilder withDepartmentNameEn(){
        if(!isMax()){
            mHeader += (separate + "departmentNameEn");
        }
        return this;
    }

    public OrgRequestHeaderBuilder withMail(){
        if(!isMax()){
            mHeader += (separate + "mail");
        }
        return this;
    }

    public OrgRequestHeaderBuilder withMobile(){
        if(!isMax()){
            mHeader += (separate + "mobile");
        }
        return this;
    }

    /**
     * Only sets the flag; the header text and its length stay the same.
     */
    public OrgRequestHeaderBuilder withOtherPosition(){
        withOtherPosition = true;
        return this;
    }

    public OrgRequestHeaderBuilder withPinyin(){
        if(!isMax()){
            mHeader += (separate + "py");
        }
        return this;
    }

    public OrgRequestHeaderBuilder withPositionName(){
        if(!isMax()){
            mHeader += (separate + "positionName");
        }
        return this;
    }

    public OrgRequestHeaderBuilder withPositionNameEn(){
        if(!isMax()){
            mHeader += (separate + "positionNameEn");
        }
        return this;
    }

    public OrgRequestHeaderBuilder withTelNumber(){
        if(!isMax()){
            mHeader += (separate + "telephoneNumber");
        }
        return this;
    }

}
