/*
 * Holds the fields of one mail notification with plain getters and setters. It adds two derived
 * values for display: getTitle prefers the sender name over the sender field, and getSummary
 * returns the subject.
 */
package com.branoro.mailnotify.info;

import android.text.TextUtils;

import com.branoro.agent.trace.core.AppMethodBeat;

public class MailNotifyInfo {
	private String emailFrom;
	private String emailFromName;
	private String emailSubject;
	private String emailId;
	private long emailTime;
	private String emailAddr;
	private String emailFolder;
	private String emailTitle;
	public String getEmailFrom() {
		return emailFrom;
	}
	public void setEmailFrom(String emailFrom) {
		this.emailFrom = emailFrom;
	}
	public String getEmailFromName() {
		return emailFromName;
	}
	public void setEmailFromName(String emailFromName) {
		this.emailFromName = emailFromName;
	}
	public String getEmailSubject() {
		return emailSubject;
	}
	public void setEmailSubject(String emailSubject) {
		this.emailSubject = emailSubject;
	}
	public String getEmailId() {
		return emailId;
	}
	public void setEmailId(String emailId) {
		this.emailId = emailId;
	}
	public long getEmailTime() {
		return emailTime;
	}
	public void setEmailTime(long emailTime) {
		this.emailTime = emailTime;
	}
	public String getEmailAddr() {
		return emailAddr;
	}
	public void setEmailAddr(String emailAddr) {
		this.emailAddr = emailAddr;
	}
	public String getEmailFolder() {
		return emailFolder;
	}
	public void setEmailFolder(String emailFolder) {
		this.emailFolder = emailFolder;
	}
	
	public String getEmailTitle() {
		return emailTitle;
	}
	public void setEmailTitle(String emailTitle) {
		this.emailTitle = emailTitle;
	}

	/**
	 * Falls back when emailFromName is null or empty, as TextUtils.isEmpty decides. For example,
	 * an empty name returns emailFrom, and a non-empty name returns that name. Each exit calls
	 * AppMethodBeat.o with the same number its AppMethodBeat.i used.
	 */
	public String getTitle() {
		AppMethodBeat.i(76197);
		if (!TextUtils.isEmpty(emailFromName)) {
			AppMethodBeat.o(76197);
			return emailFromName;
		}
		AppMethodBeat.o(76197);
		return emailFrom;
	}

	/**
	 * Returns the subject through getEmailSubject, so it is null when no subject was set. It does
	 * not use emailTitle.
	 */
	public String getSummary() {
		AppMethodBeat.i(76198);
		String emailSubject = getEmailSubject();
		AppMethodBeat.o(76198);
		return emailSubject;
	}
}
