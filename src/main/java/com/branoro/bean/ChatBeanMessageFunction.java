/*
 * RxJava Function that casts each incoming item to IMMessage, hands it with the stored message and
 * string array to chatBean.prepareFileUpload, then emits the stored array instead of the item.
 */
package com.branoro.bean;

import com.drarezo.im.api.model.IMMessage;

import io.reactivex.functions.Function;

public final class ChatBeanMessageFunction implements Function {
  public final ChatBean chatBean;
  public final IMMessage message;
  public final String[] values;

  public ChatBeanMessageFunction(ChatBean chatBean, IMMessage message, String[] values) {
    this.chatBean = chatBean;
    this.message = message;
    this.values = values;
  }

  @Override
  public final Object apply(Object obj) {
    this.chatBean.prepareFileUpload(this.message, this.values, (IMMessage) obj);
    return this.values;
  }
}
