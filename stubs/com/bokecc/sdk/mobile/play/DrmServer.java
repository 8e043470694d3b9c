// Stand-in for the video SDK's local DRM server (outside SDK, not served; the app names only its methods). The
// real one is a local proxy that decrypts protected streams for the player. Nothing here is encrypted (the
// player stand-in decodes nothing and never connects), so this one only takes a free loopback port number for
// the player; with no stream passing through it, its resets have nothing to drop.
package com.bokecc.sdk.mobile.play;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;

public class DrmServer {
    private int port;
    private boolean running;

    public DrmServer() {
    }

    /** Takes a free loopback port; returns it (0 if none could be had). */
    public synchronized int start() {
        if (!running) {
            try (ServerSocket probe = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
                port = probe.getLocalPort();
            } catch (IOException e) {
                port = 0;
            }
            running = true;
        }
        return port;
    }

    public synchronized void stop() {
        running = false;
    }

    public synchronized int getPort() {
        return port;
    }

    /** Forgets the current online stream before another is prepared. */
    public void reset() {
    }

    /** Forgets the current local file before another is prepared. */
    public void resetLocalPlay() {
    }

    /** Drops the stream being served, when the player screen closes. */
    public void disconnectCurrentStream() {
    }
}
