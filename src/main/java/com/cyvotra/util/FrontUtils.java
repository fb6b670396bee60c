/*
 * Builds the template paths and model data that front-end views are rendered with. The getTplPath
 * methods choose a solution folder from the GlobalConfig stored on the request, using the
 * per-thread device flags in SystemContextUtils, then append the optional directory, the page name
 * and ".html". pageNotFound and systemError set a 404 status, fill the model through frontData and
 * return a page under "common". frontData puts the context root, resource prefixes, the current
 * member and the response config into the model, and filterMember copies a Member into a MemberVo.
 * Each path method needs the request to already carry a GlobalConfig.
 */
package com.cyvotra.util;

import com.cyvotra.common.util.FrontUtilBase;
import com.cyvotra.common.util.MyDateUtils;
import com.cyvotra.member.domain.Member;
import com.cyvotra.member.domain.vo.MemberVo;
import com.cyvotra.system.domain.GlobalConfig;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;

/**
 * <p>Description:前台工具类</p>
 * <p>File：FrontUtils.java</p>
 * <p>Title: FrontUtils</p>
 */
public class FrontUtils extends FrontUtilBase {
	
	/**
	 * 根据视图目录和视图名称获取视图中的模版路径.本地模版获取方法
	 * @param request
	 * @param dir   视图路径
	 * @param name  视图名称
	 * @return
	 */
	public static String getTplPath(HttpServletRequest request, String dir, String name) {
		// 模版路径最后不需要加斜线"/"
		GlobalConfig globalConfig = SystemContextUtils.getGlobalConfig(request);
		// PC is the default when neither device flag has been set on this thread.
		String solution = globalConfig.getNormalSolutionPath();//获取PC方案路径
		if (SystemContextUtils.isMobile()) {
			solution = globalConfig.getMobileSolutionPath();//获取Mobile方案路径
		}
		// Tablet is tested after mobile, so a request flagged as both gets the tablet path.
		if (SystemContextUtils.isTablet()) {
			solution = globalConfig.getTabletSolutionPath();//获取平板电脑方案路径
		}

		// Example: solution "tpl/pc", dir "member", name "login" gives "tpl/pc/member/login.html";
		// a blank dir gives "tpl/pc/login.html".
		String tpl = solution + "/";
		if (StringUtils.isNoneBlank(dir)) {
			tpl += dir + "/";
		}
		tpl += name + ".html";
		return tpl;
	}
	
	/**
	 * 根据视图目录和视图名称获取视图中的模版路径.服务器模版获取方法
	 * @param request  
	 * @param name     页面名称
	 * @param separator 页面名称中的路径分隔符
	 * @return
	 */
	public static String getTplAbsolutePath(HttpServletRequest request, String name,String separator) {
		// A blank name falls back to the member login page, which getTplPath returns with the
		// solution prefix and ".html" suffix, unlike the bare relative path built below.
		if (StringUtils.isNoneBlank(name)) {
			String path = "";
			// String.split reads the separator as a regular expression. Example: separator "-" and
			// name "member-order_2" give "member/order_2" after the loop.
			String[] paths = name.split(separator);
			for (String p: paths) {
				path += "/" + p;
			}
			// Drops the leading "/" the loop added before the first part, so the result is
			// relative.
			path = path.substring(1);;
			// Only the last "_" is considered. The text after it is cut off only when it is all
			// digits: "member/order_2" becomes "member/order", "my_list" is kept, and "a_b_2"
			// becomes "a_b".
			int lastPageSpt = path.lastIndexOf("_");
			if (lastPageSpt != -1) {
				String lastStr = path.substring(lastPageSpt + 1);
				if (StringUtils.isNoneBlank(lastStr) && StringUtils.isNumeric(lastStr)) {
					path = path.substring(0, lastPageSpt);
				}
			}
			return path;
		} 
		return FrontUtils.getTplPath(request, "member", "login");
	}
	
	/**
	 * 根据视图名称获取视图中的模版路径.模版获取方法
	 */
	public static String getTplPath(HttpServletRequest request, String name) {
		// 模版路径最后不需要加斜线"/"
		GlobalConfig globalConfig = SystemContextUtils.getGlobalConfig(request);
		String solution = globalConfig.getNormalSolutionPath();
		if (SystemContextUtils.isMobile()) {
			solution = globalConfig.getMobileSolutionPath();
		}
		if (SystemContextUtils.isTablet()) {
			solution = globalConfig.getTabletSolutionPath();
		}
		// Same device choice as the other overload, but with no directory segment.
		return solution + "/" + name + ".html";
	}
	
    /**
     * 404 页面
     *
     * @param request  请求
     * @param response 响应
     * @param model    对象
     */
    public static String pageNotFound(HttpServletRequest request, HttpServletResponse response, Map<String, Object> model) {
        // Both error pages fill the model the same way; they differ only in the template they
        // return.
        response.setStatus(404);
        // 设置页面参数
      	GlobalConfig globalConfig = SystemContextUtils.getGlobalConfig(request);
      	FrontUtils.frontData(request, model, globalConfig);
        return FrontUtils.getTplPath(request, "common", "page_not_found");
    }
    
    /**
     * 系统错误页面(响应状态为404)
     *
     * @param request  请求
     * @param response 响应
     * @param model    对象
     */
    public static String systemError(HttpServletRequest request, HttpServletResponse response, Map<String, Object> model) {
    	// Also answers 404, not 500.
    	response.setStatus(404);
    	// 设置页面参数
      	GlobalConfig globalConfig = SystemContextUtils.getGlobalConfig(request);
      	FrontUtils.frontData(request, model, globalConfig);
    	return FrontUtils.getTplPath(request, "common", "error_page");
    }
    
    /**
     * The start time is read from the "_start_time" request attribute, and the member comes from
     * the request or the security context.
     */
    public static void frontData(HttpServletRequest request, Map<String, Object> map, GlobalConfig config) {
		Member user = SystemContextUtils.getMember(request);
		Long startTime=(Long) request.getAttribute("_start_time"); 
		frontData(map, config, user, request.getContextPath(), startTime, request);
	}
	
	public static void frontData(Map<String, Object> map, GlobalConfig config, Member user, String ctx, Long startTime, HttpServletRequest request) {
        // The start time is copied only when the request carried one.
        if(startTime!=null)map.put("_start_time", startTime);
		// Without this, a null context path would make the prefixes start with "null".
		if (StringUtils.isBlank(ctx)) {
			ctx = "";
		}
		map.put("base", ctx);//客户端访问根目录
		// Example: ctx "/shop" and PC solution "default" give res "/shop/r/gou/default".
		String tplPath = ctx + "/r/gou/";
		map.put("res", tplPath + config.getConfigAttr().getPcSolution());
		map.put("mobileRes", tplPath + config.getConfigAttr().getMobileSolution());
		// Null for an anonymous request (see SystemContextUtils.getMember).
		map.put("user", filterMember(user));
		// The model receives the DTO stored on the request, not the config passed in, and gets
		// null if none was set.
		map.put("globalConfig", SystemContextUtils.getResponseConfigDto(request));
	}
	
	/**
	 * Returns null for a null member. Otherwise memberExt, memberAccount and memberLevel must be
	 * non-null because they are dereferenced. A missing birthday becomes "".
	 */
	public static MemberVo filterMember(Member member) {
		if(member != null) {
			MemberVo vo = new MemberVo();
			vo.setId(member.getId());
			vo.setUsername(member.getUsername());
			vo.setNickname(member.getNickname());
			vo.setName(member.getMemberExt().getUsername());
			vo.setPhone(member.getPhone());
			vo.setEmail(member.getEmail());
			vo.setEnabled(member.getEnabled());
			vo.setBirthday(member.getMemberExt().getBirthday() != null ? MyDateUtils.formatDate(member.getMemberExt().getBirthday()) : "");
			vo.setGender(member.getMemberExt().getGender());
			if(member.getMemberExt().getResourceData() != null) {
				vo.setHeadImgUrl(member.getMemberExt().getResourceData().getUrl());
				vo.setHeadImgId(member.getMemberExt().getResourceDataId());
				vo.setBirthday(member.getMemberExt().getBirthday() != null ? MyDateUtils.formatDate(member.getMemberExt().getBirthday()) : "");
			}
			
			vo.setExp(member.getMemberAccount().getExp());
			vo.setRedEnvelope(member.getMemberAccount().getRedEnvelope());
			vo.setBalance(member.getMemberAccount().getBalance());
			vo.setScore(member.getMemberAccount().getScore());
			vo.setLevelName(member.getMemberLevel().getLevelName());
			if(member.getMemberLevel().getLogoResource() != null) {
				vo.setLevelImageUrl(member.getMemberLevel().getLogoResource().getUrl());
			}
			// Only a flag is exposed, never the pay password itself: 1 when one is set, 2 when it
			// is blank.
			if (StringUtils.isNotBlank(member.getMemberAccount().getPayPassword())) {
				vo.setIsSetPayPassword(1);//已经设置支付密码
			} else {
				vo.setIsSetPayPassword(2);//没有设置支付密码
			}
			// True whenever a store is linked to the member.
			vo.setIsOpenStore(member.getStore() != null);
			return vo;
		}
		return null;
	}
}
