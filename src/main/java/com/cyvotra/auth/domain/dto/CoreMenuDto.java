/*
 * Carries a menu out of CoreMenu: the constructors copy every entity field, optionally with linked
 * api ids. Bean Validation constraints on the getters declare the limits a validator enforces.
 * Only id has a setter, so the other values are fixed at construction. RoutingConstant pairs
 * wechat route prefixes with platform types.
 */
package com.cyvotra.auth.domain.dto;

import com.cyvotra.auth.domain.CoreMenu;

import java.util.Date;

import javax.validation.constraints.Digits;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;

public class CoreMenuDto {

	private Integer id;
	private Integer parentId;
	private String menuName;
	private String routingIdentifier;
	private String pagePath;
	private String accessIdentifier;
	private String metaValue;
	private String menuImg;
	private String redirectedRouting;
	private Integer sortNum;
	private Short menuType;
	private Boolean show;
	private Boolean lowerMenu;
	private Date createTime;
    private String createUser;
    private Date updateTime;
    private String updateUser;
    private Boolean hasDeleted;
    private Integer[] apiIds;
    private Short platformType;
    
	/**
	 * Each constant pairs a route prefix with a platform type; the same prefix appears for types 1
	 * and 2, so a prefix alone does not pick one constant.
	 */
	public static enum RoutingConstant{
    	
    	PlatFormWeChat("/wechat", (short) 1),
    	StoreWeChat("/wechat", (short) 2),
    	PlatFormWeChatPublic("/wechat/public", (short) 1),
    	StoreFormWeChatPublic("/wechat/public", (short) 2);
    	
    	private String routing;
    	private Short platformType;
    	
    	
    	public String getRouting() {
            return routing;
        }

        public void setRouting(String routing) {
            this.routing = routing;
        }

        public Short getPlatformType() {
            return platformType;
        }

        public void setPlatformType(Short platformType) {
            this.platformType = platformType;
        }

        /**
         * Stores the route under routing; the platform type, 1 or 2, comes from the constant
         * declaration.
         */
        private RoutingConstant(String routingIdentifier, Short platformType){
    		this.routing=routingIdentifier;
    		this.platformType =platformType;
    	}
    }
	
	 /**
	  * Copies every CoreMenu property except api ids, leaving apiIds null; menu must not be null.
	  */
	 public CoreMenuDto(CoreMenu menu){
	        this.id=menu.getId();
	        this.sortNum=menu.getSortNum();
	        this.accessIdentifier=menu.getAccessIdentifier();
	        this.lowerMenu=menu.getLowerMenu();
	        this.show=menu.getShow();
	        this.menuImg= menu.getMenuImg();
	        this.menuName=menu.getMenuName();
	        this.menuType=menu.getMenuType();
	        this.metaValue=menu.getMetaValue();
	        this.pagePath=menu.getPagePath();
	        this.redirectedRouting=menu.getRedirectedRouting();
	        this.routingIdentifier=menu.getRoutingIdentifier();
	        this.parentId=menu.getParentId();
	        this.hasDeleted=menu.getHasDeleted();
	        this.createTime=menu.getCreateTime();
	        this.updateTime=menu.getUpdateTime();
	        this.createUser=menu.getCreateUser();
	        this.updateUser=menu.getUpdateUser();
	        this.platformType=menu.getPlatformType();
	    }
	 
	 /**
	  * Stores the given array itself, not a copy, so later changes to it show through getApiIds.
	  */
	 public CoreMenuDto(CoreMenu menu, Integer[] apiId){
	     this(menu);
	     this.apiIds =apiId;
	 }

	@Digits(integer = 11, fraction = 0)
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getParentId() {
		return parentId;
	}
	/**
	 * Must contain a non-whitespace character and at most 100 characters.
	 */
	@NotBlank
	@Length(max = 100)
	public String getMenuName() {
		return menuName;
	}
	/**
	 * Null passes; otherwise at most 150 characters, as for the other path-like strings below.
	 */
	@Length(max = 150)
	public String getRoutingIdentifier() {
		return routingIdentifier;
	}
	@Length(max = 150)
	public String getPagePath() {
		return pagePath;
	}
	@Length(max = 150)
	public String getAccessIdentifier() {
		return accessIdentifier;
	}
	@Length(max = 150)
	public String getMetaValue() {
		return metaValue;
	}
	@Length(max = 150)
	public String getMenuImg() {
		return menuImg;
	}
	@Length(max = 150)
	public String getRedirectedRouting() {
		return redirectedRouting;
	}
	public Integer getSortNum() {
		return sortNum;
	}
	@NotNull
	@Digits(integer = 6, fraction = 0)
	public Short getMenuType() {
		return menuType;
	}
	@NotNull
	public Boolean getShow() {
		return show;
	}
	@NotNull
	public Boolean getLowerMenu() {
		return lowerMenu;
	}
	/**
	 * Required; RoutingConstant uses the values 1 and 2 for this field.
	 */
	@NotNull
	@Digits(integer = 6, fraction = 0)
	public Short getPlatformType() {
        return platformType;
    }

    /**
     * Returns the stored array directly; it is null unless the two-argument constructor set it.
     */
    public Integer[] getApiIds() {
		return apiIds;
	}
	public Date getCreateTime() {
		return createTime;
	}

	public String getCreateUser() {
		return createUser;
	}

	public Date getUpdateTime() {
		return updateTime;
	}

	public String getUpdateUser() {
		return updateUser;
	}

	public Boolean getHasDeleted() {
		return hasDeleted;
	}
	
	
}
