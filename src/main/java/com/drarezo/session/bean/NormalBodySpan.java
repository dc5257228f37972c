package com.drarezo.session.bean;

/**
 * One piece of a rich-text body as sent to the server: its text and its type ("text", or
 * "remind" for a mention, see AtBodySpan). Gson writes the fields under these names.
 */
public class NormalBodySpan {

  private String text;
  private String type;

  public NormalBodySpan(String text, String type) {
    this.text = text;
    this.type = type;
  }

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
