/*
 * Plain data holder with seven private fields, each read and assigned directly by its own getter
 * and setter, with no checks, defaults or derived values. The six String fields stay null and
 * invokeWay stays 0 until their setters run, so callers must handle unset values themselves.
 */
package com.branoro.mika.rest.result;

public class MikaScene {

  private String id;
  private String sceneCode;
  private String sceneName;
  private int invokeWay;
  private String invokeUrl;
  private String msgTemplate;
  private String invokeParams;

  public String getId() {
    return id;
  }

  public String getInvokeParams() {
    return invokeParams;
  }

  public String getInvokeUrl() {
    return invokeUrl;
  }

  public int getInvokeWay() {
    return invokeWay;
  }

  public String getMsgTemplate() {
    return msgTemplate;
  }

  public String getSceneCode() {
    return sceneCode;
  }

  public String getSceneName() {
    return sceneName;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setInvokeParams(String invokeParams) {
    this.invokeParams = invokeParams;
  }

  public void setInvokeUrl(String invokeUrl) {
    this.invokeUrl = invokeUrl;
  }

  public void setInvokeWay(int invokeWay) {
    this.invokeWay = invokeWay;
  }

  public void setMsgTemplate(String msgTemplate) {
    this.msgTemplate = msgTemplate;
  }

  public void setSceneCode(String sceneCode) {
    this.sceneCode = sceneCode;
  }

  public void setSceneName(String sceneName) {
    this.sceneName = sceneName;
  }
}
