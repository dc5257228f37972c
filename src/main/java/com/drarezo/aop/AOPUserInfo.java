package com.drarezo.aop;

/**
 * The logged-in user's details handed to aspects at AOPPoint.getUserInfoSuccess.
 */
public class AOPUserInfo {
    public String accessToken;
    public String uid;
    public String name;
    public String password;
    public String employeenumber;
    public String positionName;
}
