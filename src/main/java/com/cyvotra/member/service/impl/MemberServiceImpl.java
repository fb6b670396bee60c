/*
 * Member service over MemberDao. Creation (saveUser, register) runs checkUnique, then newMember,
 * then save. Edits check email and phone with ckEmail and ckPhone before writing. userLogin keeps
 * sign-in counters and the push id, and gives the daily growth gift. Passwords are set and checked
 * through PasswdService, and beforeUseBalanePay checks a payment against the member's account. The
 * helpers stored and current load an undeleted member by id and throw not-found or no-permission.
 * The class-level @Transactional wraps each public method and rolls back on any exception; lookup
 * methods narrow it to read-only.
 */
package com.cyvotra.member.service.impl;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;

import com.cyvotra.auth.dto.RequestLoginUser;
import com.cyvotra.auth.service.PasswdService;
import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.common.exception.AccountCredentialExceptionInfo;
import com.cyvotra.common.exception.AccountLockedExceptionInfo;
import com.cyvotra.common.exception.DomainNotFoundExceptionInfo;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.exception.SystemExceptionEnum;
import com.cyvotra.common.exception.error.OrderErrorCodeEnum;
import com.cyvotra.common.exception.error.RPCErrorCodeEnum;
import com.cyvotra.common.exception.error.UserErrorCodeEnum;
import com.cyvotra.common.response.ResponseInfo;
import com.cyvotra.common.security.Digests;
import com.cyvotra.common.util.DesUtil;
import com.cyvotra.common.util.MyDateUtils;
import com.cyvotra.member.dao.MemberDao;
import com.cyvotra.member.domain.Member;
import com.cyvotra.member.domain.MemberAccount;
import com.cyvotra.member.domain.MemberExt;
import com.cyvotra.member.domain.MemberThird;
import com.cyvotra.member.domain.dto.CalcuatorType;
import com.cyvotra.member.domain.dto.MemberAccountOperateDTO;
import com.cyvotra.member.domain.dto.MemberDetails;
import com.cyvotra.member.domain.dto.MemberDto;
import com.cyvotra.member.domain.dto.PCMemberDTO;
import com.cyvotra.member.service.MemberAccountService;
import com.cyvotra.member.service.MemberLevelService;
import com.cyvotra.member.service.MemberService;
import com.cyvotra.system.domain.GlobalConfigAttr;
import com.cyvotra.system.service.GlobalConfigService;
import com.cyvotra.util.FrontUtils;
import com.cyvotra.util.SystemContextUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.apache.poi.ss.usermodel.Workbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 会员服务实现. Lookups leave soft-deleted members out. Passwords are stored as the salted hash
 * PasswdService makes (a new salt for each new password), as the sign-in check expects.
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class MemberServiceImpl extends BaseServiceImpl<Member, MemberDao, Integer> implements MemberService {

    /**
     * Used only to note a pay password that cannot be decrypted.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(MemberServiceImpl.class);

    /** 第三方类型编码: 微信 */
    private static final String THIRD_TYPE_WECHAT = "wechat";

    /**
     * passwdService both hashes new passwords (setPassword) and checks given ones (verifyIdentity,
     * beforeUseBalanePay) against the stored salt and hash.
     */
    @Autowired
    private PasswdService passwdService;
    @Autowired
    private MemberLevelService memberLevelService;
    @Autowired
    private MemberAccountService memberAccountService;
    /**
     * Supplies the register gifts and the first-login-per-day growth amount read in register and
     * userLogin.
     */
    @Autowired
    private GlobalConfigService globalConfigService;

    @Override
    @Transactional(readOnly = true, rollbackFor = Exception.class)
    public Member findByUsername(String username) {
        // The username is matched as given, with no trimming or lowercasing here; checkUnique and
        // updateMember lowercase before calling.
        return dao.findByUsernameAndHasDeleted(username, false);
    }

    @Override
    @Transactional(readOnly = true, rollbackFor = Exception.class)
    public Member findByPhone(String phone) throws GlobalException {
        return dao.findByPhoneAndHasDeleted(phone, false);
    }

    @Override
    @Transactional(readOnly = true, rollbackFor = Exception.class)
    public Member findByEmail(String email) throws GlobalException {
        return dao.findByEmailAndHasDeleted(email, false);
    }

    @Override
    @Transactional(readOnly = true, rollbackFor = Exception.class)
    public Member findByUniquePushId(String uniquePushId) {
        return dao.findByUniquePushIdAndHasDeleted(uniquePushId, false);
    }

    @Override
    @Transactional(readOnly = true, rollbackFor = Exception.class)
    public Member findMember(String account) {
        // Passes no hasDeleted flag, unlike the finders above; rectrieve checks getHasDeleted on
        // its result itself.
        return dao.findMember(account);
    }

    @Override
    public Member saveUser(MemberDto memberDto) throws Exception {
        // Runs before anything is built, so a taken username, email or phone throws before a
        // password hash is made.
        checkUnique(memberDto.getUsername(), memberDto.getEmail(), memberDto.getPhone());
        // A blank password throws ILLEGAL_PARAM from setPassword inside newMember.
        Member member = newMember(memberDto.getUsername(), memberDto.getPassword(), memberDto.getEmail(),
                memberDto.getPhone(), memberDto.getEnabled());
        member.setNickname(memberDto.getNickname());
        MemberExt ext = member.getMemberExt();
        // A null gender leaves the ext's value alone, while birthday and resource id below are
        // copied even when null.
        if (memberDto.getGender() != null) {
            ext.setGender(memberDto.getGender());
        }
        ext.setBirthday(memberDto.getBirthday());
        ext.setResourceDataId(memberDto.getResourceDataId());
        return super.save(member);
    }

    @Override
    public Member updateUser(MemberDto memberDto) throws Exception {
        // Throws DomainNotFound for a missing or soft-deleted id before any field is touched.
        Member member = stored(memberDto.getId());
        // The member's own id is passed, so keeping one's current email passes the check and only
        // another member's email fails.
        if (!ckEmail(memberDto.getEmail(), member.getId())) {
            throw new GlobalException(UserErrorCodeEnum.EMAIL_ALREADY_EXIST);
        }
        if (!ckPhone(memberDto.getPhone(), member.getId())) {
            throw new GlobalException(UserErrorCodeEnum.PHONE_ALREADY_EXIST);
        }
        member.setNickname(memberDto.getNickname());
        // trimToNull stores a blank email as null, which matches ckEmail treating blank as always
        // free.
        member.setEmail(StringUtils.trimToNull(memberDto.getEmail()));
        member.setPhone(StringUtils.trimToNull(memberDto.getPhone()));
        if (memberDto.getEnabled() != null) {
            member.setEnabled(memberDto.getEnabled());
        }
        // A blank password, or the stored hash sent back unchanged, keeps the current password.
        if (StringUtils.isNotBlank(memberDto.getPassword()) && !memberDto.getPassword().equals(member.getPassword())) {
            setPassword(member, memberDto.getPassword());
            // Stamped only when the password really changed, not on every update.
            member.setLastPasswordChange(new Date());
        }
        MemberExt ext = member.getMemberExt();
        if (memberDto.getGender() != null) {
            ext.setGender(memberDto.getGender());
        }
        ext.setBirthday(memberDto.getBirthday());
        ext.setResourceDataId(memberDto.getResourceDataId());
        return super.update(member);
    }

    @Override
    public List<Member> enableUser(Integer[] ids) throws GlobalException {
        return setEnabled(ids, true);
    }

    @Override
    public List<Member> disableUser(Integer[] ids) throws GlobalException {
        return setEnabled(ids, false);
    }

    /**
     * A null array gives an empty batch. Ids with no member are skipped silently: for ids {3, 99}
     * with no member 99, only member 3 is updated and returned.
     */
    private List<Member> setEnabled(Integer[] ids, boolean enabled) {
        List<Member> members = new ArrayList<Member>();
        if (ids != null) {
            for (Integer id : ids) {
                Member member = super.get(id);
                if (member != null) {
                    member.setEnabled(enabled);
                    members.add(member);
                }
            }
        }
        return super.batchUpdate(members);
    }

    /**
     * The members the params select (soft-deleted ones left out), one row each, with the columns
     * the @Excel annotations of Member and its account, ext and level name.
     */
    @Override
    @Transactional(readOnly = true, rollbackFor = Exception.class)
    public Workbook export(Map<String, String[]> params) throws GlobalException {
        List<Member> members = super.getList(params, null, false);
        return ExcelExportUtil.exportExcel(new ExportParams("会员列表", "会员"), Member.class, members);
    }

    /**
     * The DAO has no lock column: a locked member is a disabled one (sign-in refuses it as
     * locked), so isLocked filters on enabled when enabled itself is not given.
     */
    @Override
    @Transactional(readOnly = true, rollbackFor = Exception.class)
    public Page<Member> getPage(String username, String phone, String email, Boolean enabled, Integer levelId,
            Date beginDate, Date endDate, Boolean isLocked, Pageable pageable) throws GlobalException {
        // An explicit enabled wins. Otherwise isLocked true gives enabled false (disabled
        // members), isLocked false gives enabled true, and both null leaves the filter off.
        if (enabled == null && isLocked != null) {
            enabled = !isLocked;
        }
        return dao.getPage(username, email, phone, enabled, levelId, beginDate, endDate, null, false, pageable);
    }

    /**
     * Signs a visitor up and grants the register gifts (score, red envelope, growth) the global
     * configuration sets. A taken username, email or phone is refused.
     */
    @Override
    public Member register(PCMemberDTO pcMemberDTO) throws Exception {
        checkUnique(pcMemberDTO.getUsername(), pcMemberDTO.getEmail(), pcMemberDTO.getPhone());
        Member member = newMember(pcMemberDTO.getUsername(), pcMemberDTO.getpStr(), pcMemberDTO.getEmail(),
                pcMemberDTO.getPhone(), true);
        // Saved before the gifts so that member.getId() exists for the account operations.
        member = super.save(member);
        GlobalConfigAttr config = globalConfigService.get().getConfigAttr();
        // One builder serves all three grants; each grant sets num and accountInfoType again
        // before build, so the memberId, ADD and REGISTER scene stay shared.
        MemberAccountOperateDTO.MemberAccountOperateBuilder builder = MemberAccountOperateDTO.MemberAccountOperateBuilder
                .builder().memberId(member.getId()).calcTpye(CalcuatorType.CalcType.ADD)
                .scene(MemberAccountOperateDTO.MemberAccountScene.REGISTER);
        Integer score = config.getMemberRegistPresentScore();
        // A null or non-positive value skips the grant: a configured score of 0 makes no
        // changeScore call.
        if (score != null && score > 0) {
            memberAccountService.changeScore(builder.num(BigDecimal.valueOf(score))
                    .accountInfoType(MemberAccountOperateDTO.AccountInfoType.SCORE).build());
        }
        BigDecimal redEnvelope = config.getMemberRegistPresentRpk();
        // compareTo rather than equals, so 0 and 0.00 both count as zero and skip the grant.
        if (redEnvelope != null && redEnvelope.compareTo(BigDecimal.ZERO) > 0) {
            memberAccountService.changeRedEnvelope(builder.num(redEnvelope)
                    .accountInfoType(MemberAccountOperateDTO.AccountInfoType.REDENVELOPE).build());
        }
        Integer growth = config.getMemberRegistGrowth();
        if (growth != null && growth > 0) {
            memberAccountService.changeGrowth(builder.num(BigDecimal.valueOf(growth))
                    .accountInfoType(MemberAccountOperateDTO.AccountInfoType.GROWTH).build());
        }
        return member;
    }

    /**
     * The member is found by id, else by the username, email or phone it carries; its password
     * becomes the plain password it carries.
     */
    @Override
    public Member rectrieve(Member member) throws Exception {
        // The id lookup comes first; a deleted result is caught by the check below, not here.
        Member bean = member.getId() != null ? super.findById(member.getId()) : null;
        if (bean == null) {
            String identity = StringUtils.isNotBlank(member.getUsername()) ? member.getUsername()
                    : StringUtils.isNotBlank(member.getEmail()) ? member.getEmail() : member.getPhone();
            bean = StringUtils.isBlank(identity) ? null : findMember(identity);
        }
        // A missing or deleted member gives the same credential error as a wrong identity.
        if (bean == null || bean.getHasDeleted()) {
            throw new GlobalException(new AccountCredentialExceptionInfo());
        }
        // A new salt is made with the hash; a blank password throws ILLEGAL_PARAM.
        setPassword(bean, member.getPassword());
        bean.setLastPasswordChange(new Date());
        return super.update(bean);
    }

    /**
     * Checks the account (username, email or phone) and password a member gives to prove who he
     * is, e.g. before a QQ account is bound to him.
     */
    @Override
    @Transactional(readOnly = true, rollbackFor = Exception.class)
    public void verifyIdentity(RequestLoginUser loginUser) throws Exception {
        // A blank identity skips the lookup and ends in the credential error below.
        Member member = StringUtils.isBlank(loginUser.getIdentity()) ? null : findMember(loginUser.getIdentity().trim());
        // An unknown identity and a wrong password throw the same error, so the caller cannot tell
        // which failed.
        if (member == null || !passwdService.isPasswordValid(loginUser.getpStr(), member.getSalt(), member.getPassword())) {
            throw new GlobalException(new AccountCredentialExceptionInfo());
        }
        // Checked only after the password matches; a null enabled counts as locked.
        if (!Boolean.TRUE.equals(member.getEnabled())) {
            throw new GlobalException(new AccountLockedExceptionInfo());
        }
    }

    @Override
    public void userLogin(String username, String ip, boolean loginSuccess, String uniquePushId) throws GlobalException {
        // An unknown username returns quietly, so nothing is recorded for it.
        Member member = findByUsername(username);
        if (member == null) {
            return;
        }
        if (loginSuccess) {
            Date now = new Date();
            // Computed before lastLoginTime is overwritten below. For example, a last login at
            // 23:00 yesterday is before today's start, so a login at 08:00 today counts as first
            // today.
            boolean firstToday = member.getLastLoginTime() == null
                    || member.getLastLoginTime().before(MyDateUtils.getStartDate(now));
            // A successful sign-in resets the error count to 0.
            member.setLoginErrorCount(0);
            member.setLoginCount(member.getLoginCount() == null ? 1 : member.getLoginCount() + 1);
            member.setLastLoginTime(now);
            member.setLastLoginIp(ip);
            if (StringUtils.isNotBlank(uniquePushId)) {
                // A push id stands for one device, so a member who signed in on it before loses it.
                Member holder = findByUniquePushId(uniquePushId);
                // The other holder is cleared and saved first; the current member keeps it if he
                // already held it.
                if (holder != null && !holder.getId().equals(member.getId())) {
                    holder.setUniquePushId(null);
                    super.update(holder);
                }
                member.setUniquePushId(uniquePushId);
            }
            // Saved before the gift, so the counters persist even when no growth is configured.
            super.update(member);
            if (firstToday) {
                Integer exp = globalConfigService.get().getConfigAttr().getFirstLoginPerdayGiftExp();
                if (exp != null && exp > 0) {
                    memberAccountService.changeGrowth(MemberAccountOperateDTO.MemberAccountOperateBuilder.builder()
                            .memberId(member.getId()).calcTpye(CalcuatorType.CalcType.ADD)
                            .scene(MemberAccountOperateDTO.MemberAccountScene.LOGIN).num(BigDecimal.valueOf(exp))
                            .accountInfoType(MemberAccountOperateDTO.AccountInfoType.GROWTH).build());
                }
            }
        } else {
            // A failed sign-in only raises the error count; the last login time and count stay
            // unchanged.
            member.setLoginErrorCount(member.getLoginErrorCount() == null ? 1 : member.getLoginErrorCount() + 1);
            super.update(member);
        }
    }

    @Override
    public ResponseInfo updateMember(Integer memberId, String username) throws Exception {
        // Conflicts here come back as a failed ResponseInfo rather than an exception.
        if (StringUtils.isBlank(username)) {
            return new ResponseInfo(SystemExceptionEnum.ILLEGAL_PARAM.getCode(),
                    SystemExceptionEnum.ILLEGAL_PARAM.getDefaultMessage(), false);
        }
        // Normalized before the lookup and the save, so " Alice " is checked and stored as
        // "alice".
        username = username.trim().toLowerCase();
        Member other = findByUsername(username);
        // Finding the member's own name passes, so re-saving the same username succeeds.
        if (other != null && !other.getId().equals(memberId)) {
            return new ResponseInfo(UserErrorCodeEnum.USERNAME_ALREADY_EXIST.getCode(),
                    UserErrorCodeEnum.USERNAME_ALREADY_EXIST.getDefaultMessage(), false);
        }
        Member member = stored(memberId);
        member.setUsername(username);
        super.update(member);
        return new ResponseInfo();
    }

    @Override
    public ResponseInfo updateEmail(Integer memberId, String email) throws GlobalException {
        // A blank email passes ckEmail and is stored as null, which clears it.
        if (!ckEmail(email, memberId)) {
            return new ResponseInfo(UserErrorCodeEnum.EMAIL_ALREADY_EXIST.getCode(),
                    UserErrorCodeEnum.EMAIL_ALREADY_EXIST.getDefaultMessage(), false);
        }
        Member member = stored(memberId);
        member.setEmail(StringUtils.trimToNull(email));
        super.update(member);
        return new ResponseInfo();
    }

    @Override
    public ResponseInfo updatePhone(Integer memberId, String phone) throws GlobalException {
        if (!ckPhone(phone, memberId)) {
            return new ResponseInfo(UserErrorCodeEnum.PHONE_ALREADY_EXIST.getCode(),
                    UserErrorCodeEnum.PHONE_ALREADY_EXIST.getDefaultMessage(), false);
        }
        Member member = stored(memberId);
        member.setPhone(StringUtils.trimToNull(phone));
        super.update(member);
        return new ResponseInfo();
    }

    /**
     * Edits the signed-in member's own profile: nickname, and real name, gender, birthday and head
     * image on the ext.
     */
    @Override
    public ResponseInfo updateMemberDetails(MemberDetails memberDetails, HttpServletRequest request) throws Exception {
        // A missing or deleted signed-in member throws HAS_NOT_PERMISSION.
        Member member = current(SystemContextUtils.getMember(request));
        member.setNickname(StringUtils.trimToNull(memberDetails.getNickname()));
        MemberExt ext = member.getMemberExt();
        // The real name is kept in the ext's username field.
        ext.setUsername(memberDetails.getName());
        if (memberDetails.getGender() != null) {
            ext.setGender(memberDetails.getGender());
        }
        ext.setBirthday(memberDetails.getBirthday());
        ext.setResourceDataId(memberDetails.getResourceDataId());
        super.update(member);
        return new ResponseInfo();
    }

    /**
     * The member's WeChat bindings (one per WeChat app he signed in or paid with).
     */
    @Override
    @Transactional(readOnly = true, rollbackFor = Exception.class)
    public ResponseInfo getWap(Member member) throws GlobalException {
        List<MemberThird> thirds = new ArrayList<MemberThird>();
        List<MemberThird> all = current(member).getMemberThirds();
        if (all != null) {
            for (MemberThird third : all) {
                // The type code match is exact; a null list of bindings yields an empty result.
                if (THIRD_TYPE_WECHAT.equals(third.getThirdTypeCode())) {
                    thirds.add(third);
                }
            }
        }
        return new ResponseInfo(thirds);
    }

    /**
     * The member's profile as the front shows it (MemberVo: no password or salt).
     */
    @Override
    @Transactional(readOnly = true, rollbackFor = Exception.class)
    public ResponseInfo getDetails(Member member) throws GlobalException {
        return new ResponseInfo(FrontUtils.filterMember(current(member)));
    }

    /**
     * Checks a balance payment before it is made: the balance covers the amount and the pay
     * password (DES-encrypted by the client, as for MemberAccountService.updatePayPassword) is
     * the member's. Nothing is debited here (OrderServiceImpl.afterUserPay does it).
     */
    @Override
    @Transactional(readOnly = true, rollbackFor = Exception.class)
    public void beforeUseBalanePay(String payPassword, Member member, BigDecimal amount) throws GlobalException {
        // The account is looked up under the member's own id.
        MemberAccount account = memberAccountService.findById(current(member).getId());
        // A null balance counts as not enough. With a balance of 50.00 and an amount of 80,
        // compareTo gives -1 and the payment is refused; an equal amount passes.
        if (account.getBalance() == null || account.getBalance().compareTo(amount) < 0) {
            throw new GlobalException(OrderErrorCodeEnum.MEMBER_BALANCE_NOT_ENOUGH);
        }
        // Checked after the balance, so a member without enough money hears about the balance
        // first.
        if (StringUtils.isBlank(account.getSalt()) || StringUtils.isBlank(account.getPayPassword())) {
            throw new GlobalException(RPCErrorCodeEnum.PAY_PASSWORD_NOT_SET);
        }
        String plain = null;
        // A blank payPassword or a failed decryption leaves plain null; the failure is only
        // logged, and the validity check below decides.
        if (StringUtils.isNotBlank(payPassword)) {
            try {
                plain = DesUtil.decrypt(payPassword, "DES_KEY_PLACEHOLDER", "DES_IV_PLACEHOLDER");
            } catch (Exception e) {
                LOGGER.info("pay password of member {} cannot be decrypted: {}", account.getId(), e.getMessage());
            }
        }
        if (!passwdService.isPasswordValid(plain, account.getSalt(), account.getPayPassword())) {
            throw new GlobalException(RPCErrorCodeEnum.PAY_PASSWORD_ERROR);
        }
    }

    /**
     * True when the email is blank, unused, or already the member's own.
     */
    @Override
    @Transactional(readOnly = true, rollbackFor = Exception.class)
    public Boolean ckEmail(String email, Integer memberId) throws GlobalException {
        // Blank counts as free. The email is trimmed before the lookup, and a null memberId (as
        // checkUnique passes) fails for any existing holder, since getId().equals(null) is false.
        if (StringUtils.isBlank(email)) {
            return true;
        }
        Member member = findByEmail(email.trim());
        return member == null || member.getId().equals(memberId);
    }

    /**
     * True when the phone is blank, unused, or already the member's own.
     */
    @Override
    @Transactional(readOnly = true, rollbackFor = Exception.class)
    public Boolean ckPhone(String phone, Integer memberId) throws GlobalException {
        // Same rules as ckEmail: blank counts as free, the phone is trimmed, and a null memberId
        // fails for any holder.
        if (StringUtils.isBlank(phone)) {
            return true;
        }
        Member member = findByPhone(phone.trim());
        return member == null || member.getId().equals(memberId);
    }

    @Override
    @Transactional(readOnly = true, rollbackFor = Exception.class)
    public Integer getMemberData(Date date) throws GlobalException {
        return dao.getMemberData(date, false);
    }

    @Override
    @Transactional(readOnly = true, rollbackFor = Exception.class)
    public Integer getNewMember(Date beginDate, Date endDate) throws GlobalException {
        return dao.getMemberDatas(beginDate, endDate, false);
    }

    @Override
    @Transactional(readOnly = true, rollbackFor = Exception.class)
    public List<Integer> listIds() throws GlobalException {
        return dao.getMemberIdList(true, false);
    }

    @Override
    @Transactional(readOnly = true, rollbackFor = Exception.class)
    public List<Member> getList(Boolean state) throws GlobalException {
        return dao.getList(state);
    }

    /**
     * Refuses a username, email or phone another (undeleted) member has.
     */
    private void checkUnique(String username, String email, String phone) throws GlobalException {
        // A blank username is refused up front, since newMember calls trim on it.
        if (StringUtils.isBlank(username)) {
            throw new GlobalException(SystemExceptionEnum.ILLEGAL_PARAM);
        }
        // The lookup lowercases the name, so "Alice" is refused when "alice" exists.
        if (findByUsername(username.trim().toLowerCase()) != null) {
            throw new GlobalException(UserErrorCodeEnum.USERNAME_ALREADY_EXIST);
        }
        if (!ckEmail(email, null)) {
            throw new GlobalException(UserErrorCodeEnum.EMAIL_ALREADY_EXIST);
        }
        if (!ckPhone(phone, null)) {
            throw new GlobalException(UserErrorCodeEnum.PHONE_ALREADY_EXIST);
        }
    }

    /**
     * A new member with its ext (Member.init), an empty account and the level of growth 0.
     */
    private Member newMember(String username, String password, String email, String phone, Boolean enabled)
            throws GlobalException {
        // The password is hashed before init; the account is initialized and attached, and the
        // level is the one found for 0 experience.
        Member member = new Member();
        member.setUsername(username.trim());
        member.setEmail(StringUtils.trimToNull(email));
        member.setPhone(StringUtils.trimToNull(phone));
        member.setEnabled(enabled);
        setPassword(member, password);
        member.init();
        MemberAccount account = new MemberAccount();
        account.init();
        member.addAccount(account);
        member.setMemberLevel(memberLevelService.findByMsExp(0));
        return member;
    }

    /**
     * Each call makes a fresh salt and stores its string beside the hash; checks later combine the
     * two through isPasswordValid.
     */
    private void setPassword(Member member, String password) throws GlobalException {
        if (StringUtils.isBlank(password)) {
            throw new GlobalException(SystemExceptionEnum.ILLEGAL_PARAM);
        }
        byte[] salt = Digests.generateSaltFix();
        member.setSalt(Digests.getSaltStr(salt));
        member.setPassword(passwdService.entryptPassword(salt, password));
    }

    /**
     * For id-based edits: a missing or deleted member throws DomainNotFound.
     */
    private Member stored(Integer id) throws GlobalException {
        Member member = super.findById(id);
        if (member == null || member.getHasDeleted()) {
            throw new GlobalException(new DomainNotFoundExceptionInfo());
        }
        return member;
    }

    /**
     * The stored member the given one (e.g. the signed-in member of the request) stands for.
     */
    private Member current(Member member) throws GlobalException {
        // For the signed-in member: a null, missing or deleted member throws HAS_NOT_PERMISSION
        // instead of not-found.
        Member bean = member == null ? null : super.findById(member.getId());
        if (bean == null || bean.getHasDeleted()) {
            throw new GlobalException(SystemExceptionEnum.HAS_NOT_PERMISSION);
        }
        return bean;
    }
}
