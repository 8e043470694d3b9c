// Stand-in for the live SDK's viewer description (outside code that no registry serves): the viewer the login reports.
package com.bokecc.sdk.mobile.live.pojo;

public class Viewer {

    private final String id;
    private final String name;

    public Viewer(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
