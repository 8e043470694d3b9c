/*
 * Holds one photo path plus an int id and a camera flag; the only constructor takes the path and
 * leaves id at 0 and the flag false until their setters run.
 */
package com.ixvoria.jy.bean;

import java.io.Serializable;

public class Photo implements Serializable {

    private int id;
    private String path;// 照片的路径
    private boolean isCamera;// 是否是照相

    public Photo(String path){
        super();
        this.path = path;
    }

    public int getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    public boolean isCamera() {
        return isCamera;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsCamera(boolean isCamera) {
        this.isCamera = isCamera;
    }


    public void setPath(String path) {
        this.path = path;
    }

}
