/*
 * Computes an 8-bit CRC over bytes using a 256-entry lookup table built when the class loads.
 * Every overload comes down to the same step, crc = table[(crc ^ nextByte) & 0xff], starting from
 * 0 unless a previous CRC is passed in. A long buffer can therefore be processed in pieces by
 * feeding each result into the next call, and it ends with the same value as a single pass.
 */
package com.branoro.other.sncode.socket;

import com.branoro.agent.trace.core.AppMethodBeat;

public class CRC8
{

    private static byte[]        dscrc_table = new byte[ 256 ];
    static
    {
        int crc, dividend;
        for (int i = 0; i < 256; i++)
        {
            dividend = i;
            crc = 0;
            for (int j = 0; j < 8; j++)
            {
                // Bits are taken least significant first. When the incoming bit differs from the
                // CRC's low bit, the polynomial is folded in and bit 7 is set. Tracing i = 1
                // through the eight steps gives table[1] = 0x5E.
                if (((dividend ^ crc) & 1) == 1)
                {
                    crc ^= 0x18;        // 0X18 = X8+X5+X4+1
                    crc >>= 1;
                    crc |= 0x80;        // Put crc.8 in 1
                }
                else
                {
                    crc >>= 1;
                }
                dividend >>= 1;
            }
            dscrc_table[ i ] = (byte) crc;
        }
    }

    private CRC8()
    {
        // no-op
    }

    public static byte compute( int dataToCRC, int previousCrc )
    {
        // The previous CRC is XORed with the new byte and masked, so a negative byte passed as an
        // int still indexes 0 to 255.
        return (byte) ( dscrc_table[ ( dataToCRC ^ previousCrc ) & 0xff ] & 0xff );
    }

    public static byte compute( int dataToCRC )
    {
        return (byte) ( dscrc_table[ ( dataToCRC ) & 0xff ] & 0xff );
    }

    public static byte compute( byte[] dataToCrc )
    {
        AppMethodBeat.i(93944);
        byte crc = compute( dataToCrc , 0 , dataToCrc.length );
        AppMethodBeat.o(93944);
        return crc;
    }

    public static byte compute( byte[] dataToCrc , int off , int len )
    {
        AppMethodBeat.i(93948);
        byte crc = compute( dataToCrc , off , len , 0 );
        AppMethodBeat.o(93948);
        return crc;
    }
    public static byte compute( byte[] dataToCrc , int off , int len , int crc )
    {

        // Indices off to off + len - 1 must lie inside the array, and len 0 returns the incoming
        // crc unchanged. crc can turn negative after taking a signed table byte, which the & 0xff
        // on the index cancels.
        for ( int i = 0; i < len; i++ )
        {
            crc = dscrc_table[ ( ( crc ^ dataToCrc[ i + off ] ) & 0xff ) ];
        }
        return (byte) ( crc & 0xff );
    }

    public static byte compute( byte[] dataToCrc , int previousCrc )
    {
        AppMethodBeat.i(93952);
        byte crc = compute( dataToCrc , 0 , dataToCrc.length , previousCrc );
        AppMethodBeat.o(93952);
        return crc;
    }

}
