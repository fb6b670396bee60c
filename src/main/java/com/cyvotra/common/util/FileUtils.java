package com.cyvotra.common.util;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import org.apache.commons.io.FilenameUtils;

/**
 * File name and content checks.
 */
public final class FileUtils {

    /** 检查的文件头长度 */
    private static final int HEAD_SIZE = 8192;

    private FileUtils() {
    }

    /**
     * False for an empty file, an executable (Windows, ELF, Mach-O or Java class) or a server-side
     * script (JSP or PHP code in the first 8 KB of a text file); true otherwise. Reads at most 8 KB.
     */
    public static boolean checkFileIsValid(InputStream in) throws IOException {
        if (in == null) {
            return false;
        }
        byte[] head = new byte[HEAD_SIZE];
        int len = 0;
        int n;
        while (len < HEAD_SIZE && (n = in.read(head, len, HEAD_SIZE - len)) > 0) {
            len += n;
        }
        if (len == 0) {
            return false;
        }
        if (startsWith(head, len, 0x4d, 0x5a) || startsWith(head, len, 0x7f, 0x45, 0x4c, 0x46)
                || startsWith(head, len, 0xca, 0xfe, 0xba, 0xbe) || startsWith(head, len, 0xcf, 0xfa, 0xed, 0xfe)) {
            return false;
        }
        String text = new String(head, 0, len, StandardCharsets.ISO_8859_1).toLowerCase(Locale.ENGLISH);
        // Script markers are looked for in text only: binary content such as a compressed image
        // holds "<%" by chance (about one image in eight), and text holds no NUL byte.
        return text.indexOf('\0') >= 0 || !(text.contains("<%") || text.contains("<?php") || text.contains("<jsp:"));
    }

    /**
     * True when the path (from the web application root, e.g. "/WEB-INF/t/gou/pc") lies inside
     * base once "." and ".." are resolved.
     */
    public static boolean isValidFilename(String base, String filename) {
        String normalized = FilenameUtils.normalize(filename, true);
        String normalizedBase = FilenameUtils.normalize(base, true);
        return normalized != null && normalizedBase != null
                && (normalized.equals(normalizedBase) || normalized.startsWith(normalizedBase + "/"));
    }

    /**
     * The path with "\" turned into "/", "." and ".." segments resolved and doubled slashes
     * removed; null when ".." would climb above the start.
     */
    public static String normalizeFilename(String filename) {
        return FilenameUtils.normalize(filename, true);
    }

    private static boolean startsWith(byte[] data, int len, int... prefix) {
        if (len < prefix.length) {
            return false;
        }
        for (int i = 0; i < prefix.length; i++) {
            if ((data[i] & 0xff) != prefix[i]) {
                return false;
            }
        }
        return true;
    }
}
