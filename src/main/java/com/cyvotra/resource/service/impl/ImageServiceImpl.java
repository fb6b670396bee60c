package com.cyvotra.resource.service.impl;

import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.image.ImageUtils;
import com.cyvotra.common.upload.FileRepository;
import com.cyvotra.resource.domain.UploadFtp;
import com.cyvotra.resource.domain.UploadOss;
import com.cyvotra.resource.service.ImageService;
import com.cyvotra.resource.ueditor.define.ActionState;
import com.cyvotra.system.domain.GlobalConfig;
import com.cyvotra.system.domain.GlobalConfigAttr;
import com.cyvotra.system.service.GlobalConfigService;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.URL;
import java.net.URLConnection;
import java.util.Iterator;
import java.util.Locale;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;

/**
 * 抓取网络图片服务实现: downloads an image from the URL the caller gives (http or https) and
 * stores it like an upload, on FTP, on OSS or on the local disk under /u/gou/.
 */
@Service
public class ImageServiceImpl implements ImageService {

	private static final Logger logger = LoggerFactory.getLogger(ImageServiceImpl.class);

	/** 成功状态 */
	private static final String STATE_SUCCESS = "SUCCESS";
	/** 上传根目录 */
	private static final String UPLOAD_ROOT = "/u/gou/";
	/** 上级目录跳转标记 */
	private static final String CROSS_SP = "..";
	/** 连接超时(毫秒) */
	private static final int CONNECT_TIMEOUT = 10000;
	/** 读取超时(毫秒) */
	private static final int READ_TIMEOUT = 30000;

	@Autowired
	private FileRepository fileRepository;
	@Autowired
	private GlobalConfigService globalConfigService;

	/**
	 * Stores where an upload goes by the global configuration: FTP when it is the chosen upload way
	 * and set, else OSS when set, else the local disk; in its upload folder (/u/gou/ + folder).
	 */
	@Override
	public String crawlImg(String url) {
		try {
			GlobalConfig config = globalConfigService.get();
			GlobalConfigAttr configAttr = config.getConfigAttr();
			UploadFtp ftp = GlobalConfigAttr.UPLOAD_WAY_FTP.equals(configAttr.getUploadWay()) ? config.getUploadFtp() : null;
			return crawlImg(url, ftp == null ? null : ftp.getUrl(), ftp, config.getUploadOss(), config.getUploadPath());
		} catch (GlobalException e) {
			logger.warn("crawl image {}: no global config", url);
			return result(ActionState.UNKNOW_ERROR.name(), url, null, "global config not found");
		}
	}

	/**
	 * Stores on ftp when given (the returned url is host, or else the FTP url, plus the stored
	 * path), else on oss when given, else on the local disk. folder is a path under /u/gou/ (it is
	 * put under /u/gou/ when it does not start with it) and must not hold "..". Returns
	 * {"state":"SUCCESS","source":url,"url":stored url}, or the state UNKNOW_ERROR with a
	 * "message" when the download or the storing fails or the content is not an image.
	 */
	@Override
	public String crawlImg(String url, String host, UploadFtp ftp, UploadOss oss, String folder) {
		String dir = StringUtils.defaultString(folder);
		if (dir.contains(CROSS_SP)) {
			return result(ActionState.UNKNOW_ERROR.name(), url, null, "illegal folder");
		}
		if (!dir.startsWith(UPLOAD_ROOT)) {
			dir = UPLOAD_ROOT + StringUtils.stripStart(dir, "/");
		}
		byte[] data;
		try {
			data = fetch(url);
		} catch (IOException e) {
			logger.warn("crawl image {}: {}", url, e.getMessage());
			return result(ActionState.UNKNOW_ERROR.name(), url, null, "image download failed");
		}
		String ext;
		try {
			ext = imageExt(data);
		} catch (IOException e) {
			ext = null;
		}
		if (!ImageUtils.isValidImageExt(ext)) {
			return result(ActionState.UNKNOW_ERROR.name(), url, null, "not an image");
		}
		String stored;
		try (InputStream in = new ByteArrayInputStream(data)) {
			if (ftp != null) {
				String prefix = StringUtils.isNotBlank(host) ? host : StringUtils.defaultString(ftp.getUrl());
				stored = prefix + ftp.storeByExt(dir, ext, in);
			} else if (oss != null) {
				stored = oss.storeByExt(dir, ext, in);
			} else {
				stored = fileRepository.storeByExt(dir, ext, new CrawledFile(data, ext));
			}
		} catch (IOException e) {
			logger.warn("crawl image {}: store failed: {}", url, e.getMessage());
			return result(ActionState.UNKNOW_ERROR.name(), url, null, "image store failed");
		}
		return result(STATE_SUCCESS, url, stored, null);
	}

	/**
	 * The body of an HTTP(S) GET of url; IOException for another scheme, a host with a loopback,
	 * private or link-local address, or a status other than 200.
	 */
	private byte[] fetch(String url) throws IOException {
		if (StringUtils.isBlank(url)) {
			throw new IOException("no url");
		}
		URL target = new URL(url.trim());
		int redirects = Integer.getInteger("http.maxRedirects", 20);
		while (true) {
			URLConnection connection = target.openConnection();
			if (!(connection instanceof HttpURLConnection)) {
				throw new IOException("not an http url");
			}
			checkHost(target);
			HttpURLConnection conn = (HttpURLConnection) connection;
			try {
				conn.setConnectTimeout(CONNECT_TIMEOUT);
				conn.setReadTimeout(READ_TIMEOUT);
				conn.setInstanceFollowRedirects(false);
				int status = conn.getResponseCode();
				String location = conn.getHeaderField("Location");
				if (status >= 300 && status <= 307 && status != 304 && status != 305 && status != 306
						&& location != null && redirects-- > 0) {
					URL next = new URL(target, location);
					if (next.getProtocol().equalsIgnoreCase(target.getProtocol())) {
						target = next;
						continue;
					}
				}
				if (status != HttpURLConnection.HTTP_OK) {
					throw new IOException("HTTP " + status);
				}
				try (InputStream in = conn.getInputStream()) {
					return IOUtils.toByteArray(in);
				}
			} finally {
				conn.disconnect();
			}
		}
	}

	protected void checkHost(URL url) throws IOException {
		for (InetAddress address : InetAddress.getAllByName(url.getHost())) {
			if (address.isLoopbackAddress() || address.isAnyLocalAddress() || address.isLinkLocalAddress()
					|| address.isSiteLocalAddress() || address.isMulticastAddress()
					|| (address instanceof Inet6Address && (address.getAddress()[0] & 0xfe) == 0xfc)) {
				throw new IOException("host not allowed");
			}
		}
	}

	/**
	 * The file extension of the image format the content is in (jpeg gives jpg), null when no
	 * reader knows it.
	 */
	private String imageExt(byte[] data) throws IOException {
		try (ImageInputStream iis = ImageIO.createImageInputStream(new ByteArrayInputStream(data))) {
			Iterator<ImageReader> readers = iis == null ? null : ImageIO.getImageReaders(iis);
			if (readers == null || !readers.hasNext()) {
				return null;
			}
			String format = readers.next().getFormatName().toLowerCase(Locale.ENGLISH);
			return "jpeg".equals(format) ? "jpg" : format;
		}
	}

	private String result(String state, String source, String url, String message) {
		JSONObject json = new JSONObject();
		json.put("state", state);
		json.put("source", source);
		if (url != null) {
			json.put("url", url);
		}
		if (message != null) {
			json.put("message", message);
		}
		return json.toString();
	}

	/**
	 * The downloaded image as the MultipartFile that local storage takes.
	 */
	private static class CrawledFile implements MultipartFile {

		private final byte[] data;
		private final String name;

		CrawledFile(byte[] data, String ext) {
			this.data = data;
			this.name = "crawl." + ext;
		}

		@Override
		public String getName() {
			return name;
		}

		@Override
		public String getOriginalFilename() {
			return name;
		}

		@Override
		public String getContentType() {
			return URLConnection.guessContentTypeFromName(name);
		}

		@Override
		public boolean isEmpty() {
			return data.length == 0;
		}

		@Override
		public long getSize() {
			return data.length;
		}

		@Override
		public byte[] getBytes() {
			return data.clone();
		}

		@Override
		public InputStream getInputStream() {
			return new ByteArrayInputStream(data);
		}

		@Override
		public void transferTo(File dest) throws IOException {
			org.apache.commons.io.FileUtils.writeByteArrayToFile(dest, data);
		}
	}
}
