// Stand-in for the video SDK's InitializeManager (outside SDK, not served). The SDK's log callback only keeps a
// reference to it; nothing of it is called.
package com.bokecc.sdk.mobile.play;

public class InitializeManager {
}
