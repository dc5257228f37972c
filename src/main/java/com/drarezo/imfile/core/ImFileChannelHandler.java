/*
 * Handles byte-array frames from a Netty channel for one file socket client. Each non-empty frame
 * is wrapped in a FileResponse, and a PB payload is handed to both the legacy and the V5 response
 * handler. Lifecycle events are logged with the owning client. When the channel goes inactive, the
 * core singleton is told which client disconnected, and an all-idle event closes the channel,
 * which ends up on that same path.
 */
package com.drarezo.imfile.core;

import com.drarezo.imfile.api.logger.FileLog;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelPromise;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.handler.timeout.IdleState;
import io.netty.handler.timeout.IdleStateEvent;

public class ImFileChannelHandler extends SimpleChannelInboundHandler<byte[]> {

    /**
     * The client is used only to tag log lines and to report which connection dropped;
     * setFileSocketClient can replace it later.
     */
    ImFileChannelHandler(FileSocketClient socketClient) {
        this.mFileSocketClient = socketClient;
    }

    private IMFileResponseHandler handler = new IMFileResponseHandler();
    private IMFileResponseHandlerV5 handlerV5 = new IMFileResponseHandlerV5();
    private FileSocketClient mFileSocketClient;

    public void setFileSocketClient(FileSocketClient mFileSocketClient) {
        this.mFileSocketClient = mFileSocketClient;
    }

    @Override
    public void channelActive(ChannelHandlerContext ctx) throws Exception {
        super.channelActive(ctx);
        FileLog.i("channelActive", mFileSocketClient);
    }

    @Override
    public void channelInactive(ChannelHandlerContext ctx) throws Exception {
        super.channelInactive(ctx);
        FileLog.e("channelInactive", mFileSocketClient);
        // Closing the channel on all-idle also ends up here, so the core is notified for idle
        // timeouts as well as for remote disconnects.
        IMFileCore.getInstance().onDisconnect(mFileSocketClient);
    }


    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
        // The superclass read path is what delivers byte arrays to messageReceived, so this log
        // line runs after that handling.
        super.channelRead(ctx, msg);
        FileLog.d("channelRead", mFileSocketClient);
    }

    @Override
    public void channelReadComplete(ChannelHandlerContext ctx) throws Exception {
        super.channelReadComplete(ctx);
        FileLog.d(" channelReadComplete", mFileSocketClient);
    }

    @Override
    public void disconnect(ChannelHandlerContext ctx, ChannelPromise future) throws Exception {
        super.disconnect(ctx, future);
        FileLog.e("disconnect", mFileSocketClient);
    }


    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
        super.exceptionCaught(ctx, cause);
        FileLog.e(" exceptionCaught " + cause.getLocalizedMessage(), mFileSocketClient);
        cause.printStackTrace();
    }

    @Override
    protected void messageReceived(ChannelHandlerContext ctx, final byte[] content) throws Exception {
        // Null or empty frames are ignored without any logging.
        if (content != null && content.length > 0) {
            try {
                FileResponse resp = new FileResponse(content);
                switch (resp.getType()) {
                    case PB: {
                        // 处理响应消息
                        handler.handlerMsg(resp.getData());
                        // The same payload goes to both handlers, legacy first; other response
                        // types are only logged.
                        handlerV5.handlerMsg(resp.getData());

                    }
                    break;
                }
                FileLog.d("Client receive: " + resp.getType().name() + ",length:" + resp.getData().length, mFileSocketClient);
            } catch (Exception e) {
                // Parse and handler failures are logged here and do not reach exceptionCaught.
                FileLog.e("Client receive err:", e);
                e.printStackTrace();
            }

        }
    }

    @Override
    public void userEventTriggered(ChannelHandlerContext ctx, Object evt) throws Exception {
        if (evt instanceof IdleStateEvent) {
            IdleStateEvent e = (IdleStateEvent) evt;
            String log = "";
            // Only the all-idle state closes the channel; reader or writer idle is only logged.
            if (e.state() == IdleState.READER_IDLE) {
                log = "read idle 40s";
            } else if (e.state() == IdleState.WRITER_IDLE) {
                log = "write idle 40s";
            } else if (e.state() == IdleState.ALL_IDLE) {
                log = "all idle 40s";
                ctx.close();
            }
            FileLog.d(":" + log, mFileSocketClient);

        } else {
            // Any event other than an idle event is passed on down the pipeline unchanged.
            super.userEventTriggered(ctx, evt);
        }
    }


}
