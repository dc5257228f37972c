/*
 * Netty inbound handler for a file-server connection that receives raw byte arrays, parses each
 * into a FileResponse and passes payloads of type PB to a FileResponseHandler it owns. Most
 * lifecycle callbacks only delegate to the Netty base class and log. When the channel goes
 * inactive, it reports the current FileSocketClient as failed, both to FileTaskHelper and to
 * EventBus subscribers. Idle-state events are logged, and only an all-idle event closes the
 * channel, which then leads into the inactive path.
 */
package com.drarezo.im.network.file;

import com.drarezo.im.api.events.FileServerConnectFailEvent;
import com.drarezo.imfile.api.logger.FileLog;
import com.branoro.agent.trace.core.AppMethodBeat;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelPromise;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.handler.timeout.IdleState;
import io.netty.handler.timeout.IdleStateEvent;

import org.greenrobot.eventbus.EventBus;

public class FileClientMsgHandler extends SimpleChannelInboundHandler<byte[]> {
    /**
     * Client named in connection-failure reports; setFileSocketClient can replace it so the same
     * handler reports for another client.
     */
    private FileSocketClient mFileSocketClient;
    private FileResponseHandler fileResponseHandler;

    FileClientMsgHandler(FileSocketClient FileSocketClient) {
        AppMethodBeat.i(14496);
        fileResponseHandler = new FileResponseHandler();
        mFileSocketClient = FileSocketClient;
        AppMethodBeat.o(14496);
    }

    @Override
    public void channelActive(ChannelHandlerContext ctx) throws Exception {
        AppMethodBeat.i(14497);
        super.channelActive(ctx);
        FileLog.i("channelActive");
        AppMethodBeat.o(14497);
    }

    @Override
    public void channelInactive(ChannelHandlerContext ctx) throws Exception {
        AppMethodBeat.i(14498);
        super.channelInactive(ctx);
        FileLog.e("channelInactive");
        // Runs after the base class has propagated the event: FileTaskHelper is told first, then a
        // FileServerConnectFailEvent carrying the current client is posted on the default
        // EventBus.
        FileTaskHelper.onConnectFail(mFileSocketClient);
        EventBus.getDefault().post(new FileServerConnectFailEvent(mFileSocketClient));
        AppMethodBeat.o(14498);
    }

    @Override
    public void disconnect(ChannelHandlerContext ctx, ChannelPromise promise) throws Exception {
        AppMethodBeat.i(14499);
        super.disconnect(ctx, promise);
        FileLog.e("disconnect");
        AppMethodBeat.o(14499);
    }

    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
        AppMethodBeat.i(14500);
        // The base class checks that msg is a byte[] and routes it to messageReceived, so this log
        // line is written after the message has already been handled.
        super.channelRead(ctx, msg);
        FileLog.d("channelRead");
        AppMethodBeat.o(14500);
    }

    @Override
    public void channelReadComplete(ChannelHandlerContext ctx) throws Exception {
        AppMethodBeat.i(14501);
        super.channelReadComplete(ctx);
        FileLog.d(" channelReadComplete");
        AppMethodBeat.o(14501);
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
        AppMethodBeat.i(14502);
        // Forwarding lets later handlers in the pipeline see the exception too; this handler only
        // logs it and does not close the channel.
        super.exceptionCaught(ctx, cause);
        FileLog.e(" exceptionCaught " + cause.getLocalizedMessage());
        cause.printStackTrace();
        AppMethodBeat.o(14502);
    }

    /**
     * Changes only which client later failure reports name; the response handler and channel are
     * untouched.
     */
    public void setFileSocketClient(FileSocketClient FileSocketClient) {
        mFileSocketClient = FileSocketClient;
    }

    @Override
    public void userEventTriggered(ChannelHandlerContext ctx, Object evt) throws Exception {
        AppMethodBeat.i(14504);
        String type = "";
        // Events other than idle events go to the base class unchanged; reader-idle and
        // writer-idle states are only logged.
        if (evt instanceof IdleStateEvent) {
            IdleStateEvent e = (IdleStateEvent) evt;
            if (e.state() == IdleState.READER_IDLE) {
                type = "read idle 40s";
            } else if (e.state() == IdleState.WRITER_IDLE) {
                type = "write idle 40s";
            } else if (e.state() == IdleState.ALL_IDLE) {
                // The only place this handler ends the connection; closing fires channelInactive,
                // which sends the failure report.
                ctx.close();
                type = "all idle 40s";
            }
            FileLog.d(":" + type);
        } else {
            super.userEventTriggered(ctx, evt);
        }
        AppMethodBeat.o(14504);
    }

    @Override
    protected void messageReceived(final ChannelHandlerContext ctx, final byte[] msg) throws Exception {
        AppMethodBeat.i(14503);
        // Null or empty frames are dropped without logging.
        if (msg != null && msg.length > 0) {
            try {
                FileResponse response = new FileResponse(msg);
                // Only PB responses are dispatched; any other type is just logged below. Parse or
                // handler errors are caught here, so a bad frame never reaches exceptionCaught.
                switch (response.getType()) {
                    case PB:
                        fileResponseHandler.handlerMsg(response.getData());
                        break;
                }
                FileLog.d("Client receive: " + response.getType().name() + ",length:" + response.getData().length);
            } catch (Exception e) {
                FileLog.e("Client receive err:", e);
                e.printStackTrace();
            }
        }
        AppMethodBeat.o(14503);
    }
}
