/*
 * Netty channel initializer that casts each new channel to SocketChannel and passes it to an
 * overload whose body here is empty.
 */
package com.drarezo.im.api.utils;

import com.branoro.agent.trace.core.AppMethodBeat;

import io.netty.channel.Channel;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.socket.SocketChannel;

public class ImChannelInitializer extends ChannelInitializer {
    @Override
    protected void initChannel(Channel ch) throws Exception {
        AppMethodBeat.i(3547);
        // The cast throws ClassCastException if the channel is not a SocketChannel.
        initChannel((SocketChannel)ch);
        AppMethodBeat.o(3547);
    }

    protected void initChannel(SocketChannel ch) throws Exception {

    }
}
