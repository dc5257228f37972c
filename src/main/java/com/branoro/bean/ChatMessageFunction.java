/*
 * RxJava Function that casts each incoming item to IMMessage, passes it with the stored message to
 * chatBean.startVideoDownload, and emits the item unchanged.
 */
package com.branoro.bean;

import com.drarezo.im.api.model.IMMessage;

import io.reactivex.functions.Function;

public final class ChatMessageFunction implements Function {
  public final ChatBean chatBean;
  public final IMMessage message;

  public ChatMessageFunction(ChatBean chatBean, IMMessage message) {
    this.chatBean = chatBean;
    this.message = message;
  }

  @Override
  public final Object apply(Object obj) {
    this.chatBean.startVideoDownload(this.message, (IMMessage) obj);
    return obj;
  }
}
