package com.welrato.safecharge.data.time;

import android.os.SystemClock;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

public  class SntpClient {

    private long ntpTime;
    private long ntpReferenceTime;

    /** Reads 4 bytes of data from an array of bytes
     * and combines them to a long value.
     * @param buffer
     * @param offset
     * @return long converted value
     */
    private long readUnsignedInt(byte[] buffer, int offset) {
        int b0 = buffer[offset  ];
        int b1 = buffer[offset+1];
        int b2 = buffer[offset+2];
        int b3 = buffer[offset+3];

        // Java bytes are signed, so this maps each one to 0..255. For example, 0xF0 reads as -16,
        // masks to 112, and adding 128 gives 240.
        if( (b0 & 0x80) == 0x80){ b0 = b0 & 0x7F; b0 = b0 + 128;}
        if((b1 & 0x80) == 0x80){ b1 = b1 & 0x7F; b1 = b1 + 128;}
        if((b2 & 0x80) == 0x80){ b2 = b2 & 0x7F; b2 = b2 + 128;}
        if((b3 & 0x80) == 0x80){ b3 = b3 & 0x7F; b3 = b3 + 128;}

        return ((long)b0 << 24)
                + ((long)b1 << 16)
                + ((long)b2 << 8)
                + (long)b3;
    }

    /** Reads an 8 byte NTP timestamp from an array of bytes
     * and converts it to milliseconds since the Java epoch.
     * @param buffer
     * @param offset
     * @return long time in milliseconds
     */
    private long readTimestamp(byte[] buffer, int offset) {
        long seconds = readUnsignedInt(buffer, offset);
        long fraction = readUnsignedInt(buffer, offset + 4);
        // Shifts the seconds from the NTP epoch to the Java epoch and scales the 32-bit fraction
        // to milliseconds. For example, a fraction of 0x80000000 gives 500 ms.
        return ((seconds - 0x83AA7E80L) * 1000L)
                + ((fraction * 1000L) / 0x100000000L);
    }

    /** Writes NTP timestamp to the buffer at starting position.
     * @param buffer  write buffer
     * @param offset starting offset
     * @param timestamp to write into the buffer
     */
    private void writeTimestamp(byte[] buffer, int offset, long timestamp) {
        long seconds = timestamp / 1000L;
        long fraction = timestamp - seconds * 1000L;
        seconds += 0x83AA7E80L;
        // This is the inverse of readTimestamp: 250 ms becomes 0x40000000.
        fraction = (fraction * 0x100000000L) / 1000L;

        buffer[offset++] = (byte)(seconds >> 24);
        buffer[offset++] = (byte)(seconds >> 16);
        buffer[offset++] = (byte)(seconds >> 8);
        buffer[offset++] = (byte)(seconds >> 0);

        buffer[offset++] = (byte)(fraction >> 24);
        buffer[offset++] = (byte)(fraction >> 16);
        buffer[offset++] = (byte)(fraction >> 8);

        // Random number.
        buffer[offset++] = (byte)(Math.random() * 255.0);
    }

    /**
     * Returns the time computed from the NTP transaction
     * @return ntp time
     */
    public long getNtpTime() { return ntpTime; }

    /**
     * Returns the reference clock value (value of SystemClock.elapsedRealtime())
     * corresponding to the NTP time.
     */
    public long getNtpReferenceTime() { return ntpReferenceTime; }

    /**
     * Sends SNTP request to the server given.
     * @param ntpHost host name of the server
     * @param timeout
     * @return true if transaction was successful.
     */
    public boolean requestTime(String ntpHost, int timeout) {


        DatagramSocket socket = null;
        try{
            socket = new DatagramSocket();
            socket.setSoTimeout(timeout);
            InetAddress address = InetAddress.getByName(ntpHost);

            byte[] buffer = new byte[ 48];

            // Create a request packet
            DatagramPacket request = new DatagramPacket( buffer, buffer.length, address, 123);

            // NTP Mode 3 Leap Indicator 0 Version 3
            buffer[ 0] = 0x1B;

            // Send current time
            long requestTicks = System.currentTimeMillis();
            // The round trip is measured on the monotonic clock, so a wall-clock change during the
            // request does not skew it.
            long requestTime = SystemClock.elapsedRealtime();
            writeTimestamp(buffer, 40, requestTicks);


            // Send request
            socket.send(request);
            // Get response

            DatagramPacket response = new DatagramPacket(buffer, buffer.length);
            // Blocks for up to the socket timeout. The reply overwrites the request in the same
            // 48-byte buffer.
            socket.receive(response);

            // Calculate response time
            long responseTime = SystemClock.elapsedRealtime();
            // The response wall time is the request time plus the elapsed monotonic time; the wall
            // clock is not read again.
            long roundTripMillis = (responseTime - requestTime);

            // Read NTP data
            long responseTicks = requestTicks + roundTripMillis;

            // These are the server's reply fields. The offset below averages the clock difference
            // on the outbound and return legs.
            long originTicks = readTimestamp( buffer, 24);
            // origin timestamp
            long receiveTicks = readTimestamp( buffer, 32);
            // receive timestamp
            long transmitTicks = readTimestamp( buffer, 40);
            // transmit timestamp

            long offset = ((receiveTicks - originTicks) + (transmitTicks - responseTicks)) / 2;

            // Compute actual ntp time
            this.ntpTime = responseTicks + offset;
            // Pairs the NTP time with elapsed realtime, so callers can advance it later without
            // sending another request.
            this.ntpReferenceTime = responseTime;

        }
        catch( Exception e ){
            // Any failure, including a timeout or an unknown host, returns false and leaves the
            // previous ntpTime and reference unchanged.
            return false;
        }
        finally{
            if( socket != null ){
                socket.close();
            }
        }
        return true;
    }

}
