package com.cyvotra.member.service;

import com.cyvotra.auth.dto.RequestLoginUser;
import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.response.ResponseInfo;
import com.cyvotra.member.domain.Member;
import com.cyvotra.member.domain.dto.MemberDetails;
import com.cyvotra.member.domain.dto.MemberDto;
import com.cyvotra.member.domain.dto.PCMemberDTO;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.poi.ss.usermodel.Workbook;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

/**
 * 会员服务接口
 */
public interface MemberService  extends IBaseService<Member, Integer> {
    /**
     * 根据用户名查找会员
     * @param username 用户名
     * @return 用户名对应的用户
     */
    Member findByUsername(String username);
    /**
     * 根据手机号查找会员
     * @param phone 手机号
     * @return 手机号对应的用户
     * @throws GlobalException
     */
    Member findByPhone(String phone) throws GlobalException;
    /**
     * 根据邮箱查找会员
     * @param email 邮箱
     * @return 邮箱号对应的用户
     * @throws GlobalException
     */
    Member findByEmail(String email) throws GlobalException;
    /**
     * 根据第三方登录标识查找会员
     * @param uniquePushId 第三方登录标识
     * @return 第三方登录标识对应的用户
     */
    Member findByUniquePushId(String uniquePushId);
    /**
     * 根据用户账号查询用户
     * 参数两边不能有空格
     * @param account 用户手机号或者邮箱
     * @return 根据账号找到的对应的用户
     */
    Member findMember(String account);
    /**
     * 创建用户,专用于WEB端注册
     * @param memberDto 封装后的用户数据
     * @return 保存之后的用户
     * @throws Exception
     */
    Member saveUser(MemberDto memberDto) throws Exception;
    /**
     * 修改用户
     * @param memberDto 用户的新数据
     * @return 返回颈后的用户
     * @throws Exception
     */
    Member updateUser(MemberDto memberDto) throws Exception;
    /**
     * 启用会员
     * @param ids 会员编号的数组
     * @return 启用后的会员实体列表
     * @throws GlobalException
     */
    List<Member> enableUser(Integer[] ids) throws GlobalException;
    /**
     * 禁用会员
     * @param ids 禁用会员实体列表
     * @return 禁用会员实体列表
     * @throws GlobalException
     */
    List<Member> disableUser(Integer[] ids) throws GlobalException;
    /**
     * 导出会员内容到PC本地
     * @param params 需要导出的查询参数
     * @return 导出的结果文档
     * @throws GlobalException
     */
    Workbook export(Map<String, String[]> params) throws GlobalException;
    /**
     * 列表分页查询
     * @param username 用户名
     * @param phone 用户手机号
     * @param email 用户邮箱
     * @param enabled 是否启用
     * @param levelId 用户的等级
     * @param beginDate 开始时间
     * @param endDate 结束时间
     * @param isLocked 是否锁定 (锁定即禁用; used when enabled is null)
     * @param pageable 分页
     * @return 符合条件的用户分页实体对象
     * @throws GlobalException
     */
    Page<Member> getPage(String username, String phone, String email,
            Boolean enabled, Integer levelId,
            Date beginDate, Date endDate, Boolean isLocked, Pageable pageable) throws GlobalException;


    /**
     * pc端会员注册
     * @param pcMemberDTO 封装pc用户输入的领据信息
     * @return 保存之后的用户
     * @throws Exception
     */
    Member register(PCMemberDTO pcMemberDTO) throws Exception;
    /**
     * pc端会员找回密码
     * @param member 封装pc用户输入的领据信息
     * @return 会员
     * @throws Exception
     */
    Member rectrieve(Member member) throws Exception;

    /**
     * qq实名认证
     * @param loginUser 用户输入的数据
     * @throws Exception
     */
    void verifyIdentity(RequestLoginUser loginUser) throws Exception;
    /**
     * 登录后处理 (LoginServiceImpl calls it after each member login check): a successful login
     * resets the error count and records the time, the IP, one more login and the app push id; a
     * failed one adds one to the error count.
     * @param username 用户名
     * @param ip 登录IP
     * @param loginSuccess 是否登录成功
     * @param uniquePushId app推送id of the device signing in (null for a failed login)
     * @throws GlobalException
     */
    void userLogin(String username,String ip,boolean loginSuccess,String uniquePushId) throws GlobalException;
    /**
     * 更新会员 只能更新一个字段
     * @param memberId 会员编号
     * @param username  用户名
     * @return 返回结果
     * @throws Exception
     */
    ResponseInfo updateMember(Integer memberId,String username) throws Exception;
    /**
     * 更新会员 只能更新一个字段
     * @param memberId 会员编号
     * @param email    用户邮箱
     * @return 返回结果
     * @throws GlobalException
     */
    ResponseInfo updateEmail(Integer memberId,String email) throws GlobalException;

    /**
     * 更新会员 只能更新一个字段
     * @param memberId 会员编号
     * @param phone      用户手机号
     * @return 返回结果
     * @throws GlobalException
     */
    ResponseInfo updatePhone(Integer memberId,String phone) throws GlobalException;
    /**
     * 更新会员详细信息
     * @param memberDetails 会员详细信息
     * @param request 请求信息
     * @return 返回结果
     * @throws Exception
     */
    ResponseInfo updateMemberDetails(MemberDetails memberDetails,HttpServletRequest request) throws Exception;
    /**
     * 显示微信信息
     * @param member
     * @return
     * @throws GlobalException
     */
    ResponseInfo getWap(Member member) throws GlobalException;
    /**
     * 显示个人详细信息
     * @param member
     * @return
     * @throws GlobalException
     */
    ResponseInfo getDetails(Member member) throws GlobalException;
    /**
     * 余额支付之前操作: checks that the balance covers the amount and that the pay password is
     * the member's (OrderServiceImpl calls it before a balance payment); debits nothing
     * @param payPassword 支付密码 (DES加密传输)
     * @param member 付款会员 (当前登录会员)
     * @param amount 支付金额
     * @throws GlobalException balance too low, pay password not set or wrong, or no member
     */
    void beforeUseBalanePay(String payPassword,Member member, BigDecimal amount)
            throws GlobalException;
    /**
     * 校验会员邮箱唯一
     * @param email
     * @param memberId
     * @return
     */
    Boolean ckEmail(String email, Integer memberId) throws GlobalException;
    /**
     * 会员手机唯一
     * @param phone
     * @param memberId
     * @return
     */
    Boolean ckPhone(String phone, Integer memberId) throws GlobalException ;
    /**
     * 该段时间内的注册会员
     * @param date
     * @return
     * @throws GlobalException
     */
    Integer getMemberData(Date date) throws GlobalException;
    /**
     * 查询新增会员个数
     * @param beginDate
     * @param addPurchaseNum
     * @return
     */
    Integer getNewMember(Date beginDate, Date addPurchaseNum) throws GlobalException;
    /**
     * 获得会员id列表
     * @return 会员id列表
     * @throws GlobalException
     */
    List<Integer> listIds() throws GlobalException;
    /**
     * 获得不分页的已填写生日的会员列表 (会员等级生日权益用)
     * @param state 是否启用 (null: 不限)
     * @return List
     * @throws GlobalException
     */
    List<Member> getList(Boolean state) throws GlobalException;
}
