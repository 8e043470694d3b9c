/*
 * A plain holder with public mutable fields; the empty constructor leaves all three null.
 */
package app.download.base.model;

/**
 * One file offered for download: its name, where it is fetched from and where it is saved.
 */
public class FileItem {
    public String name;
    public String url;
    public String path;

    public FileItem() {
    }
}
