/*
 * Keeps one Netty TCP connection to a file server at a fixed host and port and writes queued byte
 * arrays to it. The constructor builds the bootstrap through init; connect closes any previous
 * channel and event loop, builds them again and blocks until the connect attempt ends. sendRequest
 * enqueues and calls send, which drains the queue while the channel stays active, or reconnects
 * first when it is not. Connect failures go to FileTaskHelper.onConnectFail, which fails the
 * pending tasks. Inbound data passes idle detection, ImByteArrayDecoder and a traffic handler
 * before reaching FileClientMsgHandler, whose back reference close clears.
 */
package com.drarezo.im.network.file;

import com.google.gson.Gson;
import com.drarezo.im.api.manager.LogManagerAccessor;
import com.drarezo.im.api.manager.TrafficManagerAccessor;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.network.ImByteArrayDecoder;
import com.drarezo.imfile.api.logger.FileLog;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.codec.bytes.ByteArrayEncoder;
import io.netty.handler.timeout.IdleStateHandler;

import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Socket长连接
 */
public class FileSocketClient {

    /**
     * Idle thresholds in seconds handed to IdleStateHandler, which fires idle events to the later
     * handlers when no read, no write or neither happens for 40 seconds.
     */
    public static final int READER_IDLE_TIME_SECONDS = 40;

    public static final int WRITER_IDLE_TIME_SECONDS = 40;

    public static final int ALL_IDLE_TIME_SECONDS = 40;
    /**
     * 7000 ms, applied as CONNECT_TIMEOUT_MILLIS, so a blocked connect call waits at most about
     * this long.
     */
    private static final int CONNECT_TIME_OUT = 7 * 1000; // 连接超时
    /**
     * Single-thread event loop; close shuts it down, so connect must create a new one through init
     * before connecting again.
     */
    private NioEventLoopGroup workerGroup;
    private Bootstrap mBootstrap;
    private ChannelFuture mFuture;
    /**
     * Reassigned in initChannel each time a channel is set up, so it always refers to the handler
     * of the latest channel.
     */
    private FileClientMsgHandler fileClientMsgHandler;
    private static final int SO_TIME_OUT = 30 * 1000;    //读取超时
    private String mHost = null;
    private int mPort = 0;
    private ChannelFutureListener channelFutureListener = null;

    /**
     * Concurrent queue so sendRequest can enqueue from any thread while another thread is draining
     * it in send.
     */
    private Queue<byte[]> sendQueue = new ConcurrentLinkedQueue<>();
    /**
     * Re-entry guard for send: synchronized already excludes other threads, so this flag only
     * matters on the thread holding the lock, and send clears it before its own recursive call.
     */
    private AtomicBoolean isWording = new AtomicBoolean(false);

    public FileSocketClient(String host, int port) {
        mHost = host;
        mPort = port;
        init();
    }

    /**
     * 解析本地地址
     */
    private String getFilePath(IMMessage message) {
        String extra = null;
        try {
            String msgExt = message.getMsgLocalExt();
            Gson gson = getGson();
            extra = (String) gson.fromJson(msgExt, HashMap.class).get("extra_file_path");
        } catch (Exception e) {
            FileLog.e("getFilePath", e);
        }
        return extra;
    }

    private Gson gson = new Gson();

    private Gson getGson() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }


    private void init() {
        workerGroup = new NioEventLoopGroup(1);
        try {
            mBootstrap = new Bootstrap();
            mBootstrap.group(workerGroup);
            mBootstrap.channel(NioSocketChannel.class);
            mBootstrap.option(ChannelOption.SO_KEEPALIVE, true);
            mBootstrap.option(ChannelOption.CONNECT_TIMEOUT_MILLIS, CONNECT_TIME_OUT);
            mBootstrap.remoteAddress(new InetSocketAddress(mHost, mPort));
            mBootstrap.handler(new ChannelInitializer<SocketChannel>() {

                @Override
                protected void initChannel(SocketChannel ch) throws Exception {
                    ChannelPipeline pipeline = ch.pipeline();
                    // Inbound order is idle detection, decoding, traffic counting, then the
                    // message handler; ByteArrayEncoder is outbound, so the byte arrays written by
                    // send are encoded on the way out.
                    pipeline.addLast(new IdleStateHandler(READER_IDLE_TIME_SECONDS, WRITER_IDLE_TIME_SECONDS, ALL_IDLE_TIME_SECONDS));
                    pipeline.addLast(new ImByteArrayDecoder());
                    //流量分析
                    pipeline.addLast(TrafficManagerAccessor.getTrafficManager().getHandler());
                    pipeline.addLast(new ByteArrayEncoder());
                    pipeline.addLast(fileClientMsgHandler = new FileClientMsgHandler(FileSocketClient.this));
                }

                // These overrides only delegate to the superclass and add no behaviour.
                @Override
                public void channelActive(ChannelHandlerContext ctx) throws Exception {
                    super.channelActive(ctx);
                }

                @Override
                public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
                    super.channelRead(ctx, msg);
                }

                @Override
                public void channelReadComplete(ChannelHandlerContext ctx) throws Exception {
                    super.channelReadComplete(ctx);
                }
            });

            channelFutureListener = new ChannelFutureListener() {
                @Override
                public void operationComplete(ChannelFuture future) throws Exception {
                    // Runs when the connect attempt ends; on failure the tasks waiting on this
                    // client are failed right away.
                    if (future.isSuccess()) {
                        FileLog.i("连接文件服务器成功");
                    } else {
                        FileLog.e("连接文件服务器失败");
                        FileTaskHelper.onConnectFail(FileSocketClient.this);
                    }
                }
            };

        } catch (Exception e) {
            e.printStackTrace();
            // If building the bootstrap throws, the new event loop is shut down so its thread is
            // not left running.
            workerGroup.shutdownGracefully();
        }
    }

    private static boolean isLocalChatFile(IMMessage message) {
        return message.getMsgLocalExt() != null && message.getMsgLocalExt().contains("extra_file_path");
    }

    public void close() {
        // Order is channel, then event loop, then handler detach; mFuture is kept, so isConnected
        // afterwards sees the closed, inactive channel and returns false.
        try {
            if (null != mFuture) {
                mFuture.channel().close();
            }
            if (workerGroup != null) {
                workerGroup.shutdownGracefully();
            }
            if (fileClientMsgHandler != null) {
                fileClientMsgHandler.setFileSocketClient(null);
            }
        } catch (Exception e) {
            FileLog.e("close", e);
        }
    }

    /**
     * 连接socket
     */
    public void connect() {
        try {
            // close shuts down the event loop, so init has to build a new group and bootstrap
            // before the connect call.
            close();
            init();
            FileLog.i("FileSocketClient: Socket try connect" + " immHost: " + mHost + " port: " + mPort);
            // 发起异步连接操作
            mFuture = mBootstrap.connect().addListener(channelFutureListener).sync();
            if (mFuture == null || !mFuture.isSuccess()) {
                FileLog.e("FileSocketClient: Socket connect failed" + " immHost: " + mHost + " port: " + mPort);
            } else {
                FileLog.i("FileSocketClient: Socket connect successfully" + " immHost: " + mHost + " port: " + mPort);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
            // Restores the interrupt flag that was cleared when sync was interrupted.
            Thread.currentThread().interrupt();
        }  catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isConnected() {
        if (null != mFuture) {
            Channel channel = mFuture.channel();
            if (!(null == channel)) {
                LogManagerAccessor.getLogManager().i("channel active "+ channel.isActive());
                LogManagerAccessor.getLogManager().i("channel writable "+ channel.isWritable());
                // Connected means the channel is active; writability is only logged.
                return channel.isActive();
            }
        }
        LogManagerAccessor.getLogManager().i("Future or channel is null");
        return false;
    }

    /**
     * 发送队列中的消息，未连接时先尝试重连
     */
    public synchronized void send() {
        if (isWording.get()) {
            return;
        }
        isWording.set(true);
        // Connected with data: drain. Not connected with data: reconnect. Queue empty: nothing to
        // do, and the flag is just cleared.
        if (isConnected() && !sendQueue.isEmpty()) {
            // The do-while always polls at least once and stops when the queue empties or the
            // channel goes inactive; anything left stays queued for the next send.
            do {
                byte[] sendByte = sendQueue.poll();
                // writeAndFlush is asynchronous and its result is not checked, so a failed write
                // is not re-queued.
                mFuture.channel().writeAndFlush(sendByte);
                FileLog.i("sendByte length:" + sendByte.length);
            } while (!sendQueue.isEmpty() && mFuture.channel().isActive());
        } else if (!sendQueue.isEmpty()){
            FileLog.e("未连接");
            FileLog.e(sendQueue.isEmpty() ? "无待发送消息" : "有待发送消息");
            connect();
            // After a successful reconnect the flag is cleared first, otherwise the recursive send
            // would return at once without draining.
            if (mFuture != null && mFuture.isSuccess() && isConnected()) {
                isWording.set(false);
                send();
                return;
            } else {
                // On reconnect failure the queued bytes stay in sendQueue while the tasks waiting
                // on this client are failed.
                FileTaskHelper.onConnectFail(this);
            }
        }
        isWording.set(false);
    }

    public void sendRequest(byte[] message) {
        // Another thread already in send makes this call wait on the monitor; it then drains
        // whatever is still queued, including this message.
        sendQueue.add(message);
        send();
    }
}
