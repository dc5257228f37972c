package com.branoro.server;

import com.branoro.connect.BuildConfig;
import com.drarezo.imfile.api.pb.IMFileV5;
import com.google.gson.JsonObject;
import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Stand-in for the V5 file server that the app's file SDK (com.drarezo.imfile.core.FileSocketClient,
 * IMFileSenderV5, IMFileResponseHandlerV5) talks to over TCP at BuildConfig file_host_v5:file_port_v5,
 * and for its HTTP side at file_http_host_v5 (SimpleHttpImpl: file/v5/app/uploadfile and
 * file/v5/app/download). A frame is a type byte (5, protobuf), the payload length, the payload
 * (2-byte sq, 1-byte command, the IMFileV5 message) and its CRC-16/MODBUS. Every request carries
 * the access key of its bucket, md5(bucket id + salt + role + file key + access time) in upper
 * case, checked against the buckets the servers hold (document "file_buckets"). An upload: the
 * client asks (0x33), the server accepts (0x34) and pulls the bytes a block at a time (0x35,
 * answered with 0x36), checks their md5, keeps the file and reports it done (0x39). A download:
 * the client asks for the file's info (0x37, answered with 0x38) and pulls its blocks (0x35,
 * answered with 0x36). Images uploaded with the action "tn1,tn5" get two smaller copies under
 * the keys "#tn1" and "#tn5". The files are kept in the data folder under "files/", their md5,
 * size and name in the document "files".
 * <p>
 * It also stands in for the older IM file server that the IM core's own file client
 * (com.drarezo.im.network.file.FileSocketClient, FileBean) talks to at IM_FILE_HOST:IM_FILE_PORT:
 * the same framing, commands 1 to 8 with the IMFile messages, files named by the task id the
 * server gives an upload (IMSendFileReq, answered with IMSendFileRsp, then pulled with
 * IMFilePullDataReq/Rsp and reported done with IMFileState; IMReceiveFileReq gives a file's
 * info for its download).
 */
final class FileSocketClient implements AutoCloseable {

    private static final byte PB = 0x05;
    private static final byte JSON = 0x06;
    private static final int UPLOAD_REQUEST = 0x33;
    private static final int UPLOAD_RESPONSE = 0x34;
    private static final int PULL_REQUEST = 0x35;
    private static final int PULL_RESPONSE = 0x36;
    private static final int INFO_REQUEST = 0x37;
    private static final int INFO_RESPONSE = 0x38;
    private static final int STATUS = 0x39;
    private static final int COPY_REQUEST = 0x3B;
    private static final int COPY_RESPONSE = 0x3C;
    private static final int BLOCK = 64 * 1024;
    /** The file SDK's error codes (its FileErrorMap): invalid user, file lookup failed. */
    private static final int INVALID_USER = 18003;
    private static final int NOT_FOUND = 18010;
    private static final int DONE = 2;
    private static final int KEPT_DAYS = 30;

    /** An upload whose bytes are being pulled. */
    private static final class Upload {
        final IMFileV5.FileUploadReq request;
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();

        Upload(IMFileV5.FileUploadReq request) {
            this.request = request;
        }
    }

    /** Commands of the older IM file server (the IM core's FileCmdType). */
    private static final int SEND_FILE_REQUEST = 1;
    private static final int SEND_FILE_RESPONSE = 2;
    private static final int RECEIVE_FILE_REQUEST = 3;
    private static final int RECEIVE_FILE_RESPONSE = 4;
    private static final int LEGACY_PULL_REQUEST = 5;
    private static final int LEGACY_PULL_RESPONSE = 6;
    private static final int FILE_STATE = 7;

    /** An upload to the older IM file server whose bytes are being pulled. */
    private static final class LegacyUpload {
        final com.drarezo.im.api.model.IMFile.IMSendFileReq request;
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();

        LegacyUpload(com.drarezo.im.api.model.IMFile.IMSendFileReq request) {
            this.request = request;
        }
    }

    private final Store store;
    private final ServerSocket server;
    private final ServerSocket legacyServer;
    private int sq;

    private FileSocketClient(Store store) throws IOException {
        this.store = store;
        server = new ServerSocket(Integer.parseInt(BuildConfig.file_port_v5), 50, InetAddress.getByName(BuildConfig.file_host_v5));
        legacyServer = new ServerSocket(BuildConfig.IM_FILE_PORT, 50, InetAddress.getByName(BuildConfig.IM_FILE_HOST));
        Thread accept = new Thread(() -> accept(server, false), "file-accept");
        accept.setDaemon(true);
        accept.start();
        Thread acceptLegacy = new Thread(() -> accept(legacyServer, true), "im-file-accept");
        acceptLegacy.setDaemon(true);
        acceptLegacy.start();
    }

    static void register(Servers servers) throws IOException {
        FileSocketClient files = new FileSocketClient(servers.store);
        servers.keep(files);
        int http = URI.create(BuildConfig.file_http_host_v5).getPort();
        servers.route(http, "POST", "/file/v5/app/uploadfile", files::httpUpload);
        servers.route(http, "GET", "/file/v5/app/download", files::httpDownload);
    }

    @Override
    public void close() throws IOException {
        server.close();
        legacyServer.close();
    }

    private void accept(ServerSocket server, boolean legacy) {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                Thread serve = new Thread(() -> serve(socket, legacy), "file-" + socket.getPort());
                serve.setDaemon(true);
                serve.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket, boolean legacy) {
        Map<String, Upload> uploads = new HashMap<>();
        Map<String, LegacyUpload> legacyUploads = new HashMap<>();
        try (Socket s = socket; DataInputStream in = new DataInputStream(new BufferedInputStream(s.getInputStream()))) {
            OutputStream out = s.getOutputStream();
            while (true) {
                byte type = in.readByte();
                byte[] payload = new byte[in.readInt()];
                in.readFully(payload);
                byte[] crc = new byte[2];
                in.readFully(crc);
                // The older client marks its protobuf frames as JSON and writes no CRC.
                if (payload.length < 3 || (legacy ? type != PB && type != JSON : type != PB || !Arrays.equals(ImSocketClient.crc(payload), crc))) continue;
                int requestSq = ((payload[0] & 0xFF) << 8) | (payload[1] & 0xFF);
                byte[] message = Arrays.copyOfRange(payload, 3, payload.length);
                synchronized (store) {
                    if (legacy) handleLegacy(out, legacyUploads, requestSq, payload[2] & 0xFF, message);
                    else handle(out, uploads, requestSq, payload[2] & 0xFF, message);
                }
            }
        } catch (Exception e) {
            if (!(e instanceof IOException)) e.printStackTrace();
        }
    }

    private void handle(OutputStream out, Map<String, Upload> uploads, int requestSq, int command, byte[] message) throws IOException {
        switch (command) {
            case UPLOAD_REQUEST: {
                IMFileV5.FileUploadReq request = IMFileV5.FileUploadReq.parseFrom(message);
                boolean allowed = allowed(request.getBucketId(), request.getBucketRole(), request.getFileKey(), request.getAccessTime(), request.getAccessKey());
                send(out, requestSq, UPLOAD_RESPONSE, IMFileV5.FileUploadRsp.newBuilder()
                        .setResultCode(allowed ? 0 : INVALID_USER).setFileKey(request.getFileKey()).build());
                if (!allowed) return;
                Upload upload = new Upload(request);
                uploads.put(request.getFileKey(), upload);
                pull(out, upload);
                return;
            }
            case PULL_RESPONSE: {
                IMFileV5.FilePullDataRsp data = IMFileV5.FilePullDataRsp.parseFrom(message);
                Upload upload = uploads.get(data.getFileKey());
                if (upload == null || data.getResultCode() != 0 || data.getDataOffset() != upload.bytes.size()) return;
                data.getFileData().writeTo(upload.bytes);
                if (upload.bytes.size() < upload.request.getFileSize()) {
                    pull(out, upload);
                    return;
                }
                uploads.remove(data.getFileKey());
                byte[] bytes = upload.bytes.toByteArray();
                if (!md5(bytes).equalsIgnoreCase(upload.request.getFileMd5())) {
                    send(out, 0, UPLOAD_RESPONSE, IMFileV5.FileUploadRsp.newBuilder().setResultCode(NOT_FOUND).setFileKey(data.getFileKey()).build());
                    return;
                }
                keep(upload.request.getFileKey(), bytes, upload.request.getFileName(), upload.request.getFromUser(), upload.request.getAction());
                send(out, 0, STATUS, IMFileV5.FileUpdateStatusReq.newBuilder().setFileKey(upload.request.getFileKey())
                        .setFileMd5(upload.request.getFileMd5()).setStatus(IMFileV5.ClientFileState.CLIENT_FILE_DONE)
                        .setExpiredDay(KEPT_DAYS).build());
                return;
            }
            case INFO_REQUEST: {
                IMFileV5.FileGetInfoReq request = IMFileV5.FileGetInfoReq.parseFrom(message);
                IMFileV5.FileGetInfoRsp.Builder answer = IMFileV5.FileGetInfoRsp.newBuilder().setFileKey(request.getFileKey());
                JsonObject kept = store.object("files").getAsJsonObject(request.getFileKey());
                if (!allowed(request.getBucketId(), request.getBucketRole(), request.getFileKey(), request.getAccessTime(), request.getAccessKey())) {
                    answer.setResultCode(INVALID_USER);
                } else if (kept == null || !file(request.getFileKey()).exists()) {
                    answer.setResultCode(NOT_FOUND);
                } else {
                    answer.setResultCode(0).setFileMd5(kept.get("md5").getAsString()).setFileSize(kept.get("size").getAsLong()).setStatus(DONE);
                }
                send(out, requestSq, INFO_RESPONSE, answer.build());
                return;
            }
            case PULL_REQUEST: {
                IMFileV5.FilePullDataReq request = IMFileV5.FilePullDataReq.parseFrom(message);
                IMFileV5.FilePullDataRsp.Builder answer = IMFileV5.FilePullDataRsp.newBuilder()
                        .setFileKey(request.getFileKey()).setFileMd5(request.getFileMd5()).setDataOffset(request.getDataOffset());
                File file = file(request.getFileKey());
                if (!allowed(request.getBucketId(), request.getBucketRole(), request.getFileKey(), request.getAccessTime(), request.getAccessKey())) {
                    answer.setResultCode(INVALID_USER);
                } else if (!file.exists() || request.getDataOffset() > file.length()) {
                    answer.setResultCode(NOT_FOUND);
                } else {
                    try (RandomAccessFile read = new RandomAccessFile(file, "r")) {
                        byte[] block = new byte[(int) Math.min(request.getDataSize(), file.length() - request.getDataOffset())];
                        read.seek(request.getDataOffset());
                        read.readFully(block);
                        answer.setResultCode(0).setFileData(ByteString.copyFrom(block));
                    }
                }
                send(out, requestSq, PULL_RESPONSE, answer.build());
                return;
            }
            case STATUS: {
                IMFileV5.FileUpdateStatusReq request = IMFileV5.FileUpdateStatusReq.parseFrom(message);
                if (request.getStatus() == IMFileV5.ClientFileState.CLIENT_FILE_CANCEL) uploads.remove(request.getFileKey());
                return;
            }
            case COPY_REQUEST: {
                IMFileV5.FileCopyReq request = IMFileV5.FileCopyReq.parseFrom(message);
                int result = allowed(request.getBucketId(), request.getBucketRole(), request.getFileKey(), request.getAccessTime(), request.getAccessKey()) ? 0 : INVALID_USER;
                for (int i = 0; result == 0 && i < request.getOriginFileKeyCount(); i++) {
                    String origin = request.getOriginFileKey(i);
                    JsonObject kept = store.object("files").getAsJsonObject(origin);
                    if (kept == null || i >= request.getNewFileKeyCount()) {
                        result = NOT_FOUND;
                        break;
                    }
                    keep(request.getNewFileKey(i), Files.readAllBytes(file(origin).toPath()), ImSocketClient.string(kept, "name"), request.getFromUser(), null);
                }
                send(out, requestSq, COPY_RESPONSE, IMFileV5.FileCopyRsp.newBuilder().setResultCode(result).build());
                return;
            }
            default:
        }
    }

    /** The older IM file server's commands, answered as the IM core's FileResponseHandler reads them. */
    private void handleLegacy(OutputStream out, Map<String, LegacyUpload> uploads, int requestSq, int command, byte[] message) throws IOException {
        switch (command) {
            case SEND_FILE_REQUEST: {
                com.drarezo.im.api.model.IMFile.IMSendFileReq request = com.drarezo.im.api.model.IMFile.IMSendFileReq.parseFrom(message);
                String taskId = "T" + System.currentTimeMillis() + Math.abs(request.getFileMd5().hashCode() % 1000);
                send(out, requestSq, SEND_FILE_RESPONSE, com.drarezo.im.api.model.IMFile.IMSendFileRsp.newBuilder().setResultCode(0)
                        .setTaskId(taskId).setFileName(request.getFileName()).setFileSize(request.getFileSize())
                        .setFileMd5(request.getFileMd5()).setFromUserId(request.getFromUserId()).setTransMode(request.getTransMode()).build());
                LegacyUpload upload = new LegacyUpload(request);
                uploads.put(taskId, upload);
                pullLegacy(out, taskId, upload);
                return;
            }
            case LEGACY_PULL_RESPONSE: {
                com.drarezo.im.api.model.IMFile.IMFilePullDataRsp data = com.drarezo.im.api.model.IMFile.IMFilePullDataRsp.parseFrom(message);
                LegacyUpload upload = uploads.get(data.getTaskId());
                if (upload == null || data.getResultCode() != 0 || data.getOffset() != upload.bytes.size()) return;
                data.getFileData().writeTo(upload.bytes);
                pullLegacy(out, data.getTaskId(), upload);
                return;
            }
            case RECEIVE_FILE_REQUEST: {
                com.drarezo.im.api.model.IMFile.IMReceiveFileReq request = com.drarezo.im.api.model.IMFile.IMReceiveFileReq.parseFrom(message);
                JsonObject kept = store.object("files").getAsJsonObject(request.getTaskId());
                com.drarezo.im.api.model.IMFile.IMReceiveFileRsp.Builder answer = com.drarezo.im.api.model.IMFile.IMReceiveFileRsp.newBuilder()
                        .setTaskId(request.getTaskId()).setTransMode(request.getTransMode());
                if (kept == null || !file(request.getTaskId()).exists()) {
                    answer.setResultCode(NOT_FOUND);
                } else {
                    answer.setResultCode(0).setFileName(String.valueOf(ImSocketClient.string(kept, "name")))
                            .setFileSize(kept.get("size").getAsLong()).setFromUserId(String.valueOf(ImSocketClient.string(kept, "from")));
                }
                send(out, requestSq, RECEIVE_FILE_RESPONSE, answer.build());
                return;
            }
            case LEGACY_PULL_REQUEST: {
                com.drarezo.im.api.model.IMFile.IMFilePullDataReq request = com.drarezo.im.api.model.IMFile.IMFilePullDataReq.parseFrom(message);
                com.drarezo.im.api.model.IMFile.IMFilePullDataRsp.Builder answer = com.drarezo.im.api.model.IMFile.IMFilePullDataRsp.newBuilder()
                        .setTaskId(request.getTaskId()).setUserId(request.getUserId()).setOffset(request.getOffset());
                File file = file(request.getTaskId());
                if (!file.exists() || request.getOffset() > file.length()) {
                    answer.setResultCode(NOT_FOUND);
                } else {
                    try (RandomAccessFile read = new RandomAccessFile(file, "r")) {
                        byte[] block = new byte[(int) Math.min(request.getDataSize(), file.length() - request.getOffset())];
                        read.seek(request.getOffset());
                        read.readFully(block);
                        answer.setResultCode(0).setFileData(ByteString.copyFrom(block));
                    }
                }
                send(out, requestSq, LEGACY_PULL_RESPONSE, answer.build());
                return;
            }
            case FILE_STATE: {
                com.drarezo.im.api.model.IMFile.IMFileState state = com.drarezo.im.api.model.IMFile.IMFileState.parseFrom(message);
                if (state.getState() == com.drarezo.im.api.model.IMFile.ClientFileState.CLIENT_FILE_CANCEL) uploads.remove(state.getTaskId());
                return;
            }
            default:
        }
    }

    /** The next block of an older-protocol upload, or, once all has come and its md5 holds, the file kept and reported done. */
    private void pullLegacy(OutputStream out, String taskId, LegacyUpload upload) throws IOException {
        long offset = upload.bytes.size();
        if (offset < upload.request.getFileSize()) {
            send(out, 0, LEGACY_PULL_REQUEST, com.drarezo.im.api.model.IMFile.IMFilePullDataReq.newBuilder().setTaskId(taskId)
                    .setUserId(upload.request.getFromUserId()).setTransMode(upload.request.getTransMode())
                    .setOffset(offset).setDataSize((int) Math.min(BLOCK, upload.request.getFileSize() - offset)).build());
            return;
        }
        byte[] bytes = upload.bytes.toByteArray();
        if (!md5(bytes).equalsIgnoreCase(upload.request.getFileMd5())) return;
        keep(taskId, bytes, upload.request.getFileName(), upload.request.getFromUserId(), null);
        send(out, 0, FILE_STATE, com.drarezo.im.api.model.IMFile.IMFileState.newBuilder().setTaskId(taskId)
                .setUserId(upload.request.getFromUserId()).setState(com.drarezo.im.api.model.IMFile.ClientFileState.CLIENT_FILE_DONE).build());
    }

    /** Asks the client for the next block of an upload, telling it how much has come. */
    private void pull(OutputStream out, Upload upload) throws IOException {
        long offset = upload.bytes.size();
        send(out, 0, PULL_REQUEST, IMFileV5.FilePullDataReq.newBuilder()
                .setBucketId(upload.request.getBucketId()).setBucketRole(upload.request.getBucketRole())
                .setFileKey(upload.request.getFileKey()).setFileMd5(upload.request.getFileMd5())
                .setDataOffset(offset).setDataSize((int) Math.min(BLOCK, upload.request.getFileSize() - offset))
                .setCurSize(offset).build());
    }

    private void send(OutputStream out, int requestSq, int command, MessageLite message) throws IOException {
        if (requestSq == 0) {
            sq = sq % 0x7FFF + 1;
            requestSq = sq;
        }
        byte[] body = message.toByteArray();
        byte[] payload = new byte[body.length + 3];
        payload[0] = (byte) (requestSq >>> 8);
        payload[1] = (byte) requestSq;
        payload[2] = (byte) command;
        System.arraycopy(body, 0, payload, 3, body.length);
        out.write(ImSocketClient.frame(PB, payload));
        out.flush();
    }

    /** Whether the access key is the one of a bucket that the servers hold, for this file key and time. */
    private boolean allowed(int bucketId, int role, String fileKey, int accessTime, String accessKey) {
        JsonObject bucket = MucRestClient.find(store.array("file_buckets"), "id", String.valueOf(bucketId));
        if (bucket == null || !bucket.get("role").getAsString().equals(String.valueOf(role))) return false;
        String expected = md5((bucket.get("id").getAsString() + bucket.get("salt").getAsString() + bucket.get("role").getAsString()
                + fileKey + accessTime).getBytes(StandardCharsets.UTF_8));
        return expected.equalsIgnoreCase(accessKey);
    }

    private File file(String fileKey) {
        return store.file("files/" + fileKey.replaceAll("[^A-Za-z0-9._-]", "_"));
    }

    /** Keeps a file, and for an image asked with thumbnails ("tn1", "tn5") its smaller copies. */
    private void keep(String fileKey, byte[] bytes, String name, String from, String action) throws IOException {
        Files.write(file(fileKey).toPath(), bytes);
        JsonObject kept = new JsonObject();
        kept.addProperty("md5", md5(bytes));
        kept.addProperty("size", bytes.length);
        kept.addProperty("name", name);
        kept.addProperty("from", from);
        kept.addProperty("time", System.currentTimeMillis());
        store.object("files").add(fileKey, kept);
        if (action != null) {
            for (String thumbnail : action.split(",")) {
                int size = "tn1".equals(thumbnail.trim()) ? 200 : "tn5".equals(thumbnail.trim()) ? 600 : 0;
                byte[] smaller = size == 0 ? null : thumbnail(bytes, size);
                if (smaller != null) keep(fileKey + "#" + thumbnail.trim(), smaller, name, from, null);
            }
        }
        store.save("files");
    }

    /** The picture scaled to fit within size pixels, as PNG; null when the bytes are no picture. */
    private static byte[] thumbnail(byte[] bytes, int size) throws IOException {
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(bytes));
        if (image == null) return null;
        double scale = Math.min(1.0, (double) size / Math.max(image.getWidth(), image.getHeight()));
        int width = Math.max(1, (int) (image.getWidth() * scale));
        int height = Math.max(1, (int) (image.getHeight() * scale));
        BufferedImage scaled = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphics = scaled.createGraphics();
        graphics.drawImage(image, 0, 0, width, height, null);
        graphics.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(scaled, "png", png);
        return png.toByteArray();
    }

    static String md5(byte[] bytes) {
        try {
            return String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private boolean allowedHttp(Call call) {
        try {
            return allowed(Integer.parseInt(call.header("X-BID")), Integer.parseInt(call.header("X-BR")), call.header("X-KEY"),
                    Integer.parseInt(call.header("X-ACCESS-TIME")), call.header("X-SIGN"));
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** The HTTP upload: the file's bytes as the body, its key, md5 and size in headers. */
    private Object httpUpload(Call call) throws IOException {
        if (!allowedHttp(call)) return Servers.result(INVALID_USER, "invalid user", null);
        byte[] bytes = call.body();
        if (!md5(bytes).equalsIgnoreCase(call.header("X-MD5"))) return Servers.result(NOT_FOUND, "The file's md5 differs", null);
        keep(call.header("X-KEY"), bytes, null, call.header("X-USER"), call.header("X-ACTION"));
        JsonObject data = new JsonObject();
        data.addProperty("fileKey", call.header("X-KEY"));
        data.addProperty("fileMd5", md5(bytes));
        data.addProperty("fileSize", bytes.length);
        return Servers.ok(data);
    }

    private Object httpDownload(Call call) throws IOException {
        if (!allowedHttp(call)) return Servers.Reply.text(403, "invalid user");
        File file = file(call.header("X-KEY"));
        if (!file.exists()) return Servers.Reply.text(404, "No such file");
        return new Servers.Reply(200, "application/octet-stream", Files.readAllBytes(file.toPath()));
    }
}
