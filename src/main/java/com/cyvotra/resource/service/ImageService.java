package com.cyvotra.resource.service;

import com.cyvotra.resource.domain.UploadFtp;
import com.cyvotra.resource.domain.UploadOss;

/**
 * 抓取网络图片服务接口
 * 
 *
 */
public interface ImageService {
	/**
	 * Single-argument form; the overload below also takes FTP, OSS and folder targets.
	 */
	public String crawlImg(String url);
	
	/**
	 * 抓取网络图片方法
	 * @param url 图片路径
	 * @param host 访问的url路径Ftp
	 * @param ftp 上传的Ftp对象
	 * @param oss 上传oss对象
	 * @param folder 上传文件夹
	 * @return Json格式图片路径
	 */
	public String crawlImg(String url,String host,UploadFtp ftp,UploadOss oss,String folder);
}
