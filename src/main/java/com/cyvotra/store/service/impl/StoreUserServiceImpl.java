/*
 * Manages store staff accounts on top of the generic base service. Lookups by username, phone,
 * email or filter map go to StoreUserDao, and the named queries skip users flagged as deleted.
 * saveStoreUser and updateStoreUser first run the uniqueness checks, then resolve role ids through
 * StroeUserRoleService, decrypt the submitted password and store a salted hash from PasswdService.
 * userLogin updates login counters after an authentication attempt. routingTree builds a user's
 * back-office menu tree and route set: the store owner gets all of the store level's menus, and
 * other users get the store level's menus intersected with their roles' menus.
 */
package com.cyvotra.store.service.impl;

import com.cyvotra.auth.domain.CoreMenu;
import com.cyvotra.auth.domain.dto.CoreMenuDto;
import com.cyvotra.auth.domain.vo.SortMenuVO;
import com.cyvotra.auth.service.CoreMenuService;
import com.cyvotra.auth.service.PasswdService;
import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.exception.error.StoreErrorCodeEnum;
import com.cyvotra.common.exception.error.UserErrorCodeEnum;
import com.cyvotra.common.jpa.SearchFilter;
import com.cyvotra.common.page.Paginable;
import com.cyvotra.common.response.ResponseInfo;
import com.cyvotra.common.security.Digests;
import com.cyvotra.common.util.DesUtil;
import com.cyvotra.store.dao.StoreUserDao;
import com.cyvotra.store.domain.Store;
import com.cyvotra.store.domain.StoreUser;
import com.cyvotra.store.domain.StoreUserRole;
import com.cyvotra.store.service.StoreUserService;
import com.cyvotra.store.service.StroeUserRoleService;
import com.cyvotra.system.domain.GlobalConfig;
import com.cyvotra.system.service.GlobalConfigService;
import com.cyvotra.util.SystemContextUtils;
import com.cyvotra.wechat.domain.AbstractWeChatOpen;
import com.cyvotra.wechat.service.AbstractWeChatOpenService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Every public method runs in a transaction that also rolls back on checked exceptions; the lookup
 * methods narrow this to read-only.
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class StoreUserServiceImpl extends BaseServiceImpl<StoreUser, StoreUserDao, Integer> implements StoreUserService {

    /**
     * Some methods use this injected DAO and others use the inherited dao field.
     */
    @Autowired
    private StoreUserDao storeUserDao;

    @Autowired
    private PasswdService passwdService;

    @Autowired
    private StroeUserRoleService stroeUserRoleService;

    @Override
    public StoreUser save(StoreUser entity) {
        return storeUserDao.save(entity);
    }

    @Override
    @Transactional(readOnly = true,rollbackFor = Exception.class)
    public Page<StoreUser> getPage(Map<String, String[]> params, Pageable pageable, boolean cacheable) {
        // The cacheable flag is not passed on here, unlike getList.
        return storeUserDao.findAll(SearchFilter.spec(params, StoreUser.class, true), pageable);
    }

    @Override
    @Transactional(readOnly = true,rollbackFor = Exception.class)
    public List<StoreUser> getList(Map<String, String[]> params, Paginable paginable, boolean cacheable) {
        return storeUserDao.findAll(SearchFilter.spec(params, StoreUser.class, true), paginable, cacheable);
    }

    @Override
    @Transactional(readOnly = true,rollbackFor = Exception.class)
    public StoreUser findOne(Map<String, String[]> params, boolean cacheable) {
        // An absent match becomes null, so callers test for null rather than for an Optional.
        Optional<StoreUser> result = storeUserDao.findOne(SearchFilter.spec(params, StoreUser.class, true));
        if (result.isPresent()) {
            return result.get();
        }
        return null;
    }

    @Override
    @Transactional(readOnly = true,rollbackFor = Exception.class)
    public StoreUser findByUsernameAndAuth(String username) {
        // No check beyond the username lookup is made here.
        StoreUser user = findByUsername(username);
        return user;
    }

    @Override
    @Transactional(readOnly = true,rollbackFor = Exception.class)
    public StoreUser findByUsername(String username) {
        // Only users not flagged as deleted match, so a deleted account's username counts as free
        // in validUsername.
        return dao.findByUsernameAndHasDeletedFalse(username);
    }

    @Override
    @Transactional(readOnly = true,rollbackFor = Exception.class)
    public StoreUser findUser(String identity) {
        return dao.findUser(identity);
    }

    @Override
    @Transactional(readOnly = true,rollbackFor = Exception.class)
    public StoreUser findByPhone(String phone) {
        // The filter is on the mobile column alone, through the generic EQ filter map rather than
        // a named query.
        return findByProperty("mobile", phone);
    }

    private StoreUser findByProperty(String property, String value) {
        // The key joins the operator and the property with an underscore, and SearchFilter.spec
        // turns it into an equality condition.
        Map<String, String[]> params = new HashMap<>(16);
        params.put(SearchFilter.Operator.EQ + "_" + property, new String[] { value });
        return findOne(params, true);
    }

    @Override
    public void userLogin(String username, String ip,boolean loginSuccess) throws GlobalException {
        StoreUser user = findByUsername(username);
        if(loginSuccess){
            user.setLoginErrorCount(0);
            user.setLastLoginTime(Calendar.getInstance().getTime());
            // A null count is treated as zero, so a first login stores 1; a stored 4 becomes 5.
            if(user.getLoginCount()!=null){
                user.setLoginCount(user.getLoginCount()+1);
            }else{
                user.setLoginCount(1);
            }
            user.setLastLoginIp(ip);
        }else{
            user.setLoginErrorCount(user.getLoginErrorCount()+1);
        }
        // Both branches change the same entity, so a single update persists either outcome.
        update(user);
    }

    @Override
    @Transactional(readOnly = true,rollbackFor = Exception.class)
    public StoreUser get(Integer id) {
        // getOne returns a JPA reference whose state loads on first access, not an eagerly fetched
        // entity.
        return storeUserDao.getOne(id);
    }


    /**
     * 查找店铺的主用户
     * @param storeId
     * @return
     */
    @Override
    @Transactional(readOnly = true,rollbackFor = Exception.class)
    public StoreUser findSelfUser(Integer storeId) {
        // Matches on the owner flag and ignores users flagged as deleted.
        return dao.findByStoreIdAndOwnerTrueAndHasDeletedFalse(storeId);
    }

    @Override
    @Transactional(readOnly = true,rollbackFor = Exception.class)
    public Boolean validUsername(String validUsername) throws GlobalException {
        // True means the name is free for a new account.
        StoreUser user = dao.findByUsernameAndHasDeletedFalse(validUsername);
        if(user == null){
            return true;
        }
        return false;
    }

    @Override
    @Transactional(readOnly = true,rollbackFor = Exception.class)
    public Boolean validPhone(String mobile, Integer id)throws GlobalException {
        // With a null id (a new user), any live match means the number is taken.
        StoreUser user1 = dao.findByMobileAndHasDeletedFalse(mobile);
        if (id == null) {
            if (user1 != null) {
                return false;
            }
            return true;
        }
        StoreUser user = super.findById(id);
        // For an existing user, a match is accepted when the number equals that user's stored
        // mobile, so keeping one's own number passes. The check compares numbers, not ids.
        if (user1 != null && !mobile.equals(user.getMobile())) {
            return false;
        }
        return true;
    }

    @Override
    @Transactional(readOnly = true,rollbackFor = Exception.class)
    public Boolean validEmail(String email, Integer id)throws GlobalException {
        // Same rule as validPhone, applied to email.
        StoreUser user1 = dao.findByEmailAndHasDeletedFalse(email);
        if (id == null) {
            if (user1 != null) {
                return false;
            }
            return true;
        }
        StoreUser user = super.findById(id);
        if (user1 != null&&!email.equals(user.getEmail())) {
            return false;
        }
        return true;
    }

    @Override
    public ResponseInfo saveStoreUser(StoreUser storeUser,HttpServletRequest request) throws Exception {
        // All three checks run before branching, and the first failing one in the order username,
        // email, phone picks the error response.
        Boolean result1 = validUsername(storeUser.getUsername());
        Boolean result2 = validEmail(storeUser.getEmail(), null);
        Boolean result3 = validPhone(storeUser.getMobile(), null);
        if(result1&&result2&&result3){
            Store store = SystemContextUtils.getStore(request);
            // roleid must be non-null, since Arrays.asList on a null array throws.
            Integer[] roldids = storeUser.getRoleid();
            List<Integer> list = Arrays.asList(roldids);;
            List<StoreUserRole> list2 = stroeUserRoleService.findAllById(list);
            // New accounts are never owners, and their counters start at zero for userLogin to
            // increment.
            storeUser.setOwner(false);
            storeUser.setLoginCount(0);
            storeUser.setLoginErrorCount(0);
            storeUser.setStore(store);
            // The password arrives encrypted. It is decrypted, then hashed with a fresh salt, and
            // the salt is kept on the user in string form.
            String password = DesUtil.decrypt(storeUser.getPassword(), "YOUR_DES_KEY", "YOUR_DES_IV");
            byte[] salt = Digests.generateSaltFix();
            storeUser.setSalt(Digests.getSaltStr(salt));
            storeUser.setPassword(passwdService.entryptPassword(salt, password));
            storeUser.setRoles(list2);
            // This calls the base class save, not the save override above.
            super.save(storeUser);
        }else{
            if(!result1){
                return new ResponseInfo(StoreErrorCodeEnum.STOREUSERNAME_ALREADY_EXIST.getCode(),StoreErrorCodeEnum.STOREUSERNAME_ALREADY_EXIST.getDefaultMessage(),false);
            }else if(!result2){
                return new ResponseInfo(UserErrorCodeEnum.EMAIL_ALREADY_EXIST.getCode(),UserErrorCodeEnum.EMAIL_ALREADY_EXIST.getDefaultMessage(),false);
            }else if(!result3){
                return new ResponseInfo(UserErrorCodeEnum.PHONE_ALREADY_EXIST.getCode(),UserErrorCodeEnum.PHONE_ALREADY_EXIST.getDefaultMessage(),false);
            }
        }
        // An empty ResponseInfo signals success.
        return new ResponseInfo();
    }

    @Override
    public ResponseInfo updateStoreUser(StoreUser storeUser) throws Exception {
        // Email is checked before phone. The username is neither rechecked nor changed on update.
        Boolean result = validEmail(storeUser.getEmail(),storeUser.getId());
        if(!result){
            return new ResponseInfo(UserErrorCodeEnum.EMAIL_ALREADY_EXIST.getCode(),UserErrorCodeEnum.EMAIL_ALREADY_EXIST.getDefaultMessage(),false);
        }
        Boolean result1 = validPhone(storeUser.getMobile(),storeUser.getId());
        if(!result1){
            return new ResponseInfo(UserErrorCodeEnum.PHONE_ALREADY_EXIST.getCode(),UserErrorCodeEnum.PHONE_ALREADY_EXIST.getDefaultMessage(),false);
        }
        // The stored entity is loaded, and its old role links are cleared and saved before the new
        // role list is set.
        StoreUser user = super.findById(storeUser.getId());
        user.setRoles(null);
        user = super.update(user);
        Integer[] roldids = storeUser.getRoleid();
        List<Integer> list = Arrays.asList(roldids);;
        List<StoreUserRole> list2 = stroeUserRoleService.findAllById(list);
        user.setRoles(list2);
        // A blank password keeps the existing hash and salt.
        if(StringUtils.isNotBlank(storeUser.getPassword())){
            String password = DesUtil.decrypt(storeUser.getPassword(), "YOUR_DES_KEY", "YOUR_DES_IV");
            byte[] salt = Digests.generateSaltFix();
            user.setSalt(Digests.getSaltStr(salt));
            user.setPassword(passwdService.entryptPassword(salt, password));
        }
        // Only email, enabled, mobile, roles and optionally the password are copied from the
        // input; every other stored field is kept.
        user.setEmail(storeUser.getEmail());
        user.setEnabled(storeUser.getEnabled());
        user.setMobile(storeUser.getMobile());
        super.update(user);
        return new ResponseInfo();
    }

    @Override
    @Transactional(readOnly = true,rollbackFor = Exception.class)
    public ResponseInfo getStoreUserPage(Pageable pageable,Map<String, String[]> params) throws GlobalException {
        Page<StoreUser> page = super.getPage(params, pageable,false);
        return new ResponseInfo(page);
    }


    @Override
    @Transactional(readOnly = true,rollbackFor = Exception.class)
    public Map<String, Object> routingTree(String username) throws GlobalException {
        if (StringUtils.isBlank(username)) {
            username = SystemContextUtils.getCurrentUsername();
        }
        if (StringUtils.isBlank(username)||"anonymousUser".equals(username)) {
            return null;
        }
        StoreUser user = findByUsername(username);
        if (user == null) {
            return null;
        }
        //封装后台路由树数据
        Map<String, Object> result = new TreeMap<>();
        //获取店铺用户拥有的目录，菜单
        List<SortMenuVO> menuResult = new ArrayList<>();
        //获取店铺用户拥有的路由
        Set<String> routingResult = new HashSet<>();
        //转换菜单 为 map id - SortMenuVO
        Map<Integer, SortMenuVO> hashDatas = new HashMap<>(16);
        // Ordering and duplicate collapsing follow SortMenuVO's own comparison.
        Set<SortMenuVO> dataSource = new TreeSet<>();
        List<CoreMenu> menus = null;
        SortMenuVO menuVO = null;
        // 如果是店铺主账号，返回店铺权限
        if (user.getUsername().equals(user.getStore().getStoreUsername())) {
            menus = user.getStore().getStoreLevel().getMenus();
        } else {
            //获取店铺拥有的权限
            List<CoreMenu> storeLevelMenus = user.getStore().getStoreLevel().getMenus();
            //获取店铺用户拥有的权限
            Set<CoreMenu> userRoleMenus = new HashSet<>();
            // Menus shared by several roles collapse into one entry under CoreMenu's equality.
            for (StoreUserRole role : user.getRoles()) {
                for (CoreMenu menu : role.getMenus()) {
                    userRoleMenus.add(menu);
                }
            }
            //取交集
            menus = intersection(storeLevelMenus, userRoleMenus);
            storeLevelMenus = null;
            userRoleMenus = null;
        }
        if (menus != null) {
            for (CoreMenu menu : menus) {
                // Only menus of type 1 become tree nodes, but every granted menu adds its access
                // identifier to the routing set.
                if (1 == menu.getMenuType().shortValue()) {
                    menuVO = new SortMenuVO(menu);
                    //放入菜单对象
                    hashDatas.put(menu.getId(), menuVO);
                    //放入排序
                    dataSource.add(menuVO);
                }
                routingResult.add(menu.getAccessIdentifier());
            }
            //按父菜单归类，无父菜单的作为顶级菜单
            for (SortMenuVO it : dataSource) {
                SortMenuVO hashNode = hashDatas.get(it.getParentId());
                if (hashNode != null) {
                    //添加到父菜单
                    hashNode.getChildren().add(it);
                } else {
                    menuResult.add(it);
                }
            }
            //没有商城接口的开放权限，移除微信权限
            AbstractWeChatOpen weChatOpen = weChatOpenService.findOpenConfig();
            CoreMenu weChatMenu = null;
            if (weChatOpen == null) {
                weChatMenu = menuService.findByRouting(CoreMenuDto.RoutingConstant.StoreWeChat.getRouting(), CoreMenuDto.RoutingConstant.StoreWeChat.getPlatformType());
                if (weChatMenu != null) {
                    menuVO = new SortMenuVO(weChatMenu);
                    menuResult.remove(menuVO);
                }
            }
        }

        GlobalConfig config = configService.get();
        result.put("userName", user.getUsername());
        result.put("lastLoginIP", user.getLastLoginIp());
        result.put("lastLoginTime", user.getLastLoginTime());
        result.put("mallName", configService.get().getConfigAttr().getMallName());
        result.put("storeName",user.getStore().getStoreName());
        //返回商家中心登录页，LoGo 地址
        result.put("businessLoginUrl", config.getStoreImgResource() == null ? "" : config.getStoreImgResource().getUrl());
        result.put("routings", routingResult);
        result.put("menus", menuResult);
        // The TreeMap returns the keys in alphabetical order.
        return result;
    }

    /**
     * 两集合取交集
     */
    private List<CoreMenu> intersection(Collection<CoreMenu> a, Collection<CoreMenu> b) throws GlobalException {
        if (a == null || b == null) {
            return new ArrayList<>();
        }
        // 用较短的集合建立哈希
        if (a.size() > b.size()) {
            return intersection(b, a);
        }
        Map<CoreMenu, Object> aHash = new HashMap<>(a.size());
        for (CoreMenu it : a) {
            aHash.put(it, PERSENT);
        }
        List<CoreMenu> result = new ArrayList<>();
        for (CoreMenu it : b) {
            // PERSENT is non-null, so a non-null get means the menu is present in the hashed side.
            if (aHash.get(it) != null) {
                result.add(it);
            }
        }
        return result;
    }
    /**
     * A shared marker value for the map in intersection.
     */
    private static final Object PERSENT = new Object();

    @Autowired
    private AbstractWeChatOpenService weChatOpenService;
    @Autowired
    private CoreMenuService menuService;
    @Autowired
    private GlobalConfigService configService;

    @Override
    public Boolean validPhoneForUser(Integer storeId,String validPhone, Integer id)throws GlobalException {
        // Same rule as validPhone, but scoped to one store, so a number used in another store
        // still passes.
        StoreUser user1 = dao.findByMobileAndStoreIdAndHasDeletedFalse(validPhone,storeId);
        if (id == null) {
            if (user1 != null) {
                return false;
            }
            return true;
        }
        StoreUser user = super.findById(id);
        if (user1 != null && !validPhone.equals(user.getMobile())) {
            return false;
        }
        return true;
    }

    @Override
    public Boolean validEmailForUser(Integer storeId, String email, Integer id)throws GlobalException {
        // Same rule as validEmail, scoped to one store.
        StoreUser user1 = dao.findByEmailAndStoreIdAndHasDeletedFalse(email,storeId);
        if (id == null) {
            if (user1 != null) {
                return false;
            }
            return true;
        }
        StoreUser user = super.findById(id);
        if (user1 != null && !email.equals(user.getEmail())) {
            return false;
        }
        return true;
    }
}
