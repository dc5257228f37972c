/*
 * Stand-in for the Weex image-crop picker plug-in (cn.dv4.weeximagecroppicker, not on Maven
 * Central). It registers as a module; its picking and cropping screens are not here.
 */
package cn.dv4.weeximagecroppicker;

import com.taobao.weex.common.WXModule;

public class ImageCropPickerModule extends WXModule {
}
