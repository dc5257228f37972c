package com.branoro.rest.result;

/**
 * 人脸照片上传结果（上传成功即可，内容不读取）
 */
public class FacePhotoResult {
}
