/*
 * Holds one process-wide Netty TCP connection to the message server host and port set in
 * MIMClient's builder. connect builds the pipeline, reports CONNECTING, CONNECTED or
 * CONNECT_FAILED through ImStatus and lifecycle listeners, then blocks the calling thread until
 * the channel closes. It ends in close, which clears the future, event loop and option so the next
 * connect starts fresh. sendRequest writes straight to the channel when it can. Otherwise it hands
 * the bytes to ImConnect's cache and asks it to reconnect.
 */
package com.drarezo.im.network;

import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.MIMSdkOption;
import com.drarezo.im.api.exception.ImSocketException;
import com.drarezo.im.api.listener.ImLifecycleListener;
import com.drarezo.im.api.manager.LogManagerAccessor;
import com.drarezo.im.api.manager.TrafficManagerAccessor;
import com.drarezo.im.api.type.StatusCode;
import com.drarezo.im.api.utils.ImChannelInitializer;
import com.drarezo.im.core.ImConnect;
import com.drarezo.im.core.ImListeners;
import com.drarezo.im.core.ImStatus;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelOption;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.codec.bytes.ByteArrayEncoder;
import io.netty.handler.timeout.IdleStateHandler;

import java.net.InetSocketAddress;

public class ImSocketClient {
    private static ImSocketClient socketClient = new ImSocketClient();

    /**
     * Connect timeout in milliseconds, so an attempt fails after 30 seconds without a connection.
     */
    private static final int CONNECT_TIME_OUT = 30000;
    /**
     * The idle thresholds are in seconds: 40 with no reads, 60 with no writes, 100 with neither.
     * They go to the IdleStateHandler, which raises idle events for the handlers after it.
     */
    private static final int READER_IDLE_TIME_SECONDS = 40;
    private static final int WRITER_IDLE_TIME_SECONDS = 60;
    private static final int ALL_IDLE_TIME_SECONDS = 100;

    private EventLoopGroup mLoopGroup;
    private ChannelFuture mFuture;
    private MIMSdkOption mOption;

    private ImSocketClient() {
        LogManagerAccessor.getLogManager().d("--------------- ImSocketClient# init ----------------");
    }

    public static ImSocketClient getInstance() {
        return socketClient;
    }

    //执行关闭操作，恢复成初始化状态
    public void close() {
        try {
            if (null != mFuture) {
                mFuture.channel().close();
            }
            if (null != mLoopGroup) {
                mLoopGroup.shutdownGracefully();
            }
        } catch (Exception e) {
            LogManagerAccessor.getLogManager().e(e);
        } finally {
            mFuture = null;
            mLoopGroup = null;
            mOption = null;
            //关闭的时候就回调
            ImListeners.builder().flowable(ImLifecycleListener.class)
                    .io()
                    .subscribe(imconnectListener -> imconnectListener.onCloseConnect());
        }
    }

    /**
     * Blocks until the connection ends; both return paths give false, and the finally block always
     * calls close.
     */
    public boolean connect(final MIMSdkOption option) {
        LogManagerAccessor.getLogManager().i("ImSocketClient#connecting");
        try {
            mOption = option;
            ImStatus.getInstance().setStatusCode(StatusCode.CONNECTING);
            Bootstrap bootstrap = new Bootstrap();
            // A new event loop group is made per call; close shuts it down and drops it.
            mLoopGroup = new NioEventLoopGroup();

            final String ip = MIMClient.getBuilder().msgServer;
            final int port = MIMClient.getBuilder().msgPort;

            bootstrap.group(mLoopGroup);
            bootstrap.channel(NioSocketChannel.class);
            bootstrap.option(ChannelOption.SO_KEEPALIVE, true);
            bootstrap.option(ChannelOption.CONNECT_TIMEOUT_MILLIS, CONNECT_TIME_OUT);
            bootstrap.remoteAddress(new InetSocketAddress(ip, port));

            // Uses the builder's resolver for the remote address when one is set, otherwise
            // Netty's default.
            if (MIMClient.getBuilder().resolver != null) {
                bootstrap.resolver(MIMClient.getBuilder().resolver);
            }

            bootstrap.handler(new ImChannelInitializer() {
                @Override
                public void initChannel(SocketChannel ch) {
                    ChannelPipeline pipeline = ch.pipeline();
                    // The same decoder instance is passed to the message handler, so both share
                    // its state.
                    ImByteArrayDecoder decoder = new ImByteArrayDecoder();

                    // Inbound bytes pass through the idle handler, the traffic handler, the
                    // decoder and then the message handler. ByteArrayEncoder handles the outbound
                    // byte arrays written by sendRequest.
                    pipeline.addLast(new IdleStateHandler(READER_IDLE_TIME_SECONDS, WRITER_IDLE_TIME_SECONDS, ALL_IDLE_TIME_SECONDS));
                    pipeline.addLast(TrafficManagerAccessor.getTrafficManager().getHandler());
                    pipeline.addLast(decoder);
                    pipeline.addLast(new ByteArrayEncoder());
                    pipeline.addLast(new ImClientMsgHandler(option, decoder));
                }
            });

            ChannelFutureListener channelFutureListener = future -> {
                if (future.isSuccess()) {
                    ImListeners.builder().flowable(ImLifecycleListener.class)
                            .io()
                            .subscribe(imconnectListener -> imconnectListener.onConnectSuccess());

                    ImStatus.getInstance().setStatusCode(StatusCode.CONNECTED);
                    LogManagerAccessor.getLogManager().i("ImSocketClient# ChannelFutureListener connect successfully");
                } else {
                    LogManagerAccessor.getLogManager().e("ImSocketClient# ChannelFutureListener connect failed");
                    // A LOGIN_FAILED or DISCONNECT status is kept rather than overwritten with
                    // CONNECT_FAILED.
                    if (MIMClient.getStatus() != StatusCode.LOGIN_FAILED &&
                            MIMClient.getStatus() != StatusCode.DISCONNECT) {
                        ImStatus.getInstance().setStatusCode(StatusCode.CONNECT_FAILED);
                    }
                }
            };
            // sync waits for the attempt and rethrows its failure cause. A failed connect
            // therefore reaches the catch block after the listener has run.
            mFuture = bootstrap.connect().addListener(channelFutureListener).sync();
            if (mFuture.isSuccess()) {
                LogManagerAccessor.getLogManager().i("ImSocketClient#: Socket connect successfully " + "immHost: " + option.toString());
            } else {
                LogManagerAccessor.getLogManager().i("ImSocketClient#: Socket connect failed " + "immHost: " + option.toString());
            }
            // 阻塞直到连接关闭
            ChannelFuture future = mFuture.channel().closeFuture();
            // Parks this thread until the channel closes, from either side.
            future.sync();
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            close();
            LogManagerAccessor.getLogManager().w("ImSocketClient#: Socket connect close " + Thread.currentThread().getName());
        }
    }

    public MIMSdkOption getConnectOption() {
        return mOption;
    }

    /**
     * Reads mFuture into a local once, because close can set the field to null from another
     * thread.
     */
    public boolean isConnected() {
        ChannelFuture future = mFuture;
        if (null != future) {
            Channel channel = future.channel();
            if (null != channel) {
                return channel.isActive() && channel.isWritable();
            }
        }
        return false;
    }

    /**
     * Writes only when the channel is active and writable. Otherwise the bytes are cached and a
     * reconnect is requested, unless ImConnect has no option, in which case an ImSocketException
     * is thrown.
     */
    public void sendRequest(byte[] bytes) {
        ChannelFuture future = mFuture;
        if (future != null && isConnected()) {
            future.channel().writeAndFlush(bytes);
        } else {
            if (ImConnect.getInstance().getOption() == null) {
                throw new ImSocketException("ImSocketClient#sendRequest#channel is close!");
            }
            //未连接时加入缓存队列并重连
            ImConnect.getInstance().cacheSendBytes(bytes);
            ImConnect.getInstance().reconnect();
        }
    }
}
