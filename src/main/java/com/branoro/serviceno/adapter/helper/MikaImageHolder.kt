/*
 * Image holder that loads the answer data's image_url instead of the message content.
 */
package com.branoro.serviceno.adapter.helper

import com.branoro.serviceno.info.ServicePushInfo

class MikaImageHolder : ImageHolder() {
    override fun getImgUrl(message: ServicePushInfo): String? =
        message.serviceMikaInfo?.answerData?.optString("image_url")
}
