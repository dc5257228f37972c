/*
 * Extends the plain body span with a mention target: an appkey and an id naming who is mentioned,
 * and a flag for mentioning everyone. All three are set in the constructor and can be changed
 * through setters.
 */
package com.drarezo.session.bean;

public class AtBodySpan extends NormalBodySpan {

  private String atAppkey;
  private String atId;
  private boolean isAtAll;

  public AtBodySpan(String text, String type, String atAppkey, String atId, boolean isAtAll) {
    super(text, type);
    this.atAppkey = atAppkey;
    this.atId = atId;
    this.isAtAll = isAtAll;
  }

  public String getAtAppkey() {
    return atAppkey;
  }

  public String getAtId() {
    return atId;
  }

  public boolean isAtAll() {
    return isAtAll;
  }

  public void setAtAll(boolean atAll) {
    isAtAll = atAll;
  }

  public void setAtAppkey(String atAppkey) {
    this.atAppkey = atAppkey;
  }

  public void setAtId(String atId) {
    this.atId = atId;
  }
}
