// Stand-in for the live SDK's publishing state (outside code that no registry serves): handed to onLogin, read by nobody.
package com.bokecc.sdk.mobile.live.pojo;

public class PublishInfo {
}
