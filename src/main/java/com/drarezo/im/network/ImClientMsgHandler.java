/*
 * Handles one Netty client connection to the IM server, carrying raw byte[] frames produced by the
 * ImByteArrayDecoder passed in. When the channel becomes active it sends the login bytes built
 * from the SDK options. Each decoded frame is handed to the ImConnect thread pool, which parses it
 * into an ImResponse and either passes JSON payloads to ResponseHandler or answers heartbeat and
 * negotiate requests on the same context. Idle events close the channel only on ALL_IDLE, and
 * errors close it too; channelInactive then resets the shared decoder.
 */
package com.drarezo.im.network;

import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.MIMSdkOption;
import com.drarezo.im.api.manager.LogManagerAccessor;
import com.drarezo.im.core.ImConnect;
import com.drarezo.im.core.ResponseHandler;
import com.branoro.agent.trace.core.AppMethodBeat;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelPromise;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.handler.timeout.IdleState;
import io.netty.handler.timeout.IdleStateEvent;

/**
 * Each overridden method brackets its work between AppMethodBeat.i and AppMethodBeat.o with the
 * same number, and every return path calls o.
 */
public class ImClientMsgHandler extends SimpleChannelInboundHandler<byte[]> {
    /**
     * Read only in channelActive, to build the login request.
     */
    private MIMSdkOption mOption;
    /**
     * Shared with the pipeline's decoder stage; this handler only resets it.
     */
    private ImByteArrayDecoder mDecoder;

    public ImClientMsgHandler(MIMSdkOption option,ImByteArrayDecoder decoder)
    {
        this.mOption=option;
        this.mDecoder=decoder;

    }

    @Override
    public void channelActive(ChannelHandlerContext ctx) throws Exception {
        AppMethodBeat.i(12435);
        super.channelActive(ctx);
        // Authentication is the first thing written once the connection is up, before any
        // heartbeat or negotiate reply this handler can send.
        byte[] loginBytes= ImRequest.prepareAuthInfo(mOption);
        ctx.writeAndFlush(loginBytes);
        LogManagerAccessor.getLogManager().d("IM send byte size(login):"+loginBytes.length);
        if(MIMClient.isDebug())
            LogManagerAccessor.getLogManager().d("ImSocketClient#ImClientMsgHandler channelActive ThreadName: %s",Thread.currentThread().getName());
        AppMethodBeat.o(12435);
    }

    @Override
    public void channelInactive(ChannelHandlerContext ctx) throws Exception {
        AppMethodBeat.i(12436);
        if(MIMClient.isDebug())
            LogManagerAccessor.getLogManager().e("ImSocketClient#ImClientMsgHandler channelInactive ThreadName: %s",Thread.currentThread().getName());
        // Clears whatever the decoder holds from this connection, so a half-received frame cannot
        // be joined with bytes from a later connection using the same decoder.
        mDecoder.reset();
        super.channelInactive(ctx);
        AppMethodBeat.o(12436);
    }
    @Override
    public void disconnect(final ChannelHandlerContext ctx, ChannelPromise future) throws Exception {
        AppMethodBeat.i(12437);
        super.disconnect(ctx, future);
        if(MIMClient.isDebug())
            LogManagerAccessor.getLogManager().e("ImSocketClient#ImClientMsgHandler disconnect ThreadName: %s",Thread.currentThread().getName());
        AppMethodBeat.o(12437);

    }
    @Override
    public void channelRead(final ChannelHandlerContext ctx, Object msg) throws Exception {
        AppMethodBeat.i(12438);
        // The superclass casts byte[] messages and dispatches them to messageReceived; anything
        // else is passed further down the pipeline.
        super.channelRead(ctx, msg);
        if(MIMClient.isDebug()&&MIMClient.getCommand().isHeartBeatOpen())
            LogManagerAccessor.getLogManager().d("ImSocketClient#ImClientMsgHandler channelRead ThreadName: %s",Thread.currentThread().getName());
        AppMethodBeat.o(12438);

    }

    @Override
    public void channelReadComplete(ChannelHandlerContext ctx) throws Exception {
        AppMethodBeat.i(12439);
        super.channelReadComplete(ctx);
        if(MIMClient.isDebug()&&MIMClient.getCommand().isHeartBeatOpen())
            LogManagerAccessor.getLogManager().d("ImSocketClient#ImClientMsgHandler channelReadComplete ThreadName: %s",Thread.currentThread().getName());
        AppMethodBeat.o(12439);
    }
    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause)
            throws Exception {
        AppMethodBeat.i(12440);
        // Forwards the exception down the pipeline first, then the channel is closed below, which
        // in turn runs channelInactive and resets the decoder.
        super.exceptionCaught(ctx, cause);
        if(MIMClient.isDebug())
            LogManagerAccessor.getLogManager().e("ImSocketClient#ImClientMsgHandler exceptionCaught ThreadName: %s",cause.getLocalizedMessage());
        cause.printStackTrace();
        ctx.close();
        AppMethodBeat.o(12440);
    }
    /**
     * Idle 状态处理，其它事件交给父类
     */
    @Override
    public void userEventTriggered(final ChannelHandlerContext ctx, Object evt) throws Exception {
        AppMethodBeat.i(12442);
        if(MIMClient.isDebug())
            LogManagerAccessor.getLogManager().d("ImSocketClient#userEventTriggered "+evt.getClass());
        if (IdleStateEvent.class.isAssignableFrom(evt.getClass())) {
            IdleStateEvent event = (IdleStateEvent) evt;
            // Used only in the debug logs below; the connection state does not change which branch
            // runs.
            boolean isConnected = ImSocketClient.getInstance().isConnected();
            if (event.state() == IdleState.READER_IDLE)
            {
                if (MIMClient.isDebug())
                    LogManagerAccessor.getLogManager().d("ImSocketClient# read idle 40s isConnected:"+isConnected);
            } else if (event.state() == IdleState.WRITER_IDLE)
            {
                if (MIMClient.isDebug())
                    LogManagerAccessor.getLogManager().d("ImSocketClient# write idle 50s isConnected:"+isConnected);
            } else if (event.state() == IdleState.ALL_IDLE)
            {
                if (MIMClient.isDebug())
                    LogManagerAccessor.getLogManager().d("ImSocketClient# all idle 100s isConnected:"+isConnected);
                // Only the all-idle state drops the connection; reader-idle and writer-idle are
                // logged and otherwise ignored.
                ctx.close();
            }
        }
        else {
            // Events that are not idle events continue down the pipeline unchanged.
            super.userEventTriggered(ctx, evt);
        }
        AppMethodBeat.o(12442);
    }
    @Override
    protected void messageReceived(final ChannelHandlerContext ctx,final byte[] content) throws Exception {
        AppMethodBeat.i(12441);
        if(MIMClient.isDebug()&&MIMClient.getCommand().isHeartBeatOpen())
            LogManagerAccessor.getLogManager().d("ImSocketClient#ImClientMsgHandler messageReceived ThreadName: %s",Thread.currentThread().getName());
        // Empty frames are dropped, and so is any frame that arrives while the pool is missing or
        // shut down, since there is nowhere to run the handling.
        if (content == null || content.length <= 0 || ImConnect.getInstance().getThreadPool() == null || ImConnect.getInstance().getThreadPool().isShutdown()) {
            AppMethodBeat.o(12441);
            return;
        }
        // Parsing and dispatch run on a pool thread rather than the I/O thread; ctx is captured so
        // replies can be written from there.
        ImConnect.getInstance().getThreadPool().execute(() -> {
            AppMethodBeat.i(12445);
            try {
                final ImResponse mImResponse = new ImResponse(content);
                mImResponse.setCtx(ctx);

                if (MIMClient.isDebug()) {
                    String threadName = Thread.currentThread().getName();
                    StringBuilder builder = new StringBuilder();
                    for (byte b : content) {
                        builder.append(b);
                        builder.append(",");
                    }
                    // Drops the trailing comma; the check above guarantees at least one byte, so
                    // the builder is never empty here. Example: bytes {5, 7} build "5,7," and
                    // become "5,7".
                    String byteText = builder.substring(0, builder.length() - 1);
                    switch (mImResponse.getType()) {
                        case JSON:
                        case JSON_ENCRYPT:
                            LogManagerAccessor.getLogManager().v("Client receive: %s %s %s", mImResponse.getType().name(), mImResponse.getRawDataObj(), threadName);
                            break;
                        case HEARTBEAT_REQ:
                            LogManagerAccessor.getLogManager().v("Client receive: HEARTBEAT_REQ: %s %s", byteText, threadName);
                            break;
                        case HEARTBEAT_RSP:
                            LogManagerAccessor.getLogManager().v("Client receive: HEARTBEAT_RSP: %s %s", byteText, threadName);
                            break;
                        case NEGOTIATE_REQ:
                            LogManagerAccessor.getLogManager().v("Client receive: NEGOTIATE_REQ: %s %s", byteText, threadName);
                            break;
                        case NEGOTIATE_RSP:
                            LogManagerAccessor.getLogManager().v("Client receive: NEGOTIATE_RSP: %s %s", byteText, threadName);
                            break;
                        default:
                            LogManagerAccessor.getLogManager().i("Client receive: other: %s %s", byteText, threadName);
                            break;
                    }
                }

                // Only JSON, encrypted JSON, heartbeat requests and negotiate requests cause
                // action; heartbeat and negotiate responses and any other type are just logged
                // above.
                switch (mImResponse.getType()) {
                    case JSON:
                    case JSON_ENCRYPT:
                        ResponseHandler.handleResult(mImResponse);
                        break;
                    case HEARTBEAT_REQ:
                        // A heartbeat request from the server is answered at once on the same
                        // channel.
                        ctx.writeAndFlush(ImRequest.prepareHeartBeat());
                        break;
                    case NEGOTIATE_REQ:
                        ctx.writeAndFlush(ImRequest.prepareneRspGotiate());
                        break;
                }
            } catch (Exception e) {
                // Any failure while parsing or handling a frame is logged and swallowed, so one
                // bad frame does not stop later frames from being handled.
                LogManagerAccessor.getLogManager().e(e);
            }
            AppMethodBeat.o(12445);
        });
        AppMethodBeat.o(12441);
    }
}
