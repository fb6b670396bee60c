package com.cyvotra.common.upload;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;
import org.springframework.web.multipart.MultipartFile;

/**
 * Stores uploaded files on the local disk, under the folder set by "upload.local.path". A file's
 * URL path (e.g. /u/gou/img/a.png) is also its path under that folder, so the folder must be
 * served at the site root for the URLs to work.
 */
@Component
public class FileRepository {

    @Value("${upload.local.path}")
    private String root;

    /**
     * Stores the file under the given URL path and returns that path.
     */
    public String storeByFilename(String filename, MultipartFile file) throws IOException {
        String url = normalize(filename);
        store(url, file);
        return url;
    }

    /**
     * Stores the file in dir under a new unique name with the extension, and returns its URL
     * path, e.g. /u/gou/img/3f2a...e1.png.
     */
    public String storeByExt(String dir, String ext, MultipartFile file) throws IOException {
        String name = UUID.randomUUID().toString().replace("-", "");
        if (ext != null && !ext.isEmpty()) {
            name = name + "." + ext;
        }
        String url = normalize(dir + "/" + name);
        store(url, file);
        return url;
    }

    /**
     * The path with "/" separators and a leading "/"; IOException when it climbs above the root.
     */
    private String normalize(String path) throws IOException {
        String url = FilenameUtils.normalize("/" + StringUtils.stripStart(path, "/\\"), true);
        if (url == null) {
            throw new IOException("Illegal file path: " + path);
        }
        return url;
    }

    private void store(String url, MultipartFile file) throws IOException {
        File dest = new File(root, url).getAbsoluteFile();
        try (InputStream in = file.getInputStream()) {
            org.apache.commons.io.FileUtils.copyInputStreamToFile(in, dest);
        }
    }
}
