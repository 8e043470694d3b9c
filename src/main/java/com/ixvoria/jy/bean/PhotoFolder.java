/*
 * Groups a directory path, a name, a selection flag and the list of Photo objects in it, all
 * filled in through setters. Java serialization of a folder also writes that list, so the list and
 * each Photo in it must be serializable.
 */
package com.ixvoria.jy.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 文件夹类
 */
public class PhotoFolder implements Serializable {

    private String dirPath;// 路径
    private String name;// 名称
    private boolean isSelected;// 是否被选中
    private List<Photo> photoList;


    public String getDirPath() {
        return dirPath;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the stored list itself, or null before setPhotoList is called.
     */
    public List<Photo> getPhotoList() {
        return photoList;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setDirPath(String dirPath) {
        this.dirPath = dirPath;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhotoList(List<Photo> photoList) {
        this.photoList = photoList;
    }

}
