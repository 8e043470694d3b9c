// Stand-in for the file library's folder scanner (no registry serves it): the files under one folder,
// its subfolders' included, by name; an empty list when the folder is missing.
package lib.io.app.file;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FileScanner {
    public static List<File> listFiles(String dir) {
        List<File> result = new ArrayList<>();
        File[] files = dir == null ? null : new File(dir).listFiles();
        if (files == null) return result;
        Arrays.sort(files, (a, b) -> a.getName().compareTo(b.getName()));
        for (File file : files) {
            if (file.isFile()) result.add(file);
            else result.addAll(listFiles(file.getPath()));
        }
        return result;
    }
}
