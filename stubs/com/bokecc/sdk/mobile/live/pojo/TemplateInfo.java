// Stand-in for the live SDK's room template (outside code that no registry serves): handed to onLogin, read by nobody.
package com.bokecc.sdk.mobile.live.pojo;

public class TemplateInfo {
}
