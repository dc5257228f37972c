/*
 * Uploads a video and its optional cover as two separate V5 requests that share the builder's
 * source, tag, listeners and bucket. Each part gets its own copy of the tag map with a video_part
 * entry, 2 for the cover and 1 for the video, so the two uploads can be told apart. start()
 * submits the cover first when a cover path is set, then the video.
 */
package com.drarezo.imfile.api;

import com.drarezo.imfile.FileSDK;
import com.drarezo.imfile.api.request.From;
import com.drarezo.imfile.api.request.UploadRequestV5;
import com.drarezo.imfile.core.IMFileCore;
import com.drarezo.imfile.utils.IMCoreTextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Description 视频上传请求构造器,视频封面和视频分开传输
 */
public class UploadRequestVideoV5Builder extends UploadRequestV5Builder {
    public static final String TAG_VIDEO_PART_KEY = "video_part";
    public static final int TAG_VIDEO_VIDEO = 1;
    public static final int TAG_VIDEO_COVER = 2;

    private String coverFilePath;

    public UploadRequestVideoV5Builder(From from, String filePath) {
        super(from, filePath);
        // Creating the map here lets both part builders copy it without a null check, even when
        // tag() is never called.
        tagMap = new HashMap<>();
    }

    public UploadRequestVideoV5Builder(From from, String filePath, Object tag) {
        super(from, filePath, tag);
        tagMap = new HashMap<>();
    }

    /**
     * Description: 构造封面请求
     */
    private UploadRequestV5 buildCoverRequest() {
        // Copying keeps the video_part entry out of the builder's own map and out of the video
        // request's map.
        Map<String, Object> coverTagMap = new HashMap<>(tagMap);
        coverTagMap.put(TAG_VIDEO_PART_KEY, TAG_VIDEO_COVER);
        UploadRequestV5 request = new UploadRequestV5(from, coverFilePath, tag, coverTagMap, listeners);
        // Without a bucket of its own, each part uses its module's bucket, as build() does.
        request.setBucket(bucket != null ? bucket : FileSDK.getBucket(from));
        return request;
    }

    /**
     * Description: 构造视频请求
     */
    private UploadRequestV5 buildVideoRequest() {
        Map<String, Object> videoTagMap = new HashMap<>(tagMap);
        videoTagMap.put(TAG_VIDEO_PART_KEY, TAG_VIDEO_VIDEO);
        UploadRequestV5 request = new UploadRequestV5(from, filePath, tag, videoTagMap, listeners);
        request.setBucket(bucket != null ? bucket : FileSDK.getBucket(from));
        return request;
    }

    public String getCoverFilePath() {
        return coverFilePath;
    }

    public void setCoverFilePath(String coverFilePath) {
        this.coverFilePath = coverFilePath;
    }


    @Override
    public void start() {
        //先开启封面上传
        if (!IMCoreTextUtils.isEmpty(coverFilePath)) {
            UploadRequestV5 coverRequest = buildCoverRequest();
            IMFileCore.getInstance().upload(coverRequest);
        }
        //再开启视频上传
        UploadRequestV5 videoRequest = buildVideoRequest();
        IMFileCore.getInstance().upload(videoRequest);
    }
}
