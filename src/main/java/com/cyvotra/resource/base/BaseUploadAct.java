/*
 * Handles a multipart file upload: validate checks the file, target path, content, allowed
 * extension, size limit and, for images, the image extension, throwing on the first failure.
 * upload then stores the file by FTP when the configured way is FTP and FTP settings exist,
 * otherwise by OSS when OSS settings exist, otherwise through the local FileRepository. It returns
 * an UploadResult with the URL, name without extension, size in KB, image dimensions and resource
 * type. Every check opens a fresh stream from the MultipartFile, so each reads the content from
 * the start.
 */
package com.cyvotra.resource.base;

import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.exception.UploadExceptionInfo;
import com.cyvotra.common.exception.error.OtherErrorCodeEnum;
import com.cyvotra.common.image.ImageUtils;
import com.cyvotra.common.response.ResponseInfo;
import com.cyvotra.common.upload.FileRepository;
import com.cyvotra.common.util.FileUtils;
import com.cyvotra.resource.domain.ResourcesSpaceData;
import com.cyvotra.resource.domain.UploadFtp;
import com.cyvotra.resource.domain.UploadOss;
import com.cyvotra.resource.domain.dto.UploadResult;
import com.cyvotra.resource.service.ResourcesSpaceService;
import com.cyvotra.system.domain.GlobalConfig;
import com.cyvotra.system.domain.GlobalConfigAttr;
import com.cyvotra.util.SystemContextUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.multipart.MultipartFile;

/**
 * 上传数据
 */
public class BaseUploadAct {

    /**
     * 上级目录跳转标记，上传路径中不允许含有上级目录跳转
     */
    private final String CROSS_SP = "..";

    /**
     * Local storage used when neither FTP nor OSS applies.
     */
    @Autowired
    protected FileRepository fileRepository;

    @Autowired
    protected ResourcesSpaceService resourcesSpaceService;

    /**
     * Validation runs before anything is stored, so a rejected file never reaches storage.
     */
    public ResponseInfo upload(@RequestParam(value = "uploadFile",required = false)MultipartFile file, Integer spaceId, String uploadPath, HttpServletRequest request, HttpServletResponse response) throws GlobalException, IOException {
        GlobalConfig config = SystemContextUtils.getGlobalConfig(request);
        GlobalConfigAttr configAttr = config.getConfigAttr();
        //校验
        validate(file, spaceId, uploadPath, config, request);

        //路径信息
        String filename = "";
        // With an uploadPath the target is that path plus the original name, adding a slash if
        // missing: "/u/gou/img" and "a.png" give "/u/gou/img/a.png".
        if (StringUtils.isNotBlank(uploadPath)) {
            filename = uploadPath;
            if (!uploadPath.endsWith("/")) {
                filename = filename + "/";
            }
            filename = filename + file.getOriginalFilename();
        }
        String origName = file.getOriginalFilename();
        //文件大小，单位KB
        Long fileSize = file.getSize() / 1024;
        // Stays empty for files not recognized as images.
        String dimensions = "";
        // Stays null until a storage call succeeds; after the try it decides between a result and
        // an exception.
        String fileUrl = null;
        String ext=null;
        // This stream is handed to FTP or OSS storage. Local
        // storage takes the MultipartFile instead.
        try(InputStream inputStream = file.getInputStream()) {
            //获得图片尺寸
            if (isImageFile(file)) {
                // A separate stream is read for dimensions so the outer inputStream is still
                // unread for the storage call.
                try (InputStream dimIns = file.getInputStream()) {
                    dimensions = ImageUtils.getImageDimensions(dimIns);
                }
            }
            // Lowercased with a fixed locale, so "PNG" becomes "png"; it drives the
            // extension-based path and the resource type.
            ext = FilenameUtils.getExtension(origName).toLowerCase(Locale.ENGLISH);
            //上传到FTP
            if (GlobalConfigAttr.UPLOAD_WAY_FTP == configAttr.getUploadWay() && config.getUploadFtp()!=null) {
                // FTP returns a server-relative path, which is prefixed with the server URL below.
                UploadFtp ftp = config.getUploadFtp();
                //获取服务器地址
                String ftpUrl = ftp.getUrl();
                //指定了上传路径时按文件名存放，否则按扩展名生成路径
                if (StringUtils.isNotBlank(uploadPath)) {
                    //此时传入文件路径为图片名称，运行结束返回名称
                    fileUrl = ftp.storeByFilename(filename, inputStream);
                } else {
                    //此时传入文件路径为文件路径，运行结束返回文件路径
                    fileUrl = ftp.storeByExt("/u/gou/"+configAttr.getUploadFolderPath(), ext, inputStream);
                }
                //拼接返回路径
                fileUrl = ftpUrl + fileUrl;
            } else if (config.getUploadOss()!=null){
                // 存放到OSS
                UploadOss oss = config.getUploadOss();
                // OSS results are used as returned, with no prefix added.
                if (StringUtils.isNotBlank(uploadPath)) {
                    fileUrl = oss.storeByFilename(filename, inputStream);
                } else {
                    fileUrl = oss.storeByExt("/u/gou/"+configAttr.getUploadFolderPath(), ext, inputStream);
                }
            } else {
                //指定了上传路径时按文件名存放，否则按扩展名生成路径
                if (StringUtils.isNotBlank(uploadPath)) {
                    // Local storage takes the MultipartFile itself rather than the opened stream.
                    fileUrl = fileRepository.storeByFilename(filename, file);
                } else {
                    fileUrl = fileRepository.storeByExt("/u/gou/" + configAttr.getUploadFolderPath(), ext, file);
                }
                // Local URLs get the servlet context path prefixed, e.g. "/shop" gives
                // "/shop/u/gou/...".
                String ctx = request.getContextPath();
                if (StringUtils.isNotBlank(ctx)) {
                    fileUrl = ctx + fileUrl;
                }
            }
        } catch (Exception e) {
        }
        // Any exception inside the try is caught without handling, so fileUrl keeps whatever value
        // it had, and null leads to the exception below.
        UploadResult uploadInfo = null;
        //文件保存成功
        if (StringUtils.isNoneBlank(fileUrl)) {
            //返回上传结果
            origName = origName.substring(0, origName.lastIndexOf("."));
            // The display name drops the last extension: "photo.v2.png" becomes "photo.v2".
            uploadInfo = new UploadResult(fileUrl, origName, fileSize, dimensions, ResourcesSpaceData.getResourceType(ext));
            return new ResponseInfo(uploadInfo);
        } else {
            // No URL was produced, so the upload is reported as failed with default upload info.
            throw new GlobalException(new UploadExceptionInfo());
        }
    }

    /**
     * Checks run in a fixed order and the first failure throws, so later checks assume earlier
     * ones passed.
     */
    private void validate(MultipartFile file, Integer spaceId, String uploadPath, GlobalConfig config, HttpServletRequest request) throws GlobalException, IOException {
        if (file == null) {
            // A missing file part is rejected with UPLOAD_FILE_ERROR.
            throw new GlobalException(new UploadExceptionInfo(OtherErrorCodeEnum.UPLOAD_FILE_ERROR.getDefaultMessage(), OtherErrorCodeEnum.UPLOAD_FILE_ERROR.getCode()));
        }

        //判断路径和文件名合法性
        String filename = file.getOriginalFilename();
        // Taken as given, not lowercased, and used for the suffix and image-extension checks.
        String ext = FilenameUtils.getExtension(filename);
        // True when the name contains the platform separator or a NUL character; such names are
        // rejected.
        boolean validFileName = filename != null && (filename.contains(File.separator) || filename.indexOf("\0") != -1);
        if (validFileName) {
            throw new GlobalException(new UploadExceptionInfo(OtherErrorCodeEnum.UPLOAD_FILE_ERROR.getDefaultMessage(), OtherErrorCodeEnum.UPLOAD_FILE_ERROR.getCode()));
        }
        //只允许上传到 "/u/gou/" 下，且不允许含有上级目录跳转
        if (StringUtils.isNotBlank(uploadPath) && (
                !uploadPath.startsWith("/u/gou/")
				|| uploadPath.contains(CROSS_SP + File.separator)
				|| uploadPath.contains(CROSS_SP + "/")
				|| uploadPath.endsWith(CROSS_SP)
		    )) {
            // Path must start with "/u/gou/" and hold no ".." followed by a separator or slash or
            // at the end: "/u/gou/../x" is rejected, "/u/gou/a..b/" passes.
            throw new GlobalException(new UploadExceptionInfo(OtherErrorCodeEnum.UPLOAD_FILE_ERROR.getDefaultMessage(), OtherErrorCodeEnum.UPLOAD_FILE_ERROR.getCode()));
        }
        //获取文件输入流
        InputStream ins = file.getInputStream();

        //校验文件是否有效
        try {
            // Content check reads its own stream, which the finally block closes even when the
            // check throws.
            if (!FileUtils.checkFileIsValid(ins)) {
                throw new GlobalException(new UploadExceptionInfo(OtherErrorCodeEnum.UPLOAD_FILE_ERROR.getDefaultMessage(), OtherErrorCodeEnum.UPLOAD_FILE_ERROR.getCode()));
            }
        } finally {
            safeClose(ins);
        }

        if (!config.getConfigAttr().isAllowSuffix(ext)) {
            throw new GlobalException(new UploadExceptionInfo(OtherErrorCodeEnum.UPLOAD_FORMAT_ERROR.getDefaultMessage(), OtherErrorCodeEnum.UPLOAD_FORMAT_ERROR.getCode()));
        }

        // Size in KB by integer division, so 1536 bytes counts as 1.
        int fileSize = (int) (file.getSize() / 1024);
        if (!config.getConfigAttr().isAllowMaxFile(fileSize)) {
            throw new GlobalException(new UploadExceptionInfo(OtherErrorCodeEnum.UPLOAD_LIMIT_ERROR.getDefaultMessage(), OtherErrorCodeEnum.UPLOAD_LIMIT_ERROR.getCode()));
        }
        // Image-specific checks apply only when the content itself is recognized as an image.
        if (isImageFile(file)) {
            if (!ImageUtils.isValidImageExt(ext)) {
                throw new GlobalException(new UploadExceptionInfo(OtherErrorCodeEnum.UPLOAD_FORMAT_ERROR.getDefaultMessage(), OtherErrorCodeEnum.UPLOAD_FORMAT_ERROR.getCode()));
            }
            try {
                if (!isImageFile(file)) {
                    throw new GlobalException(new UploadExceptionInfo(OtherErrorCodeEnum.UPLOAD_NOT_IMAGE_ERROR.getDefaultMessage(), OtherErrorCodeEnum.UPLOAD_NOT_IMAGE_ERROR.getCode()));
                }
            } catch (IOException e) {
                throw new GlobalException(new UploadExceptionInfo(OtherErrorCodeEnum.UPLOAD_IO_ERROR.getDefaultMessage(), OtherErrorCodeEnum.UPLOAD_IO_ERROR.getCode()));
            }
        }

    }

    /**
     * Opens and closes a new stream on every call, so repeated calls each read the content from
     * the start.
     */
    private static boolean isImageFile(MultipartFile file) throws IOException {
        try (InputStream in = file.getInputStream()) {
            return ImageUtils.isImage(in);
        }
    }

    /**
     * Closes the stream if present, ignoring null and any IOException from closing.
     */
    public static void safeClose(InputStream fis) {
        if (fis != null) {
            try {
                fis.close();
            } catch (IOException e) {
            }
        }
    }
}
