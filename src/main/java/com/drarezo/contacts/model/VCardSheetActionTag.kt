/*
 * Top-level string tags naming card sheet actions; declared var, so anything can reassign them.
 */
package com.drarezo.contacts.model

var TAG_CALL = "CALL"
var TAG_PHONE_SAVE = "PHONE_SAVE"
var TAG_PHONE_ADD_ADDRESS_BOOK = "ADD_ADDRESS_BOOK" //添加到通信录
var TAG_PHONE_UPDATE_ADDRESS_BOOK = "UPDATE_ADDRESS_BOOK"//修改通信录
var TAG_COPY = "COPY"
var TAG_MAIL = "MAIL" //邮件
var TAG_SAVE_PROFILE_PICTURE = "SAVE_PROFILE_PICTURE" //保存头像
