package com.cyvotra.resource.domain;

import com.cyvotra.common.base.domain.AbstractDomain;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.time.Duration;
import java.util.UUID;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.TableGenerator;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPReply;

/**
 * 上传的FTP配置: the FTP server uploads are stored on, and the public URL prefix they are read
 * back under (the system configuration links one of these as its upload FTP).
 */
@Entity
@Table(name = "jc_upload_ftp")
public class UploadFtp extends AbstractDomain<Integer> implements Serializable {

	private static final long serialVersionUID = 1L;

	/** FTP默认端口 */
	private static final int DEFAULT_PORT = 21;

	/** id */
	private Integer id;
	/** 名称 */
	private String name;
	/** 服务器IP */
	private String ip;
	/** 端口 */
	private Integer port;
	/** 登录名 */
	private String username;
	/** 登录密码 */
	private String password;
	/** 编码 */
	private String encoding;
	/** 超时时间(毫秒) */
	private Integer timeout;
	/** 服务器上的根路径 */
	private String ftpPath;
	/** 访问地址 (public URL prefix of the stored files) */
	private String url;

	@Override
	@Id
	@Column(name = "id", unique = true, nullable = false)
	@TableGenerator(name = "tg_upload_ftp", pkColumnValue = "upload_ftp", initialValue = 0, allocationSize = 10)
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "tg_upload_ftp")
	public Integer getId() {
		return id;
	}

	@Override
	public void setId(Integer id) {
		this.id = id;
	}

	@Column(name = "ftp_name", length = 100)
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Column(name = "ftp_ip", length = 50)
	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	@Column(name = "ftp_port")
	public Integer getPort() {
		return port;
	}

	public void setPort(Integer port) {
		this.port = port;
	}

	@Column(name = "ftp_username", length = 100)
	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	@Column(name = "ftp_password", length = 100)
	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	@Column(name = "ftp_encoding", length = 20)
	public String getEncoding() {
		return encoding;
	}

	public void setEncoding(String encoding) {
		this.encoding = encoding;
	}

	@Column(name = "ftp_timeout")
	public Integer getTimeout() {
		return timeout;
	}

	public void setTimeout(Integer timeout) {
		this.timeout = timeout;
	}

	@Column(name = "ftp_path", length = 255)
	public String getFtpPath() {
		return ftpPath;
	}

	public void setFtpPath(String ftpPath) {
		this.ftpPath = ftpPath;
	}

	@Column(name = "url", length = 255)
	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * Stores the stream under the given URL path (e.g. /u/gou/img/a.png), below ftpPath on the
	 * server, and returns that path; the caller prefixes it with getUrl().
	 */
	public String storeByFilename(String filename, InputStream in) throws IOException {
		String path = normalize(filename);
		store(path, in);
		return path;
	}

	/**
	 * Stores the stream in baseDir under a new unique name with the extension, below ftpPath on the
	 * server, and returns its URL path (e.g. /u/gou/www/3f2a...e1.png); the caller prefixes it
	 * with getUrl().
	 */
	public String storeByExt(String baseDir, String ext, InputStream in) throws IOException {
		String name = UUID.randomUUID().toString().replace("-", "");
		if (StringUtils.isNotBlank(ext)) {
			name = name + "." + ext;
		}
		String path = normalize(baseDir + "/" + name);
		store(path, in);
		return path;
	}

	/**
	 * The path with "/" separators and one leading "/"; IOException when it climbs above the root.
	 */
	private static String normalize(String path) throws IOException {
		String url = FilenameUtils.normalize("/" + StringUtils.stripStart(path, "/\\"), true);
		if (url == null) {
			throw new IOException("Illegal file path: " + path);
		}
		return url;
	}

	/**
	 * Logs in, makes the missing folders of ftpPath + path and stores the stream there in binary
	 * mode (passive data connections).
	 */
	private void store(String path, InputStream in) throws IOException {
		String remote = normalize(StringUtils.defaultString(ftpPath) + "/" + path);
		FTPClient client = new FTPClient();
		client.setControlEncoding(StringUtils.defaultIfBlank(encoding, "UTF-8"));
		if (timeout != null && timeout > 0) {
			client.setConnectTimeout(timeout);
			client.setDefaultTimeout(timeout);
			client.setDataTimeout(Duration.ofMillis(timeout));
		}
		try {
			client.connect(ip, port == null ? DEFAULT_PORT : port);
			if (!FTPReply.isPositiveCompletion(client.getReplyCode())) {
				throw new IOException("FTP server refused connection: " + client.getReplyString());
			}
			if (!client.login(username, password)) {
				throw new IOException("FTP login failed: " + client.getReplyString());
			}
			client.setFileType(FTP.BINARY_FILE_TYPE);
			client.enterLocalPassiveMode();
			String dir = "";
			String[] parts = StringUtils.split(remote.substring(0, remote.lastIndexOf('/')), '/');
			for (String part : parts) {
				dir = dir + "/" + part;
				if (!client.changeWorkingDirectory(dir)) {
					client.makeDirectory(dir);
				}
			}
			if (!client.storeFile(remote, in)) {
				throw new IOException("FTP store failed: " + client.getReplyString());
			}
			client.logout();
		} finally {
			if (client.isConnected()) {
				try {
					client.disconnect();
				} catch (IOException e) {
				}
			}
		}
	}
}
