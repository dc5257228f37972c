/*
 * Keeps one Netty TCP connection to a fixed host and port and writes queued byte arrays onto it.
 * sendRequest adds bytes to a per-client concurrent queue and submits send to a single-thread
 * executor shared by all instances, so every drain runs on that thread. When the channel is
 * active, send writes the queue out. Otherwise it calls connect, which closes the old channel and
 * group, rebuilds them through init and blocks until the connect settles, then retries. Each
 * channel's pipeline ends in an ImFileChannelHandler that holds a back-reference to this client,
 * which close clears.
 */
package com.drarezo.imfile.core;

import com.drarezo.im.api.utils.BasicThreadFactory;
import com.drarezo.imfile.FileSDK;
import com.drarezo.imfile.api.logger.FileLog;
import com.drarezo.imfile.error.IMFilePushException;
import com.branoro.agent.trace.core.AppMethodBeat;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.codec.bytes.ByteArrayEncoder;
import io.netty.handler.timeout.IdleStateHandler;

import java.net.InetSocketAddress;
import java.text.DecimalFormat;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class FileSocketClient {
    private static final int CONNECT_TIME_OUT = 3000;
    public static final int READER_IDLE_TIME_SECONDS = 40;
    public static final int WRITER_IDLE_TIME_SECONDS = 40;
    public static final int ALL_IDLE_TIME_SECONDS = 40;
    /**
     * One daemon thread with an unbounded queue, so send tasks from every client run one after
     * another; the discard policy applies only when the executor rejects a task, such as after
     * shutdown.
     */
    private static final ThreadPoolExecutor sendExecutor;

    static {
        AppMethodBeat.i(34327);
        sendExecutor = new ThreadPoolExecutor(1, 1,
                0L, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<>(),
                new BasicThreadFactory.Builder().namingPattern("File-SEND-%d")
                        .daemon(true)
                        .build(),
                new ThreadPoolExecutor.DiscardPolicy());
        AppMethodBeat.o(34327);
    }

    private Bootstrap mBootstrap;
    private NioEventLoopGroup workerGroup;
    private ChannelFuture mFuture;
    private ImFileChannelHandler imFileChannelHandler;
    private String mHost = null;
    private int mPort = 0;
    private String name;
    /**
     * Built in init and attached by connect to each connect attempt; on failure it closes this
     * client and reports it to IMFileCore.onDisconnect.
     */
    private ChannelFutureListener channelFutureListener = null;
    /**
     * Holds outgoing frames until the send thread drains them; entries stay queued while
     * disconnected and wait for a later attempt.
     */
    private Queue<byte[]> sendQueue = new ConcurrentLinkedQueue<>();

    public FileSocketClient(String host, int port) {
        AppMethodBeat.i(34305);
        mHost = host;
        mPort = port;
        AppMethodBeat.o(34305);
    }

    /**
     * Attached only in debug mode; runs on the channel's event loop once a write completes,
     * logging success or turning the failure cause into an IMFilePushException.
     */
    private ChannelFutureListener sendListener = future -> {
        AppMethodBeat.i(34320);
        if (future.isSuccess()) {
            FileLog.i("send message success.");
        } else {
            FileLog.e("Failed to send message.");
            Throwable cause = future.cause();
            if (cause != null) {
                FileLog.e(cause.getMessage());
                AppMethodBeat.o(34320);
                throw new IMFilePushException(cause);
            } else {
                AppMethodBeat.o(34320);
                throw new IMFilePushException("Failed to send message.");
            }
        }
        AppMethodBeat.o(34320);
    };

    private void connect() {
        AppMethodBeat.i(34310);
        try {
            // Closing first releases the previous channel and event loop group, since init always
            // creates a new group.
            close();
            init();
            FileLog.i("FileSocketClient: connect in " + Thread.currentThread().getName() + ",time:" + System.currentTimeMillis());
            long connectTime = System.currentTimeMillis();
            // sync blocks the send thread until the connect finishes or CONNECT_TIME_OUT ms pass;
            // on failure it rethrows the cause, which the catch below prints, so mFuture keeps its
            // earlier value.
            ChannelFuture mFuture = mBootstrap.connect()
                    .addListener(channelFutureListener)
                    .sync();
            this.mFuture = mFuture;

            if (mFuture == null || !mFuture.isSuccess()) {
                FileLog.e("FileSocketClient: Socket init failed host: " + mHost + " port: " + mPort + " , cost:" + (System.currentTimeMillis() - connectTime)+"ms");
            } else {
                FileLog.i("FileSocketClient: Socket init successfully host: " + mHost + " port: " + mPort + " , cost:" + (System.currentTimeMillis() - connectTime)+"ms");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(34310);
    }

    /**
     * Builds a fresh one-thread event loop group and bootstrap for mHost:mPort with keepalive, the
     * connect timeout, the pipeline initializer and the connect listener; connect calls it before
     * every attempt.
     */
    private void init() {
        AppMethodBeat.i(34307);
        workerGroup = new NioEventLoopGroup(1);
        try {
            this.mBootstrap = new Bootstrap();
            mBootstrap.group(workerGroup);
            this.mBootstrap.channel(NioSocketChannel.class);
            mBootstrap.option(ChannelOption.SO_KEEPALIVE, true);
            mBootstrap.option(ChannelOption.CONNECT_TIMEOUT_MILLIS, CONNECT_TIME_OUT);
            mBootstrap.remoteAddress(new InetSocketAddress(mHost, mPort));
            mBootstrap.handler(new ChannelInitializer<SocketChannel>() {
                @Override
                public void initChannel(SocketChannel ch) throws Exception {
                    AppMethodBeat.i(11631);
                    //读写的空闲超时
                    ChannelPipeline pipeline = ch.pipeline();
                    // Idle events fire after 40 seconds without reads, writes or either; the
                    // decoder cuts raw bytes into whole frames for the handler.
                    pipeline.addLast(new IdleStateHandler(READER_IDLE_TIME_SECONDS, WRITER_IDLE_TIME_SECONDS, ALL_IDLE_TIME_SECONDS));
                    pipeline.addLast(new IMByteArrayDecoder());
                    pipeline.addLast(new ByteArrayEncoder());
                    // A new handler is made per channel and remembered so close can detach it
                    // later.
                    FileSocketClient.this.imFileChannelHandler = new ImFileChannelHandler(FileSocketClient.this);
                    pipeline.addLast(FileSocketClient.this.imFileChannelHandler);
                    AppMethodBeat.o(11631);
                }
            });

            this.channelFutureListener = future -> {
                AppMethodBeat.i(34324);
                if (!future.isSuccess()) {
                    close();
                    IMFileCore.getInstance().onDisconnect(this);
                    FileLog.e("连接文件服务器失败,time:" + System.currentTimeMillis(), this);
                } else {
                    FileLog.i("连接文件服务器成功,time:" + System.currentTimeMillis(), this);
                }
                AppMethodBeat.o(34324);
            };
        } catch (Exception e) {
            e.printStackTrace();
            workerGroup.shutdownGracefully();
        }
        AppMethodBeat.o(34307);
    }

    /**
     * Set while a drain is in progress; a second send entering meanwhile just logs and returns.
     */
    private AtomicBoolean isWording = new AtomicBoolean(false);

    private void send() {
        AppMethodBeat.i(34316);
        if (isWording.get()) {
            FileLog.e("com.drarezo.imfile.core.FileSocketClient#send isWording.get() is true!!!");
            AppMethodBeat.o(34316);
            return;
        }
        isWording.set(true);
        try {
            // Drains until the queue is empty, so later tasks from sendRequest often find nothing
            // left and do nothing.
            if (isConnected() && !sendQueue.isEmpty()) {
                do {
                    byte[] bytes = sendQueue.poll();
                    ChannelFuture channelFuture = mFuture.channel().writeAndFlush(bytes);
                    //debug模式打印发送出去的消息总长度
                    int length = bytes != null ? bytes.length : 0;
                    if (FileSDK.isDebug()) {
                        // Only in debug mode are the completion listener and the length log added,
                        // e.g. 1234567 bytes log as "1,234,567".
                        channelFuture.addListener(sendListener);
                        FileLog.i("sendByte length:" + (new DecimalFormat("###,##0")).format(length), this);
                    }
                } while (!sendQueue.isEmpty());
            } else if (!sendQueue.isEmpty()) {
                FileLog.e(sendQueue.isEmpty() ? "无待发送消息" : "有待发送消息");
                // Not connected but bytes are waiting: reconnect on this thread, and give up if
                // the channel still is not active, leaving the bytes queued for the next
                // sendRequest.
                connect();
                if (mFuture == null || !mFuture.isSuccess() || !this.isConnected()) {
                    return;
                }
                // The flag is cleared before recursing so the guard above does not reject the
                // retry.
                isWording.set(false);
                send();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Cleared on every exit, including the early return and exceptions, so later tasks can
            // drain again.
            isWording.set(false);
            AppMethodBeat.o(34316);
        }
    }

    /**
     * 关闭socket连接
     */
    public void close() {
        AppMethodBeat.i(34312);
        //先关闭channels，再关闭工作组
        try {
            // Channel first, then its event loop group, each in its own try so one failure does
            // not skip the rest; shutdownGracefully returns without waiting.
            if (mFuture != null) {
                mFuture.channel().close();
            }
        } catch (Exception e) {
            FileLog.e("close", e);
        }

        try {
            if (workerGroup != null) {
                workerGroup.shutdownGracefully();
            }
        } catch (Exception e) {
            FileLog.e("close", e);
        }

        try {
            // Detaches the last channel handler so it stops calling back into this client.
            if (null != imFileChannelHandler) {
                imFileChannelHandler.setFileSocketClient(null);
            }
        } catch (Exception e) {
            FileLog.e("close", e);
        }
        AppMethodBeat.o(34312);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * 判断tcp连接是否开启
     */
    public boolean isConnected() {
        AppMethodBeat.i(34317);
        Channel channel = null;
        // True only when a future exists and its channel is active; in debug mode the state behind
        // a false result is logged.
        if (mFuture != null && (channel = mFuture.channel()) != null && channel.isActive()) {
            AppMethodBeat.o(34317);
            return true;
        }
        if (FileSDK.isDebug()) {
            FileLog.i("mFuture != null:" + (mFuture != null)
                    + ",mFuture.channel() != null:" + (channel != null));
            if (channel != null) {
                FileLog.i(",channel.isActive():" + channel.isActive()
                        + ",channel.isWritable():" + channel.isWritable());
            }
        }
        AppMethodBeat.o(34317);
        return false;
    }

    /**
     * 发送TCP请求
     */
    public void sendRequest(byte[] bytes) {
        AppMethodBeat.i(34314);
        // Each call queues its bytes and submits one drain task, even if an earlier task will
        // already send them.
        sendQueue.add(bytes);
        sendExecutor.execute(() -> {
            AppMethodBeat.i(34321);
            FileLog.d("sending tcp , sendQueueSize:" + sendQueue.size());
            send();
            AppMethodBeat.o(34321);
        });
        AppMethodBeat.o(34314);
    }
}
