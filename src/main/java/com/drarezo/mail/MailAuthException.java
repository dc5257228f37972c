/*
 * Unchecked exception carrying a public code that stays 2 unless the two-argument constructor sets
 * it.
 */
package com.drarezo.mail;

public class MailAuthException extends RuntimeException {

  public int code = 2;
  public MailAuthException(int code, String message) {
    super(message);
    this.code = code;
  }

  public MailAuthException(String message) {
    super(message);
  }
}
