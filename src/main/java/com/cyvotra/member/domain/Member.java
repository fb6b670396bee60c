/*
 * Maps a member to the jc_member table and serves as the login identity for the member side,
 * exposing username, password, salt, error count and enabled state through LoginDetail and
 * TokenDetail. Scalar fields carry easypoi @Excel annotations that set export column titles and
 * order. Related MemberAccount, MemberExt and MemberLevel objects are flattened into the same
 * sheet through @ExcelEntity. JPA mapping sits on the getters, so property access applies and
 * getters marked @Transient are not stored. init fills defaults, normalizes the username and
 * attaches a MemberExt, but nothing in the class calls it. addExt and addAccount keep both sides
 * of the one-to-one links in step.
 */
package com.cyvotra.member.domain;

import cn.afterturn.easypoi.excel.annotation.Excel;
import cn.afterturn.easypoi.excel.annotation.ExcelEntity;
import cn.afterturn.easypoi.excel.annotation.ExcelTarget;

import com.alibaba.fastjson.annotation.JSONField;
import com.cyvotra.auth.domain.LoginDetail;
import com.cyvotra.auth.dto.TokenDetail;
import com.cyvotra.common.base.domain.AbstractDomain;
import com.cyvotra.common.base.domain.IBaseMember;
import com.cyvotra.common.base.domain.RequestLoginTarget;
import com.cyvotra.common.util.StrUtils;
import com.cyvotra.resource.domain.ResourcesSpaceData;
import com.cyvotra.store.domain.Store;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.TableGenerator;
import javax.persistence.Transient;
import javax.validation.constraints.Digits;
import javax.validation.constraints.Email;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import org.apache.commons.lang3.StringUtils;
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;
import org.hibernate.annotations.Where;
import org.hibernate.validator.constraints.Length;

@ExcelTarget("member")
@Entity
@Table(name = "jc_member")
public class Member extends AbstractDomain<Integer> implements LoginDetail, TokenDetail, IBaseMember, Serializable {

	private static final long serialVersionUID = 1L;

	@Excel(name = "会员id", isImportField = "true", width = 14)
	private Integer id;

	@Excel(name = "会员账户", isImportField = "true", width = 25, orderNum = "1")
	private String username;

	private String nickname;

	/**
	 * Excluded from fastjson serialization, as is salt below, so neither appears in JSON output.
	 */
	@JSONField(serialize = false)
	private String password;

	@JSONField(serialize = false)
	private String salt;

	@Excel(name = "会员邮箱", isImportField = "true", width = 25, orderNum = "2")
	private String email;

	@Excel(name = "手机号", isImportField = "true", width = 16, orderNum = "3")
	private String phone;

	@Excel(name = "最后登录IP", isImportField = "true", width = 16, orderNum = "11")
	private String lastLoginIp;

	private Integer loginCount;

	private Integer loginErrorCount;

	@Excel(name = "最后登录时间", format = "yyyy-MM-dd HH:mm:ss", isImportField = "true", width = 20, orderNum = "10")
	private Date lastLoginTime;

	/**
	 * The replace pairs map exported text to the stored value: enabled true shows 否 (not
	 * blacklisted) and false shows 是, because the column asks whether the member is blacklisted.
	 */
	@Excel(name = "是否黑名单 ", replace = { "否_true", "是_false" }, isImportField = "true", width = 14, orderNum = "8")
	private Boolean enabled;

	private Date lastPasswordChange;

	private Date lastOrderTime;

	private String uniquePushId;

	@ExcelEntity
	private MemberAccount memberAccount;

	@ExcelEntity
	private MemberExt memberExt;

	@ExcelEntity
	private MemberLevel memberLevel;

	private MemberInvoiceQualified invoiceQualified;

	private Store store;

	private List<MemberThird> memberThirds;

	/**
	 * Fills defaults for a freshly built member: zero login and error counts, enabled true, a
	 * blank nickname turned into null, the username lowercased, and a new MemberExt attached when
	 * none exists. Only null or blank values are replaced and lowercasing repeats harmlessly, so
	 * running it twice changes nothing further.
	 */
	public void init() {
		if (null == getLoginCount()) {
			setLoginCount(0);
		}
		if (null == getLoginErrorCount()) {
			setLoginErrorCount(0);
		}
		if (null == getEnabled()) {
			setEnabled(true);
		}
		if (StringUtils.isBlank(getNickname())) {
			setNickname(null);
		}
		// "Alice" and "alice" end up as the same stored value.
		if (StringUtils.isNoneBlank(getUsername())) {
			setUsername(getUsername().toLowerCase());
		}
		if (null == getMemberExt()) {
			memberExt = new MemberExt();
			// The extension copies the username after it was lowercased above, so both records
			// agree.
			memberExt.setUsername(getUsername());
			memberExt.setGender(3);
			// addExt sets the back-reference, which matters because MemberExt owns the relation
			// through mappedBy and its member link is what gets persisted.
			addExt(memberExt);
		}
	}

	@Id
	@Column(name = "id", unique = true, nullable = false)
	@TableGenerator(name = "jc_member", pkColumnValue = "jc_member", initialValue = 0, allocationSize = 10)
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "jc_member")
	@Override
	public Integer getId() {
		return id;
	}

	@Override
	public void setId(Integer id) {
		this.id = id;
	}

	@NotBlank
	@Column(name = "username", nullable = false, length = 150)
	@Length(max = 50)
	@Override
	public String getUsername() {
		return this.username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	@Column(name = "nickname", nullable = true, length = 150)
	@Length(max = 150)
	public String getNickname() {
		return this.nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	@NotBlank
	@Column(name = "use_password", nullable = false, length = 50)
	@Length(max = 50)
	@Override
	public String getPassword() {
		return this.password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	@Column(name = "obfuscation_code", nullable = true, length = 150)
	@Length(max = 150)
	@Override
	public String getSalt() {
		return this.salt;
	}

	public void setSalt(String salt) {
		this.salt = salt;
	}

	@Column(name = "use_email", length = 60)
	@Email
	@Length(max = 60)
	public String getEmail() {
		return this.email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	@Column(name = "use_phone", nullable = true, length = 11)
	@Length(max = 11)
	public String getPhone() {
		return this.phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	@Column(name = "last_login_ip", nullable = true, length = 50)
	@Length(max = 50)
	public String getLastLoginIp() {
		return this.lastLoginIp;
	}

	public void setLastLoginIp(String lastLoginIp) {
		this.lastLoginIp = lastLoginIp;
	}

	@Column(name = "login_count", nullable = true, length = 11)
	@Digits(integer = 11, fraction = 0)
	public Integer getLoginCount() {
		return this.loginCount;
	}

	public void setLoginCount(Integer loginCount) {
		this.loginCount = loginCount;
	}

	/**
	 * The column rejects null, and init supplies 0 for new members.
	 */
	@Column(name = "login_error_count", nullable = false)
	@Digits(integer = 2, fraction = 0)
	@Override
	public Integer getLoginErrorCount() {
		return this.loginErrorCount;
	}

	public void setLoginErrorCount(Integer loginErrorCount) {
		this.loginErrorCount = loginErrorCount;
	}

	@Column(name = "last_login_time", nullable = true, length = 19)
	public Date getLastLoginTime() {
		return this.lastLoginTime;
	}

	public void setLastLoginTime(Date lastLoginTime) {
		this.lastLoginTime = lastLoginTime;
	}

	@NotNull
	@Column(name = "is_enabled", nullable = false, length = 1)
	@Override
	public Boolean getEnabled() {
		return this.enabled;
	}

	public void setEnabled(Boolean enabled) {
		this.enabled = enabled;
	}

	@Column(name = "last_password_change", nullable = true, length = 19)
	public Date getLastPasswordChange() {
		return this.lastPasswordChange;
	}

	public void setLastPasswordChange(Date lastPasswordChange) {
		this.lastPasswordChange = lastPasswordChange;
	}

	/**
	 * Saving a new member also saves its attached account, but unlike MemberExt below, deleting
	 * the member does not cascade to the account.
	 */
	@OneToOne(fetch = FetchType.LAZY, mappedBy = "member", cascade = CascadeType.PERSIST)
	public MemberAccount getMemberAccount() {
		return this.memberAccount;
	}

	public void setMemberAccount(MemberAccount memberAccount) {
		this.memberAccount = memberAccount;
	}

	@OneToOne(fetch = FetchType.LAZY, mappedBy = "member", cascade = { CascadeType.REMOVE, CascadeType.PERSIST })
	public MemberExt getMemberExt() {
		return this.memberExt;
	}

	public void setMemberExt(MemberExt memberExt) {
		this.memberExt = memberExt;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "level_id", referencedColumnName = "id")
	public MemberLevel getMemberLevel() {
		return memberLevel;
	}

	public void setMemberLevel(MemberLevel memberLevel) {
		this.memberLevel = memberLevel;
	}

	@OneToOne(fetch = FetchType.LAZY, mappedBy = "member")
	public Store getStore() {
		return store;
	}

	public void setStore(Store store) {
		this.store = store;
	}

	/**
	 * Third-party bindings load eagerly with every member, in one extra subselect for all members
	 * loaded together, and rows whose deleted_flag is not 0 are left out.
	 */
	@OneToMany(mappedBy = "member", fetch = FetchType.EAGER)
	@Where(clause = " deleted_flag=0 ")
	@Fetch(value = FetchMode.SUBSELECT)
	public List<MemberThird> getMemberThirds() {
		return memberThirds;
	}

	public void setMemberThirds(List<MemberThird> memberThirds) {
		this.memberThirds = memberThirds;
	}

	@OneToOne(fetch = FetchType.LAZY, mappedBy = "member")
	public MemberInvoiceQualified getInvoiceQualified() {
		return invoiceQualified;
	}

	public void setInvoiceQualified(MemberInvoiceQualified invoiceQualified) {
		this.invoiceQualified = invoiceQualified;
	}

	@Column(name = "last_order_time", length = 19)
	public Date getLastOrderTime() {
		return lastOrderTime;
	}

	public void setLastOrderTime(Date lastOrderTime) {
		this.lastOrderTime = lastOrderTime;
	}

	@Column(name = "unique_push_id", length = 50)
	public String getUniquePushId() {
		return uniquePushId;
	}

	public void setUniquePushId(String uniquePushId) {
		this.uniquePushId = uniquePushId;
	}

	@Transient
	@Override
	public RequestLoginTarget getUserSource() {
		return RequestLoginTarget.member;
	}

	@Transient
	public Integer getMemberId() {
		return getId();
	}

	/**
	 * Masked form of the username from StrUtils.hideStr, for showing a partial name.
	 */
	@Transient
	public String getConfusingName() {
		return StrUtils.hideStr(getUsername());
	}

	/**
	 * Sets both sides of the one-to-one link and returns this, so calls can be chained.
	 */
	public Member addExt(MemberExt ext) {
		ext.setMember(this);
		setMemberExt(ext);
		return this;
	}

	public Member addAccount(MemberAccount account) {
		account.setMember(this);
		setMemberAccount(account);
		return this;
	}

	@Transient
	public String getHeadImageUrl() {
		// Reads through the lazily loaded MemberExt, so it needs an extension to be present and
		// loadable; init supplies one for new members.
		ResourcesSpaceData headImage = getMemberExt().getResourceData();
		if (headImage == null) {
			return null;
		}
		return headImage.getUrl();
	}

	@Override
	public String toString() {
		// Prints only id, username and nickname, so password and salt stay out of logs.
		return "Member [id=" + id + ", username=" + username + ", nickname=" + nickname + "]";
	}

}
