/*
 * Holds a status, message and result string as a plain data object whose toString renders it as
 * JSON through Gson; the ret accessors are a second name for callbackStatus.
 */
package com.branoro.web.sncode.rest.result;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.branoro.agent.trace.core.AppMethodBeat;

public class SnRequestResult {
	
	@Expose
	private String callbackStatus;
	
	@Expose
	private String msg;
	
	@Expose
	private String result;

	public String getCallbackStatus() {
		return callbackStatus;
	}

	public String getMsg() {
		return msg;
	}

	public String getResult() {
		return result;
	}

	/**
	 * Reads the same field as getCallbackStatus, so a value set through either setter is visible
	 * through both getters.
	 */
	public String getRet() {
		return callbackStatus;
	}
	
	public void setCallbackStatus(String callbackStatus) {
		this.callbackStatus = callbackStatus;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public void setRet(String ret) {
		this.callbackStatus = ret;
	}

	@Override
	public String toString() {
		AppMethodBeat.i(38406);
		String toString = new Gson().toJson(this);
		AppMethodBeat.o(38406);
		return toString;
	}
	
}
